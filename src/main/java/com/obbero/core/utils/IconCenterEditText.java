/*
 * Draws the search box shifted right by half its free width, so the icon and hint sit centred
 * while the box is idle; once it is focused or holds text, it draws unchanged.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box whose left icon and hint sit in the middle while it is empty and unfocused, and
 * move to the start once it takes the focus or holds text.
 */
public class IconCenterEditText extends EditText {

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // Without a left drawable there is nothing to centre, so the normal drawing is used.
        if (!isFocused() && length() == 0 && left != null) {
            CharSequence hint = getHint();
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding()
                    + (hint == null ? 0 : getPaint().measureText(hint.toString()));
            // Example: width 600, paddings 20 and 20, icon 40, drawable padding 10, hint 150 wide
            // gives content 200, free 360 and a shift of 180.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            // Save and restore keep the shift inside this draw, so later drawing on the canvas is
            // not moved.
            canvas.save();
            // Math.max stops a hint wider than the box from shifting it left.
            canvas.translate(Math.max(0, free / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
