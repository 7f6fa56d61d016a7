// Stand-in for the watch vendor's logger (outside code, not shipped with this project).
package com.mtk.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
