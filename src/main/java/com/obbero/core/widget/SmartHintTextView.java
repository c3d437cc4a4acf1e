/*
 * Adds no code to AppCompatTextView; everything, including the hint, comes from the parent class.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Status text beside the invitation-card background upload: shows its hint while the text is
 * empty, so clearing the text brings the hint back.
 */
public class SmartHintTextView extends AppCompatTextView {

    public SmartHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
