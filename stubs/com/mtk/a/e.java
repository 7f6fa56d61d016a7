// Stand-in for the watch vendor's short-named log class (outside code, not shipped with this project).
package com.mtk.a;

import android.util.Log;

public final class e {
    private e() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
