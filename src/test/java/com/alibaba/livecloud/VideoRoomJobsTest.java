/*
 * Robolectric tests for the teacher's video live rooms, run against both the portrait
 * (LiveVerticalActivity) and landscape (LiveHorizontalActivity) screens. Each test seeds the
 * in-process server's tables, logs in as teacher "1" and opens a room with the intent videoLive
 * builds. It then drives the screen through the helpers here: goLive, chat and accept. Other
 * people's phones act by switching the process's IM account with enterAs, sayAs and cancelsAs. The
 * tests check three things: what a bystander hears through listen(), what the server's tables
 * hold, and what the screen shows.
 */
package com.alibaba.livecloud;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.StudentYuyinChatFragment;
import com.alibaba.livecloud.fragment.ApplyRemoteListFragment;
import com.netease.nim.uikit.business.session.module.extension.LivingOnAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.StudentCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCloseRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherOpenRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherStopRemoteAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.obbero.core.bean.RemoteEventBusBean;
import com.obbero.core.dialog.LiveBackDialog;
import com.obbero.server.Db;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's video rooms: going live, chat, slides, link-mic, moderation.
 */
public class VideoRoomJobsTest extends RoomTest {

    /** Starts the live: the 3-2-1 countdown, then the live panel. */
    static void goLive(Activity room) {
        // Tapping start begins the 3-2-1 countdown; four seconds of main-looper time cover it with
        // a second to spare, and settle() then lets the requests it fires answer before the panel
        // is checked.
        room.findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        assertEquals(View.GONE, room.findViewById(R.id.rl_start_bg).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_content).getVisibility());
    }

    /** Types into the room's chat input and sends. */
    static void chat(Activity room, String text) {
        room.findViewById(R.id.iv_chat).performClick();
        // The chat button opens the input as a dialog, so the latest dialog is the one to type
        // into.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        settle();
    }

    /** A student's link-mic request for course 101, waiting on the server. */
    Db.Row asks(String userId) {
        // Status "0" is a waiting request: the tests later wait for it to turn "1" once accepted,
        // and expect it to stay "0" for a student who is not accepted.
        Db.Row asked = new Db.Row();
        asked.put("courseId", "101");
        asked.put("userId", userId);
        asked.put("status", "0");
        // Tests call this before opening the room, because open() lets the room's first requests
        // answer against whatever the table holds then.
        server.db.connects.add(asked);
        return asked;
    }

    /** The 连麦申请 list of the room's link-mic tabs. */
    static RecyclerView applying(Activity room) {
        ViewPager tabs = room.findViewById(R.id.vp_remote);
        // Asks the pager's adapter for page 1, the second tab, which is where 连麦申请 lies, and reads
        // the list inside that page.
        return ((Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView().findViewById(R.id.recycleView);
    }

    /** Student 2's phone joins the accepted call; returns once the room has reported it made. */
    static RTCMediaStreamingManager joinsTheCall(Activity room, Db.Row asked) {
        // A second streaming manager in this process plays student 2's phone, joining conference
        // rtc-101 as user "2"; its callbacks are left empty because the test waits on the server
        // instead.
        RTCMediaStreamingManager phone = new RTCMediaStreamingManager(room, null, null);
        phone.startConference("2", "rtc-101", "rtc-token-101-2", new RTCStartConferenceCallback() {
            @Override
            public void onStartConferenceSuccess() {
            }

            @Override
            public void onStartConferenceFailed(int errorCode) {
            }
        });
        // The room reports the call made by turning the request's status to "1" on the server, so
        // that status change is the signal to return on.
        waitFor(() -> "1".equals(asked.get("status")));
        return phone;
    }

    /** Taps the microphone and accepts the student under 连麦申请 in the link-mic list. */
    static void accept(Activity room, String student) {
        room.findViewById(R.id.iv_microphone).performClick();
        settle();
        // The microphone button brings up the link-mic tabs; the check confirms the request tab is
        // on screen before its list is read.
        assertTrue(shows(room.findViewById(R.id.tab_remote), "连麦申请"));
        RecyclerView applying = applying(room);
        // The list fills from a server request, so it is polled; the student is found by the name
        // the row shows, not by user id.
        waitFor(() -> listShows(applying, student));
        // row() returns a freshly bound row, so tapping its accept button runs the handler the
        // adapter set while binding.
        row(applying, student).findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void portraitTeacherGoesLiveAndChatsMasked() {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        // Listening starts before going live, so the bystander's list holds everything the room
        // sends from the live-on notice onward.
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        chat(room, "请看违禁词");
        // The text sent was "请看违禁词", yet both the room's own list and the bystander get "请看***",
        // so the masking happens before the message leaves the room.
        assertTrue(listShows((RecyclerView) room.findViewById(R.id.rv_message), "请看***"));
        // texts() keeps only text messages, so the live-on notice does not count and exactly one
        // text must arrive.
        assertEquals(Collections.singletonList("请看***"), texts(heard));
    }

    @Test
    public void landscapeTeacherGoesLiveChatsAndAcceptsALinkMic() {
        Db.Row asked = asks("2");
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveHorizontalActivity.class, videoLive(LiveHorizontalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        chat(room, "横屏上课");
        assertTrue(listShows((RecyclerView) room.findViewById(R.id.rv_message), "横屏上课"));
        assertEquals(Collections.singletonList("横屏上课"), texts(heard));
        accept(room, "小明");
        // the student's phone hears the accept and joins the call; the landscape room then reports it made
        waitFor(() -> heard.get(heard.size() - 1).getAttachment() instanceof TeacherAcceptRemoteAttachment);
        RTCMediaStreamingManager phone = joinsTheCall(room, asked);
        // another student withdrawing his request leaves the call up
        enterAs("3", chatRoom);
        cancelsAs("3", chatRoom);
        // A withdrawal from someone not on the call must not be followed by a stop message.
        assertFalse(heard.get(heard.size() - 1).getAttachment() instanceof TeacherStopRemoteAttachment);
        // Ends the student's conference so no call outlives the test.
        phone.stopConference();
        settle();
    }

    @Test
    public void landscapeLinkMicListsComeBackWhenTheRoomIsRecreated() {
        asks("2");
        login("1", "token-teacher");
        Activity room = open(LiveHorizontalActivity.class, videoLive(LiveHorizontalActivity.class, freshRoom()));
        room.findViewById(R.id.iv_microphone).performClick();
        settle();
        // Recreating rebuilds the activity and its fragments; the check is that the new screen's
        // request list loads 小明 again.
        Activity again = recreate(room);
        // inFragment searches inside ApplyRemoteListFragment, because the screen may also hold a
        // view with the same list id.
        waitFor(() -> listShows((RecyclerView) inFragment(again, ApplyRemoteListFragment.class, R.id.recycleView), "小明"));
    }

    /** A student's phone withdraws his link-mic request, as the player screen does. */
    static void cancelsAs(String account, String chatRoomId) {
        String me = AuthService.loggedInAccount();
        asIm(account);
        // The withdrawal names the student as sender and teacher "1" as recipient, sent as a
        // custom chat-room message under the student's account.
        RemoteCustomBen data = new RemoteCustomBen();
        data.setUserId(account);
        data.setToUserId("1");
        StudentCancelRemoteAttachment cancel = new StudentCancelRemoteAttachment();
        cancel.setData(data);
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, cancel), false);
        // The previous account is restored before settling, so the room reacts while the teacher
        // is the logged-in account again.
        asIm(me);
        settle();
    }

    @Test
    public void anotherStudentsRefusalOrCancelLeavesTheLinkMicUp() {
        Db.Row asked = asks("2");
        // A second student, 小红, is made on the server; her generated id is the one used for her
        // request and her IM account.
        String other = server.db.user(null, "13800000003", "123456", "小红", null).id;
        asks(other);
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        accept(room, "小明");
        waitFor(() -> heard.get(heard.size() - 1).getAttachment() instanceof TeacherAcceptRemoteAttachment);
        RTCMediaStreamingManager phone = joinsTheCall(room, asked);
        settle();
        RecyclerView applying = applying(room);
        waitFor(() -> listShows(applying, "小红"));
        // Refuses 小红 from the request list while 小明 stays on the call.
        row(applying, "小红").findViewById(R.id.tv_no).performClick();
        settle();
        enterAs(other, chatRoom);
        cancelsAs(other, chatRoom);
        // Neither the refusal nor her later withdrawal may end 小明's call.
        assertFalse(heard.get(heard.size() - 1).getAttachment() instanceof TeacherStopRemoteAttachment);
        // the student on the call withdrawing still ends it
        enterAs("2", chatRoom);
        cancelsAs("2", chatRoom);
        // 小明 withdrawing while on the call does end it, and a stop message goes out.
        assertTrue(heard.get(heard.size() - 1).getAttachment() instanceof TeacherStopRemoteAttachment);
        phone.stopConference();
        settle();
    }

    @Test
    public void slideTurnsReachTheServerAndTheRoomOnceSettled() {
        // Three slides, separated by ';', so pages 0 to 2 exist.
        server.db.courses.get("101").coursePhoto = "a.png;b.png;c.png";
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        // After going live the slides are shown in a popup window, not in the activity's own
        // views.
        ViewPager slides = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.viewPager);
        slides.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 1 is held for one second and page 2 for three; the assertions require only page 2
        // to reach the server and the room, and only once.
        slides.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "2".equals(server.db.courses.get("101").index));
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
        // sayAs returns 200 when the IM service accepts the send, so the student can still talk
        // before being muted.
        assertEquals(200, sayAs("2", chatRoom, "老师好"));
        View said = row((RecyclerView) room.findViewById(R.id.rv_message), "老师好");
        // The sender's name in the message is a tappable link; tapping it opens the member card
        // dialog.
        tapLink((TextView) said.findViewById(R.id.tv_message));
        Dialog card = ShadowDialog.getLatestDialog();
        TextView gag = card.findViewById(R.id.tv_gag);
        assertEquals("禁言", gag.getText().toString());
        gag.performClick();
        // Muting goes through the server, so the test waits until student "2" is in the course's
        // gag list.
        waitFor(() -> server.db.courses.get("101").gags.contains("2"));
        // After muting, the same account's send fails with the IM service's code 13004 instead of
        // 200.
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
        // The first tap turns link-mic off on the server and the second turns it back on.
        assertEquals("0", server.db.courses.get("101").canConnect);
        room.findViewById(R.id.iv_remote_switch).performClick();
        settle();
        assertEquals("1", server.db.courses.get("101").canConnect);
        // Each switch also tells the students, so the last two messages heard are a close and then
        // an open.
        assertTrue(heard.get(heard.size() - 2).getAttachment() instanceof TeacherCloseRemoteAttachment);
        assertTrue(heard.get(heard.size() - 1).getAttachment() instanceof TeacherOpenRemoteAttachment);
    }

    /** What the student's player screen hears from its chat part. */
    public static class Player {
        /**
         * Filled by the event bus on each link-mic event the chat part posts; the test reads it
         * only after settling.
         */
        final List<RemoteEventBusBean> heard = new ArrayList<>();

        @Subscribe
        public void onRemote(RemoteEventBusBean event) {
            heard.add(event);
        }
    }

    @Test
    public void acceptedLinkMicReachesTheStudentsPlayer() {
        Db.Row asked = asks("2");
        // another student asks after him, and is not accepted
        Db.Row other = asks(server.db.user(null, "13800000003", "123456", "小红", null).id);
        String chatRoom = freshRoom();

        // The student's phone: the chat part of the player screen, which hands link-mic events to
        // the player on the event bus.
        login("2", "token-student");
        StudentYuyinChatFragment chat = new StudentYuyinChatFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isYuyin", false);
        arguments.putString("hasConnectAuth", "1");
        arguments.putString("isCanConnect", "1");
        arguments.putString("icon", "");
        chat.setArguments(arguments);
        host(chat);
        chat.init(chatRoom, "1", "1", false, "101", new ArrayList<String>(), new ArrayList<String>());
        enterAs("2", chatRoom);
        Player playerBus = new Player();
        // The subscriber stands for the player screen, which takes link-mic events from the chat
        // part over the default bus.
        EventBus.getDefault().register(playerBus);

        // Logging in switches the process to the teacher; the student's fragment stays hosted
        // while the teacher accepts.
        login("1", "token-teacher");
        accept(open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, chatRoom)), "小明");
        waitFor(() -> "1".equals(asked.get("status")));
        // Only the accepted student's request changes; 小红's stays waiting.
        assertEquals("0", other.get("status"));
        assertEquals(1, playerBus.heard.size());
        assertEquals(52, playerBus.heard.get(0).getType());
        // Unregisters so this subscriber does not collect events in later tests on the shared
        // default bus.
        EventBus.getDefault().unregister(playerBus);
    }

    @Test
    public void portraitAudienceListReopenedWithFewerStudentsAsksForNoMore() {
        login("1", "token-teacher");
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, freshRoom()));
        reopenedWithFewerStudentsAsksForNoMore(room, server.db.courses.get("101"));
    }

    @Test
    public void portraitBackAfterTheStartButtonAsksFirst() {
        login("1", "token-teacher");
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, freshRoom()));
        goLive(room);
        // Once the live has started, back does not leave at once; it keeps the screen open and
        // shows the leave dialog.
        room.onBackPressed();
        settle();
        assertFalse(room.isFinishing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof LiveBackDialog);
        assertTrue(asked.isShowing());
    }

    /** The room's requests for the link-mic room token so far. */
    int tokenRequests() {
        int n = 0;
        // The lock on the recorded list is held while iterating, so a request recorded meanwhile
        // cannot break the loop.
        synchronized (server.requested) {
            for (String uri : server.requested) {
                if (uri.startsWith("/liveConnect/getRoomToken.user")) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * The server holds a call for the course without a room token, so the room opens with none and
     * the teacher then accepts a student: the room asks for the token once more, and when that
     * answer carries none either the attempt ends at the loading timeout, withdrawing the request.
     */
    void tokenlessAnswerEndsTheLinkMic(Class<? extends Activity> type) {
        asks("2");
        Db.Row tokenless = new Db.Row();
        tokenless.put("courseId", "101");
        tokenless.put("userId", server.db.user(null, "13800000003", "123456", "小红", null).id);
        tokenless.put("status", "1");
        server.db.connects.add(tokenless);
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(type, videoLive(type, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        // Opening the room asks for the token once and gets none, because the call row added above
        // carries no token.
        assertEquals(1, tokenRequests());
        accept(room, "小明");
        settle();
        // Accepting a student makes the room ask for the token a second time.
        assertEquals(2, tokenRequests());
        // Ten seconds of looper time pass the loading timeout; the room then withdraws the accept
        // with a cancel message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertTrue(heard.get(heard.size() - 1).getAttachment() instanceof TeacherCancelRemoteAttachment);
        // Still two requests: the timeout ends the attempt without asking for the token again.
        assertEquals(2, tokenRequests());
    }

    @Test
    public void portraitTokenlessAnswerEndsTheLinkMic() {
        tokenlessAnswerEndsTheLinkMic(LiveVerticalActivity.class);
    }

    @Test
    public void landscapeTokenlessAnswerEndsTheLinkMic() {
        tokenlessAnswerEndsTheLinkMic(LiveHorizontalActivity.class);
    }

    /** The threads running the room's code (its retries run on threads of their own). */
    static List<Thread> runningFor(Class<?> type) {
        List<Thread> out = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // A thread counts if any frame is the run method of a class nested in the
                // activity, for example an anonymous class named like LiveVerticalActivity$3,
                // which is how the room's retries show up on their own threads.
                if (frame.getClassName().startsWith(type.getName() + "$") && frame.getMethodName().equals("run")) {
                    out.add(thread.getKey());
                    break;
                }
            }
        }
        return out;
    }

    /**
     * After the first push the teacher taps the network-error retry, whose reconnect waits a
     * second, and leaves the room within that second: the reconnect then finds the room's manager
     * released and nothing runs on for the room.
     */
    void retryEndsWithTheRoom(Class<? extends Activity> type) throws InterruptedException {
        login("1", "token-teacher");
        String chatRoom = freshRoom();
        Activity room = open(type, videoLive(type, chatRoom));
        List<ChatRoomMessage> heard = listen(chatRoom);
        goLive(room);
        // The first message heard is the live-on notice, which marks the first push having
        // started.
        waitFor(() -> !heard.isEmpty() && heard.get(0).getAttachment() instanceof LivingOnAttachment);
        room.findViewById(R.id.ll_neterror).performClick();
        // The room is closed at once, inside the second the reconnect waits.
        close(room);
        // Real time is needed because the reconnect runs on its own thread, which looper idling
        // cannot advance; 2.5 s of 20 ms steps covers its one-second wait while still running
        // main-thread work posted back.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No thread may still be running the room's code after the screen is gone.
        assertEquals(Collections.emptyList(), runningFor(type));
    }

    @Test
    public void portraitRetryEndsWithTheRoom() throws InterruptedException {
        retryEndsWithTheRoom(LiveVerticalActivity.class);
    }

    @Test
    public void landscapeRetryEndsWithTheRoom() throws InterruptedException {
        retryEndsWithTheRoom(LiveHorizontalActivity.class);
    }
}
