package sdk.money.core.lib.module.web.third;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.net.evletro.nxmoney.module.web.third.ThirdWebActivity;

/**
 * 进度条与网页的文件选择
 */
public class ThirdWebChromeClient extends WebChromeClient {
    public ThirdWebActivity activity;

    public ThirdWebChromeClient(ThirdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = ThirdWebActivity.getProgressBar(activity);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * 上一次未回传的选择先回传 null，再保存本次回调并弹出选择框
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ThirdWebActivity.clearUploadsOf(activity);
        ThirdWebActivity.setFilePathCallback(activity, filePathCallback);
        ThirdWebActivity.showPickerDialogOf(activity);
        return true;
    }
}
