package cn.net.evletro.nxmoney.module.web.third;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import sdk.money.core.lib.base.BaseActivity;
import sdk.money.core.lib.base.MediaUtil;
import sdk.money.core.lib.module.web.data.intent.WebIntent;
import sdk.money.core.lib.module.web.third.ThirdJsInterface;
import sdk.money.core.lib.module.web.third.ThirdWebChromeClient;
import sdk.money.core.lib.module.web.third.ThirdWebHelper;
import sdk.money.core.lib.module.web.third.ThirdWebViewClient;
import sdk.money.core.lib.util.FileUtil;
import sdk.money.core.lib.util.StatusBarUtil;
import sdk.money.core.lib.util.ToastUtil;
import sdk.core.common.base.util.ViewUtil;

import cn.net.evletro.nxmoney.R;
import cn.net.evletro.nxmoney.module.download.DownloadCompleteReceiver;
import cn.net.evletro.nxmoney.module.widget.DefaultToolbar;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：通用的第三方网页加载型 Activity
 */
public class ThirdWebActivity extends BaseActivity {
    public WebIntent webIntent;

    public Uri cameraUri; //拍照生成的 uri
    public File cameraFile; //拍照或相册选择得到的本地文件

    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;

    public ThirdWebHelper webHelper;

    public DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver();

    public DefaultToolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (downloadReceiver != null){
            downloadReceiver.register(this);
        }

        loadWebIntent();

        //非法 intent , 退出后续执行
        if (getWebHelper().isInvalid(webIntent)) {
            ToastUtil.show(this, "");
            finish();
            return;
        }

        bindViews();

        setupToolbar();

        setupContent();

        setupWebView();
    }

    public final void setupWebView() {
        webView.addJavascriptInterface(new ThirdJsInterface(this, webView), "android");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            openDownload(url, userAgent, contentDisposition, mimeType, contentLength);
        });
    }

    private void openDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(this.getContext().getPackageManager()) != null) {
            this.getContext().startActivity(intent);
        }
    }

    public final void setupToolbar() {
        toolbar.setTitle(getWebHelper().getTitle(webIntent));
        toolbar.showCloseButton();
        toolbar.setOnBackClickListener(() -> goBackOrFinish());
        toolbar.setOnCloseClickListener(this::finish);
    }

    public final void bindViews() {
        toolbar = ViewUtil.findView(this, R.id.activity_third_web_toolbar);
        webView = ViewUtil.findView(this, R.id.activity_web_container);
        progressBar = ViewUtil.findView(this, R.id.activity_web_progress);

        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void setupContent() {
        setupWebClients();
        getWebHelper().init(this, webView);
        handleUrl(getWebHelper().getUrl(webIntent));
    }

    public final void setupWebClients() {
        webView.setWebViewClient(new ThirdWebViewClient(this));
        webView.setWebChromeClient(new ThirdWebChromeClient(this));
    }

    public final boolean handleUrl(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            webView.loadUrl(url);
            return false;
        }

        // Otherwise allow the OS to handle it
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void loadWebIntent() {
        webIntent =getIntent().getParcelableExtra("evletro.sdk.web_intent");
    }

    public final Context getContext() {
        return this;
    }

    public final ThirdWebHelper getWebHelper() {
        if (webHelper == null) {
            webHelper = new ThirdWebHelper();
        }
        return webHelper;
    }

    public final boolean isSdCardMounted() {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mounted) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
            clearUploadCallbacks();
        }
        return mounted;
    }

    public final void onShowCamera() {
        if (!isSdCardMounted()) {
            return;
        }

        String[] needPermissions = { Manifest.permission.CAMERA };
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, prepareCameraUri());
            startActivityForResult(intent, 1);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_text_camera), 1, needPermissions);
        }
    }

    public final Uri prepareCameraUri() {
        cameraFile = FileUtil.createFile(getApplicationContext(), "temp_img", System.currentTimeMillis() + ".png");

        if (cameraFile == null) {
            return null;
        }
        if (!cameraFile.getParentFile().exists()) {
            cameraFile.getParentFile().mkdirs();
        }
        if (cameraFile != null) {
            cameraUri = MediaUtil.getUri(this, cameraFile);
        }
        return cameraUri;
    }

    public final void openGallery() {
        if (!isSdCardMounted())
            return;

        cameraFile = FileUtil.createFile(getApplicationContext(), "temp_img", System.currentTimeMillis() + ".jpg");
        MediaUtil.openGallery(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onShowCamera();
            } else {
                clearUploadCallbacks();
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_OK) {
            clearUploadCallbacks();
            return;
        }
        switch (requestCode) {
            case 1://拍照
                break;
            case 1002://选择系统图库
                cameraFile = MediaUtil.getFile(this, intent.getData());
                break;
            default:
                return;
        }
        onFileChosen(cameraFile);
    }

    public final void onFileChosen(File file) {
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filePathCallback == null)
                    return;
                filePathCallback.onReceiveValue(new Uri[] { MediaUtil.getUri(this, file) });
                filePathCallback = null;
            } else {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(Uri.fromFile(file));
                uploadMessage = null;
            }
        } else {
            clearUploadCallbacks();
        }
    }

    /**
     * 回传 null，结束 WebView 当前的文件选择请求
     */
    public final void clearUploadCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null){
            downloadReceiver.unregister(this);
        }

        getWebHelper().destroy(webView);

        progressBar = null;
        super.onDestroy();
    }

    public final void showPickerDialog() {
        String[] types = new String[] { "", "从相册中选择" };
        new AlertDialog.Builder(this)
                .setOnCancelListener(this::onDialogCancel)
                .setItems(types, this::onPickerChoice)
                .show();
    }

    private void onDialogCancel(DialogInterface dialog) {
        clearUploadCallbacks();
    }

    private void onPickerChoice(DialogInterface dialog, int which) {
        switch (which) {
            case 0://选择相机
                onShowCamera();
                break;
            case 1://选择相册
                openGallery();
                break;
        }
    }

    public static boolean handleUrlOf(ThirdWebActivity self, String url) {
        return self.handleUrl(url);
    }

    public static WebView getWebView(ThirdWebActivity self) {
        return self.webView;
    }

    public static ProgressBar getProgressBar(ThirdWebActivity self) {
        return self.progressBar;
    }

    public static ValueCallback getFilePathCallbackOf(ThirdWebActivity self) {
        return self.filePathCallback;
    }

    public static ValueCallback setFilePathCallback(ThirdWebActivity self, ValueCallback callback) {
        self.filePathCallback = callback;
        return callback;
    }

    public static void showPickerDialogOf(ThirdWebActivity self) {
        self.showPickerDialog();
    }

    public static void clearUploadsOf(ThirdWebActivity self) {
        self.clearUploadCallbacks();
    }
}
