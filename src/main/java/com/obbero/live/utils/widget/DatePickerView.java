/*
 * Wraps NumberPicker so that its integer value is an index into a list of strings, which the
 * picker shows as its displayed values. Selection is read and set by text or by index. Each user
 * turn is passed to the select listener as the text at the new index.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: setData fills it, setSelected moves it, and the listener hears each item
 * the user turns it to.
 */
public class DatePickerView extends NumberPicker {

    private List<String> data = new ArrayList<>();
    private onSelectListener selectListener;

    public DatePickerView(Context context) {
        super(context);
        init();
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocks focus to the picker's inner edit field, so the wheel cannot be typed into and
        // does not raise the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (selectListener != null) {
                    // newVal is always within 0..size-1, because setData sets the picker's range
                    // from the list.
                    selectListener.onSelect(data.get(newVal));
                }
            }
        });
    }

    public void setData(List<String> datas) {
        data = new ArrayList<>(datas);
        // The shown values must never be shorter than the range, so they are cleared first.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives a range of 0..0, with no displayed values, and getSelected
        // then returns null.
        setMaxValue(Math.max(data.size() - 1, 0));
        setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        // Every refill moves the selection back to the first item, so callers must reselect
        // afterwards.
        setValue(0);
    }

    public void setSelected(int selected) {
        setValue(selected);
    }

    public void setSelected(String text) {
        // Text that is not in the list leaves the wheel where it is.
        int index = data.indexOf(text);
        if (index >= 0) {
            setValue(index);
        }
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setCanScroll(boolean canScroll) {
        setEnabled(canScroll);
    }

    public void setIsLoop(boolean isLoop) {
        setWrapSelectorWheel(isLoop);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
