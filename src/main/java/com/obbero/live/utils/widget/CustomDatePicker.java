/*
 * Builds a dialog of number wheels for year, month, day, hour and minute, reads the chosen values
 * back on confirm and hands them on as text. The range is fixed when the picker is built. show
 * reads the specificTime and loop flags each time it builds the wheels. A listener on the year and
 * month wheels refills the day wheel. Confirm clamps the result into the start–end range before
 * formatting it.
 */
package com.obbero.live.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks a time between a start and an end (both "yyyy-MM-dd HH:mm") on wheels for year, month,
 * day and, with showSpecificTime, hour and minute. Confirming hands the chosen time, kept within
 * the range, to the handler in the same format.
 */
public class CustomDatePicker {

    /**
     * The one pattern used to read the start, end and shown time and to write the result, so
     * callers pass and receive minutes but no seconds.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * show reads this to set the visibility of the hour and minute wheels, and confirm reads it
     * again at the click, so it should be set before show.
     */
    private boolean specificTime;
    /**
     * Read only when wheel builds a wheel, so it affects only dialogs opened by later calls to
     * show.
     */
    private boolean loop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // An unreadable or null start falls back to now; an unreadable end falls back to the
        // start, which makes the range that single minute.
        start.setTime(parse(startDate, new Date()));
        end.setTime(parse(endDate, start.getTime()));
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * Opens the wheels on the given time, or on the start when it cannot be read.
     */
    public void show(String time) {
        // An unreadable or null time opens the wheels on the start.
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time, start.getTime()));
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // The year wheel lists the start year through the end year inclusive; a selected year
        // outside that list is not found, so the wheel stays on its first entry, the start year.
        final DatePickerView year = wheel(wheels, range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)), selected.get(Calendar.YEAR));
        final DatePickerView month = wheel(wheels, range(1, 12), selected.get(Calendar.MONTH) + 1);
        // The day wheel first gets the length of the shown month, for example 29 entries for a
        // time in February 2024.
        final DatePickerView day = wheel(wheels, range(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)), selected.get(Calendar.DAY_OF_MONTH));
        final DatePickerView hour = wheel(wheels, range(0, 23), selected.get(Calendar.HOUR_OF_DAY));
        final DatePickerView minute = wheel(wheels, range(0, 59), selected.get(Calendar.MINUTE));
        // The hidden hour and minute wheels are still built; when specificTime is off, confirm
        // ignores them and uses 00:00.
        hour.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        // The day wheel follows the month's length.
        DatePickerView.onSelectListener monthLength = new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Setting the day to 1 keeps a current 31st from rolling into the next month
                // before the length is read; year 2023 and month 2 give 28 days. The old day is
                // reselected by its text, and a day past the new end, such as "31", is not in the
                // list, so the wheel stays on "1", where setData put it.
                Calendar c = Calendar.getInstance();
                c.set(Integer.parseInt(year.getSelected()), Integer.parseInt(month.getSelected()) - 1, 1);
                String dayText = day.getSelected();
                day.setData(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                day.setSelected(dayText);
            }
        };
        // Only the year and month wheels are listened to; NumberPicker reports user turns only, so
        // the setSelected calls made while building and refilling do not trigger this listener.
        year.setOnSelectListener(monthLength);
        month.setOnSelectListener(monthLength);
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(buttons, "取消");
        TextView confirm = button(buttons, "确定");
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // clear zeroes the seconds and milliseconds left over from getInstance, so a pick
                // equal to the start or end compares equal and is not off by a few seconds.
                c.clear();
                c.set(Integer.parseInt(year.getSelected()), Integer.parseInt(month.getSelected()) - 1,
                        Integer.parseInt(day.getSelected()),
                        specificTime ? Integer.parseInt(hour.getSelected()) : 0,
                        specificTime ? Integer.parseInt(minute.getSelected()) : 0);
                // Example: with a start of 2024-03-05 09:30 and a pick of 2024-03-05 with hours
                // hidden, the time is 00:00, which is before the start and becomes 09:30.
                if (c.before(start)) {
                    c.setTime(start.getTime());
                } else if (c.after(end)) {
                    c.setTime(end.getTime());
                }
                // Uses the same pattern and locale as parse, so the text can be passed back to
                // another picker as its start, end or shown time.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Builds one wheel with equal weight in the row, preselects the value by its text and applies
     * the loop flag as it stands at this call.
     */
    private DatePickerView wheel(LinearLayout parent, List<String> data, int selected) {
        DatePickerView wheel = new DatePickerView(context);
        wheel.setData(data);
        wheel.setSelected(String.valueOf(selected));
        wheel.setIsLoop(loop);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView button(LinearLayout parent, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Inclusive at both ends: range(1, 12) gives "1" to "12", and a from greater than to gives an
     * empty list.
     */
    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * A null time throws NullPointerException inside parse and falls back just like unreadable
     * text; parsing is lenient, so a month of 13 rolls into the next year instead of failing.
     */
    private static Date parse(String time, Date fallback) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    /**
     * Receives the confirmed time as "yyyy-MM-dd HH:mm" after clamping; the dialog is dismissed
     * right after this call returns.
     */
    public interface ResultHandler {
        void handle(String time);
    }
}
