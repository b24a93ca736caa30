/*
 * Unity player activity that passes Android lifecycle, activity-result, permission-result,
 * new-intent and configuration callbacks on to the GameClientApi singleton. Each override lets the
 * superclass handle the event first, then forwards the same arguments unchanged. onCreate also
 * publishes the activity through a static field, applies full-screen window settings, enables
 * logging and initialises the channel SDK before GameClientApi gets its own create call.
 */
package com.hl.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.a.q.aq.GameClientApi;
import com.hl.utils.FullScreenUtils;
import com.hl.utils.HLLog;
import com.unity3d.player.UnityPlayerActivity;

public class HLActivity extends UnityPlayerActivity {


    /**
     * Set in onCreate to the activity just created, so other code can reach it statically; null
     * until the first onCreate.
     */
    public static Activity instance;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass first, then GameClientApi; every override below keeps this order so the Unity
        // player sees each event before the SDK layer.
        super.onActivityResult(requestCode, resultCode, data);
        GameClientApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameClientApi.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        // 初始化全面屏
        FullScreenUtils.showRealFullScreen(this);

        // HLLog prints nothing until init sets its debug flag, so logging calls made before this
        // line produce no output.
        HLLog.init(this);


        // 游戏生命周期接入
        ChannelSdk.getInstance().doInitSdk(this);
        // Runs after the channel SDK has been given this activity, so GameClientApi's create hook
        // comes last in startup.
        GameClientApi.getInstance().onCreate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameClientApi.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameClientApi.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameClientApi.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameClientApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameClientApi.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameClientApi.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameClientApi.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameClientApi.getInstance().onStop();
    }


}
