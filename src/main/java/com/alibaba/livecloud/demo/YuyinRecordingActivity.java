/*
 * Plays a scheduled audio lecture as if it were live, next to a courseware image pager and a
 * chat-room connection. onCreate reads the course extras, injects the use cases and wires the
 * views, then starts several requests: the audio message whose URL and duration feed the
 * MediaPlayer and seek bar, course info, the courseware image list and the share content. When the
 * player is prepared, the time elapsed since startTime decides whether playback seeks to that
 * offset and starts, or a timer waits for the start. canPlay gates every later start, and isPause
 * keeps a user pause in effect across onResume. Page-turn messages from the chat room move the
 * pager, each page change reloads the blurred background, and the current page is saved per user
 * and course on destroy and restored when the wares load.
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
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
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
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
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

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class YuyinRecordingActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Playback URL built in findTeacherMsg from the attachment's url plus a fixed mp3 query; it is
     * set once, just before prepareAsync.
     */
    private String videoPath;
    /**
     * Created in onCreate, prepared asynchronously after the audio message arrives, and released
     * and nulled in onDestroy, which is why start(), pause(), mediaPause() and onResume check it
     * for null.
     */
    private MediaPlayer mediaPlayer;  //控制音频播放
    private Context mContext;
    private ImageView second_bg;          //直播背景
    private FrameLayout ji_FmLayout;    //直播中Fragment
    /**
     * Taken from the "courseId" extra; findTeacherMsg uses this field, while the other requests
     * read the extra again.
     */
    private String courseId ;
    private ImageView ji_title_return;
    private ImageView ji_back;
    private TextView ji_tv_title;
    private TextView ji_userName;
    private ImageView ji_stop;
    private ImageView ji_share_black;
    private ImageView iv_gif_liveing;
    private RelativeLayout rl_gif_parent;
    private TextView ji_title_NameTv;
    private TextView ji_not_started;
    private ImageView ji_title_play_state;
    private ImageView ji_Img_stdentyuyin;
    private ImageView ji_title_Img;
    private LinearLayout ji_courselistssss;
    /**
     * Cover URL from the intent; shown in the title image and used as the only pager page when the
     * courseware request returns a non-success code.
     */
    private String cover;
    private RelativeLayout rl_times;
    private LinearLayout ll_progress;
    private TextView position;
    private TextView fullscreen_duration;
    private SeekBar seekBar;
    /**
     * Teacher id from the "teacherId" extra; share option 2 compares it with the stored USER_ID to
     * decide whether the invite card belongs to the current user.
     */
    private String appId;
    /**
     * Room id from the "roomid" extra, used to enter the room, filter status events, clear the
     * member cache and exit.
     */
    private String chatRoomId;
    /**
     * These five share fields stay null until getShareContent succeeds; the share listener reads
     * them at click time, not when the dialog is built.
     */
    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private ImageView ji_title_send;
    /**
     * Filled by the Dagger component built in onCreate; Lazy defers creating each use case until
     * get() is called in its request method.
     */
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    private PreferencesUtil ps;

    /**
     * True while the user drags the seek bar, false again on release.
     */
    private boolean inSeek = false;
    /**
     * Set only by the play-button toggle; onResume restarts audio only while it is false, so a
     * user pause stays in effect after leaving and returning.
     */
    private boolean isPause = false;
    private ChatRoomInfo roomInfo;
    private boolean isEnd;
    /**
     * Scheduled start, treated as epoch milliseconds because it is compared with
     * System.currentTimeMillis(); for example, 10 minutes after the start the live offset is
     * 600000 ms.
     */
    private long startTime;
    private XiamiPlayLayout scrollLayout;
    /**
     * False until the prepared player finds the start time reached, or until the countdown in
     * setStartTime fires; onClick, onResume and start() all require it.
     */
    private boolean canPlay;
    private Animation animation;
    /**
     * Handle of the chat-room entry request, kept so onDestroy can abort an entry that is still
     * pending.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    /**
     * Last saved page for this user and course, loaded in onCreate; it stays null when nothing was
     * stored or the lookup threw. getWares uses it to restore the page.
     */
    private VoiceMemory voiceMemory;
    private DbUtils dbUtils = null;

    /**
     * Injection runs first because getCourseInfos, getWares and getShareContent call the injected
     * use cases. The list, adapter and pager are created before those requests, so getWares has
     * somewhere to put its results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入对象
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) this.getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build()
                .inject(this);

        mContext = this;
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Alpha 00 makes the status bar fully transparent over the layout.
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            // This call replaces the flags set two lines above, so the window ends up with
            // layout-fullscreen and a light status bar, without LAYOUT_STABLE.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_yuyin_recording);
        // The loading dialog opened here is dismissed only in findTeacherMsg's success, login and
        // error callbacks.
        ProcessingTools.showProssingDialog(mContext, "加载中...");
        ProcessingTools.setBackNoCancle(false);

        ps = new PreferencesUtil(this);

        courseId =  getIntent().getStringExtra("courseId");
        cover = getIntent().getStringExtra("cover");
        appId = getIntent().getStringExtra("teacherId");
        chatRoomId = getIntent().getStringExtra("roomid");
        isEnd = getIntent().getBooleanExtra("isEnd", false);

        // Parsed from the "startTime" extra string; every live-offset calculation subtracts it
        // from System.currentTimeMillis().
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));

        mediaPlayer = new MediaPlayer();

        dbUtils = DbUtils.create(this);
        try {
            // The key is USER_ID, the course id and a trailing "1" concatenated; for example, user
            // "u7" and course "c42" give "u7c421". onDestroy builds the same key, so saveOrUpdate
            // overwrites this record. A DbException only leaves voiceMemory null.
            voiceMemory = dbUtils.findById(VoiceMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        } catch (DbException e) {
            e.printStackTrace();
        }

        list = new ArrayList();
        mVp_images = (NoScrollViewPager)findViewById(R.id.vp_images);
        mVp_images.setNoScroll(false);
        // vops updates the page counter and the blurred background on every page selection.
        mVp_images.addOnPageChangeListener(vops);
        mTv_read_process = (TextView)findViewById(R.id.tv_read_process);
        adapter = new YuyinCoursewarePagerAdapter(list,this);
        mVp_images.setAdapter(adapter);
        // Tapping a courseware image opens a full-screen viewer with the whole list and the tapped
        // index; the index it hands back is applied in onActivityResult.
        adapter.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {
                if(list!=null){
                    Intent intent =new Intent(mContext,ImagePicePagerActivity.class);
                    intent.putExtra("imagelist",list);
                    intent.putExtra("position",position);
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

        //设置播放器布局的高度
        scrollLayout.setNewHeight(443);
        scrollLayout.requestLayout();

        ji_stop.setOnClickListener(this);
        ji_title_play_state.setOnClickListener(this);
        ji_title_return.setOnClickListener(this);
        ji_back.setOnClickListener(this);
        ji_share_black.setOnClickListener(this);
        ji_title_send.setOnClickListener(this);

        //加载课程封面
        Glide.with(mContext)
                .load(cover)
                .into(ji_title_Img);

        // Loads the animated live indicator; start() reloads the same gif and pause() swaps in a
        // still bitmap version.
        Glide.with(mContext)
                .load(com.obbero.core.R.drawable.gif_liveing_white)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_gif_liveing);
        //初始化分享弹窗
        shareDialog = new ShareDialog(mContext, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(view);

        //设置Dialog的宽
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Full screen width combined with the bottom gravity set below makes the share dialog sit
        // as a bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        //将Dialog放到底部
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        //设置分享点击事件
        shareDialog.setListener(shareClickListener);

        // Played on the cover image while audio runs and cleared by pause(); the linear
        // interpolator keeps its speed constant.
        animation = AnimationUtils.loadAnimation(this,R.anim.img_animation);
        // 表示Animation动画线性移动
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        //初始化
        jijianInitDate();

        //拿到课程语音路径
        findTeacherMsg();

        //获取课程详情
        getCourseInfos();

        //获取课件
        getWares();

        //获取课程分享的内容
        getShareContent();

        //注册聊天室状态监听
        registerObservers(true);

        //进入聊天室
        enterRoom();

        //注册接受文字消息
        registerCallback(true);

        //设置初进来显示的时间
        position.setText(TimeUtil.getHourMinuteSeconds(0));
        fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(0));

        //判断直播状态
        if(System.currentTimeMillis() < startTime){
            // A course scheduled in the future shows the not-started state at once; onPrepared
            // later chooses between playing and a countdown.
            ji_title_NameTv.setText("直播未开始");
            ji_not_started.setVisibility(View.VISIBLE);
        }

        //设置语音播放监听
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Resetting returns the player to its idle state; returning false makes
                // MediaPlayer also call the completion listener, which is empty here.
                mp.reset();
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer arg0, int percent) {

                Log.d("Progress:", "缓存进度" + percent + "%");

            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }
        });
        // Runs when the prepareAsync issued in findTeacherMsg finishes, and chooses between live
        // playback and waiting for the start.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // This scales the position to a 0..1000 range. Right after preparing the
                    // position is normally 0, so the progress set here is 0.
                    long cur = mediaPlayer.getCurrentPosition() * 1000L/mediaPlayer.getDuration();
                    seekBar.setProgress((int) cur);
                    long time = System.currentTimeMillis();

                    // If now is 5 minutes after startTime, the difference is 300000, so the player
                    // seeks 300 s in and plays. If now is 2 minutes before it, the difference is
                    // negative and setStartTime waits 120000 ms.
                    if(time - startTime >= 0){
                        canPlay = true;
                        rl_gif_parent.setVisibility(View.VISIBLE);
                        //播放
                        mediaPlayer.seekTo((int)(time - startTime));
                        start();
                    }else{
                        canPlay = false;
                        setStartTime(startTime - time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //设置seekBar的监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on user drags and on setProgress calls alike, so the elapsed label always
                // mirrors the bar.
                position.setText(TimeUtil.getHourMinuteSeconds(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                inSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                inSeek = false;
                // The bar value goes straight to seekTo, which takes milliseconds, so bar units
                // are treated as milliseconds; the bar's maximum comes from the attachment's dur.
                mediaPlayer.seekTo(seekBar.getProgress());
                seekBar.setProgress(seekBar.getProgress());
                position.setText(TimeUtil.getHourMinuteSeconds(seekBar.getProgress()));

            }
        });

    }

    /**
     * Both play buttons share one toggle, both return buttons finish the screen, and both share
     * buttons open the bottom share dialog.
     */
    @Override
    public void onClick(View v) {
        if(v == ji_title_play_state || v == ji_stop){
            // Needs both canPlay and a reached start time, so clicks before the countdown fires
            // only show a toast.
            if (canPlay && System.currentTimeMillis() - startTime >= 0){
                if(mediaPlayer.isPlaying()){
                    isPause = true;
                    //点击后停止播放
                    pause();
                } else {
                    isPause = false;
                    // Resuming jumps to the current live offset, not to the paused position:
                    // paused at 3 minutes and resumed 2 minutes later, playback continues at 5
                    // minutes.
                    mediaPlayer.seekTo((int)(System.currentTimeMillis() - startTime));
                    start();
                }

            }else{
                ToastUitl.showShort("直播未开始");
            }
        }else if(v == ji_title_return || v== ji_back){
            finish();
        }else if(v == ji_title_send || v== ji_share_black){
            shareDialog.show();
        }
    }
    /**
     * Holds the single lecture fragment; only index 0 is ever added or shown.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Puts one JijianFragment carrying the course id into R.id.mLinerLayout, replacing whatever
     * that container held, then fills the title and the lecturer line from the intent extras.
     */
    private void jijianInitDate() {


            JijianFragment jijianFragment = new JijianFragment();
            fragments.add(jijianFragment);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", getIntent().getStringExtra("courseId"));
            jijianFragment.setArguments(bundle);
            // 加载第一个页面

        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.mLinerLayout,
                        fragments.get(0)).commit();


        ji_tv_title.setText(getIntent().getStringExtra("title"));
        ji_userName.setText("主讲："+getIntent().getStringExtra("userName"));

    }
    /**
     * 注册群状态监听，可监听群ID对应的聊天室的状态变化
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * 注销群，退出聊天室
     */

    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);

        finish();
    }

    /**
     * 进入聊天室
     */

    private void enterRoom() {
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        // The returned future is stored so onDestroy can abort the entry if it has not finished.
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data , 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {

                roomInfo = result.getRoomInfo();

                // The own member is stamped with the returned room's id and stored as this user's
                // entry in the member cache.
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);

                // 获取聊天室成员
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }
                });
                // This call and the one before it fetch normal and guest members, up to 100 each
                // from offset 0; both callbacks ignore the result, so they only fill the cache.
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // Only code 13003 gets a toast; other failure codes are logged and the screen
                // stays open.
                Log.e("enterRoomsss",code+"");
                if (code == 13003) {
                    Toast.makeText(mContext, "你已被拉入黑名单，不能再进入" , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Unlike onFailed, an exception closes the screen.
                finish();
            }
        });
    }


    /**
     * Ignores events for other rooms; while connecting or logging in it only updates the shared
     * loading dialog text, and the other statuses get no handling.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            if (!chatRoomStatusChangeData.roomId.equals(chatRoomId)) {
                return;
            }

            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED || chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
            } else if ("KICKOUT".equals(chatRoomStatusChangeData.status.name())) {
            }
        }
    };

    /**
     * 被踢出聊天室，要退出当前聊天室
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        // Any kick-out ends the screen: a conflicting login gets its own toast, every other reason
        // is reported as the live having ended, and clearChatRoom then finishes.
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录") ;
            } else {
                ToastUitl.showShort("直播已结束") ;
            }
            clearChatRoom();
        }
    };
    /**
     * Request code for the image viewer, matched in onActivityResult.
     */
    private int ACTIVITY_FORRESULT =1;
    private NoScrollViewPager mVp_images;          //中间显示的viewpager
    /**
     * Courseware image URLs in page order; the adapter is built from this list and is notified
     * after each change made to it.
     */
    ArrayList<String> list;                       //课件列表
    private YuyinCoursewarePagerAdapter adapter;
    private TextView mTv_read_process;            //课件页码显示


    /**
     * Scans each batch for custom messages whose attachment type is 12, reads those as
     * PageAttachment and moves the pager to the parsed page index, so page changes sent through
     * the room drive this pager.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if(messages.size()>0){
                Log.e("messagesSize",messages.size()+" "+messages.get(0).getContent());
            }
            for(int i=0;i<messages.size();i++){
                if(messages.get(i).getMsgType()== MsgTypeEnum.custom){//自定义消息
                    Log.e("customType",((CustomAttachment)messages.get(i).getAttachment()).type+"");
                    if(((CustomAttachment)messages.get(i).getAttachment()).type== 12){
                        int pager =Integer.valueOf(((PageAttachment)messages.get(i).getAttachment()).getData().getValue());
                        // When the page actually changes, vops then updates the counter and the
                        // background.
                        mVp_images.setCurrentItem(pager);
                    }
                }
            }
        }
    };

    //注册聊天室消息接收观察者
    private void registerCallback(boolean register) {
        // Passed true from onCreate and false from onDestroy, like registerObservers.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }
    /**
     * Raw JSON attachment of the first audio message; it is parsed for url and dur.
     */
    private String attach;

    /**
     * Requests audio-type history messages for the course, with the arguments "0" and "20", then
     * sets up the player source and the seek bar range from the first item's attachment.
     */
    private void findTeacherMsg() {
        RetrofitUtils.getInstance().findTeacherMsg(new BaseObserver<BaseListWrapperBean<HistoryMessage>>() {
            @Override
            protected void doOnNext(BaseListWrapperBean<HistoryMessage> result) {
                super.doOnNext(result);

                //停止加载
                ProcessingTools.dismissProcessing();
                // Only the first returned message is used.
                attach = result.getList().get(0).getAttach();

                // The attachment supplies "url", which becomes the playback path with a fixed mp3
                // query added, and "dur", which sets both the seek bar maximum and the total-time
                // label, so a full bar matches the total shown.
                JSONObject obj = JSON.parseObject(attach);
                //拿到音频的URL
                String audioUrl = obj.getString("url");
                //设置音频的播放路径
                videoPath = audioUrl + "?audioTrans&type=mp3";
                //拿到语音的时长
                seekBar.setMax(Integer.valueOf(obj.getString("dur")));
                //设置初此显示的时间
                position.setText(TimeUtil.getHourMinuteSeconds(0));
                fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(Long.valueOf(obj.getString("dur"))));

                try {
                    // MediaPlayer requires the data source before preparing; this runs once per
                    // screen because the request is made once in onCreate.
                    mediaPlayer.setDataSource(videoPath);
                    // prepareAsync() returns at once and the rest runs in onPrepared. If preparing
                    // or setDataSource fails, canPlay stays false, so the play button only shows
                    // "not started".
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Sends the user to the login screen as a non-tourist, then closes this screen and the
            // loading dialog.
            @Override
            protected void toLogin() {
                super.toLogin();
                Intent intent01 = new Intent("android.intent.action.ll_login");
                intent01.putExtra("tourist",false);
                startActivity(intent01);
                finish();
                ProcessingTools.dismissProcessing();
            }

            @Override
            protected void doOnError(String errorMsg) {
                // An error only closes the loading dialog; the player stays unprepared and canPlay
                // stays false.
                super.doOnError(errorMsg);
                ProcessingTools.dismissProcessing();
            }
        },courseId,"0","20","AUDIO");

    }

    /**
     * Fetches course details with the stored token and acts only on the response code: "000101"
     * opens login and finishes, any other code except "000000" toasts the server message, and
     * "000000" does nothing further. Request errors are ignored.
     */
    private void getCourseInfos() {
        String token = ps.gPrefStringValue("TOKEN");
        getCourseAppUserCaseLazy.get().fill(token, getIntent().getStringExtra("courseId")).execute(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(ResponseBody t) {
                try {
                    String json = t.string();
                    Log.e("getCourse4App",json);
                    JSONObject object = JSON.parseObject(json);
                    if("000000".equals(object.getString("code"))){

                    }else if("000101".equals(object.getString("code"))){
                        Intent intent01 = new Intent("android.intent.action.ll_login");
                        intent01.putExtra("tourist",false);
                        startActivity(intent01);
                        finish();
                        return;
                    }else{
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads the courseware image URLs into list, then restores the saved page or shows page 1, and
     * sets the blurred background. A code other than "000000" falls back to the cover as a single
     * page.
     */
    private void getWares() {
        courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    Log.e("getCourseWares",json);
                    JSONObject object = JSON.parseObject(json);

                    if("000000".equals(object.getString("code"))) {
                        KejianJsonBean bean = JsonUtilChain.json2Bean(json, KejianJsonBean.class);
                        // A missing or empty data list leaves the pager empty and the counter
                        // untouched.
                        if(bean.data!=null&&bean.data.size()>0){
                            for(int i =0;i<bean.data.size();i++){
                                list.add(bean.data.get(i).address);
                            }
                            adapter.notifyDataSetChanged();
                            if(voiceMemory!=null){
                                //判断有没有播放历史课件页
                                if(voiceMemory.getPage()>-1 && voiceMemory.getPage()<list.size()){
                                    mVp_images.setCurrentItem(voiceMemory.getPage());
                                    mTv_read_process.setText(voiceMemory.getPage()+1+"/"+(list.size()));
                                    Glide.with(mContext)
                                            .load(list.get(voiceMemory.getPage()))
                                            .apply(RequestOptions
                                                    .bitmapTransform(new GlideBlurformation(mContext)))
                                            .into(second_bg);
                                }
                            }else{
                                //加载第二层
                                Glide.with(mContext)
                                        .load(list.get(0))
                                        .apply(RequestOptions
                                                .bitmapTransform(new GlideBlurformation(mContext)))
                                        .into(second_bg);
                                // With no saved record the counter shows page 1 of n, for example
                                // "1/8".
                                mTv_read_process.setText("1/" + list.size());
                            }
                        }

                    } else {
                        // Earlier entries are cleared so the cover is the only page, counted as
                        // 1/1.
                        list.clear();
                        list.add(cover);

                        Glide.with(mContext)
                                .load(list.get(0))
                                .apply(RequestOptions
                                        .bitmapTransform(new GlideBlurformation(mContext)))
                                .into(second_bg);
                        adapter.notifyDataSetChanged();
                        mTv_read_process.setText(1 + "/" + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the share fields from the data object when the code is "000000"; other codes and
     * errors leave them as they were.
     */
    private void getShareContent() {
        String token = ps.gPrefStringValue("TOKEN");
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(token, courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(ResponseBody t) {
                try {
                    JSONObject object = JSONObject.parseObject(t.string());
                    if("000000".equals(object.getString("code"))){
                        JSONObject data = object.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Applies the index that the image viewer returns under "POSITION", defaulting to 0.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ACTIVITY_FORRESULT){
            int position = data.getIntExtra("POSITION",0);
            mVp_images.setCurrentItem(position);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Restarts audio at the live offset unless the user paused or playback is not yet allowed. It
     * calls mediaPlayer.start() directly, so the icons and animation are not refreshed here. It
     * also keeps the screen on while the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mediaPlayer != null){
            if(canPlay){
                if(!isPause){
                    mediaPlayer.seekTo((int)(System.currentTimeMillis() - startTime));
                    mediaPlayer.start();
                }
            }
        }
        UiUtils.closeKeyboard(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Removes the keep-screen-on flag set in onResume; audio is not paused here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Starts audio only when canPlay is true, then switches both play icons, the status text, the
     * live gif and the cover animation to the playing state.
     */
    private void start() {
        if (mediaPlayer != null) {
            if(canPlay){
                mediaPlayer.start();
                ji_stop.setImageResource(R.drawable.jijian_play);
                ji_title_play_state.setImageResource(R.drawable.jijian_title_play);
                ji_title_NameTv.setText("直播中");
                Glide.with(mContext)
                        .load(com.obbero.core.R.drawable.gif_liveing_white)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv_gif_liveing);
                ji_title_Img.startAnimation(animation);
            }
        }
    }

    /**
     * Pauses without checking canPlay and sets the paused icons, status text and still indicator
     * image, and stops the cover animation; the caller sets isPause.
     */
    private void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            ji_stop.setImageResource(R.drawable.jijian_stop);
            ji_title_play_state.setImageResource(R.drawable.jijian_title_stop);
            ji_title_NameTv.setText("已暂停");
            Glide.with(mContext)
                    .load(com.obbero.core.R.drawable.gif_liveing_white_bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_gif_liveing);
            ji_title_Img.clearAnimation();
        }
    }

    /**
     * Pauses the audio only, leaving the icons, status text and animation as they were, unlike
     * pause().
     */
    public void mediaPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Takes the milliseconds left until the start, for example 90000 when the course begins in a
     * minute and a half, shows the not-started state and arms a one-shot timer.
     */
    private void setStartTime(long time){
        ji_stop.setImageResource(R.drawable.jijian_stop);
        ji_title_NameTv.setText("直播未开始");
        ji_not_started.setVisibility(View.VISIBLE);
        ji_title_play_state.setImageResource(R.drawable.jijian_title_stop);
        //直播开始时自动播放
        Observable.timer(time, TimeUnit.MILLISECONDS) //倒计时时间
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中进行
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs on the main thread when the wait ends. The player is prepared but
                        // not started, so start() plays from its current position, and
                        // "FAST_ISLIVEING" is stored as "1" in preferences.
                        canPlay = true;
                        rl_gif_parent.setVisibility(View.VISIBLE);
                        ji_not_started.setVisibility(View.GONE);
                        start();
                        ps.setPreferenceStringValue("FAST_ISLIVEING","1");
                    }
                });
    }


    /**
     * Updates the page counter and passes the new index to handler1, which reloads the blurred
     * background.
     */
    ViewPager.OnPageChangeListener vops = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if(list!=null){
                mTv_read_process.setText(position + 1 + "/" + (list.size()));
            }
            //加载第二层
            Message msg = new Message();
            // Only msg.what is used; the page index is sent again as an empty message.
            msg.what = position;
            // Pending background loads are dropped first, so fast swipes leave only the last
            // page's load queued.
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessage(msg.what);
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Handles page indexes from vops: it blurs list.get(pager) into second_bg, so the index must
     * lie inside list.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int pager = msg.what;
            //加载第二层
            Glide.with(mContext)
                    .load(list.get(pager))
                    .apply(RequestOptions
                            .bitmapTransform(new GlideBlurformation(mContext)))
                    .into(second_bg);
        }
    };

    /**
     * Teardown order: observers are removed first so chat-room events stop reaching this screen, a
     * pending entry is aborted, the room is exited, and the player is stopped, released and nulled
     * so later null checks skip it. Last, the current page and ware count are saved under the same
     * key read in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerCallback(false);
        if (enterRequest != null) {
            enterRequest.abort();
        }
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mVp_images.removeOnPageChangeListener(vops);

        //保存历史课件播放数据
        VoiceMemory voiceMemory = new VoiceMemory();

        voiceMemory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        voiceMemory.setPage(mVp_images.getCurrentItem());
        // wareSize records list.size() at exit, for example 1 when the cover fallback was used.
        voiceMemory.setWareSize(list.size());
        try {
            dbUtils.saveOrUpdate(voiceMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Built in onCreate with the dialog_share layout and opened from either share button.
     */
    private ShareDialog shareDialog;
    //分享的相应点击事件
    private ShareDialog.ShareClickListener shareClickListener = new ShareDialog.ShareClickListener() {
        // position is the index chosen in the share dialog: 0, 1, 3, 4 and 5 share to the matching
        // platform with a wechatShareType suffix on shareAddress, 2 opens the invite-card screen,
        // 6 copies the address, and other values do nothing.
        @Override
        public void shareClick(int position) {
            switch (position) {
                case 0: {
                    // Each share passes the title, content, invite-card image and course id; for
                    // example, a shareAddress ending in "?c=1" becomes
                    // "?c=1&wechatShareType=friend".
                    UiUtils.share(Wechat.NAME,mContext,shareTitle,shareContent,inviCardArress,shareAddress+"&wechatShareType=friend",getIntent().getStringExtra("courseId"));
                }
                break;
                case 1: {
                    UiUtils.share(WechatMoments.NAME,mContext,shareTitle,shareContent,inviCardArress,shareAddress+"&wechatShareType=circle_of_friend",getIntent().getStringExtra("courseId"));

                }
                break;
                case 2: {
                    Intent intent = new Intent("ll.live.pleaseCard");
                    intent.putExtra("CourseId",getIntent().getStringExtra("courseId"));
                    intent.putExtra("OtherAppId",appId);
                    // When the current user is the teacher, the card is marked as not someone
                    // else's and RoomId is empty; otherwise RoomId comes from the "romid" extra.
                    if(ps.gPrefStringValue("USER_ID").equals(appId)){
                        intent.putExtra("IsOther",false);
                        intent.putExtra("RoomId","");
                    }else{
                        intent.putExtra("IsOther",true);
                        intent.putExtra("RoomId",getIntent().getStringExtra("romid"));
                    }
                    startActivity(intent);
                }
                break;
                case 3: {
                    UiUtils.share(QZone.NAME,mContext,shareTitle,shareContent,inviCardArress,shareAddress+"&wechatShareType=qzone",getIntent().getStringExtra("courseId"));

                }
                break;
                case 4: {
                    UiUtils.share(QQ.NAME,mContext,shareTitle,shareContent,inviCardArress,shareAddress+"&wechatShareType=qq",getIntent().getStringExtra("courseId"));

                }
                break;
                case 5: {
                    UiUtils.share(SinaWeibo.NAME,mContext,shareTitle,shareContent,inviCardArress,shareAddress+"&wechatShareType=weibo",getIntent().getStringExtra("courseId"));

                }
                break;
                case 6:{
                    // Copies shareAddress as it is, with no suffix added, and shows a confirmation
                    // toast.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(shareAddress);
                    ToastCustom.makeText(mContext,"复制成功",2000).show();
                }
                break;
                default:
                    break;
            }
        }
    };

}
