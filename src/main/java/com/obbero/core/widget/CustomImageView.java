/*
 * Only forwards the inflation constructor; all drawing and attribute handling come from the parent
 * class in the mine package.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded, optionally bordered head image of com.obbero.mine.fragment.adapter.CustomImageView
 * under the name the profile, room and follow screens import.
 */
public class CustomImageView extends com.obbero.mine.fragment.adapter.CustomImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
