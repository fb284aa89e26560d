/*
 * A BridgeWebView that applies one fixed set of WebSettings from every constructor. These turn on
 * JavaScript and DOM storage, an app cache in the app's cache directory, file access,
 * wide-viewport overview layout, zoom, form saving and database storage, with UTF-8 as the default
 * encoding.
 */
package cn.net.evletro.nxmoney.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class CustomBridgeView extends BridgeWebView {

  public CustomBridgeView(Context context) {
    super(context);
    init(context);
  }

  public CustomBridgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CustomBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public final void init(Context context) {
    configureSettings(context);
  }
  public final void configureSettings(Context context) {
    WebSettings webSettings = getSettings();
    webSettings.setJavaScriptEnabled(true);// 设置js可用
    webSettings.setDomStorageEnabled(true);
    // Keeps the platform user agent and appends a marker, so pages can tell they are running
    // inside this view.
    webSettings.setUserAgentString(webSettings.getUserAgentString() + "; NxMoneySDK");
    // 启用app缓存
    webSettings.setAppCacheMaxSize(128 * 1024 * 1024); // 缓存最多128M
    webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
    webSettings.setAppCacheEnabled(true);
    // With LOAD_DEFAULT, cached resources are used while the HTTP headers allow it, and the
    // network is used otherwise.
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 WebView的缓存模式 -1 为默认，

    webSettings.setAllowFileAccess(true);
    webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 网页内容的字体大小
    webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSaveFormData(true);//支持保存表单数据
    webSettings.setSupportZoom(true);//支持缩放
    webSettings.setDatabaseEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");
  }

}
