package sdk.money.core.lib.module.web.third;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 以 "android" 注入第三方网页
 */
public class ThirdJsInterface {
    public Activity activity;
    public WebView webView;

    public ThirdJsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
