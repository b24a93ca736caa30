package com.privolin.libqtzgame;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AndroidDeviceHelperTest {
    /**
     * This machine's /proc/cpuinfo decides the branch: its first line naming the hardware, or,
     * where it has none, the getprop fallback, which fails off Android and leaves "".
     */
    @Test
    public void cpuModelIsTheHardwareLineAndBuildHardware() throws Exception {
        String expected = "";
        for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
            if (line.toLowerCase().contains("hardware")) {
                expected = line + "|" + Build.HARDWARE;
                break;
            }
        }
        assertEquals(expected, AndroidDeviceHelper.TryGetCpuModel());
    }
}
