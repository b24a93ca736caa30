package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's client, which is not served. The SDK's Play module hands an
 * implementation to SkuDetailUtil.
 */
public abstract class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
    }

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
}
