package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.fragments.FragmentIntro01;
import mic.app.gastosdiarios_clasico.fragments.FragmentIntro03;

@RunWith(RobolectricTestRunner.class)
public class ActivityWelcomeTest {

    @Test
    public void showsBothIntroPagesStartingWithTheCurrencyPage() {
        // The pager holds exactly these pages in this order, with the currency page at index 0.
        ActivityWelcome activity = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof FragmentIntro01);
        assertTrue(pages.get(1) instanceof FragmentIntro03);
        TextView currency = activity.findViewById(R.id.spinnerCurrency);
        // USD is the default before any choice. isShown confirms the currency page is the visible
        // one.
        assertEquals("USD", currency.getText().toString());
        assertTrue(currency.isShown());
    }
}
