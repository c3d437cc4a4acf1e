/*
 * Settings screen for a live room, run as an Activity that is also its own command handler: the
 * view calls methods such as recordTime, endLive or the share methods, and each one opens another
 * screen, shows a dialog or runs a use case whose JSON reply is checked for code "000000".
 * onCreate reads the room id and type from the intent, injects four lazily created use cases, asks
 * the chat-room member cache for guest and normal members, and starts loading share content. The
 * preferences helper sp is created inside onCreate, and every network call reads the token from
 * it, so none of them may run before it is set. An EndSetting event on the default EventBus closes
 * the screen.
 */
package com.obbero.live.presenter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.RecodTimeByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.event.EndSetting;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.dialog.CloseYuyinDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XDialog;
import com.obbero.live.R;
import com.obbero.live.cmd.SettingCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewSetting;
import com.obbero.live.ui.ui_interface.VuSetting;
import com.obbero.live.utils.MediaScannerL;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import dagger.Lazy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class SettingPresenter extends LiveBaseActivity<SettingCommand, VuSetting> implements SettingCommand {
    /**
     * Each use case is wrapped in Lazy, so it is built on the first get() call and later calls
     * return the same instance.
     */
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<RecodTimeByIdUserCase> recodTimeByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    /**
     * Created in onCreate after the member fetches start and null before that, so anything reading
     * the token must run later.
     */
    PreferencesUtil sp;
    XDialog zixun;
    /**
     * Filled by getSahreContent when the server replies and null until then; only the WeChat
     * friend and moments shares read them.
     */
    private String shareAddress, shareContent, pic, shareTitle;
    /**
     * Chat room id from the "roomid" extra; it also prefixes the preference key that stores the
     * recorded duration.
     */
    String romid;
    int type;
    AlertDialog dialog;
    /**
     * Set once the QR image loads in askLive; the long-press save does nothing while it is null.
     */
    Bitmap qrBitmap;

    /**
     * Launches this screen with the room id under "roomid" and the type under "type", which
     * onCreate reads back.
     */
    public static void startActivity(Context context, String romid, int type) {
        Intent intent = new Intent(context, SettingPresenter.class);
        intent.putExtra("roomid", romid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sends the duration for the course in the "courseId" extra to the server. Only when the
     * reply's code is "000000" is it cached under romid + "during", so the next onCreate can
     * restore the picker. Network errors are ignored without a message, while an unreadable body
     * shows the failure toast.
     */
    public void setTime(int time) {
        recodTimeByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), time + "", sp.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    if ("000000".equals(JSON.parseObject(responseBody.string()).getString("code"))) {
                        // The stored value is ten times the picker value: recordTime(3) arrives
                        // here as 30, and onCreate later shows 30 / 10 = 3.
                        sp.setPreferenceIntValue(romid + "during", time);
                        Toast.makeText(SettingPresenter.this, "设置成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SettingPresenter.this, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SettingPresenter.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Ends the course on the server. On code "000000" it opens the activity registered for the
     * action "android.intent.action.ll_main" and closes this one. Any other code leaves the screen
     * open without a message, while a transport error or unreadable body shows the failure toast.
     */
    public void endLiveData() {
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), sp.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(SettingPresenter.this, "结束课程失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    if ("000000".equals(JSON.parseObject(responseBody.string()).getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_main");
                        Log.e("errosssss", "android.intent.action.ll_main99");
                        startActivity(intent);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SettingPresenter.this, "结束课程失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void rece(EndSetting endSetting) {
        finish();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        EventBus.getDefault().register(this);
        // Injection must come before any use of the Lazy fields, and getSahreContent below depends
        // on it.
        getLiveActivityComponent().inject(this);
        romid = getIntent().getStringExtra("roomid");
        // Defaults to 1 when the extra is absent and is passed to the view before any members are
        // bound.
        type = getIntent().getIntExtra("type", 1);
        getVu().setType(type);
        // Requests up to four guest members from offset 0 and falls back to the cache's local list
        // on failure. This fetch and the normal-member fetch below both feed bindMember, and their
        // callbacks may complete in either order.
        ChatRoomMemberCache.getInstance().fetchRoomMembers(romid, MemberQueryType.GUEST, 0, 4, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                if (success) {
                    getVu().bindMember(result);
                } else {
                    getVu().bindMember(ChatRoomMemberCache.getInstance().getList(romid, 1));
                }
            }
        });
        // Same request for normal members, falling back to the cached list with the other flag
        // value.
        ChatRoomMemberCache.getInstance().fetchRoomMembers(romid, MemberQueryType.NORMAL, 0, 4, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                if (success) {
                    getVu().bindMember(result);
                } else {
                    getVu().bindMember(ChatRoomMemberCache.getInstance().getList(romid, 0));
                }
            }
        });
        // Must be set before getSahreContent below, which reads the token through it.
        sp = new PreferencesUtil(this);
        // Restores the picker by integer division of the stored duration: a stored 60 gives 6, and
        // a stored 35 would give 3.
        getVu().setNp(sp.gPrefIntValue((romid + "during")) / 10);
        getSahreContent();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @Override
    protected Class getVuClass() {
        return ViewSetting.class;
    }

    @Override
    public void more() {
        AllMemberActivity.startActivity(this, romid);
    }

    @Override
    public void recordTime(int time) {
        // The view's value is multiplied by ten before it is sent, so picking 6 records 60;
        // onCreate divides by ten to undo this.
        setTime(time * 10);
    }

    @Override
    public void infoLive() {
        InfoActivity.startActivity(SettingPresenter.this, getIntent().getStringExtra("courseId"));
    }

    @Override
    public void askLive() {
        // The dialog is built once and reused, so later calls only show it again and the QR image
        // is requested only the first time.
        if (zixun == null) {
            zixun = new XDialog(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_zixun, null, false);
            final ImageView iv = (ImageView) view.findViewById(R.id.iv_erweima);
            // Loads the customer-service image as a Bitmap from the server base URL and keeps it
            // in qrBitmap so a long press can save it.
            Glide.with(this).asBitmap().load(Constant.Url.URL + "/web/res/image/custom_service.jpg").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    qrBitmap = resource;
                    iv.setImageBitmap(resource);
                }
            });
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (qrBitmap != null) {
                        saveBitmapToLocalCamera(SettingPresenter.this, qrBitmap);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            zixun.setView(view);
            zixun.setCancelable(true);
            zixun.setCanceledOnTouchOutside(true);
        }
        zixun.show();
    }

    @Override
    public void endLive() {
        // Asks for confirmation first; endLiveData runs only from the dialog's close callback.
        new CloseYuyinDialog(this, new CloseYuyinDialog.CloseYuyinListener() {
            @Override
            public void close() {
                endLiveData();
            }
        }).show();
    }

    @Override
    public void wenxinShare() {
        // Uses the server-provided share fields. Before getSahreContent's reply arrives they are
        // null, and the link string becomes "null&wechatShareType=friend". The shareCount call
        // runs whether or not the share succeeds.
        UiUtils.share(Wechat.NAME, getApplicationContext(), shareTitle, shareContent, pic, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
        shareCount("005", "005003");
    }

    @Override
    public void pyqShare() {
        // Same as the friend share, with the link tagged for moments.
        UiUtils.share(WechatMoments.NAME, getApplicationContext(), shareTitle, shareContent, pic, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
        shareCount("006", "006003");
    }

    @Override
    public void yqkShare() {
        // Opens the invitation card screen by action. When the stored USER_ID equals the "appId"
        // extra, IsOther is false and RoomId is empty; otherwise IsOther is true and the room id
        // is sent.
        Intent intent = new Intent("ll.live.pleaseCard");
        intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
        intent.putExtra("OtherAppId", getIntent().getStringExtra("appId"));
        if (sp.gPrefStringValue("USER_ID").equals(getIntent().getStringExtra("appId"))) {
            intent.putExtra("IsOther", false);
            intent.putExtra("RoomId", "");
        } else {
            intent.putExtra("IsOther", true);
            intent.putExtra("RoomId", romid);
        }
        startActivity(intent);
        shareCount("007", "007002");
    }

    @Override
    public void qqShare() {
        // Unlike the WeChat shares, the QQ, Weibo and SMS shares read title, content, link and
        // icon from preferences keyed by the course id rather than from the fields getSahreContent
        // fills, and they record no share count.
        String courseId = getIntent().getStringExtra("courseId");
        String title = sp.gPrefStringValue("title" + courseId);
        String con = sp.gPrefStringValue("content" + courseId);
        String shareAddress = sp.gPrefStringValue("site" + courseId);
        String shareIcon = sp.gPrefStringValue("pic" + courseId);
        UiUtils.share(QQ.NAME, getApplicationContext(), title, con, shareIcon, shareAddress, null);
    }

    @Override
    public void wbShare() {
        String courseId = getIntent().getStringExtra("courseId");
        String title = sp.gPrefStringValue("title" + courseId);
        String con = sp.gPrefStringValue("content" + courseId);
        String shareAddress = sp.gPrefStringValue("site" + courseId);
        String shareIcon = sp.gPrefStringValue("pic" + courseId);
        UiUtils.share(SinaWeibo.NAME, getApplicationContext(), title, con, shareIcon, shareAddress, null);
    }

    @Override
    public void dxShare() {
        String courseId = getIntent().getStringExtra("courseId");
        String title = sp.gPrefStringValue("title" + courseId);
        String con = sp.gPrefStringValue("content" + courseId);
        String shareAddress = sp.gPrefStringValue("site" + courseId);
        String shareIcon = sp.gPrefStringValue("pic" + courseId);
        UiUtils.share(ShortMessage.NAME, getApplicationContext(), title, con, shareIcon, shareAddress, null);
    }

    @Override
    public void back() {
        finish();
    }

    //图片保存
    public static void saveBitmapToLocalCamera(Context context, Bitmap bitmap) {
        // Inserts the bitmap into the system image store with an empty title and description, then
        // asks the media scanner to scan the whole external storage root. The success toast is
        // shown whatever insertImage returns.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
    }

    //图片保存
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // Writes the bitmap as a quality-100 JPEG, named by the current time in milliseconds, into
        // a folder under external storage, and creates the folder when it is absent.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // If writing fails, the error is only printed and the store insert below is still
        // attempted.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Copies the written file into the system image store; a missing file is printed and
            // skipped.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/Boohee")));
        // Runs a direct scan of the folder through MediaScannerL in addition to the broadcast
        // above.
        MediaScannerL mMediaScanner = new MediaScannerL(this);
        mMediaScanner.scanFile("/sdcard/Boohee/", "image/jpeg");
    }


    /**
     * Fetches the share link, title, text and card image for the course into the fields that
     * wenxinShare and pyqShare use. Errors, unreadable bodies and non-success codes leave the
     * fields as they were.
     */
    public void getSahreContent() {
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
                    if ("000000".equals(jsonObject.getString("code"))) {
                        jsonObject = jsonObject.getJSONObject("data");
                        shareAddress = jsonObject.getString("shareAddress");
                        shareTitle = jsonObject.getString("shareTitle");
                        shareContent = jsonObject.getString("shareContent");
                        // The card image is read from the "inviCardArress" key, spelled as the
                        // reply spells it.
                        pic = jsonObject.getString("inviCardArress");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports a share action with the two codes the caller gives and the course id, passing null
     * for the last two parameters. Any exception while building or starting the request is
     * swallowed, so the share itself is never interrupted by counting.
     */
    public void shareCount(String functionType, String methoidType) {
        try {
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), functionType, methoidType, getIntent().getStringExtra("courseId"), null, null).execute(new PerSubscriber(this));
        } catch (Exception e) {
        }

    }

    @Override
    protected SettingCommand getCommand() {
        // The activity is its own SettingCommand, so the view's actions call straight back into
        // the methods above.
        return this;
    }
}
