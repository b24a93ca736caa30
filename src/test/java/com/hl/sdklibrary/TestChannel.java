/*
 * Subclass of GameClientApi put in place of its singleton, so tests can see what ChannelSdk passed
 * in and hold its listeners to raise channel events by hand. Overridden calls record their
 * argument and then defer to the base class, except where a flag gives the answer.
 */
package com.hl.sdklibrary;

import android.app.Activity;

import com.a.q.aq.GameClientApi;
import com.a.q.aq.domain.AQPayParams;
import com.a.q.aq.domain.ReloInfoData;
import com.a.q.aq.interfaces.IACdAQSDKListener;
import com.a.q.aq.interfaces.IAQSDKListener;
import com.a.q.aq.interfaces.ICurrencyListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * The channel as the tests play it: swapped in as GameClientApi's singleton, it keeps what
 * ChannelSdk hands it, so that a test can read it and raise the events the plain stand-in never
 * sends.
 */
class TestChannel extends GameClientApi {
    IACdAQSDKListener ad;
    AQPayParams payParams;
    ReloInfoData role;
    String event;
    /**
     * False makes init skip the base class, so the test raises the init result itself.
     */
    boolean initAtOnce = true;
    boolean adReady;
    boolean supportsLogoutAndAccountCenter = true;

    static TestChannel install() {
        TestChannel channel = new TestChannel();
        // Replaces the static singleton, so it must come after new UnityGame, whose constructor
        // clears it.
        ReflectionHelpers.setStaticField(GameClientApi.class, "instance", channel);
        return channel;
    }

    /**
     * The listener ChannelSdk set on the base class; tests call it to raise channel results.
     */
    IAQSDKListener sdk() {
        return ReflectionHelpers.getField(this, "sdkListener");
    }

    ICurrencyListener currency() {
        return ReflectionHelpers.getField(this, "currencyListener");
    }

    @Override
    public void init(Activity activity) {
        if (initAtOnce) {
            super.init(activity);
        }
    }

    @Override
    public void pay(AQPayParams params) {
        payParams = params;
        super.pay(params);
    }

    @Override
    public void initAD(Activity activity, int type, IACdAQSDKListener listener) {
        ad = listener;
        super.initAD(activity, type, listener);
    }

    @Override
    public boolean isADReady(Activity activity, int type) {
        // Answers from the flag alone, without asking the base class.
        return adReady;
    }

    @Override
    public boolean isSupportlogout() {
        return supportsLogoutAndAccountCenter;
    }

    @Override
    public boolean isSupportAccountCenter() {
        return supportsLogoutAndAccountCenter;
    }

    @Override
    public void setEvent(int type, String eventName, ReloInfoData role) {
        this.event = type + " " + eventName;
        this.role = role;
        super.setEvent(type, eventName, role);
    }
}
