// Stand-in for the AppLovin SDK's key-value store (an ad service, not rebuilt): keeps each value
// under its key.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public class w_2 {
    public final Map<String, String> values = new HashMap<>();

    public void b(String key, String value) {
        values.put(key, value);
    }
}
