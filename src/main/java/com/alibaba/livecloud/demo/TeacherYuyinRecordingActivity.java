/*
 * Runs the playback screen for a recorded voice lesson that is played back as if it were live. It
 * also shows the courseware images and joins the lesson's chat room. onCreate wires the views,
 * then starts several loads that finish on their own: the course fragment, the audio track, the
 * slide list and the share text. It also enters the chat room and registers its observers. Audio
 * is kept in step with the wall clock, so playback always seeks to the time elapsed since the
 * scheduled start. Slide changes are sent to the chat room after a short delay. Incoming page
 * messages move the pager. The current page is saved when the activity is destroyed and restored
 * on the next visit.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.bean.VoiceMemory;
import com.alibaba.livecloud.custom.XiamiPlayLayout;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.alibaba.livecloud.yunxin.YuyinCoursewarePagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.GlideBlurformation;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.NoScrollViewPager;
import com.obbero.core.widget.ProcessingTools;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageCustomBen;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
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
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TeacherYuyinRecordingActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private PreferencesUtil preferences;
    private LinearLayout ji_courselistssss;
    private FrameLayout ji_FmLayout;
    private TextView ji_not_started;
    private ImageView ji_Img_stdentyuyin;
    private ImageView ji_title_return;
    private ImageView ji_title_send;
    private TextView ji_tv_title;
    private ImageView ji_back;
    private ImageView ji_share_black;
    private TextView ji_userName;
    private ImageView iv_gif_liveing;
    private ImageView second_bg;
    private ImageView ji_title_Img;
    private ImageView ji_stop;
    private TextView ji_title_NameTv;
    private ImageView ji_title_play_state;
    private NoScrollViewPager mVp_images;
    /**
     * Slide image addresses. The same list instance is given to the adapter, so it is changed in
     * place and then notifyDataSetChanged is called rather than being replaced.
     */
    ArrayList<String> list;//课件list地址
    private YuyinCoursewarePagerAdapter adapter;
    private TextView mTv_read_process;
    private LinearLayout ll_progress;
    private boolean isEnd;
    private String courseId;
    private String coverssAddress;
    private String cover;
    private XiamiPlayLayout scrollLayout;
    private RelativeLayout rl_gif_parent;
    private RelativeLayout rl_times;
    private String appId;
    private String attach;
    private String videoPath;
    private SeekBar seekBar;
    private TextView position, fullscreen_duration;
    private MediaPlayer mediaPlayer;
    /**
     * Scheduled start as a millisecond timestamp, compared directly with
     * System.currentTimeMillis(). The difference is the playback offset, for example 90,000 ms
     * after the start means seekTo(90000).
     */
    private long startTime;
    /**
     * Starts true and is set again once the audio is prepared. It becomes false when the scheduled
     * start is still in the future, and the countdown timer sets it back to true.
     */
    private boolean canPlay = true;
    private boolean inSeek = false;
    /**
     * Records a pause the user chose, so onResume does not restart audio that the user stopped on
     * purpose.
     */
    private boolean isPause = false;
    private DbUtils dbUtils = null;
    /**
     * Saved page for this user and course, read in onCreate and applied once the slide list
     * arrives. It stays null on the first visit or when the lookup fails.
     */
    private VoiceMemory voiceMemory;
    private Animation animation;
    List<Fragment> fragments = new ArrayList<>();
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private String chatRoomId;
    private ChatRoomInfo roomInfo;
    /**
     * ************************  监听器 *********************************
     */

    // 在线状态
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            // The observer is registered for every chat room, so events for other rooms are
            // ignored.
            if (!statusChangeData.roomId.equals(chatRoomId)) {
                return;
            }

            // Only the connecting and logging-in states change the loading dialog text. The other
            // listed states take no action.
            if (statusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (statusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (statusChangeData.status == StatusCode.LOGINED || statusChangeData.status == StatusCode.UNLOGIN) {
            } else if (statusChangeData.status == StatusCode.NET_BROKEN) {
            } else if ("KICKOUT".equals(statusChangeData.status.name())) {
            }
        }
    };

    // 被踢出
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // A conflicting login and any other kick-out reason show different toasts. Both end
            // the screen the same way.
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            } else {
                ToastUitl.showShort("直播已结束");
            }
            clearChatRoom();
        }
    };

    /**
     * Drops this room's cached members before finishing, so a later entry does not see a stale
     * member list.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    private int ACTIVITY_FORRESULT = 1;

    private ShareDialog shareDialog;
    /**
     * Receives delayed messages from onPageSelected with the page index in `what`. It wraps that
     * index as a string in a page attachment and sends it to the chat room.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, selecting the fourth slide posts what=3, so the value "3" is sent.
            int index = msg.what;
            PageAttachment imgAttachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue(index + "");
            imgAttachment.setData(pageCustomBen);
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, imgAttachment);
            sendMessages(message);
        }
    };
    /**
     * 直播课件指导，消息监听
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages.size() > 0) {
                Log.e("messagesSize", messages.size() + " " + messages.get(0).getContent());
            }
            for (int i = 0; i < messages.size(); i++) {
                // Only custom messages are checked. Those whose attachment type is 12 are cast to
                // PageAttachment and read as a page index.
                if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    Log.e("customType", ((CustomAttachment) messages.get(i).getAttachment()).type + "");
                    //课件滑动
                    if (((CustomAttachment) messages.get(i).getAttachment()).type == 12) {
                        PageAttachment pageAttachment = (PageAttachment) messages.get(i).getAttachment();
                        String strData = pageAttachment.getData().getValue();
                        // Integer.valueOf throws if the value is not numeric. Moving the pager to
                        // a new page also fires onPageSelected, which schedules a broadcast of
                        // that page.
                        int index = Integer.valueOf(strData);
                        mVp_images.setCurrentItem(index);
                    }
                }
            }
        }
    };
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;

    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    private String shareContent;
    private String shareTitle;
    private String inviCardArress;
    private String shareAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first, because getWares and getShareContent later read the injected
        // lazy use cases.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build()
                .inject(this);
        mContext = this;
        // Lays content under a transparent status bar. The second setSystemUiVisibility call
        // replaces the first, so its flags are the ones that stay in effect.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        setContentView(R.layout.activity_yuyin_recording);
        // The loading dialog stays up until the audio request succeeds, fails or redirects to
        // login.
        ProcessingTools.showProssingDialog(mContext, "加载中...");
        ProcessingTools.setBackNoCancle(false);
        preferences = new PreferencesUtil(this);
        courseId = getIntent().getStringExtra("courseId");
        cover = getIntent().getStringExtra("cover");
        appId = getIntent().getStringExtra("teacherId");
        chatRoomId = getIntent().getStringExtra("roomid");
        isEnd = getIntent().getBooleanExtra("isEnd", false);
        // Converts the start-time extra to a timestamp. Every later seek and the countdown are
        // measured from this value.
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        //初始化控件
        mediaPlayer = new MediaPlayer();

        dbUtils = DbUtils.create(this);
        try {
            // The key is user id plus course id plus "1", the same key onDestroy saves under. A
            // DbException leaves voiceMemory null.
            voiceMemory = dbUtils.findById(VoiceMemory.class, preferences.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId")+"1");
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The list must exist before the adapter is built, because the adapter holds this same
        // instance.
        list = new ArrayList<String>();
        mVp_images = (NoScrollViewPager) findViewById(R.id.vp_images);
        mVp_images.setNoScroll(false);
        mVp_images.addOnPageChangeListener(vops);
        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);
        //课件适配器
        adapter = new YuyinCoursewarePagerAdapter(list, this);
        mVp_images.setAdapter(adapter);
        // Tapping a slide opens the full-screen viewer at that position. The chosen position comes
        // back through onActivityResult under ACTIVITY_FORRESULT.
        adapter.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {

                if (list != null) {
                    Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, ACTIVITY_FORRESULT);
                }
            }
        });
        iv_gif_liveing = (ImageView) findViewById(R.id.iv_gif_liveing);
        rl_gif_parent = (RelativeLayout) findViewById(R.id.rl_gif_parent);
        ji_tv_title = (TextView) findViewById(R.id.ji_tv_title);
        ji_userName = (TextView) findViewById(R.id.ji_userName);
        second_bg = (ImageView) findViewById(R.id.second_bg);
        ji_title_Img = (ImageView) findViewById(R.id.ji_title_Img);
        ji_stop = (ImageView) findViewById(R.id.ji_stop);
        ji_title_play_state = (ImageView) findViewById(R.id.ji_title_play_state);
        ji_back = (ImageView) findViewById(R.id.ji_back);
        ji_share_black = (ImageView) findViewById(R.id.ji_share_black);
        ji_FmLayout = (FrameLayout) findViewById(R.id.ji_FmLayout);
        ji_title_NameTv = (TextView) findViewById(R.id.ji_title_NameTv);
        ji_not_started = (TextView) findViewById(R.id.ji_not_started);
        ji_Img_stdentyuyin = (ImageView) findViewById(R.id.ji_Img_stdentyuyin);
        ji_title_return = (ImageView) findViewById(R.id.ji_title_return);
        ji_title_send = (ImageView) findViewById(R.id.ji_title_send);
        ji_courselistssss = (LinearLayout) findViewById(R.id.ji_courselistssss);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
        rl_times = (RelativeLayout) findViewById(R.id.rl_times);
        scrollLayout = (XiamiPlayLayout) findViewById(R.id.scrollLayout);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        position = (TextView) findViewById(R.id.position);
        fullscreen_duration = (TextView) findViewById(R.id.fullscreen_duration);
        ll_progress.setVisibility(View.GONE);
        scrollLayout.setNewHeight(443);
        scrollLayout.requestLayout();


        // The two play controls share one handler, and so do the two back buttons and the two
        // share buttons. onClick tells them apart by identity.
        ji_stop.setOnClickListener(this);
        ji_title_play_state.setOnClickListener(this);
        ji_title_return.setOnClickListener(this);
        ji_back.setOnClickListener(this);
        ji_share_black.setOnClickListener(this);
        ji_title_send.setOnClickListener(this);
        //加载封面图
        Glide.with(mContext).load(cover).into(ji_title_Img);
        //加载gif
        Glide.with(mContext).load(com.obbero.core.R.drawable.gif_liveing_white).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_gif_liveing);
        //分享
        shareDialog = new ShareDialog(mContext, R.style.BottomDialog);
        // The dialog is pinned to the bottom and widened to the full screen width before the share
        // listener is attached.
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        shareDialog.setListener(shareClickListener);
        //唱针动画
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // The four loads run independently and complete in any order. Each one updates only the
        // views and fields it owns.
        jijianInitDate();//课件课程显示
        findTeacherMsg();//获取课件音频信息
        getWares();//课件列表
        getShareContent();//获取分享信息
        // Observers are registered before entering the room, so status changes during entry reach
        // the loading dialog.
        registerObservers(true);
        enterRoom();
        registerCallback(true);
        position.setText(TimeUtil.getHourMinuteSeconds(0));
        fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(0));
        /******************设置视频监听器**********************/
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {//异常监听
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // reset returns the player to the idle state. Returning false lets MediaPlayer go
                // on to call the completion listener, which does nothing here.
                mediaPlayer.reset(); //重置
                return false;
            }
        });
        // The completion, buffering and seek listeners only log or do nothing. Playback state is
        // driven by the clock logic instead.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                //显示网络缓冲进度
                Log.d("Progress:", "缓存进度" + i + "%");
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
            }
        });
        // seekbar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {//监听进度改变
                position.setText(TimeUtil.getHourMinuteSeconds(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {//开始拖拽
                inSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//结束拖拽
                inSeek = false;
                // The progress value is passed to seekTo as milliseconds, and the position text is
                // refreshed to match.
                mediaPlayer.seekTo(seekBar.getProgress());
                seekBar.setProgress(seekBar.getProgress());
                position.setText(TimeUtil.getHourMinuteSeconds(seekBar.getProgress()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Playback toggles only once the scheduled start has passed and canPlay is true. Before
        // that, both branches show the same not-started toast.
        if (view == ji_title_play_state || view == ji_stop) {
            if (canPlay) {
                if (System.currentTimeMillis() >= startTime) {

                    if (mediaPlayer.isPlaying()) {
                        isPause = true;
                        pause();
                    } else {
                        // Resuming seeks to the live point rather than where playback stopped. For
                        // example, after a 60 s pause at 120 s, it continues near 180 s of elapsed
                        // time.
                        long l = System.currentTimeMillis() - startTime;
                        isPause = false;
                        mediaPlayer.seekTo((int) l);
                        start();
                    }
                } else {
                    ToastUitl.showShort("直播未开始");
                }


            } else {
                ToastUitl.showShort("直播未开始");
            }
        } else if (view == ji_title_return || view == ji_back) {
            finish();
        } else if (view == ji_title_send || view == ji_share_black) {
            shareDialog.show();
        }
    }

    /**
     * Hosts the course fragment with the course id as its argument. It fills the header with the
     * intent title and the stored user name shown as the lecturer.
     */
    private void jijianInitDate() {
        JijianFragment jijianFragment = new JijianFragment();
        fragments.add(jijianFragment);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", getIntent().getStringExtra("courseId"));
        jijianFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mLinerLayout, jijianFragment).commit();
        ji_tv_title.setText(getIntent().getStringExtra("title"));
        ji_userName.setText("主讲：" + preferences.gPrefStringValue("USER_NAME"));
    }

    /**
     * ************************ 注册/注销观察者 *********************************
     */
    private void registerObservers(boolean register) {
        // The same method registers with true and unregisters with false, so onDestroy can undo
        // exactly what onCreate set up.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }


    /**
     * 调用进入聊天室
     */
    private void enterRoom() {
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        // The returned future is kept so onDestroy can abort an entry that is still pending.
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                //init view
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member is tagged with the room id before being cached as the current user.
                // sendMessages reads the member type from a member cache.
                member.setRoomId(roomInfo.getRoomId());
                // The first 100 normal members and the first 100 guest members are requested into
                // the cache. Their callbacks ignore the result.
                ChatRoomMemberCache.getInstance().saveMyMember(member);

                //请求成员数据
                ChatRoomMemberCache.getInstance().fetchRoomMembers(
                        chatRoomId,
                        MemberQueryType.NORMAL,
                        0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {

                            }
                        });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(
                        chatRoomId,
                        MemberQueryType.GUEST,
                        0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {

                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                // Only the blacklist code gets a toast. Other failure codes are logged and the
                // screen stays open.
                Log.e("enterRoomsss", code + "");
                // 13003: 用户在黑名单中
                if (code == 13003) {
                    Toast.makeText(mContext, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception during entry closes the screen.
                finish();
            }
        });
    }

    /**
     * ********************** 收发消息，处理状态 ************************
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * 发送消息 核心发送消息方法
     */
    public boolean sendMessages(IMMessage message) {
        // getFromNick throwing is treated as a lost session. In that case the user is sent to the
        // login screen, this activity finishes and false is returned without sending.
        ChatRoomMessage msg = (ChatRoomMessage) message;
        try {
            msg.getFromNick();
        } catch (Exception e) {
            UiUtils.closeKeyboard(this);
            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            finish();
            return false;
        }


        // When the current account's member entry and member type are known, the type value is
        // attached as remote extension "type" so receivers can read the sender's role.
        Map<String, Object> map = new HashMap<>();
        ChatRoomMember chatRoomMember = com.netease.nim.uikit.impl.cache.ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        if (chatRoomMember != null) {
            if (null != chatRoomMember.getMemberType()) {
                map.put("type", chatRoomMember.getMemberType().getValue());
                msg.setRemoteExtension(map);
            }
        }

        // The send is asynchronous. Failures only show a toast: muted user, whole room muted, or a
        // generic failure.
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {

            }

            @Override
            public void onFailed(int code) {
                // 13004: 用户被禁言, 13006: 全体禁言
                if (code == 13004) {
                    ToastUitl.showShort("用户被禁言");
                } else if (code == 13006) {
                    ToastUitl.showShort("全体禁言");
                } else {
                    ToastUitl.showShort("消息发送失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUitl.showShort("消息发送失败！");
            }
        });
        // True means the send was handed to the SDK, not that it was delivered.
        return true;
    }


    /**
     * 获取课程讲解音频并开始播放
     */
    private void findTeacherMsg() {
        // Requests messages of type "AUDIO" for the course with arguments "0" and "20". The
        // loading dialog is dismissed on success, error and login redirect alike.
        RetrofitUtils.getInstance().findTeacherMsg(new BaseObserver<BaseListWrapperBean<HistoryMessage>>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                ProcessingTools.dismissProcessing();
            }


            @Override
            protected void toLogin() {
                super.toLogin();
                Intent intent = new Intent("android.intent.action.ll_login");
                intent.putExtra("tourist", false);
                startActivity(intent);
                finish();
                ProcessingTools.dismissProcessing();

            }


            @Override
            protected void doOnNext(BaseListWrapperBean<HistoryMessage> value) {
                super.doOnNext(value);
                ProcessingTools.dismissProcessing();
                // Only the first returned message is used. Its attach JSON supplies the audio url
                // and its "dur" value.
                attach = value.getList().get(0).getAttach();
                JSONObject jsonObject = JSON.parseObject(attach);
                String url = jsonObject.getString("url");
                // The audio address is the url with a fixed query suffix that asks for mp3 output.
                videoPath = url + "?audioTrans&type=" +
                        "mp3";
                String dur = jsonObject.getString("dur");
                // The seek bar maximum and the total-time label both come from "dur", so progress
                // and seekTo share its units.
                seekBar.setMax(Integer.valueOf(dur));
                position.setText(TimeUtil.getHourMinuteSeconds(0));
                fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(Long.valueOf(dur)));

                try {
                    // setDataSource must come before prepareAsync. The prepared listener is set
                    // between them so it is already in place when preparation finishes.
                    mediaPlayer.setDataSource(videoPath);
                    // prepareAsync() opens the stream in the background. The start logic runs in
                    // the prepared callback on the thread that created the player.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            try {
                                // Position scaled to thousandths of the duration. Just after
                                // prepare the position is 0, so progress starts at 0.
                                long l = (mediaPlayer.getCurrentPosition() * 1000L) / mediaPlayer.getDuration();
                                seekBar.setProgress((int) l);
                                long l1 = System.currentTimeMillis();
                                long l2 = startTime;
                                // If the start has passed, playback jumps to the elapsed time. For
                                // example, a start 5 minutes ago seeks to 300000 and plays.
                                if (l1 - l2 >= 0) {//开始
                                    canPlay = true;
                                    rl_gif_parent.setVisibility(View.VISIBLE);
                                    long l3 = l1 - l2;
                                    mediaPlayer.seekTo((int) l3);
                                    start();

                                } else {//没开始

                                    // If the start is still ahead, play is blocked and a countdown
                                    // is armed for the remaining time. For example, a start 30 s
                                    // away arms a 30000 ms timer.
                                    canPlay = false;
                                    setStartTime(l2 - l1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The player must not be started before onPrepared runs, which is why start()
                    // is only reached from that callback, the timer or a user tap.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, courseId, "0", "20", "AUDIO");

    }

    /**
     * 课件列表
     */
    private void getWares() {
        // Loads the slide list with the course id and the stored token. The errors are ignored, so
        // the pager stays empty if the request fails.
        courseWareByIdUserCaseLazy.get()
                .fill(getIntent().getStringExtra("courseId"),
                        preferences.gPrefStringValue("TOKEN"))
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            Log.e("getCourseWares", str);

                            JSONObject jsonObject = JSON.parseObject(str);

                            // Slides are loaded only when the response code matches this value.
                            // Any other code shows the cover as a single slide instead.
                            if ("000000".equals(jsonObject.getString("code"))) {

                                KejianJsonBean kejianBean = JsonUtilChain.json2Bean(str, KejianJsonBean.class);
                                if (kejianBean.data != null && kejianBean.data.size() > 0) {
                                    for (int i = 0; i < kejianBean.data.size(); i++) {
                                        // Addresses are appended to the list the adapter already
                                        // holds, in server order, before the adapter is notified.
                                        list.add(kejianBean.data.get(i).address);
                                    }
                                    adapter.notifyDataSetChanged();
                                    if (voiceMemory != null) {
                                        // A saved page is applied only if it lies within the new
                                        // list. For example, page 3 of 5 opens the fourth slide
                                        // and shows "4/5". An out-of-range page leaves the pager
                                        // and the counter untouched.
                                        if (voiceMemory.getPage() > -1 && voiceMemory.getPage() < list.size()) {
                                            mVp_images.setCurrentItem(voiceMemory.getPage());
                                            mTv_read_process.setText(voiceMemory.getPage() + 1 + "/" + list.size());
                                            Glide.with(mContext)
                                                    .load(list.get(voiceMemory.getPage()))
                                                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                                                    .into(second_bg);
                                        }

                                    } else {
                                        Glide.with(mContext)
                                                .load(list.get(0))
                                                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                                                .into(second_bg);//第一页的大图
                                        mTv_read_process.setText("1/" + list.size());
                                    }

                                }

                            } else {

                                // The fallback clears the list first, so the cover is the only
                                // page and the counter reads "1/1".
                                list.clear();
                                list.add(cover);
                                Glide.with(mContext)
                                        .load(list.get(0))
                                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                                        .into(second_bg);//第一页的大图
                                adapter.notifyDataSetChanged();
                                mTv_read_process.setText("1/1");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取分享内容
    private void getShareContent() {
        String courseId = getIntent().getStringExtra("courseId");
        // Fills the share fields from the response "data" object. Until it arrives, or if the code
        // does not match, those fields stay null.
        shareAdressUserCaseLazy.get()
                .fill(preferences.gPrefStringValue("TOKEN"),
                        courseId)
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObj = JSONObject.parseObject(str);
                            if ("000000".equals(jsonObj.getString("code"))) {
                                JSONObject jsonObject = jsonObj.getJSONObject("data");
                                shareContent = jsonObject.getString("shareContent");
                                shareTitle = jsonObject.getString("shareTitle");
                                coverssAddress = jsonObject.getString("coverssAddress");
                                inviCardArress = jsonObject.getString("inviCardArress");
                                shareAddress = jsonObject.getString("shareAddress");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ************************ vps方法 ************************
     */
    ViewPager.OnPageChangeListener vops = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if (list != null) {
                mTv_read_process.setText((position + 1) + "/" + list.size());
            }
            // Each selection blurs the selected slide into the background and updates the
            // "n/total" counter.
            Glide.with(mContext)
                    .load(list.get(position))
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                    .into(second_bg);
            Message message = new Message();
            message.what = position;
            // Debounces broadcasting. Any pending page message is dropped and a new one is posted
            // 2000 ms later, so flipping through pages 2, 3 and 4 quickly sends only 4.
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessageDelayed(message.what, 2000);//通知
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * ************************  重写方法 *********************************
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the viewer request code is handled. The position falls back to 0 when the extra is
        // missing.
        if (requestCode == ACTIVITY_FORRESULT) {
            // The image viewer hands back POSITION whichever way it closes, back press included,
            // so data is always set.
            int position = data.getIntExtra("POSITION", 0);
            mVp_images.setCurrentItem(position);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.seekTo((int) (System.currentTimeMillis() - startTime));
        // Restarts only when the countdown has already allowed play and the user has not paused.
        // In that case it seeks to the live point before starting.
        if (mediaPlayer != null && canPlay && !isPause) {
            mediaPlayer.seekTo((int) (System.currentTimeMillis() - startTime));
            mediaPlayer.start();
        }

        UiUtils.closeKeyboard(this);
        // The screen stays on while the activity is in the foreground. onPause clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void start() {
        // Does nothing while canPlay is false, so an early tap or the resume path cannot start
        // audio before the scheduled time.
        if (mediaPlayer != null && canPlay) {
            mediaPlayer.start();
            ji_stop.setImageResource(R.drawable.jijian_play);
            ji_title_play_state.setImageResource(R.drawable.jijian_title_play);
            ji_title_NameTv.setText("直播中");
            //加载gif
            Glide.with(mContext).load(com.obbero.core.R.drawable.gif_liveing_white).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_gif_liveing);
            // The cover spins with the linear-interpolated animation while playing. pause() clears
            // it.
            ji_title_Img.startAnimation(animation);
        }
    }

    private void pause() {
        // Swaps in the paused icons, the paused label and a still image in place of the animated
        // indicator.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            ji_stop.setImageResource(R.drawable.jijian_stop);
            ji_title_play_state.setImageResource(R.drawable.jijian_title_stop);
            ji_title_NameTv.setText("已暂停");
            //加载gif
            Glide.with(mContext).load(com.obbero.core.R.drawable.gif_liveing_white_bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_gif_liveing);
            ji_title_Img.clearAnimation();
        }
    }

    public void mediaPause() {
        // Pauses the audio without touching the icons, the label or isPause.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    //设置定时器
    private void setStartTime(long startTime) {

        // The parameter is the remaining delay in milliseconds and shadows the field. The
        // not-started UI is shown immediately.
        ji_stop.setImageResource(R.drawable.jijian_stop);
        ji_title_NameTv.setText("直播未开始");
        ji_not_started.setVisibility(View.VISIBLE);
        ji_title_play_state.setImageResource(R.drawable.jijian_title_stop);

        // The timer fires once after the delay. Observing on the main thread is needed because the
        // callback touches views.
        Observable.timer(startTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        canPlay = true;
                        //加载gif
                        rl_gif_parent.setVisibility(View.VISIBLE);
                        ji_not_started.setVisibility(View.GONE);
                        start();
                        // Records in preferences that the lesson is now live.
                        preferences.setPreferenceStringValue("FAST_ISLIVEING", "1");

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Message observers registered with registerCallback(true) are unregistered here.
        registerCallback(false);
        registerObservers(false);
        handler1.removeCallbacksAndMessages(null);
        // Aborts a room entry that has not finished yet. The room is then exited regardless.
        if (enterRequest != null) {
            enterRequest.abort();
        }
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        if (mediaPlayer != null) {
            // The player is stopped, released and set to null so later null checks skip it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mVp_images.removeOnPageChangeListener(vops);
        // Saves the current page and slide count under the same key that onCreate reads. For
        // example, leaving on the third of 8 slides stores page 2 and size 8.
        VoiceMemory memory = new VoiceMemory();
        memory.setKey(preferences.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId")+"1");
        memory.setPage(mVp_images.getCurrentItem());
        memory.setWareSize(list.size());
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享
     */
    private ShareDialog.ShareClickListener shareClickListener = new ShareDialog.ShareClickListener() {
        @Override
        public void shareClick(int id) {

            // The dialog passes a button index. Indices 0, 1 and 3 to 5 share through a share
            // platform, each adding its own wechatShareType to the address, 2 opens the invite
            // card and 6 copies the link.
            switch (id) {
                case 0:
                    UiUtils.share(Wechat.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                    break;
                case 1:
                    UiUtils.share(WechatMoments.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                    break;
                case 2:
                    // The invite card screen is started by its action. IsOther is false and RoomId
                    // is empty when the current user id equals the teacher id from the intent.
                    Intent intent1 = new Intent("ll.live.pleaseCard");
                    intent1.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                    intent1.putExtra("OtherAppId", appId);
                    if (preferences.gPrefStringValue("USER_ID").equals(appId)) {
                        intent1.putExtra("IsOther", false);
                        intent1.putExtra("RoomId", "");
                    } else {
                        intent1.putExtra("IsOther", true);
                        intent1.putExtra("RoomId", getIntent().getStringExtra("romid"));
                    }
                    startActivity(intent1);
                    break;
                case 3:
                    UiUtils.share(QZone.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                    break;
                case 4:
                    UiUtils.share(QQ.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                    break;
                case 5:
                    UiUtils.share(SinaWeibo.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                    break;
                case 6:
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context
                            .CLIPBOARD_SERVICE);
                    // Copies the raw share address to the clipboard and confirms with a short
                    // toast.
                    cmb.setText(shareAddress);
                    ToastCustom.makeText(mContext, "复制成功", 2000).show();
                    break;
                default:
                    break;
            }
        }
    };
}
