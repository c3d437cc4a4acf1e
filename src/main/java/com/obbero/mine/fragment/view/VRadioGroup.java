/*
 * Keeps at most one RadioButton checked among all buttons nested anywhere in its rows, and reports
 * the checked id. Each row added through addView is walked by hook, which gives id-less buttons a
 * generated id and attaches one shared child listener. A user's check flows through that listener
 * into setCheckedId, which records the id, unchecks the rest by a second tree walk, then notifies.
 * The protectFromCheckedChange flag is set only while uncheckOthers calls setChecked(false).
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A vertical radio group whose RadioButtons may sit anywhere inside its rows (a row is any
 * layout holding a label and a button). Checking one button unchecks the others and tells the
 * listener the checked button's id.
 */
public class VRadioGroup extends LinearLayout {

    /**
     * Stays View.NO_ID until a button is checked, either at add time or by the user.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks arrive here too; only a button turning on changes the selection.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(VRadioGroup group, int checkedId);
    }

    public VRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All ViewGroup addView overloads funnel into this three-argument one, so inflated and
        // programmatic rows are both hooked.
        super.addView(child, index, params);
        hook(child);
    }

    /**
     * Watches every RadioButton inside the new row; a button added checked becomes the checked
     * one without telling the listener.
     */
    private void hook(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // uncheckOthers tells buttons apart by id, so two buttons left at NO_ID would never
            // uncheck each other.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // If two added rows each hold a checked button, the later one wins and the earlier is
            // unchecked.
            if (button.isChecked()) {
                checkedId = button.getId();
                uncheckOthers(this, checkedId);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        uncheckOthers(this, id);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id && ((RadioButton) view).isChecked()) {
                protectFromCheckedChange = true;
                ((RadioButton) view).setChecked(false);
                protectFromCheckedChange = false;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }
}
