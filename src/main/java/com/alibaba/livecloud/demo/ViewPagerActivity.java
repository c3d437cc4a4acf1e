/*
 * Shows the image attachments of a list of chat room messages as a full-screen, swipeable gallery.
 * onCreate reads a start index and an IntentMessageBean from the launching intent and gives
 * SamplePagerAdapter one page per message. It also keeps a counter such as 3/5 in step with the
 * selected page. The adapter loads each page's attachment URL into a zoomable PhotoView through
 * Glide, and tapping a page or the back icon closes the activity. A long press on any page offers
 * to save the image of the page currently selected, which it reads from the shared currentPosition
 * field rather than from the pressed view.
 */
package com.alibaba.livecloud.demo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.bean.IntentMessageBean;
import com.obbero.live.utils.widget.HackyViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obbero.core.dialog.SavePicDialog;
import com.obbero.core.utils.BitmapUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @描述 图片查看
 */
public class ViewPagerActivity extends AppCompatActivity {

    private ImageView iv_back;

    private IntentMessageBean messageBean;
    private TextView tv_read_process;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pagers);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Defaults to 0 when the extra is absent. The same value seeds currentPosition, so a save
        // made before any swipe targets the opening page.
        positon = getIntent().getIntExtra("position", 0);
        currentPosition = positon;
        messageBean = (IntentMessageBean) getIntent().getSerializableExtra("message");
        HackyViewPager mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // This comes after setAdapter because the pager has no pages to select until an adapter is
        // attached.
        mViewPager.setCurrentItem(positon);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_read_process = (TextView) findViewById(R.id.tv_read_process);
        // positon + 1 is evaluated as integer addition before the string joins, so a start index
        // of 2 among five messages shows 3/5 and not 21/5.
        tv_read_process.setText(positon + 1 + "/" + messageBean.getMessages().size());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_read_process.setText(position + 1 + "/" + messageBean.getMessages().size());
                // currentPosition is the only link between the pager and the save action, which
                // reads it instead of the long-pressed view.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set only in onCreate, so after the activity stops and restarts it is no
        // longer full screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With no bean, the pager has zero pages.
            return messageBean != null ? messageBean.getMessages().size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setAdjustViewBounds(true);
            photoView.setLongClickable(true);
            photoView.setOnLongClickListener(longClickListener);
            // The message's attachment is cast to FileAttachment, and its URL is what Glide loads
            // into the page.
            String path = ((FileAttachment) messageBean.getMessages().get(position).getAttachment()).getUrl();
            Glide.with(ViewPagerActivity.this).load(path).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
            // Returning the view itself makes it the page key: isViewFromObject compares it by
            // identity and destroyItem removes it.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            SavePicDialog savePicDialog = new SavePicDialog(ViewPagerActivity.this, new SavePicDialog.SaveListener() {
                @Override
                public void save() {
                    String path = ((FileAttachment) messageBean.getMessages().get(currentPosition).getAttachment()).getUrl();
                    // The image is fetched again as a Bitmap. Saving happens only when that load
                    // finishes, which is after the dialog callback has returned.
                    Glide.with(ViewPagerActivity.this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapUtil.saveBitmapToLocalCamera(ViewPagerActivity.this, resource);
                        }
                    });
                }
            });
            savePicDialog.show();
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    /**
     * Start index from the intent. Only onCreate uses it; currentPosition follows later page
     * changes.
     */
    int positon;
    int currentPosition;
}
