/*
 * Supplies a wheel's entries as strings by index, with a count and a maximum length.
 */
package com.obbero.mine.fragment.view;

public interface WheelAdapter {
    /**
     * 根据指定索引获取条目
     */
    String getItem(int index);

    /**
     * 获取条目数
     */
    int getItemsCount();

    /**
     * 获取条目最大长度
     */
    int getMaximumLength();
}
