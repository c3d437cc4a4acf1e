/*
 * Builds its whole layout in code: a half-transparent cover with a white panel at its bottom. The
 * panel holds a close and title row, a line of six dots, and a three-column pad of twelve keys.
 * Each key carries its label as its tag, so one onClick handles digits, delete and close by
 * comparing the view or reading the tag. The typed digits live in the password builder, and
 * showDots redraws the dots from its length after every change.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Panel for typing the six-digit trade password on its own number pad. It covers its parent;
 * once the sixth digit is typed it tells the OnPasswordInputFinish and removes itself, as does
 * the close button.
 */
public class TranPasswordView extends FrameLayout implements View.OnClickListener {

    private static final int LENGTH = 6;

    /**
     * Never cleared, so getStrPassword still returns all six digits after the view has removed
     * itself.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView tvDots;
    private final TextView tvClose;
    private OnPasswordInputFinish finishListener;

    public TranPasswordView(Context context) {
        this(context, null);
    }

    public TranPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#80000000"));
        // Being clickable, the cover takes taps that would otherwise reach the views beneath it.
        setClickable(true);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout top = new LinearLayout(context);
        tvClose = cell(context, "关闭");
        tvClose.setOnClickListener(this);
        top.addView(tvClose);
        TextView title = cell(context, "请输入交易密码");
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(top);

        tvDots = cell(context, "");
        tvDots.setTextSize(24);
        panel.addView(tvDots);

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        // Twelve keys in three columns make four rows; the empty tenth key is a grey blank with no
        // listener.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // Each key is a third of the screen width, whatever the parent's width.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : keys) {
            TextView k = cell(context, key);
            k.setTag(key);
            k.setBackgroundColor(key.isEmpty() ? Color.parseColor("#eeeeee") : Color.WHITE);
            if (!key.isEmpty()) {
                k.setOnClickListener(this);
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            pad.addView(k, lp);
        }
        panel.addView(pad);
        showDots();
    }

    private static TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels, so a density-3 screen gets 36 pixels of padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // Filled dots stand for typed digits: with two typed, the line reads ●●○○○○.
            dots.append(i < password.length() ? "●" : "○");
        }
        tvDots.setText(dots);
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        this.finishListener = listener;
    }

    /**
     * The digits typed so far.
     */
    public String getStrPassword() {
        return password.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == tvClose) {
            removeSelf();
            return;
        }
        String key = (String) v.getTag();
        // Deleting when the password is empty changes nothing.
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        showDots();
        // The listener is called before removal, so it can still use the view and read the digits.
        if (password.length() == LENGTH) {
            if (finishListener != null) {
                finishListener.inputFinish();
            }
            removeSelf();
        }
    }

    private void removeSelf() {
        // Does nothing when the view has no parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
