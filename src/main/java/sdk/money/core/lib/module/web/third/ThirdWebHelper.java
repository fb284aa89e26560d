package sdk.money.core.lib.module.web.third;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import sdk.money.core.lib.module.web.data.intent.WebIntent;

/**
 * 第三方网页的 intent 读取与 WebView 设置
 */
public class ThirdWebHelper {

    public boolean isInvalid(WebIntent webIntent) {
        return webIntent == null || TextUtils.isEmpty(webIntent.url);
    }

    public String getTitle(WebIntent webIntent) {
        return webIntent.title;
    }

    public String getUrl(WebIntent webIntent) {
        return webIntent.url;
    }

    public void init(Context context, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public void destroy(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
