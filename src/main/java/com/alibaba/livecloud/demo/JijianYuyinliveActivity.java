/*
 * Sets the activity layout and keeps a ViewPager listener for a blurred page background. As pages
 * scroll, the listener uses Glide to load the image URL at the current position of lists into
 * second_bg. Before the next draw it replaces that image with a blurred copy of what the view
 * renders. blur shrinks the view by a factor of 8, blurs the small bitmap with FastBlur at radius
 * 2, and puts the result back on the view.
 */
package com.alibaba.livecloud.demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.widget.FastBlur;

import java.util.ArrayList;
import java.util.List;

public class JijianYuyinliveActivity extends AppCompatActivity {
    public String id;
    private ViewPager vp_imagess;
    private ViewPager viewPager;
    private ImageView second_bg;
    private TextView ji_tv_title;

    List<Fragment> fragments = new ArrayList<>();

    private YuyinImageViewPagerAdapter adapter;
    private List<HistoryMessage> message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jijian_yuyinlive);
    }


    private ArrayList<String> lists;

    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // onPageScrolled fires repeatedly during a drag, so the load and the listener
            // registration repeat on each callback. i is the index of the leftmost visible page.
            Glide.with(JijianYuyinliveActivity.this).load(lists.get(i)).into(second_bg);
            second_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it runs once per registration. Returning true
                    // lets the current draw proceed.
                    second_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Captures what second_bg currently draws, and blur reads from that capture.
                    second_bg.buildDrawingCache();
                    Bitmap bmp = second_bg.getDrawingCache();
                    blur(bmp, second_bg);
                    return true;
                }
            });
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    private void initDate() {
    }


    /**
     * Downsamples and then blurs. For a 1080x1920 view the overlay is 135x240, so the radius-2
     * blur covers a wider area once the image is stretched back, and it costs far less than
     * blurring at full size.
     */
    private void blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float scaleFactor = 8;
        float radius = 2;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifts by the view's scaled offset in its parent so the drawing lines up with the
        // overlay's origin.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8x downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        // An ImageView gets the blurred bitmap as its content, and any other view gets it as its
        // background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(overlay);
        } else {
            view.setBackground(new BitmapDrawable(getResources(), overlay));
        }
        System.out.println(System.currentTimeMillis() - startMs + "ms");
    }

}
