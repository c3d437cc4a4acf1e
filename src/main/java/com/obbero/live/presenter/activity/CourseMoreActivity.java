/*
 * Hosts one of two course list fragments chosen by the "mark" intent extra, with a back button and
 * a start-live button. onCreate reads the extra and creates the preferences helper before
 * assignViews wires the views, so both are ready when onStart later reads them. Each time the
 * activity becomes visible, onStart shows or hides the start-live button based on the stored
 * FAST_COURSEID value.
 */
package com.obbero.live.presenter.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.LiveFastUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.fragment.CourseListFragment;
import com.obbero.live.presenter.fragment.LivingFragment;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

/**
 * 直播预告和正在直播列表
 */
public class CourseMoreActivity extends FragmentActivity {

    private ImageView ivBack;
    private String TAG = CourseMoreActivity.class.getSimpleName();
    private TextView tvTitle;
    /**
     * When the extra is missing, getStringExtra returns null and replaces this default. Every
     * check uses "live".equals(typeMark), so null selects the 直播预告 title and CourseListFragment.
     */
    private String typeMark = ""; // 一个标记 用于区分列表 是直播预告列表  or 正在直播列表
    private ImageView iv_start_live;
    private FragmentActivity context;
    private PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_more);

        context=this;
        ImmersionBar.with(context)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.title_bg_all).init();

        typeMark = getIntent().getStringExtra("mark");
        preferencesUtil=new PreferencesUtil(this);
        assignViews();
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("live".equals(typeMark) ? "正在直播":"直播预告");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_start_live = (ImageView) findViewById(R.id.iv_start_live);
        iv_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startToLive gets the stored FAST_COURSEID. A result of 1 shows the 课程已下架 toast
                // and hides the button, and any other result leaves it shown.
                if(LiveFastEntry.startToLive(context,preferencesUtil.gPrefStringValue("FAST_COURSEID"))==1){
                    ToastUitl.showShort("课程已下架");
                    iv_start_live.setVisibility(View.GONE);
                }
            }
        });

        if ("live".equals(typeMark)) {
            // replace drops whatever fragment is in fl_content. commitAllowingStateLoss lets the
            // commit go through after state has been saved instead of throwing
            // IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LivingFragment()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CourseListFragment()).commitAllowingStateLoss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // TextUtils.isEmpty treats null and "" alike, so the button stays hidden until a course id
        // is stored. Because this runs in onStart, returning to the activity checks the value
        // again.
        if(TextUtils.isEmpty(preferencesUtil.gPrefStringValue("FAST_COURSEID"))){
            iv_start_live.setVisibility(View.GONE);
        }else{
            iv_start_live.setVisibility(View.VISIBLE);
            LiveFastUtils.setImage(this,iv_start_live);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
