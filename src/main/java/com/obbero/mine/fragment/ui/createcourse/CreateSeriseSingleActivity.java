/*
 * Builds the screen that creates one lesson inside a series course. It collects a title with emoji
 * stripped and a 30-character cap, a start time from a date picker, a cover image uploaded to the
 * server, a live mode, and an optional group. checkBtn runs after each input change and enables
 * the create button only when the title, time, cover and mode are all set. Pressing create
 * validates the time, then isLiveing asks the server whether another course is live, and
 * submitCreateReq posts the lesson and opens the course detail. The isCreate flag spans these
 * asynchronous calls to block a second submission, and EventBus events can close the screen or
 * replace its title.
 */
package com.obbero.mine.fragment.ui.createcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.LastTypeUserCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.dialog.IsLiveingDialog;
import com.obbero.core.dialog.PicPictureDialog;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.CreateLuBoDialog;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.ActorAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.ResultCourseGroup;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.utils.widget.CustomDatePicker;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import rx.Subscriber;

public class CreateSeriseSingleActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_createcourse_back;
    private TextView tv_create_next_btn;
    private EditText et_update_coursename;
    private TextView tv_opinion_count;
    private CustomDatePicker customDatePicker2;
    private TextView tv_time;
    private XCRoundRectImageViews course_face;
    private LinearLayout ll_create_course_all;
    private RelativeLayout ll_date_select;
    private String headUrl;
    private RelativeLayout rl_select_face,rl_live_shuping,rl_live_hengping,rl_live_yuyin,rl_live_lubo;
    private ImagePicker imagePicker;
    private PreferencesUtil sp;
    /**
     * Live mode code sent as the first create parameter: "0" for camera modes (portrait or
     * landscape), "1" for voice; empty until a mode is picked or restored by getLastType.
     */
    private String liveWay = "";
    /**
     * Orientation flag paired with liveWay: "1" portrait, "0" landscape, empty for voice.
     */
    private String isVerticalScreen = "";
    private Button photo_camera, photo_xiangce, photo_cancel;
    private PicPictureDialog pictureDialog;
    private String roomid;
    private String seriesid;
    private ImageView iv_liveway1,iv_liveway2,iv_liveway3;
    /**
     * Becomes true once a mode row is tapped or getLastType restores a mode; checkBtn requires it.
     */
    private Boolean isType =false;
    /**
     * Set when a submission starts and cleared on each server reply or error, so that repeated
     * taps on create do not start parallel isLiveing or create requests.
     */
    private Boolean isCreate =false;
    private RelativeLayout ll_group_select;
    @Inject
    Lazy<NoCreateCourseDSCase> noCreateCourseDSCase;
    @Inject
    Lazy<LastTypeUserCase> lastTypeUserCase;
    @Inject
    Lazy<IsLiveingUserCase> isLiveingUserCase;
    @Inject
    Lazy<SeriesGroupCase> seriesGroupCaseLazy;

    private TextView tv_group;

    private PreferencesUtil ps;

    /**
     * Empty until the first group fetch succeeds; after that, index 0 is a locally made
     * "ungrouped" entry with id "0", followed by the server's groups.
     */
    private List<ResultCourseGroup.CourseGroup> groups;
    ArrayList<ImageItem> images = null;

    private CreateLuBoDialog appDialog;
    /**
     * Drawn once when the screen opens and sent with every create request from this screen, so a
     * retry carries the same value.
     */
    private int randomNum;

    /**
     * 选择的分组
     **/
    private ResultCourseGroup.CourseGroup selectCourseGroup;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_serise_single;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, because initView calls getLastType, which reads the
        // injected lastTypeUserCase.
        getDaggerInstance().inject(this);
        // Paired with unregister in onDestroy; while registered, Boolean and String events posted
        // on the default bus reach finishThis and updataTitle.
        EventBus.getDefault().register(this);
        // Second preference helper; getCourseGroups reads the token through it, the rest of the
        // class through sp.
        ps = new PreferencesUtil(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        imagePicker = ImagePicker.getInstance();
        roomid=getIntent().getStringExtra("roomid");
        // The series id scopes the last-type lookup, the group fetch and the create request.
        seriesid=getIntent().getStringExtra("seriesid");
        // See randomNum: generated here once per screen instance.
        randomNum = StringUtils2.createRandom();
        // A stored user type of "0" sends the user to the phone-binding screen and finishes this
        // one.
        if ("0".equals(sp.gPrefStringValue("USER_TYPE"))){
            ToastUitl.showShort("请先创建直播间");
            startActivity(new Intent(CreateSeriseSingleActivity.this, BindPhoneActivity.class));
            finish();
        }

        iv_createcourse_back = (ImageView) findViewById(R.id.iv_createcourse_back);
        tv_group = (TextView) findViewById(R.id.tv_group);
        ll_date_select = (RelativeLayout) findViewById(R.id.ll_date_select);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        et_update_coursename = (EditText) findViewById(R.id.et_update_coursename);
        tv_create_next_btn = (TextView) findViewById(R.id.tv_create_next_btn);
        course_face = (XCRoundRectImageViews) findViewById(R.id.course_face);
        rl_select_face = (RelativeLayout) findViewById(R.id.rl_select_face);
        ll_create_course_all = (LinearLayout) findViewById(R.id.ll_create_course_all);
        rl_live_shuping= (RelativeLayout) findViewById(R.id.rl_live_shuping);
        rl_live_hengping= (RelativeLayout) findViewById(R.id.rl_live_hengping);
        rl_live_yuyin= (RelativeLayout) findViewById(R.id.rl_live_yuyin);
        ll_group_select= (RelativeLayout) findViewById(R.id.ll_group_select);
        rl_live_lubo= (RelativeLayout) findViewById(R.id.rl_live_lubo);
        iv_liveway1= (ImageView) findViewById(R.id.iv_liveway1);
        iv_liveway2= (ImageView) findViewById(R.id.iv_liveway2);
        iv_liveway3= (ImageView) findViewById(R.id.iv_liveway3);
        // Seeds the time field with the current minute in the same pattern the create check later
        // parses, so the time condition in checkBtn holds from the start.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = sdf.format(System.currentTimeMillis());
        tv_time.setText(format);
        groups = new ArrayList<>();
        // The bottom sheet for choosing a cover source; onClick handles the ids of its camera,
        // album and cancel buttons.
        View head = LayoutInflater.from(this).inflate(R.layout.head_popwindow, null);
        photo_camera = (Button) head.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) head.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) head.findViewById(R.id.photo_cancel);
        pictureDialog = new PicPictureDialog(CreateSeriseSingleActivity.this, R.style.BottomDialog,this);
        pictureDialog.setContentView(head);

        // Stretches the sheet content to the full screen width, and gravity pins it to the bottom.
        ViewGroup.LayoutParams layoutParams = head.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置PictureDialog的宽度为屏幕的宽度
        head.setLayoutParams(layoutParams);
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The button starts inert; btnStateAlter re-attaches this activity as its listener once
        // checkBtn finds every field filled.
        tv_create_next_btn.setOnClickListener(null);//默认不可点击
        ll_date_select.setOnClickListener(this);
        iv_createcourse_back.setOnClickListener(this);
        rl_select_face.setOnClickListener(this);
        rl_live_shuping.setOnClickListener(this);
        rl_live_hengping.setOnClickListener(this);
        rl_live_yuyin.setOnClickListener(this);
        rl_live_lubo.setOnClickListener(this);
        ll_group_select.setOnClickListener(this);
        // Builds the date picker before any tap on the time row can call show on it.
        initDatePicker();
        // Asynchronously restores the mode used by the series' last lesson, if the server reports
        // one.
        getLastType();

        // Returning true for an Enter key event consumes it, so the single-line title gets no line
        // break or editor action from Enter.
        et_update_coursename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //这里的if是拦截回车键的
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //处理事件
                    return true;
                }
                return false;
            }
        });
        //-----禁止输入emoji表情,不能超过30个字符-------
        et_update_coursename.addTextChangedListener(new TextWatcher() {
            // Only growth is inspected: the inserted slice runs from start+before to start+count.
            // For example, typing one character at position 5 gives start 5, before 0, count 1,
            // and checks subSequence(5, 6). If that slice is an emoji, it is deleted in place.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //这部分是处理表情符号的
                if (count - before >= 1) {
                    CharSequence input = s.subSequence(
                            start + before, start + count);
                    if (StringUtils2.isEmoji(input.toString())) {
                        // The cast relies on the text being backed by a SpannableStringBuilder,
                        // which is the Editable that EditText supplies.
                        SpannableStringBuilder editable = (SpannableStringBuilder) s;
                        editable.delete(start + before, start + count);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the live counter, for example "12/30".
                if (TextUtils.isEmpty(s.toString())) {
                    tv_opinion_count.setText("0/30");
                } else {
                    tv_opinion_count.setText(s.length() + "/30");
                }

                // Cuts anything past 30 characters. The delete re-enters this watcher, so the
                // second pass resets the counter to "30/30" after the first pass showed the longer
                // length.
                if (s.length() > 30) {
                    ToastUitl.showShort("名称不能超过30字");
                    s.delete(30, s.length());
                }
                // Re-evaluates the button after every edit, including the truncation above.
                checkBtn();
            }
        });
    }

    /**
     * 结束当前页面
     */
    @Subscribe
    public void finishThis(Boolean isFinish) {
        // Any true Boolean posted on the default bus closes this screen; false is ignored.
        if (isFinish) {
            finish();
        }
    }
    /**
     *  修改标题
     * @param content
     */
    @Subscribe
    public void updataTitle(String content) {
        // Setting the text runs the watcher, so an incoming title also goes through the emoji
        // removal and the 30-character cut.
        et_update_coursename.setText(content);
        checkBtn();
        }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void initDatePicker() {
        // The selectable range starts at the current minute; TimeUtils derives the end from it by
        // the offsets 1 and 2 in the same pattern.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String endTime = TimeUtils.getStringByOffset(beginTime, "yyyy-MM-dd HH:mm", 1, 2);
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The chosen time replaces the field text and may enable the button.
                tv_time.setText(time);
                checkBtn();
            }
        }, beginTime, endTime);
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    @Override
    public void onClick(View view) {
        // Read fresh on every click; only the create branch uses them.
        String name = et_update_coursename.getText().toString().trim();
        String time = tv_time.getText().toString().trim();
        // This branch is reachable only while btnStateAlter has attached the listener.
        if (view.getId() == R.id.tv_create_next_btn) {
            if (name.length()>30){
                ToastUitl.showShort("名称不能超过30字");
                return;
            }
            if (!name.equals("")){
                if (!time.equals("")){
                    // A time that fails to parse leaves startTime at 0 and skips the past-time
                    // check; the request still goes ahead with the raw text.
                    Long startTime = 0L;//开始时间时间戳
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date = simpleDateFormat.parse(tv_time.getText().toString());
                        startTime = date.getTime();
                        // Allows up to five minutes in the past. With the current time at 10:00, a
                        // start at 9:56 passes and 9:54 is rejected, since 6 minutes exceeds
                        // 300000 ms.
                        if (System.currentTimeMillis()-startTime>5*60*1000){//开始时间早于当前时间超过5分钟
                            ToastUitl.showShort("开课时间不能小于当前时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (StringUtils2.isEmpty(headUrl)){
                        ToastUitl.showShort("请上传封面图片");
                    }else {
                    // The flag is raised before the asynchronous live check, so further taps fall
                    // through until a reply clears it.
                    if (!isCreate){
                        isCreate=true;
                        isLiveing(liveWay,isVerticalScreen,time,name,headUrl);
                        }
                    }
                }else if (time.equals("")){
                    ToastUitl.showShort("请选择开始时间");
                }
            }else if (name.equals("")){
                ToastUitl.showShort("请输入课程名称");
            }
        } else if (view.getId() == R.id.ll_date_select) {
            // Opens the picker positioned at the time currently shown.
            customDatePicker2.show(tv_time.getText().toString());
        }else if (view.getId() ==R.id.iv_createcourse_back) {//返回
            finish();

        }else if (view.getId() ==R.id.photo_camera) {//弹出框拍照
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent1 = new Intent(this, ImageGridActivity.class);
            // The TAKE extra asks the picker grid to open the camera directly; both sources return
            // under REQUEST_CODE_SELECT.
            intent1.putExtra("TAKE", true); // 是否是直接打开相机
            startActivityForResult(intent1, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        }else if (view.getId() ==R.id.photo_xiangce) {//相册
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        }else if (view.getId() ==R.id.photo_cancel) {//取消
            pictureDialog.dismiss();
        }else if (view.getId() ==R.id.rl_select_face) {//选择封面图
            // Configures the shared picker for one cropped image before offering the camera or
            // album choice.
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);
            imagePicker.setSelectLimit(1);
            pictureDialog.show();
        }
        // The mode rows are separate if checks on view identity, not part of the id chain above.
        // Each one sets the mode pair, shows only its own check mark and marks the mode as chosen.
        if (view == rl_live_shuping){//竖屏
            liveWay="0";
            isVerticalScreen="1";
            iv_liveway1.setVisibility(View.VISIBLE);
            iv_liveway2.setVisibility(View.GONE);
            iv_liveway3.setVisibility(View.GONE);
            isType=true;
            checkBtn();
        }
        if (view == rl_live_hengping){//横屏
            liveWay="0";
            isVerticalScreen="0";
            iv_liveway1.setVisibility(View.GONE);
            iv_liveway2.setVisibility(View.VISIBLE);
            iv_liveway3.setVisibility(View.GONE);
            isType=true;
            checkBtn();
        }
        if (view == rl_live_yuyin){//语音直播
            liveWay="1";
            isVerticalScreen="";
            iv_liveway1.setVisibility(View.GONE);
            iv_liveway2.setVisibility(View.GONE);
            iv_liveway3.setVisibility(View.VISIBLE);
            isType=true;
            checkBtn();
        }
        // Recorded lessons are not created here; the dialog only explains where to create them,
        // and its copy button puts the address from the message on the clipboard.
        if (view == rl_live_lubo) {//创建录播课
            appDialog = new CreateLuBoDialog.Builder(mContext).setTitle("创建录播课").setMessage("请在电脑端上传文件进行创建<br>创建地址<span style='color:#ff2f43'>https://lecture.example/pc/login</span>")
                    .setNegativeButton("复制地址", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("https://lecture.example/pc/login");
                            ToastCustom.makeText(mContext, "复制成功", 2000).show();
                            appDialog.dismiss();
                        }
                    }).setPositiveButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appDialog.dismiss();
                        }
                    }).create();
            appDialog.show();
            // Made non-cancelable after showing, so only its two buttons close it.
            appDialog.setCancelable(false);
        }
        // Groups are fetched on the first tap only; once the list is non-empty, later taps reuse
        // it. A failed fetch leaves it empty, so the next tap tries again.
        if (view==ll_group_select) {
            if (groups.size()==0){
                getCourseGroups();
            }else {
                showMoreSession() ;
            }
        }
    }

    /**
     * 获取系列课下的分组
     */
    private void getCourseGroups() {
        // The two trailing empty strings are passed as given. onError is empty, so a network
        // failure shows nothing to the user.
        seriesGroupCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriesid,"","").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    Log.e("getSerieseGroup",result);
                    // "000000" is the success code checked by every request in this class; any
                    // other code shows the server's message.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ResultCourseGroup resultCourseGroup = JsonUtilChain.json2Bean(result, ResultCourseGroup.class);
                        // Rebuilds the list from scratch, with the synthetic "ungrouped" entry (id
                        // "0") selected and made the current choice before the server groups are
                        // appended.
                        groups.clear();
                        ResultCourseGroup.CourseGroup unGroup = new ResultCourseGroup.CourseGroup();
                        unGroup.setId("0");
                        unGroup.setGroupName("未分组");
                        unGroup.setSelect(true);
                        selectCourseGroup = unGroup;
                        groups.add(unGroup);
                        groups.addAll(resultCourseGroup.getData());
                        showMoreSession() ;
                    }else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Needs a non-empty title, non-empty time text, a non-null cover URL and a chosen mode. The
     * result only changes the button state.
     */
    private void checkBtn() {
       if (et_update_coursename.getText().toString().length() != 0
                &&tv_time.getText().toString().length() != 0 && headUrl!=null && isType) {
        btnStateAlter(true);
        } else {
        btnStateAlter(false);
        }
        }
    /**
     * Enabling works by attaching or detaching the click listener; the text color is the same in
     * both states, and only the background changes.
     */
    private void btnStateAlter(boolean b) {
        if (b) {
        tv_create_next_btn.setOnClickListener(this);
        tv_create_next_btn.setTextColor(Color.parseColor("#ffffff"));
        tv_create_next_btn.setBackgroundResource(R.drawable.btn_red_bg);
        } else {
        tv_create_next_btn.setOnClickListener(null);
        tv_create_next_btn.setTextColor(Color.parseColor("#ffffff"));
        tv_create_next_btn.setBackgroundResource(R.drawable.btn_gray_bg1);
        }
        }

    /**
     * 获取最后一节课的直播类型
     */
    private void getLastType() {
        // Maps the server's data value to a mode: "1" voice, "2" landscape, "3" portrait. Empty
        // data leaves the mode unset, while any other non-empty value sets isType without choosing
        // a mode. checkBtn is not called here, so the button reflects the restored mode on the
        // next input change.
        lastTypeUserCase.get().fill(seriesid,sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String res = responseBody.string();
                    Log.e("类型",res);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(res);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        if ("".equals(jsonObject.getString("data"))){
                            return;
                        }
                        isType=true;
                        if ("1".equals(jsonObject.getString("data"))){
                            liveWay="1";
                            isVerticalScreen="";
                            iv_liveway1.setVisibility(View.GONE);
                            iv_liveway2.setVisibility(View.GONE);
                            iv_liveway3.setVisibility(View.VISIBLE);
                        }
                        if ("2".equals(jsonObject.getString("data"))){
                            liveWay="0";
                            isVerticalScreen="0";
                            iv_liveway1.setVisibility(View.GONE);
                            iv_liveway2.setVisibility(View.VISIBLE);
                            iv_liveway3.setVisibility(View.GONE);
                        }
                        if ("3".equals(jsonObject.getString("data"))){
                            liveWay="0";
                            isVerticalScreen="1";
                            iv_liveway1.setVisibility(View.VISIBLE);
                            iv_liveway2.setVisibility(View.GONE);
                            iv_liveway3.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 判断是否有正在直播的课程
     * @param liveWay
     * @param isVerticalScreen
     * @param time
     * @param name
     */
    private void isLiveing(String liveWay,String isVerticalScreen, String time, String name, String headUrl) {
        // A sameCourseId of "0" means nothing is live, and the lesson is submitted with an empty
        // status. Otherwise the guard is cleared and a dialog is shown; confirming it submits with
        // status "1". Code "000101" sends the user to login.
        isLiveingUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String res = responseBody.string();
                    Log.e("检测是否有正在直播",res);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(res);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        String sameid = jsonObject.getJSONObject("data").getString("sameCourseId");
                        if ("0".equals(sameid)){//sameid==0 无正在直播
                            submitCreateReq(liveWay,isVerticalScreen,time,name,headUrl,"");
                        }else {
                            isCreate=false;
                            new IsLiveingDialog(CreateSeriseSingleActivity.this, new IsLiveingDialog.OffListener() {
                                @Override
                                public void offCourse() {
                                    submitCreateReq(liveWay,isVerticalScreen,time,name,headUrl,"1");
                                }
                            }).show();
                        }
                    }else if ("000101".equals(code)){
                        MineNavigate.mine2Login(CreateSeriseSingleActivity.this, false);
                        isCreate=false;
                    } else {
                        isCreate=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isCreate=false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 创建课
     */
    private void submitCreateReq(String liveWay, String isVerticalScreen, String time, String name, String headUrl,String status) {
        // Raises the guard again because the dialog path in isLiveing cleared it. The room id
        // comes from preferences, not from the intent extra. With no group chosen, the group id
        // falls back to "0", the same id as the synthetic ungrouped entry.
        ProcessingTools.showProssingDialog(this, "正在创建");
        isCreate=true;
        noCreateCourseDSCase.get().fill(liveWay, null, headUrl, null, name, time, null, null, null, null, null, null, null, null, sp.gPrefStringValue("ROOM_ID"),sp.gPrefStringValue("TOKEN"),seriesid,isVerticalScreen,status,randomNum+"", selectCourseGroup == null ? "0" : selectCourseGroup.getId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ProcessingTools.dismissProcessing();
                // Cleared on every reply, whatever its outcome.
                CreateSeriseSingleActivity.this.isCreate = false;
                try {
                    String res = responseBody.string();
                    Log.e("创建课程请求", res);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(res);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String courseId = jsonObject1.getString("courseId");
                        String seriesCourseId = jsonObject1.getString("seriesCourseId");
                        // Result code 12 is set before finishing so the calling screen receives
                        // it. The detail screen is then opened through its intent action, carrying
                        // the new course id and series course id.
                        setResult(12);
                        finish();
                        Intent intent = new Intent("ll.live.course_detail");
                        intent.putExtra("id", courseId);
                        intent.putExtra("isSerise", true);
                        intent.putExtra("isStudent", false);
                        intent.putExtra("isCreate", true);
                        intent.putExtra("seriseid", seriesCourseId);
                        startActivity(intent);
                    }else if ("000101".equals(code)){
                        MineNavigate.mine2Login(CreateSeriseSingleActivity.this, false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the progress dialog is dismissed and the guard cleared, then a network
                // message is shown.
                ProcessingTools.dismissProcessing();
                CreateSeriseSingleActivity.this.isCreate = false;
                ToastCustom.makeText(CreateSeriseSingleActivity.this, "网络已断开，请检查网络", 2000).show();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completion repeats the cleanup, so the progress dialog and guard are reset even
                // if onNext did not run.
                CreateSeriseSingleActivity.this.isCreate = false;
                ProcessingTools.dismissProcessing();
            }
        });
    }

    /**
     * Request code for both camera and album picks; onActivityResult uploads images returned under
     * it.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Only the preview branch of onActivityResult checks this code, and that branch just logs.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because the select limit is 1, the loop uploads at most one image.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        Log.e("文件名字", "" + images.get(i).path);
                        // 图片赋值------------
                        Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).path);
                        // Each upload gets a generated file name from StringUtils2.
                        Upload(bitmap, StringUtils2.createFileName());
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    Log.e("预览", "========");
                }
            }
        }
    }

    /**
     * 封面图片上传
     *
     * @param bitmap
     * @param s2
     */
    public void Upload(Bitmap bitmap, String s2) {
        // The HttpUtils argument is a timeout in milliseconds (20 seconds). The endpoint is the
        // shared base URL plus /file/upload.
        HttpUtils httputils = new HttpUtils(20000);
        String url = Constant.Url.URL + "/file/upload";
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        ProcessingTools.showProssingDialog(this, "上传中...");
        // Rejects a bitmap whose FileUtils size exceeds 1024*1024*80 = 83,886,080 bytes, closing
        // the progress dialog it just opened.
        int bytes = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小", bytes + "");
        if (bytes > 1024 * 1024 * 80) {//限制大小
            ToastUitl.showShort("图片过大(限制9M)");
            ProcessingTools.dismissProcessing();
            return;
        }
        // Re-encodes the decoded image as JPEG at quality 100 in memory; the byte length becomes
        // the declared size of the multipart file part.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        /* 取得流文件 */
        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
        /* 取得文件的长度(字节数) */
        int size = byteArray.length;
        /* 将流导入DataInputStream中 */
        DataInputStream dataStream = new DataInputStream(inputStream);
        /* 设置request的参数 */
        RequestParams params = new RequestParams();
        // Sends the stored token with the file, which is named by s2.
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dataStream, size, s2);
        httputils.send(HttpRequest.HttpMethod.POST, url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.e("-------------", s);
                        e.printStackTrace();
                        ProcessingTools.dismissProcessing();
                        // Separates a lost connection from other failures to pick the message.
                        if (!NetworkUtil.isNetworkConnect(CreateSeriseSingleActivity.this)) {
                            ToastUitl.showShort("网络已断开，请检查网络");
                        } else {
                            ToastUitl.showShort("更改图片失败，请重新尝试");
                        }
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        ProcessingTools.dismissProcessing();
                        // Only an HTTP 200 reply is parsed. data.url becomes the cover URL, is
                        // shown in the rounded image view, and may enable the button through
                        // checkBtn.
                        if (info.statusCode == 200) {
                            String result = info.result;
                            Log.e("json", result);
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                 headUrl = jsonObject.getJSONObject("data").getString("url");
                                ImageLoaderUtils.display(CreateSeriseSingleActivity.this, course_face, headUrl);
                                checkBtn();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, hides the soft keyboard when WindowUtils reports the touch falls outside
        // the focused view, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Builds a fresh bottom popup over the cached groups each time. Picking a row clears every
     * selection flag, marks the chosen row, stores it in selectCourseGroup and updates the label.
     * The position check keeps an out-of-range index from marking anything.
     */
    private void showMoreSession() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_group,null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rc_groups = (RecyclerView) view.findViewById(R.id.rc_groups);
        ActorAdapter actorAdapter = new ActorAdapter(groups, this);
        actorAdapter.setGroupSelectListener(new ActorAdapter.GroupSelectListener() {
            @Override
            public void select(int position) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelect()){
                        groups.get(i).setSelect(false);
                    }
                }
                if (groups.size() > position) {
                    groups.get(position).setSelect(true);
                    selectCourseGroup = groups.get(position);
                    tv_group.setText(selectCourseGroup.getGroupName());
                }
                actorAdapter.notifyDataSetChanged();
                window.dismiss();

            }
        });
        rc_groups.setLayoutManager(new LinearLayoutManager(this));
        rc_groups.setAdapter(actorAdapter);
        actorAdapter.notifyDataSetChanged();

        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setFocusable(true);
        // A background drawable is set so that touches outside the popup dismiss it; a transparent
        // color keeps it invisible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Restores full window opacity whenever the popup closes, undoing the 0.5 dimming applied
        // after it is shown.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popWindow消失时触发事件
                setBackgroundAlpha(1f);
            }
        });
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //绘制背景颜色
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置窗口的背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha attribute of the whole activity window; 1f is opaque and 0.5f dims it
        // while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
