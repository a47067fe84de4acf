package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * The default locale is saved here and restored after each test, because
     * savedLanguageIsApplied changes it for the whole JVM and would affect later tests.
     */
    private final Locale original = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(original);
    }

    private static StringRequest request() {
        return new StringRequest(Request.Method.GET, "http://127.0.0.1:1/", response -> { }, error -> { });
    }

    @Test
    public void requestsAreTaggedAndCancelledByTag() {
        assertSame(application, MainApplication.getInstance());
        StringRequest untagged = request();
        StringRequest tagged = request();
        // An empty tag must be replaced by MainApplication.TAG.
        application.addToRequestQueue(untagged, "");
        application.addToRequestQueue(tagged, "backups");
        assertEquals(MainApplication.TAG, untagged.getTag());

        // Cancelling "backups" must leave the request tagged with TAG alone.
        application.cancelPendingRequests("backups");
        assertTrue(tagged.isCanceled());
        assertFalse(untagged.isCanceled());
    }

    @Test
    public void savedLanguageIsApplied() {
        application.getSharedPreferences("store_values", Context.MODE_PRIVATE).edit()
                .putString("application_language", "es").commit();
        // onCreate is called again by hand so the application reads the language just saved.
        application.onCreate();
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", application.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
