/*
 * Course detail screen. It binds the views, fills two three-column picture grids with adapters
 * from InfoCommand, and gives lr_pingjia a single-column layout. Back, enter, share, and edit
 * clicks go to the command, and the command's two flags decide whether the enter button and the
 * edit link stay visible. setData copies the fields of an InfoCourseJsonBean into the text views
 * and loads the teacher avatar. toRoundBitmap crops a bitmap to a square and masks it into a
 * circle.
 */
package com.obbero.live.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obbero.core.bean.json.InfoCourseJsonBean;
import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.InfoCommand;
import com.obbero.live.ui.ui_interface.VuInfo;
import com.obbero.live.utils.FullyGridLayoutManager;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ViewInfo extends ActivitySuperView<InfoCommand> implements VuInfo {
    private TextView tv_course_people;
    private ImageView mIv_top;
    private ImageView mIv_back;
    private TextView mTv_course_name;
    private TextView mTv_course_learn_number;
    private HeadImageView mHv_head;
    private TextView mTv_teacher_name;
    private TextView tv_edit;
    private TextView mTv_fouces_course;
    private TextView mTv_course_info;
    private RecyclerView mLr_pingjia;
    private RecyclerView mLr_tupian;
    private RecyclerView rl_jieshao_iv;
    private TextView tv_course_create_time;
    boolean isLa;
    private ScrollView mActivity_info;
    Button bt_share;
    Button bt_enter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_info;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Must run before the lines below, which read mIv_back and the RecyclerView fields.
        // bindViews also reads the command's flags, so the command must already be available here.
        bindViews();
        // Both branches give the back icon a 10 dp top margin, converted to pixels. The cast
        // requires its parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((RelativeLayout.LayoutParams) mIv_back.getLayoutParams()).topMargin = UiUtils.dp2px(getContext(), 10);
        } else {
            ((RelativeLayout.LayoutParams) mIv_back.getLayoutParams()).topMargin = UiUtils.dp2px(getContext(), 10);
        }
        // Adapters are set here and the layout managers further down; a RecyclerView shows nothing
        // until it has both.
        mLr_tupian.setAdapter(getCommand().getKejianpicAdapter());
        rl_jieshao_iv.setAdapter(getCommand().getJieShaopicAdapter());
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().startEdit();
            }
        });
        // A span count of 1 makes the evaluation list a single column, and 3 gives the two picture
        // grids three columns each.
        mLr_pingjia.setLayoutManager(new FullyGridLayoutManager(getContext(), 1));
        mLr_tupian.setLayoutManager(new FullyGridLayoutManager(getContext(), 3));
        rl_jieshao_iv.setLayoutManager(new FullyGridLayoutManager(getContext(), 3));
    }


    private void bindViews() {
        tv_course_people = (TextView) getView().findViewById(R.id.tv_course_people);
        mIv_top = (ImageView) getView().findViewById(R.id.iv_top);
        mIv_back = (ImageView) getView().findViewById(R.id.iv_back);
        mTv_course_name = (TextView) getView().findViewById(R.id.tv_course_name);
        mTv_course_learn_number = (TextView) getView().findViewById(R.id.tv_course_learn_number);
        mHv_head = (HeadImageView) getView().findViewById(R.id.hv_head);
        mTv_teacher_name = (TextView) getView().findViewById(R.id.tv_teacher_name);
        tv_edit = (TextView) getView().findViewById(R.id.tv_edit);
        mTv_fouces_course = (TextView) getView().findViewById(R.id.tv_fouces_course);
        mTv_course_info = (TextView) getView().findViewById(R.id.tv_course_info);
        tv_course_create_time = (TextView) getView().findViewById(R.id.tv_course_create_time);
        mLr_tupian = (RecyclerView) getView().findViewById(R.id.lr_tupian);
        mLr_pingjia = (RecyclerView) getView().findViewById(R.id.lr_pingjia);
        rl_jieshao_iv = (RecyclerView) getView().findViewById(R.id.rl_jieshao_iv);
        bt_enter = (Button) getView().findViewById(R.id.bt_enter);
        bt_share = (Button) getView().findViewById(R.id.bt_share);

        //退出按钮点击事件
        mIv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().back();
            }
        });

        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getCommand().enterLive();
            }
        });

        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getCommand().share();
            }
        });

        // Both flags are unboxed by the if tests below, so the command must return non-null
        // values.
        Boolean isLiveRoom = getCommand().getIsLiveRoom();
        Boolean isEditShow = getCommand().getIsEditShow();
        if (isLiveRoom){
            // INVISIBLE keeps the button's space in the layout, so the neighbouring views do not
            // shift.
            bt_enter.setVisibility(View.INVISIBLE);
        }
        if (!isEditShow){
            tv_edit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setData(InfoCourseJsonBean bean) {
        // A liveType of "0" picks the first suffix. Any other value, null included, picks the
        // second.
        if ("0".equals(bean.data.liveType)){
            mTv_course_name.setText(bean.data.topic+"  (视频)");
        }else{
            mTv_course_name.setText(bean.data.topic+"  (语音)");
        }
        tv_course_create_time.setText("开课时间："+bean.data.stratTime);
        //课程观看人数

        mTv_course_learn_number.setText(bean.data.visitCount+"人感兴趣");
        mTv_teacher_name.setText(bean.data.userName);
        mTv_fouces_course.setText("关注："+bean.data.followNum+" | 课程："+bean.data.courseCount);

       tv_course_people.setText(bean.data.targetUsers);

        ImageLoaderUtils.display(getContext(),mHv_head,bean.data.userPhoto,0,0);

        mTv_course_info.setText(bean.data.remark);
        // Caps the course description at three lines, whatever its length.
        mTv_course_info.setMaxLines(3);
    }

    @Override
    public void noti() {

    }

    /**
     * Wide bitmaps are cropped to their centred square and tall ones to their top square. For
     * example, 200x100 gives clip 50, source x 50 to 150, a 100x100 output, and a corner radius of
     * 50, which makes the rounded rect a full circle. Radius and clip use integer division, so an
     * odd side of 101 gives 50.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        // ARGB_8888 keeps an alpha channel, which lets the corners outside the circle stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);// 设置画笔无锯齿
        // Fully transparent fill, so everything outside the shape drawn next stays clear.
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas
        // Only the paint's full alpha matters here, because SRC_IN later takes its colour from the
        // bitmap.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        // SRC_IN keeps the source bitmap's pixels only where the opaque rounded rect was drawn,
        // and drops them elsewhere.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的圆角矩形
        return output;
    }


}
