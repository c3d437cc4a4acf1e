/*
 * Edits an existing course passed in the launching intent: it prefills the topic, start time,
 * cover, courseware images and show-courseware flag, lets the user change them, and submits the
 * result through EditCourseUserCase. Images go from the camera or gallery, through the system crop
 * screen, then are decoded, rotated by their stored orientation and posted with xUtils. The
 * returned URL becomes the cover or a new courseware entry, depending on `type`, which is set when
 * the photo popup opens. `type` and `fileName` are saved across activity recreation so that late
 * results still route correctly. Saving joins the courseware URLs with semicolons and finishes
 * with result 1 on success.
 */
package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.bean.Cover;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.GlideRoundTransformUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.live.R;
import com.obbero.live.adapter.IntroPictureAdapter;
import com.obbero.live.cmd.EditOneSeriesCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.EditOneIntroDialog;
import com.obbero.live.presenter.dialog.EditSuitablePeopleDialog;
import com.obbero.live.ui.ViewEditOneCourse;
import com.obbero.live.ui.ui_interface.VuEditOne;
import com.obbero.live.utils.widget.CustomDatePicker;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EditOneSeriesActivity extends LiveBaseActivity<EditOneSeriesCommand, VuEditOne> implements EditOneSeriesCommand{
    /**
     * Request codes that route onActivityResult to the camera, gallery or crop branch; they only
     * need to differ from each other.
     */
    private static final int PHOTO_REQUEST_CAMERA = 66;// 相机
    private static final int PHOTO_REQUEST_GALLERY = 0x004d;// 相册
    private static final int PHOTO_REQUEST_CUT = 88;// 结果
    /**
     * Built once when the class is initialised, so every crop in the process writes to this same
     * cache path, named from the class-load time.
     */
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + createFileName();// 头像文件
    /**
     * Name of the camera output file. It is set just before the camera launches and read back when
     * the result arrives, so it is kept in the saved instance state.
     */
    private String fileName;
    private Button photo_camera, photo_xiangce, photo_cancel;
    private PopupWindow popupWindows;
    private CustomDatePicker customDatePicker;
    /**
     * Crop output URI, set in crop() and read when the crop result returns; null until the first
     * crop.
     */
    private Uri imageUri;
    private File tempFile;
    private ProgressDialog pd;
    private ImageView iv_show, iv_unshow, iv_cover, iv_add_ware;
    /**
     * Holds the course's own value until one of the two toggles sets "1" or "0"; sent unchanged by
     * save().
     */
    private String isShowWare;
    private EditText et_theme;
    private EditOneIntroDialog introDialog;
    private TextView tv_confirm, tv_time;
    private RecyclerView rv_ware_pic;
    private IntroPictureAdapter wareAdapter;
    private RelativeLayout rl_back, rl_time, rl_intro;
    private PreferencesUtil preferencesUtil;
    private LinearLayout rl_userTarget;
    private EditText et_heshi_people;
    private StudentCourse course;
    /**
     * From the intent; true hides the target-users row.
     */
    private boolean isSerise;
    /**
     * Chosen when the photo popup opens ("cover" or "ware") and read only in the upload success
     * callback; any other value drops the returned URL.
     */
    private String type = "";//cover ware
    private EditSuitablePeopleDialog peopleDialog;
    /**
     * Backing list shared with wareAdapter. setData, upload success and the remove callback change
     * it, each followed by notifyDataSetChanged, and its order becomes the order of the saved
     * string.
     */
    private List<String> wares = new ArrayList<>();


    @Override
    protected Class<? extends VuEditOne> getVuClass() {
        return ViewEditOneCourse.class;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Extras are read before initView because initView uses isSerise and course. setData must
        // follow initView, since it fills the adapter that initView creates.
        super.onBindView(savedInstanceState);
        preferencesUtil = new PreferencesUtil(this);
        course = (StudentCourse) getIntent().getSerializableExtra("course");
        isSerise = getIntent().getBooleanExtra("isSerise",false);
        initView();
        setData();
        initDatePicker();
    }

    /**
     * Filled by inject(this) in onCreate; the use case itself is created only on the first get()
     * in save().
     */
    @Inject
    Lazy<EditCourseUserCase> editCourseUserCaseLazy;

    @Override
    protected EditOneSeriesCommand getCommand() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring these lets a camera or crop result delivered after recreation still find the
        // photo file and the upload target.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            type = savedInstanceState.getString("type");
        }
        getLiveActivityComponent().inject(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
        outState.putString("type", type);
    }

    private void initView() {
        // Not cancelable, so the user waits for the upload; each upload callback dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(listener);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        rl_time.setOnClickListener(listener);
        rl_intro = (RelativeLayout) findViewById(R.id.rl_intro);
        rl_intro.setOnClickListener(listener);
        et_theme = (EditText) findViewById(R.id.et_theme);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_cover.setOnClickListener(listener);
        iv_add_ware = (ImageView) findViewById(R.id.iv_add_ware);
        iv_add_ware.setOnClickListener(listener);
        iv_show = (ImageView) findViewById(R.id.iv_show);
        iv_show.setOnClickListener(listener);
        iv_unshow = (ImageView) findViewById(R.id.iv_unshow);
        iv_unshow.setOnClickListener(listener);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(listener);
        rv_ware_pic = (RecyclerView) findViewById(R.id.rv_ware_pic);
        rl_userTarget = (LinearLayout) findViewById(R.id.rl_userTarget);
        et_heshi_people = (EditText) findViewById(R.id.et_heshi_people);
        // A series hides the target-users row; a single course shows it.
        if(isSerise){
            rl_userTarget.setVisibility(View.GONE);
        }else{
            rl_userTarget.setVisibility(View.VISIBLE);
        }
        //初始化图片的Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ware_pic.setHasFixedSize(true);
        rv_ware_pic.setLayoutManager(manager);
        rv_ware_pic.setNestedScrollingEnabled(false);
        wareAdapter = new IntroPictureAdapter(this, wares);
        rv_ware_pic.setAdapter(wareAdapter);
        wareAdapter.setListener(new IntroPictureAdapter.RemoveIntroListener() {
            @Override
            public void removeIntro(int i) {
                // Removes by adapter position and refreshes the whole list; the saved string picks
                // up the change.
                wares.remove(i);
                wareAdapter.notifyDataSetChanged();
            }
        });
        et_heshi_people.setText(course.getCourse().getTargetUsers());
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        photo_camera = (Button) view.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) view.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) view.findViewById(R.id.photo_cancel);
        // Full width and wrapped height; the cover and courseware clicks show it at the bottom of
        // the screen.
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photo_camera.setOnClickListener(listener);
        photo_xiangce.setOnClickListener(listener);
        photo_cancel.setOnClickListener(listener);
    }

    //页面数据初始化
    private void setData() {
        // With no course there is nothing to prefill, so the fields keep their layout defaults.
        if(course == null) return;
        et_theme.setText(course.getCourse().getLiveTopic());
        tv_time.setText(course.getCourse().getStartTime());
        Glide.with(this).load(course.getCourse().getCoverssAddress()).into(iv_cover);
        // Copies each courseware address in order, so the existing images appear first and new
        // uploads are appended after them.
        for (int i = 0; i < course.getCourseWaresList().size(); i++) {
            wares.add(course.getCourseWaresList().get(i).getAddress());
        }
        wareAdapter.notifyDataSetChanged();
        isShowWare = course.getCourse().getIsShowWare();
        // Only exactly "1" marks "show" as selected; null or any other value selects "unshow",
        // while isShowWare keeps the raw value.
        if ("1".equals(course.getCourse().getIsShowWare())) {
            iv_show.setImageResource(R.mipmap.select_ware);
            iv_unshow.setImageResource(R.mipmap.unselect_ware);
        } else {
            iv_show.setImageResource(R.mipmap.unselect_ware);
            iv_unshow.setImageResource(R.mipmap.select_ware);
        }
    }

    private void initDatePicker() {
        // The picker's lower bound is the current minute. Both bounds use the one pattern the
        // picker requires, and the upper bound comes from TimeUtils applied to now.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String after = TimeUtils.getStringByOffset(now, "yyyy-MM-dd HH:mm", 1, 2);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The chosen time goes only into tv_time, which save() reads directly as the start
                // time.
                tv_time.setText(time);
            }
        }, now, after); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * One listener serves every clickable view. It compares the view against each field in
     * separate ifs, and a click matches one branch.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rl_back) {
                finish();
            }
            if (v == rl_time) {
                // Opens the picker at the time currently shown, which starts as the course's
                // stored start time.
                customDatePicker.show(tv_time.getText().toString());
            }
            if (v == rl_intro) {
                if (course != null) {
                    // The dialog is rebuilt on each click from the course's current remark, so a
                    // confirmed edit shows up the next time it opens. With no course, the edit is
                    // not kept.
                    introDialog = new EditOneIntroDialog(EditOneSeriesActivity.this, course.getCourse().getRemark());
                } else {
                    introDialog = new EditOneIntroDialog(EditOneSeriesActivity.this);
                }

                introDialog.setListener(new EditOneIntroDialog.IntroConfirmListener() {
                    @Override
                    public void introConfirm(String intro) {
                        if (course != null) {
                            // The remark lives only on the course object until save() sends it.
                            course.getCourse().setRemark(intro);
                        }
                    }
                });
                introDialog.show();
            }
            if (v == iv_cover) {//添加封面
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(iv_cover.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                popupWindows.setFocusable(true);
                // Focusability and a background drawable let the popup close on a back press or an
                // outside touch.
                popupWindows.setBackgroundDrawable(new BitmapDrawable());
                popupWindows.showAtLocation((View) findViewById(R.id.ll_one), Gravity.BOTTOM, 0, 0);
                // Marks the upload target before the user picks a source; the upload callback
                // reads it much later.
                type = "cover";
            }
            if (v == iv_add_ware) {//添加课件
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(iv_cover.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new BitmapDrawable());
                popupWindows.showAtLocation((View) findViewById(R.id.ll_one), Gravity.BOTTOM, 0, 0);
                type = "ware";
            }
            if (v == iv_show) {
                // Only the local flag and the icons change; nothing is sent until save().
                isShowWare = "1";
                iv_show.setImageResource(R.mipmap.select_ware);
                iv_unshow.setImageResource(R.mipmap.unselect_ware);
            }
            if (v == iv_unshow) {
                isShowWare = "0";
                iv_show.setImageResource(R.mipmap.unselect_ware);
                iv_unshow.setImageResource(R.mipmap.select_ware);
            }
            if (v == photo_camera) {
                // A fresh name for each capture, stored before launch so onActivityResult can
                // rebuild the same path.
                fileName = createFileName();
                camera(fileName);
                popupWindows.dismiss();
            }
            if (v == photo_xiangce) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");// 相片类型
                // The picked image's URI returns in the result data and goes on to crop().
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                popupWindows.dismiss();
            }
            if (v == photo_cancel) {
                popupWindows.dismiss();
            }
            if (v == tv_confirm) {//保存
                // Validation happens inside save(), so this click may only show a toast.
                save();
            }
            if (v == rl_userTarget) {
                if(course != null){
                    // A confirmed value is stored on the course; save() sends the text of
                    // et_heshi_people as the target users.
                    peopleDialog = new EditSuitablePeopleDialog(EditOneSeriesActivity.this, course.getCourse().getTargetUsers());
                    peopleDialog.setListener(new EditSuitablePeopleDialog.SuitableConfirmListener() {
                        @Override
                        public void confirmSuitable(String people) {
                            course.getCourse().setTargetUsers(people);
                        }
                    });
                    peopleDialog.show();
                }
            }
        }
    };

    /**
     * 用时间戳创建文件名
     *
     * @return
     */
    public static String createFileName() {
        // The quoted literal gives names such as IMG_ followed by date and time down to the
        // second, plus ".jpg". Two calls within the same second return the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 打开相机
     */
    public void camera(String name) {
        // Asks the camera to write the full-size photo to DCIM/Camera/<name> on external storage;
        // onActivityResult rebuilds this path from fileName.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator
                                + "DCIM" + File.separator + "Camera", name)));
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                // Any exception while preparing or launching the capture shows the same storage
                // message as the unmounted case.
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // Only the fully mounted state counts; any other external storage state returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 调用相机或者相册返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAMERA:// 当选择拍照时调用
                // The photo path is rebuilt from the saved fileName, which is why fileName
                // survives recreation.
                if (hasSdcard()) {
                    tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM"
                            + File.separator + "Camera", fileName);
                    crop(Uri.fromFile(tempFile));
                } else {
                    ToastUitl.showShort("未找到存储卡，无法存储照片！");
                }
                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                // Data is null when the pick returns without an image; nothing further happens
                // then.
                if (data != null) {
                    crop(data.getData());// 做裁剪操作
                }
                break;
            case PHOTO_REQUEST_CUT:// 返回的结果
                // The image is read back from imageUri, the file crop() asked the cropper to
                // write, not from the result intent.
                if (data != null) {
                    if(imageUri != null){
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                            if(bitmap != null){
                                try {
                                    // The decoded bitmap is first saved to a cache file so that
                                    // its orientation degree can be read from a path, then rotated
                                    // in memory. The upload gets a second new file name.
                                    int degree = BitmapUtil.getBitmapDegree(BitmapUtil.saveFile(bitmap, Constant.cachepath, createFileName()).getAbsolutePath());
                                    bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, degree);
                                    // HttpUtils is given 20000 as its connection timeout in
                                    // milliseconds. iv_cover is passed in, but the success
                                    // callback picks its target from `type`.
                                    Upload(bitmap, new HttpUtils(20000), Constant.Url.URL + "/file/upload", createFileName(), iv_cover);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪圖片方法实现
     */
    private void crop(Uri uri) {
        // The source can be the camera file or a gallery URI. Output always goes to the single
        // cache file at IMAGE_FILE_LOCATION.
        Log.e("crop111", uri.toString());
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 16:9 aspect with a 350-pixel width gives 350 × 9 / 16 = 196.875, rounded to the 197
        // requested height.
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 197);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 接口：/file/upload
     * 方式：post
     * body:token, file
     */
    public void Upload(final Bitmap bitmap, final HttpUtils uploadFile, String url, final String fileName, final ImageView iv) {
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        // Shown before the size check; the early return below dismisses it again.
        if (null != pd && !pd.isShowing()) {
            pd.show();
        }
        int size = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小", size + "");
        // The limit is 80 × 1024 × 1024 = 83,886,080, compared with the size FileUtils reports for
        // the bitmap. Larger images are rejected before any encoding.
        if (size > 80 * 1024 * 1024) {
            ToastUitl.showShort("图片过大(限制9M)");
            if (null != pd && pd.isShowing()) {
                pd.dismiss();
            }
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// io流
        // The image is re-encoded as JPEG at full quality in memory. Its byte count is passed with
        // the stream so the multipart part has a known length.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 向baos中写入转换格式后的图片
        // 大小
        byte[] buffer = baos.toByteArray();
        int count = buffer.length;
        // 将bitmap放入输入流中，httpUtils上传时需要
        InputStream isBm = new ByteArrayInputStream(buffer);
        // 输入流放入数据输入流中：上传时需要，得到上传字节、大小
        DataInputStream ds = new DataInputStream(isBm);
        // httputils 中用于传递参数的对象
        RequestParams params;
        params = new RequestParams();
        // The login token is read from preferences under "TOKEN" and sent as a form field beside
        // the file.
        params.addBodyParameter("token", preferencesUtil.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", ds, count, fileName);
        // 上传图片
        uploadFile.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Each callback dismisses the dialog and recycles the bitmap, so the bitmap must
                // not be used after the request ends.
                error.printStackTrace();
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }
                ToastUitl.showShort("更改图片失败，请重新尝试");
                bitmap.recycle();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }
                bitmap.recycle();
                // Only status 200 is parsed. The URL is taken from data.url, and a missing key
                // throws into the catch below.
                if (responseInfo.statusCode == 200) {
                    String json = responseInfo.result;
                    Log.e("图片返回json", json + "");
                    try {
                        JSONObject object = new JSONObject(json);
                        String url = object.getJSONObject("data").getString("url");
                        if ("cover".equals(type)) {
                            // The cover is shown with the rounded-corner transform and stored on
                            // the course, which save() later sends.
                            Glide.with(EditOneSeriesActivity.this).load(url).apply(new RequestOptions().transform(new GlideRoundTransformUtil(EditOneSeriesActivity.this))).into(iv_cover);
                            if (course != null) {
                                course.getCourse().setCoverssAddress(url);
                            }
                        } else if ("ware".equals(type)) {
                            // Courseware URLs are appended, so a new upload lands after the
                            // existing images.
                            wares.add(url);
                            Log.e("kejianurl", "" + wares.size());
                            wareAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        ToastUitl.showShort("更改图片失败，请重新尝试");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 保存修改
    private void save() {
        // A topic made only of spaces is rejected. The 30-character limit below counts the
        // untrimmed text.
        if (TextUtils.isEmpty(et_theme.getText().toString().trim())) {
            ToastUitl.showShort("主题不能为空");
            return;
        }
        if (et_theme.length() > 30) {
            ToastUitl.showShort("名称不能超过30字");
            return;
        }
        String courseImage = "";
        // Joins the URLs with ";" and no trailing separator, for example ["a","b","c"] → "a;b;c";
        // an empty list sends "".
        for (int i = 0; i < wares.size(); i++) {
            if (i == 0) {
                courseImage = courseImage + wares.get(i);
            } else {
                courseImage = courseImage + ";" + wares.get(i);
            }
        }
        String heshiPeopele = et_heshi_people.getText().toString().trim();
        Log.e("courseImage", courseImage);
        editCourseUserCaseLazy.get()
                .fill(course.getCourse().getId(), et_theme.getText().toString(), tv_time.getText().toString(), course.getCourse().getRemark(), courseImage, preferencesUtil.gPrefStringValue("TOKEN"), heshiPeopele, course.getCourse().getCoverssAddress(), isShowWare, null, null, null)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String json = responseBody.string();
                            Log.e("editSingleSeriseInfo", json);
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
                            // "000000" sets result 1 for the caller and closes the screen, and
                            // "000101" opens the login screen. Any other code shows the server's
                            // message and the user stays on this screen.
                            if("000000".equals(object.getString("code"))){
                                setResult(1);
                                finish();
                            }else if("000101".equals(object.getString("code"))){
                                Navigate.skip2Login(EditOneSeriesActivity.this, false);
                            } else{
                                ToastUitl.showShort(object.getString("message"));
                            }


                        } catch (Exception e) {
                            // A body that cannot be read or parsed is only logged, so the user
                            // sees no message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to PerSubscriber.
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per gesture when WindowUtils
        // judges the touch to be outside the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            //如果触摸位置在指定的View范围之外，则隐藏指定View的键盘。
            if (WindowUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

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
}
