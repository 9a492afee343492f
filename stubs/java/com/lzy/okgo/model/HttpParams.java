// Stand-in for okgo 3 (com.lzy.okgo), not served here. The request code lives in the app (utils.okgo).
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Form fields (and files) of a request, in insertion order. */
public class HttpParams implements Serializable {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** Replaces any earlier value of the key. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            urlParamsMap.put(key, values);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }
}
