/*
 * Stores a whole list of HistoryMessage as one Gson JSON string in a single HistoryMessageMemory
 * row, together with an int row position. Saving builds a fresh row, and saveOrUpdate replaces any
 * row with the same key. Reading looks the row up by key and decodes the JSON back with a
 * TypeToken for the generic list type.
 */
package com.alibaba.livecloud.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;
import com.obbero.core.bean.HistoryMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a replay's message list and its first visible row in the xUtils database, one row per key
 * (user id + course id), so a replay opens again where it was left.
 */
public class XutilsDbHelper {

    /**
     * The stored row: the messages as JSON and the row position.
     */
    public static class HistoryMessageMemory {
        @Id
        private String key;
        private String messages;
        private int position;
    }

    public static List<HistoryMessage> findHistoryMessages(String key, DbUtils dbUtils) throws DbException {
        HistoryMessageMemory memory = dbUtils.findById(HistoryMessageMemory.class, key);
        // A missing row, or one without messages, yields an empty modifiable list rather than
        // null.
        if (memory == null || memory.messages == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(memory.messages, new TypeToken<List<HistoryMessage>>() {
        }.getType());
    }

    /**
     * The saved first visible row, or -1 when nothing is saved.
     */
    public static int getCurrentPosition(String key, DbUtils dbUtils) throws DbException {
        HistoryMessageMemory memory = dbUtils.findById(HistoryMessageMemory.class, key);
        // Returning -1 lets callers tell a missing row apart from a saved row position of 0.
        return memory == null ? -1 : memory.position;
    }

    public static void saveHistoryMessages(String key, List<HistoryMessage> messages, DbUtils dbUtils, int position) throws DbException {
        HistoryMessageMemory memory = new HistoryMessageMemory();
        memory.key = key;
        // The whole list is serialized again on every save, so each save grows with the list's
        // length.
        memory.messages = new Gson().toJson(messages);
        memory.position = position;
        dbUtils.saveOrUpdate(memory);
    }
}
