package sdk.money.core.lib.module.web.third;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.net.evletro.nxmoney.module.web.third.ThirdWebActivity;

/**
 * 链接交给 ThirdWebActivity 处理；页面加载完成后显示 WebView、隐藏进度条
 */
public class ThirdWebViewClient extends WebViewClient {
    public ThirdWebActivity activity;

    public ThirdWebViewClient(ThirdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ThirdWebActivity.handleUrlOf(activity, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        ProgressBar progressBar = ThirdWebActivity.getProgressBar(activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
