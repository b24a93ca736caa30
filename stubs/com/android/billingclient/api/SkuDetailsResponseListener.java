package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's product query listener, which is not served.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
