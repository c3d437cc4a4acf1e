/*
 * Lets the user edit an existing series course. The form is filled from a SeriseCourseDetail
 * passed in the launching intent, and the user can replace the cover image or add up to five intro
 * images, then submit everything through the injected update use case. Every image choice goes
 * through one bottom popup with camera, gallery and cancel buttons. The `type` field is set to
 * "cover" or "intro" when that popup opens, and it decides later whether a picked image is cropped
 * 16:9 for the cover or uploaded directly as an intro image. Uploaded image URLs returned by the
 * server go either into the course detail (cover) or into `intros`, the list behind the horizontal
 * RecyclerView.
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
import android.text.Editable;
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
import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.bean.CourseWare;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.GlideRoundTransform;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.live.R;
import com.obbero.live.adapter.IntroPictureAdapter;
import com.obbero.live.cmd.EditSeriesCourseCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.EditCourseIntroDialog;
import com.obbero.live.presenter.dialog.EditSuitablePeopleDialog;
import com.obbero.live.ui.ViewEditSeries;
import com.obbero.live.ui.ui_interface.VuEditSeries;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own command object: getCommand returns this, and the view class comes
 * from getVuClass.
 */
public class EditSeriesCourseActivity extends LiveBaseActivity<EditSeriesCourseCommand,VuEditSeries> implements EditSeriesCourseCommand{
    private EditText et_heshi_people,et_name,et_plan;
    private RecyclerView rv_intro_pic;
    private RelativeLayout rl_edit_cover;
    private RelativeLayout rl_edit_intro,rl_back;
    private LinearLayout rl_edit_suitable;
    private ImageView iv_cover,iv_add_intro;
    private TextView tv_confirm;
    private PopupWindow popupWindows;
    private Button photo_camera, photo_xiangce, photo_cancel;
    /**
     * Empty until the photo popup opens, then "cover" or "intro"; in onActivityResult and in the
     * upload callback any other value makes the image step do nothing.
     */
    private String type = "";
    private SeriseCourseDetail seriseCourseDetail;
    private PreferencesUtil preferencesUtil;
    private IntroPictureAdapter introAdapter;
    /**
     * URLs of intro images, shared by reference with IntroPictureAdapter; the five-image limit is
     * kept only by hiding iv_add_intro once the size reaches 5, rechecked after every add and
     * remove.
     */
    private List<String> intros = new ArrayList<>();
    /**
     * Request codes let onActivityResult tell camera, gallery and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 66;
    private static final int PHOTO_REQUEST_GALLERY = 77;
    private static final int PHOTO_REQUEST_CUT = 88;
    private File tempFile;
    private EditCourseIntroDialog introDialog;
    private EditSuitablePeopleDialog peopleDialog;
    private ProgressDialog pd;
    /**
     * Name of the pending camera photo; it is set before the camera launches and read again in
     * onActivityResult to rebuild the same path, so it is saved in the instance state.
     */
    private String fileName;
    /**
     * Output location of the current crop; crop and cropNew set it just before launching, and the
     * PHOTO_REQUEST_CUT branch reads the image from here.
     */
    private Uri imageUri;
    /**
     * Static, so it is computed once when the class loads; every crop in the process writes to the
     * same cache path, stamped with the class-load time.
     */
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + createFileName();

    /**
     * Lazy, so the use case is only built on the first confirm; the field is filled by the inject
     * call in onCreate.
     */
    @Inject
    Lazy<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazy;
    @Override
    protected Class<? extends VuEditSeries> getVuClass() {
        return ViewEditSeries.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file name and image target after the activity is recreated,
        // so a camera result that arrives afterwards can still be matched.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            type = savedInstanceState.getString("type");
        }
        // Fills updateSeriesCourseUserCaseLazy; confirm depends on this having run.
        getLiveActivityComponent().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
        outState.putString("type", type);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        preferencesUtil = new PreferencesUtil(this);
        // Null when the intent carries no "course" extra; setData then returns early.
        seriseCourseDetail = (SeriseCourseDetail) getIntent().getSerializableExtra("course");

