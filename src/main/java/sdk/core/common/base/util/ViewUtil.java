package sdk.core.common.base.util;

import android.app.Activity;
import android.view.View;

public class ViewUtil {

    public static <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    public static <T extends View> T findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
