/*
 * Robolectric tests for two widgets: which toolbar views fire which of three callbacks, and how
 * the error page chooses its image and description from the connectivity state at the moment
 * setErrorDesc runs.
 */
package cn.net.evletro.nxmoney.module.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toolbarBackAndLeftTextShareTheBackListenerWhileCloseAndRightHaveTheirOwn() {
        DefaultToolbar toolbar = new DefaultToolbar(context);
        // Counters indexed 0 for back, 1 for close, 2 for right.
        int[] clicks = new int[3];
        // Clicked before any listener is set, so it must not throw, and it is left out of the
        // counts.
        toolbar.backButton.performClick();

        toolbar.setOnBackClickListener(() -> clicks[0]++);
        toolbar.setOnCloseClickListener(() -> clicks[1]++);
        toolbar.setRightClickListener(() -> clicks[2]++);
        toolbar.backButton.performClick();
        toolbar.leftTextView.performClick();
        toolbar.closeButton.performClick();
        toolbar.rightTextView.performClick();
        // Back and the left text both bump slot 0, giving 2; close and right give 1 each.
        assertArrayEquals(new int[]{2, 1, 1}, clicks);

        toolbar.showCloseButton();
        assertEquals(View.VISIBLE, toolbar.closeButton.getVisibility());
    }

    @Test
    public void errorPageShowsTheServerImageAndGivenTextOnlineAndTheNetImageOffline() {
        DefaultErrorPage page = new DefaultErrorPage(context).setErrorDesc("server down");
        assertEquals(View.VISIBLE, page.serverErrorImage.getVisibility());
        assertEquals(View.GONE, page.netErrorImage.getVisibility());
        assertEquals("server down", page.descText.getText().toString());

        // Clearing the active network makes the page see the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The description is set again so the page rechecks connectivity; offline it shows its own
        // text instead of the given one.
        page.setErrorDesc("server down");
        assertEquals(View.GONE, page.serverErrorImage.getVisibility());
        assertEquals(View.VISIBLE, page.netErrorImage.getVisibility());
        assertNotEquals("server down", page.descText.getText().toString());
    }
}
