package mic.app.gastosdiarios_clasico.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.TestServers;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInManagerTest {

    private final List<String> answers = new ArrayList<>();
    private AppCompatActivity activity;

    private GoogleSignInManager manager() {
        // The launcher must be registered before the activity is started, which the result API
        // requires, so only create() runs first.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = controller.get();
        ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        controller.start().resume();
        return new GoogleSignInManager(activity, launcher);
    }

    private String dialogLine(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void offlineShowsTheNoConnectionDialog() {
        GoogleSignInManager manager = manager();
        // No active network counts as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        manager.start((success, email) -> answers.add(email));
        assertEquals(activity.getString(R.string.message_not_network), dialogLine(R.id.textLine1));
        // Offline, the callback is never called; only the dialog is shown.
        assertEquals(0, answers.size());
    }

    @Test
    public void onlineLaunchesTheSignInAndHandlesItsResults() throws Exception {
        GoogleSignInManager manager = manager();
        manager.start((success, email) -> answers.add(success + " " + email));
        // Online, the launcher starts the sign-in activity.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        manager.handleSignInResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        // A cancelled result gives code 0 (RESULT_CANCELED) in a toast and no callback.
        assertEquals("requestSignInGoogle -> resultCode: 0", ShadowToast.getTextOfLatestToast());

        Intent data = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault());
        manager.handleSignInResult(new ActivityResult(Activity.RESULT_OK, data));
        // The Firebase step answers on another thread.
        TestServers.await(() -> !answers.isEmpty());
        // On failure the callback gets false and an empty email.
        assertEquals("false ", answers.get(0));
        assertEquals("authWithGoogle(): Firebase Authentication is not reachable", dialogLine(R.id.textLine2));
    }
}
