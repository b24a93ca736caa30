/*
 * Built from three values directly, unlike Play Billing's SkuDetails, which is parsed from JSON.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's product details, which are not served.
 */
public class SkuDetails {
    private final String sku;
    private final long originalPriceAmountMicros;
    private final String priceCurrencyCode;

    public SkuDetails(String sku, long originalPriceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public long getOriginalPriceAmountMicros() {
        return originalPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
