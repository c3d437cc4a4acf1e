/*
 * Lets the user edit an existing series course, passed in the intent extra "course", and post the
 * result to the server. The screen covers the name, type, cover, remark and an ordered list of
 * picture and text rows. Every image choice opens a bottom dialog and the ImagePicker grid, and
 * the field isCheck records which target the next upload fills: the cover, the share background,
 * new intro pictures or one row's picture. Selected pictures are uploaded one at a time through
 * upLoadHandler, and each success starts the next. Row text lives in the row EditTexts, so many
 * actions copy visible row text into jianjieList before the list changes. Leaving compares the
 * fields with the loaded course and offers to save.
 */
package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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
import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase;
import com.obbero.core.Constant;
import com.obbero.core.bean.BaseResult;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.core.bean.CourseWare;
import com.obbero.core.bean.IsCustomBgBean;
import com.obbero.core.bean.JianjieBean;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.bean.ShareBgBean;
import com.obbero.core.dialog.GeneralDialog;
import com.obbero.core.dialog.PicPictureDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastError;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.core.widget.SmartHintTextView;
import com.obbero.live.R;
import com.obbero.live.adapter.IntroEditAdapter;
import com.obbero.live.cmd.EditSeriesCourseCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.PromptSaveDialog;
import com.obbero.live.presenter.dialog.ShareBgOperate;
import com.obbero.live.ui.ViewEditSeries;
import com.obbero.live.ui.ui_interface.VuEditSeries;
import com.obbero.live.utils.widget.GradationScrollView;
import com.obbero.live.utils.widget.MyListView;
import com.obbero.mine.fragment.view.CustomSinglePickers;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own command object for the LiveBaseActivity base, with ViewEditSeries as the view
 * class. It is also the click listener for the screen's controls and is handed to the picture
 * dialog.
 */
public class NewEditSeriesCourseActivity extends LiveBaseActivity<EditSeriesCourseCommand, VuEditSeries> implements EditSeriesCourseCommand, View.OnClickListener {
    /**
     * Request code used by both the album and camera launches of ImageGridActivity;
     * onActivityResult reads the picked items only when this code returns with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Checked in onActivityResult together with RESULT_CODE_BACK; no launch in this class passes
     * it.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private RelativeLayout rl_back;
    private ImagePicker imagePicker;
    private RelativeLayout rl_edit_cover;
    private RelativeLayout rl_type_select;
    private RelativeLayout upload_tex;
    private RelativeLayout upload_pic;
    private RelativeLayout rl_please_bg;
    private LinearLayout parent_please_bg;
    private TextView tv_save;
    private TextView tv_type_select;
    private TextView tv_confirm;
    private ImageView iv_cover;
    private ImageView iv_preview;
    private FrameLayout fl_neterror;
    private SmartHintTextView tv_please_bg;
    private ImageView iv_yet_please_bg;
    private ImageView iv_arrow_please_bg;
    private LinearLayout ll_home;
    private GradationScrollView sv_content;
    private MyListView lv_intro_pic;
    private IntroEditAdapter adapter;
    /**
     * Rows of the intro list, each holding picaddress and jianjie text. The adapter was built on
     * this same list, so any change here must be followed by notifyDataSetChanged to be drawn.
     */
    private ArrayList<JianjieBean> jianjieList;
    private PicPictureDialog pictureDialog;
    private PreferencesUtil preferencesUtil;
    /**
     * Current cover address. It starts as the course's cover in setData, is replaced by an
     * uploaded url, is sent as coverssAddress and is compared in contentChanged.
     */
    private String fengmian;
    private TextView photo_camera, photo_xiangce;
    private Button photo_cancel;
    /**
     * Upload target tag: "fengmian", "shareBg", "jianjie" or "uploadPic". It is set before the
     * picker dialog opens and read twice: when choosing the album limit and in the upload success
     * callback.
     */
    private String isCheck;
    /**
     * Row whose picture an "uploadPic" upload replaces; it stays -1 until a row asks for a new
     * picture.
     */
    private int uploadPosition = -1;
    /**
     * Count checked against the 9-picture limit. It is set to the loaded row count, raised by the
     * number picked for "jianjie" and lowered on any row delete. The album limit becomes 9 -
     * imageSize, so 6 gives 3.
     */
    private int imageSize;
    /**
     * Pictures still waiting to upload. The handler uploads index 0, and each "jianjie" success
     * removes that item.
     */
    private ArrayList<ImageItem> images = null;
    private SeriseCourseDetail seriseCourseDetail;
    private EditText et_heshi_people;
    private TextView tv_opinion_count;
    private TextView tv_coursename_count;
    private EditText et_update_coursename;
    @Inject Lazy<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazy;

