package com.hl.sdklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.a.q.aq.GameClientApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Plays the host's part for the tests and the start example: Android launches the app from its
 * launcher intent, and the game's Unity scripts call AndroidSdkBridge from a looper thread named
 * UnityMain. Each SdkListener callback is printed and recorded as "name[args] on thread".
 */
public class UnityGame {
    public final HandlerThread unityMain = new HandlerThread("UnityMain");
    public final BlockingQueue<String> callbacks = new LinkedBlockingQueue<>();
    public final SdkListener listener = (SdkListener) Proxy.newProxyInstance(SdkListener.class.getClassLoader(),
            new Class<?>[]{SdkListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String callback = method.getName() + Arrays.toString(args == null ? new Object[0] : args) + " on " + Thread.currentThread().getName();
                    System.out.println(callback);
                    callbacks.add(callback);
                    return null;
                }
            });

    /**
     * Clears the static state that the bridge, the channel and the activity keep between tests.
     */
    public UnityGame() {
        ReflectionHelpers.setStaticField(AndroidSdkBridge.class, "unityMainHandler", null);
        ReflectionHelpers.setStaticField(AndroidSdkBridge.class, "sdk", null);
        ReflectionHelpers.setStaticField(AndroidSdkBridge.class, "listener", null);
        ReflectionHelpers.setStaticField(ChannelSdk.class, "channelSdk", null);
        ReflectionHelpers.setStaticField(GameClientApi.class, "instance", null);
        HLActivity.instance = null;
        unityMain.start();
    }

    /**
     * Starts the launcher activity of the app's manifest, as Android does.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup();
    }

    /**
     * Runs call on UnityMain and returns its result, while the main looper runs what it posts.
     */
    public <T> T call(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Handler(unityMain.getLooper()).post(task);
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                T result = task.get(10, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            } catch (TimeoutException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
        }
    }

    public void run(final Runnable request) throws Exception {
        call(new Callable<Void>() {
            @Override
            public Void call() {
                request.run();
                return null;
            }
        });
    }

    /**
     * The next callback, while the main looper runs what is posted to it; null when none comes
     * within millis.
     */
    public String next(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            String callback = callbacks.poll(10, TimeUnit.MILLISECONDS);
            if (callback != null) {
                return callback;
            }
        } while (System.currentTimeMillis() < deadline);
        return null;
    }

    public String next() throws InterruptedException {
        return next(5000);
    }

    public void quit() {
        unityMain.quitSafely();
    }
}
