package mic.app.gastosdiarios_clasico.server.backups;

import com.android.volley.VolleyError;

import mic.app.gastosdiarios_clasico.server.Services;

/**
 * Backup downloads from the server; this part holds only their error path.
 */
public class RequestBackups extends Services {

    public static void handleErrorResponse(Services.OnDownloadFinished listener, VolleyError error) {
        listener.onFinished(false, error.getMessage() != null ? error.getMessage() : "");
    }
}