    private ShareBgOperate shareBgOperate;
    private boolean isCustomBg = false;//是否设置了个性化分享背景
    private CustomSinglePickers singlePickers;
    private String customShareBg = "";//个性化分享背景
    private String previewUrl = "";//预览背景

    @Override protected Class<? extends VuEditSeries> getVuClass() {
        return ViewEditSeries.class;
    }

    @Override protected EditSeriesCourseCommand getCommand() {
        return this;
    }

    /**
     * The course detail is read before initView and setData, because setData fills the views that
     * initView finds; isCustomShareBg also needs that detail's course id.
     */
    @Override protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        preferencesUtil = new PreferencesUtil(this);
        seriseCourseDetail = (SeriseCourseDetail) getIntent().getSerializableExtra("course");
        initView();
        setData();
        isCustomShareBg();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills updateSeriesCourseUserCaseLazy through the live activity component once
        // super.onCreate has run.
        getLiveActivityComponent().inject(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        sv_content = (GradationScrollView) findViewById(R.id.sv_content);
        imagePicker = ImagePicker.getInstance();
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        lv_intro_pic = (MyListView) findViewById(R.id.lv_intro_pic);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_edit_cover = (RelativeLayout) findViewById(R.id.rl_edit_cover);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        rl_type_select = (RelativeLayout) findViewById(R.id.rl_type_select);
        tv_type_select = (TextView) findViewById(R.id.tv_type_select);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_please_bg = (RelativeLayout) findViewById(R.id.rl_please_bg);
        tv_please_bg = (SmartHintTextView) findViewById(R.id.tv_please_bg);
        iv_yet_please_bg = (ImageView) findViewById(R.id.iv_yet_please_bg);
        iv_arrow_please_bg = (ImageView) findViewById(R.id.iv_arrow_please_bg);
        et_heshi_people = (EditText) findViewById(R.id.et_heshi_people);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        upload_pic = (RelativeLayout) findViewById(R.id.upload_pic);
        upload_tex = (RelativeLayout) findViewById(R.id.upload_tex);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        iv_preview = (ImageView) findViewById(R.id.iv_preview);
        parent_please_bg = (LinearLayout) findViewById(R.id.parent_please_bg);
        et_update_coursename = (EditText) findViewById(R.id.et_update_coursename);
        tv_coursename_count = (TextView) findViewById(R.id.tv_coursename_count);
        //课程简介列表
        jianjieList = new ArrayList<>();
        // The adapter and this activity share jianjieList. The listener below handles the move,
        // delete and replace-picture requests that come from the row buttons.
        adapter = new IntroEditAdapter(this, jianjieList);
        adapter.setChangListener(new IntroEditAdapter.ListChangListener() {
            @Override public void upList(int position) {
                // Each index i reads lv_intro_pic.getChildAt(i), so child positions are treated as
                // list positions.
                for (int i = 0; i < jianjieList.size(); i++) {
                    View childAt = lv_intro_pic.getChildAt(i);
                    EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                // The loop above copies every visible row's text back into jianjieList before the
                // swap. "Up" swaps the item with the one before it, so position must be at least 1.
                Collections.swap(jianjieList, position - 1, position);
                adapter.notifyDataSetChanged();
            }

            @Override public void downList(int position) {
                for (int i = 0; i < jianjieList.size(); i++) {
                    View childAt = lv_intro_pic.getChildAt(i);
                    EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                // "Down" swaps the item with the one after it, so position must be below
                // jianjieList.size() - 1. Row text is copied back first as in upList.
                Collections.swap(jianjieList, position, position + 1);
                adapter.notifyDataSetChanged();
            }

            @Override public void deletList(int position) {
                for (int i = 0; i < jianjieList.size(); i++) {
                    View childAt = lv_intro_pic.getChildAt(i);
                    EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                }
                // The count drops for any deleted row, picture or text, before the row is removed.
                imageSize--;
                jianjieList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override public void uploadPic(int position) {
                // Sets up replacement of one row's picture: single select, no crop. The row index
                // is kept so the upload callback writes the url into it.
                isCheck = "uploadPic";
                uploadPosition = position;
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(false);
                imagePicker.setSelectLimit(9);
                pictureDialog.show();
            }
        });
        lv_intro_pic.setAdapter(adapter);
        // After every data change the list selects its last row: 5 rows select index 4, and an
        // empty list selects -1.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                super.onChanged();
                lv_intro_pic.setSelection(adapter.getCount() - 1);
            }
        });
        // Builds the bottom sheet that holds the camera, album and cancel buttons; onClick tells
        // them apart by view identity.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        photo_camera = (TextView) view.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView) view.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) view.findViewById(R.id.photo_cancel);
        pictureDialog = new PicPictureDialog(this, R.style.BottomDialog, this);
        pictureDialog.setContentView(view);

        // Stretches the sheet to the full screen width and pins its window to the bottom.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);

        rl_back.setOnClickListener(this);
        rl_edit_cover.setOnClickListener(this);
        upload_pic.setOnClickListener(this);
        upload_tex.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_type_select.setOnClickListener(this);
        fl_neterror.setOnClickListener(this);
        rl_please_bg.setOnClickListener(this);
        iv_preview.setOnClickListener(this);

        et_update_coursename.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Deletes newly typed text when StringUtils2.isEmoji accepts it, editing the
            // SpannableStringBuilder the EditText passes in. For 2 chars typed at start 5 with
            // nothing replaced, start1 is 0+5=5 and end is 5+2=7.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                //1.判断第一次输入的字符长度
                if (count - before >= 1) {
                    //2.获取我们刚输入的字符所在的位置坐标
                    int start1 = before + start;//开始位置坐标
                    int end = start + count;//结束位置坐标
                    //3.使用之前的Emoji表情过滤
                    if (StringUtils2.isEmoji(s.subSequence(start1, end).toString())) {
                        ((SpannableStringBuilder) s).delete(start1, end);
                    }
                }
            }

