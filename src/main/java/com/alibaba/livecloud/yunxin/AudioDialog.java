/*
 * Records voice messages in a bottom dialog with the NIM AudioRecorder, in two modes chosen by a
 * two-page ViewPager. Page 0 is tap mode with a 180-second limit: tap to record, tap to stop, then
 * tap again to send. Page 1 is hold mode with a 60-second limit: hold a button and slide off it to
 * cancel. The recorder callback drives the UI and the shared flags: isCanDismiss is false while
 * recording, and success marks a finished tap-mode clip that has not been sent yet. Two Handlers
 * run alongside it: one ticks each second to update the elapsed-time label, and the other reports
 * recording() two seconds after a start. Results go out through the two listener interfaces, and
 * outside touches report which host view was hit.
 */
package com.alibaba.livecloud.yunxin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.adapter.ViewAdapter;
import com.obbero.core.dialog.CancelAudioDialog;
import com.obbero.core.utils.SystemUtil;
import com.obbero.core.utils.ToastBottemCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.NoScrollViewPager;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AudioDialog extends Dialog {

    private LineWaveVoiceView vv_voice;
    private NoScrollViewPager vp_type;
    private TextView tv_title;
    private TextView tv_click;
    private TextView tv_long_touch;
    private TextView tv_cancel;
    private TextView tv_tishi;
    private View view_point;
    private TextView tv_click_l;
    private List<View> views;
    private ViewAdapter wiewAdapter;
    private ImageView iv_audio_click;
    private ImageView iv_audio_long;
    private Button iv_touch;
    private RelativeLayout rl_touch;
    /**
     * started and cancelled belong to hold mode. started records whether startRecord left the
     * recorder running, and cancelled tracks whether the finger is currently in the cancel zone.
     */
    private boolean started = false;
    private boolean touched = false;
    private boolean cancelled = false;
    /**
     * True only in tap mode, between a successful recording and the tap that sends it (or a
     * reset).
     */
    private boolean success = false;
    private boolean isCanDismiss = true;//是否能直接消失
    /**
     * Counts handler ticks for the label. It is reset to 0 only in toClickNomal.
     */
    private int recordTime = 0; // 录音计时

    /**
     * 0 means tap mode and 1 means hold mode. It is set by onPageSelected and read by the
     * callback, handler and reset code.
     */
    private int currentPasition = 0;
    private int maxTime = 180;
    private View viewClick, viewPre;
    /**
     * Replaced by a new recorder on every page selection, so each mode uses its own limit with the
     * same callback.
     */
    private AudioRecorder audioMessageHelper;
    private File audioFile;
    /**
     * Holds the second value from onRecordSuccess, which the code treats as milliseconds (see the
     * 2000 check). It is not a byte count.
     */
    private long audioSize;

    private AudioSuccessListener successListener;
    private AudioThroughoutListener throughoutListener;

    /**
     * Recorder events switch the UI between idle and recording. Start, success, fail and cancel
     * also toggle dismissability, the outside-touch setting and the SystemUtil.isChangLiang state.
     */
    private IAudioRecordCallback callback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            isCanDismiss = true;
        }

        @Override
        public void onRecordStart(File file, RecordType recordType) {
            //开始录制
            vp_type.setNoScroll(true);
            if (currentPasition == 0)
                tv_tishi.setText("点击停止录音");
            isCanDismiss = false;
            setCanceledOnTouchOutside(false);
            vv_voice.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            vv_voice.startRecord();
            iv_audio_click.setImageResource(R.mipmap.audio_stop);
            view_point.setVisibility(View.INVISIBLE);
            tv_click.setVisibility(View.GONE);
            tv_long_touch.setVisibility(View.GONE);
            tv_click_l.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
            // Starts the one-second tick loop. The handler reschedules itself until its messages
            // are removed.
            handler.sendEmptyMessage(0);
            success = false;
            // Fires recording() on the listener after 2 s. It is withdrawn only in the too-short
            // branch below.
            delayHandler.sendEmptyMessageDelayed(0, 2000);
            if (throughoutListener != null) {
                throughoutListener.startRecord();
            }
            isChangLiang(true);
        }


        @Override
        public void onRecordSuccess(File file, long l, RecordType recordType) {
            vv_voice.stopRecord();
            isCanDismiss = true;
            tv_tishi.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
            if (throughoutListener != null) {
                throughoutListener.stopRecoud();
            }
            // Example: l = 1500 ms is under 2000, so the clip is rejected, the UI resets, and the
            // pending 2 s notification is removed so recording() never fires.
            if (l < 2000) {
                ToastBottemCustom.makeText(getContext(), "录音至少2s", 2000).show();
                toClickNomal();
                delayHandler.removeCallbacksAndMessages(null);
                return;
            }
            Log.e("fileName", file.getName());
            // Tap mode keeps the file and waits: the icon becomes "send", and the next tap on
            // iv_audio_click delivers it. Hold mode delivers immediately.
            if (currentPasition == 0) {
                handler.removeCallbacksAndMessages(null);
                tv_cancel.setVisibility(View.VISIBLE);
                iv_audio_click.setImageResource(R.mipmap.audio_send);
                audioFile = file;
                audioSize = l;
                success = true;
            } else if (successListener != null) {
                successListener.success(file, l);
            }

            // Runs after every accepted recording, in either mode, so canceRecord also signals
            // that recording has ended.
            if (successListener!=null){
                successListener.canceRecord();
            }
            isChangLiang(false);
        }

        @Override
        public void onRecordFail() {
            toClickNomal();
            isCanDismiss = true;
            vv_voice.stopRecord();
            if (successListener != null)
                successListener.canceRecord();
            setCanceledOnTouchOutside(true);
            if (throughoutListener != null) {
                throughoutListener.stopRecoud();
            }
            isChangLiang(false);
        }

        @Override
        public void onRecordCancel() {
            toClickNomal();
            isCanDismiss = true;
            vv_voice.stopRecord();
            if (successListener != null)
                successListener.canceRecord();
            setCanceledOnTouchOutside(true);
            if (throughoutListener != null) {
                throughoutListener.stopRecoud();
            }
            isChangLiang(false);

        }

        @Override
        public void onRecordReachedMaxTime(final int i) {
            // i is in milliseconds (divided by 1000 for the label). Example: i = 180000 shows
            // "180s/180s".
            audioMessageHelper.handleEndRecord(true, i);
            handler.removeCallbacksAndMessages(null);
            iv_audio_click.setImageResource(R.mipmap.audio_send);
            if (currentPasition == 0) {
                // After 500 ms on the main thread, this sends the clip if success has been set by
                // then, and then either stops a still-running recorder or starts the next
                // recording.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        vv_voice.setText(i / 1000 + "s/180s");
                        if (success) {
                            if (successListener != null) {
                                successListener.success(audioFile, audioSize);
                                success = false;
                            }
                        }
                        if (audioMessageHelper.isRecording()) {
                            audioMessageHelper.completeRecord(false);
                        } else {
                            vv_voice.setAudioMessageHelper(audioMessageHelper);
                            audioMessageHelper.startRecord();
                        }
                    }
                });
            } else {
                vv_voice.setText(i / 1000 + "s");
            }
            vv_voice.stopRecord();
            setCanceledOnTouchOutside(true);
            if (throughoutListener != null) {
                throughoutListener.stopRecoud();
            }
        }
    };

    /**
     * Its only job is the delayed recording() notification scheduled in onRecordStart.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (successListener != null) {
                successListener.recording();
            }

        }
    };


    /**
     * i takes recordTime before the increment, so the first tick shows 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i;
            // Tap mode: values under 10 get a leading zero, e.g. 7 gives "07s/180s". Above 174 the
            // label counts down instead: i = 177 gives 180 - 177 = 3.
            if (currentPasition == 0) {
                i = recordTime++;
                if (i < 10) {
                    vv_voice.setText("0" + i + "s/180s");
                } else if (i > 174) {
                    vv_voice.setText(maxTime - i + "s秒后自动发送,并录制下一条");
                } else {
                    vv_voice.setText(i + "s/180s");
                }
            } else {
                // Hold mode counts down from 60. Above 50 the remainder is padded: i = 55 gives
                // "05s". At i = 50 the remainder is 10, so no zero is added.
                i = recordTime++;
                if (i > 9) {
                    vv_voice.setText(i + "s");
                } else {
                    vv_voice.setText("0" + i + "s");
                }
                if (i > 50) {
                    tv_tishi.setText("录音中，0" + (60 - i) + "s后自动发送，上滑取消");
                } else {
                    tv_tishi.setText("录音中，" + (60 - i) + "s后自动发送，上滑取消");
                }
            }
            // Reschedules itself. The loop only ends through removeCallbacksAndMessages, as in
            // toClickNomal, a tap-mode success or reaching the limit.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tap button has three states. A pending clip is sent; a running recording is
            // stopped with completeRecord(false); otherwise a new recording starts. The dim-behind
            // flag is added on start and cleared on stop.
            if (v == iv_audio_click) {
                //点击录制
                if (success) {
                    if (successListener != null) {
                        successListener.success(audioFile, audioSize);
                        success = false;
                    }
                } else {
                    if (audioMessageHelper.isRecording()) {
                        audioMessageHelper.completeRecord(false);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    } else {
                        vv_voice.setAudioMessageHelper(audioMessageHelper);
                        audioMessageHelper.startRecord();
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }
            } else if (v == tv_cancel) {
                //取消
                CancelAudioDialog cancelAudioDialog = new CancelAudioDialog(getContext(), new CancelAudioDialog.CancelAudioListener() {
                    @Override
                    public void cancel() {
                        toClickNomal();
                    }
                }, "是否取消当前语音录制？");
                cancelAudioDialog.show();


            } else if (v == tv_long_touch) {
                //长按
                vp_type.setCurrentItem(1);
            } else if (v == tv_click_l) {
                //单击
                vp_type.setCurrentItem(0);
            }

        }
    };

    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each selection builds a fresh recorder bound to the shared callback: 180 for tap
            // mode and 60 for hold mode.
            switch (position) {
                case 0: {
                    //单击模式
                    currentPasition = 0;
                    tv_click_l.setVisibility(View.GONE);
                    tv_click.setText("单击模式");
                    tv_click.setTextColor(getContext().getResources().getColor(R.color.yuyin_message_red));
                    tv_long_touch.setVisibility(View.VISIBLE);
                    view_point.setBackgroundResource(R.drawable.circle_blue_6);
                    tv_title.setText("点击开始录音");
                    rl_touch.setVisibility(View.GONE);
                    audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, maxTime, callback);
                    break;
                }
                case 1: {
                    //长按模式
                    currentPasition = 1;
                    tv_click_l.setVisibility(View.VISIBLE);
                    tv_click.setText("长按模式");
                    tv_click.setTextColor(getContext().getResources().getColor(R.color.yuyin_message_red));
                    tv_long_touch.setVisibility(View.GONE);
                    view_point.setBackgroundResource(R.drawable.circle_blue_6);
                    tv_title.setText("按住说话，最多60s");
                    rl_touch.setVisibility(View.VISIBLE);
                    audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, 60, callback);

                    break;
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN starts recording. UP or CANCEL finishes it, cancelling if the finger is in the
            // cancel zone. MOVE only updates the cancelled flag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touched = true;
                vv_voice.setAudioMessageHelper(audioMessageHelper);
                onStartAudioRecord();
                iv_touch.setBackgroundResource(R.mipmap.audio_long_pre);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                touched = false;
                onEndAudioRecord(isCancelled(v, event));
                iv_touch.setBackgroundResource(R.mipmap.audio_long);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = false;
                cancelAudioRecord(isCancelled(v, event));
            }
            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    };

    public AudioDialog(Context context) {
        super(context, R.style.DialogStyle_h);
    }

    /**
     * Lays the dialog out full screen width at the bottom, with no dim until recording starts.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_input);
        setCanceledOnTouchOutside(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LinearLayout ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_audio.getLayoutParams();
        layoutParams.width = ScreenUtil.screenWidth;
        ll_audio.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        // Creates the tap-mode recorder when no page selection has done so yet, and shows the
        // matching mode switch.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, maxTime, callback);
            tv_click_l.setVisibility(View.GONE);
            tv_long_touch.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The order in which views is filled defines the page indices: viewClick is page 0 and viewPre
     * is page 1. iv_touch and rl_touch come from the dialog layout itself, and rl_touch is shown
     * only in hold mode.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_click = (TextView) findViewById(R.id.tv_click);
        tv_long_touch = (TextView) findViewById(R.id.tv_long_touch);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_click_l = (TextView) findViewById(R.id.tv_click_l);
        view_point = findViewById(R.id.view_point);
        vv_voice = (LineWaveVoiceView) findViewById(R.id.vv_voice);
        vp_type = (NoScrollViewPager) findViewById(R.id.vp_type);
        vp_type.setNoScroll(false);
        views = new ArrayList<>();
        wiewAdapter = new ViewAdapter(views);
        vp_type.setAdapter(wiewAdapter);
        viewClick = LayoutInflater.from(getContext()).inflate(R.layout.item_vp_click, null);
        iv_audio_click = (ImageView) viewClick.findViewById(R.id.iv_audio_click);
        viewPre = LayoutInflater.from(getContext()).inflate(R.layout.item_vp_long_click, null);
        iv_audio_long = (ImageView) viewPre.findViewById(R.id.iv_audio_long);
        iv_touch = (Button) findViewById(R.id.iv_touch);
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        vp_type.setOnPageChangeListener(changeListener);
        iv_touch.setOnTouchListener(touchListener);
        views.add(viewClick);
        views.add(viewPre);
        wiewAdapter.notifyDataSetChanged();
        iv_audio_click.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        tv_long_touch.setOnClickListener(listener);
        tv_click_l.setOnClickListener(listener);
    }

    /**
     * started is read right after startRecord, so cancelAudioRecord ignores moves when the
     * recorder did not start.
     */
    private void onStartAudioRecord() {

        audioMessageHelper.startRecord();
        started = audioMessageHelper.isRecording();
        cancelled = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (!touched) {
            return;
        }

    }

    private void onEndAudioRecord(boolean cancel) {
        // true discards the recording and false keeps it. The toast confirms a finger-off cancel.
        audioMessageHelper.completeRecord(cancel);
        if (cancel) {
            ToastBottemCustom.makeText(getContext(), "取消成功", 2000).show();
        }
    }

    /**
     * Only records changes of the cancel state while a recording has started. No UI is updated
     * here.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        if (this.cancelled == cancel) {
            return;
        }
        this.cancelled = cancel;
    }

    /**
     * Only sideways exits or moving up count as cancel; moving below the button does not. Example:
     * a button with top at y = 1500 cancels for rawY 1450 but not 1470.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // 手指移出按钮左右两侧或上方超过40像素时视为取消
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /**
     * Called by the host after it tries to send. The UI resets either way, and a failure also
     * shows a toast.
     */
    public void sendSuccess(boolean success) {
        toClickNomal();
        if (!success) {
            ToastUitl.showShort("发送失败");
        }
    }

    public void setSuccessListener(AudioSuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setThroughoutListener(AudioThroughoutListener throughoutListener) {
        this.throughoutListener = throughoutListener;
    }

    /**
     * Returns to the idle state of the current mode and clears any stored clip. It calls
     * canceRecord each time, so on fail or cancel the listener receives canceRecord twice.
     */
    private void toClickNomal() {
        handler.removeCallbacksAndMessages(null);
        iv_audio_click.setImageResource(R.mipmap.audio_click);
        vp_type.setNoScroll(false);
        tv_title.setText(currentPasition == 0 ? "点击开始录音" : "按住说话，最多60s");
        tv_title.setVisibility(View.VISIBLE);
        vv_voice.setVisibility(View.GONE);
        view_point.setVisibility(View.VISIBLE);
        tv_click.setVisibility(View.VISIBLE);
        if (currentPasition == 0) {
            tv_long_touch.setVisibility(View.VISIBLE);
            tv_click_l.setVisibility(View.GONE);
        } else {
            tv_long_touch.setVisibility(View.GONE);
            tv_click_l.setVisibility(View.VISIBLE);
        }
        tv_cancel.setVisibility(View.GONE);
        tv_tishi.setVisibility(View.GONE);
        recordTime = 0;
        audioFile = null;
        audioSize = 0;
        success = false;
        if (successListener != null) {
            successListener.canceRecord();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Resets the UI after the window closes, and finishes a running recording with
     * completeRecord(false) rather than discarding it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        toClickNomal();
        vv_voice.stopRecord();
        if (audioMessageHelper.isRecording()) {
            audioMessageHelper.completeRecord(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a recording is running.
        if (audioMessageHelper != null) {
            if (audioMessageHelper.isRecording()) {
                ToastUitl.showShort("正在录音");
                return;
            }
        }
        super.onBackPressed();
    }

    private AppDialog appDialog;

    /**
     * Built once and reused. Only the positive button cancels the recording (completeRecord(true))
     * and closes this dialog.
     */
    private void showAppDialog() {
        if (appDialog == null) {
            appDialog = new AppDialog.Builder(getContext()).setTitle("正在录制中").setMessage("确定取消录音吗?").setNegativeButton(getContext().getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appDialog.dismiss();
                }
            }).setPositiveButton(getContext().getResources().getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appDialog.dismiss();
                    if (audioMessageHelper.isRecording()) {
                        audioMessageHelper.completeRecord(true);
                    }
                    dismiss();
                }
            }).create();
        }
        appDialog.show();
        appDialog.setCancelable(false);
    }


    private DialogTouchEvent dialogTouchEvent;

    public void setDialogTouchEvent(DialogTouchEvent dialogTouchEvent) {
        this.dialogTouchEvent = dialogTouchEvent;
    }

    /**
     * An outside touch while idle checks et_message, iv_open_barrage and iv_pic in that order. The
     * first one for which isShouldHideDialog returns false dismisses the dialog and reports type
     * 1, 2 or 3. If all three return true, the base class handles the touch. touchEvent and
     * setDialogTouchEvent must be called before such a touch, since neither reference is
     * null-checked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            if (isCanDismiss) {
                if (WindowUtils.isShouldHideDialog(et_message, event)) {
                    if (WindowUtils.isShouldHideDialog(iv_open_barrage, event)) {
                        if (WindowUtils.isShouldHideDialog(iv_pic, event)) {
                            return super.onTouchEvent(event);
                        } else {
                            dismiss();
                            dialogTouchEvent.touchType(3);
                            return true;
                        }
                    } else {
                        dismiss();
                        dialogTouchEvent.touchType(2);
                        return true;
                    }

                } else {
                    dismiss();
                    dialogTouchEvent.touchType(1);
                    return true;
                }
            } else {
                // While recording, an outside touch asks for confirmation. Only the positive
                // button dismisses, which also cancels the recording.
                showAppDialog();
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    private EditText et_message;
    private ImageView iv_open_barrage;
    private ImageView iv_pic;

    //判断点击事件是否在外部区域
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the window, and the slop widens its bounds. Example: slop 10
        // and decor width 1080 make x = 1085 inside and 1095 outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Supplies the host views tested in onTouchEvent.
     */
    public void touchEvent(EditText et_message, ImageView iv_open_barrage, ImageView iv_pic) {
        this.et_message = et_message;
        this.iv_open_barrage = iv_open_barrage;
        this.iv_pic = iv_pic;
    }

    /**
     * Switched on at recording start, and off after success, failure or cancel.
     */
    private void isChangLiang(boolean isChangliang) {
        SystemUtil.isChangLiang(getContext(), isChangliang);
    }

    /**
     * type is 1 for et_message, 2 for iv_open_barrage and 3 for iv_pic, matching the onTouchEvent
     * branches.
     */
    public interface DialogTouchEvent {
        void touchType(int type);
    }

    /**
     * recording() fires 2 s after a start. success passes the file and its duration in
     * milliseconds. canceRecord fires on every reset and after each accepted recording.
     */
    public interface AudioSuccessListener {
        void recording();

        void success(File audioFile, long audioSize);

        void canceRecord();
    }

    /**
     * startRecord and stopRecoud bracket each recording: stop is called on success, failure,
     * cancel and reaching the limit.
     */
    public interface AudioThroughoutListener {
        void startRecord();

        void stopRecoud();
    }
}
