/*
 * Writes a debug-level message to Logcat under the given tag.
 */
package com.melsaro.soundapp.helper;

import android.util.Log;

public class AppLog {

    public static void showLog(String tag, String message) {
        Log.d(tag, message);
    }
}