            // Shows the length out of 30, then trims anything past 30. The delete re-enters this
            // watcher, which then shows 30/30 once the text is cut.
            @Override public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_coursename_count.setText("0/30");
                } else {
                    tv_coursename_count.setText(s.length() + "/" + 30);
                }
                if (s.length() > 30) {
                    ToastUitl.showShort("名称不能超过30字");
                    s.delete(30, s.length());
                }
            }
        });
        et_heshi_people.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same cap for the remark at 800. setText with the first 800 chars re-enters this
            // watcher, so the cursor is then moved to the end and the count is forced to 800/800.
            @Override public void afterTextChanged(Editable s) {
                tv_opinion_count.setText(s.length() + "/" + 800);
                if (s.length() > 800) {
                    et_heshi_people.setText(s.subSequence(0, 800));
                    Editable etext = et_heshi_people.getText();
                    int position = et_heshi_people.length();
                    Selection.setSelection(etext, position);
                    tv_opinion_count.setText("800/800");
                    ToastCustom.makeText(NewEditSeriesCourseActivity.this, "课程简介最多不超过800个字",
                            2000).show();
                }
            }
        });
    }

    /**
     * 设置页面数据
     */
    private void setData() {
        if (seriseCourseDetail == null) {
            return;
        }
        // With no network, fl_neterror is shown and loading stops; tapping that view calls setData
        // again.
        boolean isNetEnable = NetworkUtil.isNetworkConnect(this);
        if (!isNetEnable) {
            fl_neterror.setVisibility(View.VISIBLE);
            return;
        }
        fl_neterror.setVisibility(View.GONE);

        //封面
        fengmian = seriseCourseDetail.getSeriesCourse().getCoverssAddress();
        ImageLoaderUtils.display(this, iv_cover,
                seriseCourseDetail.getSeriesCourse().getCoverssAddress());
        //简介
        if (!TextUtils.isEmpty(seriseCourseDetail.getSeriesCourse().getRemark())) {
            et_heshi_people.setText(seriseCourseDetail.getSeriesCourse().getRemark());
            Editable etext = et_heshi_people.getText();
            et_heshi_people.setSelection(etext.length());
        }
        //课程名称
        et_update_coursename.setText(seriseCourseDetail.getSeriesCourse().getLiveTopic());

        // The stored type id is shown as its name; getTypeName falls back to the fourth type when
        // no id matches.
        tv_type_select.setText(getTypeName(seriseCourseDetail.getSeriesCourse().getCourseType()));

        //课件列表
        if (seriseCourseDetail == null || seriseCourseDetail.getCourseImgList() == null) {
            return;
        }
        List<CourseWare> courseImgList = seriseCourseDetail.getCourseImgList();
        Log.e("seriseCourseDetail长度", "" + seriseCourseDetail.getCourseImgList().size());
        for (int i = 0; i < courseImgList.size(); i++) {
            CourseWare courseWare = courseImgList.get(i);
            JianjieBean bean = new JianjieBean();
            bean.jianjie = courseWare.getContent();
            bean.picaddress = courseWare.getAddress();
            jianjieList.add(bean);
        }
        // imageSize counts every loaded row, text rows included. notifyDataSetChanged then draws
        // the rows and, through the observer, selects the last one.
        imageSize = jianjieList.size();
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a type id to its name from BaseDataUtils.getCourseTypes. The name at index 3 is the
     * default, so the list needs at least four entries. The loop does not stop at a match, so with
     * repeated ids the last one wins. id must not be null, since equals is called on it.
     */
    private String getTypeName(String id) {
        List<CourseTypeBean.DataBean> courseTypes = BaseDataUtils.getCourseTypes(this);
        String courseType = courseTypes.get(3).getName();
        for (int i = 0; i < courseTypes.size(); i++) {
            if (id.equals(courseTypes.get(i).getId())) {
                courseType = courseTypes.get(i).getName();
            }
        }
        return courseType;
    }

    /**
     * Dispatches by view identity; the three photo buttons come from the dialog layout and the
     * rest from the activity layout.
     */
    @Override public void onClick(View view) {
        if (view == rl_back) {
            leaveEdit();//退出编辑页面
        } else if (view == rl_edit_cover) {
            // Cover: one image, cropped to the picker's current focus and output sizes.
            isCheck = "fengmian";
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);
            imagePicker.setSelectLimit(1);
            pictureDialog.show();
        } else if (view == rl_please_bg) {
            // A custom background that is already set opens the preview/change/delete menu;
            // otherwise selection of a new background starts directly.
            if (isCustomBg) {
                shareBgOperate();
            } else {
                shareBgSelector();
            }
        } else if (view == rl_type_select) {
            courseTypeSelect();
        } else if (view == upload_pic) {
            // Once 9 pictures are counted, no more can be added.
            if (imageSize == 9) {
                ToastUitl.showShort("最多选择9张图片");
                return;
            }
            // Multi-select for new intro pictures. The album branch narrows the limit to the
            // remaining room before the grid opens.
            isCheck = "jianjie";
            if (adapter != null) {
                adapter.setIsCheckPic(true);
            }
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);
            imagePicker.setSelectLimit(9);
            pictureDialog.show();
        } else if (view == upload_tex) {
            Log.e("条目数", "" + adapter.getCount());
            if (adapter != null) {
                adapter.setIsCheckPic(false);
            }
            // Adds an empty text row. imageSize is not changed here, although a later delete of
            // this row lowers it.
            JianjieBean bean = new JianjieBean();
            bean.jianjie = "";
            // Row text is copied back before adding the empty text row.
            for (int i = 0; i < jianjieList.size(); i++) {
                View childAt = lv_intro_pic.getChildAt(i);
                EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                jianjieList.get(i).jianjie = et_jianjie.getText().toString();
            }
            jianjieList.add(bean);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        } else if (view == tv_confirm) {
            // Confirm and save both run the same validated post.
            httpPost();
        } else if (view == tv_save) {
            httpPost();
        } else if (view == photo_cancel) {
            pictureDialog.dismiss();
        } else if (view == photo_xiangce) {//从相册中选择
            // The limit is 1 for every tag except "jianjie", which gets the remaining room
            // (imageSize 7 gives 2). "uploadPic" matches no branch, so it keeps the limit set
            // before the dialog opened.
            if ("fengmian".equals(isCheck)) {
                ImagePicker.getInstance().setSelectLimit(1);
            }
            if ("kejian".equals(isCheck)) {
                ImagePicker.getInstance().setSelectLimit(1);
            } else if ("jianjie".equals(isCheck)) {
                imagePicker.setSelectLimit(9 - imageSize);
                imagePicker.setNumberofTips(9);
                imagePicker.setIsshowTips(true);
            } else if ("shareBg".equals(isCheck)) {
                ImagePicker.getInstance().setSelectLimit(1);
            }
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        } else if (view == photo_camera) {
            // The camera path always allows one picture and passes the "TAKE" extra to
            // ImageGridActivity; the result comes back under the same request code.
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            pictureDialog.dismiss();
        } else if (view == fl_neterror) {//网络异常界面
            setData();//重新获取数据
        } else if (view == iv_preview) {
            // Tapping the full-size preview hides it again.
            if (iv_preview.isShown()) {
                iv_preview.setVisibility(View.GONE);
            }
        }
    }

    private void courseTypeSelect() {
        // The picker is built once and opens at the shown name. Its result only changes the label,
        // and getTypeId maps the label back to an id when posting.
        if (singlePickers == null) {
            singlePickers =
                    new CustomSinglePickers(this, new CustomSinglePickers.ResultCallBack() {
                        @Override public void onResult(String result) {
                            tv_type_select.setText(result);
                        }
                    }, BaseDataUtils.getCourseTypes(this));
        }
        singlePickers.show(tv_type_select.getText().toString());
    }

    /**
     * Crop focus and output are set to 750x1334 for the share background. onActivityResult and
     * onDestroy put back 1080x607 focus and 800x450 output for later picks.
     */
    private void shareBgSelector() {
        isCheck = "shareBg";
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setFocusWidth(750);
        imagePicker.setFocusHeight(1334);
        imagePicker.setOutPutX(750);
        imagePicker.setOutPutY(1334);
        pictureDialog.show();
    }

    private void shareBgOperate() {
        if (shareBgOperate == null) {
            // Built once. "preview" fetches the server preview, "change" reopens selection and
            // "delete" asks before deleting.
            shareBgOperate = new ShareBgOperate(this, new ShareBgOperate.ResultCallBack() {
                @Override public void onResult(String result) {
                    if (result.equals("preview")) {
                        getShareBg();
                    } else if (result.equals("change")) {
                        shareBgSelector();
                    } else if (result.equals("delete")) {
                        delShareBg();
                    }
                }
            });
        }
        shareBgOperate.show();
    }

    /**
     * For RESULT_CODE_ITEMS on REQUEST_CODE_SELECT, keeps the picked items, adds their count to
     * imageSize for "jianjie" and starts the upload chain. The crop sizes are reset at the end
     * whatever the result, which undoes the share-background sizes.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    if (TextUtils.equals("jianjie", isCheck)) {//将真实上传的图片张数加入到课件图片总数中
                        imageSize += images.size();
                    }
                    // The handler uses what as the index of the image to decode. Uploaded items
                    // are removed from the front, so 0 always names the next one.
                    Message message = new Message();
                    message.what = 0;
                    upLoadHandler.sendEmptyMessageDelayed(message.what, 0);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The back result only updates the count; it starts no upload.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null && TextUtils.equals("jianjie", isCheck)) {//将真实上传的图片张数加入到课件图片总数中
                    imageSize += images.size();
                }
            }
        }
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
        }
        imagePicker.setFocusWidth(1080);
        imagePicker.setFocusHeight(607);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(450);
    }

    //逐张上传选中的图片
    private Handler upLoadHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (images.size() != 0) {
                Log.e("uploadMessage", msg.what + "");
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(msg.what).path);
                String filename = StringUtils2.createFileName();
                Upload(bitmap, filename);
            }
        }
    };

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and posts it as the multipart field
     * "file", with the saved TOKEN, to /file/upload; 20000 is passed to HttpUtils. The progress
     * dialog opened here stays up until a callback dismisses it.
     */
    public void Upload(Bitmap bitmap, String filename) {
        HttpUtils httpUtils = new HttpUtils(20000);
        String url = Constant.Url.URL + "/file/upload";
        // A null bitmap, for example from a path that failed to decode, stops the upload before
        // any dialog is shown.
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        ProcessingTools.showProssingDialog(this, "上传中...");
        int sizes = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小", sizes + "");
        // The limit is 1024*1024*80 = 83886080, compared with the value from
        // FileUtils.getBitmapSize.
        if (sizes > 1024 * 1024 * 80) {
            ToastUitl.showShort("图片过大(限制9M)");
            ProcessingTools.dismissProcessing();
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] barray = baos.toByteArray();
        // The exact JPEG byte count is passed with the stream as the part's length.
        int contentLength = barray.length;
        InputStream inputStream = new ByteArrayInputStream(barray);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", preferencesUtil.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dataInputStream, contentLength, filename);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                ProcessingTools.dismissProcessing();
                // The failure message depends on whether the network is down when the callback
                // runs.
                if (!NetworkUtil.isNetworkConnect(NewEditSeriesCourseActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }

            @Override public void onSuccess(ResponseInfo<String> response) {
                // The response is expected to be JSON with data.url. Any other shape closes the
                // progress dialog and shows an error message.
                if (response.statusCode == 200) {
                    String json = response.result;
                    Log.e("json", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        // The url is applied according to isCheck, which still holds the tag set
                        // when the picker opened; the four tags are tested one after another.
                        if ("fengmian".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            ImageLoaderUtils.display(NewEditSeriesCourseActivity.this, iv_cover, url);
                            fengmian = url;
                        }
                        if ("shareBg".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            isCustomBg = true;
                            customShareBg = url;
                            tv_please_bg.setText("上传成功");
                            iv_yet_please_bg.setVisibility(View.VISIBLE);
                            iv_arrow_please_bg.setImageResource(R.mipmap.icon_share_edit);
                        }
                        // Each "jianjie" upload appends a picture row, drops the uploaded item,
                        // and then either uploads the next one or closes the dialog. The dialog
                        // stays up across the whole batch; 3 picks give 3 uploads and 3 new rows
                        // in pick order.
                        if ("jianjie".equals(isCheck)) {
                            JianjieBean bean = new JianjieBean();
                            bean.picaddress = url;
                            for (int i = 0; i < jianjieList.size(); i++) {
                                // Rows with no child view keep their stored text.
                                if (lv_intro_pic.getChildAt(i) != null) {
                                    View childAt = lv_intro_pic.getChildAt(i);
                                    EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                                    jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                                }
                            }
                            jianjieList.add(bean);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                            images.remove(0);
                            if (images.size() > 0) {
                                Message message = new Message();
                                message.what = 0;
                                upLoadHandler.sendEmptyMessageDelayed(message.what, 0);
                            } else {
                                ProcessingTools.dismissProcessing();
                            }
                        }
                        if ("uploadPic".equals(isCheck)) {
                            ProcessingTools.dismissProcessing();
                            for (int i = 0; i < jianjieList.size(); i++) {
                                View childAt = lv_intro_pic.getChildAt(i);
                                EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                                jianjieList.get(i).jianjie = et_jianjie.getText().toString();
                            }
                            // Replaces only the picture of the row recorded by uploadPic; that
                            // row's text stays.
                            jianjieList.get(uploadPosition).picaddress = url;
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ProcessingTools.dismissProcessing();
                        ToastUitl.showShort("更改图片失败，请重新尝试");
                    }
                } else {
                    ProcessingTools.dismissProcessing();
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }
        });
    }

    /**
     * On a press, hides the keyboard when WindowUtils.isShouldHideInput judges the touch against
     * the focused view, then dispatches normally. Other actions go to the window first and fall
     * back to onTouchEvent when the window does not consume them.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(v, event)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
        }
        return onTouchEvent(event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        //恢复设置改变的大小
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
        }
        // Puts the picker obtained from ImagePicker.getInstance back to the default crop sizes and
        // clears it, so the settings made here do not carry into the next use of that instance.
        imagePicker.setFocusWidth(1080);
        imagePicker.setFocusHeight(607);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(450);
        imagePicker.clear();
    }

    @Override public void onBackPressed() {
        // The back key runs the same change check as the back button.
        leaveEdit();
    }

    /**
     * Checks the name (not empty, at most 30 chars), builds courseContent as a JSON array of {img,
     * content} from each row, then posts form fields with Volley. Code "000000" sets result 11 and
     * finishes, "000101" opens login, and any other code shows the server message.
     */
    public void httpPost() {
        final String title = et_update_coursename.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUitl.showShort("系列课名称不能为空");
            return;
        }
        if (title.length() > 30) {
            ToastUitl.showShort("字符长度最长30字");
            return;
        }
        //课件内容
        final JSONArray jsonArray = new JSONArray();
        try {
            // Text is read from the row views rather than jianjieList. A row with no picture sends
            // the text "null", because a null picaddress is concatenated with "".
            for (int i = 0; i < jianjieList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                View childAt = lv_intro_pic.getChildAt(i);
                EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
                jsonObject.accumulate("img", jianjieList.get(i).picaddress + "");
                jsonObject.accumulate("content", et_jianjie.getText().toString() + "");
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String ver_message = et_heshi_people.getText().toString().trim();
        String urlStr = Constant.Url.URL + "/series/updateSeriesCourse.user?v=2.3.1&clientType=android";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlStr,
                new Response.Listener<String>() {
                    @Override public void onResponse(String s) {
                        Log.e("httpPost", s);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        if ("000000".equals(jsonObject.getString("code"))) {
                            setResult(11);
                            finish();
                        } else if ("000101".equals(jsonObject.getString("code"))) {
                            Navigate.skip2Login(NewEditSeriesCourseActivity.this, false);
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                Log.e("httpPostError", volleyError.toString());
                ToastCustom.makeText(NewEditSeriesCourseActivity.this, "网络已断开，请检查网络",
                        2000).show();
            }
        }) {
            // Volley calls getParams when it builds the body, so the cover, share background and
            // type id are read at that moment. Title, remark and courseContent were captured as
            // finals above.
            @Override protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", preferencesUtil.gPrefStringValue("TOKEN"));
                map.put("coverssAddress", fengmian);
                map.put("liveTopic", title);
                // targetUsers and coursePlanCount are always sent empty.
                map.put("targetUsers", "");
                map.put("coursePlanCount", "");
                map.put("remark", ver_message);
                map.put("courseContent", jsonArray.toString());
                map.put("id", seriseCourseDetail.getSeriesCourse().getId());
                map.put("modelUrl", customShareBg);
                map.put("cardUrl", previewUrl);
                map.put("courseType", getTypeId());
                return map;
            }
        };
        stringRequest.setTag("volleypost");
        // A new request queue is created from the application context for each post.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Returns true at the first difference from the loaded course, checking in order the name,
     * type label, cover, remark, row count, then each row's picture and text. The row pass first
     * copies row text into jianjieList, storing "" for empty rows, so swapping two rows with
     * different pictures is caught at i = 0.
     */
    private boolean contentChanged() {
        if (!TextUtils.equals(et_update_coursename.getText().toString(),
                seriseCourseDetail.getSeriesCourse().getLiveTopic())) {
            return true;
        }
        if (!TextUtils.equals(tv_type_select.getText().toString(),
                getTypeName(seriseCourseDetail.getSeriesCourse().getCourseType()))) {
            return true;
        }
        if (!fengmian.equals(seriseCourseDetail.getSeriesCourse().getCoverssAddress())) {
            return true;
        }
        if (!et_heshi_people.getText().toString().equals(seriseCourseDetail.getSeriesCourse().getRemark())) {
            return true;
        }
        if (jianjieList.size() != seriseCourseDetail.getCourseImgList().size()) {
            return true;
        }

        for (int i = 0; i < jianjieList.size(); i++) {
            //遍历Listview的条目
            JSONObject jsonObject = new JSONObject();
            View childAt = lv_intro_pic.getChildAt(i);
            EditText et_jianjie = (EditText) childAt.findViewById(R.id.et_jianjie);
            if (!TextUtils.isEmpty(et_jianjie.getText())) {
                //存入内容
                jianjieList.get(i).jianjie = et_jianjie.getText().toString();
            } else {//如果没有编辑内容则置为空
                jianjieList.get(i).jianjie = "";
            }
        }
        for (int i = 0; i < jianjieList.size(); i++) {
            if (!TextUtils.equals(jianjieList.get(i).picaddress, seriseCourseDetail.getCourseImgList().get(i).getAddress())) {
                return true;
            }
            if (!jianjieList.get(i).jianjie.equals(seriseCourseDetail.getCourseImgList().get(i).getContent())) {
                return true;
            }
        }
        return false;
    }

    private void leaveEdit() {
        // With changes, the dialog either posts, which finishes only when the server answers
        // "000000", or discards them and finishes.
        if (contentChanged()) {
            new PromptSaveDialog(NewEditSeriesCourseActivity.this, new PromptSaveDialog.PromptListener() {
                @Override public void saveDaa() {
                    httpPost();
                }

                @Override public void giveUp() {
                    finish();//退出直播编辑页面
                }
            }).show();
        } else {
            finish();//退出直播编辑页面
        }
    }

    private void scrollToBottom() {
        // Waits 200 ms before scrolling the content to the bottom, so newly added rows can be laid
        // out first.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                sv_content.fullScroll(GradationScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    /**
     * Reverse of getTypeName: maps the shown label to an id, with the id at index 3 as the default
     * when no name matches.
     */
    private String getTypeId() {
        List<CourseTypeBean.DataBean> courseTypes = BaseDataUtils.getCourseTypes(this);
        String id = courseTypes.get(3).getId();
        String typeName = tv_type_select.getText().toString();
        for (int i = 0; i < courseTypes.size(); i++) {
            if (typeName.equals(courseTypes.get(i).getName())) {
                id = courseTypes.get(i).getId();
            }
        }
        Log.e("getTypeId", id);
        return id;
    }

    /**
     * 判断课程是否设置个性化分享卡片背景
     */
    private void isCustomShareBg() {
        // Shows the share-background row only when the call succeeds with code "000000" and data
        // "1"; an error or any other answer hides it.
        RetrofitUtils.getInstance()
                .isCustomShareBg(new BaseObserver<IsCustomBgBean>() {
                    @Override protected void doOnError(String error) {
                        super.doOnError(error);
                        Log.e("isCustomShareBg", error.toString());
                        parent_please_bg.setVisibility(View.GONE);
                    }

                    @Override protected void doOnNext(IsCustomBgBean response) {
                        super.doOnNext(response);
                        Log.e("isCustomShareBg", response.getData());
                        if (response.code.equals("000000")) {
                            if (response.getData().equals("1")) {
                                parent_please_bg.setVisibility(View.VISIBLE);
                            } else {
                                parent_please_bg.setVisibility(View.GONE);
                            }
                        } else {
                            parent_please_bg.setVisibility(View.GONE);
                        }
                    }
                }, seriseCourseDetail.getSeriesCourse().getId());
    }

    /**
     * 获取预览图片
     */
    private void getShareBg() {
        // Asks the server for a preview built from customShareBg. On "000000" the data is loaded
        // as an image into iv_preview; otherwise the data is shown as error text. The dialog is
        // closed on every outcome.
        ProcessingTools.showProssingDialog(this, "请求中...");
        RetrofitUtils.getInstance()
                .getSharePreView(new BaseObserver<ShareBgBean>() {
                    @Override protected void doOnError(String error) {
                        super.doOnError(error);
                        Log.e("getShareBg", error.toString());
                        ProcessingTools.dismissProcessing();
                        ToastError.makeText(NewEditSeriesCourseActivity.this, error.toString(),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override protected void doOnNext(ShareBgBean response) {
                        super.doOnNext(response);
                        Log.e("getShareBg", response.getData());
                        if (!response.code.equals("000000")) {
                            ToastError.makeText(NewEditSeriesCourseActivity.this, response.getData(),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            iv_preview.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.display(NewEditSeriesCourseActivity.this,
                                    iv_preview, response.getData());
                        }
                        ProcessingTools.dismissProcessing();
                    }
                }, seriseCourseDetail.getSeriesCourse().getId(), customShareBg);
    }

    /**
     * 删除预览图片
     */
    private void delShareBg() {
        // After confirmation, deletes on the server. On "000000" it clears customShareBg and
        // isCustomBg, so the next tap on the row opens selection again, and the row icons go back
        // to the add state.
        GeneralDialog generalDialog =
                new GeneralDialog(this, "确定要删除此背景图片吗", new GeneralDialog.GeneralListener() {
                    @Override public void confirm() {
                        ProcessingTools.showProssingDialog(NewEditSeriesCourseActivity.this, "请求中...");
                        RetrofitUtils.getInstance().delShareBgData(
                                new BaseObserver<BaseResult>() {
                                    @Override protected void doOnError(String error) {
                                        super.doOnError(error);
                                        Log.e("getShareBg", error.toString());
                                        ProcessingTools.dismissProcessing();
                                        ToastError.makeText(NewEditSeriesCourseActivity.this, "删除失败",
                                                Toast.LENGTH_LONG).show();
                                    }

                                    @Override protected void doOnNext(BaseResult response) {
                                        super.doOnNext(response);
                                        if (!response.code.equals("000000")) {
                                            ToastError.makeText(NewEditSeriesCourseActivity.this,
                                                    "删除失败", Toast.LENGTH_LONG).show();
                                        } else {
                                            ToastBox.makeText(NewEditSeriesCourseActivity.this,
                                                    "删除成功", Toast.LENGTH_LONG).show();
                                            isCustomBg = false;
                                            customShareBg = "";
                                            tv_please_bg.setText("");
                                            iv_yet_please_bg.setVisibility(View.GONE);
                                            iv_arrow_please_bg.setImageResource(
                                                    R.mipmap.icon_share_add);
                                        }
                                        ProcessingTools.dismissProcessing();
                                    }
                                }, seriseCourseDetail.getSeriesCourse().getId(),
                                customShareBg, previewUrl);
                    }

                });
        generalDialog.show();
    }
}
