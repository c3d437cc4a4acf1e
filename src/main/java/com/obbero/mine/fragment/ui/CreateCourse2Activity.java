/*
 * Runs the second step of creating a course. It collects a cover image, courseware images, a
 * suitable-audience text, a show-courseware flag, a free or paid price and a distribution ratio,
 * and adds the values passed in the launching Intent. Both image pickers open one bottom popup
 * with camera and gallery choices, and either path leads through the system crop action into
 * Upload. Upload posts the image and uses isPic to store the returned URL as the cover (titleUrl)
 * or append it to kejian. Choosing paid loads ratio rows through getCourseDS. submitCreateReq
 * validates the input, sends it through NoCreateCourseDSCase while isDataing blocks repeat
 * submits, and on success opens the course detail screen and finishes.
 */
package com.obbero.mine.fragment.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.CourseDSBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.view.VRadioGroup;
import com.obbero.live.utils.widget.ZzImageBox;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建课程2
 */

public class CreateCourse2Activity extends BaseActivity implements View.OnClickListener, ZzImageBox.OnImageClickListener {

    /**
     * Wrapped in dagger Lazy, so the use case is built on the first get(), which happens only when
     * a submit passes validation.
     */
    @Inject
    Lazy<NoCreateCourseDSCase> noCreateCourseDSCase;

    /**
     * Also Lazy, and first resolved when the paid option triggers getCourseDS.
     */
    @Inject
    Lazy<NoCourseDSCase> noCourseDSCase;

    private ImageView iv_createcourse2_back;
    private TextView tv_submit_create;
    private ZzImageBox zz_kejian_image_box;
    private ImageView iv_course_face;
    private EditText et_heshi_people;
    private VRadioGroup rg_create2_type;
    private RadioGroup rg_select_display;
    private EditText et_create_course_monye;
    private LinearLayout ll_shoufei_view;
    private TextView tv_create2_shoufei;
    private TextView tv_create2_mianfei;

    /**
     * One popup serves both the cover and the courseware pickers; isPic records which of them
     * opened it.
     */
    private PopupWindow popupWindows;
    private LinearLayout activity_create_course2;
    private Button photo_camera;
    private Button photo_xiangce;
    private Button photo_cancel;
    /**
     * Target of the next uploaded image: "fengmian" sends the URL to titleUrl and the cover view,
     * "kejian" appends it to kejian. It is read when the upload response arrives, so it must still
     * hold the value set when the picker opened. It is saved across recreation.
     */
    private String isPic;
    /**
     * Cover URL returned by the upload; submitCreateReq refuses to send while it is null or empty.
     */
    private String titleUrl;
    /**
     * Courseware URLs, kept in the same order and positions as the images in zz_kejian_image_box
     * so that onDeleteClick can remove the same index from both.
     */
    private ArrayList<String> kejian;
    private String courseUrl;
    private PreferencesUtil sp;
    private ProgressDialog pd;
    private ProgressDialog pd1;
    /**
     * True only while the create request is in flight; onClick skips submitCreateReq while it is
     * set, and every subscriber callback clears it.
     */
    private Boolean isDataing = false;
    /**
     * Holds the key of the checked ratio row as a string, because each row's RadioButton id is set
     * to its data key.
     */
    private String divideScale;  //分销比例
    /**
     * Starts true, so a course counts as free until the paid option is tapped; it decides whether
     * submitCreateReq validates the price field.
     */
    private Boolean isMianFei = true;   //是否免费
    /**
     * Value sent as the price; submitCreateReq rewrites it on every attempt.
     */
    private String moneys = "0";     //收费金额
    /**
     * "0" or "1" depending on the checked display option; it stays "0" if the user never changes
     * the group.
     */
    private String isShowWare = "0"; //是否显示课件

    /**
     * The three request codes keep onActivityResult's branches apart: camera and gallery both lead
     * to the crop request, and its result leads to the upload.
     */
    private static final int PHOTO_REQUEST_CAMERA = 66;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 77;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 88;// 剪切
    /**
     * Photo file rebuilt from fileName when the camera returns, so it has to be the same
     * DCIM/Camera path that camera() gave the capture intent.
     */
    private File tempFile;
    /**
     * Crop output location, set by crop and cropNew before launching; the crop result is read only
     * when it is non-null.
     */
    private Uri imageUri;
    private Bitmap bitmap;
    private String fileName;
    /**
     * Stays true until initCourseTypeData adds at least one ratio row, so tapping paid keeps
     * requesting ratios until some arrive and then stops.
     */
    Boolean isFirstV = true;

