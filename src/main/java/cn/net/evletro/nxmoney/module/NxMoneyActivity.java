package cn.net.evletro.nxmoney.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import sdk.money.core.lib.base.BaseActivity;
import sdk.money.core.lib.module.SdkManager;
import sdk.money.core.lib.module.task.tracker.page.PageTracker;
import sdk.money.core.lib.util.StatusBarUtil;
import sdk.core.common.base.util.ViewUtil;

import cn.net.evletro.nxmoney.R;
import cn.net.evletro.nxmoney.module.widget.CommonWebContainer;

public class NxMoneyActivity extends BaseActivity {
    public CommonWebContainer webContainer;

    public String title;
    public String link;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        webContainer = ViewUtil.findView(this, R.id.common_container);
        webContainer.setOnBackCallBack(this::finish);
        webContainer.initJsBridge(this);

        readIntentExtras();

        PageTracker.attach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_bridge;
    }

    @Override
    public void initData() {
        if (webContainer.getWebView() != null){
            webContainer.loadUrl(TextUtils.isEmpty(link) ? SdkManager.getInstance().getHomeUrl() : link);
            webContainer.setTitle(title);
        }
    }

    public final void readIntentExtras(){
        if (getIntent() != null){
            title = getIntent().getStringExtra("evletro.sdk.web_title");
            link = getIntent().getStringExtra("evletro.sdk.web_link");
        }
    }

    @Override
    public void onBackPressed() {
        if (webContainer != null && webContainer.goBackOrFinish()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webContainer.getWebView() != null && webContainer.getWebView().canGoBack()) {
            webContainer.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (webContainer != null && webContainer.getJsBridge() != null){
            webContainer.getJsBridge().resume();
        }
        PageTracker.getInstance().resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        PageTracker.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webContainer != null){
            webContainer.release();
        }
        if (webContainer != null && webContainer.getJsBridge() != null){
            webContainer.getJsBridge().destroy();
        }
        super.onDestroy();
    }
}
