package mic.app.gastosdiarios_clasico.server;

import com.android.volley.VolleyError;

/**
 * Exchange-rate lookups; this part holds only their error path.
 */
public class RequestExchangeRate extends Services {

    public interface OnFinished {
        void onFinished(boolean success, String message);
    }

    public static void handleErrorResponse(OnFinished listener, VolleyError error) {
        listener.onFinished(false, error.getMessage() != null ? error.getMessage() : "");
    }
}
