/*
 * Screen with two pagers. One is a fragment pager holding a single jijianTeacherFragment. The
 * other is an image pager fed with the string list from the "lists" intent extra. Once the
 * background ImageView is laid out, a snapshot of it is shrunk eightfold, blurred and put back
 * into the same view. Selecting a page in the image pager shows a short toast with fixed text.
 */
package com.obbero.live.ui;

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
import com.alibaba.livecloud.custom.ViewPagerFragmentAdapter;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.FastBlur;
import com.obbero.live.custom.jijianTeacherFragment;

import java.util.ArrayList;
import java.util.List;

public class JijianYuyinliveActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private ViewPager          mVp_images;
    private YuyinImageViewPagerAdapter adapter;
    /**
     * The fragment pager's adapter receives this list, so it should hold every page before
     * setAdapter is called.
     */
    List<Fragment> fragments = new ArrayList<>();
    private TextView ji_tv_title;
    private ImageView second_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jijian_yuyinlive);
        mVp_images = (ViewPager) findViewById(R.id.vp_images);
        ji_tv_title = (TextView) findViewById(R.id.ji_tv_title);
        second_bg = (ImageView) findViewById(R.id.second_bg);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments.add(new jijianTeacherFragment());
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // If the extra is absent this is null, and null is passed straight to the adapter.
        ArrayList<String> lists = getIntent().getStringArrayListExtra("lists");
        adapter = new YuyinImageViewPagerAdapter(lists, this);
        mVp_images.setAdapter(adapter);
        mVp_images.addOnPageChangeListener(vop);
        // TODO: 标题
        ji_tv_title.setText("");

        // The blur waits for the pre-draw callback because the measured size and drawing cache are
        // only valid after layout.
        second_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the blur runs once. Setting the new bitmap
                // redraws the view, which would otherwise fire this callback and blur again.
                second_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                second_bg.buildDrawingCache();

                Bitmap bmp = second_bg.getDrawingCache();
                blur(bmp, second_bg);
                // Returning true lets the pending frame draw.
                return true;
            }
        });
    }
    /**
     * Downsamples the view's snapshot, blurs it and puts the result back into the view. Blurring
     * at one eighth size makes the radius of 2 spread over about 16 original pixels.
     */
    private void blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float radius = 2;
        float scaleFactor = 8;

        // The overlay size is the measured size divided by 8 and truncated. For example, 1080x1920
        // becomes 135x240 and 1083 becomes 135. A view narrower than 8 px gives width 0, and
        // Bitmap.createBitmap then throws IllegalArgumentException.
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // The translation is scaled by the same factor, so a left offset of 16 px moves the
        // drawing by 2 px in the overlay. The scale then maps the full-size bitmap drawn at 0,0
        // onto the small overlay.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8x downscale instead of picking single pixels.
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
        // Logs the elapsed blur time in milliseconds to standard output.
        System.out.println(System.currentTimeMillis() - startMs + "ms");
    }
    /**
     * 滑动监听
     */
    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Runs on every page change of the image pager.
        @Override
        public void onPageSelected(int position) {
            ToastUitl.showShort("234567890");
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
