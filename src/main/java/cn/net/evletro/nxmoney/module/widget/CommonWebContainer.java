/*
 * Hosts a bridge-enabled WebView with a toolbar and a progress bar. A ViewFlipper switches between
 * the page content (child 0) and an error page (child 1). Every constructor calls init. init
 * inflates the layout, wires the toolbar to the back and close logic, installs a progress chrome
 * client, and picks content or error page from the current network state. The JS bridge is not
 * built during construction, so the owner must call initJsBridge or attachActivity afterwards.
 * Back presses walk the WebView history before handing off to the owner's OnBackCallBack, and
 * release tears the WebView down.
 */
package cn.net.evletro.nxmoney.module.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import sdk.core.common.base.web.bridge.js.WebBridgeHelper;
import sdk.core.common.base.web.chrome.ProgressChromeClient;
import sdk.core.common.base.util.LogUtil;
import sdk.core.common.base.util.NetworkUtil;
import sdk.core.common.base.util.ViewUtil;

import cn.net.evletro.nxmoney.R;

public class CommonWebContainer extends ConstraintLayout {

  /**
   * Only looked up when a network check finds no connection, so it stays null until the first
   * offline check.
   */
  public DefaultErrorPage errorPage;
  public CustomBridgeView webView;
  public DefaultToolbar toolbar;
  public WebBridgeHelper jsBridge;
  public ProgressBar progressBar;
  public ViewFlipper contentFlipper;
  public OnBackCallBack backCallBack;
  /**
   * Only written through setWebReady and only read through isWebReady; nothing else in this class
   * uses it.
   */
  public boolean webReady;

  public CommonWebContainer(Context context) {
    super(context);
    init(context);
  }

  public CommonWebContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CommonWebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  /**
   * Back first walks the WebView history. Only when there is no history left does it hand closing
   * to the owner through OnBackCallBack. Back is always handled here, so this returns true.
   */
  public boolean goBackOrFinish(){
    if (webView.canGoBack()){
      webView.goBack();
    }else {
      notifyBackCallBack();
    }
    return true;
  }

  /**
   * Detaches the WebView from the flipper before stopping and destroying it, and any exception
   * from destroy is swallowed. Afterwards isBridgeReady returns false because jsBridge is null,
   * while the webView field keeps its reference.
   */
  public void release() {
    if (webView != null) {
      contentFlipper.removeView(webView);
      webView.stopLoading();
      webView.getSettings().setJavaScriptEnabled(false);
      webView.clearHistory();
      webView.removeAllViews();
      try {
        webView.destroy();
      } catch (Throwable ex) {
      }
    }
    progressBar = null;
    jsBridge = null;
  }

  /**
   * Each offline call looks up the error page again and resets its listener and text. setErrorDesc
   * checks the network once more, so if the connection returns in between, the server-error image
   * shows with the load-failed text.
   */
  public final void refreshNetworkState(Context context) {
    if (NetworkUtil.isNetworkAvailable(context)) {
      showContent();
    } else {
      showErrorPage();
      errorPage = ViewUtil.findView(this, R.id.activity_web_error_page);
      errorPage.setOnReloadListener(view -> reloadPage(view))
          .setErrorDesc(context.getString(R.string.common_load_failed));
    }
  }

  /**
   * History and cache are cleared first, so the retry does not come from cache. The network is then
   * checked again, to show the content or the error page. The view argument is not used.
   */
  private void reloadPage(View view) {
    webView.clearHistory();
    webView.clearCache(true);
    webView.reload();
    refreshNetworkState(getContext());
  }

  /**
   * A null activity leaves jsBridge as it was, so isBridgeReady stays false if no bridge was built
   * before. The helper wraps the current webView, so call this only after init.
   */
  public final void initJsBridge(FragmentActivity activity) {
    if (activity == null) {
      return;
    }
    jsBridge = new WebBridgeHelper(webView, activity);
    jsBridge.init();
  }

