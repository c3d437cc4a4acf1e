/*
 * Screen for editing the user's live room: it loads the room's cover, intro and owner name, lets
 * the user pick a new head photo or cover through a bottom dialog and an image picker, uploads
 * each picked image to a file endpoint, then saves name, cover URL, intro and head photo URL in
 * one request. isPic remembers which image the dialog was opened for and is read again when the
 * upload answers. isSuccess blocks new picks while an upload is running. liveHead and titleUrl
 * hold the URLs that the save request sends. isChange drives whether the save button responds,
 * through btnStateAlter.
 */
package com.obbero.mine.fragment.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase;
import com.obbero.base.base.domain.usercase.mine.NoRoomSettingUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.dialog.PicPictureDialog;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.CustomImageView;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import dagger.Lazy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间设置
 */

public class LiveRoomSetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_liveset_jianjie;
    private ImageView iv_room_face;
    private ImageView iv_add_btn;
    private ImageView iv_liveroomset_back;
    private RelativeLayout rl_liveroom_head;
    private CustomImageView iv_room_head;
    private PicPictureDialog pictureDialog;
    /**
     * Either "touxiang" (head photo, shown in iv_room_head, stored in titleUrl) or "fengmian"
     * (cover, shown in iv_room_face, stored in liveHead). It is set only after the isSuccess
     * check, so it cannot change while an upload is in flight.
     */
    private String isPic;
    private LinearLayout ll_roomset_all;
    private EditText et_liveset_jianjie;
    private TextView tv_opinion_count;
    private TextView tv_roomset_name;
    private RelativeLayout rl_room_pleasecard;//请求开通直播间的布局
    private TextView tv_keep_setting;
    private String userName = "";
    private PreferencesUtil sp;
    /**
     * Intro text, filled by the load, by any String posted on the default EventBus, and again from
     * the edit box when saving.
     */
    private String jianjie = "";
    /**
     * Cover URL. It stays null until the load or a cover upload sets it, and submitSetReq refuses
     * to save while it is null or empty.
     */
    private String liveHead;
    @Inject
    Lazy<NoMyLiveRoomCase> noMyLiveRoomCase;
    @Inject
    Lazy<NoRoomSettingUserCase> noRoomSettingUserCase;
    /**
     * Goes false when Upload starts and back to true when the upload ends; the two picture buttons
     * refuse to open the dialog while it is false.
     */
    private Boolean isSuccess = true;

    private ImagePicker imagePicker;
    /**
     * The request code picks the decode path in onActivityResult: SELECT (cover) decodes the full
     * file, and PREVIEW (head photo) uses decodeSampled.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int PHOTO_REQUEST_CAMERA = 66;
    ArrayList<ImageItem> images = null;
    ArrayList<ImageItem> handimages = null;
    /**
     * Head photo URL. It starts from the stored HEAD_PHOTO preference and is written back to it
     * after a successful save.
     */
    private String titleUrl;
    private ProgressDialog pd;
    /**
     * True after an edit or an upload. It is reset to false after the load puts the saved intro
     * into the edit box.
     */
    private boolean isChange;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    LoadingNewDialog loadingNewDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_room_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before initView, because initView ends with getMyLiveData, which
        // reads the injected Lazy use cases.
        getDaggerInstance().inject(this);
        // Registered before the load starts, so a String event posted from now on reaches
        // getJianjieC; onDestroy undoes this.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        loadingNewDialog = new LoadingNewDialog(mContext);
        imagePicker = ImagePicker.getInstance();
        pd = new ProgressDialog(this);
        pd.setMessage("正在上传图片");
        pd.setCancelable(false);
        rl_liveset_jianjie = (RelativeLayout) findViewById(R.id.rl_liveset_jianjie);
        iv_room_face = (ImageView) findViewById(R.id.iv_room_face);
        iv_add_btn = (ImageView) findViewById(R.id.iv_add_btn);
        iv_liveroomset_back = (ImageView) findViewById(R.id.iv_liveroomset_back);
        rl_liveroom_head = (RelativeLayout) findViewById(R.id.rl_liveroom_head);
        iv_room_head = (CustomImageView) findViewById(R.id.iv_room_head);
        ll_roomset_all = (LinearLayout) findViewById(R.id.ll_roomset_all);
        et_liveset_jianjie = (EditText) findViewById(R.id.et_liveset_jianjie);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        tv_roomset_name = (TextView) findViewById(R.id.tv_roomset_name);
        rl_room_pleasecard = (RelativeLayout) findViewById(R.id.rl_room_pleasecard);
        tv_keep_setting = (TextView) findViewById(R.id.tv_keep_setting);
        // The head photo starts from the locally stored URL, not from the server, until an upload
        // or a save replaces it.
        ImageLoaderUtils.display(this, iv_room_head, sp.gPrefStringValue("HEAD_PHOTO"));
        titleUrl = sp.gPrefStringValue("HEAD_PHOTO");

        //底部弹出选图对话框
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_popwindow, null);
        // onClick also branches on the photo_camera, photo_xiangce and photo_cancel ids, which is
        // how the choices in this bottom dialog are handled.
        pictureDialog = new PicPictureDialog(this, R.style.BottomDialog, this);
        pictureDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Stretches the dialog content to the full screen width; together with bottom gravity it
        // shows as a sheet along the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);

        iv_liveroomset_back.setOnClickListener(this);
        rl_liveroom_head.setOnClickListener(this);
        rl_room_pleasecard.setOnClickListener(this);
        // The save button gets its listener here, but btnStateAlter may later remove it again.
        tv_keep_setting.setOnClickListener(this);
        iv_add_btn.setOnClickListener(this);
        rl_liveset_jianjie.setOnClickListener(this);

        et_liveset_jianjie.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including setText from the load, marks the screen as changed and
                // enables the save button.
                isChange = true;
                btnStateAlter();
                if (TextUtils.isEmpty(s.toString()))
                    tv_opinion_count.setText(0 + "/200");
                else
                    tv_opinion_count.setText(s.length() + "" + "/200");
                // Trimming here fires afterTextChanged again. For example, pasting to 230
                // characters first shows "230/200", then the delete cuts it to 200 and the nested
                // call shows "200/200".
                if (s.length() > 200) {
                    ToastUitl.showShort("最多不超过200个字", 2000);
                    s.delete(200, s.length());
                }
            }
        });

        // Runs last so every view it fills is already bound.
        getMyLiveData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_liveroomset_back) {
            finish();
        } else if (id == R.id.rl_liveset_jianjie) {
            // 简介区域点击不做处理
        } else if (id == R.id.rl_liveroom_head) {
            // Blocks opening the dialog while an earlier upload has not finished.
            if (!isSuccess) {
                ToastUitl.showShort("图片尚未上传成功");
                return;
            }
            // The avatar is picked without cropping. The output size also bounds the sampled decode
            // in onActivityResult; the focus sizes apply only if cropping is turned on elsewhere on
            // the shared ImagePicker.
            isPic = "touxiang";
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(false);
            imagePicker.setSelectLimit(1);
            imagePicker.setOutPutX(800);
            imagePicker.setOutPutY(800);
            imagePicker.setFocusWidth(800);
            imagePicker.setFocusHeight(800);
            pictureDialog.show();
        } else if (id == R.id.iv_add_btn) {
            if (!isSuccess) {
                ToastUitl.showShort("图片尚未上传成功");
                return;
            }
            // The crop box of 1080x607 and the output of 800x450 are both close to 16:9, so the
            // cropped cover keeps that shape when it is scaled to the output.
            isPic = "fengmian";
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);
            imagePicker.setSelectLimit(1);
            imagePicker.setFocusWidth(1080);
            imagePicker.setFocusHeight(607);
            imagePicker.setOutPutX(800);
            imagePicker.setOutPutY(450);
            pictureDialog.show();
        } else if (id == R.id.rl_room_pleasecard) {
            startActivity(new Intent(this,PleaseCardActivity.class));
            // Reports a click count through count; the two codes are passed on unchanged.
            count("002", "002002");
        } else if (id == R.id.photo_camera) {
            // Both routes open the picker with TAKE. The head photo uses REQUEST_CODE_PREVIEW and
            // the cover uses REQUEST_CODE_SELECT, which sets how the result is decoded.
            if ("touxiang".equals(isPic)) {
                startActivityForResult(new Intent(LiveRoomSetActivity.this, ImageGridActivity.class).putExtra("TAKE", true), REQUEST_CODE_PREVIEW);
                pictureDialog.dismiss();
            }
            if ("fengmian".equals(isPic)) {
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                pictureDialog.dismiss();
            }
        } else if (id == R.id.photo_xiangce) {

            // The head photo goes through gallery(), which also uses REQUEST_CODE_PREVIEW, so both
            // head photo sources end in the sampled decode.
            if ("touxiang".equals(isPic)) {
                gallery();
                pictureDialog.dismiss();
            }
            if ("fengmian".equals(isPic)) {
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(LiveRoomSetActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                pictureDialog.dismiss();
            }
        } else if (id == R.id.photo_cancel) {
            pictureDialog.dismiss();
        } else if (id == R.id.tv_keep_setting) {
            // This is the displayed text, which the load sets to userName followed by a fixed
            // suffix, so that full text is what gets sent as the name.
            String name = tv_roomset_name.getText().toString().trim();
            // Replaces any value delivered through getJianjieC with what the edit box holds now.
            jianjie = et_liveset_jianjie.getText().toString().trim();
            if (!"".equals(jianjie)) {
                if (loadingNewDialog == null)
                    loadingNewDialog = new LoadingNewDialog(mContext);
                // Shown before the request; submitSetReq dismisses it on its validation failures,
                // on a response and on an error.
                loadingNewDialog.show();
                submitSetReq(name);
            } else {
                ToastUitl.showShort("请填写介绍内容");
            }
        }
    }

    @Subscribe
    public void getJianjieC(String jianjieC) {
        this.jianjie = jianjieC;
    }

    private void getMyLiveData() {
        // Loads the room using the stored TOKEN and ROOM_ID. Code "000000" fills the screen,
        // "000101" sends the user to login, and any other code shows the server message.
        noMyLiveRoomCase.get().fill(sp.gPrefStringValue("TOKEN"), sp.gPrefStringValue("ROOM_ID")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String body = responseBody.string();
                    Log.e("我的直播间请求", body);
                    JSONObject object = new JSONObject(body);
                    String message = object.getString("message");
                    String code = object.getString("code");
                    if (code.equals("000000")) {
                        JSONObject dataBean = object.getJSONObject("data");
                        // getString throws JSONException when a key is missing, which skips the
                        // rest of this block; the exception is only printed.
                        liveHead = dataBean.getString("coverssAddress");
                        jianjie = dataBean.getString("remark");
                        userName = dataBean.getString("userName");
                        ImageLoaderUtils.display(LiveRoomSetActivity.this, iv_room_face, liveHead);
                        tv_roomset_name.setText(userName + "的直播间");
                        if (!(TextUtils.isEmpty(jianjie))) {
                            et_liveset_jianjie.setText(jianjie);
                            et_liveset_jianjie.setSelection(jianjie.length());
                            // setText just fired the watcher and set isChange to true, so it is
                            // reset here to leave the button gray until the user edits. With an
                            // empty remark this is skipped and the button keeps its initial
                            // listener.
                            isChange = false;
                            btnStateAlter();
                        }

                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(LiveRoomSetActivity.this, false);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private void submitSetReq(String name) {
        // The cover is checked first, then the head photo; each failure closes the loading dialog
        // and stops before any request is sent.
        if ("".equals(liveHead) || liveHead == null) {
            if (loadingNewDialog != null)
                loadingNewDialog.dismiss();
            ToastUitl.showShort("请上传封面图片");
            return;
        } else if ("".equals(titleUrl) || titleUrl == null) {
            if (loadingNewDialog != null)
                loadingNewDialog.dismiss();
            ToastUitl.showShort("请上传用户头像");
            return;
        }

        // The empty string fills the sixth argument of fill; the URLs are whichever the load or
        // the most recent uploads left in the fields.
        noRoomSettingUserCase.get().fill(sp.gPrefStringValue("TOKEN"), sp.gPrefStringValue("ROOM_ID"),
                name, liveHead, jianjie, "", titleUrl).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (loadingNewDialog != null)
                    loadingNewDialog.dismiss();
                try {
                    String body = responseBody.string();
                    Log.e("直播间设置的请求", body);
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    String message = object.getString("message");
                    if (code.equals("000000")) {
                        // Stores the head photo URL locally so the next opening shows it through
                        // initView.
                        sp.setPreferenceStringValue("HEAD_PHOTO", titleUrl);
                        ToastBox.makeText(LiveRoomSetActivity.this, "修改成功", 2000).show();
                        finish();
                    } else if (code.equals("000101")) {
                        MineNavigate.mine2Login(LiveRoomSetActivity.this, false);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Any error is reported as a lost connection, whatever its cause.
                if (loadingNewDialog != null)
                    loadingNewDialog.dismiss();
                ToastUitl.showShort("网络已断开，请检查网络");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    public void gallery() {
        // Opens the picker for the album without TAKE; the result comes back under
        // REQUEST_CODE_PREVIEW and is decoded sampled.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Builds a name from the current local time: the quoted 'IMG' is literal, followed by 8 date
     * digits, an underscore, 6 time digits and ".jpg".
     */
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String time = sf.format(date);
        return time + ".jpg";
    }

    /**
     * The full-size photo goes to DCIM/Camera/fileName only when external storage is mounted.
     * Without EXTRA_OUTPUT the standard capture intent returns only a small image in the result
     * extras.
     */
    public void camera(String fileName) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory() + File.separator + "DCIM"
                    + File.separator + "Camera", fileName)));


        }
        startActivityForResult(it, PHOTO_REQUEST_CAMERA);
    }

    private boolean hasSdcard() {

        String state = Environment.getExternalStorageState();
        // A read-only mount counts as not available.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            return true;
        } else {

            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Each returned item is uploaded. With the select limit of 1 there is one
                    // item, so one upload per pick.
                    for (int i = 0; i < images.size(); i++) {
                        Log.e("文件名字",images.get(i).path+"");
                        Upload(BitmapFactory.decodeFile(images.get(i).path), StringUtils2.createFileName());
                    }

                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                handimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (handimages != null) {

                    for (int i = 0; i < handimages.size(); i++) {
                        Log.e("文件名字",handimages.get(i).path+"");
                        Upload(decodeSampled(handimages.get(i).path), StringUtils2.createFileName());

                    }

                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    Log.e("预览", "========");


                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT) {
                handimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (handimages != null) {
                    Log.e("预览", "========");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Two-pass decode: the first pass reads only the size, then the largest power-of-two sample
     * keeps both sides at least the picker output size. For example, 4000x3000 against 800x800:
     * sample 2 gives 2000x1500, while sample 4 would give 750 high, so it stops at 2.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // The floor of 1 keeps the loop finite when an output size is zero or negative. An
        // unreadable file reports a negative size, skips the loop and decodes to null, which
        // Upload reports.
        int reqW = Math.max(1, imagePicker.getOutPutX());
        int reqH = Math.max(1, imagePicker.getOutPutY());
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    public void Upload(Bitmap uploadBitmap, String fileName) {
        isSuccess = false;
        // 20000 is the timeout in milliseconds handed to HttpUtils.
        HttpUtils httpUtils = new HttpUtils(20000);
        String urls = Constant.Url.URL + "/file/upload";
        // A null bitmap releases the isSuccess lock at once, because no request will be sent.
        if (uploadBitmap == null) {
            isSuccess = true;
            ToastUitl.showShort("图片加载失败");
            return;
        }
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 100, so the upload size depends on the decoded bitmap, not on
        // the picked file. The avatar path picks without crop, so its bitmap is sampled down
        // when decoded.
        uploadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        int count = photoBytes.length;

        ByteArrayInputStream fin = new ByteArrayInputStream(photoBytes);
        DataInputStream is = new DataInputStream(fin);
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        // The JPEG bytes are sent as a stream with their exact length, together with the user's
        // token, as a multipart POST.
        params.addBodyParameter("file", is, count, fileName);
        httpUtils.send(HttpRequest.HttpMethod.POST, urls, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

                Log.e("-------------", s);
                e.printStackTrace();
                // Releases the lock, so the picture buttons work again after a failure.
                isSuccess = true;
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // The toast text depends on whether the device is online at the moment of the
                // failure.
                if (!NetworkUtil.isNetworkConnect(LiveRoomSetActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> s) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Only a 200 status is parsed. On any other status, isSuccess stays false and the
                // picture buttons keep refusing until the activity is recreated.
                if (s.statusCode == 200) {
                    String json = s.result;
                    Log.e("json", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The server's data.url becomes the new image URL. Since isPic cannot
                        // change during an upload, it still names the image that was picked.
                        String sImage = data.getString("url");
                        isChange = true;
                        btnStateAlter();
                        // Only the head photo and cover branches release isSuccess and store the
                        // URL. A cover upload also shows a toast; a head photo upload only
                        // refreshes the image.
                        if ("touxiang".equals(isPic)) {
                            isSuccess = true;
                            titleUrl = sImage;
                            ImageLoaderUtils.display(LiveRoomSetActivity.this, iv_room_head, sImage);
                        } else if ("fengmian".equals(isPic)) {
                            ToastBox.makeText(LiveRoomSetActivity.this, "提交成功", 2000).show();
                            isSuccess = true;
                            liveHead = sImage;
                            ImageLoaderUtils.display(LiveRoomSetActivity.this, iv_room_face, sImage);
                        } else {
                            ToastUitl.showShort("更改图片失败，请重新尝试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body releases the lock and asks the user to try again.
                        isSuccess = true;
                        ToastUitl.showShort("更改图片失败，请重新尝试");
                    }
                }
            }
        });
    }

    /**
     * The button is turned on or off by attaching or removing this activity as its click listener,
     * with a red or gray background to match.
     */
    private void btnStateAlter() {
        if (isChange) {
            tv_keep_setting.setOnClickListener(this);
            tv_keep_setting.setBackgroundResource(R.drawable.btn_red_bg);
        } else {
            tv_keep_setting.setOnClickListener(null);
            tv_keep_setting.setBackgroundResource(R.drawable.btn_gray_bg1);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // String events.
        EventBus.getDefault().unregister(this);
    }
    public void count(String areacode, String coden) {
        try {
            // Sends the token, both codes and three null arguments. Any exception from the use
            // case is swallowed, so a failed count never disturbs the screen.
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), areacode, coden, null, null, null).execute(new PerSubscriber<ResponseBody>(this));
        } catch (Exception e) {

        }

    }
}
