/*
 * As a class of its own, it gets cache keys separate from a plain GlideRoundTransform of the same
 * radius.
 */
package com.obbero.core.utils;

import android.content.Context;

/**
 * GlideRoundTransform with the covers' 10 dp corners.
 */
public class GlideRoundTransformUtil extends GlideRoundTransform {

    public GlideRoundTransformUtil(Context context) {
        super(context, 10);
    }
}
