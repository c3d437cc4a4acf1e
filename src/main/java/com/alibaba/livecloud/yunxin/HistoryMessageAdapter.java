/*
 * Renders a chat-history list in which each message is drawn by its type string as text, picture,
 * audio, reward or sample-class text, and plays the audio messages. Taps on audio rows go through
 * startPlay, which tracks one currentMessage and its row index, stores a play status on that
 * message (3 loading, 1 playing, 2 paused, 0 stopped) and plays through MusicService; mp3Handler
 * then moves the shared seekBar every 500 ms. When a clip completes, playNextHandler walks forward
 * to the next AUDIO item and plays it, and each step posts a ScrollPosition on EventBus so the
 * host can scroll, with -1 at the end of the list. playAudio, positionHandler and handler form a
 * second path on a local MediaPlayer that chains clips the same way. destroy releases the player,
 * unbinds the service and stops the ticks.
 */
package com.alibaba.livecloud.yunxin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.bean.HistoryPictureBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.utils.MusicService;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryMessageAdapter extends EasyRVAdapter<HistoryMessage> {

    /**
     * Local player for the playAudio path and for stop, start and destroy; playAudio swaps in a
     * new instance for each new clip.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Row index playAudio is playing, or -1 when nothing is playing; tapping the same row again
     * stops playback and resets it to -1.
     */
    private int currentPosition = -1;
    /**
     * Last row passed to playAudio, kept so that row can be redrawn when a different row starts.
     */
    private int lastPosition = -1;
    /**
     * Adapter index of currentMessage on the MusicService path; used for notifyItemChanged and as
     * the start index for playNextHandler.
     */
    private int currentPosition1 = -1;
    /**
     * id_2 is compared with each sender account in handler to build the isLeft argument for
     * playAudio.
     */
    private String appId, id_2;
    /**
     * Static, so the 500 ms tap debounce in isFastClick is shared by every adapter instance.
     */
    private static long lastClickTime;
    /**
     * First set by the MusicService constructor call in startPlay, then replaced by the instance
     * from the binder in sc; null after a disconnect or destroy.
     */
    private MusicService musicService;

    public MusicService getMusicService() {
        return musicService;
    }

    /**
     * True only after startPlay has paused the clip that was playing; every startPlay call clears
     * it first.
     */
    private boolean isPause = false;

    public boolean isPause() {
        return isPause;
    }

    /**
     * Binding callback used by bindServiceConnection; on connect it replaces musicService with the
     * service returned by the binder.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Self-rescheduling tick: start posts what 0, and each handleMessage refreshes progress and
     * posts again after 500 ms, so ticks run until stop removes the pending messages.
     */
    public class Mp3ProgressHandler extends Handler {
        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Besides ending the ticks, marks currentMessage stopped with no saved position, so its
         * row binds with a hidden seek bar.
         */
        public void stop() {
            removeMessages(0);
            if (currentMessage != null) {
                currentMessage.setCurrentPosition(-1);
                currentMessage.setPlaStatus(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();
            sendEmptyMessageDelayed(0, 500);
        }
    }

    public Mp3ProgressHandler mp3Handler = new Mp3ProgressHandler();

    /**
     * Copies the service player's position into the shared seekBar and into currentMessage, so a
     * paused row that is rebound restores its progress. It does nothing while the service or the
     * seek bar is missing.
     */
    private void updateMp3Progress() {
        if (null == musicService) return;
        int currentPosition = MusicService.mp.getCurrentPosition();
        int duration = musicService.mp.getDuration();
        if (null == seekBar) return;
        seekBar.setProgress(musicService.mp.getCurrentPosition());
        if (null != currentMessage) {
            currentMessage.setCurrentPosition(musicService.mp.getCurrentPosition());
        }
    }

    /**
     * viewTypes go straight to EasyRVAdapter; a MediaPlayer is created at once so stop and start
     * have a player before any clip has played.
     */
    public HistoryMessageAdapter(Context context, List<HistoryMessage> list, String appId, String id_2, int... viewTypes) {
        super(context, list, viewTypes);
        this.id_2 = id_2;
        this.appId = appId;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Message that owns MusicService playback; its PlaStatus and CurrentPosition decide how its
     * row is drawn on the next bind.
     */
    private HistoryMessage currentMessage;

    /**
     * The one seek bar tied to current playback; it is replaced whenever a playing or paused row
     * is bound or a clip is started with a bar.
     */
    private SeekBar seekBar;
    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, HistoryMessage item) {
        Log.e("msgType", item.getMsgType());
        viewHolder.setVisible(R.id.rl_left, View.VISIBLE);
        viewHolder.setVisible(R.id.rl_notify, View.GONE);
        viewHolder.setVisible(R.id.rl_right, View.GONE);
        viewHolder.setVisible(R.id.rl_reward, View.GONE);
        TextView textView = viewHolder.getView(R.id.tv_name_left);
        // Sender line: a fixed colored label prefix followed by the nickname in grey, built by
        // getTeacherName.
        textView.setText(getTeacherName("老师·", item.getFromNick()));
        Glide.with(mContext).load(item.getFromAvator()).into((HeadImageView) viewHolder.getView(R.id.iv_icon_left));
        ImageView imgAndio = viewHolder.getView(R.id.iv_andio);
        // The listener field starts null, so setOnAvatarClickListener must be called before a user
        // can tap an avatar.
        viewHolder.getView(R.id.iv_icon_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item, imgAndio);
            }
        });

        if ("TEXT".equals(item.getMsgType())) {
            viewHolder.setVisible(R.id.rl_audio, View.GONE);
            viewHolder.setVisible(R.id.iv_pic, View.GONE);
            viewHolder.setVisible(R.id.rl_content_left, View.VISIBLE);
            viewHolder.setText(R.id.tv_content_left, item.getAttach());
            //老师信息： 没有未读
            viewHolder.setVisible(R.id.view_unread, View.GONE);
            TextView tv_content_left = viewHolder.getView(R.id.tv_content_left);

            // Caps text bubbles at 60% of the shorter screen side minus 22 dp, keeping room beside
            // the avatar.
            tv_content_left.setMaxWidth(getTextMaxEdge());
        } else if ("PICTURE".equals(item.getMsgType())) {
            //老师：图片、语音
            viewHolder.setVisible(R.id.rl_audio, View.GONE);
            viewHolder.setVisible(R.id.iv_pic, View.VISIBLE);
            viewHolder.setVisible(R.id.rl_content_left, View.GONE);
            //老师信息： 没有未读
            viewHolder.setVisible(R.id.view_unread, View.GONE);
            //设置图片的布局属性
            Log.e("picAttach", item.getAttach());
            // For pictures the attachment is JSON carrying the original w and h and the image url.
            JSONObject picAttach = JSON.parseObject(item.getAttach());
            float pWidth = picAttach.getFloat("w");
            float pHeight = picAttach.getFloat("h");
            // Sizes the thumbnail between getImageMinEdge and getImageMaxEdge before Glide loads
            // into it.
            setLayoutParams(viewHolder.getView(R.id.iv_pic), pWidth, pHeight);

            //设置图片
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.default_image_color)
                    .transform(new CenterCrop(mContext));
            Glide.with(mContext).load(picAttach.getString("url")).apply(options).into((ImageView) viewHolder.getView(R.id.iv_pic));

            // Collects every PICTURE message in list order and opens the viewer at this item's
            // index in that filtered list; for example, with types TEXT, PICTURE, AUDIO, PICTURE
            // and this item at index 3, the viewer gets two images and position 1.
            viewHolder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    HistoryPictureBean bean = new HistoryPictureBean();
                    List<HistoryMessage> images = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        if ("PICTURE".equals(mList.get(i).getMsgType())) {
                            images.add(mList.get(i));
                        }
                    }
                    bean.setMessages(images);
                    intent.putExtra("message", bean);
                    intent.putExtra("position", images.indexOf(item));
                    mContext.startActivity(intent);
                }
            });
        } else if ("AUDIO".equals(item.getMsgType())) {
            //老师：图片、语音
            viewHolder.setVisible(R.id.rl_audio, View.VISIBLE);
            viewHolder.setVisible(R.id.iv_pic, View.GONE);
            viewHolder.setVisible(R.id.rl_content_left, View.GONE);
            // The unread dot shows for unread audio, except when the logged-in user stored under
            // USER_ID sent the message.
            viewHolder.setVisible(R.id.view_unread, item.isRead() ? View.GONE : View.VISIBLE);
            PreferencesUtil preferencesUtil = new PreferencesUtil(mContext);
            String userId = preferencesUtil.gPrefStringValue("USER_ID");
            if (userId.equals(item.getFromAccount())) {
                viewHolder.setVisible(R.id.view_unread, View.GONE);
            }
            ((ImageView) viewHolder.getView(R.id.iv_left_jiao)).setImageResource(R.mipmap.left_jiao_red);
            imgAndio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
            JSONObject msgAttachment = JSON.parseObject(item.getAttach());
            // dur is treated as milliseconds. It is turned into seconds here, multiplied back to
            // milliseconds for setAudioBubbleWidth, which converts it to seconds again.
            long dura = TimeUtil.getSecondsByMilliseconds(Long.valueOf(msgAttachment.getString("dur")));
            setAudioBubbleWidth(viewHolder.getView(R.id.rl_audio), dura * 1000);
            Log.e("itemisplaying", "" + item.getAttach());
            viewHolder.setText(R.id.tv_time, TimeUtil.getMinuteSeconds(Long.valueOf(msgAttachment.getString("dur"))));
            // 3: loading
            if (item.getPlaStatus() == 3) {
                viewHolder.setVisible(R.id.pb_audio, View.VISIBLE);
                viewHolder.setVisible(R.id.iv_andio, View.GONE);
            } else {
                viewHolder.setVisible(R.id.pb_audio, View.GONE);
                viewHolder.setVisible(R.id.iv_andio, View.VISIBLE);
            }
            // 1: playing, 0: stopped, 2: paused
            if (item.getPlaStatus() == 1) {
                imgAndio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                viewHolder.setVisible(R.id.seekbar, true);
                seekBar = viewHolder.getView(R.id.seekbar);
                seekBar.setOnSeekBarChangeListener(changeListener);
                seekBar.setMax(Integer.valueOf(msgAttachment.getString("dur")));
            } else if (item.getPlaStatus() == 0) {
                imgAndio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                viewHolder.setVisible(R.id.seekbar, false);
            } else if (item.getPlaStatus() == 2) {
                imgAndio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                viewHolder.setVisible(R.id.seekbar, true);
                currentMessage = item;
                currentPosition1 = position;
                seekBar = viewHolder.getView(R.id.seekbar);
                seekBar.setOnSeekBarChangeListener(changeListener);
                Log.e("positionsss", Integer.valueOf(msgAttachment.getString("dur")) + "   " + item.getCurrentPosition());
                seekBar.setMax(Integer.valueOf(msgAttachment.getString("dur")));
                if (-1 != item.getCurrentPosition()) {
                    seekBar.setProgress(item.getCurrentPosition());
                }
            }
            // Debounced tap; hides the unread dot and passes this row's seek bar and icon to
            // startPlay.
            viewHolder.setOnClickListener(R.id.iv_andio, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    viewHolder.setVisible(R.id.view_unread, View.GONE);
                    startPlay(item, viewHolder.getView(R.id.seekbar), viewHolder.getView(R.id.iv_andio), position);
                }
            });
        }
        else if ("CUSTOM".equals(item.getMsgType())) {
            viewHolder.setVisible(R.id.rl_audio, View.GONE);
            viewHolder.setVisible(R.id.iv_pic, View.GONE);
            viewHolder.setVisible(R.id.rl_content_left, View.VISIBLE);
            Log.e("itemAttach", item.getAttach());
            viewHolder.setVisible(R.id.tv_notify, View.GONE);
            viewHolder.setVisible(R.id.ll_reward, View.GONE);
            viewHolder.setVisible(R.id.rl_right, View.GONE);
            viewHolder.setVisible(R.id.rl_left, View.GONE);
            viewHolder.setVisible(R.id.rl_reward, View.VISIBLE);
            viewHolder.setVisible(R.id.view_unread, View.GONE);
            viewHolder.setText(R.id.tv_name, item.getFromNick());
            String attach = item.getAttach();
            Float num = Float.parseFloat(attach);
            DecimalFormat df = new DecimalFormat("##0.00");
            String result = df.format(num);
            Log.e("dddd", result);
            String name = null;
            if (result.equals("0.10") || result.equals("0.1")) {
                viewHolder.setImageResource(R.id.iv_reward, R.mipmap.clapping_middle);
                name = "掌声";
            } else if (result.equals("1.00")|| result.equals("1")) {
                viewHolder.setImageResource(R.id.iv_reward, R.mipmap.star_middle);
                name = "小星星";
            } else if (result.equals("10.00")|| result.equals("10")) {
                viewHolder.setImageResource(R.id.iv_reward, R.mipmap.kiss_middle);
                name = "么么哒";
            } else if (result.equals("20.00")|| result.equals("20")) {
                viewHolder.setImageResource(R.id.iv_reward, R.mipmap.doctor_middle);
                name = "小博士";
            } else {
                viewHolder.setVisible(R.id.rl_left, View.GONE);
                viewHolder.setVisible(R.id.rl_notify, View.GONE);
                viewHolder.setVisible(R.id.rl_right, View.GONE);
            }
            viewHolder.setText(R.id.tv_reward_name, "送了一个" + name);
            Glide.with(mContext).load(item.getFromAvator()).into((HeadImageView) viewHolder.getView(R.id.iv_avatar));
        }
        else if ("WARM".equals(item.getMsgType())) {
            viewHolder.setVisible(R.id.rl_audio, View.GONE);
            viewHolder.setVisible(R.id.iv_pic, View.GONE);
            viewHolder.setVisible(R.id.rl_content_left, View.VISIBLE);
            viewHolder.setText(R.id.tv_content_left, item.getAttach());
            //老师信息： 没有未读
            viewHolder.setVisible(R.id.view_unread, View.GONE);
            viewHolder.setImageResource(R.id.iv_icon_left, R.mipmap.default_avatar);
            ((HeadImageView) viewHolder.getView(R.id.iv_icon_left)).setBackgroundResource(R.mipmap.default_avatar);
            viewHolder.setText(R.id.tv_name_left, "示例课堂");
            viewHolder.setText(R.id.tv_content_left, item.getAttach());

        } else {
            viewHolder.setVisible(R.id.rl_reward, View.GONE);
            viewHolder.setVisible(R.id.ll_reward, View.GONE);
            viewHolder.setVisible(R.id.rl_left, View.GONE);
            viewHolder.setVisible(R.id.rl_notify, View.GONE);
            viewHolder.setVisible(R.id.rl_right, View.GONE);
            //老师信息： 没有未读
            viewHolder.setVisible(R.id.view_unread, View.GONE);
        }

    }

    /**
     * Seeks the service player only when the user drags, which is when fromUser is true. Without
     * that check, the setProgress calls from updateMp3Progress would seek the player back to where
     * it already is.
     */
    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b && musicService != null) {
                musicService.mp.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Central play toggle for the MusicService path. It posts a scroll request, binds the seek
     * bar, then takes one of three cases: first clip ever, same clip as currentMessage (pause,
     * resume or replay) or a different clip (stop the old one and load the new). It ends in
     * nextMusic on an existing service, or creates and binds a new service when none exists yet.
     */
    private void startPlay(final HistoryMessage item, SeekBar seekBar, ImageView view, int position) {
        // Lets the host scroll the list to the row being played, including rows reached by
        // auto-play.
        ScrollPosition scrollPosition = new ScrollPosition();
        scrollPosition.setPosition(position);
        EventBus.getDefault().post(scrollPosition);
        item.setRead(true);

        isPause = false;

        // Set up before branching so the bar's max equals this clip's dur in milliseconds.
        if (null != seekBar) {
            this.seekBar = seekBar;
            this.seekBar.setOnSeekBarChangeListener(changeListener);
            JSONObject msgAttachment = JSON.parseObject(item.getAttach());
            this.seekBar.setMax(Integer.valueOf(msgAttachment.getString("dur")));
        }

        // First clip since the adapter was created: mark it loading and redraw, then fall through
        // to load it below.
        if (null == currentMessage) {
            Log.e("itemAudioClick", "first");
            currentMessage = item;
            currentPosition1 = position;
            currentMessage.setPlaStatus(3);
            notifyItemChanged(currentPosition1);
        } else {

            // Same clip tapped again. If the service is playing, it pauses and returns with status
            // 2. If it is paused, it resumes and returns with status 1. Otherwise it reloads from
            // the start. With no service yet it falls through to create one.
            if (currentMessage.getId().equals(item.getId())) {
                if (null != seekBar) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                Log.e("itemAudioClick", "same");
                if (null != musicService && musicService.mp.isPlaying()) {
                    musicService.mp.pause();
                    currentMessage.setPlaStatus(2);
                    if (null != view) {
                        view.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                    }
                    Log.e("itemAudioClick", "same_pause");
                    notifyItemChanged(position);
                    isPause = true;
                    return;
                } else if (null != musicService) {
                    if (currentMessage.getPlaStatus() == 2) {
                        musicService.mp.start();
                        mp3Handler.start();
                        currentMessage.setPlaStatus(1);
                        Log.e("itemAudioClick", "same_start");
                        if (null != view) {
                            view.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                        }
                        return;
                    }
                    // Same clip but stopped or finished: hand the url to the service again and
                    // restart the ticks.
                    JSONObject msgAttachment = JSON.parseObject(currentMessage.getAttach());
                    musicService.nextMusic(msgAttachment.getString("url") + "?audioTrans&type=mp3");

                    mp3Handler.start();
                    currentMessage.setPlaStatus(1);
                    Log.e("itemAudioClick", "serviceEmpty");
                    if (null != view) {
                        view.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                    }
                    return;
                }
            } else {
                if (null != view) {
                    view.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                }
                currentMessage.setPlaStatus(0);
                currentMessage.setCurrentPosition(-1);
                currentMessage = item;
                if (-1 != currentPosition1) {
                    notifyItemChanged(currentPosition1);
                }
                if (null != musicService) {
                    musicService.mp.stop();
                }
                Log.e("itemAudioClick", "other");
                currentPosition1 = position;
                currentMessage.setPlaStatus(3);
                notifyItemChanged(currentPosition1);
            }
        }
        if (null != seekBar) {
            seekBar.setVisibility(View.VISIBLE);
            this.seekBar = seekBar;
            this.seekBar.setOnSeekBarChangeListener(changeListener);
        }
        // The stream url is the attachment url with the audioTrans query asking for mp3.
        JSONObject msgAttachment = JSON.parseObject(currentMessage.getAttach());
        if (null != this.seekBar) {
            this.seekBar.setMax(Integer.valueOf(msgAttachment.getString("dur")));
        }
        String url = msgAttachment.getString("url") + "?audioTrans&type=mp3";

        // With a service already present, nextMusic switches the track and the status goes
        // straight to playing.
        if (null != musicService) {
            Log.e("itemAudioClick", "playNext");
            musicService.nextMusic(url);
            mp3Handler.start();
            currentMessage.setPlaStatus(1);
            notifyItemChanged(currentPosition1);
            return;
        }

        // First playback: the service is built with the url and the saved position. Its callbacks
        // update whichever message is currentMessage when they fire, not the item captured here.
        // On complete the bar is hidden, the ticks stop, the row resets and playNextHandler
        // receives the finished row index for continuous play.
        musicService = new MusicService(mContext, url, currentMessage.getCurrentPosition(), new MusicService.OnCacheListener() {
            @Override
            public void getCacheProgress(int progress) {

            }

            @Override
            public void start() {
                Log.e("itemAudioClick", "start");
                if (null != HistoryMessageAdapter.this.seekBar) {
                    HistoryMessageAdapter.this.seekBar.setVisibility(View.VISIBLE);
                }
                currentMessage.setPlaStatus(1);
                notifyItemChanged(currentPosition1);
                mp3Handler.start();
            }

            @Override
            public void pause() {
                currentMessage.setPlaStatus(2);
            }

            @Override
            public void stop() {
                currentMessage.setPlaStatus(0);
                currentMessage.setCurrentPosition(-1);
            }

            @Override
            public void complete() {
                if (null != HistoryMessageAdapter.this.seekBar) {
                    HistoryMessageAdapter.this.seekBar.setVisibility(View.GONE);
                }
                Log.e("itemAudioClick", "complete");
                mp3Handler.stop();
                currentMessage.setPlaStatus(0);
                currentMessage.setCurrentPosition(-1);
                notifyItemChanged(currentPosition1);
                playNextHandler.sendEmptyMessage(currentPosition1);
            }
        });
        // The binding that follows replaces musicService with the bound instance once sc connects.
        bindServiceConnection();
    }

    /**
     * startService keeps the service running apart from the binding; bindService with
     * BIND_AUTO_CREATE then delivers the binder to sc.
     */
    private void bindServiceConnection() {
        //启动service
        Intent serviceIntent = new Intent(mContext, MusicService.class);
        mContext.startService(serviceIntent);
        //绑定监听状态的service
        mContext.bindService(serviceIntent, sc, mContext.BIND_AUTO_CREATE);
    }

    /**
     * msg.what is the index of the row that just finished, and each message checks only the next
     * row. For example, after row 4, a TEXT row 5 re-posts as 5, then an AUDIO row 6 is played
     * with startPlay. Past the last row it posts scroll position -1.
     */
    private Handler playNextHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what + 1 < mList.size()) {
                if ("AUDIO".equals(mList.get(msg.what + 1).getMsgType())) {
                    JSONObject msgAttachment = JSON.parseObject(mList.get(msg.what + 1).getAttach());
                    startPlay(mList.get(msg.what + 1), null, null, msg.what + 1);
                } else {
                    playNextHandler.sendEmptyMessage(msg.what + 1);
                }
            } else {
                ScrollPosition scrollPosition = new ScrollPosition();
                scrollPosition.setPosition(-1);
                EventBus.getDefault().post(scrollPosition);
            }
        }
    };

    /**
     * Starts the MusicService path on the given row only if it is AUDIO; the index must lie inside
     * mList.
     */
    public void autoPlay(int position) {
        if ("AUDIO".equals(mList.get(position).getMsgType())) {
            Log.e("messageAttach", "" + mList.get(position).getAttach());
            startPlay(mList.get(position), null, null, position);
            notifyItemChanged(position);
        }
    }

    /**
     * Once a second while mediaPlayer exists, maps its position to the 0 to 1000 bar range set in
     * playAudio; for example, 3000 ms of 12000 ms gives 250. With no player it clears its own
     * messages.
     */
    private Handler positionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != mediaPlayer) {
                Log.e("mediaPlayerPosition", mediaPlayer.getCurrentPosition() + " " + mediaPlayer.getDuration());
                positionHandler.sendEmptyMessageDelayed(0, 1000);
                if (null != seekBar) {
                    long l = mediaPlayer.getCurrentPosition() * 1000L / mediaPlayer.getDuration();
                    seekBar.setProgress((int) l);
                }
            } else {
                positionHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Toggle for the local-player path: the same row stops playback, while a new row gets a new
     * MediaPlayer that is prepared synchronously on the calling thread and then started.
     * Completion resets the icon and index and asks handler to find the next audio row.
     */
    private void playAudio(String url, final int position, final ImageView iv_audio, String duration, boolean isLeft, final SeekBar seekBar) {
        String mUri = url + "?audioTrans&type=mp3";
        if (seekBar != null) {
            seekBar.setMax(1000);
            this.seekBar = seekBar;
        }
        // Redraws the row that played before, so it loses its playing state.
        if (lastPosition != position) {
            if (lastPosition != -1 && lastPosition < mList.size()) {
            }
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
            }
        }
        lastPosition = position;
        // A different row: any clip that is playing is stopped and released, and its progress
        // ticks cancelled, before the new player is made.
        if (currentPosition != position) {
            currentPosition = position;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (seekBar != null) {
                    seekBar.setVisibility(View.GONE);
                }
                mediaPlayer.release();
                positionHandler.removeCallbacksAndMessages(null);
            }

            try {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(mUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                if (seekBar != null) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        positionHandler.sendEmptyMessage(0);
                    }
                });
                if (iv_audio != null) {
                    iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完毕监听
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (iv_audio != null) {
                                iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                            }
                            currentPosition = -1;
                            notifyItemChanged(position);
                            handler.sendEmptyMessage(position);
                        }
                    });
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Same row again: stop, cancel the ticks, reset the icon and redraw, leaving
            // currentPosition -1 so the next tap plays again.
            currentPosition = -1;
            mediaPlayer.stop();
            positionHandler.removeCallbacksAndMessages(null);
            if (iv_audio != null) {
                iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
            }

            notifyItemChanged(position);
        }
    }

    /**
     * Stops both players; the service player only if it is playing.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (null != musicService && musicService.mp.isPlaying()) {
            musicService.mp.stop();
        }
    }

    /**
     * Resumes only the local player; the MusicService path resumes through startPlay.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Releases the local player and nulls it, stops service audio while marking the message
     * paused, unbinds sc and clears the service, then ends the ticks and drops the seek bar
     * reference.
     */
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != musicService) {
            if (musicService.mp.isPlaying()) {
                musicService.mp.stop();
                currentMessage.setPlaStatus(2);
            }
            mContext.unbindService(sc);
            musicService = null;
        }
        mp3Handler.removeMessages(0);
        seekBar = null;
    }

    /**
     * Returns true for a tap under 500 ms after the last accepted one, without updating the time.
     * For example, taps at 1000 and 1300 ms: the second is rejected and the stamp stays 1000, so a
     * tap at 1600 is accepted.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Builds two colored spans, the label in orange and the name in grey; the ImageGetter returns
     * the applause drawable at its intrinsic size for any img tag in the markup.
     */
    public CharSequence getTeacherName(String name_1, String name_2) {
        return Html.fromHtml("<font color='#ffa42f'>" + name_1 + "</font>" +
                "<font color='#9DA0A5'>" + name_2 + "</font>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable img = mContext.getResources().getDrawable(com.netease.nim.uikit.R.drawable.applause);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                return img;
            }

        }, null);
    }

    /**
     * The width is taken from whole seconds, with a cap of 180 seconds passed to
     * calculateBubbleWidth.
     */
    private void setAudioBubbleWidth(View bubbleView, long milliseconds) {
        long seconds = TimeUtil.getSecondsByMilliseconds(milliseconds);

        ViewGroup.LayoutParams params = bubbleView.getLayoutParams();
        params.width = calculateBubbleWidth(seconds, 180);
        bubbleView.setLayoutParams(params);
    }

    /**
     * minValue holds the larger width from getAudioMaxEdge and maxValue the smaller from
     * getAudioMinEdge. Clips of 2 s or less get the small width, exactly maxTime gets the large
     * one, and others grow linearly by second/178. With screenMin 1080 that is 405 and 648, so 89
     * s gives 405 + (int)(0.5 × 243) = 526.
     */
    private int calculateBubbleWidth(long second, int maxTime) {
        int minValue = getAudioMaxEdge();
        int maxValue = getAudioMinEdge();
        if (second <= 2) {
            return maxValue;
        }

        if (second == maxTime) {
            return minValue;
        }

        return maxValue + (int) ((double) second / 178 * (minValue - maxValue));
    }

    public int getAudioMaxEdge() {
        return (int) (ScreenUtil.screenMin * 0.6);
    }

    /**
     * Same 60% edge as audio, less 22 dp of bubble padding.
     */
    public int getTextMaxEdge() {

        return (int) (ScreenUtil.screenMin * 0.6) - UiUtils.dp2px(mContext, 22);
    }

    public int getAudioMinEdge() {
        return (int) (ScreenUtil.screenMin * 0.375);
    }

    /**
     * 设置图片的布局参数
     *
     * @param imageView
     * @param width
     * @param height
     */
    private void setLayoutParams(ImageView imageView, float width, float height) {
        // Fits the picture's own w and h between the min and max edges; the view must sit in a
        // RelativeLayout for the cast.
        ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(width, height, getImageMaxEdge(), getImageMinEdge());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = imageSize.width;
        params.height = imageSize.height;
        imageView.setLayoutParams(params);
    }

    /**
     * 165/320 of the screen width; for example, 1080 px gives (int) 556.875 = 556.
     */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320 * ScreenUtil.screenWidth);
    }

    /**
     * 76/320 of the screen width; 1080 px gives 256.
     */
    public static int getImageMinEdge() {
        return (int) (76.0 / 320 * ScreenUtil.screenWidth);
    }

    /**
     * Callback for avatar taps; it receives the message and that row's audio icon view.
     */
    public interface onAvatarClickListener {
        void onClick(HistoryMessage message, ImageView imageView);
    }

    private onAvatarClickListener listener;

    public void setOnAvatarClickListener(onAvatarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Chains the local-player path: msg.what is the finished row, and the next AUDIO row is
     * redrawn, scrolled to and played with no icon or bar. isLeft is true when its sender is not
     * id_2. Non-audio rows re-post one index on; past the end it stops the progress ticks and
     * posts -1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what + 1 < mList.size()) {
                if ("AUDIO".equals(mList.get(msg.what + 1).getMsgType())) {
                    JSONObject msgAttachment = JSON.parseObject(mList.get(msg.what + 1).getAttach());
                    notifyItemChanged(msg.what + 1);
                    ScrollPosition scrollPosition = new ScrollPosition();
                    scrollPosition.setPosition(msg.what + 1);
                    EventBus.getDefault().post(scrollPosition);

                    playAudio(msgAttachment.getString("url"), msg.what + 1, null,
                            msgAttachment.getString("dur"), !mList.get(msg.what + 1).getFromAccount().equals(id_2), null);
                } else {
                    handler.sendEmptyMessage(msg.what + 1);
                }
            } else {
                positionHandler.removeCallbacksAndMessages(null);
                ScrollPosition scrollPosition = new ScrollPosition();
                scrollPosition.setPosition(-1);
                EventBus.getDefault().post(scrollPosition);
            }
        }
    };
}
