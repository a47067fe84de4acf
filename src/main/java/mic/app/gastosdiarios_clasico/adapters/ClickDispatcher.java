/*
 * One View.OnClickListener shared by several screens. It stores a target, a position and a
 * payload, and on click routes them by mode to the static dispatch method of AdapterStore,
 * CapturePhotos or FragmentAddRecord. The first and second objects are cast to the types the
 * chosen mode expects, so each mode must be paired with matching objects.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.app.Dialog;
import android.view.View;

import mic.app.gastosdiarios_clasico.files.CapturePhotos;
import mic.app.gastosdiarios_clasico.fragments.FragmentAddRecord;
import mic.app.gastosdiarios_clasico.models.ModelIconStore;

// OnClickListener interno con posición propia
public final class ClickDispatcher implements View.OnClickListener {
    public final Object first;
    public final int position;
    public final Object second;

    /**
     * 0 routes to AdapterStore, 1 to CapturePhotos, and any other value to FragmentAddRecord.
     */
    public final int mode;

    public ClickDispatcher(int position, Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AdapterStore.dispatchPurchaseClick(
                        (AdapterStore) first,
                        position,
                        (ModelIconStore) second,
                        v
                );
                break;
            case 1:
                CapturePhotos.dispatchDialogClick(
                        (CapturePhotos) first,
                        position,
                        (Dialog) second,
                        v
                );
                break;
            // Catch-all branch: mode 2 or -1 both end here, with first cast to FragmentAddRecord
            // and second to Dialog.
            default:
                FragmentAddRecord.dispatchDialogClick(
                        (FragmentAddRecord) first,
                        position,
                        (Dialog) second,
                        v
                );
                break;
        }
    }
}
