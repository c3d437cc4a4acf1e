/*
 * Builds the screen from activity_live_setting in onCreated and sends every tap to SettingCommand
 * through one shared listener keyed on view id. The command drives the view back through setType,
 * bindMember and setNp. The trial picker holds steps, not seconds, in both directions, so setNp
 * and recordTime use the same units.
 */
package com.obbero.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.SettingCommand;
import com.obbero.live.ui.ui_interface.VuSetting;

import java.util.List;

/**
 * Activity view for a live room's settings: the members seen so far, the course info, support,
 * the trial time and the end of the course (type 1, the teacher, only), and the share targets.
 * The trial time is picked in steps of ten seconds.
 */
public class ViewSetting extends ActivitySuperView<SettingCommand> implements VuSetting {
    private LinearLayout ll_members;
    private LinearLayout ll_teacher;
    private NumberPicker np_time;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_setting;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ll_members = (LinearLayout) getView().findViewById(R.id.ll_members);
        ll_teacher = (LinearLayout) getView().findViewById(R.id.ll_teacher);
        np_time = (NumberPicker) getView().findViewById(R.id.np_time);
        np_time.setMinValue(0);
        // Steps 0 to 180 cover 0 to 1800 seconds.
        np_time.setMaxValue(180);
        np_time.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Affects display only: step 6 shows as 60 seconds, while getValue still returns
                // 6.
                return value * 10 + "秒";
            }
        });
        // One listener serves all twelve ids; an id wired below but missing from this chain would
        // do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_back) {
                    getCommand().back();
                } else if (id == R.id.tv_more) {
                    getCommand().more();
                } else if (id == R.id.tv_info) {
                    getCommand().infoLive();
                } else if (id == R.id.tv_ask) {
                    getCommand().askLive();
                } else if (id == R.id.tv_record_time) {
                    // Sends the picker step, not seconds: a wheel showing 60 seconds sends 6.
                    getCommand().recordTime(np_time.getValue());
                } else if (id == R.id.tv_end) {
                    getCommand().endLive();
                } else if (id == R.id.tv_wx) {
                    getCommand().wenxinShare();
                } else if (id == R.id.tv_pyq) {
                    getCommand().pyqShare();
                } else if (id == R.id.tv_qq) {
                    getCommand().qqShare();
                } else if (id == R.id.tv_yqk) {
                    getCommand().yqkShare();
                } else if (id == R.id.tv_wb) {
                    getCommand().wbShare();
                } else if (id == R.id.tv_dx) {
                    getCommand().dxShare();
                }
            }
        };
        // Every id here must exist in the layout, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.iv_back, R.id.tv_more, R.id.tv_info, R.id.tv_ask, R.id.tv_record_time,
                R.id.tv_end, R.id.tv_wx, R.id.tv_pyq, R.id.tv_qq, R.id.tv_yqk, R.id.tv_wb, R.id.tv_dx}) {
            getView().findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setType(int type) {
        // Any value other than 1 hides ll_teacher with GONE, so it takes up no space.
        ll_teacher.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the members' names; the guests and the others arrive in separate calls.
     */
    @Override
    public void bindMember(List<ChatRoomMember> members) {
        // Null is ignored, and an empty list adds nothing.
        if (members == null) {
            return;
        }
        // Names are only appended and never cleared, so a second call with the same members lists
        // them twice.
        for (ChatRoomMember member : members) {
            TextView name = new TextView(getContext());
            name.setText(member.getNick());
            // The 24 pixels of right padding space one name from the next.
            name.setPadding(0, 0, 24, 0);
            ll_members.addView(name);
        }
    }

    @Override
    public void setNp(int value) {
        // Takes a step count, so 3 selects 30 seconds.
        np_time.setValue(value);
    }
}
