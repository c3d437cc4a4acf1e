/*
 * Reorders a map of FlowRecordBean.DataBean lists so that its keys iterate from largest to
 * smallest.
 */
package com.obbero.mine.fragment.utils;

import com.obbero.mine.fragment.bean.FlowRecordBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataUtils {

    /**
     * 按key降序排序
     */
    public static Map<String, List<FlowRecordBean.DataBean>> sortMapByKey(Map<String, List<FlowRecordBean.DataBean>> map) {
        // Null or empty input returns null, not an empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Collections.reverseOrder sorts the String keys descending, so keys "b", "c", "a" iterate
        // as "c", "b", "a"; the lists are put in by reference.
        Map<String, List<FlowRecordBean.DataBean>> sortMap = new TreeMap<String, List<FlowRecordBean.DataBean>>(Collections.reverseOrder());
        sortMap.putAll(map);
        return sortMap;
    }

    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}
