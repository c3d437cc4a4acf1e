/*
 * Full-screen pager over the picture messages of a HistoryPictureBean passed in the intent,
 * opening at the "position" extra. Each page parses the message's attach JSON for a "url",
 * downloads that image to a file with Glide and shows it in a zoomable subsampling view. A counter
 * shows "current/total". A tap closes the activity, and a long press offers to save the current
 * page's image to the device gallery. currentPosition is kept in step with the pager so the save
 * action uses the image on screen.
 */
package com.alibaba.livecloud.yunxin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.bean.HistoryPictureBean;
import com.obbero.live.utils.widget.HackyViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.dialog.SavePicDialog;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.yunxin.R;

import java.io.File;

public class PictureActivity extends Activity {
    /**
     * positon is the starting page from the intent; currentPosition follows the selected page and
     * is read by the save action.
     */
    int positon,currentPosition;
    private HistoryPictureBean pictureBean;
    private ImageView iv_back;

    private TextView tv_read_process;

    /**
     * Shared by every page view; the save action reads currentPosition when it runs, not the page
     * that was long-pressed.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            new SavePicDialog(PictureActivity.this, new SavePicDialog.SaveListener() {
                @Override
                public void save() {
                    HistoryMessage historyMessage = pictureBean.getMessages().get(currentPosition);
                    String attach = historyMessage.getAttach();
                    // Parses the attach JSON again and loads its "url" as a Bitmap, so the saved
                    // image comes from Glide rather than the file shown on screen.
                    JSONObject jo = JSON.parseObject(pictureBean.getMessages().get(currentPosition).getAttach());
                    Glide.with(PictureActivity.this)
                            .asBitmap()
                            .load(jo.getString("url"))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    BitmapUtil.saveBitmapToLocalCamera(PictureActivity.this,resource);
                                }
                            });
                }
            }).show();
            // Returning false reports the long click as not consumed.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Falls back to page 0 when no "position" extra is present.
        positon = getIntent().getIntExtra("position",0);
        currentPosition = positon;
        pictureBean = (HistoryPictureBean)getIntent().getSerializableExtra("message");
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new SamplePagerAdapter());
        // Set before the page listener is attached, so the opening page's counter comes from the
        // setText below, not from onPageSelected.
        pager.setCurrentItem(positon);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so page 2 of 5 shows "3/5".
                tv_read_process.setText(position + 1 + "/" + pictureBean.getMessages().size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_read_process = (TextView)findViewById(R.id.tv_read_process);
        // Without a bean the counter keeps its layout text and getCount reports 0 pages.
        if (pictureBean != null) {
            tv_read_process.setText(positon + 1 + "/" + pictureBean.getMessages().size());
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictureBean != null ? pictureBean.getMessages().size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new view is built for every page the pager creates; destroyItem removes it when
            // the page leaves the pager's window.
            final SubsamplingScaleImageView photoView = new SubsamplingScaleImageView(container.getContext());
            HistoryMessage historyMessage = pictureBean.getMessages().get(position);
            JSONObject jo = JSON.parseObject(historyMessage.getAttach());
            Log.e("picUrl",jo.getString("url"));
            Glide.with(PictureActivity.this)
                    .load(jo.getString("url"))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(final File resource, Transition<? super File> transition) {
                            photoView.setImage(ImageSource.uri(resource.getPath()));
                        }
                    });
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            photoView.setLongClickable(true);
            photoView.setOnLongClickListener(longClickListener);
            // Width matches the pager; height wraps the content.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a key matches a view by
            // identity.
            return view == object;
        }
    }
}