        // initView must run first because setData writes into the views and the adapter that it
        // creates.
        initView();
        setData();
    }

    private void initView() {
        pd = new ProgressDialog(this);
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(listener);
        rl_edit_cover = findViewById(R.id.rl_edit_cover);
        rl_edit_cover.setOnClickListener(listener);
        rl_edit_suitable = findViewById(R.id.rl_edit_suitable);
        et_heshi_people = findViewById(R.id.et_heshi_people);
        rl_edit_suitable.setOnClickListener(listener);
        rl_edit_intro = findViewById(R.id.rl_edit_intro);
        rl_edit_intro.setOnClickListener(listener);
        et_name = findViewById(R.id.et_name);
        et_plan = findViewById(R.id.et_plan);
        iv_add_intro = findViewById(R.id.iv_add_intro);
        iv_cover = findViewById(R.id.iv_cover);
        iv_add_intro.setOnClickListener(listener);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(listener);
        rv_intro_pic = findViewById(R.id.rv_intro_pic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_intro_pic.setLayoutManager(linearLayoutManager);
        introAdapter = new IntroPictureAdapter(this,intros);
        rv_intro_pic.setAdapter(introAdapter);
        // Removing an intro picture updates the shared list, then redraws it.
        introAdapter.setListener(new IntroPictureAdapter.RemoveIntroListener() {
            @Override
            public void removeIntro(int pos) {
                intros.remove(pos);
                introAdapter.notifyDataSetChanged();
                // Shows the add button again once removal drops the count below five.
                iv_add_intro.setVisibility(intros.size() >= 5 ? View.GONE : View.VISIBLE);
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        photo_camera = (Button)view.findViewById( R.id.photo_camera );
        photo_xiangce = (Button)view.findViewById( R.id.photo_xiangce );
        photo_cancel = (Button)view.findViewById( R.id.photo_cancel );

        // One popup is created here and reused for both the cover and the intro flows.
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        photo_camera.setOnClickListener(listener);
        photo_xiangce.setOnClickListener(listener);
        photo_cancel.setOnClickListener(listener);
    }

    private void setData() {
        // Without course data the form stays empty.
        if (seriseCourseDetail == null) return;
        Glide.with(this)
                .load(seriseCourseDetail.getSeriesCourse().getCoverssAddress())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 10)))
                .into(iv_cover);
        et_name.setText(seriseCourseDetail.getSeriesCourse().getLiveTopic());
        Editable etext = et_name.getText();
        // Moves the cursor to the end of the prefilled text; the same is done for the other two
        // fields.
        et_name.setSelection(etext.length());
        et_plan.setText(seriseCourseDetail.getSeriesCourse().getCoursePlanCount());
        Editable etext1 = et_plan.getText();
        et_plan.setSelection(etext1.length());
        // Copies the server's intro image addresses into the shared list before the adapter is
        // notified.
        for (int i = 0; i < seriseCourseDetail.getCourseImgList().size(); i++) {
            intros.add(seriseCourseDetail.getCourseImgList().get(i).getAddress());
        }
        if (intros.size() >= 5) iv_add_intro.setVisibility(View.GONE);
        introAdapter.notifyDataSetChanged();
        et_heshi_people.setText(seriseCourseDetail.getSeriesCourse().getTargetUsers());
        Editable etext2 = et_heshi_people.getText();
        et_heshi_people.setSelection(etext2.length());
    }

    /**
     * The pattern yields the quoted literal IMG, an underscore, an eight-digit date, an
     * underscore, a six-digit time and ".jpg"; two calls within the same second return the same
     * name.
     */
    public static String createFileName(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(date)+".jpg";
    }

    /**
     * Asks the camera app to write a full-size photo to DCIM/Camera/<fileName> on external
     * storage; onActivityResult rebuilds that path from the fileName field, so the field must hold
     * the same name (the click listener sets it just before calling).
     */
    public void camera(String fileName) {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            try {
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
                EditSeriesCourseActivity.this.startActivityForResult(intent1, PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }
    }

    /**
     * True only for MEDIA_MOUNTED; storage mounted read-only counts as absent.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAMERA:
                // A cancelled capture leaves no file to read, so nothing happens.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    // Rebuilds the exact path that camera() passed as EXTRA_OUTPUT.
                    tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                    if ("intro".equals(type)){
                        if (tempFile == null){
                            Log.e("tempFile","null");

                        }else {
                            Bitmap photo = null;
                            photo = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                            // Reads the EXIF rotation so the uploaded bitmap is upright.
                            int degree = BitmapUtil.getBitmapDegree(tempFile.getAbsolutePath());
                            if (photo == null){
                                photo = BitmapFactory.decodeFile(tempFile.getPath());
                            }
                            // Rotation is applied only when the recorded degree is nonzero.
                            if (degree != 0) {
                                photo = BitmapUtil.rotateBitmapByDegree(photo, degree);
                            }
                            // Intro photos skip cropping and are uploaded under a fresh
                            // timestamped name rather than the camera file name.
                            Upload(photo, new HttpUtils(20000), Constant.Url.URL + "/file/upload", createFileName(),iv_cover);
                        }
                    }else if ("cover".equals(type)){
                        // Cover photos go to the 16:9 crop first; the upload happens when the crop
                        // result arrives.
                        crop(Uri.fromFile(tempFile));
                    }
                } else {
                    ToastUitl.showShort("未找到存储卡，无法存储照片！");
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // Data is null when the user backs out of the picker.
                if (data != null) {
                    Uri uri = data.getData();
                    if ("intro".equals(type)){
                        try {
                            // A load failure only prints the trace; a null bitmap is turned into a
                            // toast by Upload.
                            Bitmap bitmap=BitmapUtil.getImage(this,uri);
                            Upload(bitmap, new HttpUtils(20000), Constant.Url.URL + "/file/upload", createFileName(),iv_cover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if ("cover".equals(type)){
                        crop(uri);
                    }
                }
                break;
            case PHOTO_REQUEST_CUT:
                // The cropped image is read from imageUri, the file handed to the crop activity,
                // not from the returned intent.
                if (data != null && imageUri != null) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        if (bitmap != null) {
                            try {
                                // Saves a copy to the cache so getBitmapDegree can read
                                // orientation from a file path.
                                File file = BitmapUtil.saveFile(bitmap, Constant.cachepath, createFileName());
                                bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, BitmapUtil.getBitmapDegree(file.getAbsolutePath()));
                                Upload(bitmap, new HttpUtils(20000), Constant.Url.URL + "/file/upload", createFileName(),iv_cover);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Square crop variant: 250x250 with no fixed aspect ratio, returning only the file at
     * imageUri.
     */
    private void cropNew(Uri uri){
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        //开启系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        EditSeriesCourseActivity.this.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Cover crop fixed at 16:9; the output 350x197 keeps that ratio (350 * 9 / 16 = 196.875,
     * rounded to 197). The result comes back as PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        //开启系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 197);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        EditSeriesCourseActivity.this.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Shows the progress dialog, compresses the bitmap in memory to JPEG and posts it as multipart
     * with the user token. The callback dismisses the dialog, recycles the bitmap and routes the
     * returned URL by `type`.
     */
    public void Upload(Bitmap bitmap, HttpUtils httpUtils, String url, String fileName, final ImageView imageView){
        if (bitmap == null){
            ToastUitl.showShort("图片加载失败");
            return;
        }
        if (null != pd && !pd.isShowing()) {
            pd.show();
        }
        // Bitmaps over 1024 * 1024 * 80 = 83,886,080 bytes, as measured by
        // FileUtils.getBitmapSize, are rejected before any compression.
        int size = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小","" + size);
        if (size > 1024 * 1024 * 80){
            ToastUitl.showShort("图片过大(限制9M)");
            if(null != pd && pd.isShowing()){
                pd.dismiss();
            }
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, so the byte count is the upload size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] result = baos.toByteArray();
        // The byte length is passed with the stream as the part's length.
        int bytesum = result.length;
        ByteArrayInputStream bais = new ByteArrayInputStream(result);
        DataInputStream dais = new DataInputStream(bais);   //封装流
        RequestParams params = new RequestParams();
        // Same token key that confirm sends.
        params.addBodyParameter("token", preferencesUtil.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dais, bytesum, fileName);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if(null != pd && pd.isShowing()){
                    pd.dismiss();
                }
                ToastUitl.showShort("更改图片失败，请重新尝试");
                // The bitmap is recycled in both callbacks, since nothing uses it after the
                // request ends.
                bitmap.recycle();
            }

            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                if(null != pd && pd.isShowing()){
                    pd.dismiss();
                }
                bitmap.recycle();
                // A success callback with any other status only dismisses the dialog.
                if (responseInfo.statusCode == 200) {
                    final String json = responseInfo.result;
                    Log.e("图片返回json",json + "");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Expects a response of the form {"data":{"url":...}}; a missing key
                        // throws JSONException and shows the failure toast.
                        final String filename = data.getString("url");
                        // `type` is read when the response arrives, so reopening the popup during
                        // an upload changes where this URL goes.
                        if ("cover".equals(type)){
                            Glide.with(EditSeriesCourseActivity.this)
                                    .load(filename)
                                    .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 10)))
                                    .into(iv_cover);
                            // Stored in the course detail so that confirm sends the new cover
                            // address.
                            seriseCourseDetail.getSeriesCourse().setCoverssAddress(filename);
                        }else if ("intro".equals(type)){
                            intros.add(filename);
                            introAdapter.notifyDataSetChanged();
                            // Scrolls to the newly appended last picture.
                            rv_intro_pic.smoothScrollToPosition(intros.size() - 1);
                            if (intros.size() >= 5) iv_add_intro.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        ToastUitl.showShort("更改图片失败，请重新尝试");
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * One shared listener compares the clicked view against each field; the checks are separate
     * ifs, and only one view can match.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rl_back) {
                finish();
            }
            // Hides the keyboard, shows the photo popup at the bottom and marks later image
            // results as the cover.
            if (v == rl_edit_cover) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rl_edit_cover.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new BitmapDrawable());
                popupWindows.showAtLocation((View) findViewById(R.id.ll_home), Gravity.BOTTOM, 0, 0);
                type = "cover";
            }
            if (v == rl_edit_intro) {
                // Without course data the dialog opens empty and the confirmed text is dropped.
                if (seriseCourseDetail == null) {
                    introDialog = new EditCourseIntroDialog(EditSeriesCourseActivity.this);
                } else {
                    introDialog = new EditCourseIntroDialog(EditSeriesCourseActivity.this, seriseCourseDetail.getSeriesCourse().getRemark());
                }
                introDialog.setListener(new EditCourseIntroDialog.IntroConfirmListener() {
                    @Override
                    public void confirmIntro(String intro) {
                        if (seriseCourseDetail == null) return;
                        // The remark stays in the detail object until confirm sends it.
                        seriseCourseDetail.getSeriesCourse().setRemark(intro);
                    }
                });
                introDialog.show();
            }
            // Same popup as for the cover, but marks later results as intro images.
            if (v == iv_add_intro) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iv_add_intro.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new BitmapDrawable());
                popupWindows.showAtLocation((View) findViewById(R.id.ll_home), Gravity.BOTTOM, 0, 0);
                type = "intro";
            }
            if (v == tv_confirm) {
                confirm();
            }
            if (v == photo_camera) {
                // A fresh name is stored in the field before launch so onActivityResult can find
                // the photo.
                fileName = createFileName();
                camera(fileName);
                popupWindows.dismiss();
            }
            if (v == photo_xiangce) {
                // Gallery picks come back as PHOTO_REQUEST_GALLERY with the image Uri in the
                // result data.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                popupWindows.dismiss();
            }
            if (v == photo_cancel) {
                popupWindows.dismiss();
            }
        }
    };

    /**
     * Returns 0 for non-numeric text, which then fails the 2..100 range check. For example "abc"
     * gives 0 and is rejected, while " 12 " gives 12 and is accepted.
     */
    private int parsePlanCount() {
        try {
            return Integer.parseInt(et_plan.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Validates the name and session count, joins the intro URLs and sends every field through the
     * update use case. The reply's code decides whether to finish, go to login or show the server
     * message.
     */
    private void confirm() {
        if (TextUtils.isEmpty(et_name.getText().toString())){
            ToastUitl.showShort("系列课名称不能为空");
            return;
        }
        // The session count must parse as an integer in 2..100 inclusive; isEmpty runs first, so
        // an empty field never reaches parsePlanCount.
        if ((TextUtils.isEmpty(et_plan.getText().toString().trim()))
                || parsePlanCount() < 2 || parsePlanCount() > 100){
            ToastUitl.showShort("开课节数需在2-100之间");
            return;
        }
        // Joins the intro URLs with ";". For example ["a","b","c"] gives "a;b;c", and an empty
        // list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < intros.size(); i++) {
            if (i == 0){
                stringBuilder.append(intros.get(i));
            }else {
                stringBuilder.append(";");
                stringBuilder.append(intros.get(i));
            }
        }
        String suitablePeople = et_heshi_people.getText().toString().trim();
        // Argument order is token, cover address, name, suitable people, session count text
        // (untrimmed), remark, joined intro URLs, course id.
        updateSeriesCourseUserCaseLazy.get().fill(
                preferencesUtil.gPrefStringValue("TOKEN"),
                seriseCourseDetail.getSeriesCourse().getCoverssAddress(),
                et_name.getText().toString(),  suitablePeople, et_plan.getText().toString(),
                seriseCourseDetail.getSeriesCourse().getRemark(), stringBuilder.toString(),
                seriseCourseDetail.getSeriesCourse().getId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String json = body.string();
                    Log.e("updateSeries",json);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                    // Code "000000" sets result code 11 and finishes, "000101" opens login, and
                    // any other code shows the server's message.
                    if ("000000".equals(jsonObject.getString("code"))){
                        setResult(11);
                        finish();
                    }else if ("000101".equals(jsonObject.getString("code"))){
                        Navigate.skip2Login(EditSeriesCourseActivity.this, false);
                    }else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * On ACTION_DOWN, hides the keyboard when WindowUtils.isShouldHideInput judges the touch to be
     * outside the focused view, then dispatches normally. Other actions go to the window first and
     * fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The activity implements EditSeriesCourseCommand, so it serves as its own command.
     */
    @Override
    protected EditSeriesCourseCommand getCommand() {
        return this;
    }
}
