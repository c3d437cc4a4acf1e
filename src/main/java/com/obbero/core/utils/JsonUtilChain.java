/*
 * Turns a JSON object text into a bean through fastjson.
 */
package com.obbero.core.utils;

import com.alibaba.fastjson.JSON;

/**
 * Reads a JSON object text into a bean of the given class (public fields or setters, matched by
 * name). Null or empty text gives null; malformed text throws fastjson's JSONException.
 */
public class JsonUtilChain {

    /**
     * The caller gets null for empty input and must handle the thrown exception for bad text.
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
