/*
 * Runs a voice-lecture screen that pairs a swipeable slide pager with a chat room session. On
 * creation it injects server use cases, reads room, course and permission lists from the launching
 * intent, loads slide addresses and the share title from the server, and enters the chat room; the
 * message fragment is attached only after entry succeeds. Selecting a slide is debounced for two
 * seconds, then the index is saved to the server and broadcast to the room. Bus subscribers open a
 * moderation dialog whose choices add or remove managers and mute or unmute members, and the
 * in-memory managers list changes only after the server confirms.
 */
package com.alibaba.livecloud.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.GagAddBean;
import com.obbero.core.bean.GagRemoveBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.dialog.CloseYuyinDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.AddManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageCustomBen;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class YuyinActivity extends AppCompatActivity {
    private LinearLayout mActivity_yuyin;
    private ViewPager mVp_images;
    private ImageView mIv_back;
    private ImageView mIv_setting;
    private FrameLayout mFl_content;
    private TextView mTv_read_process;
    /**
     * Cover image URL from the intent; shown alone, with progress "1/1", when the courseware
     * request returns code "000112" instead of slides.
     */
    private String cover;
    private ImageView iv_cover;

    /**
     * One dialog instance is reused for every moderation action; its listener is set once in init.
     */
    Admin_H_Dialog adminDialog;
    /**
     * Each use case is built on its first get(). All of them are filled by the Dagger inject call
     * in onCreate, which must run before init and getSite use them.
     */
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;
    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;

    YuyinImageViewPagerAdapter adapter;
    private TextView tv_title;

    /**
     * Slide image addresses. The same instance is handed to the pager adapter, so the courseware
     * callback fills it in place and then notifies the adapter.
     */
    ArrayList<String> list;

    /**
     * Chat room id from the "roomid" extra; online-status events for any other room are ignored by
     * comparing against it.
     */
    String roomId;
    PreferencesUtil ps;
    ChatRoomMessageFragment messageFragment;

    BusProvider provider;

    String TAG = "YuyinActivity";

    Handler handler = new Handler();
    private RankDialog rankDialog;
    /**
     * Account ids of room managers, seeded from the comma-separated "managerId" extra and changed
     * only after the server confirms addManager or delManager.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Set only once entry to the room has succeeded; the online-status observer reports the enter
     * error code only when this is true.
     */
    private boolean hasEnterSuccess = false;
    private String gagUserId;
    /**
     * Muted account ids, seeded from "gagUserId" and changed only by GagAddBean and GagRemoveBean
     * events; showDialog uses it to pick the dialog mode.
     */
    private List<String> gags = new ArrayList<>();

    private String managerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provider = new BusProvider();
        // Registers the @Subscribe methods below for bus events; onDestroy unregisters them.
        provider.register(this);
        ps = new PreferencesUtil(this);
        // Injection must come before init and getSite, which call get() on the Lazy use cases.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule()).storeModule(new StoreModule()).build().inject(this);
        StackInto stack = this.getClass().getAnnotation(StackInto.class);
        // The activity is pushed on the shared stack unless its class carries StackInto with value
        // false; onDestroy pops it again.
        if (stack == null || stack.value())
            ActivityStack.getInstanse().pushActivity(this);
        ps.setPreferenceStringValue("APPID", getIntent().getStringExtra("appId"));
        this.cover = getIntent().getStringExtra("cover");
        this.managerId = getIntent().getStringExtra("managerId");
        this.gagUserId = getIntent().getStringExtra("gagUserId");


        // Splitting "a,b" gives [a, b]. The emptiness check keeps an absent or empty extra from
        // adding a single empty string to the list.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }

        // The layout must be set before init looks up views and before getSite's callback writes
        // the title.
        setContentView(com.alibaba.livecloud.R.layout.activity_yuyin);
        init();

        getSite();
    }

    /**
     * Fetches the course share details using the stored TOKEN and the courseId extra. On code
     * "000000" it caches a non-empty shareAddress under "site" plus courseId, so course "12" is
     * stored as "site12", and shows shareTitle as the page title. On code "000101" it fires the
     * implicit action "android.intent.action.ll_login" and closes this screen. Network errors are
     * only logged.
     */
    public void getSite() {
        String courseId = getIntent().getStringExtra("courseId");
        ps.gPrefStringValue("site" + courseId);
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                Log.d("aa", "bb");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("aa", "e");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = JSONObject.parseObject(responseBody.string());
                    if ("000000".equals(object.getString("code"))) {
                        String data = object.getJSONObject("data").getString("shareAddress");
                        // An empty or missing address leaves any earlier cached value in place.
                        if (data != null && !"".equals(data))
                            ps.setPreferenceStringValue("site"+courseId, data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        //标题
                        tv_title.setText(jsonObject.getString("shareTitle"));
                    } else if ("000101".equals(object.getString("code"))) {
                        Intent intent =new Intent("android.intent.action.ll_login");
                        startActivity(intent);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wires views, the moderation dialog and the slide pager, starts the courseware request,
     * registers chat room observers and enters the room. roomId is read first because the
     * observers and enterRoom depend on it.
     */
    public void init() {
        roomId = getIntent().getStringExtra("roomid");
        //找控件
        mActivity_yuyin = (LinearLayout) findViewById(com.alibaba.livecloud.R.id.activity_yuyin);
        mVp_images = (ViewPager) findViewById(com.alibaba.livecloud.R.id.vp_images);
        mIv_back = (ImageView) findViewById(com.alibaba.livecloud.R.id.iv_back);
        mIv_setting = (ImageView) findViewById(com.alibaba.livecloud.R.id.iv_setting);
        mFl_content = (FrameLayout) findViewById(com.alibaba.livecloud.R.id.fl_content);
        mTv_read_process = (TextView) findViewById(com.alibaba.livecloud.R.id.tv_read_process);
        tv_title = (TextView) findViewById(com.alibaba.livecloud.R.id.tv_title);
        iv_cover = (ImageView) findViewById(com.alibaba.livecloud.R.id.iv_cover);
        //实例化类
        adminDialog = new Admin_H_Dialog(this);
        // isAdmin true revokes the sender's manager rights and false grants them; for gag, code 2
        // unmutes the sender and any other code mutes them. The dialog closes after either call.
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage message, MatterBarrage barrage, boolean isAdmin) {
                if (isAdmin) {
                    delManager(message);
                } else {
                    addManager(message);
                }
                adminDialog.dismiss();
            }

            @Override
            public void gag(ChatRoomMessage message, MatterBarrage barrage, int code) {
                jinyan(message.getFromAccount(), code == 2 ? false : true);
                adminDialog.dismiss();
            }
        });
        list = new ArrayList<>();
        rankDialog = new RankDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        //网络请求获取数据
        courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject object = JSON.parseObject(json);
                    Log.e("iv_cover", cover);
                    if ("000112".equals(object.getString("code"))) {
                        iv_cover.setVisibility(View.VISIBLE);
                        Glide.with(YuyinActivity.this).load(cover).into(iv_cover);
                        mTv_read_process.setText("1/1");
                    } else {
                        iv_cover.setVisibility(View.GONE);
                        KejianJsonBean jsonBean = JsonUtilChain.json2Bean(json, KejianJsonBean.class);
                        if (jsonBean.data != null) {
                            iv_cover.setVisibility(View.GONE);
                            for (int i = 0; i < jsonBean.data.size(); i++) {
                                list.add(jsonBean.data.get(i).address);
                            }
                            Log.e("listsize", list.size() + "");
                            // The adapter shares list, so notifying it is enough to show the new
                            // pages.
                            adapter.notifyDataSetChanged();
                            mTv_read_process.setText("1/" + list.size());
                        /*
                        刚进来翻页
                         */
                            if (jsonBean.data.size() > 0) {
                                if (Integer.valueOf(jsonBean.getExt()) < jsonBean.data.size()) {
                                    mVp_images.setCurrentItem(Integer.valueOf(jsonBean.getExt()));
                                    mTv_read_process.setText(Integer.valueOf(jsonBean.getExt()) + 1 + "/" + list.size());
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Built after the request is issued; it wraps the same list instance that the callback
        // fills.
        adapter = new YuyinImageViewPagerAdapter(list, this);
        mVp_images.setAdapter(adapter);


        //做监听
        mVp_images.addOnPageChangeListener(vop);
        // If no slides have arrived yet, the label reads "1/0".
        if (list != null)
            mTv_read_process.setText("1/" + list.size());
        findViewById(com.alibaba.livecloud.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        mIv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen through an implicit action, passing the room, course
                // and app ids and type 1.
                Intent intent = new Intent("ll.live.setting");
                intent.putExtra("roomid", getIntent().getStringExtra("roomid"));
                intent.putExtra("type", 1);
                intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
                intent.putExtra("appId", getIntent().getStringExtra("appId"));
                startActivity(intent);
            }

        });
        // Observers are registered before entering, so status changes during entry are seen;
        // onDestroy passes false to remove them.
        registerObservers(true);
        enterRoom();

    }

    /**
     * Back is intercepted by a confirmation dialog. Only its close callback performs the real back
     * navigation and then leaves the chat room, which also finishes the activity.
     */
    @Override
    public void onBackPressed() {
        new CloseYuyinDialog(this, "直播正在继续,确定返回吗？", new CloseYuyinDialog.CloseYuyinListener() {

            @Override
            public void close() {
                YuyinActivity.super.onBackPressed();

                logoutChatRoom();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the registrations made in init and onCreate: SDK observers, the page listener,
        // the bus and the activity stack entry.
        registerObservers(false);
        mVp_images.removeOnPageChangeListener(vop);
        super.onDestroy();
        provider.unregister(this);
        ActivityStack.getInstanse().popActivity(this, false);
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * Keeps the progress label as one-based position over slide count, so position 0 of 4 shows
     * "1/4". Each selection cancels any pending handler1 message and schedules a new one in 2000
     * ms. Swiping through pages 1, 2 and 3 within two seconds therefore sends only page 3.
     */
    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (list != null)
                mTv_read_process.setText(position + 1 + "/" + list.size());
            Message message = new Message();
            message.what = position;
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessageDelayed(message.what, 2000);
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    /**
     * Adds or removes both chat room observers with one flag, so the calls stay paired.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Events for other rooms return at once. Connecting and logging-in states update the loading
     * dialog text. UNLOGIN shows and logs the enter error code, but only after an earlier
     * successful entry. Every event for this room, whatever its status, is then logged and
     * followed by the net_broken toast.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {

        public void onEvent(ChatRoomStatusChangeData data) {
            if (!data.roomId.equals(roomId)) {
                return;
            } else if (data.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (data.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (data.status != StatusCode.LOGINED) {
                if (data.status == StatusCode.UNLOGIN) {
                    if (hasEnterSuccess) {
                        int code = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                        Toast.makeText(YuyinActivity.this, "getEnterErrorCode=" + code, 1).show();
                        LogUtil.d(TAG, "chat room enter error code:" + code);
                    }
                } else if (data.status == StatusCode.NET_BROKEN) {

                }
            }
            LogUtil.i(TAG, "chat room online status changed to " + data.status.name());
            Toast.makeText(YuyinActivity.this, R.string.net_broken, 0).show();
        }
    };

    /**
     * Exits the room on the SDK side before clearing the local member cache and finishing.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
    }

    /**
     * Drops cached members for this room, then closes the activity; kick-out and logout both end
     * here.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        finish();
    }

    /**
     * Any kick-out closes the screen; only a conflicting login also shows an explanatory toast.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        public void onEvent(ChatRoomKickOutEvent event) {
            if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                Toast.makeText(getApplicationContext(), "网络不好，退出聊天室，请重新进入", 0).show();
            }
            clearChatRoom();
        }
    };

    /**
     * Shared by all three entry outcomes: forgets the pending request and hides the progress
     * dialog.
     */
    private void onLoginDone() {
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    private ChatRoomInfo roomInfo;

    public ChatRoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    /**
     * Pending entry request; cleared by onLoginDone once it completes.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    /**
     * Starts entering the room named by roomId and handles the result. On success it records the
     * room info, stores this user's member record, prefetches up to 100 normal and 100 guest
     * members from offset 0, and only then creates the message fragment. Until then
     * messageFragment stays null. Failure or exception shows a toast and finishes.
     */
    private void enterRoom() {
        this.hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(this.roomId);
        this.enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        this.enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {

            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member is tagged with the room's id before it is saved as this user's own
                // member.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;
                ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {

                    }
                });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                        LogUtil.e("yyyyyyyyy", success + "  fetchRoomMembers ");
                    }
                });
                messageFragment = new ChatRoomMessageFragment();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 300);

                // Replaces whatever is in fl_content. This fragment is the one that handler1,
                // addManager and delManager send through.
                getSupportFragmentManager().beginTransaction().replace(com.alibaba.livecloud.R.id.fl_content, messageFragment).commit();
            }

            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                // Codes 13003 and 404 get their own messages; any other code is shown as a number.
                if (code == 13003) {
                    Toast.makeText(YuyinActivity.this, "你已被拉入黑名单，不能再进入", 0).show();
                } else if (code == 404) {
                    Toast.makeText(YuyinActivity.this, "聊天室不存在", 0).show();
                } else {
                    Toast.makeText(YuyinActivity.this, "enter chat room failed, code=" + code, 0).show();
                }
                finish();
            }

            public void onException(Throwable exception) {
                onLoginDone();
                Toast.makeText(YuyinActivity.this, "enter chat room exception, e=" + exception.getMessage(), 0).show();
                finish();
            }
        });
    }

    /**
     * Results are forwarded to the fragment, which does not exist yet if room entry has not
     * succeeded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Runs two seconds after the last page selection. msg.what holds the zero-based page index:
     * for the fourth slide it is 3, which is saved through setCourseIndex and sent to the room as
     * a PageAttachment with value "3". The save happens even while messageFragment is null; in
     * that case only the room broadcast is skipped.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int position = msg.what;
            //发消息
            PageAttachment biAttachment = new PageAttachment();
            PageCustomBen biPageBean = new PageCustomBen();
            biPageBean.setValue("" + position);
            biAttachment.setData(biPageBean);
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, biAttachment);
            setCourseIndex("" + position);
            if (messageFragment != null) {
                messageFragment.sendMessage(message, false);
            }
        }
    };

    /**
     * Asks the server to make the message's sender a manager of this course. Only on code "000000"
     * is the account added to managers and an AddManagerAttachment, carrying the account and the
     * sender's nickname, sent to the room. Other codes toast the server's message. Network errors
     * are ignored, so the local list stays as it was.
     */
    public void addManager(final ChatRoomMessage userMessage) {
        createManagerRealUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), userMessage.getFromAccount()).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("createManager", json);
                    JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {
                        // The list is not checked first, so granting the same account twice adds
                        // it twice.
                        managers.add(userMessage.getFromAccount());
                        AddManagerAttachment biAttachment = new AddManagerAttachment();
                        AddManagerCustomBen biPageBean = new AddManagerCustomBen();
                        biPageBean.setValue(userMessage.getFromAccount());
                        biPageBean.setName(userMessage.getChatRoomMessageExtension().getSenderNick());
                        biAttachment.setData(biPageBean);
                        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, biAttachment);
                        if (messageFragment != null) {
                            messageFragment.sendMessage(message, true);
                        }
                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counterpart of addManager for revoking. On code "000000" the first matching account is
     * removed from managers and a DelManagerAttachment is broadcast; other codes toast the
     * server's message.
     */
    public void delManager(final ChatRoomMessage userMessage) {
        delManagerRealByIdUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), userMessage.getFromAccount()).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("deletManager", json);
                    JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {
                        managers.remove(userMessage.getFromAccount());
                        DelManagerAttachment biAttachment = new DelManagerAttachment();
                        DelManagerCustomBen biPageBean = new DelManagerCustomBen();
                        biPageBean.setValue(userMessage.getFromAccount());
                        biPageBean.setName(userMessage.getChatRoomMessageExtension().getSenderNick());
                        biAttachment.setData(biPageBean);
                        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, biAttachment);
                        if (messageFragment != null) {
                            messageFragment.sendMessage(message, true);
                        }
                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends the course on the server. On code "000000" it posts the string "end" on the default
     * EventBus and then finishes. Network errors or an unreadable body show a failure toast, while
     * other codes do nothing.
     */
    public void endLiveData() {
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(YuyinActivity.this, "结束课程失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject object = JSON.parseObject(json);
                    //结束直播界面
                    if ("000000".equals(object.getString("code"))) {
                        EventBus.getDefault().post("end");
                        finish();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(YuyinActivity.this, "结束课程失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Opens the moderation dialog for the sender of a chat room message received from the bus.
     * Managers are checked first, so an account in both lists opens with (true, 1). A muted
     * non-manager opens with (false, 2), and anyone else with (false, 0).
     */
    @Subscribe
    public void showDialog(com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message) {
        adminDialog.show();
        for (int i = 0; i < managers.size(); i++) {
            if (message.getFromAccount().equals(managers.get(i))) {
                adminDialog.setMessage(message, null, true, 1);
                return;
            }
        }
        for (int i = 0; i < gags.size(); i++) {
            if (message.getFromAccount().equals(gags.get(i))) {
                Log.e("messageGags", message.getFromAccount() + "    " + gags.get(i));
                adminDialog.setMessage(message, null, false, 2);
                return;
            }
        }
        adminDialog.setMessage(message, null, false, 0);
    }

    /**
     * Called when a member is muted elsewhere; ids are appended without a duplicate check.
     */
    @Subscribe
    public void gagsChanged(GagAddBean bean) {
        Log.e("addgags",bean.getId());
        gags.add(bean.getId());
    }

    /**
     * List.remove(Object) drops only the first matching id; an unknown id changes nothing.
     */
    @Subscribe
    public void removeGag(GagRemoveBean bean) {
        gags.remove(bean.getId());
    }

    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        if (operateAction.action == 3) {

        } else {

        }
    }


    /**
     * Mutes the account in this room when isGag is true and unmutes it otherwise, through the SDK.
     * On success the returned member is saved to the member cache, and gagOperation records the
     * change on the server. Failure shows a toast unless the code is 417, and exceptions are
     * ignored. The gags list itself is left to the bus events.
     */
    public void jinyan(final String account, final boolean isGag) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isGag, new MemberOption(roomId, "" + account)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ChatRoomMemberCache.getInstance().saveMyMember(param);
                gagOperation(isGag, account);
            }

            @Override
            public void onFailed(int code) {
                if (417 != code) {
                    ToastUitl.showShort("禁言失败");
                }

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Sends the mute or unmute to the server with TOKEN, courseId, the target userId and the
     * stored USER_ID of the acting user. Only the mute path logs the response body.
     */
    public void gagOperation(boolean isGag,String userId){
        if(isGag){
            setGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),getIntent().getStringExtra("courseId"),userId,ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null){
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        Log.e("gagOperation",responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            delGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),getIntent().getStringExtra("courseId"),userId,ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null));
        }
    }

    /**
     * Saves the current slide index for the course on the server, as the zero-based page number in
     * string form. The response is only logged, and errors are ignored.
     */
    public void setCourseIndex(String index){
        setCourseIndexUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),getIntent().getStringExtra("courseId"),index).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
              try {
                  Log.e("setCourseIndex",responseBody.string());
              }catch (IOException e){
                  e.printStackTrace();
              }
            }
        });
    }

}
