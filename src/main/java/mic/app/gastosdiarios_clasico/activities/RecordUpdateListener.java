/*
 * Receives results from the calculator and calendar dialogs and forwards each to
 * ActivityEditRecords, so one object can serve as both listeners for the record editor.
 */
package mic.app.gastosdiarios_clasico.activities;

import mic.app.gastosdiarios_clasico.dialogs.DialogCalculator;
import mic.app.gastosdiarios_clasico.dialogs.DialogCalendar;

public final class RecordUpdateListener implements DialogCalculator.OnUpdateResultListener, DialogCalendar.OnUpdateDateListener {

    public final ActivityEditRecords records;

    public RecordUpdateListener(ActivityEditRecords records) {
        this.records = records;
    }

    @Override
    public void onUpdateResult(String result) {
        ActivityEditRecords.onResultUpdated(records, result);
    }

    @Override
    public void onUpdateDate(String date) {
        ActivityEditRecords.onDateUpdated(records, date);
    }
}
