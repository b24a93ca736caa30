package com.a.q.aq.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the channel SDK's request bean, which is not served: the params of a request
 * to the SDK's server and the url it goes to.
 */
public class AQRequestBean {
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String apiUrl;

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
