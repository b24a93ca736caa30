/*
 * Builds a CPU description by taking the first /proc/cpuinfo line mentioning hardware, or the
 * ro.hardware.alter property if none is found, then appending "|" and Build.HARDWARE.
 */
package com.privolin.libqtzgame;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

public class AndroidDeviceHelper {
    /**
     * 获取手机CPU的型号名字
     * @return /proc/cpuinfo 中含 hardware 的行（找不到时取 ro.hardware.alter 属性），后接 "|" 和 Build.HARDWARE；出错时返回空字符串
     */
    public static  String TryGetCpuModel() {
        String sCpuModel = "";

        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String sLine;
            // The match ignores case; at end of file the line becomes "" so the getprop fallback
            // below runs.
            do {
                sLine = br.readLine();
                if (sLine == null) {
                    sLine = "";
                    break;
                }
            }while(sLine.toLowerCase().indexOf("hardware") == -1);
            br.close();
            sCpuModel = sLine;

            if (sCpuModel.isEmpty()) {
                Process mProcess = new ProcessBuilder().command("/system/bin/getprop", "ro.hardware.alter").redirectErrorStream(true).start();
                BufferedReader mReader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
                sCpuModel = mReader.readLine();
                mReader.close();
                mProcess.destroy();
            }

            // For example, "Hardware : X" with Build.HARDWARE "qcom" yields "Hardware : X|qcom".
            sCpuModel = sCpuModel + "|" + Build.HARDWARE;

        } catch (Exception e) {
            // An exception skips the suffix, so whatever was assigned so far is returned.
            Log.e("NinJa",e.toString());
        }
        return sCpuModel;
    }

}
