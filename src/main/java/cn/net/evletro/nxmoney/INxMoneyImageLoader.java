package cn.net.evletro.nxmoney;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载约定
 */
public interface INxMoneyImageLoader {

    void load(Context context, String url, ImageView imageView, int defaultDrawable);

    void load(Context context, String url, ImageView imageView, int defaultDrawable, boolean isCircle);
}
