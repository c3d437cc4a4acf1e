/*
 * Lets the user edit a course's title, start time, audience, cover, courseware images, intro
 * images, intro text and teacher text, then submits everything through EditCourseUserCase. The
 * course is held in `detail`, which the dialogs and image uploads write into and which save()
 * reads from. Each image action opens one shared popup and sets `type` to "cover", "kejian" or
 * "intro". The popup starts the camera or gallery, and onActivityResult either uploads the picture
 * directly (intro) or crops it first. Upload posts the JPEG and, on success, stores the returned
 * URL according to `type`. `fileName` and `type` survive recreation through the saved-instance
 * bundle.
 */
package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.bean.CourseDetail;
import com.obbero.core.bean.CourseImage;
import com.obbero.core.bean.CoursePhoto;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.cmd.SetMessageCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.CourseIntroduceDialog;
import com.obbero.live.presenter.dialog.TeacherIntroDialog;
import com.obbero.live.ui.ViewSetMessage;
import com.obbero.live.utils.widget.CustomDatePicker;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class SetCourseMessageActivity extends LiveBaseActivity<SetMessageCommand, ViewSetMessage> implements SetMessageCommand, View.OnClickListener {

    /**
     * Camera output file, rebuilt from fileName in onActivityResult; in the intro branch it keeps
     * its previous value when fileName is null.
     */
    private File tempFile;
    /**
     * Working copy of the course, taken from the "detail" extra or created empty in onCreate;
     * never null after onCreate.
     */
    private CourseDetail detail;
    private String courseId;//课程id
    private Button photo_camera, photo_xiangce, photo_cancel;
    private PopupWindow popupWindows;

    /**
     * Shown by Upload while a request is in flight and dismissed by both of its callbacks; not
     * cancelable, so the user waits for the result.
     */
    private ProgressDialog pd;
    /**
     * Built once in initView from detail's intro images and remark; courseIntroduce and the intro
     * branch of Upload reuse it.
     */
    CourseIntroduceDialog dialog;
    /**
     * Target of the next uploaded image: "cover", "kejian" or "intro", set when the popup opens
     * and read again when the result and the upload response arrive.
     */
    private String type;
    private PreferencesUtil ps;
    /**
     * Computed once when the class loads, so every crop in the process writes to the same file
     * under Constant.cachepath.
     */
    private static final String IMAGE_FILE_LOCATION = Constant.cachepath + SetCourseMessageActivity.createFileName();//temp file
    /**
     * Set only by crop(); while it is null, a PHOTO_REQUEST_CUT result is ignored.
     */
    private Uri imageUri;
    /**
     * The three request codes let onActivityResult tell camera, gallery and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 66;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 77;// 相册
    private static final int PHOTO_REQUEST_CUT = 88;// 结果
    /**
     * Name of the photo the camera writes under DCIM/Camera; chosen in onClick before launch so
     * the path can be rebuilt when the result comes back.
     */
    private String fileName;


    /**
     * Created in initDatePicker; its callback writes the chosen time into tv_start_time.
     */
    private CustomDatePicker customDatePicker;
    private TextView tv_start_time;
    /**
     * Wrapped in a Lazy by the injector, so the use case is only built on the first get() in
     * save().
     */
    @Inject
    Lazy<EditCourseUserCase> editCourseUserCaseLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file name and image target if the activity was recreated
        // while the camera or gallery was in front.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            type = savedInstanceState.getString("type");
        }
        // Injection has to happen before save() can call editCourseUserCaseLazy.get().
        getLiveActivityComponent().inject(SetCourseMessageActivity.this);
        detail = (CourseDetail) getIntent().getSerializableExtra("detail");
        courseId = getIntent().getStringExtra("courseId");
        ps = new PreferencesUtil(this);
        // An incoming course fills the view; otherwise an empty CourseDetail gives the setters and
        // list calls below an object to work on.
        if (detail != null) {
            getVu().setData(detail);
        } else {
            detail = new CourseDetail();
        }
        // Must run after detail is set, because initView reads detail's image list and remark to
        // build the intro dialog.
        initView();
        initDatePicker();
    }

    private void initView() {
        pd = new ProgressDialog(this);
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);
        // Popup with camera, gallery and cancel buttons; all three clicks go to onClick.
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        photo_camera = (Button) v.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) v.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) v.findViewById(R.id.photo_cancel);

        popupWindows = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        photo_camera.setOnClickListener(this);
        photo_cancel.setOnClickListener(this);
        photo_xiangce.setOnClickListener(this);
        dialog = new CourseIntroduceDialog(this, detail.getCourseImgList(), detail.getRemark());
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePicker() {
        // The locale is fixed so the string matches the pattern regardless of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_start_time = getVu().getTv_start_time();
        // Second bound for the picker, derived from the current time by
        // TimeUtils.getStringByOffset with the same pattern.
        String startTime = TimeUtils.getStringByOffset(now, "yyyy-MM-dd HH:mm", 1, 2);
        //当前时间 初始化选择器
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_start_time.setText(time);
            }
        }, now, startTime);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected Class<? extends ViewSetMessage> getVuClass() {
        return ViewSetMessage.class;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void courseIntroduce() {
        // The listener is set again on every open. Deleting an image or confirming text changes
        // detail immediately, and addCourse opens the image popup with type "intro".
        dialog.setListener(new CourseIntroduceDialog.DeleteCourseImageListener() {
            @Override
            public void deleteImage(int position) {
                detail.getCourseImgList().remove(position);
            }

            @Override
            public void confirm(String s) {
                detail.setRemark(s);
            }

            @Override
            public void addCourse() {
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new BitmapDrawable());
                popupWindows.showAtLocation(getVu().getLl_content(), Gravity.BOTTOM, 0, 0);
                type = "intro";
            }

        });
        dialog.show();
    }

    @Override
    public void teacherIntroduce() {
        // A new dialog is created on each call; the confirmed text goes to detail's teacher
        // description.
        TeacherIntroDialog dialog = new TeacherIntroDialog(this);
        dialog.setListener(new TeacherIntroDialog.TeacherIntroConFirmListener() {
            @Override
            public void confirm(String s) {
                if (detail != null) {
                    detail.setTeacherDesc(s);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void uploadKejian() {
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.showAtLocation(getVu().getLl_content(), Gravity.BOTTOM, 0, 0);
        // "kejian" makes Upload append the returned URL to the courseware list.
        type = "kejian";

    }

    @Override
    public void uploadCover() {
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.showAtLocation(getVu().getLl_content(), Gravity.BOTTOM, 0, 0);
        // "cover" makes Upload show the returned URL in the cover view and store it as the cover
        // address.
        type = "cover";
    }

    @Override
    public void setShowWare(String showWare) {
        detail.setIsShowWare(showWare);
    }


    @Override
    public void save() {
        // Joins the courseware addresses with ";", for example addresses a, b and c give "a;b;c";
        // an empty list leaves "".
        String kejianUrl = "";
        for (int i = 0; i < detail.getCoursePhoto().size(); i++) {
            if (i == 0 && detail.getCoursePhoto().get(0) != null) {
                kejianUrl = detail.getCoursePhoto().get(0).getAddress();
            } else {
                kejianUrl = kejianUrl + ";" + detail.getCoursePhoto().get(i).getAddress();
            }
        }
        // The intro image addresses are joined the same way.
        String introduceUrl = "";
        for (int i = 0; i < detail.getCourseImgList().size(); i++) {
            if (i == 0 && detail.getCourseImgList().get(0) != null) {
                introduceUrl = detail.getCourseImgList().get(0).getAddress();
            } else {
                introduceUrl = introduceUrl + ";" + detail.getCourseImgList().get(i).getAddress();
            }
        }
        // Title and audience must be non-blank; otherwise a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(getVu().getMessage("title").trim())) {
            ToastUitl.showShort("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(getVu().getMessage("people").trim())) {
            ToastUitl.showShort("适宜人群不能为空");
            return;
        }
        // Sends the course id, trimmed title, time, remark, both joined address strings, the
        // "TOKEN" preference, trimmed audience, cover address, show-ware flag and teacher text;
        // the last argument is null.
        editCourseUserCaseLazy.get().fill(courseId, getVu().getMessage("title").trim(), getVu().getMessage("time"), detail.getRemark(), kejianUrl, ps.gPrefStringValue("TOKEN"), getVu().getMessage("people").trim(),
                detail.getCoverssAddress(), detail.getIsShowWare(), introduceUrl, detail.getTeacherDesc(), null).execute(new PerSubscriber<ResponseBody>(SetCourseMessageActivity.this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is read as a string and parsed with fastjson; its "code" field
                    // decides the outcome.
                    String data = responseBody.string();
                    Log.e("uploadResult",data);
                    JSONObject jsonObject = JSON.parseObject(data);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    // "000101" sends the user to login. "000000" sets result 0 and closes the
                    // screen. Any other code shows the server's "message".
                    if ("000101".equals(code)) {//请重新登录
                        Toast.makeText(SetCourseMessageActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                        Navigate.skip2Login(SetCourseMessageActivity.this, false);
                    } else if ("000000".equals(code)) {
                        Toast.makeText(SetCourseMessageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        SetCourseMessageActivity.this.setResult(0);
                        SetCourseMessageActivity.this.finish();
                    } else {
                        Toast.makeText(SetCourseMessageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteCourseware(int Position) {
        // Removes by index from detail's courseware list; an index out of range throws.
        detail.getCoursePhoto().remove(Position);
    }


    @Override
    public void selectTime() {
        // The picker opens at the current time on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker.show(now);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a camera result can still find its file and
        // target.
        outState.putString("fileName", fileName);
        outState.putString("type", type);
    }

    @Override
    public void onClick(View v) {
        // A new timestamped name is stored in fileName before launching, because onActivityResult
        // rebuilds the output path from it.
        if (v == photo_camera) {// 拍照
            fileName = SetCourseMessageActivity.createFileName();
            camera(fileName);
            popupWindows.dismiss();
        }
        if (v == photo_xiangce) {// 相册读取
            // Gallery pick of any image type; the result arrives as PHOTO_REQUEST_GALLERY with the
            // image Uri in the data.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            popupWindows.dismiss();
        }
        if (v == photo_cancel) {// 取消
            popupWindows.dismiss();
        }

    }

    /**
     * Produces "IMG_" plus the date, an underscore and the time to the second, then ".jpg"; two
     * calls within the same second return the same name.
     */
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    public void camera(String fileName) {
        // EXTRA_OUTPUT points the camera at DCIM/Camera/fileName, so the picture is read back from
        // that file rather than from the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            try {
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 保存到本地的uri
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            } catch (Exception e) {
                ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
            }
        } else {
            ToastUitl.showShort("SD卡被拔出或存储空间不足，无法保存头像");
        }
    }

    /**
     * check if SDCard exist
     *
     * @return true if external storage is mounted
     */
    private boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; every other state, including a read-only mount, counts as
        // no storage.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        switch (requestCode) {
            // A cancelled or failed capture does nothing.
            case PHOTO_REQUEST_CAMERA:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    //课程介绍添图片不需要裁剪
                    if ("intro".equals(type)) {
                        if (fileName != null) {
                            tempFile = new File(Environment.getExternalStorageDirectory() + File.separator
                                    + "DCIM" + File.separator + "Camera", fileName);
                        }
                        // With no file to read, the method returns without uploading.
                        if (tempFile == null) {
                            return;
                        }

                        Bitmap m = BitmapFactory.decodeFile(tempFile
                                .getAbsolutePath());
                        int bitmapDegree = BitmapUtil.getBitmapDegree(tempFile.getAbsolutePath());
                        // If decoding by absolute path gives null, a second decode by getPath() is
                        // tried.
                        if (m == null) {
                            m = BitmapFactory.decodeFile(tempFile.getPath());
                        }
                        Log.e("tempFilepath",bitmapDegree+"");
                        Bitmap bitmap = null;
                        // Rotation is applied only for a non-zero angle; at 0 the decoded bitmap
                        // is used as is.
                        if (bitmapDegree!=0){
                            bitmap = BitmapUtil.rotateBitmapByDegree(m,bitmapDegree);
                        }else {
                            bitmap = m;
                        }

                        // The HttpUtils constructor gets 20 * 1000 ms, that is 20 seconds, as its
                        // timeout.
                        HttpUtils httpUtils = new HttpUtils(20 * 1000);
                        String url = Constant.Url.URL + "/file/upload";
                        // The cover ImageView is always passed, but Upload only draws into it when
                        // type is "cover".
                        Upload(bitmap, httpUtils, url, createFileName(), getVu().getIv_cover());

                    } else {

                        tempFile = new File(Environment.getExternalStorageDirectory() + File.separator
                                + "DCIM" + File.separator + "Camera", fileName);

                        crop(Uri.fromFile(tempFile));
                    }
                } else {
                    ToastUitl.showShort("未找到存储卡，无法存储照片！");
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // A null result (nothing picked) is ignored. Intro images are loaded with
                // BitmapUtil.getImage and uploaded; other targets are cropped. Load or upload
                // errors are only printed.
                if (data != null) {
                    Uri uri = data.getData();
                    if ("intro".equals(type)) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapUtil.getImage(SetCourseMessageActivity.this, uri);
                            HttpUtils httpUtils = new HttpUtils(20 * 1000);
                            String url = Constant.Url.URL + "/file/upload";
                            Upload(bitmap, httpUtils, url, createFileName(), getVu().getIv_cover());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        crop(uri);
                    }
                }
                break;
            case PHOTO_REQUEST_CUT:// 结果
                // Reads the cropped picture from imageUri, not from the intent's returned data.
                if (data != null && imageUri != null) {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        if (bitmap != null) {
                            String outputLocation;
                            try {
                                // The bitmap is saved to the cache directory under a new name so
                                // getBitmapDegree has a file path to read the rotation from.
                                File file = BitmapUtil.saveFile(bitmap, Constant.cachepath, SetCourseMessageActivity.createFileName());
                                outputLocation = file.getAbsolutePath();
                                int bitmapDegree = BitmapUtil.getBitmapDegree(outputLocation);
                                bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, bitmapDegree);
                                HttpUtils httpUtils = new HttpUtils(20 * 1000);
                                String url = Constant.Url.URL + "/file/upload";
                                Upload(bitmap, httpUtils, url, createFileName(), getVu().getIv_cover());

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                break;
            default:
                break;
        }

    }


    private void crop(Uri uri) {
        // 裁剪图片意图
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The crop box is requested at a 16:9 ratio with a 250 by 250 output, as JPEG and without
        // face detection.
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    public void Upload(final Bitmap bitmap, HttpUtils httpUtils, String url, String name, final ImageView imageView) {
        // A null bitmap shows a toast and returns before the progress dialog or any request.
        if (bitmap == null) {
            com.obbero.core.utils.ToastUitl.showShort("图片加载失败");
            return;
        }
        // The progress dialog is shown only if it is not already showing.
        if (pd != null) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
        // Compressed to JPEG at quality 100 in memory; the byte count goes with the stream so the
        // multipart part has a known length.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        int size = datas.length;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(datas);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        RequestParams params = new RequestParams();
        // The request carries the "TOKEN" preference as "token" and the image as "file" under the
        // given name.
        params.addBodyParameter("token", ps.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dataInputStream, size, name);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String arg1) {
                // On failure the dialog is closed, a toast is shown and the bitmap is recycled;
                // detail is left unchanged.
                e.printStackTrace();
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                ToastUitl.showShort("更改图片失败，请重新尝试");
                bitmap.recycle();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                // The bitmap is recycled before the response is parsed. Any status other than 200
                // ends here silently.
                bitmap.recycle();
                if (arg0.statusCode == 200) {
                    String s = arg0.result;
                    Log.e("图片返回json", "" + s);
                    try {
                        // Expects a "data" object holding "url"; if either is missing, the
                        // JSONException branch shows a toast.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                        org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String url = jsonObject1.getString("url");
                        if ("cover".equals(type)) {
                            Glide.with(SetCourseMessageActivity.this).load(url).into(imageView);
                            detail.setCoverssAddress(url);

                        } else if ("kejian".equals(type)) {
                            CoursePhoto coursePhoto = new CoursePhoto();
                            coursePhoto.setAddress(url);
                            getVu().resetImages(coursePhoto);
                            // The new photo is added to the view through resetImages and appended
                            // to detail's courseware list.
                            List<CoursePhoto> liscoursePhoto = detail.getCoursePhoto();
                            liscoursePhoto.add(coursePhoto);
                            detail.setCoursePhoto(liscoursePhoto);
                        } else {
                            // The limit of five is checked only after the upload, so at five
                            // images the new URL is discarded and the dialog reopens. With four
                            // images, a fifth is still accepted.
                            if (detail.getCourseImgList().size() == 5) {
                                dialog.show();
                                ToastUitl.showShort("课程介绍图片最多上传五张");
                                return;
                            }
                            CourseImage courseImage = new CourseImage();
                            courseImage.setAddress(url);
                            List<CourseImage> liscourseImage = detail.getCourseImgList();
                            liscourseImage.add(courseImage);
                            // The dialog is shown again and given the new image so it can display
                            // it.
                            dialog.show();
                            detail.setCourseImgList(liscourseImage);
                            dialog.setImagesList(courseImage);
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
     * Returns the executable Command associated with this Activity
     *
     * @return The Command to execute
     */
    @Override
    protected SetMessageCommand getCommand() {
        // The activity implements SetMessageCommand itself and returns itself as the command.
        return this;
    }


}
