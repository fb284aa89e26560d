package sdk.money.core.lib.module.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import sdk.money.core.lib.module.SdkManager;
import sdk.money.core.lib.module.web.data.intent.WebIntent;

import cn.net.evletro.nxmoney.module.NxMoneyActivity;
import cn.net.evletro.nxmoney.module.web.third.ThirdWebActivity;

/**
 * 链接分发：TARGET_SDK 在任务中心打开，TARGET_THIRD 在第三方网页打开
 */
public class UrlRouter {
    public static final String TARGET_SDK = "nxmoney";
    public static final String TARGET_THIRD = "third";

    public static UrlRouter mInstance;

    public static synchronized UrlRouter getInstance() {
        if (mInstance == null) {
            mInstance = new UrlRouter();
        }
        return mInstance;
    }

    public boolean handle(String target, String url) {
        if (!SdkManager.getInstance().isInitialized() || TextUtils.isEmpty(url)) {
            return false;
        }
        Context context = SdkManager.getInstance().getApplication();
        Intent intent;
        if (TARGET_SDK.equals(target)) {
            intent = new Intent(context, NxMoneyActivity.class).putExtra("evletro.sdk.web_link", url);
        } else if (TARGET_THIRD.equals(target)) {
            intent = new Intent(context, ThirdWebActivity.class).putExtra("evletro.sdk.web_intent", new WebIntent(url, null));
        } else {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
