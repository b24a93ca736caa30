package com.a.q.aq.interfaces;

import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's currency listener, which is not served.
 */
public interface ICurrencyListener {
    void onCurrencySuccess(JSONObject jsonObject);
}
