/*
 * Drives SkuDetailUtil.getSkuDetail end to end. A local HTTP server answers each product-list
 * request from the replies queue and records its body, and a BillingClient looks up prices in the
 * play list. The billing query, the list callback and the currency callback all land in one
 * results queue, so each test checks both what arrived and in what order. setUp clears the
 * singleton and sets the callback before any test calls getSkuDetail.
 */
package com.a.q.aq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * getSkuDetail as the SDK's Play module calls it: a product-list server on 127.0.0.1 and a
 * BillingClient played by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuDetailUtilTest {
    /**
     * Product-list reply with code 0 and three entries, each pairing an "aa" id with an "ab" Play
     * sku; the tests expect the "aa" id as the key in the currency JSON and the "isSub" entry left
     * out of the inapp query.
     */
    private static final String PRODUCTS = "{\"result\":{\"code\":0},\"a\":[{\"aa\":\"p1\",\"ab\":\"sku1\"},"
            + "{\"aa\":\"p2\",\"ab\":\"sku2\"},{\"aa\":\"vip\",\"ab\":\"sub1\",\"isSub\":1}]}";
    private HttpServer server;
    private String url;
    /**
     * Served one per request, in order; when the queue is empty the server answers 500 with no
     * body.
     */
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final List<SkuDetails> play = new ArrayList<>();
    /**
     * Records the query as "type [skus]" in results, then answers OK at once on the caller's
     * thread with only those play entries whose sku was asked for.
     */
    private final BillingClient billingClient = new BillingClient() {
        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            results.add(params.getSkuType() + " " + params.getSkusList());
            List<SkuDetails> found = new ArrayList<>();
            for (SkuDetails details : play) {
                if (params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""), found);
        }
    };

    @Before
    public void setUp() throws IOException {
        // Cleared so that each test gets a fresh SkuDetailUtil, whose callback is set at the end
        // of setUp.
        ReflectionHelpers.setStaticField(SkuDetailUtil.class, "instance", null);
        // Port 0 lets the system pick a free port; url is built from the port it got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/products", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String reply = replies.poll();
                byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
                // A length of -1 sends no body; a missing reply gives 500, which the code under
                // test must treat as a failed list.
                exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/products";
        SkuDetailUtil.getInstance().setCallback(new SkuDetailUtil.SkuDetailCallback() {
            @Override
            public void onCurrencySuccess(JSONObject jsonObject) {
                results.add(jsonObject.toString());
            }

            @Override
            public void onSkuDetailsListSuccess(List<SkuDetails> skuDetailsList) {
                results.add(skuDetailsList.size() + " skus");
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Waits up to 5 seconds and gives null when nothing comes, which then fails the assertEquals
     * that uses it.
     */
    private Object next() throws InterruptedException {
        return results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void reportsThePricesOfTheInAppProducts() throws Exception {
        replies.add(PRODUCTS);
        play.add(new SkuDetails("sku1", 1990000, "USD"));
        play.add(new SkuDetails("sku2", 4990000, "USD"));
        SkuDetailUtil.getInstance().getSkuDetail(RuntimeEnvironment.getApplication(), billingClient, url);
        // The form body is pinned exactly, so any change to the request fields fails here.
        assertEquals("d=1&f=141&g=1&a=1&b=1&c=1", requests.poll(5, TimeUnit.SECONDS));
        assertEquals("inapp [sku1, sku2]", next());
        assertEquals("2 skus", next());
        // The test expects each price divided by 1,000,000 with two decimals, so 1990000 becomes
        // 1.99 and 4990000 becomes 4.99, keyed by "aa" id and sent with Play's currency code.
        assertEquals("{\"p1\":\"1.99\",\"p2\":\"4.99\",\"code\":\"USD\"}", next());
    }

    @Test
    public void aFailedListIsAskedForOnceMore() throws Exception {
        replies.add("{\"result\":{\"code\":1}}");
        SkuDetailUtil.getInstance().getSkuDetail(RuntimeEnvironment.getApplication(), billingClient, url);
        // The first request gets code 1 and the retry finds no reply and gets 500; no third
        // request may come within 500 ms, and no callback fires.
        requests.poll(5, TimeUnit.SECONDS);
        requests.poll(5, TimeUnit.SECONDS);
        assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
        assertNull(results.poll());

        // On the second call "not json" fails the first try and the retry gets the list. TWD
        // prices 30000000 and 150000000 give "30.00" and "150.00", and CurrencyHashMap turns the
        // code into NTD.
        replies.add("not json");
        replies.add(PRODUCTS);
        play.add(new SkuDetails("sku1", 30000000, "TWD"));
        play.add(new SkuDetails("sku2", 150000000, "TWD"));
        SkuDetailUtil.getInstance().getSkuDetail(RuntimeEnvironment.getApplication(), billingClient, url);
        assertEquals("inapp [sku1, sku2]", next());
        assertEquals("2 skus", next());
        assertEquals("{\"p1\":\"30.00\",\"p2\":\"150.00\",\"code\":\"NTD\"}", next());
        // The first call's two requests were polled off earlier, so these two are this call's
        // first request and its one retry.
        assertEquals(2, requests.size());
    }

    @Test
    public void aShortPriceListSendsNoCurrency() throws Exception {
        replies.add(PRODUCTS);
        play.add(new SkuDetails("sku1", 1990000, "USD"));
        SkuDetailUtil.getInstance().getSkuDetail(RuntimeEnvironment.getApplication(), billingClient, url);
        assertEquals("inapp [sku1, sku2]", next());
        // Only sku1 of the two skus asked for is found: the list callback still fires with 1, but
        // no currency JSON follows within 500 ms.
        assertEquals("1 skus", next());
        assertNull(results.poll(500, TimeUnit.MILLISECONDS));
    }
}
