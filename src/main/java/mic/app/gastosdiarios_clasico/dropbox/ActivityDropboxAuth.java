package mic.app.gastosdiarios_clasico.dropbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;

import app.dispatch.ViewClickRouter;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Runs Dropbox's sign-in and keeps the credential it gives under "ACCESS_KEY".
 */
public class ActivityDropboxAuth extends Activity {

    /**
     * Set before sign-in starts so that the resume after it reads the result instead of opening
     * sign-in again.
     */
    private boolean authStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropbox_auth);
        findViewById(R.id.buttonClose).setOnClickListener(new ViewClickRouter(this, 0));
    }

    /**
     * The first resume opens Dropbox's sign-in; the resume after it reads what came back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!authStarted) {
            authStarted = true;
            DbxRequestConfig config = DbxRequestConfig.newBuilder(getString(R.string.app_name)).build();
            // Sign-in runs outside this screen; its result is read only in the next onResume,
            // after the early return below.
            Auth.startOAuth2PKCE(this, getString(R.string.dropbox_app_key), config);
            return;
        }
        // Null when no credential came back, for example after a cancelled sign-in; nothing is
        // stored then, and the screen still closes.
        DbxCredential credential = Auth.getDbxCredential();
        if (credential != null) {
            // Stored as the credential's JSON text, which replaces any earlier value under the
            // key.
            new Functions(this).getSharedPreferences().edit()
                    .putString("ACCESS_KEY", DbxCredential.Writer.writeToString(credential)).apply();
        }
        finish();
    }

    public static void onViewClick(ActivityDropboxAuth activity, View view) {
        activity.finish();
    }
}
