/*
 * Edits an existing one-to-one course that arrives as a serialized StudentCourse in the launching
 * intent. It fills the form from that course, lets the user change the name, type, start time,
 * trial length, cover, courseware images, intro text, illustrated content rows, an optional share
 * background and, for series courses, a group, then posts everything in one request. Every image
 * pick goes through one bottom dialog and the shared ImagePicker singleton, and the isCheck string
 * set before each pick decides what the uploaded URL updates. Content rows live in jianjieList but
 * are typed into list rows, so row text is copied back before any redraw. Leaving compares the
 * form with the original course and offers to save when anything differs.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.core.Constant;
import com.obbero.core.bean.BaseResult;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.core.bean.Cover;
import com.obbero.core.bean.IsCustomBgBean;
import com.obbero.core.bean.JianjieBean;
import com.obbero.core.bean.ShareBgBean;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.dialog.GeneralDialog;
import com.obbero.core.dialog.PicPictureDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastError;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.core.widget.SmartHintTextView;
import com.obbero.live.R;
import com.obbero.live.adapter.IntroEditAdapter;
import com.obbero.live.cmd.EditOneSeriesCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.PromptSaveDialog;
import com.obbero.live.presenter.dialog.ShareBgOperate;
import com.obbero.live.presenter.dialog.TimeSelectDialog;
import com.obbero.live.ui.ViewEditOneCourse;
import com.obbero.live.ui.ui_interface.VuEditOne;
import com.obbero.live.utils.widget.CustomDatePicker;
import com.obbero.live.utils.widget.GradationScrollView;
import com.obbero.live.utils.widget.MyListView;
import com.obbero.live.utils.widget.ZzImageBox;
import com.obbero.mine.fragment.adapter.ActorAdapter;
import com.obbero.mine.fragment.bean.ResultCourseGroup;
import com.obbero.mine.fragment.view.CustomSinglePickers;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

/**
 * The activity is its own command object (see getCommand) and also listens for clicks and for
 * courseware image box events. All mutable form state lives in the fields below.
 */
public class NewEditOneSeriesActivity extends LiveBaseActivity<EditOneSeriesCommand, VuEditOne> implements EditOneSeriesCommand, View.OnClickListener, ZzImageBox.OnImageClickListener {
    /*
     * 编辑一对一课程
     * */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Only onActivityResult checks this code; no call in this class starts a request with it.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private TextView tv_save;
    private TextView tv_type_select;
    private RelativeLayout rl_type_select;
    private TextView tv_trytime;
    private RelativeLayout ll_try_select;
    private RelativeLayout ll_date_select;
    private LinearLayout ll_try_parent;
    private RelativeLayout rl_please_bg;

    private SmartHintTextView tv_please_bg;
    private ImageView iv_arrow_please_bg;
    private ImageView iv_yet_please_bg;

    private RelativeLayout ll_group_select;
    private TextView tv_edit_group_name;
    private TextView tv_group;

    private TextView tv_time;
    private MyListView lv_intro_pic;
    private RelativeLayout upload_pic;
    private RelativeLayout upload_tex;
    private GradationScrollView sv_content;
    private RelativeLayout rl_back;
    private RelativeLayout rl_edit_cover;
    //课程简介
    private EditText et_heshi_people;
    private TextView tv_opinion_count;
    private TextView tv_coursename_count;

    private TextView tv_confirm;
    private FrameLayout fl_neterror;

    //图片上传
    private IntroEditAdapter adapter;
    private ImageView iv_cover;
    /**
     * Series id from the intent extra "seriseId"; it is used only as the argument when loading
     * course groups.
     */
    private String seriseid;
    /**
     * When true, the group row is shown and the group list is fetched in onCreate.
     */
    private boolean isSerise;
    //课件
    private ZzImageBox zz_kejian_image_box;
    private ImageView iv_preview;

    //底部弹窗
    private TextView photo_camera;
    private TextView photo_xiangce;
    private Button photo_cancel;
    private PicPictureDialog pictureDialog;//拍照
    private TimeSelectDialog timeSelectDialog;
    private CustomDatePicker customDatePicker;
    private LinearLayout ll_home;
    private CustomSinglePickers singlePickers;
    private ShareBgOperate shareBgOperate;

    private EditText et_update_coursename;
    private EditText et_update_addurl;
    private LinearLayout parent_please_bg;

    /**
     * Sent as cardUrl on save and passed along when deleting the share background.
     */
    private String previewUrl = "";

    /**
     * Original course from the intent, and the baseline that contentChanged compares against; its
     * id is sent on save.
     */
    private StudentCourse course;
    /**
     * Group choices for the popup: a local "未分组" entry with id "0" first, then the server's
     * groups; exactly one entry is marked selected.
     */
    private List<ResultCourseGroup.CourseGroup> groups;

    /**
     * Lazy so the use case is only built when getCourseGroups first calls get().
     */
    @Inject
    Lazy<SeriesGroupCase> seriesGroupCaseLazy;

    /**
     * Injected alongside the group use case; this class never calls it.
     */
    @Inject
    Lazy<EditCourseUserCase> editCourseUserCaseLazy;


    /**
     * Scratch buffer that getCourseUrl writes into and returns.
     */
    private String courseUrl = "";
    /**
     * Courseware image URLs, kept in the same order as the images in zz_kejian_image_box so one
     * index addresses both.
     */
    private ArrayList<String> kejian;
    /**
     * Current cover URL, replaced after a successful "fengmian" upload and sent as coverssAddress.
     */
    private String fengmian;
    /**
     * Mode token telling the picker and Upload what the next image is for: "fengmian", "jianjie",
     * "uploadPic", "kejian", "upLoadkejian" or "shareBg". Each new pick overwrites it.
     */
    private String isCheck;
    /**
     * Content row whose picture is replaced by a "uploadPic" upload.
     */
    private int uploadPosition = -1;
    /**
     * Courseware index replaced by an "upLoadkejian" upload.
     */
    private int upLoadWarePosition = -1;
    /**
     * Trial length in seconds, e.g. 2 min 5 s is stored as 125 and sent as trySeeTime.
     */
    private int trySeeTime = 0;
    /**
     * Set only when the share background is uploaded or deleted, so contentChanged counts those
     * actions as edits.
     */
    private boolean isChange;
    /**
     * Group id sent on save; starts as the course's own group and changes when a group is picked.
     */
    private String courseGroup;

    /**
     * Set from the server in isCustomShareBg, by a "shareBg" upload, or cleared on delete; sent as
     * modelUrl.
     */
    private String customShareBg = "";//自定义的分享背景图
    /**
     * Chooses what tapping the share background row does: true opens the preview/change/delete
     * menu, false starts a new pick.
     */
    private boolean isCustomBg = false;

    /**
     * Tells the base activity which view class to build for this screen.
     */
    @Override
    protected Class<? extends VuEditOne> getVuClass() {
        return ViewEditOneCourse.class;
    }

