/*
 * Checks under Robolectric when HLLog prints: printed clears the shadow log, makes one call per
 * level and counts lines under tag t and HLGame, and output is expected only after init sees a
 * file named hl in the files dir or a debuggable app.
 */
package com.hl.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HLLogTest {
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(HLLog.class, "debug", false);
    }

    private int printed() {
        ShadowLog.clear();
        HLLog.d("t", "d");
        HLLog.e("t", "e");
        HLLog.i("i");
        HLLog.v("t", "v");
        return ShadowLog.getLogsForTag("t").size() + ShadowLog.getLogsForTag("HLGame").size();
    }

    @Test
    public void printsOnlyForADebuggableAppOrWithTheHlFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, printed());
        HLLog.init(context);
        assertEquals(0, printed());

        new File(context.getFilesDir(), "hl").createNewFile();
        // Creating the file is not enough by itself: the count stays 0 until init runs again and
        // sees it.
        assertEquals(0, printed());
        HLLog.init(context);
        assertEquals(4, printed());

        new File(context.getFilesDir(), "hl").delete();
        // With the file deleted, the debuggable flag alone is enough for the next init to turn
        // output on.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        HLLog.init(context);
        assertEquals(4, printed());
    }
}
