package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningCustomBen;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import rx.Subscriber;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {

    private String seriesId;
    private String chatRoomId;
    private String courseId;

    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
    private EditPleaseCodeDialog pleaseDialog;
    private PreferencesUtil ps;
    private ProgressDialog pd;
    private boolean hasEnterSuccess = false;

    private List<String> allUser = new ArrayList<>();

    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    private OnlineStudentDialog onlineDialog;
    private int onlinePage = -1;
    private List<String> notifys = new ArrayList<>();
    /*获取验证码*/

    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;

    /**
     * The countdown on the bind dialog starts only when the server answers 000000. Otherwise its
     * message is toasted.
     */
    private void getMessageCode(final String mobile) {
        bindSendCodeUserCaseLazy.get().fill(mobile).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        binDialog.startSecond();
                        ToastUitl.showShort("发送成功");
                    } else {

                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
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

    /*绑定手机号*/
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    private BindPhoneDialog binDialog;

    /**
     * The password stored in preferences is sent as its MD5 hash along with the token, mobile and
     * code.
     */
    private void bindPhoneNum(final String mobile, String verifyCode) {
        String str = "PASS_WORD";
        final String pass = StringUtils2.getMD5Str(ps.gPrefStringValue(str));
        String token = ps.gPrefStringValue("TOKEN");
        this.bindingMobileUserCaseLazy.get().fill(token, mobile, verifyCode, pass).execute(new PerSubscriber<ResponseBody>(this) {
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    // On success, the new mobile is saved to preferences and the dialog is closed.
                    // The early return skips the error toast.
                    if ("000000".equals(string2)) {
                        CoursePlayVerticalActivity.this.ps.setPreferenceStringValue("MOBILE", mobile);
                        CoursePlayVerticalActivity.this.binDialog.dismiss();
                        return;
                    }
                    ToastUitl.showShort(string3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Throwable th) {
                super.onError(th);
            }

            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /*钱包充值数据*/
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;
    private WalletRechargeBean bean;
    private int chargeSelect;

    /**
     * The response is parsed into bean. The first entry, if any, is marked selected and
     * chargeSelect points to it. With an empty list, chargeSelect keeps its previous value.
     */
    private void getRechareData() {
        String token = ps.gPrefStringValue("TOKEN");
        walletDetileUserCase.get().fill(token, "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    Log.e("钱包交易明细", string);
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    if (string2.equals("000000")) {
                        bean = (WalletRechargeBean) JsonUtilChain.json2Bean(string, WalletRechargeBean.class);
                        if (bean.data.size() > 0) {
                            bean.data.get(0).isSelect = true;
                            chargeSelect = 0;
                        }

                    } else {
                        ToastUitl.showShort(string3);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (JSONException e3) {
                    e3.printStackTrace();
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
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    // 微信支付相关
    private IWXAPI api;
    private String appId;
    private boolean isWxCharge = false;

    /**
     * The progress dialog is shown only if it exists and is not already visible. Every terminal
     * callback hides it again.
     */
    private void loadPayData(String str) {
        ProgressDialog progressDialog = this.pd;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.pd.show();
        }
        String token = ps.gPrefStringValue("TOKEN");


        this.wXPayUserCase.get().fill(token, "13", StringUtils2.getDeviceInfo(this), str).execute(new PerSubscriber<ResponseBody>(this) {
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                String str = "000000";
                try {
                    String string = responseBody.string();
                    Log.e("微信支付得到的参数", string);
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    if (str.equals(string2)) {
                        org.json.JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                        PayReq payReq = new PayReq();
                        payReq.appId = jSONObject2.getString("appid");
                        payReq.partnerId = jSONObject2.getString("partnerid");
                        payReq.prepayId = jSONObject2.getString("prepayid");
                        payReq.nonceStr = jSONObject2.getString("noncestr");
                        payReq.timeStamp = jSONObject2.getString("timestamp");
                        payReq.packageValue = jSONObject2.getString("package");
                        payReq.sign = jSONObject2.getString("sign");
                        payReq.extData = "app data";
                        // If the WeChat client is missing, the request is dropped after a toast,
                        // and isWxCharge stays false.
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        }
                        // isWxCharge is set before sendReq, so it is already true whenever a
                        // payment request has been handed to the client.
                        isWxCharge = true;
                        api.sendReq(payReq);
                    } else if ("000101".equals(string2)) {
                        startActivity(new Intent("android.intent.action.ll_login"));
                        finish();
                    } else {
                        ToastUitl.showShort(string3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            public void onError(Throwable th) {
                super.onError(th);
                ProgressDialog progressDialog = pd;
                if (progressDialog != null && progressDialog.isShowing()) {
                    pd.dismiss();
                }
            }

            public void onCompleted() {
                super.onCompleted();
                ProgressDialog progressDialog = pd;
                if (progressDialog != null && progressDialog.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    private void codeBuyCourse(String pleaseCode) {

        // The series id is used when it is non-empty. Otherwise the purchase is made against the
        // single course id.
        BuyCoursePleaseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId)? courseId : seriesId, "1", StringUtils2.getDeviceInfo(this), null, null, pleaseCode).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    Log.e("邀请码购买", string);
                    // Both 000000 and 100008 count as a successful exchange. Each closes the
                    // dialog and runs buySuccess. Any other code puts the server message on the
                    // dialog instead.
                    if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                        pleaseDialog.dismiss();
                        ToastUitl.showShort("兑换成功");
                        buySuccess();
                    } else {
                        pleaseDialog.setError(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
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

    private void getAllUsers() {
        // This is the first-page request, so it sends a null cursor. It also rebuilds the cursor
        // list, which is why onlinePage is reset to 0 only after allUser has been refilled.
        getAllUsersUserCaseLazy.get().fill(
                ps.gPrefStringValue("TOKEN"),
                courseId,
                null,
                "20"
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    Log.e("getAllUsers", string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    AllUserBean allUserBean = (AllUserBean) JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    onlineDialog.setData(allUserBean.getUsers());
                    // The cursor list is replaced, not appended to, so a repeated first load does
                    // not duplicate cursors.
                    allUser.clear();
                    allUser.addAll(allUserBean.getAllUser());
                    onlinePage = 0;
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

    private boolean canLoadMore = true;

    private void loadMoreOnlineStudent() {
        // The online list is paged by cursor. allUser holds one cursor per page, and onlinePage is
        // the index of the next cursor to send. Nothing loads until getAllUsers has filled the
        // list, which sets onlinePage from -1 to 0. Paging stops once onlinePage reaches the list
        // size. For example, with 3 cursors, pages 0, 1 and 2 are fetched, then onlinePage is 3
        // and further calls return at once.
        if (allUser.size() <= onlinePage) return;
        if (onlinePage == -1) return;
        // canLoadMore stays false while this request is in flight. Every terminal callback (next,
        // error, completed) sets it back to true.
        canLoadMore = false;
        getAllUsersUserCaseLazy.get().fill(
                ps.gPrefStringValue("TOKEN"),
                courseId,
                allUser.get(onlinePage),
                "20"
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                canLoadMore = true;
                try {
                    String string = body.string();
                    Log.e("getAllUsers", onlinePage + "     " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    AllUserBean allUserBean = (AllUserBean) JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(allUserBean.getUsers());
                    // The index moves forward only after the page has been parsed and appended. If
                    // the read fails, the next call asks for the same cursor again.
                    onlinePage++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canLoadMore = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                canLoadMore = true;
            }
        });
    }


    /*管理员操作*/
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;

    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;

    /**
     * true calls the set use case and false calls the delete one. Both read the course id from the
     * launch intent, not from the courseId field. Neither path reports failures to the user.
     */
    public void gagOperation(boolean opearaction, String id) {
        if (opearaction) {
            setGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                    getIntent().getStringExtra("courseId"), id, ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null) {
                @Override
                public void onNext(ResponseBody body) {
                    super.onNext(body);
                    try {
                        Log.e("gagOperation", body.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            delGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                    getIntent().getStringExtra("courseId"), id, ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        }
    }

    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    /**
     * A plain Subscriber is used here, so no progress handling runs and errors are dropped. The
     * result is only logged.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId)
                .execute(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            Log.e("clearScreenResult", body.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    /**
     * hasEnterSuccess is reset before the request. It becomes true only in onSuccess, after this
     * user's member record has been cached.
     */
    private void enterRoom() {
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // onLoginDone runs on success, on failure and on exception, so whatever it ends is
                // closed on every outcome. Only an exception also finishes the activity.
                onLoginDone();
                roomInfo = result.getRoomInfo();
                // 设置自己的角色身份
                ChatRoomMember member = result.getMember();
                // The room id is stamped on the member before it is saved to the cache.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;

                // 请求同步数据
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }
                });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100,new SimpleCallback () {

                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }

                });
            }

            @Override
            public void onFailed(int code) {
                Log.e("enterRoomsss", code + "");
                onLoginDone();
                // Of all failure codes, only 13003 shows a message to the user (the blacklist
                // notice). Other codes are only logged.
                if (code == 13003) {
                    Toast.makeText(CoursePlayVerticalActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                finish();
            }
        });
    }

    private RelativeLayout rl_remind;
    private TextView tv_remind;

    /**
     * The same flag either registers or unregisters the online-status and kick-out observers. It
     * must be called with false using the same observer fields to detach them.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }


    /**
     * This takes the same register/unregister flag for incoming chat room messages.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);

    }

    private ChatRoomInfo roomInfo;
    private List<ChatRoomMessage> chatRoomMessages;
    private VerticalMessageAdapter messageAdapter;

    /**
     * 清屏处理
     */
    private void clearMessage() {
        // Clearing the screen empties the local message list and then adds the rules notice back
        // as its only entry. The adapter is refreshed after the insert.
        chatRoomMessages.clear();
        WarningAttachment warningAttachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("酸枣提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(warningCustomBen);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(chatRoomMessage);
        messageAdapter.notifyDataSetChanged();
        ToastUitl.showShort("管理员已对不良信息进行处理");
    }

    // 依次显示排队中的提醒，每条停留 2 秒
    private void startNotifyAnimation() {
        if (notifys.size() > 0) {
            tv_remind.setText(notifys.get(0));
            notifys.remove(0);
            rl_remind.setVisibility(View.VISIBLE);
            rl_remind.startAnimation(show_left);
            show_left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If more entries remain when the slide-in ends, the current one is hidden
                    // after 2 seconds and the next call shows the following entry. For example, 3
                    // queued entries appear about 2 seconds apart.
                    if (notifys.size() > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_remind.setVisibility(View.GONE);
                                startNotifyAnimation();
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // This check runs right after the head was removed. When the entry just shown was the
            // last one, it is hidden after 2 seconds, and the animation-end path above schedules
            // nothing.
            if (notifys.size() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_remind.clearAnimation();
                        rl_remind.setVisibility(View.GONE);
                    }
                }, 2000);
            }

        }
    }

    private TranslateAnimation show_left;

    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        int action = operateAction.action;


    }
}
