/*
 * Checks the full-screen setup HLActivity applies, the notch detection, the status bar height
 * fallback and RomUtils' property reads. FullScreenUtils keeps isNotch and notchHeight as statics,
 * so setUp resets them before each test. One test lowers Build.VERSION.SDK_INT, which tearDown
 * restores from the value saved when the test object was built.
 */
package com.hl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.hl.sdklibrary.HLActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FullScreenUtilsTest {
    /**
     * Read when the test object is built, before any test overrides it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FullScreenUtils.class, "isNotch", false);
        ReflectionHelpers.setStaticField(FullScreenUtils.class, "notchHeight", 0);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void theGameStartsFullScreenAndFindsNoNotch() {
        Activity activity = Robolectric.buildActivity(HLActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        int windowFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // Both window flags must be set; the mask ignores any other flags.
        assertEquals(windowFlags, attributes.flags & windowFlags);
        // Content may draw into the cutout on the short edges.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(uiFlags, activity.getWindow().getDecorView().getSystemUiVisibility() & uiFlags);
        // The default test device has no notch, so the height stays 0.
        assertFalse(FullScreenUtils.isNotchScreen());
        assertEquals(0, FullScreenUtils.getNotchHeight());
    }

    @Test
    public void statusBarHeightFallsBackWhenTheResourceIsMissing() {
        final Context app = RuntimeEnvironment.getApplication();
        int height = FullScreenUtils.getStatusBarHeight(app);
        // The real status bar dimension is found and is positive.
        assertTrue(height > 0);
        final Resources resources = app.getResources();
        Context withoutResource = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String defType, String defPackage) {
                        // 0 means the resource was not found, which forces the fallback.
                        return 0;
                    }
                };
            }
        };
        // The fallback gives the same height as the real resource on this device.
        assertEquals(height, FullScreenUtils.getStatusBarHeight(withoutResource));
    }

    @Test
    public void vendorProbesFindTheNotchBeforeAndroidP() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Turns on the vendor feature flag that the probe checks.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // API 27 is below Android P, API 28, so the notch has to come from the vendor probe.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        FullScreenUtils.showRealFullScreen(activity);
        assertTrue(FullScreenUtils.isNotchScreen());
        // The notch height found this way is the status bar height.
        assertEquals(FullScreenUtils.getStatusBarHeight(activity), FullScreenUtils.getNotchHeight());
    }

    @Test
    public void romUtilsReadTheVendorProperties() {
        // Unset properties read as empty, so both are false.
        assertFalse(RomUtils.isEmui());
        assertFalse(RomUtils.isMiui());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0.0");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        // Any non-empty value makes them true.
        assertTrue(RomUtils.isEmui());
        assertTrue(RomUtils.isMiui());
    }
}
