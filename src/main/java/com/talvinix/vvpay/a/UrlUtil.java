/*
 * String helpers for URLs: a case-insensitive http prefix test, a parser that splits a URL's query
 * into a map, and two builders that join a map back into a query, one URL-encoded and one raw.
 */
package com.talvinix.vvpay.a;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlUtil {
    public UrlUtil() {
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http");
    }


    /**
     * Returns an empty map for null, for empty input or for a URL without '?'. Keys and values are
     * not URL-decoded, text after the query such as "#frag" is kept, and a repeated key keeps its
     * last value. Any exception stops parsing and returns the pairs gathered so far.
     */
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> params = new HashMap<>();

        try {
            if (url != null && url.length() != 0) {
                String trimmed = url.trim();
                int queryStart = trimmed.indexOf("?");
                if (queryStart == -1) {
                    return params;
                }

                String query = trimmed.substring(queryStart + 1);
                String[] pairs = query.split("[&]");

                for (String pair : pairs) {
                    // "a=b" maps a to b, a bare "a" maps to "", and an empty segment from "&&" is
                    // skipped. Only the first '=' splits, so "a=b==" maps a to "b==".
                    String[] keyValue = pair.split("[=]", 2);
                    if (keyValue.length > 1) {
                        params.put(keyValue[0], keyValue[1]);
                    } else if (!keyValue[0].isEmpty()) {
                        params.put(keyValue[0], "");
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return params;
    }

    public static String buildEncodedQuery(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuffer paramBuffer = new StringBuffer();
        Iterator<String> it = params.keySet().iterator();

        while (it.hasNext()) {
            String key = it.next();
            String value = params.get(key);
            // Pairs with an empty key or value, and the "password" key, are left out; {"user":"a
            // b","password":"x"} with "UTF-8" gives "user=a+b".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !key.equals("password")) {
                String encodedKey = URLEncoder.encode(key, charset);
                String encodeValue = URLEncoder.encode(value, charset);
                if (paramBuffer.length() > 0) {
                    paramBuffer.append("&");
                }

                paramBuffer.append(encodedKey);
                paramBuffer.append("=");
                paramBuffer.append(encodeValue);
            }
        }

        return paramBuffer.toString();
    }

    /**
     * Uses the same joining rule as buildEncodedQuery but without encoding or the password
     * exclusion, so values must already be query-safe: {"k":"a&b"} yields "k=a&b", which
     * parseQuery reads back as k="a" and b="".
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuffer paramBuffer = new StringBuffer();
        Iterator<String> it = params.keySet().iterator();

        while (it.hasNext()) {
            String key = it.next();
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (paramBuffer.length() > 0) {
                    paramBuffer.append("&");
                }

                paramBuffer.append(key);
                paramBuffer.append("=");
                paramBuffer.append(value);
            }
        }

        return paramBuffer.toString();
    }

}
