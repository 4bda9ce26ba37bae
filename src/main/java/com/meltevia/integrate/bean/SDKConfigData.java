/*
 * The channel and aggregation-layer configuration: a map of string values read from
 * assets/sdk_config.json or from the configInfo of the aggregation server's init reply.
 */
package com.meltevia.integrate.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class SDKConfigData extends HashMap<Object, Object> {

    /**
     * Reads one flat JSON object; each value is kept as text. Text that is not a JSON object
     * throws IllegalArgumentException.
     */
    public static SDKConfigData parse(String json) {
        SDKConfigData data = new SDKConfigData();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("config is not a JSON object: " + json, e);
        }
        return data;
    }

    /**
     * The value as text, or null when the key is absent.
     */
    public String getValue(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
