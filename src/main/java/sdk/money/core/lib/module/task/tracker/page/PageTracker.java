package sdk.money.core.lib.module.task.tracker.page;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 记录当前页面累计展示的时长
 */
public class PageTracker {
    public static PageTracker mInstance;

    public Activity page;
    public long resumeTime;
    public long shownTime;

    public static synchronized PageTracker getInstance() {
        if (mInstance == null) {
            mInstance = new PageTracker();
        }
        return mInstance;
    }

    public static void attach(Activity page) {
        PageTracker tracker = getInstance();
        tracker.page = page;
        tracker.shownTime = 0;
    }

    public void resume() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    public void pause() {
        shownTime += SystemClock.elapsedRealtime() - resumeTime;
    }
}
