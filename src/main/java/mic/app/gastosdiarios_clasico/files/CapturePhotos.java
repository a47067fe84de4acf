package mic.app.gastosdiarios_clasico.files;

import android.app.Dialog;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Photos attached to a record; this part holds the handlers of its dialogs.
 */
public class CapturePhotos {

    public static void dispatchDialogClick(CapturePhotos owner, int position, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(CapturePhotos owner, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A tap on the shown photo moves on to the next one of the list.
     */
    public static void onPhotoViewClick(CapturePhotos owner, PhotoView photoView, ArrayList photos, View view) {
        // Keeps the modulo below from dividing by zero.
        if (photos.isEmpty()) {
            return;
        }
        Object current = photoView.getTag();
        // indexOf gives -1 when the tag is not in the list, so the first tap shows photo 0. It
        // wraps past the end: with 3 photos, index 2 gives (2+1)%3 = 0.
        int next = (photos.indexOf(current) + 1) % photos.size();
        photoView.setTag(photos.get(next));
        // Each entry is read as URI text.
        photoView.setImageURI(android.net.Uri.parse(String.valueOf(photos.get(next))));
    }
}
