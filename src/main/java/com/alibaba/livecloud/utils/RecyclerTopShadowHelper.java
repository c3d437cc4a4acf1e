/*
 * Both helpers install an EdgeFade item decoration. onDraw, which runs before the children are
 * drawn, opens an offscreen layer, and the children then draw into it. onDrawOver erases along the
 * chosen edge with a DST_OUT gradient and restores the layer, which composites the faded result
 * onto the list.
 */
package com.alibaba.livecloud.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;

/**
 * Fades the rows of a list out towards its top edge, so messages scroll away softly under what is
 * drawn above the list.
 */
public class RecyclerTopShadowHelper {

    public static void doTopRecyclerShadow(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new EdgeFade(false));
    }

    /**
     * Draws the rows into a layer and then wipes that layer out along one edge (the top, or the
     * right) with a gradient 1/4 of the list's size deep.
     */
    static class EdgeFade extends RecyclerView.ItemDecoration {
        private final boolean right;
        private final Paint paint = new Paint();
        /**
         * Save count from saveLayer in onDraw, which onDrawOver uses to restore; the two calls
         * must pair on every frame.
         */
        private int layer;

        EdgeFade(boolean right) {
            this.right = right;
            // DST_OUT removes the existing pixels in proportion to the paint's alpha: opaque black
            // erases fully, and transparent leaves the pixels as they are.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            layer = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int width = parent.getWidth();
            int height = parent.getHeight();
            if (right) {
                // Example with width 400: the gradient runs from x 300 (alpha 0, kept) to x 400
                // (alpha 255, erased).
                paint.setShader(new LinearGradient(width * 3 / 4f, 0, width, 0, 0x00000000, 0xff000000, Shader.TileMode.CLAMP));
                c.drawRect(width * 3 / 4f, 0, width, height, paint);
            } else {
                // Top mode runs the other way, with full erase at y 0 and none at height/4; a
                // height of 800 fades over the top 200 px.
                paint.setShader(new LinearGradient(0, 0, 0, height / 4f, 0xff000000, 0x00000000, Shader.TileMode.CLAMP));
                c.drawRect(0, 0, width, height / 4f, paint);
            }
            // Restoring composites the layer back; without it, later drawing would still land in
            // the layer.
            c.restoreToCount(layer);
        }
    }
}
