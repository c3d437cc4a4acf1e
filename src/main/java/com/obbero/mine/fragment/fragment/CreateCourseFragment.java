/*
 * Collects the fields of a new live course and sends it in two server calls. initView injects the
 * use cases, binds the views and seeds the time field and CustomDatePicker with the current
 * minute. The cover url arrives through setUrl, from the host or from CoverUploader after this
 * page's own pick, and the type buttons set liveWay and isVerticalScreen. submit checks the inputs
 * in a fixed order and asks isLiveingUserCase whether another course is live. It then calls create
 * directly or after the user confirms IsLiveingDialog. isCreate spans both calls to block double
 * submits; on success the detail page opens and finishHost closes the host.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateCourseDSCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.dialog.IsLiveingDialog;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.live.utils.widget.CustomDatePicker;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.CreateCourseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;

/**
 * The "课程" page of course creation: name, start time, cover, live type (portrait video,
 * landscape video or voice), price and distribution share. Creating first asks whether another
 * course of mine is live (the user may end it), then creates the course and opens its detail page.
 */
public class CreateCourseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Lazy, so each use case is built on its first get(), which only happens once a submit gets
     * past validation.
     */
    @Inject
    Lazy<NewCreateCourseDSCase> newCreateCourseDSCase;
    @Inject
    Lazy<IsLiveingUserCase> isLiveingUserCase;

    private PreferencesUtil sp;
    private EditText et_course_name;
    private TextView tv_course_time;
    private ImageView iv_course_cover;
    private TextView tv_type_vertical;
    private TextView tv_type_horizontal;
    private TextView tv_type_voice;
    private EditText et_course_price;
    private EditText et_course_distribution;
    private TextView tv_create_course;
    private CustomDatePicker datePicker;
    /**
     * Null until a cover upload reports its url; submit refuses to continue without it.
     */
    private String headUrl;
    /**
     * Empty means no live type has been chosen yet, which submit rejects; selectType is its only
     * writer.
     */
    private String liveWay = "";
    /**
     * Stays empty for voice, so the create request then carries no orientation.
     */
    private String isVerticalScreen = "";
    /**
     * True while a live check or create request is in flight; every failure path resets it so the
     * button works again.
     */
    private boolean isCreate;
    /**
     * Drawn once per fragment instance and sent with every create request, so a retry from the
     * same page carries the same value.
     */
    private final int uuid = StringUtils2.createRandom();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_course;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before any use case is read, and needs the host's Application to be
        // AndroidApplication.
        DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .build()
                .inject(this);
        sp = new PreferencesUtil(getContext());
        et_course_name = (EditText) view.findViewById(R.id.et_course_name);
        tv_course_time = (TextView) view.findViewById(R.id.tv_course_time);
        iv_course_cover = (ImageView) view.findViewById(R.id.iv_course_cover);
        tv_type_vertical = (TextView) view.findViewById(R.id.tv_type_vertical);
        tv_type_horizontal = (TextView) view.findViewById(R.id.tv_type_horizontal);
        tv_type_voice = (TextView) view.findViewById(R.id.tv_type_voice);
        et_course_price = (EditText) view.findViewById(R.id.et_course_price);
        et_course_distribution = (EditText) view.findViewById(R.id.et_course_distribution);
        tv_create_course = (TextView) view.findViewById(R.id.tv_create_course);
        tv_course_time.setOnClickListener(this);
        iv_course_cover.setOnClickListener(this);
        tv_type_vertical.setOnClickListener(this);
        tv_type_horizontal.setOnClickListener(this);
        tv_type_voice.setOnClickListener(this);
        tv_create_course.setOnClickListener(this);

        // submit parses this text back with the same pattern and locale; if the two drift apart,
        // every submit fails with the choose-time toast.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        tv_course_time.setText(beginTime);
        // The picker's range runs from the current minute to an end that TimeUtils computes from
        // it. A picked time goes straight into the text field that submit reads.
        datePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_course_time.setText(time);
            }
        }, beginTime, TimeUtils.getStringByOffset(beginTime, "yyyy-MM-dd HH:mm", 1, 2));
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(true);
    }

    /**
     * The course name, from the host's name editor.
     */
    public void setTitle(String title) {
        // Writes straight into the view, so this must only be called after initView has bound it.
        et_course_name.setText(title);
    }

    /**
     * The uploaded cover's url, from the host.
     */
    public void setUrl(String url) {
        // The url is kept before the image loads, so submit accepts the cover even if displaying
        // it fails.
        headUrl = url;
        ImageLoaderUtils.display(getContext(), iv_course_cover, url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tells the host the course page is now showing; CreateSeriesFragment passes true here for
        // the series page.
        if (!hidden && getActivity() instanceof CreateCourseFragmentActivity) {
            ((CreateCourseFragmentActivity) getActivity()).isCourseFragment(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this page's own picker result gets through CoverUploader, and the uploaded url
        // lands in setUrl just as a host-supplied one does.
        CoverUploader.onResult(getActivity(), requestCode, resultCode, data, new CoverUploader.Listener() {
            @Override
            public void onUploaded(String url) {
                setUrl(url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each branch serves exactly one of the bound views.
        if (v == tv_course_time) {
            datePicker.show(tv_course_time.getText().toString());
        } else if (v == iv_course_cover) {
            // Tag "head" tells a CreateCourseFragmentActivity host that the pick is for this
            // page's cover.
            CoverUploader.pick(this, "head");
        } else if (v == tv_type_vertical) {
            selectType("0", "1", tv_type_vertical);
        } else if (v == tv_type_horizontal) {
            selectType("0", "0", tv_type_horizontal);
        } else if (v == tv_type_voice) {
            selectType("1", "", tv_type_voice);
        } else if (v == tv_create_course) {
            submit();
        }
    }

    /**
     * Portrait video is liveWay "0" with vertical "1", landscape "0" with "0", voice "1" with no
     * vertical flag.
     */
    private void selectType(String way, String vertical, TextView chosen) {
        liveWay = way;
        isVerticalScreen = vertical;
        for (TextView type : new TextView[]{tv_type_vertical, tv_type_horizontal, tv_type_voice}) {
            // All three buttons are repainted on every choice, so only the chosen one shows white
            // on red and the others dark text on grey.
            type.setTextColor(type == chosen ? Color.WHITE : Color.parseColor("#333333"));
            type.setBackgroundColor(type == chosen ? Color.parseColor("#d53c3e") : Color.parseColor("#eeeeee"));
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns. Nothing is sent until
     * name, time, type, cover, price and share all pass.
     */
    private void submit() {
        final String name = et_course_name.getText().toString().trim();
        final String time = tv_course_time.getText().toString().trim();
        String price = et_course_price.getText().toString().trim();
        final String distribution = et_course_distribution.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUitl.showShort("请输入课程名称");
            return;
        }
        // Length counts UTF-16 units: 30 characters pass, 31 are rejected.
        if (name.length() > 30) {
            ToastUitl.showShort("名称不能超过30字");
            return;
        }
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
            // The start may lie up to five minutes in the past. At 10:07, a pick of 10:03 is 4
            // minutes back and passes, while 10:01 is 6 minutes back and is rejected. The default
            // minute filled in at page open therefore stays valid only until about five minutes
            // after that minute began.
            if (System.currentTimeMillis() - start > 5 * 60 * 1000) {
                ToastUitl.showShort("开课时间不能小于当前时间");
                return;
            }
        } catch (ParseException e) {
            ToastUitl.showShort("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(liveWay)) {
            ToastUitl.showShort("请选择直播方式");
            return;
        }
        if (StringUtils2.isEmpty(headUrl)) {
            ToastUitl.showShort("请上传封面图片");
            return;
        }
        if (price.isEmpty()) {
            // An empty price is sent as "0".
            price = "0";
        }
        // The price must parse and be at most 10000: "10000" passes, "10000.01" does not.
        if (!StringUtils2.isDouble(price) || Double.parseDouble(price) > 10000) {
            ToastUitl.showShort("请输入正确的价格");
            return;
        }
        // The share is optional and is sent as an empty string when blank. When filled in it must
        // parse and be at most 100, so "100" passes and "100.5" fails.
        if (!distribution.isEmpty() && (!StringUtils2.isDouble(distribution) || Double.parseDouble(distribution) > 100)) {
            ToastUitl.showShort("分销比例不能超过100%");
            return;
        }
        // Ignores taps while a request from an earlier tap is still running.
        if (isCreate) {
            return;
        }
        isCreate = true;
        // price is reassigned above, so the anonymous subscriber needs this final copy to capture
        // it.
        final String chargeAmt = price;
        isLiveingUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        // sameCourseId "0" leads straight to create with an empty closeLiving. Any
                        // other value shows IsLiveingDialog, and only its confirm creates with
                        // "1".
                        if ("0".equals(jsonObject.getJSONObject("data").getString("sameCourseId"))) {
                            create(name, time, chargeAmt, distribution, "");
                        } else {
                            // Cleared before the dialog, so dismissing it leaves the button
                            // usable.
                            isCreate = false;
                            new IsLiveingDialog(getContext(), new IsLiveingDialog.OffListener() {
                                @Override
                                public void offCourse() {
                                    create(name, time, chargeAmt, distribution, "1");
                                }
                            }).show();
                        }
                    } else {
                        isCreate = false;
                        if ("000101".equals(code)) {
                            // Code "000101" sends the user to the login page instead of showing
                            // the message.
                            MineNavigate.mine2Login(getContext(), false);
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    // A body that is not the expected JSON only logs, but still frees the button.
                    isCreate = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isCreate = false;
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        });
    }

    /**
     * Creates the course; closeLiving "1" ends my course that is live now.
     */
    private void create(String name, String time, String chargeAmt, String distribution, String closeLiving) {
        // Set again here because the dialog path cleared it while the user decided.
        isCreate = true;
        ProcessingTools.showProssingDialog(getContext(), "正在创建");
        // Arguments are positional and must follow the use case's fill order. The nulls stand for
        // the fields this page does not collect, and ROOM_ID and TOKEN come from preferences.
        newCreateCourseDSCase.get().fill(liveWay, null, headUrl, null, name, time, null, null, null, null, chargeAmt,
                null, null, null, sp.gPrefStringValue("ROOM_ID"), sp.gPrefStringValue("TOKEN"), null, isVerticalScreen,
                closeLiving, String.valueOf(uuid), distribution).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ProcessingTools.dismissProcessing();
                // Cleared on every response, so a rejected create can be retried from the same
                // page.
                isCreate = false;
                try {
                    String res = responseBody.string();
                    Log.e("创建课程", res);
                    JSONObject jsonObject = new JSONObject(res);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        // The detail page is reached through this implicit action string. The new
                        // id is read from data.courseId, and the flags mark a non-student view of
                        // a just-created single course.
                        Intent intent = new Intent("ll.live.course_detail");
                        intent.putExtra("id", jsonObject.getJSONObject("data").getString("courseId"));
                        intent.putExtra("isSerise", false);
                        intent.putExtra("isStudent", false);
                        intent.putExtra("isCreate", true);
                        startActivity(intent);
                        ToastUitl.showShort("课程创建成功");
                        // Runs after startActivity, so the detail page is already launched when
                        // the host closes.
                        finishHost();
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(getContext(), false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProcessingTools.dismissProcessing();
                isCreate = false;
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        });
    }

    /**
     * CreateCourseFragmentActivity closes on a true Boolean event; other hosts are finished here.
     */
    private void finishHost() {
        // The null check skips a page that is already detached from its host when the response
        // arrives.
        if (getActivity() instanceof CreateCourseFragmentActivity) {
            EventBus.getDefault().post(true);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
