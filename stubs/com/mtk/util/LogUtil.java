// Stand-in for the watch vendor's logging helper (outside code, not shipped with this project).
package com.mtk.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logFormat(String tag, String format, Object[] args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }
}
