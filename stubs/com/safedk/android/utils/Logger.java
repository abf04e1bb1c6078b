// Stand-in for the SafeDK logger (part of an ad SDK, not rebuilt): writes the line to the log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
