/*
 * Shows the user's personal centre and routes every entry on it. Whether the user counts as logged
 * in depends only on a non-empty TOKEN preference: on each start the fragment picks the guest or
 * member layout, and for members it fetches profile data to fill the avatar, ID, name, follower
 * count, message badge and the recharge row. One click handler sends guests to login and otherwise
 * opens the target screen, with some targets also gated on USER_TYPE "1". Nickname edits go from
 * EditNickDialog to changeName. Avatar changes go from the bottom picture dialog through
 * ImagePicker to onActivityResult and then Upload, while a version check started once from
 * initView may raise an optional or forced update dialog.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoChangeNameUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineCheckVerUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineDataCase;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.Constant;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.dialog.PicPictureDialog;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.CustomImageView;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.dialog.EditNickDialog;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.BindPhoneActivity;
import com.obbero.mine.fragment.ui.LiveRoomBgActivity;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.mine.fragment.ui.MyAttentionActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.MyProfitActivity;
import com.obbero.mine.fragment.ui.MyPurchaseActivity;
import com.obbero.mine.fragment.ui.MyWalletActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity;
import com.obbero.mine.fragment.ui.SettingActivity;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;
import com.obbero.mine.fragment.view.DownloadProgress;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method reads TOKEN through sp at call time, and the injected use cases exist only
 * after initView has run inject, so no request may start before initView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_follow_mine, rl_setting_mine, rl_please_card;
    private RelativeLayout rl_my_wallet, rl_my_paycourse, rl_my_profit;
    private LinearLayout rl_my_room, rl_room_bg;
    private TextView tv_skip_load, tv_system_message, tv_mine_follow;
    private ImageView tv_new_icon;
    /**
     * address holds the link from the last update check and is read later by the update dialog's
     * buttons and by download; isMessage holds isAppMsg as text, stays null until getMineData
     * succeeds, and is passed on to SettingActivity.
     */
    private String address, isMessage;
    private CustomImageView mine_head;
    private ImageView iv_mylive_item, iv_change_btn;
    private TextView tv_exit_user, tv_check_user;

    private AlertDialog upVersionDialog;
    /**
     * Latest byte counts from the download callback, written on the callback and read by the
     * progress thread started there.
     */
    private long currentX;
    private long totalX;
    private String TAG = "MineFragment";
    private View tv_message_icon;
    private DownloadProgress downloadprogress;
    private ScrollView slv;
    private TextView tv_mylive_item;
    private Boolean isChangeBtn = true;
    private EditNickDialog editNickDialog;
    private ImagePicker imagePicker;
    private PicPictureDialog pictureDialog;
    /**
     * REQUEST_CODE_SELECT is used by gallery and REQUEST_CODE_PREVIEW by the camera path;
     * onActivityResult checks REQUEST_CODE_PREVIEW only in its preview-back branch.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private Button photo_camera, photo_xiangce, photo_cancel;
    private Uri imageUri;
    private String fileName;
    private File tempFile;
    private Bitmap bitmap;
    private PreferencesUtil sp;
    /**
     * Last list of items returned by the picker, replaced on every picker result.
     */
    private ArrayList<ImageItem> images = null;
    private TextView tv_name, tv_mine_id;
    private RelativeLayout rl_isload, rl_gprs;

    /**
     * Set only after a rename succeeds, just before it is used to hide the keyboard.
     */
    InputMethodManager imm;
    /**
     * Each Lazy builds its use case on the first get() call; these fields stay null until
     * fragmentComponent.inject(this) runs in initView.
     */
    @Inject
    Lazy<NoMineDataCase> noMineDataCase;
    @Inject
    Lazy<NoChangeNameUserCase> noChangeNameUserCase;//修改姓名
    @Inject
    Lazy<NoOutLoginUserCase> noOutLoginUserCaseLazy;//退出登录
    @Inject
    Lazy<NoMineCheckVerUserCase> noMineCheckVerUserCaseLazy;//检查版本更新
    @Inject
    Lazy<CountUserCase> countUserCaseLazy; //统计

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Built per view creation in initView and kept only as the source of the injections below.
     */
    MineFragmentComponent fragmentComponent;
    private Boolean isDataings;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The cast requires the host activity's Application to be AndroidApplication; any other
        // Application type throws ClassCastException here, before anything is injected.
        ApplicationComponent applicationComponent = ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
        fragmentComponent = DaggerMineFragmentComponent
                .builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(applicationComponent)
                .build();
        // Must run before checkVersion at the end of this method, because checkVersion calls get()
        // on an injected Lazy.
        fragmentComponent.inject(this);
        // One preferences helper shared by every method here, and the only store for login state,
        // user data and the dismissed update version.
        sp = new PreferencesUtil(getContext());
        imagePicker = ImagePicker.getInstance();
        //流量充值布局
        rl_gprs = (RelativeLayout) view.findViewById(R.id.rl_gprs);

        slv = (ScrollView) view.findViewById(R.id.slv);
        tv_new_icon = (ImageView) view.findViewById(R.id.tv_new_icon);
        tv_mine_id = (TextView) view.findViewById(R.id.tv_mine_id);
        tv_mylive_item = (TextView) view.findViewById(R.id.tv_mylive_item);
        iv_mylive_item = (ImageView) view.findViewById(R.id.iv_mylive_item);
        tv_mine_follow = (TextView) view.findViewById(R.id.tv_mine_follow);
        tv_message_icon = view.findViewById(R.id.tv_message_icon);
        rl_setting_mine = (RelativeLayout) view.findViewById(R.id.rl_setting_mine);
        rl_isload = (RelativeLayout) view.findViewById(R.id.rl_isload);
        rl_please_card = (RelativeLayout) view.findViewById(R.id.rl_please_card);
        rl_follow_mine = (RelativeLayout) view.findViewById(R.id.rl_follow_mine);
        rl_room_bg = (LinearLayout) view.findViewById(R.id.rl_room_bg);
        rl_my_paycourse = (RelativeLayout) view.findViewById(R.id.rl_my_paycourse);
        rl_my_wallet = (RelativeLayout) view.findViewById(R.id.rl_my_wallet);
        rl_my_room = (LinearLayout) view.findViewById(R.id.rl_my_room);
        rl_my_profit = (RelativeLayout) view.findViewById(R.id.rl_my_profit);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_system_message = (TextView) view.findViewById(R.id.tv_system_message);
        tv_skip_load = (TextView) view.findViewById(R.id.tv_skip_load);
        mine_head = (CustomImageView) view.findViewById(R.id.mine_head);
        // Border width 4, in the color from text_color_f3, drawn around the round avatar.
        mine_head.setBorder(4, getResources().getColor(R.color.text_color_f3));
        iv_change_btn = (ImageView) view.findViewById(R.id.iv_change_btn);

        // Cached name and ID show at once so the header is never blank; getMineData later
        // overwrites both with server values.
        tv_name.setText(sp.gPrefStringValue("USER_NAME"));
        tv_mine_id.setText("ID:" + sp.gPrefStringValue("USER_ID"));
        // Only the two text views of this inflated layout are kept, so that onClick can react to
        // them by id.
        View exitPopView = LayoutInflater.from(getContext()).inflate(R.layout.exit_popwindow, null);
        tv_check_user = (TextView) exitPopView.findViewById(R.id.tv_check_user);
        tv_exit_user = (TextView) exitPopView.findViewById(R.id.tv_exit_user);

        View pop_photo = LayoutInflater.from(getContext()).inflate(R.layout.head_popwindow, null);
        photo_camera = (Button) pop_photo.findViewById(R.id.photo_camera);
        photo_xiangce = (Button) pop_photo.findViewById(R.id.photo_xiangce);
        photo_cancel = (Button) pop_photo.findViewById(R.id.photo_cancel);
        // The dialog receives this fragment, and onClick handles the photo_camera, photo_xiangce
        // and photo_cancel ids from the content set on the next line.
        pictureDialog = new PicPictureDialog(getContext(), R.style.BottomDialog, this);
        pictureDialog.setContentView(pop_photo);
        //获得根布局的LayoutParms
        ViewGroup.LayoutParams layoutParams = pop_photo.getLayoutParams();
        //设置为手机屏幕宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Setting the width to the screen width in pixels, together with bottom gravity on the
        // next line, makes the picture dialog a full-width sheet along the bottom edge.
        pop_photo.setLayoutParams(layoutParams);
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置
        rl_setting_mine.setOnClickListener(this);
        //找卡
        rl_please_card.setOnClickListener(this);
        //我的关注
        rl_follow_mine.setOnClickListener(this);
        //直播间背景
        rl_room_bg.setOnClickListener(this);
        //立即登录
        tv_skip_load.setOnClickListener(this);
        //系统消息
        tv_system_message.setOnClickListener(this);
        //我的直播间main
        rl_my_room.setOnClickListener(this);
        //我的收益
        rl_my_profit.setOnClickListener(this);
        //流量充值
        rl_gprs.setOnClickListener(this);
        //我的课程
        rl_my_paycourse.setOnClickListener(this);
        //名称
        tv_name.setOnClickListener(this);
        //头像
        mine_head.setOnClickListener(this);
        //切换用户
        tv_check_user.setOnClickListener(this);
        //退出
        tv_exit_user.setOnClickListener(this);
        //我的钱包
        rl_my_wallet.setOnClickListener(this);
        //修改姓名
        iv_change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //限制点击速度，防止重复点击
                if (TimeUtils.isFastClick()) {
                    return;
                }
                // The dialog and its confirm listener are created once and reused on later taps,
                // so the listener is bound only one time.
                if (editNickDialog == null) {
                    editNickDialog = new EditNickDialog(getActivity());
                    editNickDialog.setListener(new EditNickDialog.IntroConfirmListener() {
                        @Override
                        public void introConfirm(String text) {

                            // The progress dialog opens only for non-empty text; changeName closes
                            // it in both onNext and onError, so every started request ends it.
                            if (!TextUtils.isEmpty(text)) {
                                ProcessingTools.showProssingDialog(getContext(),"加载中");
                                changeName(text);
                            } else {
                                ToastUitl.showShort("修改后的名称不能为空");
                            }
                        }
                    });
                }
                editNickDialog.show();
                // Called after show, so the edit field is filled with the name on screen at the
                // moment of the tap.
                editNickDialog.setContent(tv_name.getText().toString());
            }
        });
        //检查版本
        checkVersion();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // 布局里图片点击事件
    @Override
    public void onClick(View v) {
        // Most branches compare ids and call isLoad first, sending guests to login with the flag
        // true; the last two compare view references and skip the login check.
        int id = v.getId();
        if (id == R.id.tv_check_user) {
            // tv_check_user from the exit popup layout triggers the full logout and a jump to the
            // login screen.
            exitLoginSetting();
        } else if (id == R.id.rl_gprs) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), FlowPayActivity.class));
            }
        } else if (id == R.id.photo_camera) {
            // 点击拍照按钮
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            // TAKE asks ImageGridActivity to open the camera at once; its item result comes back
            // through the same RESULT_CODE_ITEMS branch as album picks.
            intent.putExtra("TAKE", true);  //是否是直接打开相机
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            pictureDialog.dismiss();
        } else if (id == R.id.photo_xiangce) {
            // 点击从相册选择按钮
            gallery();
            pictureDialog.dismiss();
        } else if (id == R.id.photo_cancel) {
            // 点击取消按钮
            pictureDialog.dismiss();
        } else if (id == R.id.mine_head) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                // Single, cropped, 800 by 800 selection is set on every avatar tap because Upload
                // later changes the shared picker to 1080 by 607 focus and 800 by 450 output;
                // without resetting, the next crop would not be square.
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                imagePicker.setSelectLimit(1);
                imagePicker.setOutPutX(800);
                imagePicker.setOutPutY(800);
                imagePicker.setFocusWidth(800);
                imagePicker.setFocusHeight(800);
                pictureDialog.show();

            }
        } else if (id == R.id.rl_room_bg) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {

                // Only users whose stored USER_TYPE is exactly "1" reach the background screen;
                // everyone else gets a toast, and a missing value counts as not "1".
                if ("1".equals(sp.gPrefStringValue("USER_TYPE"))) {
                    startActivity(new Intent(getContext(), LiveRoomBgActivity.class));
                } else {
                    ToastUitl.showShort("请先创建直播间");
                }

            }
        } else if (id == R.id.rl_follow_mine) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), MyAttentionActivity.class));
            }
        } else if (id == R.id.rl_please_card) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                if ("1".equals(sp.gPrefStringValue("USER_TYPE"))) {
                    startActivity(new Intent(getContext(), PleaseCardActivity.class));
                } else {
                    ToastUitl.showShort("请先创建直播间");
                }
                // Recorded for every logged-in tap, whether or not the user passed the USER_TYPE
                // gate.
                count("002", "002001");
            }
        } else if (id == R.id.rl_setting_mine) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                Intent intents = new Intent(getContext(), SettingActivity.class);
                // isMessage is null if the profile has not loaded yet, so SettingActivity may
                // receive a null extra.
                intents.putExtra("MessageShow", isMessage);
                startActivity(intents);
            }
        } else if (id == R.id.rl_my_room) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                // The same USER_TYPE test picks the destination: "1" opens the live room, any
                // other value opens BindPhoneActivity.
                if ("1".equals(sp.gPrefStringValue("USER_TYPE"))) {
                    startActivity(new Intent(getContext(), MyLiveRoomActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BindPhoneActivity.class));
                }
            }
        } else if (id == R.id.rl_my_wallet) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), MyWalletActivity.class));
            }
        } else if (id == R.id.rl_my_paycourse) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), MyPurchaseActivity.class));
            }
        } else if (id == R.id.rl_my_profit) {
            if (!isLoad()) {
                MineNavigate.mine2Login(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), MyProfitActivity.class));
            }
        } else if (v == tv_skip_load) {
            // Always opens login, with no check, because this button is shown only in the guest
            // layout set in onStart.
            MineNavigate.mine2Login(getContext(), true);
        } else if (v == tv_system_message) {
            startActivity(new Intent(getContext(), MessageNewActivity.class));
        }
    }

    /**
     * 退出登录
     */
    private void exitLoginSetting() {
        // 先用当前token发送退出请求，再清除本地登录信息
        outLoginReq();
        // Once TOKEN is removed, isLoad returns false, so every gated click and the next onStart
        // treat the user as a guest.
        sp.removeKey("IS_LOGIN");
        sp.removeKey("TOKEN");
        sp.removeKey("YUNXIN_TOKEN");
        startActivity(new Intent(getContext(), LoginActivity.class));
        // Finishing the host activity keeps back navigation from returning to the logged-in
        // screen.
        getActivity().finish();

    }

    /**
     * 退出登录请求
     */
    private void outLoginReq() {
        // The token is read here, while the request is built, so the removals in exitLoginSetting
        // that follow do not affect it; code and message are read without being used, so the reply
        // never changes the UI, and a parse failure is only logged.
        noOutLoginUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN")).
                execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);

                        try {
                            String result_json = responseBody.string();
                            Log.e("退出登录请求", result_json);
                            JSONObject jsonObject_result = new JSONObject(result_json);
                            jsonObject_result.getString("code");
                            jsonObject_result.getString("message");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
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
     * 个人中心接口
     */
    private void getMineData() {
        // Called from onStart only for logged-in users, so the data refreshes each time the
        // fragment becomes visible.
        noMineDataCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        isDataings = false;
                        try {
                            String string = responseBody.string();
                            Log.e("个人中心接口", string);
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.getString("code");
                            // Only this code fills the header; other codes besides the one handled
                            // below leave the cached values on screen.
                            if (code.equals("000000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // isAppMsg comes as an int and is stored as text, so "0" hides the
                                // message badge and any other number shows it.
                                isMessage = String.valueOf(data.getInt("isAppMsg"));
                                int followCount = data.getInt("followCount");
                                String headPhoto = data.getString("headPhoto");
                                ImageLoaderUtils.display(getActivity(), mine_head, headPhoto);
                                tv_mine_id.setText("ID:" + data.getString("userId"));
                                if ("0".equals(isMessage)) {
                                    tv_message_icon.setVisibility(View.GONE);
                                } else {
                                    tv_message_icon.setVisibility(View.VISIBLE);
                                }
                                tv_mine_follow.setText(followCount + "人关注");
                                tv_name.setText(data.getString("userName"));
                                String wechat = data.getString("wechat");
                                // isLoad is checked again because the token can be removed while
                                // this request is in flight; the row shows only for wechat "1" and
                                // a live token.
                                if ("1".equals(wechat) && isLoad()) {
                                    rl_gprs.setVisibility(View.VISIBLE);
                                } else {
                                    rl_gprs.setVisibility(View.GONE);
                                }

                            } else if (code.equals("000101")) {
                                //token过期
                                MineNavigate.mine2Login(getContext(), false);
                                // Opens login with the flag false and finishes the host activity,
                                // so the stale session cannot be reached through back.
                                getActivity().finish();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isDataings = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 修改姓名
     *
     * @param text
     */
    private void changeName(final String text) {
        Log.e("name", text);
        // Repeats the empty check of the dialog listener, so a direct call with null or empty text
        // only shows a toast and sends nothing.
        if(text !=null && !"".equals(text)){
            noChangeNameUserCase.get().fill(sp.gPrefStringValue("TOKEN"),text).execute(
                    new PerSubscriber<ResponseBody>(this) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            super.onNext(responseBody);
                            isDataings = false;
                            // The progress dialog closes before the code is read, so it goes away
                            // for every reply, parseable or not.
                            ProcessingTools.dismissProcessing();
                            try {
                                String string = responseBody.string();
                                Log.e("修改姓名", string);
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                if (code.equals("000000")) {
                                    // Saving the name lets the next initView show it from
                                    // preferences before any network reply.
                                    sp.setPreferenceStringValue("USER_NAME",text);
                                    tv_name.setVisibility(View.VISIBLE);
                                    tv_name.setText(text);
                                    if (editNickDialog != null) {
                                        editNickDialog.dismiss();
                                    }
                                    imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // The keyboard is hidden only when the activity has a focused
                                    // view, since the window token comes from that view.
                                    if (getActivity().getCurrentFocus() != null) {
                                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                    ToastBox.makeText(getContext(),"修改成功",2000).show();
                                } else if (code.equals("000101")) {
                                    //token过期
                                    MineNavigate.mine2Login(getContext(), false);
                                }else if(code.equals("000005")){
                                    ToastUitl.showShort("昵称重复了，换一个试试看吧");
                                }else{
                                    // Any other code shows the server's message field; if that
                                    // field is missing, the JSONException is only logged.
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isDataings = false;
                            ProcessingTools.dismissProcessing();
                            // Keeps the name view visible after a network failure; the dialog and
                            // the old name stay as they were.
                            tv_name.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    });
        }else{
            ToastUitl.showShort("输入的名称不能为空");
        }

    }

    /**
     * 检测版本是否需要更新
     */
    public void checkVersion() {
        // The installed version name and the token go to the server, which decides whether an
        // update is offered.
        String versionName = StringUtils2.getVersionName(getContext());
        Log.e("版本号", versionName);
        noMineCheckVerUserCaseLazy.get().fill(versionName, sp.gPrefStringValue("TOKEN")).
                execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        isDataings = false;
                        try {
                            String string = responseBody.string();
                            Log.e("版本更新", string);
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.getString("code");
                            // Only the code that carries update data does anything; the other
                            // listed code and any unknown code are ignored.
                            switch (code) {
                                case "000000":
                                    break;

                                case "000095":
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Kept in a field because the dialog's buttons read it later,
                                    // after this callback has returned.
                                    address = data.getString("address");
                                    String content = data.getString("content");
                                    String version = data.getString("version");
                                    String isMustUpdate = data.getString("isMustUpdate");//1:强制更新（这时禁掉返回键，取消键）
                                    //强制更新
                                    if (isMustUpdate.equals("1")) {
                                        showUpdateDialog(true, version, content);

                                    } else {
                                        // A version dismissed with the later button is stored
                                        // under KEEP_VERSION; if the server offers that same
                                        // version string again, no dialog appears, while a
                                        // different string shows it again.
                                        String version1 = sp.gPrefStringValue("KEEP_VERSION");
                                        if (!version1.equals(version)) {
                                            showUpdateDialog(false, version, content);
                                        }
                                    }
                                    break;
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
                        isDataings = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 版本更新
     *
     * @param ifMus
     * @param versionname
     * @param content
     */
    private void showUpdateDialog(Boolean ifMus, final String versionname, String content) {
        // With ifMus true the dialog can only lead to the browser or to exiting the process; with
        // false it can be put off and remembered.
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getContext());
        mAlertDialog.setTitle("发现新版本:" + versionname);
        mAlertDialog.setMessage(content);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // The positive button opens address in a browser chooser; in the forced case its listener
        // is replaced after show.
        mAlertDialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                openBrowser(getContext(), address);
            }
        });
        if (!ifMus) {
            // The later button saves versionname so checkVersion stays quiet for that version
            // until the server offers a different one.
            mAlertDialog.setNegativeButton("以后再说",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    //保存版本号
                    sp.setPreferenceStringValue("KEEP_VERSION", versionname);
                    arg0.dismiss();
                }
            });
        } else {
            // Not cancelable, and with no later button, so back does not close the forced dialog.
            mAlertDialog.setCancelable(false);
            mAlertDialog.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                    // Ends the whole process, the only way out of a forced update besides opening
                    // the link.
                    System.exit(0);
                }
            });
        }
        AlertDialog alertDialog = mAlertDialog.create();
        // Taps outside never close the dialog, in both the optional and the forced case.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        if (ifMus) {
            //强制更新时点击立即更新不关闭对话框
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowser(getContext(), address);
                }
            });
        }

    }

    /**
     * 跳转链接
     *
     * @param address
     */
    public void openBrowser(Context context, String address) {
        // Sends a VIEW intent for the parsed link through a chooser, so the user picks the app
        // that opens it.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        final Uri data = Uri.parse(address);
        intent.setData(data);
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    /**
     * 下载新的安装包
     */
    private void download() {
        // Runs only when external storage is mounted; otherwise it shows a toast and starts no
        // request.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sDir = Constant.cachepath + File.separator
                    + "update.apk";
            // A new xUtils client with a 20000 ms timeout downloads the file at address into the
            // update.apk path under Constant.cachepath.
            HttpUtils httpUtils = new HttpUtils(20000);
            httpUtils.download(address, sDir, new RequestCallBack<File>() {
                @Override
                public void onLoading(long total, long current,
                                      boolean isUploading) {
                    // Each progress callback stores the counts and starts a thread that pushes the
                    // percentage current*100/total to downloadprogress; for example, 512 of 2048
                    // bytes gives 25.
                    currentX = current;
                    totalX = total;
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    while (currentX * 100 / totalX <= 100) {
                                        // Any exception in this thread, such as division by a
                                        // total of 0, ends the thread silently.
                                        downloadprogress.setProgress((int) (currentX * 100 / totalX));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }).start();

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onSuccess(ResponseInfo<File> arg0) {
                    // The dialog is made cancelable again before it is dismissed, then the saved
                    // file is opened with the APK MIME type so the system installer takes it.
                    upVersionDialog.setCancelable(true);
                    upVersionDialog.setCanceledOnTouchOutside(true);
                    upVersionDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(arg0.result), "application/vnd.android.package-archive");
                    startActivityForResult(intent, 0);
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    // On failure the dialog is closed and a toast asks the user to check the
                    // network.
                    ToastUitl.showShort("下载失败!请检查您的网络");
                    upVersionDialog.dismiss();
                }
            });
        } else {
            ToastUitl.showShort("没有找到sdcard!");
        }
    }

    /**
     * Runs every time the fragment becomes visible, so the layout always follows the current TOKEN
     * and USER_TYPE.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Scrolls back to the top each time the fragment becomes visible.
        slv.scrollTo(0, 0);
        if ("1".equals(sp.gPrefStringValue("USER_TYPE"))) {
            tv_mylive_item.setText("我的直播间");
            iv_mylive_item.setImageResource(R.mipmap.my_roomlive_icon);
        } else {
            tv_mylive_item.setText("创建直播间");
            iv_mylive_item.setImageResource(R.mipmap.create_liveroom_icon);
        }
        //每次重新刷新都把流量充值隐藏了
        rl_gprs.setVisibility(View.GONE);
        // For members, getMineData may show the recharge row again after it was hidden above.
        if (isLoad()) {
            rl_isload.setVisibility(View.VISIBLE);
            tv_skip_load.setVisibility(View.GONE);
            getMineData();
        } else {
            // Guests get the login button, the tourist avatar and no badge, and always see the
            // my-live-room label whatever USER_TYPE holds.
            rl_gprs.setVisibility(View.GONE);
            rl_isload.setVisibility(View.GONE);
            tv_skip_load.setVisibility(View.VISIBLE);
            mine_head.setImageResource(R.mipmap.tourist);
            tv_message_icon.setVisibility(View.GONE);
            tv_mylive_item.setText("我的直播间");
            iv_mylive_item.setImageResource(R.mipmap.my_roomlive_icon);
        }


    }

    /**
     * Opens the picker grid at the album with a limit of one; the result comes back through the
     * RESULT_CODE_ITEMS branch of onActivityResult.
     */
    public void gallery() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Builds a name of IMG_ followed by date and time digits from the current clock and ends it
     * with .jpg; the quoted IMG is a literal, and the default locale and time zone apply.
     */
    public static String createFileName() {
        long dateTaken = System.currentTimeMillis();
        Date date = new Date(dateTaken);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matched only on the result code, not the request code, so camera and album picks both
        // end up uploaded here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                //相册回调
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Each returned item is uploaded on its own with its own client; the picker
                    // limit is one, so normally a single upload runs.
                    for (int i = 0; i < images.size(); i++) {

                        HttpUtils http = new HttpUtils(20000);
                        String url = Constant.Url.URL + "/file/avatar.user";
                        //显示头像的私人定制化头像
                        Upload(getContext(),BitmapFactory.decodeFile(images.get(i).path), http, url, "head.jpg" + "", mine_head);

                    }
                }
            }

        }else if(resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW){
            //相册预览回调
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                Log.e("预览", "========");
            }
        }
        // Called after the handling above, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像方法
     *
     * @param bitmap         头像
     * @param father         用于发送上传请求
     * @param url            服务器解析图片流的地址
     * @param imageviewTitle 上传的文件名
     */
    public void Upload(final Context context,Bitmap bitmap, HttpUtils father, String url, final String imageviewTitle, final ImageView iv) {

        // Changes the shared picker singleton to 1080 by 607 focus and 800 by 450 output; these
        // settings last until the next avatar tap sets them back.
        ImagePicker imagePicker = this.imagePicker;
        if (imagePicker != null) {
            imagePicker.setFocusWidth(1080);
            imagePicker.setFocusHeight(607);
            imagePicker.setOutPutX(800);
            imagePicker.setOutPutY(450);

        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Recompressed as JPEG at quality 100 into memory, so the upload size follows the bitmap,
        // not the original file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] photo = baos.toByteArray(); //将头像转化成二进制流
        // The byte length goes in with the stream so the multipart part has a known size.
        int file_length = photo.length; //二进制流的大小
        ByteArrayInputStream inSteam = new ByteArrayInputStream(photo);//把二进制流放到ByteArrayInputStream中
        DataInputStream file = new DataInputStream(inSteam); //提取二进制流中的logo

        RequestParams params = new RequestParams();
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        // The token and the image are sent as body parts of a POST to the avatar URL built by the
        // caller.
        params.addBodyParameter("file", file, file_length, imageviewTitle);
        Log.e("length+length+length", "length:" + file_length);
        father.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only HTTP 200 is handled; other statuses end silently, and transport
                        // errors reach onFailure.
                        if (responseInfo.statusCode == 200) {
                            String responseJString = responseInfo.result;
                            Log.e("Upload" + "+json:", responseJString);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(responseJString);
                                String image_url = jsonObject.getJSONObject("data").getString("photo");
                                // blurPhoto is read before anything is saved, so a reply without
                                // it throws, and the new photo is neither stored nor shown.
                                jsonObject.getJSONObject("data").getString("blurPhoto");
                                // The new URL is saved as HEAD_PHOTO and shown in the passed view;
                                // the next getMineData also loads headPhoto from the server.
                                sp.setPreferenceStringValue("HEAD_PHOTO", image_url);
                                ImageLoaderUtils.display(getContext(),iv,image_url);
                                ToastBox.makeText(getContext(), "提交成功", 2000).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                        ToastUitl.showShort("更改图片失败，请重新尝试");

                    }
                });

    }

    /**
     * Sends one counting event with the token and three null extras; any exception while building
     * or sending it is swallowed, so counting never breaks a click.
     */
    public void count(String eventType, String eventCode) {
        try {
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), eventType, eventCode, null, null, null).execute(new PerSubscriber(this));
        } catch (Exception e) {

        }
    }

    /**
     * Sole login test in this fragment: a non-empty TOKEN means logged in, and null or empty means
     * guest.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(sp.gPrefStringValue("TOKEN"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the rename use case is unsubscribed; if it was never used, get() builds it here
        // first.
        noChangeNameUserCase.get().unSubscribe();

    }
}
