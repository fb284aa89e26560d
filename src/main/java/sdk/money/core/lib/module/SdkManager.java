package sdk.money.core.lib.module;

import android.app.Application;
import android.net.Uri;

import cn.net.evletro.nxmoney.NxMoneySDKConfig;
import cn.net.evletro.nxmoney.R;

/**
 * 保存 SDK 初始化得到的 application 与配置
 */
public class SdkManager {
    public static SdkManager mInstance;

    public Application application;
    public NxMoneySDKConfig config;
    public String oaid = "";

    public static synchronized SdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new SdkManager();
        }
        return mInstance;
    }

    public void init(Application application, NxMoneySDKConfig config) {
        this.application = application;
        this.config = config;
    }

    public boolean isInitialized() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * 任务中心首页：nx_money_home_url 加上 appId、cuid、oaid
     */
    public String getHomeUrl() {
        return Uri.parse(application.getString(R.string.nx_money_home_url)).buildUpon()
                .appendQueryParameter("appId", config.getAppId())
                .appendQueryParameter("cuid", config.getCuid())
                .appendQueryParameter("oaid", oaid)
                .build().toString();
    }
}
