/*
 * Fetches product entries from a server and turns them into Google Play price data for a
 * registered callback. getSkuDetail posts a request on a new thread and, when the reply's result
 * code is 0, stores its "a" array in a shared field. It then hands off to querySkuDetailsAsync,
 * which reads that field to build the list of in-app pay codes and query the BillingClient. Its
 * listener passes the raw SkuDetails list to the callback, then builds a JSON object that maps
 * product IDs to two-decimal prices plus a "code" currency entry. Callbacks fire only if
 * setCallback was called before the billing response arrives.
 */
package com.a.q.aq;

import android.content.Context;
import android.text.TextUtils;

import com.a.q.aq.domain.AQRequestBean;
import com.a.q.aq.plugins.AQSDK;
import com.a.q.aq.utils.AQLogUtil;
import com.a.q.aq.utils.net.AQHttpPostUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance holds the fetched array, the retry counter and the callback, so every
 * caller sees the same state.
 */
public class SkuDetailUtil {
    private static SkuDetailUtil instance;
    private static String TAG = SkuDetailUtil.class.getSimpleName();
    /**
     * Written by the network thread in getSkuDetail, then read both when building the query and
     * later inside the billing listener.
     */
    JSONArray array;
    /**
     * Stays null until setCallback is called, and in that case results are dropped silently.
     */
    public SkuDetailCallback callback;

    interface SkuDetailCallback {
        void onCurrencySuccess(JSONObject jsonObject);

        void onSkuDetailsListSuccess(List<SkuDetails> skuDetailsList);

    }

    private SkuDetailUtil() {
    }

    public static SkuDetailUtil getInstance() {
        if (instance == null) {
            instance = new SkuDetailUtil();
        }
        return instance;
    }

    /**
     * 获取商品详情到时，需要调用api.
     *
     * @param billingClient
     */
    public void getSkuDetail(final Context context, BillingClient billingClient, final String url) {
        AQRequestBean requestBean = new AQRequestBean();
        requestBean.addParam("d", AQSDK.getInstance().getAID());
        requestBean.addParam("f", 141);
        requestBean.addParam("g", 1);
        requestBean.addParam("a", AQSDK.getInstance().getSDKAppID());
        requestBean.addParam("b", AQSDK.getInstance().getSubSDKAppId());
        requestBean.addParam("c", AQSDK.getInstance().getCurrChannel());
        requestBean.setApiUrl(url);
        AQLogUtil.iT(TAG, "开始获取初始化参数，url=" + requestBean.getApiUrl());

        // The HTTP post runs off the caller's thread, so both results and retries arrive on other
        // threads.
        new Thread() {
            @Override
            public void run() {

                JSONObject object = AQHttpPostUtil.doHttpPostReturnJsonObject(context, requestBean);
                // The reply counts as success only if it has a "result" object whose "code" is 0;
                // a missing code defaults to -1 and fails.
                if (object != null && object.optJSONObject("result") != null && object.optJSONObject("result").optInt("code", -1) == 0) {
                    retryCount = 0;
                    array = object.optJSONArray("a");
                    querySkuDetailsAsync(billingClient);
                } else {
                    AQLogUtil.iT(TAG, "获取初始化参数失败");
                    // The first failure sets the counter to 1 and starts a fresh attempt on a new
                    // thread; a second failure resets it to 0, so there are at most two attempts.
                    if (retryCount < 1) {
                        retryCount++;
                        getSkuDetail(context, billingClient, url);
                    } else {
                        retryCount = 0;
                    }
                }
            }
        }.start();
    }

    /**
     * Reset to 0 on success and after the last failed attempt, so the next call to getSkuDetail
     * gets its own retry.
     */
    private int retryCount = 0;

    //商品详情异步回调函数
    private void querySkuDetailsAsync(final BillingClient billingClient) {
        //支付商品列表
        final List<String> payCodeList = new ArrayList<>();
        // With no entries, nothing is queried and neither callback fires.
        if (array == null || array.length() == 0) {
            AQLogUtil.iT(TAG, "解析payCode 异常");
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            // Entries flagged "isSub" = 1 are skipped; a missing flag defaults to 0, so the entry
            // is kept.
            if (array.optJSONObject(i).optInt("isSub", 0) != 1) {
                payCodeList.add(array.optJSONObject(i).optString("ab"));
            }
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(payCodeList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Process the result.
                AQLogUtil.iT(TAG, "onSkuDetailsResponse  getResponseCode: " + billingResult.getResponseCode() + " ;  Message:" + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) { //成功
                    // A null list ends the flow without calling either callback.
                    if (skuDetailsList == null) {
                        return;
                    }
                    // The raw list goes out first, even if the price map below later turns out
                    // incomplete and is never sent.
                    onSkuDetailsListSuccess(skuDetailsList);
                    try {
                        JSONObject responseJson = new JSONObject();
                        String currencyCode = null;
                        // Each server entry is matched against every returned SKU by pay code;
                        // currencyCode takes the value of the last SKU seen and stays null if the
                        // list is empty.
                        for (int i = 0; i < array.length(); i++) {
                            String payCode = array.optJSONObject(i).optString("ab");
                            String productId = array.optJSONObject(i).optString("aa");
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                long priceAmountMicros = skuDetails.getOriginalPriceAmountMicros();
                                currencyCode = skuDetails.getPriceCurrencyCode();
                                // The micros value is divided by one million, so 1990000 becomes
                                // "1.99"; Locale.ENGLISH keeps '.' as the decimal separator.
                                String price = String.format(Locale.ENGLISH, "%.2f", priceAmountMicros / (1000000.0));//保留两位小数
                                if (payCode.equals(sku) && !TextUtils.isEmpty(price)) {
                                    responseJson.put(productId, price);
                                }
                            }
                        }
                        // All pay codes must resolve to distinct product IDs; if two entries share
                        // an "aa" value, the key count falls short and nothing is sent.
                        if (currencyCode == null || responseJson.names() == null || responseJson.names().length() != payCodeList.size()) {
                            AQLogUtil.iT(TAG, "货币单位查询  不完整：responseJson = " + responseJson.toString());
                            AQLogUtil.iT(TAG, "payCodeList.length()= " + payCodeList.size());
                            if (responseJson.names() != null) {
                                AQLogUtil.iT(TAG, "responseJson.names().length()=" + responseJson.names().length());
                            }
                            return;
                        }

                        CurrencyHashMap currencyHashMap = new CurrencyHashMap();
                        String currency = currencyHashMap.get(currencyCode);

                        // If currencyHashMap has an entry for the code, its value is stored under
                        // "code"; otherwise the code itself is stored.
                        if (currency != null) {
                            responseJson.put("code", currency);
                        } else {
                            responseJson.put("code", currencyCode);
                        }
                        onCurrencyCallback(responseJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public SkuDetailCallback getCallback() {
        return callback;
    }

    public void setCallback(SkuDetailCallback callback) {
        this.callback = callback;
    }

    private void onCurrencyCallback(JSONObject jsonObject) {
        if (callback != null) {
            callback.onCurrencySuccess(jsonObject);
        }
    }

    private void onSkuDetailsListSuccess(List<SkuDetails> skuDetails) {
        if (callback != null) {
            callback.onSkuDetailsListSuccess(skuDetails);
        }
    }
}
