/*
 * Two-level message lookup, exception class first and then type string; callers register messages
 * up front and OkSubscriber reads them once per error.
 */
package com.obbero.core.exception.matcher;

import com.obbero.core.exception.OkException;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an exception's class and type to the message shown to the user.
 */
public class OkMatcher {

    private final Map<Class<? extends OkException>, Map<String, String>> mappers =
            new HashMap<Class<? extends OkException>, Map<String, String>>();

    /**
     * Replaces the whole type-to-message map of one exception class.
     */
    public <T extends OkException> void registUserMessageMapper(Class<T> c, Map<String, String> mapper) {
        // The map is stored as given, so later registUserMessage calls for this class add into the
        // caller's own map.
        mappers.put(c, mapper);
    }

    /**
     * Adds or overrides one type's message of one exception class.
     */
    public <T extends OkException> void registUserMessage(Class<T> c, String key, String value) {
        Map<String, String> mapper = mappers.get(c);
        if (mapper == null) {
            // Created on first use of a class, so registUserMessage works without a prior
            // registUserMessageMapper.
            mapper = new HashMap<String, String>();
            mappers.put(c, mapper);
        }
        mapper.put(key, value);
    }

    /**
     * The message registered for the exception's class and type, or null.
     */
    public String match(OkException e) {
        // Exact class lookup: a registration for OkException does not cover a ServerException.
        Map<String, String> mapper = mappers.get(e.getClass());
        return mapper == null ? null : mapper.get(e.getType());
    }
}
