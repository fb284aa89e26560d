package sdk.core.common.base.web.chrome;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.net.evletro.nxmoney.module.widget.CommonWebContainer;

/**
 * 加载中显示进度，到 100 时隐藏进度条并标记网页就绪
 */
public class ProgressChromeClient extends WebChromeClient {
    public CommonWebContainer container;
    public Context context;

    public ProgressChromeClient(CommonWebContainer container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = CommonWebContainer.getProgressBar(container);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        if (newProgress >= 100) {
            CommonWebContainer.setWebReady(container, true);
        }
    }
}
