package sdk.money.core.lib.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * dir/name 位于外部缓存目录，没有则位于内部缓存目录；两者都没有返回 null
     */
    public static File createFile(Context context, String dir, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        if (root == null) {
            return null;
        }
        return new File(new File(root, dir), name);
    }
}
