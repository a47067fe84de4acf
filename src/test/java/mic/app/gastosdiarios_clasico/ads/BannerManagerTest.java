package mic.app.gastosdiarios_clasico.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    @Test
    public void unlicensedMainScreenGetsASizedBannerThatHidesWhenNoAdLoads() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FrameLayout layout = activity.findViewById(R.id.layoutBanner);
        // The banner is added by a posted task. Running exactly one task makes the AdView exist
        // before its load has finished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        AdView adView = (AdView) layout.getChildAt(0);
        assertEquals(activity.getString(R.string.id_admob_banner), adView.getAdUnitId());
        // Width in dp is widthPixels / density. For example, 480 px at density 1.5 gives 320 dp.
        // The int cast truncates.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().density);
        assertEquals(widthDp, adView.getAdSize().getWidth());

        // No ad can load in tests, so after idling the failed load must hide the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, layout.getVisibility());

        // Back from a tapped ad, a new ad is asked for in the same AdView, whose size is already set.
        adView.getAdListener().onAdClosed();
        assertEquals(widthDp, adView.getAdSize().getWidth());
    }

    @Test
    public void licensedMainScreenHasNoBanner() {
        new PurchaseManager(RuntimeEnvironment.getApplication()).setLicense(true);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout layout = activity.findViewById(R.id.layoutBanner);
        // When licensed, no AdView is ever created, rather than being created and hidden.
        assertEquals(0, layout.getChildCount());
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void reportBannerIsAnInlineAdOfTheReportsUnit() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        AdView item = new BannerManager(activity).getItemBanner();
        assertEquals(activity.getString(R.string.id_admob_banner_reports), item.getAdUnitId());
        // Report banners are 320 dp wide, with a height of at least the standard 50 dp banner
        // height.
        assertEquals(320, item.getAdSize().getWidth());
        assertTrue(item.getAdSize().getHeight() >= 50);
    }
}
