/*
 * Puts an activity into edge-to-edge full-screen mode and records whether the display has a notch
 * and how tall it is. showRealFullScreen first runs notch detection, then sets window flags,
 * cutout handling and system UI visibility. On Android P and later detection reads DisplayCutout
 * after layout through a posted runnable, so the results arrive later; on O and O_MR1 it probes
 * vendor APIs by reflection, each probe writing the same static fields in turn. Below O no
 * detection runs and both values keep their defaults.
 */
package com.hl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FullScreenUtils {


    private static final String TAG = "FullScreenUtils";
    /**
     * Shared result, false until detection sets it; a probe that completes without throwing
     * replaces whatever an earlier probe stored.
     */
    private static volatile boolean isNotch = false;//判断是否刘海屏,经过此方法后有可能被真正设置为刘海屏
    /**
     * In pixels; stays 0 until a probe that reports a notch assigns it.
     */
    private static int notchHeight = 0;//刘海屏的高度

    public static int getNotchHeight(){
        return notchHeight;
    }

    /**
     * Returns pixels. Without the status_bar_height resource it falls back to the internal
     * resource, or 44 when that fails too.
     */
    public static int getStatusBarHeight(Context context){

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the framework has no such dimen, which skips the lookup and
        // leaves the size at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Reached when the resource is missing (0) or gives no size.
        if (statusBarHeight <= 0) {
            statusBarHeight = 44;
            try {
                // The internal dimen class holds the resource id as a static int field; it is read
                // reflectively, parsed from its string form and resolved to pixels.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                // Any failure on the reflective path, such as a missing class or field, keeps 44,
                // used as a raw pixel count with no density scaling.
                statusBarHeight = 44;
            }

        }
        return statusBarHeight;
    }

    /**
     * Picks the detection path by API level: the platform cutout API from P, vendor probes on O
     * and O_MR1, nothing below O.
     */
    private static void initFullScreenUtils(final Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            final View rootView = activity.getWindow().getDecorView();
            // Posting defers the read until the decor view is attached and laid out, when root
            // window insets are available; the result lands after showRealFullScreen has returned.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    //通过这个api可以拿到相关的信息
                    DisplayCutout cutout = rootView.getRootWindowInsets().getDisplayCutout();

                    String msg = "Current device is not CutoutScreen";
                    if(cutout != null && cutout.getBoundingRects().size() > 0){
                        isNotch = true;
                        int width=0,height=0;
                        // Landscape compares the left and right safe insets, portrait the top and
                        // bottom, and the larger becomes notchHeight; portrait with top 80 and
                        // bottom 0 gives 80.
                        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            width = cutout.getSafeInsetLeft();
                            height = cutout.getSafeInsetRight();
                        } else {
                            width = cutout.getSafeInsetTop();
                            height = cutout.getSafeInsetBottom();
                        }
                        notchHeight = Math.max(width,height);
                        msg = "Current device is CutoutScreen,notchHeight=" + notchHeight;
                    }
                    HLLog.i(TAG, msg);
                }
            });

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //其他系统，各厂商分别处理
            initHuaweiNotch(activity);//华为
            // All five probes run on every device; one whose vendor class or property is absent
            // throws or returns early without touching the results, while one that completes sets
            // isNotch afresh.
            initXiaomiNotch(activity);//小米
            initOppoNotch(activity);//OPPO
            initVivoNotch(activity);//VIVO
            initMeizuNotch(activity);//Meizu
        }
    }


    /**
     * Asks the vendor notch utility by reflection whether a notch exists and, if so, its size.
     */
    private static void initHuaweiNotch(Context appContext) {
        //判断华为刘海手机
        HLLog.i(TAG,"Call isHuaweiSupport");
        if (appContext == null) {
            HLLog.e(TAG, "appContext has not init");
            return;
        }

        try {
            ClassLoader cl = appContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // A null return would fail on unboxing, be caught below, and leave isNotch unchanged.
            isNotch = (Boolean) get.invoke(HwNotchSizeUtil);
            if (isNotch) {
                Method method = HwNotchSizeUtil.getMethod("getNotchSize");
                int[] notchSize = (int[]) method.invoke(HwNotchSizeUtil);
                // Only a two-element result is used, its index 1 taken as the height; any other
                // shape leaves notchHeight as it was.
                if (notchSize != null && notchSize.length == 2) {
                    notchHeight = notchSize[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a static boolean field of the Flyme config class; with a notch, notchHeight is taken
     * from getStatusBarHeight.
     */
    private static void initMeizuNotch(Context context) {
        HLLog.i(TAG,"Call isMeizuSuppor");
        try {

            Class FlymeFeature = Class.forName("flyme.config.FlymeFeature");
            Field IS_FRINGE_DEVICE = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            isNotch = (Boolean) IS_FRINGE_DEVICE.get(null);
            if (isNotch) {
                notchHeight = getStatusBarHeight(context);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Uses a package manager system feature; on other devices this returns false instead of
     * throwing, so it sets isNotch to false there.
     */
    private static void initOppoNotch(Context context) {
        HLLog.i(TAG,"Call isOppoSupport");
        try {
            isNotch = context.getPackageManager()
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism");

            if (isNotch) {
                notchHeight = getStatusBarHeight(context);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Calls the vendor isFeatureSupport method reflectively with the feature code given inline;
     * with a notch, notchHeight comes from getStatusBarHeight.
     */
    private static void initVivoNotch(Context context) {
        HLLog.i(TAG,"Call isVivoSupport");
        try {

            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            isNotch = (Boolean) method.invoke(FtFeature, 0x00000020);//0x00000020:是否有刘海
            if (isNotch) {
                notchHeight = getStatusBarHeight(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initXiaomiNotch(Context context) {
        HLLog.i(TAG,"Call isXiaoMiSupport");
        try {

            // System.getProperty reads JVM system properties; a null value ends the probe without
            // touching the results.
            String value = System.getProperty("ro.miui.notch");
            if (value == null) {
                return ;
            }
            // A non-numeric value throws NumberFormatException, caught below; only exactly 1 marks
            // a notch.
            int result = Integer.parseInt(value);
            if (result == 1) {
                isNotch = true;
                // A framework notch_height dimen is preferred; when its id is 0 the status bar
                // height is used.
                int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    notchHeight = context.getResources().getDimensionPixelSize(resourceId);
                } else {
                    notchHeight = getStatusBarHeight(context);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 经过initFullScreenUtils此方法后有可能被真正设置为刘海屏
     * @return 是否刘海屏
     */
    public static boolean isNotchScreen() {
        return isNotch;
    }


    /**
     * Wraps the window's current LayoutParams in the vendor extension class and adds the vendor
     * flag to it reflectively; any failure is only logged.
     */
    private static void showFullScreenInHuawei(Window window) {
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attrs = window.getAttributes();
        Class layoutParamsExCls;
        try {
            layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
            HLLog.e(TAG, "could not showFullScreenInHuawei :" + e.getMessage());
        }


    }

    /**
     * Calls the non-public Window.addExtraFlags method reflectively; where it does not exist
     * getMethod throws and only an info log is written.
     */
    private static void showFullScreenInXiaomi(Window window) {
        if (window == null) {
            return;
        }
        try {

            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            int extraFlags = 0x00000700;
            addExtraFlags.invoke(window, extraFlags); // 小米刘海全面屏设置


        } catch (Exception e) {
            HLLog.i(TAG, "addExtraFlags not found.");
        }

    }

    /**
     * 先调用 initFullScreenUtils, 再设置全屏显示
     * @param activity 目标Activity
     */
    public static void showRealFullScreen(Activity activity) {

        // Detection starts first; on P and later its results come later from the posted runnable,
        // so isNotchScreen called right after this may still return false.
        initFullScreenUtils(activity);

        final Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //刘海屏显示处理
        final View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            WindowManager.LayoutParams attributes = window.getAttributes();
            // SHORT_EDGES lets window content extend into cutout areas along the short edges of
            // the screen.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);


        } else {
            // Below P, vendor cutout flags are applied only for EMUI or MIUI as reported by
            // RomUtils; other ROMs get none.
            if (RomUtils.isEmui()) {
                // 华为刘海屏全面屏设置
                showFullScreenInHuawei(window);
            } else if (RomUtils.isMiui()) {
                showFullScreenInXiaomi(window);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar backgrounds must be drawn by the window for the status and navigation bar
            // colours to apply; both are then made transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // Existing visibility flags are kept and the stable, layout-behind and hide flags are ORed
        // in, so content lays out under the hidden status and navigation bars.
        int flags = decorView.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);

    }


}
