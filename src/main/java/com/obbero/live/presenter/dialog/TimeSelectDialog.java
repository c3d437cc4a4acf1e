/*
 * Lets the user pick a duration of up to 30 minutes on two scrolling pickers and returns it as
 * minute and second strings through a TimeSelectListener. onCreate fills the pickers and keeps the
 * fields m and s in step with every selection, and confirm passes them on before dismissing.
 * setOldData presets both the fields and the pickers from a total in seconds, so it needs the
 * pickers created in onCreate.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obbero.live.R;
import com.obbero.live.utils.widget.DatePickerView;

import java.util.ArrayList;

public class TimeSelectDialog extends Dialog {
    private TimeSelectListener selectListener;
    private DatePickerView datepicker_s, datepicker_m;
    private ArrayList<String> seconds;
    private ArrayList<String> minute;
    /**
     * Both start at "0" to match the pickers' initial index 0, so confirming without scrolling
     * returns 0 and 0.
     */
    private String m = "0";
    private String s = "0";

    public TimeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datepicker_s = (DatePickerView) findViewById(R.id.datepicker_s);
        datepicker_m = (DatePickerView) findViewById(R.id.datepicker_m);
        minute = new ArrayList<>();
        seconds = new ArrayList<>();
        // Builds 31 minute entries, 0 through 30, and 60 second entries, 0 through 59.
        for (int i = 0; i < 31; i++) {
            minute.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            seconds.add(String.valueOf(i));
        }
        datepicker_m.setData(minute);
        datepicker_s.setData(seconds);
        datepicker_m.setSelected(0);
        datepicker_s.setSelected(0);

        datepicker_m.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                Log.e("datePicker_m", text);
                m = text;
                // At 30 minutes the seconds are fixed to 0
                if ("30".equals(text)) {
                    // Forces the seconds back to 0 both in the picker and in s, so 30:45 cannot be
                    // confirmed. Picking any other minute unlocks scrolling again.
                    datepicker_s.setSelected("0");
                    s = "0";
                    datepicker_s.setCanScroll(false);
                } else {
                    datepicker_s.setCanScroll(true);
                }

            }
        });

        datepicker_s.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                Log.e("datePicker_s", text);
                s = text;
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.timeSelect(m, s);
                }

                dismiss();
            }
        });

    }

    public void setSelectListener(TimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface TimeSelectListener {
        void timeSelect(String m, String s);
    }

    public void setOldData(int time) {
        // Splits the total seconds into minutes and remainder. For 95, min is 1 and se is 35, so
        // the pickers select "1" and "35".
        int min = time / 60;
        int se = time % 60;
        m = "" + min;
        s = "" + se;
        datepicker_m.setSelected(m);
        datepicker_s.setSelected(s);
    }
}
