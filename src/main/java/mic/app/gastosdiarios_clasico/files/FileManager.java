package mic.app.gastosdiarios_clasico.files;

import android.content.Context;

import java.io.File;

/**
 * Folders the app writes its files to.
 */
public class FileManager {

    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    public File getFolderTemporary() {
        File folder = new File(context.getFilesDir(), "temporary");
        // The result of mkdirs is false also when the folder already exists, and the folder is
        // returned either way.
        folder.mkdirs();
        return folder;
    }
}
