/*
 * getInstance creates one shared instance on its first call, without locking. init, login, logout
 * and pay answer at once through the listener stored by setSDKListener, so it must be set before
 * them; initAD and exitGame answer through the listener they are passed. Apart from the two
 * setters, the remaining methods only log or return fixed values.
 */
package com.a.q.aq;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.a.q.aq.domain.AQInitResult;
import com.a.q.aq.domain.AQLoginResult;
import com.a.q.aq.domain.AQPayParams;
import com.a.q.aq.domain.ReloInfoData;
import com.a.q.aq.interfaces.IACdAQSDKListener;
import com.a.q.aq.interfaces.IAQSDKListener;
import com.a.q.aq.interfaces.ICurrencyListener;
import com.a.q.aq.interfaces.IExitListener;
import com.a.q.aq.interfaces.IWebActivitiesListener;
import com.a.q.aq.utils.AQLogUtil;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the publisher's channel SDK entry point (sign-in, billing, ads), which is not
 * served. It signs in a guest, answers every payment unpaid, has no ads, and logs the calls it
 * only receives. Its settings are the constants below.
 */
public class GameClientApi {
    private static final String TAG = "GameClientApi";
    public static final int CHANNEL_ID = 1;
    public static final String GAME_ID = "1";
    public static final String GUEST_NAME = "guest";
    private static GameClientApi instance;
    private IAQSDKListener sdkListener;
    private ICurrencyListener currencyListener;

    protected GameClientApi() {
    }

    public static GameClientApi getInstance() {
        if (instance == null) {
            instance = new GameClientApi();
        }
        return instance;
    }

    public void setSDKListener(IAQSDKListener listener) {
        sdkListener = listener;
    }

    public void setCurrencyListener(ICurrencyListener listener) {
        currencyListener = listener;
    }

    public void init(Activity activity) {
        AQLogUtil.iT(TAG, "init " + activity.getClass().getName());
        sdkListener.onInitResult(new AQInitResult());
    }

    /**
     * Signs in a guest with a uid and token made for this sign-in.
     */
    public void login() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        AQLogUtil.iT(TAG, "login guest " + uid);
        // The uid is a random UUID without dashes, 32 hex characters; the token is a second,
        // separate UUID kept with its dashes.
        sdkListener.onLoginResult(new AQLoginResult(uid, UUID.randomUUID().toString(), GAME_ID, String.valueOf(CHANNEL_ID), GUEST_NAME));
    }

    public void logout() {
        AQLogUtil.iT(TAG, "logout");
        sdkListener.onLogout();
    }

    /**
     * Billing is not rebuilt: every payment is answered unpaid.
     */
    public void pay(AQPayParams params) {
        AQLogUtil.iT(TAG, "pay productId=" + params.getProductId() + " productName=" + params.getProductName() + " price=" + params.getPrice()
                + " currency=" + params.getCurrency() + " extension=" + params.getExtension() + " notifyUrl=" + params.getPayNotifyUrl());
        sdkListener.onResult(11, "unpaid: no billing service");
    }

    public void initAD(Activity activity, int type, IACdAQSDKListener listener) {
        AQLogUtil.iT(TAG, "initAD type=" + type);
        listener.onLoadFail(type, "no ad", "");
    }

    public boolean isADReady(Activity activity, int type) {
        return false;
    }

    public void showAD(Activity activity) {
        AQLogUtil.iT(TAG, "showAD");
    }

    /**
     * Has no exit dialog of its own, so the game shows its own.
     */
    public void exitGame(IExitListener listener) {
        AQLogUtil.iT(TAG, "exitGame");
        listener.showExit();
    }

    public void release() {
        AQLogUtil.iT(TAG, "release");
    }

    public int getChannelId() {
        return CHANNEL_ID;
    }

    public boolean isSupportlogout() {
        return true;
    }

    public boolean isSupportAccountCenter() {
        return true;
    }

    public int supportShare() {
        return 0;
    }

    public int supportAcd() {
        return 1;
    }

    public boolean supportBind() {
        return false;
    }

    public void showAccountCenter(Activity activity) {
        AQLogUtil.iT(TAG, "showAccountCenter");
    }

    public void showWebActivities(Activity activity, String accountId, String payParams, String aplId, String modelId, IWebActivitiesListener listener) {
        AQLogUtil.iT(TAG, "showWebActivities accountId=" + accountId + " payParams=" + payParams + " aplId=" + aplId + " modelId=" + modelId);
    }

    public void setEvent(int type, String eventName, ReloInfoData role) {
        AQLogUtil.iT(TAG, "setEvent type=" + type + " eventName=" + eventName + " roleID=" + role.getRoleID() + " serverID=" + role.getServerID());
    }

    public void onCreate() {
        AQLogUtil.iT(TAG, "onCreate");
    }

    public void onStart() {
        AQLogUtil.iT(TAG, "onStart");
    }

    public void onRestart() {
        AQLogUtil.iT(TAG, "onRestart");
    }

    public void onResume() {
        AQLogUtil.iT(TAG, "onResume");
    }

    public void onPause() {
        AQLogUtil.iT(TAG, "onPause");
    }

    public void onStop() {
        AQLogUtil.iT(TAG, "onStop");
    }

    public void onDestroy() {
        AQLogUtil.iT(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        AQLogUtil.iT(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AQLogUtil.iT(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        AQLogUtil.iT(TAG, "onConfigurationChanged " + newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AQLogUtil.iT(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
