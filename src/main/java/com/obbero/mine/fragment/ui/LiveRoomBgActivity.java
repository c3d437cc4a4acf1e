/*
 * Loads the room stored under ROOM_ID with the session TOKEN, shows its details, and lets the
 * owner turn the course-start push on or off. getRoomInfo runs in onCreate and again when the
 * error panel is tapped. A network error swaps the info area for that panel, and any reply swaps
 * it back. The checkbox flips as soon as it is tapped, so setPushMsg sends the new state and puts
 * the box back if the server refuses or the call fails. isSetting keeps a second change from being
 * sent before the first is answered.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLiveRoomBgUserCase;
import com.obbero.base.base.domain.usercase.mine.PushMsgUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.LiveRoomBgBean;
import com.obbero.mine.fragment.navigate.MineNavigate;

import org.json.JSONObject;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;

/**
 * The back office of my live room: its cover and name, followers, today's income and the
 * account balance, and the switch that pushes a message to the followers when a course starts
 * (messageFlag "1").
 */
public class LiveRoomBgActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    Lazy<NoLiveRoomBgUserCase> noLiveRoomBgUserCase;
    @Inject
    Lazy<PushMsgUserCase> pushMsgUserCase;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    private PreferencesUtil sp;
    private ImageView iv_roombg_back;
    private ImageView iv_room_cover;
    private TextView tv_room_name;
    private TextView tv_room_follow;
    private TextView tv_room_today;
    private TextView tv_room_account;
    private CheckBox cb_push_msg;
    private LinearLayout ll_room_info;
    private FrameLayout fl_neterror;
    /**
     * Read once in onCreate and used for both the room load and the push setting.
     */
    private String roomId;
    /**
     * True from the push request until its reply or error arrives.
     */
    private boolean isSetting;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_room_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        sp = new PreferencesUtil(this);
        roomId = sp.gPrefStringValue("ROOM_ID");
        iv_roombg_back = (ImageView) findViewById(R.id.iv_roombg_back);
        iv_room_cover = (ImageView) findViewById(R.id.iv_room_cover);
        tv_room_name = (TextView) findViewById(R.id.tv_room_name);
        tv_room_follow = (TextView) findViewById(R.id.tv_room_follow);
        tv_room_today = (TextView) findViewById(R.id.tv_room_today);
        tv_room_account = (TextView) findViewById(R.id.tv_room_account);
        cb_push_msg = (CheckBox) findViewById(R.id.cb_push_msg);
        ll_room_info = (LinearLayout) findViewById(R.id.ll_room_info);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_roombg_back.setOnClickListener(this);
        cb_push_msg.setOnClickListener(this);
        fl_neterror.setOnClickListener(this);
        getRoomInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_roombg_back) {
            finish();
        } else if (v == fl_neterror) {
            getRoomInfo();
        } else if (v == cb_push_msg) {
            if (isSetting) {
                // a change is still on its way: keep the switch where the server has it
                cb_push_msg.setChecked(!cb_push_msg.isChecked());
                return;
            }
            // The box already shows the new state when onClick runs, so isChecked() is the value
            // to send: a tap from unchecked to checked sends "1".
            setPushMsg(cb_push_msg.isChecked());
        }
    }

    private void getRoomInfo() {
        noLiveRoomBgUserCase.get().fill(sp.gPrefStringValue("TOKEN"), roomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Switched before parsing, so even a reply with an error code or bad JSON hides
                // the retry panel.
                fl_neterror.setVisibility(View.GONE);
                ll_room_info.setVisibility(View.VISIBLE);
                try {
                    String json = responseBody.string();
                    Log.e("直播间后台", json);
                    LiveRoomBgBean bean = JsonUtilChain.json2Bean(json, LiveRoomBgBean.class);
                    // A success code with no data falls to the last branch and shows the message.
                    if ("000000".equals(bean.code) && bean.data != null) {
                        showRoom(bean.data);
                    } else if ("000101".equals(bean.code)) {
                        MineNavigate.mine2Login(LiveRoomBgActivity.this, false);
                    } else {
                        ToastUitl.showShort(bean.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fl_neterror.setVisibility(View.VISIBLE);
                ll_room_info.setVisibility(View.GONE);
            }
        });
    }

    private void showRoom(LiveRoomBgBean.DataBean data) {
        // Without liveRoom, the cover, name and switch keep their previous values while the counts
        // are still updated.
        if (data.liveRoom != null) {
            ImageLoaderUtils.display(this, iv_room_cover, data.liveRoom.coverssAddress);
            tv_room_name.setText(data.liveRoom.name);
            cb_push_msg.setChecked("1".equals(data.liveRoom.messageFlag));
        }
        tv_room_follow.setText(String.valueOf(data.followNum));
        // todayAmount is shown as the server sent it; null shows "0.00".
        tv_room_today.setText(data.todayAmount == null ? "0.00" : data.todayAmount);
        // account is formatted to two decimal places, so 12.5 shows "12.50"; null shows "0.00".
        tv_room_account.setText(data.account == null ? "0.00" : String.format("%.2f", data.account));
    }

    private void setPushMsg(final boolean push) {
        // Cleared in both callbacks, so the switch is usable again after any reply or error.
        isSetting = true;
        pushMsgUserCase.get().fill(sp.gPrefStringValue("TOKEN"), roomId, push ? "1" : "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isSetting = false;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String code = jsonObject.getString("code");
                    // Only success leaves the box as the user set it; every other code falls
                    // through and reverts it.
                    if ("000000".equals(code)) {
                        ToastUitl.showShort(push ? "已开启开课提醒" : "已关闭开课提醒");
                        return;
                    }
                    // push is the value that was sent, so !push is the state the box had before
                    // the tap.
                    cb_push_msg.setChecked(!push);
                    if ("000101".equals(code)) {
                        MineNavigate.mine2Login(LiveRoomBgActivity.this, false);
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
                isSetting = false;
                // A failed call reverts the box as well, before the network message is shown.
                cb_push_msg.setChecked(!push);
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        });
    }
}
