package com.a.q.aq.utils;

import android.util.Log;

/**
 * Replacement for the channel SDK's log helper, which is not served.
 */
public class AQLogUtil {
    public static void iT(String tag, String msg) {
        Log.i(tag, msg);
    }
}
