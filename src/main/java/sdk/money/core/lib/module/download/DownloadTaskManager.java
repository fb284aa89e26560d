package sdk.money.core.lib.module.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成后交给系统打开（apk 即启动安装）
 */
public class DownloadTaskManager {
    public static DownloadTaskManager mInstance;

    public static synchronized DownloadTaskManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadTaskManager();
        }
        return mInstance;
    }

    public void onDownloadComplete(Context context, long downloadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(downloadId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
