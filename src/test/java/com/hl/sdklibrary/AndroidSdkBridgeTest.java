/*
 * Exercises AndroidSdkBridge as the game uses it: each request runs on UnityGame's UnityMain
 * thread, and the TestChannel installed as GameClientApi's singleton records what reaches the
 * channel or raises channel events. Each SdkListener callback is read back as a "name[args] on
 * thread" string. Every test builds a fresh UnityGame, which clears the bridge's static state, and
 * most then call start, so launching, registering the listener and initSdk come in that order.
 * When no callback comes back, the lines logged under the GameClientApi tag show which channel
 * calls ran.
 */
package com.hl.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.a.q.aq.domain.AQInitResult;
import com.a.q.aq.domain.AQPayResult;
import com.a.q.aq.interfaces.IACdAQSDKListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each job as the game drives it: calls from UnityMain, through HLActivity's UI thread, ChannelSdk
 * and the channel, back to the game's listener on UnityMain.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSdkBridgeTest {
    private UnityGame game;
    private TestChannel channel;
    /**
     * Set by launch; the QQ group test reads the activities it starts.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        game = new UnityGame();
        // Must follow new UnityGame, whose constructor clears GameClientApi's singleton and would
        // remove the channel installed before it.
        channel = TestChannel.install();
    }

    @After
    public void tearDown() {
        // Ends the UnityMain looper thread so it does not outlive the test.
        game.quit();
    }

    /**
     * Launches the manifest's launcher activity, then registers the recording listener from
     * UnityMain, the thread the game calls from.
     */
    private void launch() throws Exception {
        activity = UnityGame.launch().get();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.setSdkListener(game.listener);
            }
        });
    }

    private void initSdk() throws Exception {
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.initSdk(1);
            }
        });
    }

    private void start() throws Exception {
        launch();
        initSdk();
        // initSdk must answer with an onSdkInit callback without arguments, delivered on
        // UnityMain.
        assertEquals("onSdkInit[] on UnityMain", game.next());
    }

    /**
     * The channel calls that ran, taken from the messages logged under the GameClientApi tag.
     */
    private List<String> channelLog() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameClientApi")) {
            got.add(item.msg);
        }
        return got;
    }

    @Test
    public void sdkInitComesOnceBothInitsHaveCome() throws Exception {
        start();

        // Starts over with a new game and channel: the constructor clears what the first start
        // left, and initAtOnce false stops the channel from reporting its own init.
        game.quit();
        game = new UnityGame();
        channel = TestChannel.install();
        channel.initAtOnce = false;
        launch();
        initSdk();
        // A failed channel init shows the "init failed" toast and sends the game nothing; only the
        // success that follows brings onSdkInit.
        channel.sdk().onResult(2, "no network");
        assertEquals("init failed", ShadowToast.getTextOfLatestToast());
        assertNull(game.next(300));
        channel.sdk().onInitResult(new AQInitResult());
        assertEquals("onSdkInit[] on UnityMain", game.next());
    }

    @Test
    public void requestsBeforeInitSdkAnswerNotInitOnTheCallersThread() throws Exception {
        launch();
        List<Object> answers = game.call(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                AndroidSdkBridge.login();
                return List.of(AndroidSdkBridge.checkFeatureSupport(1), AndroidSdkBridge.getCurrency(), AndroidSdkBridge.getSubChannelId());
            }
        });
        // The three queries answer 0, "" and "", and login plus the three queries give four
        // not-initialised errors. They are polled without waiting, so each must have been recorded
        // before game.call returned.
        assertEquals(List.of(0, "", ""), answers);
        for (int i = 0; i < 4; i++) {
            assertEquals("onError[0, SDK未初始化, null] on UnityMain", game.callbacks.poll());
        }
        assertNull(game.next(300));
    }

    @Test
    public void loginSendsTheChannelUserAndLogsInAgainOnCode5() throws Exception {
        start();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.login();
            }
        });
        // A login callback: true, a 32-character word, a 36-character string of word characters
        // and hyphens, and the channel user as JSON; brackets and braces are escaped for the
        // regex.
        String login = "onLogin\\[true, \\w{32}, [\\w-]{36}, \\{\"gameId\":\"1\",\"channel\":\"1\",\"userName\":\"guest\"\\}\\] on UnityMain";
        String first = game.next();
        assertTrue(first, first.matches(login));
        // Code 5 from the channel makes the bridge log in again, and the new login must differ
        // from the first, so resending the first answer fails.
        channel.sdk().onResult(5, "token expired");
        String again = game.next();
        assertTrue(again, again.matches(login) && !again.equals(first));
    }

    @Test
    public void logoutTellsWhoAsked() throws Exception {
        start();
        Runnable logout = new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.logout();
            }
        };
        game.run(logout);
        // A logout the game asks for answers onLogout with 1; a logout the channel starts itself
        // reaches the game as onEvent 1 with an empty second argument.
        assertEquals("onLogout[1] on UnityMain", game.next());
        channel.sdk().onLogout();
        assertEquals("onEvent[1, ] on UnityMain", game.next());
        // When the channel reports no logout support, the game's logout gets no callback at all.
        channel.supportsLogoutAndAccountCenter = false;
        game.run(logout);
        assertNull(game.next(300));
    }

    @Test
    public void payHandsTheOrderToTheChannel() throws Exception {
        start();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.pay("order-1", "gems60", "60 Gems", "a pile", 19.99f, "{\"callback_url\":\"https://pay.example/cb\"}");
            }
        });
        // The channel gets the price in hundredths: 19.99 becomes 1999, and 0.5 in the second pay
        // becomes 50.
        assertEquals(1999, channel.payParams.getPrice());
        // Currency is CNY while none has been reported; the order id goes into the extension and
        // the notify URL comes from callback_url in the last argument.
        assertEquals(List.of("CNY", "gems60", "60 Gems", "order-1", "https://pay.example/cb"), List.of(channel.payParams.getCurrency(),
                channel.payParams.getProductId(), channel.payParams.getProductName(), channel.payParams.getExtension(), channel.payParams.getPayNotifyUrl()));
        List<ShadowLog.LogItem> channelSdkLog = ShadowLog.getLogsForTag("AndroidSdk");
        // The pay does not complete here: the last line under the AndroidSdk tag reports code 11
        // and the game gets no callback.
        assertTrue(channelSdkLog.get(channelSdkLog.size() - 1).msg.startsWith("pay falied code  11"));
        assertNull(game.next(300));

        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.pay("order-2", "gems60", "60 Gems", "a pile", 0.5f, "not json");
            }
        });
        assertEquals(50, channel.payParams.getPrice());
        // Extra data that is not JSON leaves the notify URL empty, and the pay still reaches the
        // channel.
        assertEquals("", channel.payParams.getPayNotifyUrl());
        channel.sdk().onPayResult(new AQPayResult());
        // The channel's pay result is forwarded as success with an empty second argument.
        assertEquals("onPayResult[true, ] on UnityMain", game.next());
    }

    @Test
    public void currencyFromTheChannelReachesTheGameAndLaterPays() throws Exception {
        start();
        // Prices sent to the channel's currency listener are passed to the game unchanged as
        // onEvent 2.
        channel.currency().onCurrencySuccess(new JSONObject("{\"code\":\"USD\",\"gems60\":\"0.99\"}"));
        assertEquals("onEvent[2, {\"code\":\"USD\",\"gems60\":\"0.99\"}] on UnityMain", game.next());
        String currency = game.call(new Callable<String>() {
            @Override
            public String call() {
                AndroidSdkBridge.pay("order-3", "gems60", "60 Gems", "", 0.99f, "{}");
                return AndroidSdkBridge.getCurrency();
            }
        });
        // From then on getCurrency and each pay use the reported code instead of CNY.
        assertEquals("USD", currency);
        assertEquals("USD", channel.payParams.getCurrency());
    }

    @Test
    public void uploadUserInfoMapsTheRole() throws Exception {
        start();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.uploadUserInfo(2, "9", "ignored", "r-1", "Ann", "12", "{\"eventName\":\"levelUp\",\"serverId\":\"7\",\"serverName\":\"S7\",\"remainingSum\":40,\"power\":250}");
            }
        });
        // The channel gets the type with the eventName from the JSON.
        assertEquals("2 levelUp", channel.event);
        // serverID and serverName come from the JSON, not from the "9" and "ignored" arguments;
        // zoneId is "0", and remainingSum and power arrive as longs.
        assertEquals(List.of("r-1", "Ann", "12", "0", "7", "S7", 40L, 250L), List.of(role("roleID"), role("roleName"), role("roleLevel"),
                role("zoneId"), role("serverID"), role("serverName"), role("remainingSum"), role("power")));

        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.uploadUserInfo(3, "9", "S9", "r-1", "Ann", "13", "not json");
            }
        });
        // When the last argument is not JSON the event name is null and serverID stays unset,
        // while role level 13 from its own argument still gets through.
        assertEquals("3 null", channel.event);
        assertEquals("13", role("roleLevel"));
        assertNull(role("serverID"));
    }

    /** The stand-in keeps the role's fields without getters; the test reads them as the channel got them. */
    private Object role(String field) {
        return ReflectionHelpers.getField(channel.role, field);
    }

    @Test
    public void answersFeaturesAndIdsOnTheCallersThread() throws Exception {
        start();
        List<Object> answers = game.call(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                List<Object> answers = new ArrayList<>();
                for (int feature = 1; feature <= 8; feature++) {
                    answers.add(AndroidSdkBridge.checkFeatureSupport(feature));
                }
                answers.add(AndroidSdkBridge.getSubChannelId());
                answers.add(AndroidSdkBridge.getCurrency());
                AndroidSdkBridge.switchAccount();
                AndroidSdkBridge.bindUser();
                AndroidSdkBridge.realNameAuth();
                return answers;
            }
        });
        // Features 1 to 8 answer 1, 1, 0, 1, 0, 0, 0, 0; the sub-channel id is "1" and the
        // currency CNY, all returned straight to UnityMain.
        assertEquals(List.of(1, 1, 0, 1, 0, 0, 0, 0, "1", "CNY"), answers);
        // switchAccount, bindUser and realNameAuth send no callback within 300 ms.
        assertNull(game.next(300));
    }

    @Test
    public void adCallbacksAreForwarded() throws Exception {
        start();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.loadAcd(1, "common", "reward");
                AndroidSdkBridge.showVideo(1, "place-1");
            }
        });
        // With no ad loaded, loading reports onAdLoadFailed with type 2 and "no ad", and showing
        // reports a play error with the placement.
        assertEquals("onAdLoadFailed[2, no ad] on UnityMain", game.next());
        assertEquals("onAdPlayError[1, place-1] on UnityMain", game.next());
        IACdAQSDKListener ad = channel.ad;
        ad.onLoadSuccess(2, "p");
        ad.onShowAd(2, "p");
        ad.onSkippedVideo(2, "p");
        ad.onCloseAd(2, "p");
        ad.onCompleteAd(2, "p");
        // Four callbacks for five events: onAdClose comes straight after onAdShow, so
        // onSkippedVideo sends nothing to the game.
        assertEquals("onAdLoadSuccess[2, p] on UnityMain", game.next());
        assertEquals("onAdShow[2, p] on UnityMain", game.next());
        assertEquals("onAdClose[2, p] on UnityMain", game.next());
        assertEquals("onAdPlayComplete[2, p] on UnityMain", game.next());

        // With an ad ready, showVideo calls the channel's showAD and gives the game no callback.
        channel.adReady = true;
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.showVideo(1, "place-1");
            }
        });
        assertTrue(channelLog().contains("showAD"));
        assertNull(game.next(300));
    }

    @Test
    public void exitAsksTheGameForItsDialog() throws Exception {
        start();
        game.run(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.exitGame();
            }
        });
        // exitGame goes back to the game as onExitGame with 0.
        assertEquals("onExitGame[0] on UnityMain", game.next());
    }

    @Test
    public void userCenterActivitiesAndQQGroupOpenTheirPages() throws Exception {
        start();
        Runnable open = new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.showUserCenter("9", "S9", "Ann", "r-1");
                AndroidSdkBridge.operatingActivities("acc", "{}", "apl", "model");
                AndroidSdkBridge.joinQQGroup("{\"groupKey\":\"k123\"}");
                AndroidSdkBridge.joinQQGroup("not json");
            }
        };
        game.run(open);
        // Each page is opened through the channel, which logs it; operatingActivities passes all
        // four of its arguments through.
        assertTrue(channelLog().contains("showAccountCenter"));
        assertTrue(channelLog().contains("showWebActivities accountId=acc payParams={} aplId=apl modelId=model"));
        // The group link ends in "&k=k123" URL-encoded, taken from groupKey; the second call, with
        // no JSON, starts no activity.
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && qq.getDataString().endsWith("%26k%3Dk123"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Cleared so that the first run's showAccountCenter entry cannot hide its absence in the
        // second run.
        ShadowLog.clear();
        channel.supportsLogoutAndAccountCenter = false;
        game.run(open);
        // Without account-center support, showUserCenter no longer reaches the channel.
        assertTrue(!channelLog().contains("showAccountCenter"));
    }

    @Test
    public void callbacksGoToTheUnityThreadOnlyOnceItHasAHandler() throws Exception {
        launch();
        // Sent from the test thread before initSdk and dropped, not queued: the next callback
        // after init is onSdkInit.
        AndroidSdkBridge.onRealNameResult(true, "");
        assertNull(game.next(300));
        initSdk();
        assertEquals("onSdkInit[] on UnityMain", game.next());
        AndroidSdkBridge.onRealNameResult(true, "adult");
        AndroidSdkBridge.onBindUserResult(false, "");
        AndroidSdkBridge.onSwitchAccount(true, "u", "t", "{}");
        AndroidSdkBridge.onError(1, "init", null);
        // After initSdk the same calls from the test thread arrive on UnityMain in the order they
        // were made.
        assertEquals("onRealNameResult[true, adult] on UnityMain", game.next());
        assertEquals("onBindUserResult[false, ] on UnityMain", game.next());
        assertEquals("onSwitchAccount[true, u, t, {}] on UnityMain", game.next());
        assertEquals("onError[1, init, null] on UnityMain", game.next());
    }
}
