/*
 * Launches the app as Android does and checks that HLApplication and HLActivity run, that
 * HLActivity keeps itself as instance and gives GameClientApi both listeners, and that each
 * activity event reaches GameClientApi in order. GameClientApi logs each forwarded call under its
 * tag, and that log order is what the test compares.
 */
package com.hl.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.a.q.aq.GameClientApi;
import com.a.q.aq.interfaces.IAQSDKListener;
import com.a.q.aq.interfaces.ICurrencyListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HLActivityTest {
    private UnityGame game;

    @Before
    public void setUp() {
        game = new UnityGame();
    }

    @After
    public void tearDown() {
        game.quit();
    }

    @Test
    public void launcherStartsTheGameAndForwardsItsLifecycle() throws Exception {
        ActivityController<? extends Activity> controller = UnityGame.launch();
        Activity activity = controller.get();
        assertEquals(HLApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(HLActivity.class, activity.getClass());
        assertSame(activity, HLActivity.instance);
        assertTrue(ReflectionHelpers.getField(GameClientApi.getInstance(), "sdkListener") instanceof IAQSDKListener);
        assertTrue(ReflectionHelpers.getField(GameClientApi.getInstance(), "currencyListener") instanceof ICurrencyListener);

        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A config change and a new intent, then a pause-to-resume cycle and teardown, so onStart,
        // onResume, onPause and onStop each show up twice.
        controller.configurationChange(landscape).newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();

        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameClientApi")) {
            // Keeps the first word only, since the messages carry the call's arguments after it.
            got.add(item.msg.split(" ")[0]);
        }
        // init is logged before onCreate, and onRestart comes ahead of the second onStart.
        assertEquals(List.of("init", "onCreate", "onStart", "onResume", "onActivityResult", "onRequestPermissionsResult",
                "onConfigurationChanged", "onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), got);
    }
}
