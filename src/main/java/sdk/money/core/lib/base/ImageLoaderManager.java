package sdk.money.core.lib.base;

import cn.net.evletro.nxmoney.INxMoneyImageLoader;

/**
 * 持有宿主传入的图片加载器
 */
public class ImageLoaderManager {
    public static ImageLoaderManager mInstance;

    public INxMoneyImageLoader imageLoader;

    public static synchronized ImageLoaderManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderManager();
        }
        return mInstance;
    }

    public void setImageLoader(INxMoneyImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