    /**
     * Token store; every request here reads "TOKEN" from it.
     */
    private PreferencesUtil preferencesUtil;
    /**
     * Content rows: each holds a picture address and/or text. The adapter draws from it, and the
     * save request serializes it in order.
     */
    private ArrayList<JianjieBean> jianjieList;
    /**
     * Number of pictures counted toward the limit of 9. It grows when a picture batch is returned
     * and shrinks when a row is deleted.
     */
    private int imageSize;
    /**
     * Shared singleton, so crop sizes set here carry over to other screens until they are reset in
     * onActivityResult and onDestroy.
     */
    private ImagePicker imagePicker;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    /**
     * Reads the intent extras, then injects before initView and setData. The views must exist
     * before setData fills them, and isCustomShareBg uses the course id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesUtil = new PreferencesUtil(this);
        imagePicker = ImagePicker.getInstance();
        // Course may be absent. setData then leaves the form empty, and courseGroup stays null.
        course = (StudentCourse) this.getIntent().getSerializableExtra("course");
        seriseid = getIntent().getStringExtra("seriseId");
        isSerise = getIntent().getBooleanExtra("isSerise", false);
        courseGroup = course != null ? course.getCourse().getCourseGroup() : null;
        // Must run before any use of the injected lazies, such as getCourseGroups below.
        getLiveActivityComponent().inject(this);
        initView();
        setData();
        initDatePicker();
        isCustomShareBg();

        // Group data is only needed when the group row is visible, which initView also decides
        // from isSerise.
        if (isSerise) {
            getCourseGroups();
        }
    }

    /**
     * Finds all views, builds the picture dialog and the trial-length dialog, wires the content
     * list adapter, installs the input limits, and shows the group row only for series courses.
     * Called once from onCreate, before setData.
     */
    private void initView() {
        // Keeps an existing list if one is already present; otherwise starts an empty one that
        // setData appends to.
        if (kejian == null) {
            kejian = new ArrayList<>();
        }

        groups = new ArrayList<>();

        tv_save = (TextView) findViewById(R.id.tv_save);
        sv_content = (GradationScrollView) findViewById(R.id.sv_content);
        zz_kejian_image_box = (ZzImageBox) findViewById(R.id.zz_kejian_image_box);

        iv_cover = (ImageView) findViewById(R.id.iv_cover);

        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        rl_type_select = (RelativeLayout) findViewById(R.id.rl_type_select);
        tv_type_select = (TextView) findViewById(R.id.tv_type_select);
        ll_try_select = (RelativeLayout) findViewById(R.id.ll_try_select);

        ll_date_select = (RelativeLayout) findViewById(R.id.ll_date_select);
        ll_try_parent = (LinearLayout) findViewById(R.id.ll_try_parent);

        rl_please_bg = (RelativeLayout) findViewById(R.id.rl_please_bg);
        ll_group_select = (RelativeLayout) findViewById(R.id.ll_group_select);

        tv_edit_group_name = (TextView) findViewById(R.id.tv_edit_group_name);
        tv_group = (TextView) findViewById(R.id.tv_group);

        tv_please_bg = (SmartHintTextView) findViewById(R.id.tv_please_bg);
        iv_yet_please_bg = (ImageView) findViewById(R.id.iv_yet_please_bg);
        iv_arrow_please_bg = (ImageView) findViewById(R.id.iv_arrow_please_bg);

        tv_time = (TextView) findViewById(R.id.tv_time);
        lv_intro_pic = (MyListView) findViewById(R.id.lv_intro_pic);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_edit_cover = (RelativeLayout) findViewById(R.id.rl_edit_cover);
        et_heshi_people = (EditText) findViewById(R.id.et_heshi_people);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        upload_pic = (RelativeLayout) findViewById(R.id.upload_pic);
        upload_tex = (RelativeLayout) findViewById(R.id.upload_tex);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_trytime = (TextView) findViewById(R.id.tv_trytime);

        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_preview = (ImageView) findViewById(R.id.iv_preview);

        parent_please_bg = (LinearLayout) findViewById(R.id.parent_please_bg);

        et_update_coursename = (EditText) findViewById(R.id.et_update_coursename);
        tv_coursename_count = (TextView) findViewById(R.id.tv_coursename_count);
        et_update_addurl = (EditText) findViewById(R.id.et_update_addurl);

        // Inflated without a parent, so the view has no layout params until it is placed in the
        // dialog.
        View pictureView = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        photo_camera = (Button) pictureView.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) pictureView.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) pictureView.findViewById(R.id.photo_cancel);
        // The activity is passed as the third argument; the popup's buttons are compared against
        // the fields in onClick.
        pictureDialog = new PicPictureDialog(this, R.style.BottomDialog, this);
        pictureDialog.setContentView(pictureView);
        // Read after setContentView, which attaches the view and gives it layout params. The width
        // is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        pictureView.setLayoutParams(layoutParams);
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);

        // The adapter shares this list instance, so the changes below show up after
        // notifyDataSetChanged.
        jianjieList = new ArrayList();
        adapter = new IntroEditAdapter(this, jianjieList);
        // Row callbacks from the adapter: move up, move down, delete, and replace one row's
        // picture. Each copies typed text into the list first, because notifyDataSetChanged
        // rebinds rows from the list and would otherwise lose unsaved text.
        adapter.setChangListener(new IntroEditAdapter.ListChangListener() {
            @Override
            public void upList(int pos) {
                // Every row's text is copied back into jianjieList before the list is reordered
                // and redrawn. This assumes every row currently has a child view.
                for (int i = 0; i < jianjieList.size(); i++) {
                    EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                // Moving row 3 up swaps indexes 2 and 3.
                Collections.swap(jianjieList, pos - 1, pos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void downList(int pos) {
                for (int i = 0; i < jianjieList.size(); i++) {
                    EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                Collections.swap(jianjieList, pos, pos + 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void deletList(int pos) {
                for (int i = 0; i < jianjieList.size(); i++) {
                    EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                // The picture budget is decremented before removal, whether or not the row had a
                // picture.
                imageSize--;
                jianjieList.remove(pos);
                adapter.notifyDataSetChanged();
            }

            // Replaces the picture of one existing row: it records the row and the mode, and
            // Upload later writes the URL into that row.
            @Override
            public void uploadPic(int position) {
                isCheck = "uploadPic";
                uploadPosition = position;

                // Single selection without crop; the picked image replaces only this row's
                // picture.
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(false);
                imagePicker.setSelectLimit(9);
                pictureDialog.show();
            }
        });
        lv_intro_pic.setAdapter(adapter);

        // Tap, delete and add events of the courseware box arrive in onImageClick, onDeleteClick
        // and onAddClick.
        zz_kejian_image_box.setOnImageClickListener(this);

        tv_save.setOnClickListener(this);
        rl_type_select.setOnClickListener(this);
        ll_try_select.setOnClickListener(this);
        ll_date_select.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_please_bg.setOnClickListener(this);
        rl_edit_cover.setOnClickListener(this);
        upload_pic.setOnClickListener(this);
        upload_tex.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        fl_neterror.setOnClickListener(this);
        iv_preview.setOnClickListener(this);
        ll_group_select.setOnClickListener(this);

        //选择时长
        timeSelectDialog = new TimeSelectDialog(this, R.style.BottomDialog);
        // Tapping outside the time dialog closes it without changing trySeeTime.
        timeSelectDialog.setCanceledOnTouchOutside(true);
        View selectView = LayoutInflater.from(this).inflate(R.layout.dialog_time_select, null);
        timeSelectDialog.setContentView(selectView);
        ViewGroup.LayoutParams selectViewLP = selectView.getLayoutParams();
        selectViewLP.width = getResources().getDisplayMetrics().widthPixels;
        selectView.setLayoutParams(selectViewLP);
        timeSelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Formats the chosen trial length with seconds padded to two digits except for zero: (0,0)
        // gives "0分0秒", (0,7) gives "0分07秒", (3,0) gives "3分00秒", (2,15) gives "2分15秒". The same
        // text is produced by secondsToMinute for stored values.
        timeSelectDialog.setSelectListener(new TimeSelectDialog.TimeSelectListener() {
            @Override
            public void timeSelect(String min, String second) {
                // Both values arrive as decimal strings; Integer.valueOf below parses them.
                if ("0".equals(min) && "0".equals(second)) {
                    tv_trytime.setText("0分0秒");
                } else {
                    if ("0".equals(min)) {
                        if (Integer.valueOf(second) > 9) {
                            tv_trytime.setText(min + "分" + second + "秒");
                        } else {
                            tv_trytime.setText(min + "分0" + second + "秒");
                        }

                    } else {
                        if ("0".equals(second)) {
                            tv_trytime.setText(min + "分00秒");

                        } else {
                            if (Integer.valueOf(second) > 9) {
                                tv_trytime.setText(min + "分" + second + "秒");
                            } else {
                                tv_trytime.setText(min + "分0" + second + "秒");
                            }
                        }
                    }
                }
                // Stored in seconds: (2,5) gives 2*60+5 = 125.
                trySeeTime = Integer.valueOf(min) * 60 + Integer.valueOf(second);
            }
        });

        //课程名称输入限制
        et_update_coursename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            // Rejects emoji as they are typed, by removing the newly added characters if
            // StringUtils2.isEmoji matches them.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the text grew, i.e. more characters were inserted than replaced.
                if (count - before >= 1) {
                    // The slice from start+before to start+count holds the extra characters.
                    // Typing one character at index 5 gives before=0 and count=1, so the slice is
                    // [5,6).
                    int inputEnd = start + before;
                    int originEnd = start + count;
                    String inputStr = s.subSequence(inputEnd, originEnd).toString();
                    // Deletes directly in the edited text, relying on the EditText's content being
                    // a SpannableStringBuilder.
                    if (StringUtils2.isEmoji(inputStr)) {
                        ((SpannableStringBuilder) s).delete(inputEnd, originEnd);

                    }
                }
            }

            // Updates the "n/30" counter, then trims to 30 characters. Deleting inside
            // afterTextChanged runs the watcher again, which then shows "30/30".
            @Override
            public void afterTextChanged(Editable s) {
                // An empty name shows "0/30".
                if (TextUtils.isEmpty(s.toString())) {
                    tv_coursename_count.setText("0/30");
                } else {
                    tv_coursename_count.setText(s.length() + "/30");
                }
                // E.g. pasting text that makes 35 characters shows the toast, then characters
                // 30–34 are deleted.
                if (s.length() > 30) {
                    ToastUitl.showShort("名称不能超过30字");
                    // Modifies the same Editable, so no extra setText is needed.
                    s.delete(30, s.length());
                }
            }
        });

        //简介限制
        et_heshi_people.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts intro characters against 800 and trims any excess.
            @Override
            public void afterTextChanged(Editable s) {
                // Set before the trim check, so an over-long paste briefly shows e.g. "812/800".
                tv_opinion_count.setText(s.length() + "/800");
                if (s.length() > 800) {
                    // setText runs this watcher again with exactly 800 characters, which then
                    // skips the trim.
                    et_heshi_people.setText(s.subSequence(0, 800));
                    // setText moves the cursor to the start, so it is put back at the end.
                    Editable etable = et_heshi_people.getText();
                    int selen = etable.length();
                    et_heshi_people.setSelection(selen);
                    tv_opinion_count.setText("800/800");

                    ToastCustom.makeText(NewEditOneSeriesActivity.this, "课程简介最多不超过800个字", 2000).show();
                }
            }
        });

        // The group row and its caption appear only for series courses.
        if (isSerise) {
            ll_group_select.setVisibility(View.VISIBLE);
            tv_edit_group_name.setVisibility(View.VISIBLE);
        } else {
            ll_group_select.setVisibility(View.GONE);
            tv_edit_group_name.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the series' course groups and rebuilds groups with a local "未分组" entry first. It then
     * preselects the course's current group and shows its name; when nothing matches, the label
     * stays "未分组".
     */
    private void getCourseGroups() {
        // Errors and completion are ignored. On failure the label keeps its layout text and groups
        // stays empty, so the popup opens with no entries.
        Subscriber subscriber = new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            // The response body is read as a string once, and both the code check and the bean
            // conversion use it.
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    Log.e("getSerieseGroup", result);
                    // Any other code only shows the server's message and leaves groups unchanged.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ResultCourseGroup courseGroup = JsonUtilChain.json2Bean(result, ResultCourseGroup.class);
                        // Clears first, so a repeated load does not duplicate entries.
                        groups.clear();
                        // Id "0" lets a course stored with group "0" match this entry in the loop
                        // below.
                        ResultCourseGroup.CourseGroup group0 = new ResultCourseGroup.CourseGroup();
                        group0.setId("0");
                        group0.setGroupName("未分组");
                        groups.add(group0);
                        groups.addAll(courseGroup.getData());
                        // Default label, overwritten below when the course's group id matches an
                        // entry.
                        tv_group.setText("未分组");
                        // Without a course there is nothing to preselect.
                        if (NewEditOneSeriesActivity.this.course != null) {
                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i).getId().equals(NewEditOneSeriesActivity.this.course.getCourse().getCourseGroup())) {
                                    tv_group.setText(groups.get(i).getGroupName());
                                    groups.get(i).setSelect(true);
                                }
                            }
                        }
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        };

        // Uses the stored token and the series id; the two trailing empty arguments are passed as
        // they are.
        seriesGroupCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), seriseid, "", "").execute(subscriber);


    }

    /**
     * Fills the form from the original course. It returns early when there is no course, and when
     * offline it shows the error overlay instead; tapping that overlay calls it again.
     */
    private void setData() {
        // With no course the form stays blank.
        if (course == null) {
            return;
        }
        // Checked before anything is filled, so the retry path starts with empty lists.
        if (!NetworkUtil.isNetworkConnect(this)) {
            fl_neterror.setVisibility(View.VISIBLE);
            return;
        }
        //判断是否试看
        if ("0.00".equals(course.getCourse().getChargeAmt())) {
            // Free courses ("0.00") never show the trial setting.
            ll_try_parent.setVisibility(View.GONE);
        } else {
            // Paid courses show it only when liveWay is "0".
            if ("0".equals(course.getCourse().getLiveWay())) {
                ll_try_parent.setVisibility(View.VISIBLE);
            } else {
                ll_try_parent.setVisibility(View.GONE);
            }
        }
        // Hides the overlay on a successful retry.
        fl_neterror.setVisibility(View.GONE);
        //fengmian
        fengmian = course.getCourse().getCoverssAddress();
        // Loads the cover image into the view; fengmian above keeps its URL for saving and
        // comparison.
        ImageLoaderUtils.display(this, iv_cover, course.getCourse().getCoverssAddress());
        //课程简介
        if (!TextUtils.isEmpty(course.getCourse().getRemark())) {
            et_heshi_people.setText(course.getCourse().getRemark());
            Editable etable = et_heshi_people.getText();
            int selen = etable.length();
            et_heshi_people.setSelection(selen);
        }
        //时间
        tv_time.setText(course.getCourse().getStartTime());
        //课程名称
        et_update_coursename.setText(course.getCourse().getLiveTopic());
        //广告
        et_update_addurl.setText(course.getCourse().getAdAddress());
        // Shows the type name for the stored type id; see getTypeName for the fallback.
        tv_type_select.setText(getTypeName(course.getCourse().getCourseType()));
        //课程内容图文
        if (course.getCourseImgList() != null) {
            // Each server content item becomes a row with its text and picture address, in server
            // order.
            List<Cover> innerList = course.getCourseImgList();
            for (int i = 0; i < innerList.size(); i++) {
                Cover cover = innerList.get(i);
                JianjieBean jianjieBean = new JianjieBean();
                jianjieBean.jianjie = cover.getContent();
                jianjieBean.picaddress = cover.getAddress();
                jianjieList.add(jianjieBean);
            }
            // Takes the loaded row count as the starting picture budget, text-only rows included.
            imageSize = jianjieList.size();
            adapter.notifyDataSetChanged();
        }

        //课件
        for (int i = 0; i < course.getCourseWaresList().size(); i++) {
            // Box and kejian are filled together so their indexes match.
            zz_kejian_image_box.addImage(course.getCourseWaresList().get(i).getAddress());
            kejian.add(course.getCourseWaresList().get(i).getAddress());
        }

        // Shows the stored seconds in the same format the time dialog produces.
        tv_trytime.setText(secondsToMinute(course.getCourse().getTrySeeTime()));
        // Assumes the server value is a decimal integer string; an empty string counts as 0, as
        // in secondsToMinute.
        trySeeTime = TextUtils.isEmpty(course.getCourse().getTrySeeTime()) ? 0 : Integer.valueOf(course.getCourse().getTrySeeTime());
    }

    /**
     * 将试看时间转换为分和秒
     *
     * @param seconds
     * @return
     */
    private String secondsToMinute(String seconds) {
        // Converts a seconds string into minute/second text. Stored "125" gives 125/60 = 2 and
        // 125%60 = 5, so "2分05秒"; "45" gives "0分45秒"; "120" gives "2分00秒".
        String mlt = "";
        // "0" and the empty string both count as no trial time.
        if (("0".equals(seconds) || "".equals(seconds))) {
            return "0分0秒";
        } else {
            // Under one minute, the minutes part is written as "0分".
            if (((Integer.valueOf(seconds)) / 60) == 0) {
                if (Integer.valueOf(seconds) % 60 > 9) {
                    mlt = "0分" + Integer.valueOf(seconds) % 60 + "秒";
                } else {
                    mlt = "0分0" + Integer.valueOf(seconds) % 60 + "秒";
                }
            } else {
                // Whole minutes show "00" seconds.
                if (((Integer.valueOf(seconds)) % 60) == 0) {
                    mlt = Integer.valueOf(seconds) / 60 + "分00秒";
                } else {

                    // Seconds 1–9 get a leading zero.
                    if (Integer.valueOf(seconds) % 60 > 9) {
                        mlt = Integer.valueOf(seconds) / 60 + "分" + Integer.valueOf(seconds) % 60 + "秒";
                    } else {
                        mlt = Integer.valueOf(seconds) / 60 + "分0" + Integer.valueOf(seconds) % 60 + "秒";

                    }
                }
            }
        }

        return mlt;
    }

    /**
     * Builds the start-time picker, limited to the range from now to the offset computed by
     * TimeUtils.getStringByOffset. The picked value is written into tv_time as text in the same
     * "yyyy-MM-dd HH:mm" format.
     */
    private void initDatePicker() {
        // Locale.CHINA fixes the digits and format that the picker parses.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String endTime = TimeUtils.getStringByOffset(beginTime, "yyyy-MM-dd HH:mm", 1, 2);
        // The picker only updates the text view; httpPost and contentChanged read the time from
        // there.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_time.setText(time);
            }
        }, beginTime, endTime); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Maps a course type id to its display name from the cached type list. It falls back to the
     * entry at index 3 when no id matches, so the list is expected to have at least four entries;
     * if ids repeat, the last match wins.
     */
    private String getTypeName(String typeid) {
        List<CourseTypeBean.DataBean> courseTypes = BaseDataUtils.getCourseTypes(this);
        String typename = courseTypes.get(3).getName();
        // Scans every entry without stopping at the first match.
        for (int i = 0; i < courseTypes.size(); i++) {
            if (typeid.equals(courseTypes.get(i).getId())) {
                typename = courseTypes.get(i).getName();
            }
        }
        return typename;
    }

    /**
     * Routes all clicks for the form, the picture dialog buttons and the overlays. Picture
     * requests set isCheck and picker options first, then open the shared picture dialog, whose
     * album and camera buttons start ImageGridActivity.
     */
    @Override
    public void onClick(View v) {
        if (v == rl_back) {
            leaveEdit();

        } else if (v == rl_edit_cover) {
            // Cover: one cropped image.
            isCheck = "fengmian";

            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);
            imagePicker.setSelectLimit(1);
            pictureDialog.show();
        } else if (v == rl_type_select) {
            courseTypeSelect();

        } else if (v == ll_try_select) {
            // Shown first, then seeded with the current seconds so the dialog opens at the current
            // value.
            timeSelectDialog.show();
            timeSelectDialog.setOldData(trySeeTime);

        } else if (v == rl_please_bg) {
            // With a background already present, a menu offers preview, change or delete;
            // otherwise the picker opens directly.
            if (isCustomBg) {
                shareBgOperate();
            } else {
                shareBgSelector();
            }

        } else if (v == upload_pic) {

            // The 9-picture budget is already full; imageSize counts pictures still uploading too.
            if (imageSize == 9) {

                ToastUitl.showShort("最多选择9张图片");
                return;
            }
            // Many pictures can be picked at once; each is uploaded in turn and appended as a new
            // row.
            isCheck = "jianjie";
            if (adapter != null) {
                adapter.setIsCheckPic(true);
            }
            // Multi mode with the limit narrowed later, when the album button computes 9 -
            // imageSize.
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);
            imagePicker.setSelectLimit(9);
            pictureDialog.show();

        } else if (v == upload_tex) {
            // Adds an empty text row at the end and scrolls down to it.
            if (adapter != null) {
                adapter.setIsCheckPic(false);
            }
            // A text row has no picture address.
            JianjieBean jianjieBean = new JianjieBean();
            jianjieBean.jianjie = "";

            for (int i = 0; i < jianjieList.size(); i++) {
                EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                jianjieList.get(i).jianjie = et_jianjie.getText().toString();
            }

            // Typed text was copied back just before, so the redraw keeps it.
            jianjieList.add(jianjieBean);
            adapter.notifyDataSetChanged();
            // Scrolls after the new row is laid out.
            scrollToBottom();
        } else if (v == tv_confirm) {
            // The confirm button and the top save button both submit the form.
            httpPost();

        } else if (v == tv_save) {
            httpPost();

        } else if (v == photo_cancel) {
            // Closes the picture dialog without changing isCheck.
            pictureDialog.dismiss();
        } else if (v == photo_xiangce) {
            // The album limit depends on the mode: one image for cover and share background, the
            // remaining budget for content pictures.
            if ("fengmian".equals(isCheck)) {
                ImagePicker.getInstance().setSelectLimit(1);
            } else if ("jianjie".equals(isCheck)) {
                // E.g. with 6 pictures counted, at most 3 more can be picked.
                ImagePicker.getInstance().setSelectLimit(9 - imageSize);
                // The picker is also told the overall cap of 9 and asked to show its tip.
                imagePicker.setNumberofTips(9);
                imagePicker.setIsshowTips(true);
            } else if ("shareBg".equals(isCheck)) {
                ImagePicker.getInstance().setSelectLimit(1);
            }
            // Both album and camera return through REQUEST_CODE_SELECT to onActivityResult.
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        } else if (v == photo_camera) {
            // The camera takes one photo whatever the mode.
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent1 = new Intent(this, ImageGridActivity.class);
            // Opens the camera directly instead of the album grid.
            intent1.putExtra("TAKE", true); // 是否是直接打开相机
            startActivityForResult(intent1, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        } else if (v == ll_date_select) {
            // Opens the picker at the currently shown start time.
            customDatePicker.show(tv_time.getText().toString());
        } else if (v == fl_neterror) {//重新获取

            // Retries loading the form after the network error.
            setData();
        } else if (v == iv_preview) {
            // Tapping the share background preview hides it.
            if (iv_preview.isShown()) {
                iv_preview.setVisibility(View.GONE);
            }
        } else if (v == ll_group_select) {
            // Opens the group popup, built from the current groups list.
            showMoreSession();
        }


    }

    /**
     * Opens the course type list preselected on the current name. The chosen name is only written
     * to the label, and getTypeId turns it back into an id when saving.
     */
    private void courseTypeSelect() {
        // Created once and reused, so the type list is read on first use only.
        if (singlePickers == null) {
            singlePickers = new CustomSinglePickers(this, new CustomSinglePickers.ResultCallBack() {
                @Override
                public void onResult(String str) {
                    tv_type_select.setText(str);
                }
            }, BaseDataUtils.getCourseTypes(this));
        }
        singlePickers.show(tv_type_select.getText().toString());
    }

    /**
     * Starts a share background pick: one image cropped to the 750x1334 frame. Upload then stores
     * it as customShareBg.
     */
    private void shareBgSelector() {
        isCheck = "shareBg";
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);

        //上传分享背景图
        imagePicker.setFocusWidth(750);
        // These sizes stay on the shared picker until onActivityResult or onDestroy resets them to
        // the default cover sizes.
        imagePicker.setFocusHeight(1334);
        imagePicker.setOutPutX(750);
        imagePicker.setOutPutY(1334);
        pictureDialog.show();
    }

    /**
     * Shows the menu for an existing share background and maps "preview", "change" and "delete" to
     * their actions.
     */
    private void shareBgOperate() {
        // The menu is built once and reused.
        if (shareBgOperate == null) {
            shareBgOperate = new ShareBgOperate(this, new ShareBgOperate.ResultCallBack() {
                @Override
                public void onResult(String str) {
                    // Any other result string does nothing.
                    if (str.equals("preview")) {
                        getShareBg();
                    } else if (str.equals("change")) {
                        shareBgSelector();
                    } else if (str.equals("delete")) {
                        delShareBg();
                    }
                }
            });
        }
        shareBgOperate.show();
    }

    /**
     * 参数验证并提交
     */
    public void httpPost() {

        // Validates name, time and ad link in that order, stopping at the first failure with a
        // toast, then posts the whole form, content rows included.
        final String name = et_update_coursename.getText().toString().trim();
        // Trimmed, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("课程名称不能为空");
            return;
        }
        // Checked again here, although the name watcher also trims the field to 30 characters.
        if (name.length() > 30) {
            ToastUitl.showShort("名称不能超过30字");
            return;
        }
        // The time comes from the label text, which the picker fills.
        if (TextUtils.isEmpty(tv_time.getText().toString())) {
            ToastUitl.showShort("请选择开课时间");
            return;
        }
        // An empty ad link is allowed; a non-empty one must pass StringUtils2.isHttpUrl.
        if (!TextUtils.isEmpty(et_update_addurl.getText().toString())) {
            if (!StringUtils2.isHttpUrl(et_update_addurl.getText().toString())) {
                ToastUitl.showShort("请输入正确格式的链接");
                return;
            }
        }

        // Serializes content rows in order as {img, content} pairs. Text is read from the list
        // rows rather than from jianjieList, so unsaved edits are included.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < jianjieList.size(); i++) {
                org.json.JSONObject dataJson = new org.json.JSONObject();
                // Row i's view is taken from the list's child i.
                EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                dataJson.accumulate("img", jianjieList.get(i).picaddress + "");
                dataJson.accumulate("content", et_jianjie.getText().toString() + "");
                jsonArray.put(dataJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //课程简介
        final String shiyi = et_heshi_people.getText().toString().trim();
        // Fixed API path with a version and client type query string appended to the base URL.
        String url = Constant.Url.URL + "/course/uploadCourse.user?v=2.3.1&clientType=android";

        // On success the screen returns result 11 to its caller and closes.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("httpPost", s);

                JSONObject jsonObject = JSON.parseObject(s);
                // Only this code closes the screen; any other code keeps the form.
                if ("000000".equals(jsonObject.getString("code"))) {
                    setResult(11);
                    finish();
                } else if ("000101".equals(jsonObject.getString("code"))) {
                    // Code "000101" sends the user to the login screen.
                    Navigate.skip2Login(NewEditOneSeriesActivity.this, false);
                } else {
                    ToastUitl.showShort(jsonObject.getString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("httpPostError", volleyError.toString());
                // Every Volley error shows the same network message.
                ToastCustom.makeText(NewEditOneSeriesActivity.this, "网络已断开，请检查网络", 2000).show();
            }
        }) {
            // Volley calls this while building the request body, so the fields are read when the
            // request is sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("token", preferencesUtil.gPrefStringValue("TOKEN"));
                maps.put("liveTopic", name);
                maps.put("startTime", tv_time.getText().toString());
                maps.put("remark", shiyi);
                maps.put("coverssAddress", fengmian);
                // Courseware URLs are joined with ";" by getCourseUrl.
                maps.put("coursePhoto", getCourseUrl(kejian));
                maps.put("adAddress", et_update_addurl.getText().toString());
                // JSON array text built above.
                maps.put("courseContent", jsonArray.toString());
                maps.put("trySeeTime", String.valueOf(trySeeTime));
                maps.put("id", course.getCourse().getId());
                // Null when there was no course and no group has been picked.
                maps.put("courseGroup", courseGroup);
                // Custom share background URL, or empty after delete.
                maps.put("modelUrl", customShareBg);
                maps.put("cardUrl", previewUrl);

                // Converts the shown type name back to its id.
                maps.put("courseType", getTypeId());

                return maps;
            }
        };
        // Tags the request as "volleypost".
        stringRequest.setTag("volleypost");
        // A new queue is created for this request.
        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
        mQueue.add(stringRequest);
    }

    /**
     * Reverse of getTypeName: it finds the id whose name equals the label text, with the same
     * index-3 default when nothing matches.
     */
    private String getTypeId() {
        List<CourseTypeBean.DataBean> courseTypes = BaseDataUtils.getCourseTypes(this);
        // Default when no name matches, e.g. when the label still shows a name not in the list.
        String typeId = courseTypes.get(3).getId();
        String typeName = tv_type_select.getText().toString();
        for (int i = 0; i < courseTypes.size(); i++) {
            if (typeName.equals(courseTypes.get(i).getName())) {
                typeId = courseTypes.get(i).getId();
            }
        }
        Log.e("getTypeId", typeId);
        return typeId;
    }

    /**
     * Receives picker results. A selection stores the images in images and starts the upload
     * chain; both paths then reset the shared picker's crop sizes to the defaults.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a selection starts uploading; a preview only updates the count.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only REQUEST_CODE_SELECT is used when starting the picker.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Replaces images; the upload chain below removes entries from this list as each
                // one finishes.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The budget is raised before any upload finishes, e.g. 3 + 4 picked = 7, so
                    // the next pick sees the new total.
                    if (TextUtils.equals("jianjie", isCheck)) {
                        imageSize = imageSize + images.size();
                    }
                    // Starts with the first image; Upload queues the rest for content pictures.
                    if (images.size() > 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        // Posted with no delay: the message number 0 indexes the first image in
                        // the handler.
                        upLoadHandler.sendEmptyMessageDelayed(msg.what, 0);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // Preview results only update the picture count.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Logs rotation angles for inspection only; the images are not changed.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                for (int i = 0; i < images.size(); i++) {
                    int bitmapDegree = BitmapUtil.getBitmapDegree(images.get(i).path);
                    if (bitmapDegree > 0) {
                        Log.e("bitmapDegree", bitmapDegree + "");
                    }
                }
                // For content pictures, the previewed images add to the budget.
                if (images != null && TextUtils.equals("jianjie", isCheck)) {
                    imageSize = imageSize + images.size();
                }
            }
        }
        // Runs after every result, so crop sizes changed for the share background go back to
        // 1080x607 focus and 800x450 output.
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
        }
        imagePicker.setFocusWidth(1080);
        imagePicker.setFocusHeight(607);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(450);
    }

    /**
     * Pending picked images, shared by onActivityResult, the handler and Upload's content branch.
     */
    ArrayList<ImageItem> images = null;


    //依次上传所选图片
    private Handler upLoadHandler = new Handler() {
        // Decodes the image at index msg.what (0 in every send here) and uploads it under a
        // generated file name. For content pictures, Upload removes that image on success and
        // posts again, so the batch uploads one at a time.
        public void handleMessage(android.os.Message msg) {
            // An empty list ends the chain without doing anything.
            if (images.size() != 0) {
                Log.e("uploadMessage", msg.what + "");
                // Decoded at full size from the picked file path.
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(msg.what).path);
                // Each upload gets a fresh name from StringUtils2.createFileName.
                String fileName = StringUtils2.createFileName();
                Upload(bitmap, fileName);
            }
        }
    };


    /**
     * Uploads one bitmap as a JPEG file with the token, then applies the returned URL according to
     * isCheck. The progress dialog opened here is dismissed in every result branch; for content
     * pictures it stays open until the last image of the batch.
     */
    public void Upload(Bitmap head, String name) {
        // 上传照片
        HttpUtils httpUtils = new HttpUtils(20 * 1000); // 超时20秒
        // Upload endpoint under the same base URL as the save request.
        String urls = Constant.Url.URL + "/file/upload";

        // A file that could not be decoded produces no request.
        if (head == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        } else {
            // The dialog is opened before the size check, so the size-check branch closes it
            // again.
            ProcessingTools.showProssingDialog(this, "上传中...");
            int size = FileUtils.getBitmapSize(head);
            Log.e("bitmap大小", size + "");
            if (size > 1024 * 1024 * 80) {
                ToastUitl.showShort("图片过大(限制9M)");
                ProcessingTools.dismissProcessing();
                return;
            }
        }

        // Re-encoded as JPEG at quality 100 into memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        head.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();

        // The byte count is passed as the stream length for the multipart part.
        final int MAX_SIZE = bytes.length;

        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);

        // Sends two fields: token and file.
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", preferencesUtil.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dis, MAX_SIZE, name);

        // The callbacks below update views directly.
        httpUtils.send(HttpRequest.HttpMethod.POST, urls, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Non-200 statuses are treated like a failed change.
                if (responseInfo.statusCode == 200) {
                    String result = responseInfo.result;
                    org.json.JSONObject jsonObject = null;
                    Log.e("json", result);
                    try {
                        jsonObject = new org.json.JSONObject(result);
                        // The URL is read from data.url; a missing field throws JSONException and
                        // ends in the retry toast.
                        String url = jsonObject.getJSONObject("data").getString("url");

                        // Cover: shows the image and remembers the URL for save.
                        if ("fengmian".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            ImageLoaderUtils.display(NewEditOneSeriesActivity.this, iv_cover, url);
                            fengmian = url;
                        }

                        // Share background: marks the form changed and switches the row to its
                        // uploaded state, so the next tap opens the menu.
                        if ("shareBg".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            isChange = true;
                            isCustomBg = true;
                            customShareBg = url;
                            tv_please_bg.setText("上传成功");
                            iv_yet_please_bg.setVisibility(View.VISIBLE);
                            iv_arrow_please_bg.setImageResource(R.mipmap.icon_share_edit);
                        }
                        // Content picture: appends a new row holding only the picture, then
                        // uploads the next pending image.
                        if ("jianjie".equals(isCheck)) {
                            JianjieBean jianjieBean = new JianjieBean();
                            jianjieBean.picaddress = url;
                            // Copies text back from rows that are currently drawn; rows without a
                            // child view keep their stored text.
                            for (int i = 0; i < jianjieList.size(); i++) {
                                if (lv_intro_pic.getChildAt(i) != null) {
                                    EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                                }
                            }
                            // The new row goes at the end, in the order the pictures were picked.
                            jianjieList.add(jianjieBean);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                            // The finished image is dropped, so index 0 is the next one; e.g. 3
                            // picked means three rounds.
                            images.remove(0);
                            //判断图片集合的数量,大于0就反复的请求上传图片
                            if (images.size() > 0) {
                                // Same index 0 as the first send, now pointing at the next pending
                                // image.
                                Message msg = new Message();
                                msg.what = 0;
                                upLoadHandler.sendEmptyMessageDelayed(msg.what, 0);
                            } else {
                                // The last image closes the progress dialog.
                                ProcessingTools.dismissProcessing();
                            }
                        }


                        // New courseware image: URL appended to both list and box, keeping their
                        // indexes aligned.
                        if ("kejian".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            kejian.add(url);
                            zz_kejian_image_box.addImage(url);
                        }
                        // Row picture replacement: sets the URL on the row chosen in uploadPic,
                        // after saving typed text.
                        if ("uploadPic".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            for (int i = 0; i < jianjieList.size(); i++) {
                                EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                                jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                            }
                            // Only the picture changes; the row's text stays.
                            jianjieList.get(uploadPosition).picaddress = url;
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }

                        // Courseware replacement: the URL takes the tapped index, then the box is
                        // rebuilt from kejian in order.
                        if ("upLoadkejian".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            // Cleared first so re-adding does not duplicate images.
                            zz_kejian_image_box.removeAllImages();
                            // Remove then insert at the same index replaces in place; e.g.
                            // replacing index 1 of [a,b,c] gives [a,new,c].
                            kejian.remove(upLoadWarePosition);
                            kejian.add(upLoadWarePosition, url);
                            Log.e("kejianSizess", kejian.size() + "");
                            // Box order follows kejian after the rebuild.
                            for (int i = 0; i < kejian.size(); i++) {
                                zz_kejian_image_box.addImage(kejian.get(i));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ProcessingTools.dismissProcessing();
                        ToastUitl.showShort("更改图片失败，请重新尝试");
                    }

                } else {
                    // Any non-200 response shows the same retry message as a parse error.
                    ProcessingTools.dismissProcessing();
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                ProcessingTools.dismissProcessing();
                // A dropped connection gets the network message; other failures get the generic
                // retry message.
                if (!NetworkUtil.isNetworkConnect(NewEditOneSeriesActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }
        });
    }

    //收起软键盘代码
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when WindowUtils.isShouldHideInput decides the
        // touch is outside the focused input, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v may be null when nothing has focus; WindowUtils receives it as it is.
            if (WindowUtils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Normal dispatch, including onUserInteraction, for the down event.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other events follow the window-then-activity order of the default dispatch.
        return onTouchEvent(ev);
    }

    /**
     * Restores the shared picker's default crop sizes and clears it, so other screens do not
     * inherit this screen's share background sizes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker may be null here, so the singleton is fetched again.
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
        }
        imagePicker.setFocusWidth(1080);
        imagePicker.setFocusHeight(607);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(450);
        // Empties the picker's shared state after the sizes are reset.
        imagePicker.clear();
    }

    /**
     * The back key takes the same path as the back button, so unsaved edits prompt.
     */
    @Override
    public void onBackPressed() {
        // May show the save prompt instead of closing.
        leaveEdit();
    }

    /**
     * Joins URLs with ";" in list order, e.g. ["u1","u2","u3"] gives "u1;u2;u3". The result is
     * kept in courseUrl and returned.
     */
    private String getCourseUrl(List<String> strings) {
        // A null list skips the join.
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                // The first item starts the string, so no leading ";" appears.
                if (i == 0) {
                    courseUrl = strings.get(i);
                } else {
                    // Each later item is added after a separator.
                    courseUrl = courseUrl + ";" + strings.get(i);
                }
            }
        }
        return courseUrl;
    }

    /**
     * Tapping a courseware image starts replacing it: it records the index and mode, and Upload
     * swaps the URL in at that index.
     */
    @Override
    public void onImageClick(int position, String imageUrl, ImageView imageView) {
        // Replaces rather than appends.
        isCheck = "upLoadkejian";
        upLoadWarePosition = position;

        imagePicker.setMultiMode(false);
        // Cropped single image, like a new courseware image.
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        pictureDialog.show();
    }

    /**
     * Removes the same index from box and list, keeping them aligned.
     */
    @Override
    public void onDeleteClick(int position, String imageUrl) {
        // Removed from the box first, then from the URL list.
        zz_kejian_image_box.removeImage(position);
        kejian.remove(position);
    }

    /**
     * Adds a new courseware image via the picture dialog; Upload appends it.
     */
    @Override
    public void onAddClick() {
        // Append mode.
        isCheck = "kejian";

        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        pictureDialog.show();
    }

    /**
     * 判断课程信息有没有改变
     *
     * @return true 已经改变 false 没有修改
     */
    private boolean contentChanged() {
        //课程名称
        if (!TextUtils.equals(et_update_coursename.getText().toString(), course.getCourse().getLiveTopic())) {
            // Checks fields in a fixed order and returns true at the first difference. The name is
            // compared untrimmed, so extra spaces count as a change.
            return true;
        }
        //课程类型
        if (!TextUtils.equals(tv_type_select.getText().toString(), getTypeName(course.getCourse().getCourseType()))) {
            // Type is compared through names, so both sides use the same getTypeName fallback.
            return true;
        }
        //自定义背景图
        if (isChange) {
            // Share background upload or delete.
            return true;
        }
        //分组
        if (!TextUtils.equals(courseGroup, course.getCourse().getCourseGroup())) {
            // TextUtils.equals treats two nulls as equal, e.g. with no group on both sides.
            return true;
        }
        //封面
        if (!fengmian.equals(course.getCourse().getCoverssAddress())) {
            // Cover URL differs from the original after a cover upload.
            return true;
        }
        //时间
        if (!tv_time.getText().toString().equals(course.getCourse().getStartTime())) {
            // Start time is compared as text in the picker's format.
            return true;
        }

        //试看时间
        if (trySeeTime != (TextUtils.isEmpty(course.getCourse().getTrySeeTime()) ? 0 : Integer.valueOf(course.getCourse().getTrySeeTime()))) {
            // Trial seconds, with an empty stored value counted as 0.
            return true;
        }
        //课件
        if (kejian.size() != course.getCourseWaresList().size()) {
            // Courseware differs in count or in any URL at the same index, so reordering counts as
            // a change.
            return true;
        } else {
            // Same count: the URLs are compared pairwise by index.
            for (int i = 0; i < kejian.size(); i++) {
                // The first differing URL ends the check.
                if (!kejian.get(i).equals(course.getCourseWaresList().get(i).getAddress())) {
                    return true;
                }
            }
        }
        //简介
        if (!et_heshi_people.getText().toString().equals(course.getCourse().getRemark())) {
            // Intro is compared untrimmed, unlike the trimmed value sent on save.
            return true;
        }

        //课程内容
        if (jianjieList.size() != course.getCourseImgList().size()) {
            // A row added or removed counts as a change.
            return true;
        } else {
            // Equal count: row text is synced from the views before comparing.
            for (int i = 0; i < jianjieList.size(); i++) {
                EditText et_jianjie = (EditText) lv_intro_pic.getChildAt(i).findViewById(R.id.et_jianjie);
                // An empty row becomes "", so it equals an empty server content.
                if (!TextUtils.isEmpty(et_jianjie.getText())) {
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                } else {
                    jianjieList.get(i).jianjie = "";
                }
            }

            // Rows are compared by index, picture first, then text.
            for (int i = 0; i < jianjieList.size(); i++) {
                // TextUtils.equals so text-only rows with null addresses compare equal.
                if (!TextUtils.equals(jianjieList.get(i).picaddress, course.getCourseImgList().get(i).getAddress())) {
                    return true;
                }
                // Row text differs from the original content at the same index.
                if (!jianjieList.get(i).jianjie.equals(course.getCourseImgList().get(i).getContent())) {
                    return true;
                }
            }
        }

        // No field differs from the original course.
        return false;
    }

    /**
     * Closes directly when nothing changed; otherwise asks whether to save first.
     */
    private void leaveEdit() {
        // Runs the full comparison each time leaving is attempted.
        if (contentChanged()) {
            // Saving goes through httpPost, which only closes the screen when the server accepts
            // the change.
            PromptSaveDialog promptSaveDialog = new PromptSaveDialog(this, new PromptSaveDialog.PromptListener() {
                @Override
                public void saveDaa() {
                    httpPost();
                }

                @Override
                public void giveUp() {
                    // Discards the edits.
                    NewEditOneSeriesActivity.this.finish();
                }
            });
            promptSaveDialog.show();
        } else {
            // Nothing changed, so the screen closes without asking.
            NewEditOneSeriesActivity.this.finish();
        }

    }

    /**
     * Scrolls the page to the end after 200 ms, giving the list time to lay out rows just added.
     */
    private void scrollToBottom() {
        // A new main-thread handler is created for the delayed scroll.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sv_content.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);

    }

    /**
     * Asks the server whether this course allows a custom share background. It shows or hides that
     * section and, when a background already exists, loads its URL into customShareBg and switches
     * the row to its uploaded state.
     */
    private void isCustomShareBg() {
        //判断是否已经自定义背景图
        BaseObserver<IsCustomBgBean> baseObserver = new BaseObserver<IsCustomBgBean>() {
            // Any request error hides the section.
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                Log.e("isCustomShareBg", "error:" + msg.toString());
                // The section is hidden, so no share background actions are offered after an
                // error.
                parent_please_bg.setVisibility(View.GONE);
            }

            // Maps the server reply onto the share background row.
            @Override
            protected void doOnNext(IsCustomBgBean t) {
                super.doOnNext(t);
                Log.e("isCustomShareBg", "data::" + t.getData());
                // Any other code also hides the section.
                if (t.code.equals("000000")) {
                    // Data "1" enables the section.
                    if (t.getData().equals("1")) {
                        parent_please_bg.setVisibility(View.VISIBLE);
                        // The attachment holds the existing background URL, if there is one.
                        String picurl = t.getAttach();
                        // A stored background makes the row open the menu on tap.
                        if (!TextUtils.isEmpty(picurl)) {
                            isCustomBg = true;
                            customShareBg = picurl;
                            tv_please_bg.setText("上传成功");
                            iv_yet_please_bg.setVisibility(View.VISIBLE);
                            iv_arrow_please_bg.setImageResource(R.mipmap.icon_share_edit);
                        } else {
                            // No stored background: the row starts a fresh pick on tap.
                            isCustomBg = false;
                            customShareBg = "";
                            tv_please_bg.setText("");
                            iv_yet_please_bg.setVisibility(View.GONE);
                            iv_arrow_please_bg.setImageResource(R.mipmap.icon_share_add);
                        }
                    } else {
                        // Data other than "1" hides the section.
                        parent_please_bg.setVisibility(View.GONE);
                    }
                } else {
                    parent_please_bg.setVisibility(View.GONE);
                }
            }

        };
        // Uses the original course's id.
        RetrofitUtils.getInstance().isCustomShareBg(baseObserver, course.getCourse().getId());
    }

    /**
     * Requests a preview of the share card built from the current background and shows it full
     * size in iv_preview; a tap hides it again.
     */
    private void getShareBg() {
        // The progress dialog is closed in both callbacks.
        ProcessingTools.showProssingDialog(this, "请求中...");
        BaseObserver<ShareBgBean> baseObserver = new BaseObserver<ShareBgBean>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                Log.e("getShareBg", msg.toString());
                ProcessingTools.dismissProcessing();
                ToastError.makeText(NewEditOneSeriesActivity.this, msg.toString(), 1).show();
            }

            @Override
            protected void doOnNext(ShareBgBean t) {
                super.doOnNext(t);
                Log.e("getShareBg", t.getData());
                // On a failing code, the data field is shown as the error text.
                if (!t.code.equals("000000")) {
                    ToastError.makeText(NewEditOneSeriesActivity.this, t.getData(), 1).show();
                } else {

                    // On success, data holds the preview image address.
                    iv_preview.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.display(NewEditOneSeriesActivity.this, iv_preview, t.getData());
                }
                // Closes the dialog after either outcome.
                ProcessingTools.dismissProcessing();

            }

        };
        // Sends the course id and the current custom background URL.
        RetrofitUtils.getInstance().getSharePreView(baseObserver, course.getCourse().getId(), customShareBg);
    }

    /**
     * Asks for confirmation, then deletes the share background on the server. On success it clears
     * the local state, so the row offers a new pick, and marks the form changed.
     */
    private void delShareBg() {
        // Nothing is sent unless the user confirms.
        new GeneralDialog(this, "确定要删除此背景图片吗", new GeneralDialog.GeneralListener() {
            @Override
            public void confirm() {
                // The progress dialog is closed in both callbacks.
                ProcessingTools.showProssingDialog(NewEditOneSeriesActivity.this, "请求中...");
                BaseObserver<BaseResult> baseObserver = new BaseObserver<BaseResult>() {
                    @Override
                    protected void doOnError(String msg) {
                        super.doOnError(msg);
                        Log.e("getShareBg", msg.toString());
                        ProcessingTools.dismissProcessing();
                        ToastError.makeText(NewEditOneSeriesActivity.this, "删除失败", 1).show();
                    }

                    @Override
                    protected void doOnNext(BaseResult t) {
                        super.doOnNext(t);
                        // Local state is kept when the server refuses.
                        if (!t.code.equals("000000")) {
                            ToastError.makeText(NewEditOneSeriesActivity.this, "删除失败", 1).show();
                        } else {
                            // Deleting counts as an edit for contentChanged.
                            isChange = true;
                            ToastBox.makeText(NewEditOneSeriesActivity.this, "删除成功", 1).show();
                            isCustomBg = false;
                            customShareBg = "";
                            tv_please_bg.setText("");
                            iv_yet_please_bg.setVisibility(View.GONE);
                            iv_arrow_please_bg.setImageResource(R.mipmap.icon_share_add);
                        }
                        ProcessingTools.dismissProcessing();
                    }

                };
                // Sends course id, current background URL and previewUrl.
                RetrofitUtils.getInstance().delShareBgData(baseObserver, course.getCourse().getId(), customShareBg, previewUrl);
            }
        }).show();
    }

    /**
     * Shows a bottom popup listing groups and dims the page while it is open. Picking a row makes
     * it the only selected group, updates the label and courseGroup, then closes the popup, which
     * restores the brightness.
     */
    private void showMoreSession() {
        // Layout and ids come from the com.obbero.mine module's resources.
        View pop = LayoutInflater.from(this).inflate(com.obbero.mine.R.layout.pop_select_group, null);
        // Full width, with height fitting the list.
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rc_groups = (RecyclerView) pop.findViewById(com.obbero.mine.R.id.rc_groups);
        TextView tv_cancel = (TextView) pop.findViewById(com.obbero.mine.R.id.tv_cancel);
        // The adapter shares the groups list, so selection flags set below show on refresh.
        ActorAdapter actorAdapter = new ActorAdapter(groups, this);
        // Handles a tap on a group row.
        actorAdapter.setGroupSelectListener(new ActorAdapter.GroupSelectListener() {
            @Override
            public void select(int pos) {
                // Only one group stays selected; the choice is stored in courseGroup and sent
                // when saving.
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelect()) {
                        groups.get(i).setSelect(false);
                    }
                }

                // Guards against a position beyond the list.
                if (groups.size() > pos) {
                    groups.get(pos).setSelect(true);
                    tv_group.setText(groups.get(pos).getGroupName());
                    // Without a course, only the label and selection change; courseGroup keeps its
                    // value.
                    if (course != null) {
                        courseGroup = groups.get(pos).getId();
                    }
                }
                actorAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        rc_groups.setLayoutManager(new LinearLayoutManager(this));
        rc_groups.setAdapter(actorAdapter);
        actorAdapter.notifyDataSetChanged();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Resizes the popup when the keyboard shows.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // A transparent background is set so touches outside can close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // An outside tap dismisses the popup, which triggers the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Restores full brightness on every dismissal, whether by pick, cancel or outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupWindow消失时，使页面变亮
                setBackgroundAlpha(1f);
            }
        });
        //设置popupWindow位置进入的View的位置
        popupWindow.showAtLocation(pop, Gravity.BOTTOM, 0, 0);
        //设置popupWindow出现时背景变暗
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置页面背景透明度
     */
    public void setBackgroundAlpha(float popTransparency) {
        // Changes the whole window's alpha (0.0–1.0); showMoreSession sets 0.5 while its popup is
        // open and 1.0 after.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //0.0-1.0
        params.alpha = popTransparency;
        // The changed attributes only apply once set back on the window.
        getWindow().setAttributes(params);
    }

    /**
     * The base activity receives this activity as its command.
     */
    @Override
    protected EditOneSeriesCommand getCommand() {
        // This activity implements the command interface itself.
        return this;
    }
}
