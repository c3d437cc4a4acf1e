/*
 * Reads image URLs and a start index from the intent and shows each URL as a zoomable PhotoView
 * page loaded by Glide. currentPosition follows the selected page and drives the 1-based counter.
 * The back button and a tap on any image both call finish(), and the result is set there.
 */
package com.alibaba.livecloud.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.obbero.live.utils.widget.HackyViewPager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over a voice room's courseware images (the "imagelist" extra, opening at
 * "position"). Whichever way it closes, it hands the page it ended on back as "POSITION", so the
 * room turns its own courseware to that page.
 */
public class ImagePicePagerActivity extends AppCompatActivity {
    private ArrayList<String> images;
    private TextView tv_read_process;
    /**
     * Starts at the position extra, default 0, and is updated by onPageSelected.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pagers);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        images = getIntent().getStringArrayListExtra("imagelist");
        currentPosition = getIntent().getIntExtra("position", 0);
        tv_read_process = (TextView) findViewById(R.id.tv_read_process);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The jump happens before the listener is attached, so the first page never reaches
        // onPageSelected; showProcess is therefore called by hand right after.
        viewPager.setCurrentItem(currentPosition);
        showProcess();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showProcess();
            }
        });
    }

    private void showProcess() {
        // The counter is 1-based: index 0 of 5 images shows 1/5.
        tv_read_process.setText(currentPosition + 1 + "/" + images.size());
    }

    /**
     * Overridden so every path that closes through finish(), including the two in this class, sets
     * RESULT_OK with the current index.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("POSITION", currentPosition);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Creates a new PhotoView for each page; destroyItem removes pages that leave the
            // adapter's window, so views are never reused.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setAdjustViewBounds(true);
            Glide.with(ImagePicePagerActivity.this).load(images.get(position)).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // Full width with wrapped height; adjustViewBounds keeps the image's aspect ratio.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, as instantiateItem returns it.
            return view == object;
        }
    }
}
