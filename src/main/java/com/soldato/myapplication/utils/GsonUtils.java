/*
 * Turns JSON text or a JSONObject into an instance of the given class with Gson. Every overload
 * ends in the String one, which builds a new Gson per call and, on malformed JSON, prints the
 * trace and returns null.
 */
package com.soldato.myapplication.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * gosn 解析工具类
 */

public class GsonUtils {

    public static <T> T parseJSON(String data, Class<T> c) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(data, c);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T parseJSON(JSONObject jsonObject, Class<T> c) {
        return parseJSON(jsonObject.toString(), c);
    }

    /**
     * A null object matches neither instanceof test, so it throws the RuntimeException.
     */
    public static <T> T parseJSON(Object object, Class<T> c) {
        String data = null;
        if (object instanceof String) {
            data = (String) object;
        } else if (object instanceof JSONObject) {
            data = object.toString();
        } else {
            throw new RuntimeException("object must be JSONObject or String");
        }
        return parseJSON(data, c);
    }
}