  /**
   * A null or empty URL loads nothing and instead re-runs the network check to show the content or
   * the error page. A URL with a null webView is dropped silently.
   */
  public void loadUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      if (webView != null) {
        webView.loadUrl(url);
      }
    } else {
      refreshNetworkState(getContext());
    }
  }

  /**
   * Without a callback, reaching the root of the history or pressing close only logs a debug line,
   * and the container stays open.
   */
  public final void notifyBackCallBack(){
    if (backCallBack != null){
      backCallBack.onBack();
    }else {
      LogUtil.d("CommonWebContainer", "you need implements OnBackCallBack to finish webview contanier by setOnBackCallBack()!");
    }
  }

  /**
   * Back goes through goBackOrFinish, so it walks the history first. Close skips the history and
   * calls the owner's callback directly. The title starts as a fixed string resource that setTitle
   * can replace.
   */
  public final void initToolbar(Context context) {
    toolbar = ViewUtil.findView(this, R.id.activity_ad_web_toolbar);
    toolbar.setTitle(context.getString(R.string.Task_center_title));
    toolbar.showBackButton();
    toolbar.setOnBackClickListener(() -> {
          goBackOrFinish();
        }
    );
    toolbar.setOnCloseClickListener(() -> {
      notifyBackCallBack();
    });
  }

  /**
   * The order matters: the views must be found before the toolbar and chrome client are wired, and
   * refreshNetworkState comes last because it switches contentFlipper.
   */
  public final void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_common_web_container, this, true);
    webView = ViewUtil.findView(view, R.id.activity_web_container);
    progressBar = ViewUtil.findView(view, R.id.activity_web_progress);
    contentFlipper = ViewUtil.findView(view, R.id.vf_content);
    initToolbar(context);
    initWebChromeClient(context);
    refreshNetworkState(context);
  }

  /**
   * True only after initJsBridge has built a helper that reports itself ready.
   */
  public boolean isBridgeReady(){
    return jsBridge != null && jsBridge.isReady();
  }

  public final void showErrorPage() {
    // Index 1 relies on the error page being the second child of vf_content in the layout.
    contentFlipper.setDisplayedChild(1);
  }

  public final void initWebChromeClient(Context context) {
    webView.setWebChromeClient(new ProgressChromeClient(this, context));
  }

  public final void showContent() {
    // Index 0 relies on the WebView area being the first child of vf_content.
    contentFlipper.setDisplayedChild(0);
  }

  @Nullable
  public WebBridgeHelper getJsBridge() {
    return jsBridge;
  }

  @Nullable
  public CustomBridgeView getWebView() {
    return webView;
  }

  public void setOnBackCallBack(OnBackCallBack callBack){
    this.backCallBack = callBack;
  }

  /**
   * A null or empty title, or a missing toolbar, leaves the current title unchanged.
   */
  public void setTitle(String title){
    if (toolbar != null && !TextUtils.isEmpty(title)){
      toolbar.setTitle(title);
    }
  }

  public interface OnBackCallBack{
    void onBack();
  }

  /**
   * Returns the value it stored, so it can be used inside an expression.
   */
  public static boolean setWebReady(CommonWebContainer commonWebContainer, boolean webReady) {
    commonWebContainer.webReady = webReady;
    return webReady;
  }

  public static ProgressBar getProgressBar(CommonWebContainer commonWebContainer) {
    return commonWebContainer.progressBar;
  }

  public static boolean isWebReady(CommonWebContainer commonWebContainer) {
    return commonWebContainer.webReady;
  }

  public static CustomBridgeView getWebViewOf(CommonWebContainer commonWebContainer) {
    return commonWebContainer.webView;
  }

  /**
   * Same as initJsBridge, so a null activity does nothing.
   */
  public static void attachActivity(CommonWebContainer commonWebContainer, FragmentActivity activity) {
    commonWebContainer.initJsBridge(activity);
  }
}
