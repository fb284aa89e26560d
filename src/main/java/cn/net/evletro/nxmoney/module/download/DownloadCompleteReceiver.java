package cn.net.evletro.nxmoney.module.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import sdk.money.core.lib.module.download.DownloadTaskManager;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public void register(Activity context) {
        if (context != null) {
            context.registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    public void unregister(Activity context) {
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadTaskManager.getInstance().onDownloadComplete(context, downloadId);
    }
}
