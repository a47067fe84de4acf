package mic.app.gastosdiarios_clasico.server;

import android.net.Uri;

import com.android.volley.Request;

import org.json.JSONObject;

import mic.app.gastosdiarios_clasico.MainApplication;

/**
 * Base of the server classes: reads the common reply fields and queues requests.
 */
public class Services {

    public interface OnDownloadFinished {
        void onFinished(boolean success, String message);
    }

    /**
     * The "app.server" setting (a system property, such as http://127.0.0.1:8085) sends the
     * requests meant for the licence and migration servers to that address instead. Unset, the
     * addresses stay as written.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty("app.server", "");
        Uri uri = Uri.parse(url);
        for (String address : new String[]{RequestLicense.URL, ServerDailyExpenses4.URL_SERVER}) {
            if (!server.isEmpty() && Uri.parse(address).getHost().equals(uri.getHost())) {
                String query = uri.getEncodedQuery();
                return server + uri.getEncodedPath() + (query == null ? "" : "?" + query);
            }
        }
        return url;
    }

    protected boolean success(JSONObject response) {
        return response.optBoolean("success", false);
    }

    protected boolean found(JSONObject response) {
        return response.optBoolean("found", false);
    }

    protected String getMessage(JSONObject response) {
        return response.optString("message", "");
    }

    protected JSONObject getJsonData(JSONObject response) {
        return getJSONObject(response, "data");
    }

    /**
     * A missing or non-object value gives an empty object.
     */
    protected JSONObject getJSONObject(JSONObject json, String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    protected int getInt(JSONObject json, String key) {
        return json.optInt(key, 0);
    }

    protected String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    /**
     * Dropped when the application is not running, as the server classes' own send does.
     */
    protected void sendRequest(Request<?> request) {
        MainApplication application = MainApplication.getInstance();
        if (application != null) {
            application.addToRequestQueue(request);
        }
    }
}
