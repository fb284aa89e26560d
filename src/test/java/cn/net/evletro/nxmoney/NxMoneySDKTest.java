package cn.net.evletro.nxmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.evletro.nxmoney.module.NxMoneyActivity;
import cn.net.evletro.nxmoney.module.web.third.ThirdWebActivity;
import com.obsalia.cartoon.utils.DefaultImageLoader;
import sdk.money.core.lib.base.ImageLoaderManager;
import sdk.money.core.lib.module.SdkManager;
import sdk.money.core.lib.module.route.UrlRouter;
import sdk.money.core.lib.module.web.data.intent.WebIntent;

@RunWith(RobolectricTestRunner.class)
public class NxMoneySDKTest {
    private Application app;
    private NxMoneySDKConfig config;

    @Before
    public void setUp() {
        NxMoneySDK.mInstance = null;
        SdkManager.mInstance = null;
        ImageLoaderManager.mInstance = null;
        app = RuntimeEnvironment.getApplication();
        config = new NxMoneySDKConfig.Builder().setAppId("app1").setCuid("cuid1").build();
    }

    @Test
    public void initKeepsApplicationConfigAndLoader() {
        DefaultImageLoader loader = new DefaultImageLoader();
        NxMoneySDK.getInstance().init(app, config, loader);

        assertTrue(NxMoneySDK.getInstance().isSDKInitialized());
        assertSame(app, SdkManager.getInstance().getApplication());
        assertSame(config, SdkManager.getInstance().config);
        assertSame(loader, ImageLoaderManager.getInstance().imageLoader);
    }

    @Test
    public void initRejectsNullApplicationOrConfig() {
        NullPointerException noApp = assertThrows(NullPointerException.class,
                () -> NxMoneySDK.getInstance().init(null, config, null));
        assertEquals("Params application can not be empty, Please check!", noApp.getMessage());
        NullPointerException noConfig = assertThrows(NullPointerException.class,
                () -> NxMoneySDK.getInstance().init(app, null, null));
        assertEquals("Params nxMoneySDKConfig can not be empty, Please check!", noConfig.getMessage());
        assertFalse(NxMoneySDK.getInstance().isSDKInitialized());
    }

    @Test
    public void startOpensTheTaskCentreOnTheHomeAddressOnlyOnceInitialised() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NxMoneySDK.getInstance().start(host);
        assertNull(shadowOf(host).getNextStartedActivity());

        NxMoneySDK.getInstance().init(app, config, null);
        NxMoneySDK.getInstance().setOaid("oaid1");
        NxMoneySDK.getInstance().start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NxMoneyActivity.class.getName(), started.getComponent().getClassName());

        NxMoneyActivity page = Robolectric.buildActivity(NxMoneyActivity.class, started).create().get();
        assertEquals(page.getString(R.string.nx_money_home_url) + "?appId=app1&cuid=cuid1&oaid=oaid1",
                shadowOf(page.webContainer.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void processedBySDKOpensEachTargetsPageOnTheLink() {
        NxMoneySDK.getInstance().init(app, config, null);

        assertTrue(NxMoneySDK.getInstance().processedBySDK(UrlRouter.TARGET_SDK, "http://localhost/sdk"));
        Intent sdk = shadowOf(app).getNextStartedActivity();
        assertEquals(NxMoneyActivity.class.getName(), sdk.getComponent().getClassName());
        assertEquals("http://localhost/sdk", sdk.getStringExtra("evletro.sdk.web_link"));
        assertTrue((sdk.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertTrue(NxMoneySDK.getInstance().processedBySDK(UrlRouter.TARGET_THIRD, "http://localhost/third"));
        Intent third = shadowOf(app).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("http://localhost/third", ((WebIntent) third.getParcelableExtra("evletro.sdk.web_intent")).url);
    }

    @Test
    public void processedBySDKRefusesUninitialisedSdkUnknownTargetAndEmptyUrl() {
        assertFalse(NxMoneySDK.getInstance().processedBySDK(UrlRouter.TARGET_SDK, "http://localhost/sdk"));
        NxMoneySDK.getInstance().init(app, config, null);
        assertFalse(NxMoneySDK.getInstance().processedBySDK("other", "http://localhost/sdk"));
        assertFalse(NxMoneySDK.getInstance().processedBySDK(UrlRouter.TARGET_THIRD, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
