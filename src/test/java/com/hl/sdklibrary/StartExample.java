package com.hl.sdklibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Android launches the app, then the game's Unity scripts, on UnityMain,
 * register their listener, initialise the SDK and log in. Prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        final UnityGame game = new UnityGame();
        System.out.println("launched " + UnityGame.launch().get().getClass().getName());
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.setSdkListener(game.listener);
                AndroidSdkBridge.initSdk(1);
                AndroidSdkBridge.login();
            }
        });
        game.next();
        game.next();
        game.quit();
    }
}
