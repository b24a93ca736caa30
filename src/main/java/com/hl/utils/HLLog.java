/*
 * Gates Android logging behind one static debug switch. init turns it on when the app is built
 * debuggable or when an entry named hl exists in the app's files directory. Until init runs, and
 * whenever both checks are false, every method prints nothing. Each level has one form using the
 * default tag and one taking the caller's tag.
 */
package com.hl.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

public class HLLog {

    private static String TAG = "HLGame";

    private static boolean debug = false;

    public static void init(Context context) {
        boolean isDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        File file = new File(context.getFilesDir() + File.separator + "hl");
        boolean isDebug = file.exists(); // 文件存在,显示log
        // Each call to init recomputes the flag from both checks, so a later call can switch
        // logging off again.
        debug = isDebuggable | isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }


}
