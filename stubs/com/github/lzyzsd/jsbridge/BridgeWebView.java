/*
 * Stand-in for com.github.lzyzsd:jsbridge's BridgeWebView, which no registry here serves. It is a
 * plain WebView with the constructors CustomBridgeView calls and the one call WebBridgeHelper makes:
 * send(data) hands the message to the page as JavaScript through loadUrl.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void send(String data) {
        loadUrl("javascript:window.WebViewJavascriptBridge && WebViewJavascriptBridge.onMessage("
                + JSONObject.quote(data) + ");");
    }
}
