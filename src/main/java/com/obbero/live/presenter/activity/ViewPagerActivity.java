/*
 * Shows the courseware images of a course full screen, one per swipeable page, starting at a
 * chosen page. onCreate reads the course bean and the start index from the intent and sets up the
 * counter text and a pager. The pager's adapter creates a zoomable PhotoView for each page and
 * loads its image address with Glide. The page-change listener keeps the counter current, and
 * tapping any image closes the activity.
 */
package com.obbero.live.presenter.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.StudentCourseDetailBean;
import com.obbero.live.R;
import com.obbero.live.utils.widget.HackyViewPager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public  class ViewPagerActivity extends AppCompatActivity {
    public StudentCourseDetailBean student;
    int positon;
    private TextView tv_read_process;
    int currentPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // Full screen is set on the window here and cleared in onStop, so the status bar comes
        // back once the activity stops being visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        student= (StudentCourseDetailBean) getIntent().getSerializableExtra("student");
        // Without a "position" extra the pager opens on the first page.
        positon=getIntent().getIntExtra("position",0);
        currentPosition=positon;
        tv_read_process=(TextView)findViewById(com.alibaba.livecloud.R.id.tv_read_process);
        // The counter is one-based: start index 2 with five courseware items shows "3/5".
        tv_read_process.setText((positon+1)+"/"+student.getData().getCourseWaresList().size());
        HackyViewPager mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The adapter is attached first, so the pager already knows the page count when it is
        // asked to jump to the start index.
        mViewPager.setCurrentItem(positon);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tv_read_process.setText((i+1)+"/"+student.getData().getCourseWaresList().size());
                currentPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The page count follows the size of the courseware list, and is 0 while there is no
            // course bean.
            return student!=null?student.getData().getCourseWaresList().size():0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setAdjustViewBounds(true);
            // Glide loads the image asynchronously and is bound to this activity's lifecycle, so a
            // pending load is dropped when the activity is destroyed.
            Glide.with(ViewPagerActivity.this).load(student.getData().getCourseWaresList().get(position).getAddress()).into(photoView);

            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View v, float x, float y) {
                    finish();

                }
            });
            // The PagerAdapter contract requires the page view to be added to the container here
            // and the same object returned. isViewFromObject then matches the two by identity.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
            return photoView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, for a page the pager no longer keeps.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
