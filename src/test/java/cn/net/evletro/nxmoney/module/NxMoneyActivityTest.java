package cn.net.evletro.nxmoney.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import cn.net.evletro.nxmoney.NxMoneySDK;
import cn.net.evletro.nxmoney.NxMoneySDKConfig;
import cn.net.evletro.nxmoney.R;
import cn.net.evletro.nxmoney.module.widget.CommonWebContainer;
import cn.net.evletro.nxmoney.module.widget.CustomBridgeView;
import sdk.money.core.lib.module.task.tracker.page.PageTracker;

@RunWith(RobolectricTestRunner.class)
public class NxMoneyActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NxMoneySDK.getInstance().init(app, new NxMoneySDKConfig.Builder().setAppId("app1").setCuid("cuid1").build(), null);
    }

    private NxMoneyActivity open(Intent intent) {
        return Robolectric.buildActivity(NxMoneyActivity.class, intent).setup().get();
    }

    @Test
    public void taskCentreTitlesLoadsAndTellsTheBridgeOnResume() {
        ActivityController<NxMoneyActivity> controller = Robolectric.buildActivity(NxMoneyActivity.class).create();
        CommonWebContainer container = controller.get().webContainer;
        ShadowWebView web = shadowOf(container.getWebView());

        assertEquals(app.getString(R.string.Task_center_title), container.toolbar.titleView.getText().toString());
        assertTrue(container.isBridgeReady());
        assertTrue(container.getWebView().getSettings().getUserAgentString().endsWith("; NxMoneySDK"));

        controller.start().resume();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("\"onResume\""));

        web.getWebChromeClient().onProgressChanged(container.getWebView(), 40);
        assertEquals(View.VISIBLE, container.progressBar.getVisibility());
        assertFalse(CommonWebContainer.isWebReady(container));
        web.getWebChromeClient().onProgressChanged(container.getWebView(), 100);
        assertEquals(View.GONE, container.progressBar.getVisibility());
        assertTrue(CommonWebContainer.isWebReady(container));
    }

    @Test
    public void givenLinkAndTitleWinAndAnEmptyTitleKeepsTheTaskCentreTitle() {
        Intent intent = new Intent(app, NxMoneyActivity.class)
                .putExtra("evletro.sdk.web_link", "http://localhost/given")
                .putExtra("evletro.sdk.web_title", "Given");
        NxMoneyActivity titled = Robolectric.buildActivity(NxMoneyActivity.class, intent).create().get();
        assertEquals("http://localhost/given", shadowOf(titled.webContainer.getWebView()).getLastLoadedUrl());
        assertEquals("Given", titled.webContainer.toolbar.titleView.getText().toString());

        NxMoneyActivity untitled = open(intent.putExtra("evletro.sdk.web_title", ""));
        assertEquals(app.getString(R.string.Task_center_title), untitled.webContainer.toolbar.titleView.getText().toString());
    }

    @Test
    public void backWalksTheHistoryThenClosesAndTheCloseButtonCloses() {
        NxMoneyActivity activity = open(new Intent(app, NxMoneyActivity.class));
        ShadowWebView web = shadowOf(activity.webContainer.getWebView());
        web.setCanGoBack(true);
        activity.onBackPressed();
        activity.webContainer.toolbar.backButton.performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        NxMoneyActivity closed = open(new Intent(app, NxMoneyActivity.class));
        closed.webContainer.toolbar.closeButton.performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void offlineShowsTheErrorPageWhoseButtonReloadsAndShowsTheContentOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        CommonWebContainer container = open(new Intent(app, NxMoneyActivity.class)).webContainer;

        assertEquals(1, container.contentFlipper.getDisplayedChild());
        assertEquals(View.VISIBLE, container.errorPage.netErrorImage.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        container.errorPage.reloadButton.performClick();
        assertEquals(1, shadowOf(container.getWebView()).getReloadInvocations());
        assertEquals(0, container.contentFlipper.getDisplayedChild());
    }

    @Test
    public void pageTrackerAddsUpTheTimeShownAndDestroyReleasesTheContainer() {
        ActivityController<NxMoneyActivity> controller = Robolectric.buildActivity(NxMoneyActivity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        controller.pause().resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        controller.pause();
        assertSame(controller.get(), PageTracker.getInstance().page);
        long shown = PageTracker.getInstance().shownTime; // the lifecycle calls add a few frames
        assertTrue(shown >= 5000 && shown < 5100);

        CustomBridgeView webView = controller.get().webContainer.getWebView();
        controller.stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(controller.get().webContainer.getJsBridge());
    }
}
