/*
 * Writes error messages to the Android log under one fixed tag.
 */
package hx.data.Util;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("hx.data", msg);
    }
}
