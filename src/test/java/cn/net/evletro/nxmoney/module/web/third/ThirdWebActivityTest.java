package cn.net.evletro.nxmoney.module.web.third;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Map;

import sdk.money.core.lib.module.web.data.intent.WebIntent;
import sdk.money.core.lib.module.web.third.ThirdJsInterface;

@RunWith(RobolectricTestRunner.class)
public class ThirdWebActivityTest {
    private Application app;
    private ThirdWebActivity activity;
    private ShadowWebView web;
    private Uri[][] received;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots; every test here has new cache folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = open(new WebIntent("https://localhost/page", "Page"));
        web = shadowOf(activity.webView);
    }

    private ThirdWebActivity open(WebIntent webIntent) {
        Intent intent = new Intent(app, ThirdWebActivity.class).putExtra("evletro.sdk.web_intent", webIntent);
        return Robolectric.buildActivity(ThirdWebActivity.class, intent).setup().get();
    }

    private void registerViewer(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.ViewActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The page asks for a file, and the picker's item `which` is chosen. */
    private void chooseFile(int which) {
        received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value == null ? new Uri[0] : value;
        web.getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(which);
    }

    @Test
    public void thirdPageTitlesLoadsAndShowsTheWebViewWhenFinished() {
        assertEquals("Page", activity.toolbar.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.toolbar.closeButton.getVisibility());
        assertEquals("https://localhost/page", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        web.getWebViewClient().onPageFinished(activity.webView, "https://localhost/page");
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        ((ThirdJsInterface) web.getJavascriptInterface("android")).close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingWebIntentOrEmptyUrlToastsAndFinishes() {
        ThirdWebActivity none = Robolectric.buildActivity(ThirdWebActivity.class, new Intent(app, ThirdWebActivity.class)).setup().get();
        assertTrue(none.isFinishing());
        assertTrue(open(new WebIntent("", "Empty")).isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void httpLinksLoadInThePageWhileOtherSchemesAndDownloadsGoToTheSystem() {
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://localhost/next"));
        assertEquals("http://localhost/next", web.getLastLoadedUrl());

        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"));
        registerViewer(dial);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(activity).getNextStartedActivity().getData());

        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/app.apk"));
        registerViewer(download);
        web.getDownloadListener().onDownloadStart("https://localhost/app.apk", "agent", "", "application/vnd.android.package-archive", 10);
        assertEquals(Uri.parse("https://localhost/app.apk"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aGalleryFileReachesThePageAsALocalCopy() throws Exception {
        chooseFile(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1002, pick.requestCode);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("jpeg".getBytes()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, received[0].length);
        assertEquals(activity.getPackageName() + ".fileprovider", received[0][0].getAuthority());
        assertEquals("jpeg", new String(java.nio.file.Files.readAllBytes(activity.cameraFile.toPath())));
    }

    @Test
    public void theCameraAsksForItsPermissionFirstThenShootsIntoAProviderUri() {
        chooseFile(0);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, received[0]);
    }

    @Test
    public void cancelADeniedCameraAFailedResultOrNoStorageSendsThePageNull() {
        chooseFile(0);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, received[0].length);

        chooseFile(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, received[0].length);

        chooseFile(1);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received[0].length);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        received = null;
        chooseFile(1);
        assertEquals(0, received[0].length);
    }

    /** Robolectric's download cursor has no media type column: the type is the one the request was given. */
    @Implements(DownloadManager.class)
    public static class ShadowDownloadManagerWithMimeType extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            ShadowRequest request = Shadow.extract(getRequest(id));
            return request.getMimeType().toString();
        }
    }

    @Test
    @Config(shadows = ShadowDownloadManagerWithMimeType.class)
    public void aFinishedDownloadOpensTheInstaller() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("https://localhost/app.apk"))
                .setMimeType("application/vnd.android.package-archive"));
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(manager.getUriForDownloadedFile(id), install.getData());
    }
}
