package com.alibaba.livecloud;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCloseRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherOpenRemoteAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's video rooms (jobs 33-36): going live, chat, slides, link-mic, moderation.
 */
public class VideoRoomJobsTest extends RoomTest {

    /** Starts the live: the 3-2-1 countdown, then the live panel. */
    static void goLive(Activity room) {
        room.findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        assertEquals(View.GONE, room.findViewById(R.id.rl_start_bg).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_content).getVisibility());
    }

    /** Types into the room's chat input and sends. */
    static void chat(Activity room, String text) {
        room.findViewById(R.id.iv_chat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        settle();
    }

    @Test
    public void portraitTeacherGoesLiveAndChatsMasked() {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        chat(room, "请看违禁词");
        assertTrue(listShows((RecyclerView) room.findViewById(R.id.rv_message), "请看***"));
        assertEquals(Collections.singletonList("请看***"), texts(heard));
    }

    @Test
    public void landscapeTeacherGoesLiveAndChats() {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveHorizontalActivity.class, videoLive(LiveHorizontalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        chat(room, "横屏上课");
        assertTrue(listShows((RecyclerView) room.findViewById(R.id.rv_message), "横屏上课"));
        assertEquals(Collections.singletonList("横屏上课"), texts(heard));
    }

    @Test
    public void slideTurnsReachTheServerAndTheRoomOnceSettled() {
        server.db.courses.get("101").coursePhoto = "a.png;b.png;c.png";
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        ViewPager slides = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.viewPager);
        slides.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slides.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("2", server.db.courses.get("101").index);
        List<String> pages = new ArrayList<>();
        for (ChatRoomMessage message : heard) {
            if (message.getAttachment() instanceof PageAttachment) {
                pages.add(((PageAttachment) message.getAttachment()).getData().getValue());
            }
        }
        assertEquals(Collections.singletonList("2"), pages);
    }

    @Test
    public void mutedStudentCanNoLongerChat() {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        goLive(room);
        enterAs("2", chatRoom);
        assertEquals(200, sayAs("2", chatRoom, "老师好"));
        View said = row((RecyclerView) room.findViewById(R.id.rv_message), "老师好");
        tapLink((TextView) said.findViewById(R.id.tv_message));
        Dialog card = ShadowDialog.getLatestDialog();
        TextView gag = card.findViewById(R.id.tv_gag);
        assertEquals("禁言", gag.getText().toString());
        gag.performClick();
        settle();
        assertTrue(server.db.courses.get("101").gags.contains("2"));
        assertEquals(13004, sayAs("2", chatRoom, "还能说吗"));
    }

    @Test
    public void linkMicSwitchTellsTheServerAndTheStudents() {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        room.findViewById(R.id.iv_microphone).performClick();
        settle();
        room.findViewById(R.id.iv_remote_switch).performClick();
        settle();
        assertEquals("0", server.db.courses.get("101").canConnect);
        room.findViewById(R.id.iv_remote_switch).performClick();
        settle();
        assertEquals("1", server.db.courses.get("101").canConnect);
        assertTrue(heard.get(heard.size() - 2).getAttachment() instanceof TeacherCloseRemoteAttachment);
        assertTrue(heard.get(heard.size() - 1).getAttachment() instanceof TeacherOpenRemoteAttachment);
    }
}
