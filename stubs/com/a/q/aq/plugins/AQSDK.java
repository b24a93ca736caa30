package com.a.q.aq.plugins;

import com.a.q.aq.GameClientApi;

/**
 * Stand-in for the channel SDK's app settings, which are not served. It answers from the
 * GameClientApi stand-in's settings.
 */
public class AQSDK {
    private static AQSDK instance;

    public static AQSDK getInstance() {
        if (instance == null) {
            instance = new AQSDK();
        }
        return instance;
    }

    public String getAID() {
        return GameClientApi.GAME_ID;
    }

    public String getSDKAppID() {
        return GameClientApi.GAME_ID;
    }

    public String getSubSDKAppId() {
        return GameClientApi.GAME_ID;
    }

    public int getCurrChannel() {
        return GameClientApi.CHANNEL_ID;
    }
}
