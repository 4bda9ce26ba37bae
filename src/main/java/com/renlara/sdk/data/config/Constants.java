/*
 * Extra maps that mark an event as the outcome of a step: success, failure (with its code and
 * message) or cancel. Each call gives a new map.
 */
package com.renlara.sdk.data.config;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static Map<String, Object> getSuccessExtraMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("result", "success");
        return map;
    }

    public static Map<String, Object> getFailExtraMap(int code, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", "fail");
        map.put("code", code);
        map.put("message", msg);
        return map;
    }

    public static Map<String, Object> getCancelExtraMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("result", "cancel");
        return map;
    }
}
