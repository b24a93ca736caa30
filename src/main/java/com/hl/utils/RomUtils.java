package com.hl.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM from the system properties it sets.
 */
public class RomUtils {

    private static final String TAG = "RomUtils";

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Reads an Android system property; empty when it is not set or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            HLLog.e(TAG, "read " + key + " failed: " + e.getMessage());
            return "";
        }
    }
}
