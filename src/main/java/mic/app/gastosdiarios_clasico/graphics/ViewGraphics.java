/*
 * Draws a finance report chart onto its own canvas: bars, points or a filled area for incomes and
 * expenses, a time line, or a ring pie with a legend, under a title header. The constructor picks
 * sizes from the screen width, reads the report title and type from shared preferences, and pulls
 * the data lists from the report fragments' static getters; the setChart methods store the data,
 * the element count, the y-scale maximum and the `type` code. Each onDraw stores the canvas in a
 * field, lays out the plot rectangle and background in updateScreenMetrics, draws the title, and
 * then dispatches on `type`. Every draw helper uses that stored canvas and the shared Paint
 * fields, so they only work while onDraw is running. onTouchEvent and ScaleListener update pan,
 * zoom, chart style, colors and background, then request a redraw.
 */
package mic.app.gastosdiarios_clasico.graphics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.google.SetAnalytics;
import mic.app.gastosdiarios_clasico.models.ModelCategoryWidth;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;

// VIEW FOR DRAWN REPORTS
public class ViewGraphics extends View {

    /**
     * Shared by drawCircle, drawLine, drawRectangle and the axes; each of those sets color and
     * stroke width itself before drawing, so earlier settings carry no meaning.
     */
    private final Paint paint = new Paint(); // rectangles, line points
    /**
     * drawText reconfigures this paint on every call, and getTextHeight and getTextWidth measure
     * with whatever size and scale it last received.
     */
    private final Paint paintText = new Paint(); //text
    private final Paint paintTitle = new Paint(); //text title
    /**
     * Assigned at the start of onDraw; the draw helpers dereference it, so they must not be called
     * before the first draw.
     */
    private Canvas canvas;
    private final Context context;
    private final Currency currency;
    private final Functions functions;
    private final String titleGraph;
    /**
     * Start as the display size from the constructor; onSizeChanged replaces them with the view's
     * size, and they also bound panning and center the title.
     */
    private int viewWidth, viewHeight;
    private int colorTitle = Color.BLACK, colorText = Color.BLACK;
    private int colorLineGraduate = Color.BLACK;
    private int gradientStart = Color.WHITE, gradientEnd = Color.WHITE;
    /**
     * The solid colors form bar borders, lines and point rims; the alpha-100 companions are
     * painted over them as translucent interiors and area fills.
     */
    private final int colorIncome = Color.rgb(0, 146, 63);
    private final int backgroundIncome = Color.argb(100, 132, 194, 37);
    private final int colorExpense = Color.rgb(185, 41, 38);
    private final int backgroundExpense = Color.argb(100, 220, 67, 53);
    /**
     * labels feeds the bar, point and area charts; labels1 and labels2 feed the pie legend columns
     * and the time line.
     */
    private List<String> labels, labels1, labels2;
    private List<Double> incomes, expenses, amounts;
    private List<Integer> chartColors;
    private final int viewTop = 0;
    /**
     * marginLeft is overwritten on every draw by updateScreenMetrics with the width of the
     * formatted maximum value plus 20.
     */
    private int marginTop = 70, marginLeft = 70, viewBottom, marginBottom = 30;
    private int maxHeight, maxWidth;
    /**
     * Plot rectangle, recomputed on each draw; bottom sits marginBottom above the view's bottom
     * edge.
     */
    private int left, top, right, bottom;
    /**
     * type selects the chart in onDraw: 0 bars, 1 points, 2 area, 3 pie, 4 time line. maxValue is
     * the top of the y scale and the divisor in getPointY.
     */
    private int type = 0, maxValue, totalElements;
    private int radiusPoint = 10;
    private int lineRectangle = 5;
    private int lineChartPoint = 4;
    private int lineChartPie = 1;
    private int graduateLeft = 10;
    private int textSizeTitle = getResources().getDimensionPixelSize(R.dimen.text_size_5);
    private final int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_2);
    private final String selectedAccount;
    private final String typeGraph;
    private float textScaleX = 0.5f;
    /**
     * Touch-down position and time, compared on ACTION_UP to recognize a swipe.
     */
    private float x1, y1;
    private long startTime;
    private boolean vertLines = true;
    private int chartColor = 0;
    /**
     * Cycled 0..4 by vertical swipes; changeBackground maps it to a light or dark scheme.
     */
    private int background = 0;

    // zoom
    private final ScaleGestureDetector gestureDetector;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private static final String TAG = "VIEW_GRAPHICS"; //class name for logcat
    /**
     * Swipe thresholds: more than 100 px on one axis and more than 150 ms between down and up.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_DURATION = 150;

    private int mode = NONE;
    /**
     * startX/startY store the touch-down point minus the previous translation, so translate =
     * finger − start continues from where the last pan stopped.
     */
    private float startX = 0f, startY = 0f, translateX, translateY;
    private float previousTranslateX, previousTranslateY;
    private boolean dragged = false;
    /**
     * Kept between 1 and 5 by ScaleListener; 1 means unzoomed and is the only scale at which
     * swipes act.
     */
    private float scaleFactor = 1.f;

    /**
     * The context is cast to Activity to read display metrics, so this view can only be built with
     * an Activity context; any other context throws ClassCastException.
     */
    public ViewGraphics(Context context) {
        super(context);
        this.context = context;
        currency = new Currency(context);
        functions = new Functions(context);

        paint.setAntiAlias(true); //sharper graphics

        // context is specified as the first parameter for gestureDetector(), and the custom listener is specified as the second parameter
        gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        //get screen resolution
        new SetAnalytics(context);
        // Full display size, read before layout so the breakpoints below can size margins, text
        // and strokes.
        DisplayMetrics dm = new DisplayMetrics();
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.viewWidth = dm.widthPixels;
        this.viewHeight = dm.heightPixels;

        //scan and set content size
        if (viewWidth > 0 && viewWidth <= 480) {
            vertLines = false;
            textScaleX = 0.6f;
            marginTop = 60;
            marginBottom = 15;
            graduateLeft = 4; //gap between graduation and value
            radiusPoint = 3;
            lineRectangle = 1;
            lineChartPoint = 2;
        }
        if (viewWidth > 480 && viewWidth <= 800) {
            textScaleX = 0.7f;
            graduateLeft = 5; //gap between graduation and value
            marginTop = 90;
            marginBottom = 30;
            radiusPoint = 6;
            lineRectangle = 2;
        }
        if (viewWidth > 800 && viewWidth <= 1100) {
            textScaleX = 0.8f;
            marginTop = 130;
            marginBottom = 45;
            radiusPoint = 8;
            lineRectangle = 3;
            lineChartPie = 2;
        }
        if (viewWidth > 1100 && viewWidth <= 1800) {
            textScaleX = 0.8f;
            marginTop = 160;
            marginBottom = 60;
            radiusPoint = 10;
            lineRectangle = 5;
            lineChartPie = 3;
        }
        if (viewWidth > 1800) {
            textScaleX = 1.f;
            textSizeTitle = 90;
            marginTop = 200;
            marginBottom = 75;
            radiusPoint = 15;
            lineRectangle = 7;
            lineChartPie = 5;
        }

        // Title and chart kind are stored under "report_title_graph" and "report_type_graph"; any
        // type other than the two handled below skips both chart setups.
        SharedPreferences sp = functions.getSharedPreferences();
        titleGraph = sp.getString("report_title_" + "graph", "");
        typeGraph = sp.getString("report_type_" + "graph", "");
        // Drawn as the subtitle under the title in drawTitle.
        selectedAccount = functions.getSelectedAccounts(new Database(context));

        // The lists come from static getters on the report fragments, so those fragments must have
        // filled them before this view is constructed.
        if (typeGraph.equals("reports_by_date")) {
            // bar chart
            setChartBar(FragmentReportByDate.getListLabels(), FragmentReportByDate.getListIncomes(), FragmentReportByDate.getListExpenses());
        }

        if (typeGraph.equals("reports_by_category")) {
            // pie chart
            setChartPie(FragmentReportByCategory.getListCategories(), FragmentReportByCategory.getListLabels(), FragmentReportByCategory.getListAmounts());
        }

    }

    // alternates the text and background colors
    private void changeBackground() {
        // Light scheme for 0 and 2, dark for 1, 3 and 4. Starting from the default light colors,
        // successive vertical swipes give background 1 dark, 2 light, 3 dark, 4 dark, 0 light.
        if (background == 0 || background == 2)
            setColors(Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK);
        else
            setColors(Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE);

        invalidate();
    }

    // area chart
    private void drawChartArea() {

        // Column width is the plot width split evenly and rounded by roundInteger; for example,
        // 900 px over 12 labels gives 75 px.
        final int width = roundInteger((double) maxWidth / totalElements); // columns size
        // Points sit at column centers, starting half a column in from the y axis.
        int x = left + (width / 2);
        // Baseline 3 px above the horizontal axis (bottom = viewBottom − marginBottom); scaled
        // heights are subtracted from it because canvas y grows downward.
        final int y = viewBottom - marginBottom - 3; // baseline of the chart

        Paint paintAreaIncome = new Paint();
        Paint paintAreaExpense = new Paint();
        Paint paintLine = new Paint();

        Path pathIncomeLine = new Path();
        Path pathExpenseLine = new Path();
        Path pathIncomeArea = new Path();
        Path pathExpenseArea = new Path();

        /* Incomes */
        paintAreaIncome.setColor(backgroundIncome);
        /* Expenses */
        paintAreaExpense.setColor(backgroundExpense);

        paintLine.setStrokeWidth(3);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintLine.setStyle(Paint.Style.STROKE);

        // Both series start and end on the axis corners, so the filled area closes along the
        // bottom edge instead of cutting diagonally to the first point.
        pathIncomeArea.moveTo(left, bottom); // start first point, area
        pathIncomeLine.moveTo(left, bottom); // start first point, line

        pathExpenseArea.moveTo(left, bottom); // start first point, area
        pathExpenseLine.moveTo(left, bottom); // start first point, line

        // Indexes incomes and expenses up to the label count, so a non-empty series must hold at
        // least as many values as there are labels.
        for (int i=0; i < totalElements; i++) {

            if (!incomes.isEmpty()) {
                /* Incomes */
                int incY = (int) getPointY(getIncomes(i)); // height of incomes
                pathIncomeArea.lineTo(x, y - incY);  // area
                pathIncomeLine.lineTo(x, y - incY);  // line
            }
            if (!expenses.isEmpty()) {
                /* Expenses */
                int incY = (int) getPointY(getExpenses(i)); // height of expenses
                pathExpenseArea.lineTo(x, y - incY);  // area
                pathExpenseLine.lineTo(x, y - incY);  // line
            }

            drawText(labels.get(i), x, bottom + getTextHeight(), colorText, Paint.Align.CENTER);

            x = x + width; // next column

        }

        // Each translucent area is filled before its line is stroked, and expenses are painted
        // after incomes, so the expense area overlays the income area where they overlap.
        if (!incomes.isEmpty()) {
            /* Incomes */
            paintLine.setColor(colorIncome); // line color
            pathIncomeArea.lineTo(right, bottom); // end final line
            pathIncomeLine.lineTo(right, bottom); // end final line
            canvas.drawPath(pathIncomeArea, paintAreaIncome); // area
            canvas.drawPath(pathIncomeLine, paintLine); // line
        }
        if (!expenses.isEmpty()) {
            /* Expenses */
            paintLine.setColor(colorExpense); // line color
            pathExpenseArea.lineTo(right, bottom); // end final line
            pathExpenseLine.lineTo(right, bottom); // end final line
            canvas.drawPath(pathExpenseArea, paintAreaExpense); // area
            canvas.drawPath(pathExpenseLine, paintLine); // line
        }

        // Grid and axes are drawn last, so they stay visible above the filled areas.
        graduate(vertLines);

    }

    // bar chart
    private void drawChartBars() {

        final int width = roundInteger((double) maxWidth / totalElements); // columns size
        // x0 and x1 are the left and right edges of the current column; both advance by one column
        // width per element.
        int x0 = left;
        int x1 = left + width;
        final int y = viewBottom - marginBottom - 3; // baseline of the chart

        int center;
        int adjWidth = 0;
        for (int i = 0; i < totalElements; i++) {
            center = width / 2;

            // with both incomes and expenses, each bar takes half of the column
            if (!incomes.isEmpty() && !expenses.isEmpty()) {
                adjWidth = center;
            }

            /* Incomes */
            if (!incomes.isEmpty()) {
                // Zero or negative values draw no bar, leaving an empty slot.
                if (incomes.get(i) > 0) {
                    drawRectangle(x0 + 5, y - (int) getPointY(getIncomes(i)), x1 - adjWidth, y, colorIncome, backgroundIncome);
                }
            }

            /* Expenses */
            if (!expenses.isEmpty()) {
                if (expenses.get(i) > 0) {
                    drawRectangle(x0 + adjWidth, y - (int) getPointY(getExpenses(i)), x1 - 5, y, colorExpense, backgroundExpense);
                }
            }

            drawText(labels.get(i), x0 + center, bottom + getTextHeight(), colorText, Paint.Align.CENTER);
            x0 = x0 + width; // next column
            x1 = x1 + width; // next column
        }

        // Bars get horizontal grid lines only, whatever vertLines says.
        graduate(false);

    }

    // pie chart
    private void drawChartPie() {

        final int padding = 25; // distance between pie and legend
        final int scale = 4; // ratio for the center circle

        Paint paint = new Paint();
        Paint paintPieLine = new Paint();
        Paint paintPieCircle = new Paint();

        // The pie takes the full plot height as its diameter, and the rect is that square at the
        // left margin, from top to bottom.
        final int diameter = (viewBottom - marginBottom - marginTop); // circle diameter, minus MARGINBOTTOM and minus MARGINTOP
        final int ray = diameter / 2; // ray
        // For a diameter of 800: ray 400 and 800/4 = 200, so circleH is 200. The center hole is
        // half the pie's radius, which turns the pie into a ring.
        final int circleH = ray - diameter / scale; // radius of the circle in the center of the pie
        final RectF rect = new RectF(marginLeft, top, marginLeft + diameter, bottom); // position and size of the pie chart
        // Only the first totalElements amounts are summed; each sweep angle is that element's
        // share of this total.
        final float total = getTotal(amounts);

        // Start angle of the next wedge; on a Canvas, 0 degrees points right and arcs run
        // clockwise.
        float accumulatedGrade = 0;

        // circle line
        paintPieLine.setStrokeWidth(lineChartPie);
        paintPieLine.setAntiAlias(true);
        paintPieLine.setStrokeCap(Paint.Cap.ROUND);
        paintPieLine.setStyle(Paint.Style.STROKE);
        paintPieLine.setColor(gradientEnd);

        // center circle
        paintPieCircle.setAntiAlias(true);
        paintPieCircle.setColor(gradientEnd);

        /* Draw pie chart */
        for (int i=0; i<totalElements; i++) {

            // The start angle is the sum of all earlier sweeps. Sweeps use the whole-number part
            // of each amount, through getAmounts, while the total keeps fractions.
            if (i>0)
                accumulatedGrade += getGrade(i-1, total); // accumulate drawn elements

            float grade = getGrade(i, total); // get next grade

            // circumference
            paint.setColor(chartColors.get(i));
            // The filled wedge is drawn first; stroking the same wedge in gradientEnd afterwards
            // draws thin separators between slices.
            canvas.drawArc(rect, accumulatedGrade, grade, true, paint);

            // line
            canvas.drawArc(rect, accumulatedGrade, grade, true, paintPieLine);

        }

        // center circle
        canvas.drawCircle(rect.centerX(), rect.centerY(), circleH, paintPieCircle);

        /* Draw a legend */
        final String textColumn1 = getElementWider(labels1); // text1 wide
        final String textColumn2 = getElementWider(labels2); // text2 wide

        final int textHeight = getTextHeight();
        // sizePoint is the side of each color swatch; rowHeight is the vertical step between
        // legend rows.
        final int sizePoint = textHeight + 10; // dimension of the legend point
        final int rowHeight = textHeight + 16; // height of a legend row

        // column widths, from the widest texts
        final int lengthColumn1 = (int) ((getTextWidth(textColumn1)) * 1.1);
        final int lengthColumn2 = (int) ((getTextWidth(textColumn2)) * 1.1);
        final int lengthColumn3 = (int) ((getTextWidth("000000%")) * 1.1);

        Log.i(TAG, "textColumn1: " + textColumn1 + ", textColumn2: " + textColumn2);

        // The legend starts to the right of the pie, plus the padding, at the top margin.
        int startX = marginLeft + diameter + padding; //initial x point
        int startY = marginTop; //initial y point
        int stopX = startX + sizePoint; //final x point
        int stopY = startY + sizePoint; //final y point

        // Column 1 is left-aligned just after the swatch. xColumn2 and xColumn3 are right edges,
        // because those texts are drawn right-aligned.
        int xColumn1 = startX + rowHeight; //initial x to text column
        int xColumn2 = xColumn1 + lengthColumn1 + lengthColumn2;
        int xColumn3 = xColumn2 + lengthColumn3;
        // Text baseline at three quarters of the swatch height, so the text sits roughly centered
        // against its swatch.
        int pointY = startY + (sizePoint / 4) * 3; // distance between banner and text

        double others = 0.00d;
        double othersPercent = 0.00d;
        double percent;
        boolean drawOthers = false;

        // explanatory table of the chart: text explaining the colors and values
        for (int i = 0; i < totalElements; i++) {

            percent = amounts.get(i) / total * 100;

            // Rows are drawn while the baseline is above the bottom of the plot. Every later
            // element is summed into one "others" row, so if eight rows fit, elements nine onward
            // are combined.
            if (pointY < viewBottom - marginBottom) {
                // explanatory table
                paint.setColor(chartColors.get(i));
                canvas.drawRect(startX, startY, stopX, stopY, paint);
                drawText(labels1.get(i), xColumn1, pointY, colorText, Paint.Align.LEFT);
                drawText(labels2.get(i), xColumn2, pointY, colorText, Paint.Align.RIGHT);
                drawText(functions.percentDouble(percent), xColumn3, pointY, colorText, Paint.Align.RIGHT);

                pointY = pointY + rowHeight; //next element to legend given the height of the text
                startY = startY + rowHeight; //banner height
                stopY = stopY + rowHeight; //banner height

            } else {
                // others
                others = amounts.get(i) + others;
                othersPercent = othersPercent + percent;
                drawOthers = true;
            }
        }

        if (drawOthers) {
            // The others row has no swatch; it uses the baseline after the last drawn row and
            // shows the summed amount and percentage.
            drawText(context.getString(R.string.others), xColumn1, pointY, colorText, Paint.Align.LEFT);
            drawText(currency.format(others), xColumn2, pointY, colorText, Paint.Align.RIGHT);
            drawText(functions.percentDouble(othersPercent), xColumn3, pointY, colorText, Paint.Align.RIGHT);
        }

    }

    // points chart
    private void drawChartPoints() {

        // x1 is the previous point's x and x2 the current one; both start at the first column
        // center.
        final int width = roundInteger((double) maxWidth / totalElements);
        int x2 = left + (width / 2);
        int x1 = left + (width / 2);

        final int y = viewBottom - marginBottom - 3; // baseline of the chart

        int incY = 0, incY1 = 0;
        int expY = 0, expY1 = 0;

        for (int i = 0; i < totalElements; i++) {

            /* Incomes */
            if (!incomes.isEmpty()) {
                incY = y - (int) getPointY(getIncomes(i)); // next height (current point)
                // For the first element the previous point is set to the current one, so the first
                // segment has zero length.
                if (i == 0) {
                    incY1 = incY; // initial point
                }
                // Each pass draws the segment from the previous point to the current one, then the
                // dot on the previous point, so dots cover line ends; the last dot is drawn after
                // the loop.
                drawLine(x1, incY1, x2, incY, colorIncome, lineChartPoint); // line (x, y, x1,y1)
                drawCircle(x1, incY1, radiusPoint, colorIncome, backgroundIncome); // point
            }

            /* Expenses */
            if (!expenses.isEmpty()) {
                expY = y - (int) getPointY(getExpenses(i)); // next height (current point)
                if (i == 0) {
                    expY1 = expY; // initial point
                }
                drawLine(x1, expY1, x2, expY, colorExpense, lineChartPoint); // line
                drawCircle(x1, expY1, radiusPoint, colorExpense, backgroundExpense); // point
            }

            drawText(labels.get(i), x2, bottom + getTextHeight(), colorText, Paint.Align.CENTER);

            // The current heights become the previous heights for the next segment.
            incY1 = incY; // reset this point
            expY1 = expY; // reset this point

            x1 = x2; // next point
            x2 = x2 + width;
        }

        /* Incomes */
        if (!incomes.isEmpty()) {
            // After the loop x1 holds the last column center, where the final dot goes.
            drawCircle(x1, incY, radiusPoint, colorIncome, backgroundIncome); // final point
        }

        /* Expenses */
        if (!expenses.isEmpty()) {
            drawCircle(x1, expY, radiusPoint, colorExpense, backgroundExpense); // final point
        }

        graduate(vertLines);

    }

    // draws circles
    private void drawCircle(float startX, float startY, float ray, int fillColor, int borderColor) {

        // A hairline stroke with the paint's default fill style, so both circles are filled discs.
        paint.setStrokeWidth(0);

        // background color
        paint.setColor(fillColor);
        canvas.drawCircle(startX, startY, ray, paint);

        //border color
        paint.setColor(borderColor);
        // The translucent disc, 2 px smaller, sits over the solid one and leaves a 2 px solid rim.
        canvas.drawCircle(startX, startY, ray - 2, paint);

    }

    // draws lines
    private void drawLine(float startX, float startY, float stopX, float stopY, int color, int stroke) {

        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        canvas.drawLine(startX, startY, stopX, stopY, paint);

    }

    // draws rectangles
    private void drawRectangle(float left, float top, float right, float bottom, int fillColor, int borderColor) {

        paint.setStrokeWidth(0);

        // background color
        paint.setColor(fillColor);
        canvas.drawRect(left, top, right, bottom, paint);

        // border color
        paint.setColor(borderColor);
        // The inset rectangle covers the solid fill except a frame lineRectangle pixels thick,
        // which forms the bar's border.
        canvas.drawRect(left + lineRectangle, top + lineRectangle, right - lineRectangle, bottom - lineRectangle, paint);

    }

    // draws text
    private void drawText(String text, int x, int y, int color, Paint.Align align) {
        // All text shares one size and horizontal compression; only alignment and color vary
        // between calls.
        paintText.setAntiAlias(true);
        paintText.setTextAlign(align);
        paintText.setTextSize(textSize);
        paintText.setTextScaleX(textScaleX); //horizontal compression
        paintText.setStrokeWidth(0);
        paintText.setColor(color); //text color
        canvas.drawText(text, x, y, paintText); //texts
    }

    // time line chart
    private void drawTimeLine() {

        // Same layout as the point chart, but x1 is the current point and x2 the previous one.
        final int width = roundInteger((double) maxWidth / totalElements);
        int x1 = left + (width / 2);
        int x2 = left + (width / 2);

        final int y = viewBottom - marginBottom - 3; // baseline of the chart

        int pointY = 0, point1 = 0;

        for (int i = 0; i < totalElements; i++) {

            if (!amounts.isEmpty()) {
                pointY = y - (int) getPointY(getAmounts(i)); // next point
                if (i == 0) {
                    point1 = pointY; // initial point
                }
                // Draws a segment from the previous point (x2, point1) to the current one (x1,
                // pointY), then a dot 2 px smaller than radiusPoint on the previous point.
                drawLine(x2, point1, x1, pointY, colorIncome, lineChartPoint); // line (x, y, x1,y1)
                drawCircle(x2, point1, radiusPoint - 2, colorIncome, backgroundIncome); // points
            }

            // labels1 supplies the x-axis labels here; labels2 is stored but not drawn by this
            // chart.
            drawText(labels1.get(i), x1, bottom + getTextHeight(), colorText, Paint.Align.CENTER);

            point1 = pointY; // reset this point

            x2 = x1; // next points
            x1 = x1 + width;
        }

        if (!amounts.isEmpty()) {
            drawCircle(x2, pointY, radiusPoint - 2, colorIncome, backgroundIncome); // final point
        }

        graduate(vertLines);

    }

    // draws the title, the selected account and the app name
    private void drawTitle(final int textSize, final int color) {

        //title
        Rect boundsTitle = new Rect();
        paintTitle.setFakeBoldText(true);
        paintTitle.setTextSize(textSize);
        paintTitle.setColor(color);
        paintTitle.setTextScaleX(0.6f); // width
        // Measuring the title first lets its height serve as its baseline, minus 5 px, and lets
        // the text be centered across viewWidth.
        paintTitle.getTextBounds(titleGraph, 0, titleGraph.length(), boundsTitle);
        final int yPositionTitle = boundsTitle.height();
        int xPositionTitle = (viewWidth / 2) - (boundsTitle.width() / 2);
        canvas.drawText(titleGraph, xPositionTitle, yPositionTitle - 5, paintTitle);

        //icon
        final int bottom = yPositionTitle;
        Drawable myCompass = ContextCompat.getDrawable(context, R.drawable.icon_daily_expenses_2);
        if (myCompass != null) {
            myCompass.setBounds(5, 5, bottom, bottom);
            myCompass.draw(canvas);
        }

        //selected account
        paintTitle.setTextSize((int) (textSize / 3));
        paintTitle.setTextScaleX(1.2f); // width
        paintTitle.getTextBounds(selectedAccount, 0, selectedAccount.length(), boundsTitle);
        final int yPositionSubTitle = (yPositionTitle - 5) + boundsTitle.height() + 22;
        xPositionTitle = (viewWidth / 2) - (boundsTitle.width() / 2);
        canvas.drawText(selectedAccount, xPositionTitle, yPositionSubTitle, paintTitle);

        //app name
        final String dToday = context.getString(R.string.app_name);
        paintTitle.setTextSize((int) (textSize / 3));
        paintTitle.setTextScaleX(1.2f); // width
        paintTitle.getTextBounds(dToday, 0, dToday.length(), boundsTitle);
        final int yPositionTitle2 = yPositionSubTitle + boundsTitle.height() + 7;
        xPositionTitle = (viewWidth / 2) - (boundsTitle.width() / 2);
        canvas.drawText(dToday, xPositionTitle, yPositionTitle2, paintTitle);

    }

    // returns the height of a text
    private int getTextHeight() {
        // Height of a single digit plus 3 px, used as the offset of the x labels below the axis.
        Rect bounds = new Rect();
        paintText.getTextBounds("0", 0, 1, bounds);
        return bounds.height() + 3; //plus 3px
    }

    // returns the size of a text
    private int getTextWidth(String text) {
        return (int) paintText.measureText(text);
    }

    /**
     * These getters truncate to int, so 99.99 is plotted as 99.
     */
    private int getIncomes(int i) {
        return incomes.get(i).intValue();
    }

    private int getExpenses(int i) {
        return expenses.get(i).intValue();
    }

    private int getAmounts(int i) {
        return amounts.get(i).intValue();
    }

    /**
     * Multiplies in long so large height × value products cannot overflow int. The value's
     * fraction is dropped, and maxValue must be non-zero because long division by zero throws
     * ArithmeticException. Example: maxHeight 500, next 1200.7 → 1200, maxValue 2000 → 300.
     */
    private long getPointY(double next) {
        return ((long) maxHeight * (long) next) / maxValue;
    }

    // draws the graduation on the y-axis and both axes
    private void graduate(boolean showBackground) {

        final int width = roundInteger((double) maxWidth / totalElements);
        int x0 = left +(width / 2);

        final int height = maxHeight / 5;
        final int y0 = bottom - height - 4;
        int value = maxValue / 5;
        int incY = y0;

        // background lines
        Paint paintText = new Paint();
        paintText.setColor(colorLineGraduate);
        // Dashes 2 px on and 4 px off, starting 50 px into the pattern.
        paintText.setPathEffect(new DashPathEffect(new float[]{2,4}, 50));
        paintText.setStrokeWidth(1);

        for (int i = 0; i < 5; i++) {
            canvas.drawLine(left, incY,  right, incY, paintText);
            // Values are right-aligned just left of the plot, graduateLeft pixels from its edge.
            drawText(currency.format(value * (i + 1)), marginLeft - graduateLeft, incY, colorText, Paint.Align.RIGHT);
            incY = incY - height; //height of the next line y axis
        }

        // background vertical lines
        if (showBackground) {
            for (int i = 0; i < totalElements; i++) {
                canvas.drawLine(x0, top, x0, bottom, paintText);
                x0 = x0 + width;
            }
        }

        // axis
        drawLine(left, top, left, bottom, Color.BLUE, 2); //vertical axis
        drawLine(left, bottom, right, bottom, Color.BLUE, 2); //horizontal axis

    }

    // returns the widest string within a list. Used to calculate the size of the first table
    private String getElementWider(List<String> list) {
        if (!list.isEmpty()) {
            List<ModelCategoryWidth> textWidth = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String category = list.get(i);
                int width = getTextWidth(category);
                textWidth.add(new ModelCategoryWidth(category, width));
            }
            Collections.sort(textWidth, (s1, s2) -> Integer.compare(s2.getTextWidth(), s1.getTextWidth())); // we ordered from greatest to least width
            return textWidth.get(0).getCategory(); //string wider
        } else
            return "";
    }

    // returns the total of the first totalElements values of a list
    private float getTotal(List<Double> list) {
        // Sums in float over exactly totalElements entries, so the list must hold at least that
        // many values.
        float total = 0;
        for (int i=0; i<totalElements; i++) {
            total += list.get(i);
        }
        return total;
    }

    // returns the angle in degrees of an element within the total
    private float getGrade(int next, float total) {
        // For example, 250 of a 1000 total gives 90 degrees.
        return ((float)getAmounts(next) / total) * 360;
    }

    /* Return a random number */
    private int getRandomNumber(int totalSize, int totalElements) {
        // Returns a start index in [0, size − totalElements), so a run of totalElements colors
        // fits; 60 colors and 10 elements give 0..49. When totalElements ≥ size, nextInt rejects
        // the non-positive bound, the exception is caught, and the start is 0.
        Random r = new Random();
        int number = 0;
        try {
            number = r.nextInt(totalSize - totalElements);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "error: " + e.getMessage());
        }
        return number;
    }

    //Return a linear gradient color
    private LinearGradient gradient(int start, int stop) {
        // Vertical gradient over the view's height with mirrored tiling; the schemes set by
        // setColors use equal ends, which yields a solid fill.
        return new LinearGradient(0, 0, 0, getHeight(), start, stop, Shader.TileMode.MIRROR);
    }

    // return an rounded number
    private int roundInteger(double number) {

        int i = (int) number;

        String strNum = String.valueOf(number);
        int posPoint = strNum.indexOf(".");

        if (posPoint > -1) {

            int x;
            try {
                // Takes the single character after the point; anything that is not a digit counts
                // as 0.
                x = Integer.parseInt(strNum.substring(posPoint + 1, posPoint + 2));
            } catch (NumberFormatException e) {
                x = 0;
            }

            if (x >= 5) {
                i = i + 1; //round up to 5 o more
            }

        }

        return i;
    }

    // rounds an integer up, so its second digit is 5 or 0 and the rest are 0
    private int roundUp(int number) {
        String strNum = String.valueOf(number); //transform it into an iterable string
        // When the digits from the second on are above 5 followed by zeros, the first digit carries
        boolean carry = strNum.length() >= 2 && Integer.parseInt(strNum.substring(1)) > 5 * Math.pow(10, strNum.length() - 2);
        String newNum = "";
        for (int i = 0; i < strNum.length(); i++) {
            int x = Integer.parseInt(strNum.substring(i, i + 1));
            if (i == 1) {
                if (x < 5)
                    x = 5;
                else {
                    if (carry)
                        x = 0;
                }
            } else {
                if (i == 0) {
                    // The carry into the first digit matches the i == 1 branch that sets that digit
                    // to 0. For 97 the first digit becomes 10, so the result is "100"; 151 gives "200".
                    if (carry) {
                        x = x + 1;
                    }
                    if (strNum.length() < 2) { //then add zero to number to visual rounding
                        x = 10;
                    }
                } else {
                    x = 0;
                }
            }

            newNum = newNum + x; //re-form the number
        }

        //return rounded number
        return Integer.parseInt(newNum);
    }

    // set the background gradient color and texts
    private void setColors(int color, int backStart, int backStop, int line) {

        // Title and body text share one color; the line color is used for the grid.
        colorText = color;
        colorTitle = color;
        gradientStart = backStart;
        gradientEnd = backStop;
        colorLineGraduate = line;

    }

    /* Necessary set the maximum value in the Y-axis and the quantity of elements, for the bars */
    private void setChartBar(List<String> labels_x, List<Double> incomes, List<Double> expenses) {

        type = 0;
        this.labels = labels_x;
        this.incomes = incomes;
        this.expenses = expenses;
        totalElements = labels.size();

        //compare the two tables and measure the largest
        int inc = incomes.isEmpty() ? 0 : (int) Collections.max(incomes).doubleValue();
        int exp = expenses.isEmpty() ? 0 : (int) Collections.max(expenses).doubleValue();
        this.maxValue = roundUp(Math.max(inc, exp));
    }

    /* Array of lines, time axis and two dimensions */
    private void setChartTime(List<String> labels_x, List<String> labels_y, List<Double> values) {

        type = 4;
        this.labels1 = labels_x;
        this.labels2 = labels_y;
        this.amounts = values;
        totalElements = values.size();

        if (values.isEmpty()) {
            maxValue = 0;
        } else {
            maxValue = (int) Collections.max(amounts).doubleValue();
        }
    }

    // random list of colors
    private List<Integer> getListColors() {

        List<Integer> colorList = new ArrayList<>();

        colorList.add(Color.argb(255, 255,251,156)); //lime-yellow
        colorList.add(Color.argb(255, 255,249,116)); //lime-yellow

        colorList.add(Color.argb(255, 255,245,0)); //lime-yellow
        colorList.add(Color.argb(255, 248,195,0));
        colorList.add(Color.argb(255, 231,120,68));

        colorList.add(Color.argb(255, 205,91,39)); //red-orange
        colorList.add(Color.argb(255, 218,37,29));
        colorList.add(Color.argb(255, 199,43,40));

        colorList.add(Color.argb(255, 167,42,40));
        colorList.add(Color.argb(255, 132,41,41));

        colorList.add(Color.argb(255, 193,41,77)); //magenta
        colorList.add(Color.argb(255, 221,19,123));
        colorList.add(Color.argb(255, 227,85,106));
        colorList.add(Color.argb(255, 239,155,160));
        colorList.add(Color.argb(255, 247,197,180));
        colorList.add(Color.argb(255, 186,143,186));

        colorList.add(Color.argb(255, 145,104,161)); //purple
        colorList.add(Color.argb(255, 144,130,120));
        colorList.add(Color.argb(255, 122,64,118));
        colorList.add(Color.argb(255, 95,58,116));

        colorList.add(Color.argb(255, 28,68,97)); //blue
        colorList.add(Color.argb(255, 19,96,138));
        colorList.add(Color.argb(255, 0,125,182));
        colorList.add(Color.argb(255, 0,147,221));
        colorList.add(Color.argb(255, 118,175,201));
        colorList.add(Color.argb(255, 159,200,218));

        colorList.add(Color.argb(255, 115,190,142)); //green
        colorList.add(Color.argb(255, 74,168,94));
        colorList.add(Color.argb(255, 0,125,65));
        colorList.add(Color.argb(255, 6,101,58));

        colorList.add(Color.argb(255, 255,153,255)); //pink-blue
        colorList.add(Color.argb(255, 255,153,204));
        colorList.add(Color.argb(255, 255,153,153));
        colorList.add(Color.argb(255, 255,153,102));
        colorList.add(Color.argb(255, 255,153,0));
        colorList.add(Color.argb(255, 204,153,255));
        colorList.add(Color.argb(255, 204,153,204));
        colorList.add(Color.argb(255, 204,153,153));
        colorList.add(Color.argb(255, 204,153,102));
        colorList.add(Color.argb(255, 204,153,0));

        colorList.add(Color.argb(255, 204,255,255)); //other color range
        colorList.add(Color.argb(255, 204,255,204));
        colorList.add(Color.argb(255, 204,255,102));
        colorList.add(Color.argb(255, 204,255,0));

        colorList.add(Color.argb(255, 204,204,255)); //other color range
        colorList.add(Color.argb(255, 204,204,204));
        colorList.add(Color.argb(255, 204,204,153));
        colorList.add(Color.argb(255, 204,204,102));

        colorList.add(Color.argb(255, 255,51,51));
        colorList.add(Color.argb(255, 255,0,255));

        colorList.add(Color.argb(255, 51,255,255));
        colorList.add(Color.argb(255, 51,255,204));
        colorList.add(Color.argb(255, 51,255,102));
        colorList.add(Color.argb(255, 51,204,255));
        colorList.add(Color.argb(255, 51,204,102));
        colorList.add(Color.argb(255, 51,153,255));
        colorList.add(Color.argb(255, 51,153,153));
        colorList.add(Color.argb(255, 51,153,0));
        colorList.add(Color.argb(255, 51,102,255));
        colorList.add(Color.argb(255, 51,102,204));

        int range = getRandomNumber(colorList.size(), totalElements);
        List<Integer> cl = new ArrayList<>(); // we create a new array
        for (int i = 0; i < totalElements; i++) {
            if (i >= colorList.size()) {
                cl.add(colorList.get(0));
                range = 0;
            } else {
                cl.add(colorList.get(range));
                range++;
            }
        }

        return cl;
    }

    // Necessity to set the maximum value in the Y-axis and the quantity of items, for the pie
    private void setChartPie(List<String> labels_1, List<String> labels_2, List<Double> values) {
        type = 3;
        this.labels1 = labels_1;
        this.labels2 = labels_2;
        this.amounts = values;
        totalElements = labels1.size();
        this.chartColors = getListColors();
    }

    /**
     * Applies zoom and a clamped pan, then derives the plot rectangle from the view edges and
     * paints the background, before anything else in onDraw.
     */
    private void updateScreenMetrics() {

        // Paired with the restore at the end of onDraw, so the scale and translation never carry
        // over to the next frame.
        canvas.save();

        canvas.scale(scaleFactor, scaleFactor);

        // Keeps translation within [(1 − scale) × size, 0]; at scale 2 and width 1000, translateX
        // ends up between −1000 and 0. The clamped value stays in the field, so the next drag
        // continues from it.
        if (translateX * -1 < 0) {
            translateX = 0;
        } else if ((translateX * -1) > (scaleFactor - 1) * viewWidth) {
            translateX = (1 - scaleFactor) * viewWidth;
        }

        if (translateY * -1 < 0) {
            translateY = 0;
        } else if ((translateY * -1) > (scaleFactor - 1) * viewHeight) {
            translateY = (1 - scaleFactor) * viewHeight;
        }

        // Divided by the scale because the scale is already applied, which makes the pan move in
        // screen pixels.
        canvas.translate(translateX / scaleFactor, translateY / scaleFactor);

        // The view's right and bottom edges in parent coordinates serve as the drawing width and
        // height.
        final int wText = getRight();
        viewBottom = getBottom();

        String maxValueFormatted = currency.format(maxValue);
        // Drawn outside the visible area so that paintText gets its text size and scale before
        // getTextWidth measures the same string.
        drawText(maxValueFormatted, wText + 100, viewBottom + 100, Color.BLACK, Paint.Align.LEFT); //use to calculate the widths of a text

        // The left margin is sized to the formatted maximum value plus 20 px, so the y labels fit;
        // the pie rect and the graduation labels also start from it.
        final int marginRight = getTextWidth(maxValueFormatted) + 20;
        marginLeft = marginRight;
        left = marginRight;
        top = marginTop;
        right = wText - 10;
        bottom = viewBottom - marginBottom;

        maxHeight = bottom - top;
        maxWidth = right - left;

        //background color drawn in the widget area
        Paint paintView = new Paint();
        paintView.setShader(gradient(gradientStart, gradientEnd));
        canvas.drawRect(0, 0, wText, viewBottom, paintView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stored for the helpers, which draw on this.canvas rather than taking it as a parameter.
        this.canvas = canvas;
        updateScreenMetrics();

        drawTitle(textSizeTitle, colorTitle);

        // Any other type value draws only the background and title.
        switch (type) {
            case 0:
                drawChartBars();
                break;

            case 1:
                drawChartPoints();
                break;

            case 2:
                drawChartArea();
                break;

            case 3:
                drawChartPie();
                break;

            case 4:
                drawTimeLine();
                break;
        }

        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w; //gets the width and height of the canvas when it is ready
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Masking strips the pointer index, so second-finger down and up events match the POINTER
        // cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            //when first touch screen
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // Offsetting by the previous translation lets ACTION_MOVE produce a cumulative
                // pan.
                startX = ev.getX() - previousTranslateX;
                startY = ev.getY() - previousTranslateY;
                x1 = ev.getX(); //catch x
                y1 = ev.getY(); //catch y
                Calendar cal = Calendar.getInstance();
                startTime = cal.getTimeInMillis();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom mode; moves still update the translation.
                mode = ZOOM;
                break;

            case MotionEvent.ACTION_MOVE:
                translateX = ev.getX() - startX;
                translateY = ev.getY() - startY;
                //calculate the distance
                double distance = Math.sqrt(
                        Math.pow(ev.getX() - (startX + previousTranslateX), 2) +
                        Math.pow(ev.getY() - (startY + previousTranslateY), 2));

                if (distance > 0) {
                    dragged = true;
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = DRAG;
                // Saves the pan when a finger lifts, so the next touch starts from it.
                previousTranslateX = translateX;
                previousTranslateY = translateY;
                break;

            case MotionEvent.ACTION_UP:
                mode = NONE;
                dragged = false;

                previousTranslateX = translateX;
                previousTranslateY = translateY;

                float x = ev.getX();
                float y = ev.getY();

                float xDifference = Math.abs(x - x1);
                float yDifference = Math.abs(y - y1);
                Calendar cal1 = Calendar.getInstance();
                long endTime = cal1.getTimeInMillis();
                long totalTimeEvent = endTime - startTime; // fast event or not
                // Acts only when unzoomed, after more than 100 px of travel on either axis, held
                // for more than 150 ms.
                if (scaleFactor == 1 && (xDifference > SWIPE_DISTANCE || yDifference > SWIPE_DISTANCE) && totalTimeEvent > SWIPE_DURATION) { //minimum touch pixels to lateral change graphic

                    // A mostly horizontal swipe cycles date reports through bars, points and area
                    // (0→1→2→0), and gives category reports a new color run.
                    if (xDifference > yDifference) { //where it moves more

                        if (typeGraph.equals("reports_by_date")) {
                            if (type >= 2) {
                                type = 0;
                            } else {
                                type++;
                            }
                        }

                        if (typeGraph.equals("reports_by_category")) {
                            if (chartColor >= 4) {
                                chartColor = 0;
                            } else {
                                chartColor++;
                            }
                            chartColors = getListColors(); // new random colors
                        }

                    } else {

                        // A vertical swipe cycles background 0..4 and applies the matching light
                        // or dark scheme.
                        if (background >= 4) {
                            background = 0;
                        } else {
                            background++;
                        }
                        changeBackground();

                    }

                    invalidate();

                }

                break;
        }

        // Every event is fed to the scale detector, which updates scaleFactor through
        // ScaleListener.
        gestureDetector.onTouchEvent(ev);

        // Redraws while zooming or while dragging a zoomed view; at scale 1, panning is clamped
        // away anyway.
        if ((mode == DRAG && scaleFactor != 1f && dragged) || mode == ZOOM) {
            invalidate();
        }

        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Multiplies the running scale by each gesture step and clamps it to 1..5; 4.0 × 1.5 = 6 is
     * stored as 5.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(1f, Math.min(scaleFactor, 5.0f));
            return true;
        }
    }


}
