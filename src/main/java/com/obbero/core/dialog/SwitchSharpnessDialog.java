/*
 * Bottom-anchored picker for choosing between two video quality options. The current choice is
 * given at construction and is highlighted when the view is built. Tapping either option calls the
 * matching listener method, if one was provided, and then always closes the dialog.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.R;

public class SwitchSharpnessDialog extends Dialog {

    private LinearLayout llstandard;
    private LinearLayout llsuperclear;
    private TextView tvstandard;
    private TextView tvsuperclear;
    private SwitchSharpnessListener mListener;
    /**
     * Selects which option is highlighted: 1 highlights the standard option, and any other value
     * (for example 2 or 0) highlights the super-clear option.
     */
    private int sharpnessType;

    /**
     * The style is fixed to R.style.BottomDialog, so callers supply only the current selection and
     * the callback.
     */
    public SwitchSharpnessDialog(Context context, int sharpnessType, SwitchSharpnessListener listener) {
        super(context, R.style.BottomDialog);
        this.mListener = listener;
        this.sharpnessType = sharpnessType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Must run before the findViewById calls below; those ids exist only in this layout.
        setContentView(R.layout.dialog_switch_sharpness);
        // Stretches the window to full width with content height and pins it to the bottom edge;
        // setting the layout after setContentView makes sure these window settings are applied to
        // the inflated content.
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        llstandard = (LinearLayout) findViewById(R.id.dialog_ll_standard);
        llsuperclear = (LinearLayout) findViewById(R.id.dialog_ll_superclear);
        tvstandard = (TextView) findViewById(R.id.dialog_tv_standard);
        tvsuperclear = (TextView) findViewById(R.id.dialog_tv_superclear);
        // Exactly one option gets the highlight drawable and accent color; the other has its
        // background cleared with resource 0 and gets the dimmed color, so the two never look
        // selected at once.
        if(sharpnessType == 1){
            tvstandard.setBackgroundResource(R.drawable.shape_switch_sharpness);
            tvsuperclear.setBackgroundResource(0);
            tvstandard.setTextColor(Color.parseColor("#ff0018"));
            tvsuperclear.setTextColor(Color.parseColor("#b3ffffff"));
        }else {
            tvsuperclear.setBackgroundResource(R.drawable.shape_switch_sharpness);
            tvstandard.setBackgroundResource(0);
            tvstandard.setTextColor(Color.parseColor("#b3ffffff"));
            tvsuperclear.setTextColor(Color.parseColor("#ff0018"));
        }
        // dismiss() sits outside the null check, so a tap closes the dialog even when no listener
        // was given.
        llstandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.standard();
                }
                dismiss();
            }
        });
        llsuperclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.superClear();
                }
                dismiss();
            }
        });

    }

    public interface SwitchSharpnessListener{
        /**
         * 标清点击
         */
        void standard();
        /**
         * 超清点击
         */
        void superClear();
    }
}
