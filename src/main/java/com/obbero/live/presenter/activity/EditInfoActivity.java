/*
 * Lets the user edit an existing live course. It reads the course's current values from the
 * launching Intent and shows them in the VuEdit view. Each newly picked image is uploaded straight
 * away, and on submit the form is checked and the edited course is sent to the server. All picking
 * goes through one shared PickImageAction. Which of three targets a finished upload fills (live
 * pictures, intro pictures or cover) depends on isJianjie and hasNewCover, which add, jianjieadd
 * and uploadCover set just before opening the picker. A successful edit closes the activity.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.domain.usercase.live.UploadUserCase;
import com.obbero.base.base.wrap.LoadingDialogSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.adapter.JianjiePicAdapter;
import com.obbero.live.adapter.PicAdapter;
import com.obbero.live.cmd.EditCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewEdit;
import com.obbero.live.ui.ui_interface.VuEdit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.PickImageAction;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class EditInfoActivity extends LiveBaseActivity<EditCommand, VuEdit> implements EditCommand, PicAdapter.RemoveListener, JianjiePicAdapter.RemoveListener {
    PicAdapter picAdapter;//编辑图片适配器
    JianjiePicAdapter jjpicAdapter;//编辑简介图片适配器
    PickImageAction pickImageAction;//图片选择
    @Inject
    Lazy<UploadUserCase> uploadUserCaseLazy;
    @Inject
    Lazy<EditCourseUserCase> editCourseUserCaseLazy;

    String subject;//编辑主题
    String time;//编辑直播时间
    String info;//编辑课程简介
    ArrayList<String> pic = new ArrayList<>();//编辑直播图片
    ArrayList<String> jjpic = new ArrayList<>();//编辑简介图片因为可能有照片有可能没有
    String suitable;//适宜人群
    String cover;//封面
    /**
     * Starts equal to cover in onCreate, so the cover sent on submit stays the old one unless an
     * upload replaces it.
     */
    String newCover;//修改后的封面，如果没有修改，使用之前的
    String isShowWare;
    String courseid;//课程id
    PreferencesUtil preferences;
    /**
     * "jianjie" sends the next upload result to the intro adapter; any other value, including the
     * empty string set by add and uploadCover, sends it to the cover or the live pictures.
     */
    String isJianjie;//判断是课程简介图片还是直播图片
    ArrayList<String> uploadPic;
    ArrayList<String> afterUpload = new ArrayList<>();
    /**
     * Only read when isJianjie is not "jianjie"; add clears it and uploadCover sets it before the
     * picker opens.
     */
    boolean hasNewCover = false;//用于区分是否添加了新封面，true代表添加了新封面

    /**
     * The extra keys written here must match the ones onCreate reads back; the course id travels
     * under "courseId".
     */
    public static void startActivitys(Context mContext, String courseid, String subject, String time,
                                      String info, ArrayList<String> picss, ArrayList<String> jjpicss,
                                      String suitable, String cover, String isShowWare) {
        Intent intent = new Intent(mContext, EditInfoActivity.class);
        intent.putExtra("courseId", courseid);
        intent.putExtra("subject", subject);
        intent.putExtra("time", time);
        intent.putExtra("info", info);
        intent.putStringArrayListExtra("pic", picss);
        intent.putStringArrayListExtra("jjpic", jjpicss);
        intent.putExtra("suitable", suitable);
        intent.putExtra("cover", cover);
        intent.putExtra("isShowWare", isShowWare);

        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLiveActivityComponent().inject(this);
        courseid = getIntent().getStringExtra("courseId");
        subject = getIntent().getStringExtra("subject");
        time = getIntent().getStringExtra("time");
        info = getIntent().getStringExtra("info");
        // getStringArrayListExtra gives null when the extra is absent, and the checks below swap
        // that for an empty list so the adapters built over pic and jjpic always get a list.
        pic = getIntent().getStringArrayListExtra("pic");
        jjpic = getIntent().getStringArrayListExtra("jjpic");
        suitable = getIntent().getStringExtra("suitable");
        cover = getIntent().getStringExtra("cover");
        isShowWare = getIntent().getStringExtra("isShowWare");

        newCover = cover;
        preferences = new PreferencesUtil(EditInfoActivity.this);
        if (pic == null) {
            pic = new ArrayList<>();
        }
        if (jjpic == null) {
            jjpic = new ArrayList<>();
        }
        uploadPic = new ArrayList<>();
        getVu().setInfo(info);
        getVu().setSbuject(subject);
        getVu().setTime(time);
        getVu().setSuitableCrowd(suitable);
        getVu().setCover(cover);
        getVu().setShowWare(isShowWare);
        // The picker only hands back the chosen file, which is uploaded at once; where the
        // resulting url goes is decided from the flags when the upload answers.
        pickImageAction = new PickImageAction(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true) {
            @Override
            protected void onPicked(File file) {
                EditInfoActivity.this.uploadPic(file.getAbsolutePath());
            }
        };
        // The adapters are filled here only if they already exist at this point in onCreate.
        if (null != picAdapter) {
            picAdapter.addAll(pic);
        }
        if (null != jjpicAdapter) {
            jjpicAdapter.addAll(jjpic);
        }
    }

    @Override
    protected Class<? extends VuEdit> getVuClass() {
        return ViewEdit.class;
    }

    @Override
    public PicAdapter getAdapter() {
        // Built over the pic list itself, with this activity receiving remove callbacks; ul later
        // reads the submitted paths from this adapter rather than from pic.
        picAdapter = new PicAdapter(this, pic, com.obbero.live.R.layout.item_edit);
        picAdapter.setRemoveListener(this);
        return picAdapter;
    }

    @Override
    public JianjiePicAdapter getjianjieAdapter() {
        jjpicAdapter = new JianjiePicAdapter(this, jjpic, com.obbero.live.R.layout.item_edit);
        jjpicAdapter.setRemoveListener(this);
        return jjpicAdapter;
    }

    @Override
    protected EditCommand getCommand() {
        return this;
    }

    @Override
    public void add() {
        isJianjie = "";
        hasNewCover = false;
        // hasNewCover is cleared so the uploaded url is appended to the live pictures instead of
        // replacing the cover.
        pickImageAction.onClickT(this);//添加直播图片
    }

    @Override
    public void upload() {
        ul();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void uploadCover() {//上传封面
        hasNewCover = true;
        isJianjie = "";
        pickImageAction.onClickT(this);

    }

    @Override
    public void jianjieadd() {
        // hasNewCover is left as it is, because uploadPic tests the "jianjie" branch first and so
        // the flag has no effect on intro uploads.
        isJianjie = "jianjie";
        pickImageAction.onClickT(this);

    }

    /**
     * 课程编辑
     */
    public void ul() {
        // Each path is followed by a semicolon: urls a and b give "a;b;", and an empty adapter
        // gives "".
        StringBuilder imgPath = new StringBuilder();
        StringBuilder imgPath1 = new StringBuilder();
        for (int i = 0; i < picAdapter.getItemCount(); i++) {
            imgPath.append(picAdapter.getData(i) + ";");
        }
        for (int i = 0; i < jjpicAdapter.getItemCount(); i++) {
            imgPath1.append(jjpicAdapter.getData(i) + ";");
        }
        // The checks run in this order, and the first one that fails shows its toast and returns
        // before any request is made; only an exactly empty string counts as missing.
        if ("".equals(getVu().getTopic())) {
            ToastUitl.showShort("请输入课程名称");
            return;
        }
        if ("".equals(getVu().getTime())) {
            ToastUitl.showShort("请选择直播时间");
            return;
        }
        if ("".equals(getVu().getInfo())) {
            ToastUitl.showShort("请填写课程简介");
            return;
        }
        if (StringUtils2.isEmoji(getVu().getInfo())) {
            ToastUitl.showShort("课程简介不能输入表情或特殊字符");
            return;
        }
        if ("".equals(getVu().getSuitable())) {
            ToastUitl.showShort("请填写适宜人群");
            return;

        }
        if (StringUtils2.isEmoji(getVu().getSuitable())) {
            ToastUitl.showShort("适宜人群不能输入表情或特殊字符");
            return;
        }
        // The token comes from the "TOKEN" preference, and newCover carries either the original
        // cover or the last uploaded one.
        editCourseUserCaseLazy.get().fill(courseid, getVu().getTopic(), getVu().getTime(),
                getVu().getInfo(), imgPath.toString(), preferences.gPrefStringValue("TOKEN"), getVu().getSuitable(), newCover, getVu().getRbId(),
                imgPath1.toString(), "", null).execute(new LoadingDialogSubscriber<ResponseBody>(this, EditInfoActivity.this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                try {
                    String result = o.string();
                    Log.e("courserInfo", result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // "000000" is the success code. Any other code shows the server's message, and
                    // a body that does not parse to an object shows the generic failure text.
                    if (null != jsonObject && "000000".equals(jsonObject.getString("code"))) {
                        Toast.makeText(EditInfoActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        EditInfoActivity.this.finish();
                    } else {
                        Toast.makeText(EditInfoActivity.this, null == jsonObject ? "上传失败" : jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(EditInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(EditInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded, each passed to the picker with its own code;
        // the picker then calls onPicked, which starts uploadPic.
        if (requestCode == 260) {//添加或更换直播照片
            pickImageAction.onActivityResult(4, resultCode, data);
        }
        if (requestCode == 262) {//简介
            pickImageAction.onActivityResult(6, resultCode, data);
        }
    }

    /**
     * 上传图片
     */
    public void uploadPic(String path) {
        File file = new File(path);
        // The image goes out as one form part named "file" under its own file name, and only the
        // built parts list is handed to the upload use case.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        uploadUserCaseLazy.get().fill(parts).execute(new LoadingDialogSubscriber<ResponseBody>(this, EditInfoActivity.this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(o.string());
                    if (null != jsonObject && "000000".equals(jsonObject.getString("code"))) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Both flags are read when the answer arrives, not when the upload starts,
                        // so they must not change while an upload is in flight.
                        if ("jianjie".equals(isJianjie)) {
                            // The limit of five is checked when the upload answer arrives, so with
                            // five items already present the returned url is not added and only
                            // the toast is shown.
                            if (jjpicAdapter.getItemCount() < 5) {
                                jjpicAdapter.add(object.getString("url"));
                            } else {
                                ToastUitl.showShort("简介图最多上传五张");
                            }

                        } else {
                            if (hasNewCover) {
                                // A new cover replaces both newCover and the view's cover image,
                                // while the original cover string stays in cover.
                                newCover = object.getString("url");
                                EditInfoActivity.this.getVu().setCover(newCover);
                            } else {
                                picAdapter.add(object.getString("url"));

                            }
                        }

                    } else {
                        Toast.makeText(EditInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(EditInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(EditInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });

        // parts 就是要提交给服务器的参数。
    }

    @Override
    public void remove(String item) {
        // Only afterUpload changes in this callback; pic, jjpic and the adapters are not touched
        // here.
        afterUpload.remove(item);
    }
}
