/*
 * Shows statistics for one course. On creation it injects dependencies, reads the CourseId and
 * time extras from the starting intent, and requests the course statistics with the stored token
 * through NoDataCountDitleCase. A response whose code is "000000" is mapped to DataCountDetilBean,
 * and the cover image, topic, start time and five counts are written to the views; code "000101"
 * sends the user to login. Injection must run before initView, because initView calls
 * getDatacount, which uses the injected case.
 */
package com.obbero.mine.fragment.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.base.base.domain.usercase.mine.NoDataCountDitleCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.DataCountDetilBean;
import com.obbero.mine.fragment.fragment.DataPandectFragment;
import com.obbero.mine.fragment.fragment.WayDataFragment;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCountDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_share_count;
    private TextView tv_pleasecard_count;
    private TextView tv_normal_count;
    private TextView tv_pay_count;
    private TextView tv_like_count;

    private ImageView iv_datadetail_back;
    private ImageView iv_datadetail_img;
    private TextView tv_datadetail_name;
    private TextView tv_datadetail_time;


    private FragmentManager manager;
    private PreferencesUtil sp;
    private FragmentTransaction tran;
    private FragmentTransaction tran1;
    private DataPandectFragment dataPandectFragment;
    private WayDataFragment wayDataFragment;
    private FrameLayout fl_fragment_data;
    private String startTime;

    /**
     * DoubleCheckLazy builds the use case on the first get() and returns that same instance
     * afterwards.
     */
    @Inject
    Lazy<NoDataCountDitleCase> noDataCountDitleCase;

    DataCountDetilBean bean;
    /**
     * Filled from each successful response; studyMum, commentCount and courseCommentNum are only
     * used in the logged total.
     */
    private int normal, invitationCard, distributorsShareLinks, visitCount, payNum, studyMum, commentCount, courseCommentNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_data_count_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        initView();
        // On API 21 and above the layout extends under a transparent status bar. The second
        // setSystemUiVisibility call replaces the flags of the first, so the flags that stay are
        // LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            //设置状态栏字体颜色为黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /*
     * 初始化组件
     * */
    private void initView() {
        manager = getSupportFragmentManager();
        sp = new PreferencesUtil(this);

        tv_share_count = findViewById(R.id.tv_share_count);
        tv_pleasecard_count = findViewById(R.id.tv_pleasecard_count);
        tv_normal_count = findViewById(R.id.tv_normal_count);
        tv_pay_count = findViewById(R.id.tv_pay_count);
        tv_like_count = findViewById(R.id.tv_like_count);
        tv_datadetail_name = findViewById(R.id.tv_datadetail_name);
        tv_datadetail_time = findViewById(R.id.tv_datadetail_time);

        iv_datadetail_back = findViewById(R.id.iv_datadetail_back);
        iv_datadetail_img = findViewById(R.id.iv_datadetail_img);
        iv_datadetail_back.setOnClickListener(this);
        // The time extra is only displayed as it is; it is not sent with the request.
        startTime = getIntent().getStringExtra("time");
        getDatacount();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_datadetail_back) {
            finish();
        }

    }

    private void getDatacount() {
        // fill binds the token and course id, and execute subscribes the PerSubscriber below,
        // whose onNext parses the raw response body.
        noDataCountDitleCase.get().fill(sp.gPrefStringValue("TOKEN"),
                getIntent().getStringExtra("CourseId"))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // The OkHttp body can be read only once, so the text is kept in result
                            // and reused for both parsers.
                            String result = responseBody.string();
                            Log.e("统计详情", result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // The code field picks the branch: "000000" fills the screen, "000101"
                            // sends the user to login, and any other code changes nothing.
                            if ("000000".equals(code)) {
                                bean = JsonUtilChain.json2Bean(result, DataCountDetilBean.class);
                                // Source counts come from data.courseSourceMap, the visit count
                                // and cover from data.course, and the other totals from data
                                // directly.
                                normal = bean.data.courseSourceMap.normal;
                                invitationCard = bean.data.courseSourceMap.invitationCard;
                                distributorsShareLinks = bean.data.courseSourceMap.distributorsShareLinks;
                                visitCount = bean.data.course.visitCount;
                                payNum = bean.data.payNum;
                                studyMum = bean.data.studyMum;
                                commentCount = bean.data.commentCount;
                                courseCommentNum = bean.data.courseCommentNum;
                                Log.e("c获取到的id", getIntent().getStringExtra("CourseId"));
                                // Example: visitCount 10, payNum 2, studyMum 5, commentCount 1 and
                                // courseCommentNum 0 log 18.
                                Log.e("c获取到的数据", "" + (visitCount + payNum + studyMum + commentCount + courseCommentNum));
                                // The same drawable is shown while loading and on failure, and
                                // DiskCacheStrategy.ALL caches both the source and the resized
                                // image on disk.
                                Glide.with(mContext).load(bean.data.course.coverssAddress).apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(com.obbero.core.R.drawable.ic_empty_picture)
                                        .centerCrop()
                                        .placeholder(com.obbero.core.R.drawable.ic_empty_picture)).into(iv_datadetail_img);

                                tv_datadetail_name.setText(bean.data.course.liveTopic);
                                tv_datadetail_time.setText(startTime);
                                // The counts are joined with "" so setText gets a String; an int
                                // would be taken as a string resource id. The like view shows
                                // visitCount.
                                tv_like_count.setText("" + visitCount);
                                tv_pay_count.setText("" + payNum);
                                tv_pleasecard_count.setText("" + invitationCard);
                                tv_share_count.setText("" + distributorsShareLinks);
                                tv_normal_count.setText("" + normal);

                            } else if ("000101".equals(code)) {
                                // Passes false to mine2Login as its second argument.
                                MineNavigate.mine2Login(DataCountDetailActivity.this, false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

}
