/*
 * Splits a URL's query string into a map from lower-cased names to raw values; a URL without '?'
 * gives an empty map.
 */
package com.zalvemex.cms_app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：CRequest
 * 描述：解析url中的参数（参数名转为小写）
 */
public class CRequest {

    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        int index = url.indexOf('?');
        if (index < 0) {
            return map;
        }
        for (String param : url.substring(index + 1).split("&")) {
            // Limit 2 keeps any later '=' inside the value: "?A=1&b&c=d=e" gives a=1, b="" and
            // c=d=e. Empty names are skipped, and a repeated name keeps its last value.
            String[] kv = param.split("=", 2);
            if (!kv[0].isEmpty()) {
                map.put(kv[0].toLowerCase(), kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }
}
