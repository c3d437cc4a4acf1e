/*
 * Collects the first step of creating a course (title, introduction text, start time, live mode
 * and optional introduction images) and passes them to CreateCourse2Activity as intent extras.
 * Images come from the gallery or the camera through a bottom popup. Each image is decoded to a
 * Bitmap, encoded as JPEG and POSTed with the stored token, and the returned URL is added both to
 * the jianjie list and to the image box. The next button gets no listener until a live mode radio
 * button is checked. fileName and isPic go through the saved-state bundle so a camera round trip
 * that recreates the activity can still find the photo, and a posted Boolean true closes the
 * screen.
 */
package com.obbero.mine.fragment.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.UploadUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetCourseTypeUserCase;
import com.obbero.core.Constant;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.live.utils.widget.ZzImageBox;
import com.obbero.live.utils.widget.CustomDatePicker;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other.
     */
    private static final int PHOTO_REQUEST_CAMERA = 66;// 拍照

    private static final int PHOTO_REQUEST_COURSE = 99;//  课程
    private static final int PHOTO_REQUEST_CUT = 88;// 裁剪结果
    private static final int PHOTO_REQUEST_GALLERY = 77;// 从相册中选择
    private ZzImageBox imageBox;
    private EditText et_live_title;
    private EditText et_present_course;
    private PreferencesUtil sp;
    private RelativeLayout ll_date_select;
    private RadioGroup rg_select_create;
    private CustomDatePicker customDatePicker2;
    private TextView tv_date_select;
    private TextView tv_create_next_btn;
    private String fileName;
    private Uri imageUri;
    /**
     * Tags which picker the pending image belongs to; Upload stores a returned URL only when this
     * equals "jianjie", which the image box's add click sets.
     */
    private String isPic;


    private ProgressDialog pd;
    private String liveWay = "";//直播方式 1 语音 0 视频
    /**
     * Set to "0" or "1" only in video modes; voice mode clears it back to "".
     */
    private String isVerticalScreen = "";// 是否是竖屏 1 竖屏 0 横屏
    private ZzImageBox zz_jianjie_image_box;
    private String titleUrl;
    private String JianjieUrl;
    private String courseUrl;
    private List<CourseTypeBean.DataBean> courseTypeBeanList;
    private RadioButton cb_keji;
    private RadioButton cb_trade;
    private RadioButton cb_health;
    private RadioButton cb_school;
    private RadioButton cb_other;
    private ImageView iv_createcourse_back;
    private PopupWindow popupWindows;
    private Button photo_camera;
    private Button photo_xiangce;
    private Button photo_cancel;
    private ArrayList<String> kejian;
    /**
     * Uploaded introduction image URLs, kept in the same order as the thumbnails in
     * zz_jianjie_image_box so a delete can remove the same position from both.
     */
    private ArrayList<String> jianjie;
    private LinearLayout ll_create_course_all;
    private EditText et_people_course;
    private EditText et_create_course_monye;
    private LinearLayout ll_course_type;
    private LinearLayout ll_course_pic;
    private Boolean isDataings;
    private ImageView iv_course_face;
    private File tempFile;
    private Bitmap bitmap;
    /**
     * Computed once when the class loads, so every crop in the process targets the same cache file
     * name.
     */
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + createFileName();//temp file
    @Inject
    Lazy<NoGetCourseTypeUserCase> noGetCourseTypeUserCase;

    @Inject
    Lazy<UploadUserCase> uploadUserCaseLazy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file name and picker tag when the activity is recreated, for example
        // after the system destroyed it while the camera app was in front.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            isPic = savedInstanceState.getString("isPic");
        }
        // Injection fills the Lazy fields; registration here is paired with the unregister in
        // onDestroy.
        getDaggerInstance().inject(this);
        EventBus.getDefault().register(this);
        initView();


    }

    private void initView() {
        sp = new PreferencesUtil(this);
        if (jianjie == null) {
            jianjie = new ArrayList<>();
        }
        // A stored USER_TYPE of "0" sends the user to BindPhoneActivity and finishes this screen.
        if ("0".equals(sp.gPrefStringValue("USER_TYPE"))) {
            ToastUitl.showShort("请先创建直播间");
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        }
        this.pd = new ProgressDialog(this);
        // The back key still dismisses the dialog even though setCancelable(false) is set;
        // returning false leaves the key event unconsumed.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);//设置进度条是否可以按退回键取消
        zz_jianjie_image_box = (ZzImageBox) findViewById(R.id.zz_jianjie_image_box);
        ll_create_course_all = (LinearLayout) findViewById(R.id.ll_create_course_all);
        iv_createcourse_back = (ImageView) findViewById(R.id.iv_createcourse_back);
        ll_date_select = (RelativeLayout) findViewById(R.id.ll_date_select);
        rg_select_create = (RadioGroup) findViewById(R.id.rg_select_create);
        tv_date_select = (TextView) findViewById(R.id.tv_date_select);
        tv_create_next_btn = (TextView) findViewById(R.id.tv_create_next_btn);
        et_live_title = (EditText) findViewById(R.id.et_live_title);
        et_present_course = (EditText) findViewById(R.id.et_opinion_course);
        View view = LayoutInflater.from(this).inflate(R.layout.head_popwindow, null);//popwindow布局
        photo_camera = (Button) view.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) view.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) view.findViewById(R.id.photo_cancel);
        //popupwindow属性
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);//获得焦点
        // A non-null background is what lets a focusable PopupWindow close on outside touches and
        // the back key on older platform versions.
        popupWindows.setBackgroundDrawable(new BitmapDrawable());//设置背景
        popupWindows.setAnimationStyle(R.style.animation);//动画

        // The next button starts with no listener, so taps do nothing until a live mode is checked
        // and the radio listener attaches this activity to it.
        tv_create_next_btn.setOnClickListener(null);
        ll_date_select.setOnClickListener(this);
        photo_cancel.setOnClickListener(this);
        photo_xiangce.setOnClickListener(this);
        photo_camera.setOnClickListener(this);
        iv_createcourse_back.setOnClickListener(this);
        //简介
        zz_jianjie_image_box.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onAddClick() {
                // Set before the popup opens so the upload response for this pick is added to the
                // introduction images.
                isPic = "jianjie";
                popupWindows.showAtLocation(ll_create_course_all, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onDeleteClick(int position, String url) {
                // Both the thumbnails and the URL list are removed at the same index to keep them
                // aligned for later deletes and for the extra built from jianjie.
                zz_jianjie_image_box.removeImage(position);
                jianjie.remove(position);
            }

            @Override
            public void onImageClick(int index, String itemData, ImageView v) {

            }
        });
        rg_select_create.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据获得当前选中的Radiobutton的id
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                String sex = radioButton.getText().toString().trim();
                //根据显示的文字,来判断直播方式
                if ("视频横屏".equals(sex)) {
                    liveWay = "0";
                    isVerticalScreen = "0";
                    tv_create_next_btn.setOnClickListener(CreateCourseActivity.this);
                    tv_create_next_btn.setTextColor(Color.parseColor("#ffffff"));
                    tv_create_next_btn.setBackgroundResource(R.drawable.green_shape);
                } else if ("视频竖屏".equals(sex)) {
                    Log.e("竖屏直播", "1");
                    liveWay = "0";
                    isVerticalScreen = "1";
                    tv_create_next_btn.setOnClickListener(CreateCourseActivity.this);
                    tv_create_next_btn.setTextColor(Color.parseColor("#ffffff"));
                    tv_create_next_btn.setBackgroundResource(R.drawable.green_shape);
                } else if ("语音".equals(sex)) {
                    liveWay = "1";
                    isVerticalScreen = "";
                    tv_create_next_btn.setOnClickListener(CreateCourseActivity.this);
                    tv_create_next_btn.setTextColor(Color.parseColor("#ffffff"));
                    tv_create_next_btn.setBackgroundResource(R.drawable.green_shape);
                }
            }
        });
        initDatePicker();

    }

    /**
     * Joins the URLs with ";" and no trailing separator: ["a","b","c"] gives "a;b;c" and ["a"]
     * gives "a". A null or empty list returns null, so the JianjieUrl extra is null when no image
     * was uploaded. The result is also kept in courseUrl.
     */
    private String getCourseUrl(List<String> urls) {
        courseUrl = null;
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                if (i == 0) {
                    courseUrl = urls.get(i);
                } else {
                    courseUrl += ";" + urls.get(i);
                }
            }
        }
        return courseUrl;
    }

    /**
     * Receives every Boolean posted on the default EventBus while registered; only true finishes
     * the activity.
     */
    @Subscribe
    public void finishThis(Boolean isFinsh) {

        if (isFinsh) {
            finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the camera result can rebuild the photo path after recreation.
        outState.putString("fileName", fileName);
        outState.putString("isPic", isPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep calling
        // finishThis.
        EventBus.getDefault().unregister(this);
    }

    // 显示时间控件
    private void initDatePicker() {
        // The same "yyyy-MM-dd HH:mm" pattern is used for the text view, the picker bounds and the
        // StartTime extra. The picker range runs from the current minute to one calendar month
        // later.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_date_select.setText(now);
        String strByOffset = TimeUtils.getStringByOffset(now, "yyyy-MM-dd HH:mm", 1, Calendar.MONTH);
        //时间选择器
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_date_select.setText(time);
            }
        }, now, strByOffset); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行

        customDatePicker2.showSpecificTime(true);
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    @Override
    public void onClick(View view) {
        String present = et_present_course.getText().toString().trim();
        String startTime = tv_date_select.getText().toString().trim();
        String liveTitle = et_live_title.getText().toString().trim();
        // This check runs before the clicked view is known, so while the title has 30 or more
        // characters every click routed here (back, date row and popup buttons included) only
        // shows the toast; 29 characters is the longest title that passes.
        if (liveTitle.length() >= 30) {
            ToastUitl.showShort("名称不能超过30字");
            return;

        }
        int id = view.getId();
        // Fields are checked in the order title, start time, introduction, and only the first
        // empty one is reported; the introduction is then also rejected if StringUtils2 finds an
        // emoji.
        if (id == R.id.tv_create_next_btn) {
            if (!liveTitle.equals("")) {
                if (!startTime.equals("")) {
                    if (!present.equals("")) {
                        if (StringUtils2.isEmoji(present)) {
                            ToastUitl.showShort("课程介绍不能输入表情或特殊字符");
                            return;
                        }
                        // These extra keys and values are what this screen hands to
                        // CreateCourse2Activity; liveWay and isVerticalScreen are always set here,
                        // because the button only responds after a mode is chosen.
                        Intent intent = new Intent(this, CreateCourse2Activity.class);
                        intent.putExtra("LiveWay", liveWay);
                        intent.putExtra("IsVerticalScreen", isVerticalScreen);
                        intent.putExtra("Present", present);
                        intent.putExtra("StartTime", startTime);
                        intent.putExtra("LiveTitle", liveTitle);
                        intent.putExtra("JianjieUrl", getCourseUrl(jianjie));
                        startActivity(intent);
                    } else {
                        ToastUitl.showShort("请填写课程介绍");
                    }
                } else {
                    ToastUitl.showShort("请选择开始时间");
                }
            } else {
                ToastUitl.showShort("请输入课程名称");
            }
        } else if (id == R.id.ll_date_select) {
            // 日期格式为yyyy-MM-dd HH:mm
            customDatePicker2.show(tv_date_select.getText().toString());
        } else if (id == R.id.iv_createcourse_back) {
            finish();
        } else if (id == R.id.photo_camera) {//相机
            // A fresh timestamp name is kept in fileName before launching the camera so
            // onActivityResult can rebuild the same path.
            fileName = createFileName();
            camera(fileName);
            popupWindows.dismiss();

        } else if (id == R.id.photo_xiangce) {//相册
            gallery();
            popupWindows.dismiss();
        } else if (id == R.id.photo_cancel) {//取消
            popupWindows.dismiss();
        }
    }

    /*
  * 从相册中取图片
  */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        //　开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        intent.setType("image/*");
        // The picked image comes back in onActivityResult under PHOTO_REQUEST_GALLERY.
        startActivityForResult(intent, CreateCourseActivity.PHOTO_REQUEST_GALLERY);
    }

    /**
     * 创建一个以当前时间为名称的文件
     *
     * @return
     */
    public static String createFileName() {
        // The name has one-second resolution, so two calls within the same second return the same
        // name, in the form IMG_yyyyMMdd_HHmmss.jpg.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return format.format(date) + ".jpg";
    }

    /*
    * 从相机获取
    */
    public void camera(String photoName) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            try {
                // 以传入的文件名保存图片
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", photoName)));
                startActivityForResult(intent, CreateCourseActivity.PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                // A failure to start the camera shows the same message as missing storage.
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }
    }

    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as available; a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * resultCode is not checked. A cancelled gallery pick gives null data and is ignored. A
     * cancelled camera shot leaves no file, so decodeFile returns null and the method returns
     * early without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 从相册返回的数据
        if (requestCode == CreateCourseActivity.PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                Bitmap bp = BitmapUtil.getImage(this, uri);
                //上传图片
                HttpUtils utils = new HttpUtils(20000);
                Upload(bp, utils, Constant.Url.URL + "/file/upload", createFileName());
            }
        } else if (requestCode == CreateCourseActivity.PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // The path is rebuilt from fileName, which is why fileName is saved in the
                // instance state.
                tempFile = new File(
                        Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                Bitmap bp = BitmapFactory.decodeFile(tempFile.getPath());
                if (bp == null) {
                    return;
                }
                //把旋转角度为0,90,180,270的图片纠正一下
                Bitmap bitmap1 = BitmapUtil.rotateBitmapByDegree(bp, BitmapUtil.getBitmapDegree(tempFile.getAbsolutePath()));
                HttpUtils utils = new HttpUtils(20000);
                Upload(bitmap1, utils, Constant.Url.URL + "/file/upload", createFileName());
            } else {
                ToastUitl.showShort("未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == CreateCourseActivity.PHOTO_REQUEST_CUT && data != null) {
            if (imageUri != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                    if (bitmap != null) {
                        // 纠正裁剪后图片的方向
                        if (bitmap != null && bitmap != null) {
                            try {
                                File pic = BitmapUtil.saveFile(bitmap, Constant.cachepath, createFileName());
                                String path = pic.getAbsolutePath();
                                int degree = BitmapUtil.getBitmapDegree(path);
                                Bitmap bitmap = BitmapUtil.rotateBitmapByDegree(this.bitmap, degree);
                                HttpUtils utils = new HttpUtils(20000);
                                Upload(bitmap, utils, Constant.Url.URL + "/file/upload", createFileName());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void cropNew(Uri uri) {
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));//裁剪后的图片
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//设置 是否可以裁剪 true 是可以裁剪

        intent.putExtra("outputX", 250);// 裁剪框的宽
        intent.putExtra("outputY", 250);// 裁剪框的高
        intent.putExtra("scale", true);//是否保留比例

        intent.putExtra("outputFormat", "JPEG");//返回格式
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CreateCourseActivity.PHOTO_REQUEST_CUT);
    }

    //上传图片
    public void Upload(Bitmap bit, HttpUtils utils, String url, String picName) {
        if (bit == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        int s = FileUtils.getBitmapSize(bit);
        Log.e("bitmap大小", s + "");
        // 80 * 1024 * 1024 = 83,886,080, compared with the value FileUtils.getBitmapSize returns
        // for the bitmap.
        int maxSize = 80 * 1024 * 1024;
        if (s > maxSize) {
            ToastUitl.showShort("图片过大(限制9M)");
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            return;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 100 keeps the encoded image as close to the bitmap as JPEG allows, and the byte
        // count is passed with the stream so the multipart part can declare its length.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] buffer = os.toByteArray();
        int length = buffer.length;
        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
        DataInputStream dis = new DataInputStream(bis);
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dis, length, picName);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("-------------", msg);
                error.printStackTrace();
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                ToastUitl.showShort("更改图片失败，请重新尝试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Non-200 responses only dismiss the dialog, and a malformed body is only logged,
                // so the user gets no message in either case.
                if (responseInfo.statusCode == 200) {
                    String json = responseInfo.result;
                    Log.e("json", json);
                    try {
                        JSONObject jsonO = new JSONObject(json);
                        JSONObject jsonObject = jsonO.getJSONObject("data");
                        String urlImage = jsonObject.getString("url");
                        // isPic is read when the response arrives, not when the upload started, so
                        // the tag current at that moment decides where the URL goes.
                        if ("jianjie".equals(isPic)) {
                            jianjie.add(urlImage);
                            zz_jianjie_image_box.addImage(urlImage);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    /**
     * 解决android 软键盘在EditText以外 不回收问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, the keyboard is hidden when WindowUtils decides the touch falls outside the
        // focused input, and the event is then dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(v, event)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }


}
