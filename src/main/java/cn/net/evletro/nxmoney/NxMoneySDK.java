package cn.net.evletro.nxmoney;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import sdk.money.core.lib.base.ImageLoaderManager;
import sdk.money.core.lib.module.SdkManager;
import sdk.money.core.lib.module.route.UrlRouter;
import sdk.core.common.base.util.LogUtil;

import cn.net.evletro.nxmoney.module.NxMoneyActivity;

/**
 * SDK 入口
 */
public class NxMoneySDK {
    public static NxMoneySDK mInstance;

    public static synchronized NxMoneySDK getInstance(){
        if (mInstance == null){
            mInstance = new NxMoneySDK();
        }
        return mInstance;
    }

    public void init(Application application, NxMoneySDKConfig nxMoneySDKConfig, INxMoneyImageLoader imageLoader) {
        LogUtil.setDebug(false);

        if (application == null) {
            throw new NullPointerException("Params application can not be empty, Please check!");
        }

        if (nxMoneySDKConfig == null) {
            throw new NullPointerException("Params nxMoneySDKConfig can not be empty, Please check!");
        }

        if (imageLoader != null){
            ImageLoaderManager.getInstance().setImageLoader(imageLoader);
        }

        SdkManager.getInstance().init(application, nxMoneySDKConfig);
    }

    public boolean isSDKInitialized() {
        return SdkManager.getInstance().isInitialized();
    }

    public boolean processedBySDK(String target, String url){
        return UrlRouter.getInstance().handle(target, url);
    }

    public void start(Context context){
        if (isSDKInitialized()){
            context.startActivity(new Intent(context, NxMoneyActivity.class));
        }
    }

    public void setOaid(String oaid) {
        SdkManager.getInstance().setOaid(oaid);
    }
}
