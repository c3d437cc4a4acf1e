/*
 * Builds a replay screen from intent extras (courseId, teacherId, title, userName, cover, romid),
 * wires its buttons, and then starts four independent loads: the teacher's audio messages, a
 * course check, the courseware list and the share content. The first audio message's attachment
 * supplies the recording URL and its length. The MediaPlayer prepares asynchronously, and the
 * prepared flag gates every play, pause and seek. A Runnable reposted on the main-thread Handler
 * moves the seek bar every second unless the user is dragging it. Tapping a courseware page opens
 * ImagePicePagerActivity, and the page it returns becomes the current page here.
 */
package com.alibaba.livecloud.demo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.custom.XiamiPlayLayout;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.yunxin.YuyinCoursewarePagerAdapter;
import com.bumptech.glide.Glide;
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
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.NoScrollViewPager;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import dagger.Lazy;
import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * Replay of a finished recorded voice course: the teacher's recording plays from the start under
 * the listener's control (play/pause, seek), beside the courseware pages and the course detail tab.
 * A replay needs no chat room.
 */
public class YuyinRecordingReplayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the full-screen courseware viewer; onActivityResult acts only on this code.
     */
    private static final int ACTIVITY_FORRESULT = 1;
    /** Share targets by ShareDialog index; 2 is the invitation card and 6 copies the link. */
    private static final String[] SHARE_PLATFORMS = {Wechat.NAME, WechatMoments.NAME, null, QZone.NAME, QQ.NAME, SinaWeibo.NAME};
    /**
     * Runs parallel to SHARE_PLATFORMS: one dialog index picks both the platform and the
     * wechatShareType value appended to the link, so index 1 gives WechatMoments with
     * circle_of_friend. Both arrays must keep the same length and order.
     */
    private static final String[] SHARE_TYPES = {"friend", "circle_of_friend", null, "qzone", "qq", "weibo"};

    /**
     * The three use cases are filled by the Dagger component in onCreate, and each is created only
     * on its first get(), in the load methods below.
     */
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;

    private Context mContext;
    private PreferencesUtil ps;
    private String courseId;
    /**
     * The teacher's user id, from the teacherId extra; the share dialog compares it with the
     * stored USER_ID to tell whether an invitation card is the user's own.
     */
    private String appId;
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only in onPrepared and never goes back. Until then the player cannot be
     * started, paused or sought, so every control checks this flag first.
     */
    private boolean prepared;
    /**
     * True while the finger is on the seek bar, so the once-a-second tick does not move the thumb
     * under it.
     */
    private boolean inSeek;
    private final Handler handler = new Handler();

    /**
     * Courseware image URLs, shared by reference with the pager adapter and copied into the
     * viewer's intent; getWares fills the list once and falls back to the cover.
     */
    private final ArrayList<String> list = new ArrayList<>();
    private NoScrollViewPager mVp_images;
    private YuyinCoursewarePagerAdapter adapter;
    private TextView mTv_read_process;
    private ImageView ji_stop;
    private ImageView ji_title_play_state;
    private TextView ji_title_NameTv;
    private SeekBar seekBar;
    private TextView position;
    private TextView fullscreen_duration;
    private ShareDialog shareDialog;
    private String shareTitle;
    private String shareContent;
    private String inviCardArress;
    /**
     * The four share fields stay null until getShareContent receives a 000000 response, and they
     * are not refreshed afterwards.
     */
    private String shareAddress;

    /** Moves the seek bar along with the playback, once a second. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // getCurrentPosition is in milliseconds, and the seek bar's max is the recording's
            // dur, so both use the same unit. The null check covers the time after onDestroy.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && !inSeek) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            // Reposts itself in every case, so the tick keeps running until onDestroy removes all
            // callbacks.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the Lazy fields are read by getCourseInfos,
        // getWares and getShareContent at the end of onCreate.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build()
                .inject(this);
        setContentView(R.layout.activity_yuyin_recording);
        mContext = this;
        ps = new PreferencesUtil(this);
        courseId = getIntent().getStringExtra("courseId");
        appId = getIntent().getStringExtra("teacherId");

        mVp_images = (NoScrollViewPager) findViewById(R.id.vp_images);
        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);
        ji_stop = (ImageView) findViewById(R.id.ji_stop);
        ji_title_play_state = (ImageView) findViewById(R.id.ji_title_play_state);
        ji_title_NameTv = (TextView) findViewById(R.id.ji_title_NameTv);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        position = (TextView) findViewById(R.id.position);
        fullscreen_duration = (TextView) findViewById(R.id.fullscreen_duration);
        ((TextView) findViewById(R.id.ji_tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.ji_userName)).setText("主讲：" + getIntent().getStringExtra("userName"));
        Glide.with(mContext).load(getIntent().getStringExtra("cover")).into((ImageView) findViewById(R.id.ji_title_Img));
        XiamiPlayLayout scrollLayout = (XiamiPlayLayout) findViewById(R.id.scrollLayout);
        // Forces the player area to 443 dp; requestLayout makes the new measure take effect.
        scrollLayout.setNewHeight(443);
        scrollLayout.requestLayout();
        findViewById(R.id.ll_progress).setVisibility(View.GONE);
        ji_title_NameTv.setText("回放");

        mVp_images.setNoScroll(false);
        adapter = new YuyinCoursewarePagerAdapter(list, this);
        adapter.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int index) {
                Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                intent.putExtra("imagelist", list);
                intent.putExtra("position", index);
                // The viewer reports its final page through finish() in every case, so
                // onActivityResult can turn this pager to match.
                startActivityForResult(intent, ACTIVITY_FORRESULT);
            }
        });
        mVp_images.setAdapter(adapter);
        mVp_images.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The counter is 1-based: page index 2 of 7 slides shows 3/7.
                mTv_read_process.setText(page + 1 + "/" + list.size());
            }
        });

        ji_stop.setOnClickListener(this);
        ji_title_play_state.setOnClickListener(this);
        findViewById(R.id.ji_title_return).setOnClickListener(this);
        findViewById(R.id.ji_back).setOnClickListener(this);
        findViewById(R.id.ji_title_send).setOnClickListener(this);
        findViewById(R.id.ji_share_black).setOnClickListener(this);

        JijianFragment jijianFragment = new JijianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        jijianFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mLinerLayout, jijianFragment).commit();

        // initPlayer has to run before findTeacherMsg, because that callback sets the data source,
        // the listeners and the seek bar max on the player created in initPlayer.
        initShareDialog();
        initPlayer();
        findTeacherMsg();
        getCourseInfos();
        getWares();
        getShareContent();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the icons show paused and the bar returns to 0 without a seekTo.
                // The player stays prepared, and start() from the completed state plays again from
                // the beginning.
                showPaused();
                seekBar.setProgress(0);
            }
        });
        position.setText(TimeUtil.getHourMinuteSeconds(0));
        fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Fires for user drags and for the tick's setProgress alike, so the elapsed label
                // follows both; progress is in milliseconds.
                position.setText(TimeUtil.getHourMinuteSeconds(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                inSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                inSeek = false;
                // Before preparation a drag only moves the bar and its label; the player is left
                // untouched.
                if (prepared) {
                    mediaPlayer.seekTo(bar.getProgress());
                }
            }
        });
        handler.post(progress);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both play buttons toggle in the same way; before onPrepared they only show a loading
        // toast.
        if (id == R.id.ji_stop || id == R.id.ji_title_play_state) {
            if (!prepared) {
                ToastUitl.showShort("音频加载中");
            } else if (mediaPlayer.isPlaying()) {
                mediaPause();
                showPaused();
            } else {
                start();
            }
        } else if (id == R.id.ji_title_return || id == R.id.ji_back) {
            finish();
        } else {
            // Every other view registered above, ji_title_send and ji_share_black, opens the share
            // dialog.
            shareDialog.show();
        }
    }

    /**
     * The recording is the teacher's first audio message of the course.
     */
    private void findTeacherMsg() {
        // Requests with courseId, "0", "20" and "AUDIO". An empty or missing list stops at a
        // toast, which leaves the controls in their loading state.
        RetrofitUtils.getInstance().findTeacherMsg(new BaseObserver<BaseListWrapperBean<HistoryMessage>>() {
            @Override
            protected void doOnNext(BaseListWrapperBean<HistoryMessage> result) {
                super.doOnNext(result);
                if (result.getList() == null || result.getList().isEmpty()) {
                    ToastUitl.showShort("暂无录音");
                    return;
                }
                // The attachment is JSON with at least url and dur; dur becomes the seek bar's max
                // and the total label, so it is treated as milliseconds.
                JSONObject obj = JSON.parseObject(result.getList().get(0).getAttach());
                long duration = Long.valueOf(obj.getString("dur"));
                seekBar.setMax((int) duration);
                fullscreen_duration.setText(TimeUtil.getHourMinuteSeconds(duration));
                // If setDataSource or prepareAsync throws, the catch shows the same load-failed
                // toast as onError.
                try {
                    mediaPlayer.setDataSource(obj.getString("url") + "?audioTrans&type=mp3");
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // prepared is set before start() so the controls work from now on; the
                            // recording then begins on its own.
                            prepared = true;
                            start();
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // Only errors before preparation show the toast. Returning false lets
                            // MediaPlayer go on to call the completion listener, which puts the
                            // controls into the paused state.
                            if (!prepared) {
                                ToastUitl.showShort("音频加载失败");
                            }
                            return false;
                        }
                    });
                    // The listeners are attached before prepareAsync, so an early onPrepared or
                    // onError cannot be missed.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("音频加载失败");
                }
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                toLoginScreen();
            }
        }, courseId, "0", "20", "AUDIO");
    }

    private void getCourseInfos() {
        // Only the response code is used: 000101 sends the user to log in, any code other than
        // 000000 is shown as a toast, and errors are ignored.
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject object = JSON.parseObject(body.string());
                    if ("000101".equals(object.getString("code"))) {
                        toLoginScreen();
                    } else if (!"000000".equals(object.getString("code"))) {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The course's slides; without any, the course cover is the one page.
     */
    private void getWares() {
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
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
                    // Only a 000000 response adds slides, one address per entry; a null data list
                    // adds nothing.
                    if ("000000".equals(JSON.parseObject(json).getString("code"))) {
                        KejianJsonBean bean = JsonUtilChain.json2Bean(json, KejianJsonBean.class);
                        for (int i = 0; bean.data != null && i < bean.data.size(); i++) {
                            list.add(bean.data.get(i).address);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached after a parse failure, so any response leaves at least the cover
                // page; onError leaves the list empty.
                if (list.isEmpty()) {
                    list.add(getIntent().getStringExtra("cover"));
                }
                adapter.notifyDataSetChanged();
                // Refreshed by hand because onPageSelected does not fire for the page shown first.
                mTv_read_process.setText(mVp_images.getCurrentItem() + 1 + "/" + list.size());
            }
        });
    }

    private void getShareContent() {
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject object = JSONObject.parseObject(body.string());
                    // On any other code the share fields stay null.
                    if ("000000".equals(object.getString("code"))) {
                        JSONObject data = object.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(mContext, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The content is stretched to the screen's full width, and the window sits at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int index) {
                // Index 2 opens the invitation card by action. When the stored USER_ID equals the
                // teacher's id, it is the user's own card and is sent with IsOther false and an
                // empty RoomId; otherwise IsOther is true and RoomId is the romid extra.
                if (index == 2) {
                    Intent intent = new Intent("ll.live.pleaseCard");
                    intent.putExtra("CourseId", courseId);
                    intent.putExtra("OtherAppId", appId);
                    boolean own = ps.gPrefStringValue("USER_ID").equals(appId);
                    intent.putExtra("IsOther", !own);
                    intent.putExtra("RoomId", own ? "" : getIntent().getStringExtra("romid"));
                    startActivity(intent);
                } else if (index == 6) {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(shareAddress);
                    // Index 6 copies shareAddress to the clipboard.
                    ToastCustom.makeText(mContext, "复制成功", 2000).show();
                } else if (index < SHARE_PLATFORMS.length) {
                    // Only indexes 0, 1, 3, 4 and 5 reach this branch; index 7 and above is
                    // ignored. Index 4, for example, shares to QQ with &wechatShareType=qq
                    // appended to shareAddress.
                    UiUtils.share(SHARE_PLATFORMS[index], mContext, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=" + SHARE_TYPES[index], courseId);
                }
            }
        });
    }

    private void toLoginScreen() {
        // Opens login by action and finishes this screen, so coming back from login does not
        // return here.
        Intent intent = new Intent("android.intent.action.ll_login");
        intent.putExtra("tourist", false);
        startActivity(intent);
        finish();
    }

    private void start() {
        // Only reached once the player is prepared; showPaused below mirrors it for the icons and
        // the label.
        mediaPlayer.start();
        ji_stop.setImageResource(R.drawable.jijian_play);
        ji_title_play_state.setImageResource(R.drawable.jijian_title_play);
        ji_title_NameTv.setText("播放中");
    }

    private void showPaused() {
        ji_stop.setImageResource(R.drawable.jijian_stop);
        ji_title_play_state.setImageResource(R.drawable.jijian_title_stop);
        ji_title_NameTv.setText("已暂停");
    }

    /**
     * Pauses the recording (the course detail tab calls this when it opens something else).
     */
    public void mediaPause() {
        // Skips the pause before preparation and after onDestroy has nulled the player. It does
        // not touch the icons; the play button path pairs it with showPaused.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the pager keeps its current page.
        if (requestCode == ACTIVITY_FORRESULT && data != null) {
            mVp_images.setCurrentItem(data.getIntExtra("POSITION", 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is removed before the player is released; nulling mediaPlayer then makes
        // mediaPause and the tick's check skip it.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
