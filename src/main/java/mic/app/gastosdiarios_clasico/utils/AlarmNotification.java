package mic.app.gastosdiarios_clasico.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import mic.app.gastosdiarios_clasico.R;

/**
 * The daily reminder: sets a repeating alarm and, when it goes off, shows the reminder
 * notification.
 */
public class AlarmNotification extends BroadcastReceiver {

    private static final String CHANNEL = "daily_reminder";
    private Context context;
    private boolean showMessage;

    public AlarmNotification() {
    }

    /**
     * showMessage tells the user the time the reminder was set to.
     */
    public AlarmNotification(Context context, boolean showMessage) {
        this.context = context;
        this.showMessage = showMessage;
    }

    /**
     * Repeats every day at the given hour and minute, starting tomorrow when that time has passed
     * today.
     */
    public void set(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmNotification.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

        new Functions(context).getSharedPreferences().edit()
                .putInt("alarm_hour", hour).putInt("alarm_minute", minute).apply();

        if (showMessage) {
            Toast.makeText(context, String.format("%02d:%02d", hour, minute), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.pixel)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.message_reminder))
                .setAutoCancel(true)
                .build());
    }
}
