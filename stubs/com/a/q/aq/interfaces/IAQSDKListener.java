package com.a.q.aq.interfaces;

import com.a.q.aq.domain.AQInitResult;
import com.a.q.aq.domain.AQLoginResult;
import com.a.q.aq.domain.AQPayResult;

/**
 * Stand-in for the channel SDK's main listener, which is not served.
 */
public interface IAQSDKListener {
    void onInitResult(AQInitResult result);

    void onLoginResult(AQLoginResult result);

    void onAuthResult(boolean b, int i, String s, String s1);

    void onBindResult(long l);

    void onLogout();

    void onPayResult(AQPayResult result);

    void onResult(int errorCode, String message);
}
