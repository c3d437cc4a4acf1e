// Stand-in for the NetEase real-time audio/video SDK (nrtc): the store of its settings (by default
// none is set).
package com.netease.nrtc.config;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore {
    private static final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static boolean contains(String key) {
        return values.containsKey(key);
    }

    public static Object get(String key) {
        return values.get(key);
    }

    public static void put(String key, Object value) {
        values.put(key, value);
    }

    public static void remove(String key) {
        values.remove(key);
    }
}
