/*
 * A bottom date-picker popup with year, month and day wheels that writes the chosen date back into
 * a TextView as yyyy-MM-dd. createDatePop builds the wheels in getDataPick, presets them from the
 * TextView's current text (or the earliest values when it is blank), and shows them over the
 * parent view. Scrolling the year or month wheel resizes the day wheel to that month's length
 * through initDay and getDay. Confirm accepts only a date before now with a day that exists in its
 * month; otherwise it shows a toast and keeps the popup open.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择弹窗
 */

public class DatePop implements View.OnClickListener {
    private Context context;
    private PopupWindow datePop;
    private View mParentView;
    /**
     * Wheel indexes are offsets: the year index is year minus 1900, and the month and day indexes
     * are the value minus 1.
     */
    private com.obbero.mine.fragment.view.WheelView year;
    private com.obbero.mine.fragment.view.WheelView month;
    private com.obbero.mine.fragment.view.WheelView day;
    /**
     * The preset text split on "-", read as year, month and day parts.
     */
    private String[] date;
    private TextView mTv_date;

    public DatePop(Context context, View parent, TextView mTv_date) {
        this.context = context;
        this.mParentView = parent;
        this.mTv_date = mTv_date;
    }

    public PopupWindow createDatePop() {
        // getDataPick runs first, so the wheels exist before the popup appears and before any
        // click can reach onClick.
        datePop = new PopupWindow(getDataPick(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        datePop.setFocusable(true);
        datePop.setAnimationStyle(R.style.animation);
        datePop.setBackgroundDrawable(new ColorDrawable(0));
        datePop.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        // Clearing the reference on dismiss drops this popup; a later createDatePop builds a fresh
        // one.
        datePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePop = null;
            }
        });
        return datePop;
    }

   private View getDataPick() {
        Calendar c = Calendar.getInstance();
        // The year wheel runs from 1900 up to the current year, so a year later than this year
        // cannot be picked.
        int norYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        View view = View.inflate(context, R.layout.datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        year.setAdapter(new NumericWheelAdapter(1900, norYear));
        year.setLabel("年");
        // Cyclic wheels wrap from their last item back to the first.
        year.setCyclic(true);
        // Only the year and month wheels get the listener, since only they change how many days
        // the month has.
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        month.setAdapter(new NumericWheelAdapter(1, 12));
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel first uses the current month's length; it is resized for the preset date
        // before its day is set.
        initDay(norYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);
        // The text must be three dash-separated integers, or the split or parseInt below throws.
        // For example, a month part 8 gives month index 7 and a 31-day wheel, and a day part 20
        // gives day index 19.
        if (mTv_date.getText().toString().trim().equals("")) {
            date = "1900-01-01".split("-");
        } else {
            date = mTv_date.getText().toString().trim().split("-");
        }
        year.setCurrentItem(Integer.parseInt(date[0]) - 1900);
        month.setCurrentItem(Integer.parseInt(date[1]) - 1);
        initDay(Integer.parseInt(date[0]), Integer.parseInt(date[1]));
        day.setCurrentItem(Integer.parseInt(date[2]) - 1);

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_birthday_confirm);
        tv_confirm.setOnClickListener(this);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_birthday_cancel);
        tv_cancel.setOnClickListener(this);

        return view;
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(com.obbero.mine.fragment.view.WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(com.obbero.mine.fragment.view.WheelView wheel) {
            int n_year = year.getCurrentItem() + 1900;//年
            int n_month = month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_birthday_confirm) {
            // Month and day are zero-padded to two digits, so month index 7 and day index 4 give
            // the part "08-05".
            String m = (month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : String.valueOf(month.getCurrentItem() + 1);
            String d = (day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : String.valueOf(day.getCurrentItem() + 1);
            String mDay = (year.getCurrentItem() + 1900) + "-" + m + "-" + d;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = null;
            try {
                date = df.parse(mDay);
                // Only a date before the current moment passes; otherwise a toast asks for an
                // earlier date and the popup stays open.
                if (date.before(new Date())) {
                    // A day past the month's end (February 30 or 31, or day 31 of months 4, 6, 9
                    // and 11) gets a toast and leaves the popup open.
                    if (mDay.contains("02-30") || mDay.contains("02-31")) {
                        ToastUitl.showShort("请选择具体的天数");
                        return;
                    }
                    if (mDay.contains("04-31")) {
                        ToastUitl.showShort("请选择具体的天数");
                        return;
                    }
                    if (mDay.contains("06-31")) {
                        ToastUitl.showShort("请选择具体的天数");
                        return;
                    }
                    if (mDay.contains("09-31")) {
                        ToastUitl.showShort("请选择具体的天数");
                        return;
                    }
                    if (mDay.contains("11-31")) {
                        ToastUitl.showShort("请选择具体的天数");
                        return;
                    }
                } else {
                    ToastUitl.showShort("请选择小于当前的日期");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTv_date.setText(mDay);
            datePop.dismiss();
        } else if (id == R.id.tv_birthday_cancel) {
            datePop.dismiss();
        }
    }

    /**
     * Month length for the day wheel: 31 for months 1, 3, 5, 7, 8, 10 and 12; February has 29 days
     * when year % 4 is 0 and 28 otherwise; the other months keep the default of 30. For example,
     * year 1996 with month 2 gives 29, and month 9 gives 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            case 3:
                day = 31;
                break;
            case 5:
                day = 31;
                break;
            case 10:
                day = 31;
                break;
            case 12:
                day = 31;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
        }
        return day;
    }

    /**
     * Replacing the adapter resets the day range to 1 through getDay(year, month).
     */
    private void initDay(int year, int month) {
        day.setAdapter(new NumericWheelAdapter(1, this.getDay(year, month)));
    }

}
