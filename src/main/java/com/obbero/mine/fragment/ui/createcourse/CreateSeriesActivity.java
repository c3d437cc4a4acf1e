/*
 * Collects the details for a new course series (title, plan count, an optional price with a
 * distribution option, and a cover image) and submits them. Tapping the cover opens a popup;
 * camera or gallery results pass through onActivityResult into crop, and the cropped file is
 * decoded, rotated and posted by Upload, whose success stores the returned address in seriesHead.
 * submitCreateReq refuses to send until seriesHead is set, so the upload must finish before
 * creation. Shared fields carry state between these steps: fileName and imageUri across the
 * activity results, divideScale from the option list, and isDataing to block repeated submits.
 */
package com.obbero.mine.fragment.ui.createcourse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.CourseDSBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.mine.fragment.view.VRadioGroup;

import dagger.Lazy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:创建系列课
 */
public class CreateSeriesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Distinct request codes that onActivityResult uses to tell the gallery, camera and crop
     * results apart; PHOTO_REQUEST_COURSE is not handled there.
     */
    private static final int PHOTO_REQUEST_GALLERY = 77;    // 从相册中选择
    private static final int PHOTO_REQUEST_CAMERA = 66;     // 拍照
    private static final int PHOTO_REQUEST_CUT = 88;        //剪切
    private static final int PHOTO_REQUEST_COURSE = 99;

    /**
     * Computed once, when the class is initialised, so every crop in the same process writes to
     * this one path and overwrites the previous crop.
     */
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + createFileName();

    /**
     * Lazy wrappers build each use case only on its first get(), which happens only when a submit
     * or an option fetch actually runs.
     */
    @Inject
    Lazy<CreateSeriesUserCase> createSeriesUserCase;
    @Inject
    Lazy<NoCourseDSCase> noCourseDSCase;

    private TextView tv_btn_create;
    private RelativeLayout rl_series_head;
    private PreferencesUtil sp;
    private ImageView iv_createseries_back;
    private LinearLayout ll_create_course_all;
    private Button photo_camera;
    private Button photo_cancel;
    private Button photo_xiangce;
    private ImageView iv_series_head;
    private String seriesHead;
    private PopupWindow popupWindows;
    private EditText et_live_title;
    private EditText et_present_course;
    private EditText et_create_course_monye;
    private TextView tv_create2_mianfei;
    private TextView tv_create2_shoufei;

    private VRadioGroup rg_create2_type;

    private LinearLayout ll_shoufei_view;
    private String divideScale;
    private String fileName;
    private Uri imageUri;
    private File tempFile;
    private ProgressDialog pd;
    private Bitmap bitmap;
    private RelativeLayout rl_liveroom_name;
    /**
     * Starts true, so submitting skips all price checks until the tv_create2_shoufei button is
     * tapped.
     */
    private Boolean isMianFei = true;
    private String moneys = "0";
    /**
     * Set just before the create request and cleared in onNext, onError and onCompleted, so
     * onClick ignores further create taps while a request is in flight.
     */
    private Boolean isDataing = false;
    List<CourseDSBean.DataBean> list;
    /**
     * Stays true until initCourseTypeData has added at least one row; if the fetched list is
     * empty, the next tap on tv_create2_shoufei fetches again.
     */
    Boolean isFirstV = true;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_series;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        if (savedInstanceState != null) {
            // The camera result rebuilds the photo path from fileName, so the name is restored
            // here in case the activity was recreated while the camera app was in front.
            fileName = savedInstanceState.getString("fileName");
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
    }

    /**
     * finish() does not end this method, so a user with USER_TYPE "0" is sent to BindPhoneActivity
     * while the remaining views are still wired up.
     */
    private void initView() {
        sp = new PreferencesUtil(this);
        if ("0".equals(sp.gPrefStringValue("USER_TYPE"))) {
            ToastUitl.showShort("请先创建直播间");
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        }
        pd = new ProgressDialog(this);
        // The dialog is not cancelable, but the back key still dismisses it; returning false
        // passes the key on for normal handling.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);
        tv_btn_create = (TextView) findViewById(R.id.tv_btn_create);
        rl_liveroom_name = (RelativeLayout) findViewById(R.id.rl_liveroom_name);
        iv_series_head = (ImageView) findViewById(R.id.iv_series_head);
        iv_createseries_back = (ImageView) findViewById(R.id.iv_createseries_back);
        rl_series_head = (RelativeLayout) findViewById(R.id.rl_series_head);
        rg_create2_type = (VRadioGroup) findViewById(R.id.rg_create2_type);
        tv_create2_mianfei = (TextView) findViewById(R.id.tv_create2_mianfei);
        tv_create2_shoufei = (TextView) findViewById(R.id.tv_create2_shoufei);
        ll_shoufei_view = (LinearLayout) findViewById(R.id.ll_shoufei_view);
        et_live_title = (EditText) findViewById(R.id.et_series_name);
        et_present_course = (EditText) findViewById(R.id.et_plan_name);
        et_create_course_monye = (EditText) findViewById(R.id.et_create_course_monye);
        ll_create_course_all = (LinearLayout) findViewById(R.id.activity_create_series);
        // The popup layout is inflated with no parent and shown only from onClick; its focus and
        // background drawable make it take input and close when touched outside.
        View view = LayoutInflater.from(this).inflate(R.layout.head_popwindow, null);
        photo_camera = (Button) view.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) view.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) view.findViewById(R.id.photo_cancel);
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setAnimationStyle(R.style.animation);

        tv_create2_mianfei.setOnClickListener(this);
        tv_create2_shoufei.setOnClickListener(this);
        tv_btn_create.setOnClickListener(this);
        rl_series_head.setOnClickListener(this);
        iv_createseries_back.setOnClickListener(this);
        photo_cancel.setOnClickListener(this);
        photo_xiangce.setOnClickListener(this);
        photo_camera.setOnClickListener(this);
        // checkedId is the RadioButton id, which initCourseTypeData sets to the option key, so
        // divideScale ends up holding that key as a string.
        rg_create2_type.setOnCheckedChangeListener(new VRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(VRadioGroup group, int checkedId) {
                divideScale = String.valueOf(checkedId);
                Log.e("选择的分销比例", divideScale);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_create) {
            if (!isDataing) {
                submitCreateReq();
            }
        } else if (id == R.id.iv_createseries_back) {
            finish();
        } else if (id == R.id.photo_camera) {
            // 调用相机
            fileName = createFileName();
            // fileName is stored in the field before launching the camera because the camera
            // result carries no path and onActivityResult rebuilds it from this name.
            camera(fileName);
            popupWindows.dismiss();
        } else if (id == R.id.photo_xiangce) {
            //相册
            gallery();
            popupWindows.dismiss();
        } else if (id == R.id.photo_cancel) {
            //取消
            popupWindows.dismiss();
        } else if (id == R.id.rl_series_head) {
            // 更换图片
            popupWindows.showAtLocation(ll_create_course_all, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.tv_create2_mianfei) {
            // 免费
            setMianfeiRes(1, isFirstV);
            // The flag is set after the layout switch; submitCreateReq reads it to decide whether
            // the price field is validated.
            isMianFei = true;
        } else if (id == R.id.tv_create2_shoufei) {
            // 收费
            setMianfeiRes(2, isFirstV);
            isMianFei = false;
        }
    }

    /**
     * 提交创建系列课请求
     */
    private void submitCreateReq() {
        // Checks run in this order: price (only when isMianFei is false), title not empty, plan
        // count within 2 to 100, title length at most 30, and finally that a cover address exists.
        // The first failure shows a toast and returns.
        String planName = et_present_course.getText().toString().trim();
        String seriesName = et_live_title.getText().toString().trim();
        String moneyStr = et_create_course_monye.getText().toString().trim();
        // Reset on every call so a price validated on an earlier attempt is not sent after
        // switching back.
        moneys = "0";
        if (!isMianFei) {
            if (TextUtils.isEmpty(moneyStr) || ".".equals(moneyStr)) {
                ToastUitl.showShort("请输入正确金额(1-10000)");
                return;
            }
            Double money = Double.valueOf(moneyStr);
            if (!(money >= 1) || !(money <= 10000)) {
                ToastUitl.showShort("请输入正确金额(1-10000)");
                return;
            }
            BigDecimal bd = new BigDecimal(moneyStr);
            // Truncates rather than rounds: "12.349" becomes 12.34 and "100.999" becomes 100.99;
            // going back through double then drops trailing zeros, so "5.10" is sent as "5.1".
            bd = bd.setScale(2, RoundingMode.DOWN);// 保留两位小数，多余部分舍去
            moneys = String.valueOf(bd.doubleValue());
        }
        if (seriesName.equals("")) {
            ToastUitl.showShort("请填写系列课主题");
            return;
        }
        if (planName.equals("")) {
            ToastUitl.showShort("请填写排课计划");
            return;
        } else if (!(Integer.valueOf(planName) >= 2) || !(Integer.valueOf(planName) <= 100)) {
            ToastUitl.showShort("请输入正确的排课计划(2-100)");
            return;
        }
        if (seriesName.length() > 30) {
            ToastUitl.showShort("字符长度最长30字");
            return;
        }
        if (divideScale == null) {
            // No option was ever chosen, for example when the option list never loaded, so an
            // empty string is sent instead of null.
            divideScale = "";
        }
        // seriesHead is assigned only in Upload's success callback, after the server returns a
        // non-empty url.
        if (!"".equals(seriesHead) && seriesHead != null) {
            isDataing = true;
            createSeriesUserCase.get().fill(sp.gPrefStringValue(
                    "TOKEN"),
                    seriesHead,
                    seriesName,
                    moneys,
                    divideScale,
                    planName).execute(new PerSubscriber<ResponseBody>(this) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    isDataing = false;

                    try {
                        String json = responseBody.string();
                        Log.e("创建系列课请求", json);
                        JSONObject jsonObject = new JSONObject(json);
                        String msg = jsonObject.getString("code");
                        // On the success code the new series id from data is passed to the
                        // activity registered for this action string, marked as created and not a
                        // student, and this screen then closes; the other code sends the user to
                        // login, and anything else shows the server message.
                        if ("000000".equals(msg)) {
                            Intent mIntent = new Intent("ll.live.seriese_detail");
                            mIntent.putExtra("id", jsonObject.getString("data"));
                            mIntent.putExtra("isStudent", false);
                            mIntent.putExtra("isCreate", true);
                            startActivity(mIntent);
                            ToastUitl.showShort("系列课创建成功");
                            finish();
                        } else if ("000101".equals(msg)) {
                            MineNavigate.mine2Login(CreateSeriesActivity.this, false);
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUitl.showShort(message);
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
                    isDataing = false;
                    // Any error from the create request shows the same disconnected-network toast,
                    // whatever the actual cause.
                    ToastCustom.makeText(CreateSeriesActivity.this, "网络已断开，请检查网络", 2000).show();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    isDataing = false;
                }
            });
        } else {
            ToastUitl.showShort("请先确定封面图片是否上传成功");
        }

    }


    /**
     * Type 1 hides the price panel and type 2 shows it; only type 2 loads the distribution
     * options, and only while the isFirstV argument, passed in from the field, is still true.
     */
    private void setMianfeiRes(int type, Boolean isFirstV) {
        switch (type) {
            case 1:
                ll_shoufei_view.setVisibility(View.GONE);
                tv_create2_mianfei.setBackgroundResource(R.drawable.btn_red_bg);
                tv_create2_shoufei.setBackgroundResource(R.drawable.btn_gray_bg);
                break;
            case 2:
                ll_shoufei_view.setVisibility(View.VISIBLE);
                tv_create2_mianfei.setBackgroundResource(R.drawable.btn_gray_bg);
                tv_create2_shoufei.setBackgroundResource(R.drawable.btn_red_bg);
                if(isFirstV){
                    getCourseDS();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取分销比例
     */
    private void getCourseDS() {
        // Rows are built only when the response code matches the success value; other codes, parse
        // failures and errors add nothing, so the radio group stays empty.
        noCourseDSCase.get().fill(sp.gPrefStringValue(
                "TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("获取分销比例", json);
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("code");
                    if ("000000".equals(msg)) {
                        CourseDSBean data = JsonUtilChain.json2Bean(json, CourseDSBean.class);
                        list = data.data;
                        initCourseTypeData();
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

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /**
     * Each option becomes an inflated row whose RadioButton id is the option key. The first row is
     * pre-checked and divideScale preset, so a submit without touching the group sends the first
     * key; with keys 10 and 20, divideScale would be "10".
     */
    private void initCourseTypeData() {
        for (int i = 0; i < list.size(); i++) {
            CourseDSBean.DataBean courseTypeBean = list.get(i);
            View view = View.inflate(this, R.layout.course_ds_item, null);
            TextView tv_course_ds_name = (TextView) view.findViewById(R.id.tv_course_ds_name);
            RadioButton rb_course_ds = (RadioButton) view.findViewById(R.id.rb_course_ds);
            tv_course_ds_name.setText("分销比例" + courseTypeBean.value);
            rb_course_ds.setId(courseTypeBean.key);
            if (i == 0) {
                divideScale = String.valueOf(courseTypeBean.key);
                rb_course_ds.setChecked(true);
            }
            rg_create2_type.addView(view);
            isFirstV = false;
        }

    }


    /**** 从相册中取图片 ****/
    public void gallery() {
        // ACTION_PICK with an image type returns the chosen image's URI in data, which
        // onActivityResult hands directly to crop.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CreateSeriesActivity.PHOTO_REQUEST_GALLERY);
    }

    /**
     * 使用系统当前日期加以调整作为照片的名称
     */
    public static String createFileName() {
        // The name has one-second resolution, so two calls within the same second give the same
        // name: IMG_ followed by the date and time digits and .jpg.
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return sdf.format(d) + ".jpg";
    }

    /**** 拍照获取图片 ****/
    public void camera(String picName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            try {
                // EXTRA_OUTPUT tells the camera app to write the full image to this file under
                // DCIM/Camera, named by picName; onActivityResult later rebuilds the same path
                // from fileName.
                Uri mUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                        + File.separator + "DCIM" + File.separator + "Camera", picName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

                startActivityForResult(intent,
                        CreateSeriesActivity.PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                // Any exception, including having no activity that can take the capture intent,
                // ends up with the same storage toast.
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available; a read-only or missing card returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    /**
     * 剪切
     *
     * @param data
     */
    private void crop(Uri data) {
        // The crop output goes to the fixed IMAGE_FILE_LOCATION, and imageUri keeps that URI so
        // the PHOTO_REQUEST_CUT branch can read the file back.
        imageUri = Uri.fromFile(new File(CreateSeriesActivity.IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 16);
        // The 16:9 ratio matches the output size below: 350 × 9 / 16 = 196.875, which rounds up to
        // 197.
        intent.putExtra("aspectY", 9);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 197);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // With return-data false the cropped image is not returned in the intent extras; it is
        // read from the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CreateSeriesActivity.PHOTO_REQUEST_CUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri1 = data.getData();
                crop(uri1);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (hasSdcard()) {
                // The camera result carries no URI when EXTRA_OUTPUT was given, so the path is
                // rebuilt from the directory used in camera and the fileName saved before launch.
                tempFile = new File(
                        Environment.getExternalStorageDirectory() + File.separator
                                + "DCIM" + File.separator + "Camera", fileName);
                Uri mUri = Uri.fromFile(tempFile);
                crop(mUri);
            } else {
                ToastUitl.showShort("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // The crop branch requires a non-null result intent and the imageUri set by crop, then
            // decodes the image from that file.
            if (data != null) {
                if (imageUri != null) {
                    try {
                        Bitmap photo = BitmapFactory.decodeStream(getContentResolver()
                                .openInputStream(imageUri));
                        bitmap = photo;
                        if (photo != null) {
                            try {
                                // The decoded bitmap is first written to the cache directory under
                                // a new name; the rotation degree is read from that saved file,
                                // and the bitmap is rotated by it before upload.
                                int angle = BitmapUtil.getBitmapDegree(BitmapUtil.saveFile(photo,
                                        Constant.cachepath, CreateSeriesActivity.createFileName()).getAbsolutePath());// 角度
                                Bitmap newBitmap = BitmapUtil.rotateBitmapByDegree(photo, angle);// 旋转后的图片
                                // The xUtils HttpUtils constructor argument sets a 20000 ms
                                // connection timeout.
                                HttpUtils utils = new HttpUtils(20000);
                                String url = Constant.Url.URL + "/file/upload";
                                // This local variable shadows the field, so the name used for the
                                // upload does not replace the camera file name stored in fileName.
                                String fileName = createFileName();
                                Upload(newBitmap, utils, url, fileName);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compresses the bitmap as JPEG at quality 100 into a timestamped file; an IOException is
     * printed and the File is returned anyway.
     */
    public File saveBitmapFile(Bitmap rotaBitmap) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + createFileName());
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            rotaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /***封装上传方法***/
    public void Upload(Bitmap bitmap, HttpUtils httpUtils, String url, String fileName) {
        // A null bitmap stops here with a toast, before the progress dialog is shown.
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        } else {
            if (pd != null && !pd.isShowing()) {
                pd.show();
            }
        }
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        // The whole JPEG is held in memory, and the byte count is passed with the stream so the
        // multipart body gets an exact length.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bas);// 将图片压缩到流中

        byte[] b = bas.toByteArray();
        int mCamera_length = b.length;
        InputStream input = new ByteArrayInputStream(b);
        DataInputStream in = new DataInputStream(input);
        // 设置参数 （token，文件名，编辑之后的bitmap）
        RequestParams mParams = new RequestParams();
        // The request sends the stored TOKEN and the file part under the given fileName as a
        // multipart POST.
        mParams.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        mParams.addBodyParameter("file", in, mCamera_length, fileName);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("-------------", msg);
                error.printStackTrace();
                // The dialog is dismissed before any toast, and the message depends on whether
                // NetworkUtil reports a connection at the time of failure.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (!NetworkUtil.isNetworkConnect(CreateSeriesActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Only status 200 is parsed; any other status dismisses the dialog and leaves
                // seriesHead unchanged without a message.
                if (responseInfo.statusCode == 200) {
                    String json = responseInfo.result;
                    // 解析json，取出data现有的imageurl，如果不为空，加载图片
                    Log.e("json", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject dataBody = jsonObject.getJSONObject("data");
                        String newUrl = dataBody.getString("url");
                        if (!"".equals(newUrl)) {
                            // This is the only place seriesHead is set, and setting it is what
                            // lets submitCreateReq send the request.
                            seriesHead = newUrl;
                            ImageLoaderUtils.display(CreateSeriesActivity.this, iv_series_head, newUrl);
                        } else {
                            ToastUitl.showShort("更改图片失败，请重新尝试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden when WindowUtils.isShouldHideInput says so
        // for the focused view, and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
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
