/*
 * Same shape as RNEvent: an op name plus a HashMap payload that accepts null keys and values; get
 * returns null for any absent key.
 */
package com.app.ffcs.model;

import java.util.HashMap;
import java.util.Map;

public class WebEvent {

    private final String op;
    private final Map<String, Object> values = new HashMap<>();

    public WebEvent(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
