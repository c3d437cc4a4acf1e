/*
 * Scales setLetterSpacing by tenths of an em.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Intro text whose letter spacing can be widened with setSpacing.
 */
public class ShangshabanChangeTextSpaceView extends AppCompatTextView {

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Extra space between letters in tenths of the text size: 1 adds 0.1em, 0 is the normal
     * spacing.
     */
    public void setSpacing(float spacing) {
        // Letter spacing is in ems, so 3 gives 0.3em, which grows with the text size.
        setLetterSpacing(spacing / 10f);
    }
}
