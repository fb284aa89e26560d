package sdk.core.common.base.web.bridge.js;

import android.support.v4.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 页面与原生之间的 JS 桥
 */
public class WebBridgeHelper {
    public BridgeWebView webView;
    public FragmentActivity activity;
    public boolean ready;

    public WebBridgeHelper(BridgeWebView webView, FragmentActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void init() {
        ready = webView != null;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 页面重新可见时通知网页
     */
    public void resume() {
        if (ready) {
            webView.send("onResume");
        }
    }

    public void destroy() {
        ready = false;
        webView = null;
        activity = null;
    }
}