    //判断分销比例是否是第一次进入页面，即是否已后台获取的分销比例
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + createFileName();//temp file
    /**
     * Ratio entries from the last successful getCourseDS response; initCourseTypeData reads it, so
     * it must be set first.
     */
    List<CourseDSBean.DataBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_course2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fileName and isPic are restored so that a recreated activity can still find the camera
        // photo and route the upload result.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            isPic = savedInstanceState.getString("isPic");
        }
        getDaggerInstance().inject(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate; other picker state, such as imageUri, is not saved
        // here.
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
        outState.putString("isPic", isPic);
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        if (kejian == null) {
            kejian = new ArrayList<>();
        }
        pd = new ProgressDialog(this);
        // The back key dismisses the upload dialog even though it is not cancelable; returning
        // false leaves the key event to continue its normal handling.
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

        pd1 = new ProgressDialog(this);
        pd1.setMessage("正在创建");
        pd1.setCancelable(false);
        activity_create_course2 = (LinearLayout) findViewById(R.id.activity_create_course2);
        zz_kejian_image_box = (ZzImageBox) findViewById(R.id.zz_kejian_image_box);
        iv_course_face = (ImageView) findViewById(R.id.iv_course_face);
        et_heshi_people = (EditText) findViewById(R.id.et_heshi_people);
        rg_select_display = (RadioGroup) findViewById(R.id.rg_select_display);
        et_create_course_monye = (EditText) findViewById(R.id.et_create_course_monye);
        ll_shoufei_view = (LinearLayout) findViewById(R.id.ll_shoufei_view);
        tv_create2_shoufei = (TextView) findViewById(R.id.tv_create2_shoufei);
        tv_create2_mianfei = (TextView) findViewById(R.id.tv_create2_mianfei);
        tv_submit_create = (TextView) findViewById(R.id.tv_submit_create);
        iv_createcourse2_back = (ImageView) findViewById(R.id.iv_createcourse2_back);
        rg_create2_type = (VRadioGroup) findViewById(R.id.rg_create2_type);
        //图片选择
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.head_popwindow, null); // 导入布局
        photo_camera = (Button) vPopupWindow.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) vPopupWindow.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) vPopupWindow.findViewById(R.id.photo_cancel);
        // Full width and wrap-content height, shown at the bottom of the root layout by the cover
        // and add-courseware actions.
        popupWindows = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);//获取焦点
        // With focus enabled, a non-null background lets touches outside the popup and the back
        // key dismiss it.
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setAnimationStyle(R.style.animation);
        //监听
        iv_createcourse2_back.setOnClickListener(this);
        tv_submit_create.setOnClickListener(this);
        tv_create2_mianfei.setOnClickListener(this);
        tv_create2_shoufei.setOnClickListener(this);
        photo_cancel.setOnClickListener(this);
        photo_xiangce.setOnClickListener(this);
        photo_camera.setOnClickListener(this);
        iv_course_face.setOnClickListener(this);
        zz_kejian_image_box.setOnImageClickListener(this);

        // Each ratio row's RadioButton id is its data key, so the checked id converts straight
        // into divideScale.
        rg_create2_type.setOnCheckedChangeListener(new VRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(VRadioGroup group, int checkedId) {
                divideScale = String.valueOf(checkedId);
                Log.e("选择的分销比例", divideScale);
            }
        });

        // Decides by the checked button's text rather than its id: "否" gives "0", "是" gives "1",
        // and any other text leaves isShowWare unchanged.
        rg_select_display.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                String text = rb.getText().toString().trim();
                if ("否".equals(text)) {
                    isShowWare = "0";
                } else if ("是".equals(text)) {
                    isShowWare = "1";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared in an if chain rather than a switch, which suits resource ids that are
        // not compile-time constants in library modules.
        if (id == R.id.iv_createcourse2_back) {
            finish();
        } else if (id == R.id.tv_submit_create) { //提交创建
            // Ignores taps while a create request is running, so one tap sends at most one
            // request.
            if (!isDataing) {
                submitCreateReq();
            }
        } else if (id == R.id.tv_create2_mianfei) { //免费点击
            // The field isFirstV is passed in, so paid mode fetches ratios only while no rows have
            // been built.
            setMianfeiRes(1, isFirstV);
            isMianFei = true;
        } else if (id == R.id.tv_create2_shoufei) { //收费点击
            setMianfeiRes(2, isFirstV);
            isMianFei = false;
        } else if (id == R.id.photo_camera) {
            // A new timestamped name for each capture; onActivityResult rebuilds the same path
            // from this field.
            fileName = createFileName();
            camera(fileName);
            popupWindows.dismiss();
        } else if (id == R.id.photo_xiangce) {
            gallery();
            popupWindows.dismiss();
        } else if (id == R.id.photo_cancel) {
            popupWindows.dismiss();
        } else if (id == R.id.iv_course_face) { //上传封面
            // Sets the upload target before showing the popup, because the upload callback reads
            // isPic later.
            isPic = "fengmian";
            popupWindows.showAtLocation(activity_create_course2, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Case 1 hides the price area and shows the free icon as selected; case 2 shows the price
     * area, swaps both icons and may fetch ratios. setBounds is needed because
     * setCompoundDrawables draws nothing for unbounded drawables.
     */
    private void setMianfeiRes(int i, Boolean isFirstV) {
        switch (i) {
            case 1:
                ll_shoufei_view.setVisibility(View.GONE);

                Drawable nomianfei = getResources().getDrawable(R.mipmap.course_mianfei_icon);
                nomianfei.setBounds(0, 0, nomianfei.getMinimumWidth(), nomianfei.getMinimumHeight());
                tv_create2_mianfei.setCompoundDrawables(null, nomianfei, null, null);


                Drawable shoufei = getResources().getDrawable(R.mipmap.course_noshoufei_icon);
                shoufei.setBounds(0, 0, shoufei.getMinimumWidth(), shoufei.getMinimumHeight());
                tv_create2_shoufei.setCompoundDrawables(null, shoufei, null, null);
                break;
            case 2:
                ll_shoufei_view.setVisibility(View.VISIBLE);

                Drawable nomianfei2 = getResources().getDrawable(R.mipmap.course_nomianfei_icon);
                nomianfei2.setBounds(0, 0, nomianfei2.getMinimumWidth(), nomianfei2.getMinimumHeight());
                tv_create2_mianfei.setCompoundDrawables(null, nomianfei2, null, null);


                Drawable shoufei2 = getResources().getDrawable(R.mipmap.course_shoufei_icon);
                shoufei2.setBounds(0, 0, shoufei2.getMinimumWidth(), shoufei2.getMinimumHeight());
                tv_create2_shoufei.setCompoundDrawables(null, shoufei2, null, null);
                // If paid is tapped again before the first response arrives, isFirstV is still
                // true and the request is sent again.
                if (isFirstV) {   //分销比例尚未获取时请求接口
                    getCourseDS();
                }
                break;
        }
    }

    /**
     * Inflates one course_ds_item row for each entry, labels it with the entry's value, and adds
     * it to rg_create2_type. The first row is checked, and divideScale is set for it directly, so
     * it holds the first key without relying on the group's listener. isFirstV turns false after
     * the first row, so an empty list leaves it true.
     */
    private void initCourseTypeData() {
        for (int i = 0; i < list.size(); i++) {
            CourseDSBean.DataBean dataBean = list.get(i);
            View view = View.inflate(this, R.layout.course_ds_item, null);
            TextView tv_course_ds_name = (TextView) view.findViewById(R.id.tv_course_ds_name);
            RadioButton rb_course_ds = (RadioButton) view.findViewById(R.id.rb_course_ds);

            tv_course_ds_name.setText("分销比例" + dataBean.value);
            rb_course_ds.setId(dataBean.key);
            if (i == 0) {
                divideScale = String.valueOf(dataBean.key);
                rb_course_ds.setChecked(true);
            }
            rg_create2_type.addView(view);
            isFirstV = false;
        }
    }

    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Formats the current time as IMG_ followed by date and time to the second, then .jpg. Two
     * calls in the same second return the same name. The static IMAGE_FILE_LOCATION takes this
     * value once, when the class loads, so every crop in the process writes to one file.
     */
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Asks the camera app to write a full-size photo to DCIM/Camera/fileName on external storage
     * through EXTRA_OUTPUT, so the result intent carries no image data. A storage check failure or
     * any exception shows a toast instead of launching.
     */
    public void camera(String fileName) {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory()
                        + File.separator + "DCIM"
                        + File.separator + "Camera", fileName)));
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }

    }

    /**
     * True only for MEDIA_MOUNTED; read-only or absent storage returns false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the chain gallery/camera, then crop, then upload. The gallery branch crops the picked
     * Uri. The camera branch rebuilds the photo file from fileName. The crop branch decodes the
     * cropped file and uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null data, as when the user backs out of the picker, ends the flow without cropping.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // Needs fileName from camera() or restored state; the File built here has to match the
            // path given to the capture intent.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                Uri uri = Uri.fromFile(tempFile);
                crop(uri);
            } else {
                ToastUitl.showShort("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // The crop writes to imageUri through EXTRA_OUTPUT with return-data false, so the
            // bitmap is decoded from that Uri rather than from data.
            if (data != null && imageUri != null) {
                File file = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                    if (null != bitmap && null != bitmap) {
                        try {
                            // The saved copy in Constant.cachepath is the file whose rotation
                            // BitmapUtil.getBitmapDegree reads, and the bitmap is rotated by that
                            // angle before upload.
                            file = BitmapUtil.saveFile(bitmap, Constant.cachepath, createFileName());
                            String filePath = file.getAbsolutePath();//获取图片的存储路径
                            int digree = BitmapUtil.getBitmapDegree(filePath); //判断旋转角度
                            // 20 * 1000 sets a 20,000 ms timeout on the client used for this
                            // single upload.
                            HttpUtils mHttpUtils = new HttpUtils(20 * 1000);//设置超时
                            //防止有些图片会旋转
                            Upload(BitmapUtil.rotateBitmapByDegree(bitmap, digree), mHttpUtils, Constant.Url.URL + "/file/upload", createFileName());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //裁切方法新
    private void cropNew(Uri uri) {
        // Square variant: 250 by 250 output with no aspect ratio fixed, writing to the shared
        // IMAGE_FILE_LOCATION.
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);// 输出图片大小
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //将裁剪过的图储存到imageUri
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    //裁剪方法老
    private void crop(Uri uri) {
        // Both crop variants write to IMAGE_FILE_LOCATION, so each crop replaces the previous
        // output before it is decoded.
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        // 设置裁剪框的宽高比例
        intent.putExtra("aspectX", 16);
        // A 16:9 crop box; the 350 by 197 output keeps that ratio, since 350 × 9 / 16 = 196.875,
        // rounded to 197.
        intent.putExtra("aspectY", 9);
        // 设置图片裁剪后生成的宽高
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 197);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * 获取分销比例
     */

    private void getCourseDS() {
        // Sends the saved TOKEN preference. Only a response whose code is "000000" is mapped to
        // CourseDSBean and turned into rows; other codes and parse errors leave the group empty
        // and isFirstV true.
        noCourseDSCase.get().fill(sp.gPrefStringValue("TOKEN"))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody resp) {
                        super.onNext(resp);
                        try {
                            String json = new String(resp.string());
                            Log.e("获取分销比例", json);
                            JSONObject obj = new JSONObject(json);
                            String code = obj.getString("code");
                            // A code check is needed first because the body is parsed into the
                            // bean only on this branch.
                            if ("000000".equals(code)) {
                                CourseDSBean courseDSBean = JsonUtilChain.json2Bean(json, CourseDSBean.class); //分销比例实体
                                list = courseDSBean.data;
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
     * 提交创建课程请求
     */

    private void submitCreateReq() {
        // Launch extras from the previous step (LiveWay, LiveTitle, StartTime, Present,
        // JianjieUrl, IsVerticalScreen) are read from this Intent when the request is built.
        Intent intent = getIntent();
        String coursePics;
        //收费金额
        String monye = et_create_course_monye.getText().toString().trim();
        //适宜人群
        String people = et_heshi_people.getText().toString().trim();
        //课件
        coursePics = getCourseUrl(kejian);
        // When the course is free, moneys is set to "0", which the server reads as free.
        if (!isMianFei) {
            // Only paid courses are checked; an empty field shows the range toast and sends
            // nothing.
            if (TextUtils.isEmpty(monye)) {
                ToastUitl.showShort("请输入正确金额(1-10000)");
                return;
            }
            // The inclusive range is 1 to 10000: "0.5" and "10000.01" fail, while "1" and "10000"
            // pass.
            Double d = Double.valueOf(monye);
            if (!(d >= 1 && d <= 10000)) {
                ToastUitl.showShort("请输入正确金额(1-10000)");
                return;
            }
            BigDecimal b = new BigDecimal(monye);
            // RoundingMode.DOWN cuts off extra digits instead of rounding: "12.345" becomes 12.34,
            // giving "12.34". "5" becomes 5.00, whose double prints as "5.0".
            double df = b.setScale(2, RoundingMode.DOWN).doubleValue(); //截取2位小数
            moneys = String.valueOf(df); //截取小数位
        } else {
            moneys = "0";
        }
        // getCourseUrl returns null when no courseware was added; it is turned into an empty
        // string before sending.
        if (coursePics == null || "".equals(coursePics)) {
            coursePics = "";
        }

        // If the ratio was never set, as for a free course before paid is chosen, an empty string
        // is sent.
        if (divideScale == null || "".equals(divideScale)) {
            divideScale = ""; //默认课程分销比例
        }

        //内容
        if (!"".equals(people) && people != null) {
            //封面
            if (!"".equals(titleUrl) && titleUrl != null) {
                // The order of checks is price, then audience, then cover; moneys may already have
                // been updated when a later check fails.
                if (pd1 != null && !pd1.isShowing()) {
                    pd1.show();
                }
                // Set just before sending, so validation failures never block a later submit.
                isDataing = true;
                Log.e("是否显示课件", isShowWare);
                Log.e("分销比例", divideScale);
                Log.e("收费金额", moneys);
                // Arguments are positional and must follow the parameter order of
                // NoCreateCourseDSCase.fill; the literals "5", "0", "1" and the empty strings are
                // sent as given.
                noCreateCourseDSCase.get().fill(
                        intent.getStringExtra("LiveWay"), //直播方式
                        "5",        //课程形式
                        titleUrl,
                        coursePics,
                        intent.getStringExtra("LiveTitle"),
                        intent.getStringExtra("StartTime"),
                        intent.getStringExtra("Present"),
                        intent.getStringExtra("JianjieUrl"),
                        people,
                        isShowWare, //是否显示课件 1显示 0不显示
                        moneys,  //收费标准--金额，精确到分，不超过10000（填写0表示免费）
                        "0",
                        "",
                        divideScale, //课程分销比例
                        sp.gPrefStringValue("ROOM_ID"), //直播间ID
                        sp.gPrefStringValue("TOKEN"),  //用户token
                        "",
                        intent.getStringExtra("IsVerticalScreen"),
                        "1",
                        "",
                        "")
                        .execute(new PerSubscriber<ResponseBody>(CreateCourse2Activity.this) {
                            @Override
                            public void onNext(ResponseBody resp) {
                                super.onNext(resp);
                                // The dialog is dismissed and isDataing cleared before parsing, so
                                // a parse failure cannot leave the screen blocked.
                                if (pd1 != null && pd1.isShowing()) {
                                    pd1.dismiss();
                                }
                                isDataing = false;
                                try {
                                    String json = new String(resp.string());
                                    Log.e("创建课程请求", json);
                                    JSONObject obj = new JSONObject(json);
                                    String code = obj.getString("code");
                                    // "000000" reads data.courseId, posts true on the default
                                    // EventBus, opens the "ll.live.course_detail" action with
                                    // isCreate true and closes this screen. "000101" goes to
                                    // login, and any other code shows the server message.
                                    if ("000000".equals(code)) {
                                        JSONObject obj1 = obj.getJSONObject("data");
                                        String courseId = obj1.getString("courseId");
                                        ToastUitl.showShort("课程创建成功");
                                        EventBus.getDefault().post(true);
                                        Intent intent1 = new Intent("ll.live.course_detail");
                                        intent1.putExtra("id", courseId);
                                        intent1.putExtra("isStudent", false);
                                        intent1.putExtra("isSerise", false);
                                        intent1.putExtra("isCreate", true);
                                        startActivity(intent1);
                                        finish();
                                    } else if ("000101".equals(code)) {
                                        MineNavigate.mine2Login(CreateCourse2Activity.this, false);
                                    } else {
                                        ToastUitl.showShort(obj.getString("message"));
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
                                // Cleared in onError as well as onNext and onCompleted, so any
                                // outcome allows another submit.
                                isDataing = false;
                                if (pd1 != null && pd1.isShowing()) {
                                    pd1.dismiss();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                isDataing = false;
                                if (pd1 != null && pd1.isShowing()) {
                                    pd1.dismiss();
                                }
                            }
                        });
            } else {
                ToastUitl.showShort("请先确定封面图片是否上传成功");
            }
        } else {
            ToastUitl.showShort("请填写适宜人群");
        }
    }


    //获取课件图片URL
    private String getCourseUrl(List<String> kejian) {
        // Joins the URLs in list order with ";": ["a","b","c"] gives "a;b;c" and a single item
        // gives just that item. An empty or null list returns null. The result is also left in the
        // courseUrl field.
        courseUrl = null;
        if (kejian != null) {
            for (int i = 0; i < kejian.size(); i++) {
                if (i == 0) {
                    courseUrl = kejian.get(i);
                } else {
                    courseUrl = courseUrl + ";" + kejian.get(i);
                }
            }
        }
        return courseUrl;
    }


    @Override
    public void onImageClick(int position, String url, ImageView imageView) {


    }

    @Override
    public void onDeleteClick(int positions, String url) {
        // Removes the same index from the view and from kejian so that both stay in the same
        // order.
        zz_kejian_image_box.removeImage(positions);
        kejian.remove(positions);
    }

    @Override
    public void onAddClick() {
        // Sets the target to courseware before opening the shared picker popup.
        isPic = "kejian";
        popupWindows.showAtLocation(activity_create_course2, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 上传图片
     *
     * @param bitmap
     * @param mHttpUtils
     * @param url
     * @param fileName
     */
    public void Upload(Bitmap bitmap, HttpUtils mHttpUtils, String url, String fileName) {
        // A null bitmap, such as a failed decode, shows a toast and returns before the progress
        // dialog appears.
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        int bytesize = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小", bytesize + "");
        // The limit is 80 * 1024 * 1024 = 83,886,080 bytes of the bitmap's size as
        // FileUtils.getBitmapSize reports it, checked before compression.
        if (bytesize > 80 * 1024 * 1024) { //判断图片大小
            ToastUitl.showShort("图片过大(限制9M)");
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 100, so the uploaded size is the length of this array
        // rather than the original file's size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bb = baos.toByteArray();
        int size = bb.length;

        ByteArrayInputStream fis = new ByteArrayInputStream(bb);
        DataInputStream in = new DataInputStream(fis);
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        // Multipart POST with the TOKEN preference and the JPEG bytes as the file part, using the
        // explicit length and the given file name.
        params.addBodyParameter("file", in, size, fileName);
        mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("-------------", s);
                e.printStackTrace();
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
                // Only HTTP 200 is parsed; other statuses dismiss the dialog and show nothing. The
                // URL is read from data.url of the JSON body.
                if (responseInfo.statusCode == 200) {
                    String json = responseInfo.result;
                    Log.e("json", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject obj = object.getJSONObject("data");
                        String picUrl = obj.getString("url");
                        // The target is chosen by isPic at response time; an isPic other than
                        // these two shows the failure toast and drops the URL.
                        if ("fengmian".equals(isPic)) {
                            titleUrl = picUrl;
                            ImageLoaderUtils.display(CreateCourse2Activity.this, iv_course_face, picUrl);

                        } else if ("kejian".equals(isPic)) {
                            kejian.add(picUrl);
                            zz_kejian_image_box.addImage(picUrl); //添加图片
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down, the soft keyboard is hidden when WindowUtils.isShouldHideInput judges
        // the touch to fall outside the focused view, and normal dispatch follows.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // For other actions this repeats Activity's default order: the window gets the event
        // first, and onTouchEvent handles it only if no view consumed it.
        return onTouchEvent(event);
    }
}
