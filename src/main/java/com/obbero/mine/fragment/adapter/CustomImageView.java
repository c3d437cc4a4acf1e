/*
 * An ImageView that clips its drawing to a rounded rectangle and can draw a circular outline on
 * top. draw stacks two offscreen layers. The first holds a white rounded rectangle, and the
 * second, using SRC_IN, receives the image and the border, so restoring it keeps only the pixels
 * inside the rounded shape. drawBorder performs the first of the two restores and draw performs
 * the second, so both must stay paired with the two saveLayer calls.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    private final RectF rectF = new RectF();
    /**
     * Same object as rectF. onLayout resizes it to the view's bounds, and draw uses it for both
     * layers and for the shape.
     */
    private final RectF roundRect=rectF;
    /**
     * Starts at 90 and is multiplied by the screen density in init, e.g. 180 px at density 2.0.
     */
    private float rect_adius = 90f;
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();


    public CustomImageView(Context context) {
        super(context);
        init();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        rect_adius = rect_adius * dm.density;
    }


    /**
     * Takes a value in pixels, with no density scaling, and redraws.
     */
    public void setRectAdius(float adius) {
        rect_adius = adius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        roundRect.set(0, 0, w, h);

    }


    @Override
    public void draw(Canvas canvas) {
        //遮罩层用于圆角图像
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        //边界层
        drawBorder(canvas,getWidth(),getHeight());
        canvas.restore();
    }
    private int mBorderWidth;
    private int mBorderColor;
    private boolean isBorder=false;

    /**
     * Stores the width and color only; they take effect at the next draw.
     */
    public void setBorder(int borders, int colors) {
        isBorder = true;
        mBorderWidth = borders;
        mBorderColor = colors;
    }
    private void drawBorder(Canvas canvas,int width,int height){
        // A width of 0, the default, skips the border but still restores one saved
        // layer on the canvas.
        if (mBorderWidth==0){
            canvas.restore();
            return;
        }
        Paint pan=new Paint();
        pan.setStyle(Paint.Style.STROKE);//设置paint为空心
        pan.setAntiAlias(true);
        pan.setColor(mBorderColor);
        pan.setStrokeWidth(mBorderWidth);//设置线的粗细(paint是空心时才有用)
        // The circle is centered in the view with a radius of half the width. For example, a 200
        // by 120 view gives center (100, 60) and radius 100, so on a non-square view the circle
        // runs past the top and bottom and is cut by the mask.
        int ract=width >> 1;
        int rm=height >> 1;
        float radius = ract;
        canvas.drawCircle(ract, rm, radius, pan);//绘制一个圆(前两个参数代表圆心坐标)
        canvas.restore();
    }
}
