package mic.app.gastosdiarios_clasico.files;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Local side of the backups: where downloads land, copying a backup over the database, and the
 * date of the last backup of each service.
 */
public class BackupManager {

    private static final String TAG = "BACKUP_MANAGER";
    private final Context context;

    public BackupManager(Context context) {
        this.context = context;
    }

    /**
     * The file a downloaded backup is written to.
     */
    public File getFileContainer(String fileName) {
        // Lands in the private temporary folder, which is created if missing; a download with the
        // same name replaces the earlier file.
        return new File(new FileManager(context).getFolderTemporary(), fileName);
    }

    /**
     * Returns false on any read or write failure; the target is truncated when opened, so a failed
     * copy can leave it partly written.
     */
    public boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read gives -1 at the end of the source, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile(): " + e.getMessage());
            return false;
        }
    }

    public void saveBackupDate(int service) {
        Functions functions = new Functions(context);
        // There is one key per service, for example "backup_date_2" for service 2. Each call
        // replaces that service's last date.
        functions.getSharedPreferences().edit().putString("backup_date_" + service, functions.getDate()).apply();
    }
}
