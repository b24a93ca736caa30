/*
 * Joins the bean's params in map order into a UTF-8 form body, {a=1, b=x y} giving a=1&b=x+y,
 * posts it with 10-second connect and read timeouts and parses the reply; finally disconnects any
 * opened connection.
 */
package com.a.q.aq.utils.net;

import android.content.Context;
import android.util.Log;

import com.a.q.aq.domain.AQRequestBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Replacement for the channel SDK's HTTP helper, which is not served: posts a request's params
 * form-encoded to its url and parses the reply as a JSON object.
 */
public class AQHttpPostUtil {
    private static final String TAG = "AQHttpPostUtil";

    /**
     * Returns null on any failure: no connection, a status other than 200, or a reply that is
     * not a JSON object.
     */
    public static JSONObject doHttpPostReturnJsonObject(Context context, AQRequestBean bean) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> param : bean.getParams().entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(bean.getApiUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "post " + bean.getApiUrl() + " status " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "post " + bean.getApiUrl() + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
