// Stands in for OkGo's model.HttpParams: ordered text parameters (query, form or multipart fields).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /**
     * isReplace is ignored and a key keeps only its last value, while OkGo adds the value when
     * isReplace is false.
     */
    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParamsMap;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
