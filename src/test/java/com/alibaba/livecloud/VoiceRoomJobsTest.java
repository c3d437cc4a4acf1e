/*
 * Drives the voice-room screens under Robolectric against the test server. Each test seeds the
 * server's db, then logs in as teacher "1" or student "2". It opens a room activity with an intent
 * from teacherVoice or studentVoice, and then checks either the other side's views or the db after
 * settle or waitFor. Live-room tests open both sides on one room id from freshRoom and switch the
 * IM account with asIm before each side types. Recorded-lecture tests register a playable audio
 * URL and inspect the newest MediaPlayer in players. sendFirstGift and lastWithId work together to
 * reach the gift panel's send button.
 */
package com.alibaba.livecloud;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.livecloud.demo.ChatRoomMessageFragment;
import com.alibaba.livecloud.demo.StudentReplayYuyinActivity;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinActivity;
import com.alibaba.livecloud.demo.YuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinRecordingReplayActivity;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.obbero.live.presenter.activity.SettingPresenter;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice rooms: a teacher's and a student's room, each on "its own phone"
 * (the IM login switches between them), in one chat room.
 */
public class VoiceRoomJobsTest extends RoomTest {

    @Test
    public void teacherAndStudentSeeEachOthersChatMasked() {
        String room = freshRoom();
        login("1", "token-teacher");
        // login comes before each open so that each activity is created under its own account. The
        // false flag on the student intent is the one the replay tests set to true.
        Activity teacher = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, room));
        login("2", "token-student");
        Activity student = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, room, false));

        asIm("1");
        ((EditText) inFragment(teacher, ChatRoomMessageFragment.class, R.id.et_message)).setText("大家好");
        // The text is only typed here, not sent, yet it is enough for the student's title to show
        // the typing notice once the posted work settles.
        settle();
        TextView title = student.findViewById(R.id.tv_title);
        assertEquals("老师正在输入...", title.getText().toString());
        inFragment(teacher, ChatRoomMessageFragment.class, R.id.tv_send).performClick();
        settle();
        assertTrue(listShows((RecyclerView) inFragment(student, StudentVoiceChatFragment.class, R.id.rv_message), "大家好"));
        // Once the sent message has arrived, the title goes back to "付费语音课", so the typing notice
        // lasts only until a message lands.
        assertEquals("付费语音课", title.getText().toString());

        asIm("2");
        ((EditText) inFragment(student, StudentVoiceChatFragment.class, R.id.editTextMessage)).setText("这是违禁词吗");
        inFragment(student, StudentVoiceChatFragment.class, R.id.buttonSendMessage).performClick();
        settle();
        RecyclerView barrage = inFragment(teacher, ChatRoomMessageFragment.class, R.id.rv_barrage);
        // The word between 这是 and 吗 reaches the teacher's barrage as three asterisks. The next
        // line checks that the raw word appears nowhere in that list.
        assertTrue(listShows(barrage, "这是***吗"));
        assertFalse(listShows(barrage, "违禁词"));
    }

    @Test
    public void recordedRoomTurnsTheListenersSlides() {
        // Three semicolon-separated images give the slide pagers pages 0, 1 and 2. The teacher
        // turns to page 2, the last one.
        server.db.courses.get("102").coursePhoto = "a.png;b.png;c.png";
        String room = freshRoom();
        login("1", "token-teacher");
        Activity teacher = open(TeacherYuyinRecordingActivity.class, teacherVoice(TeacherYuyinRecordingActivity.class, room));
        login("2", "token-student");
        Activity student = open(YuyinRecordingActivity.class, studentVoice(YuyinRecordingActivity.class, room, false));
        asIm("1");
        ((ViewPager) teacher.findViewById(R.id.vp_images)).setCurrentItem(2);
        // idleFor moves the main looper's clock three seconds ahead, so any page-sync work posted
        // with a delay up to that long runs before the student's pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(2, ((ViewPager) student.findViewById(R.id.vp_images)).getCurrentItem());
    }

    @Test
    public void recordedLectureJoinsAtTheTimeSinceItsStart() {
        String url = server.url() + "/upload/lecture.aac";
        // The lecture is a single AUDIO chat from the teacher, with a dur of 600000 ms, which is
        // ten minutes.
        server.db.chat("102", "1", "AUDIO", "{\"url\":\"" + url + "\",\"dur\":\"600000\"}", false);
        // The registered URL is the .aac url with ?audioTrans&type=mp3 appended, and it has the
        // same 600000 ms length.
        playable(url + "?audioTrans&type=mp3", 600000);
        login("2", "token-student");
        Intent intent = studentVoice(YuyinRecordingActivity.class, freshRoom(), false);
        // The start is three minutes ago, but the format keeps only minutes, so the parsed start
        // can be up to 59 s earlier. That makes elapsed time fall between 3:00 and just under
        // 4:00; the check adds five seconds of slack on top.
        long start = System.currentTimeMillis() - 3 * 60_000;
        intent.putExtra("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(start)));
        Activity student = open(YuyinRecordingActivity.class, intent);
        // The newest entry in players is the one checked.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 3 * 60_000 && player.getCurrentPosition() < 4 * 60_000 + 5_000);
        assertEquals("直播中", ((TextView) student.findViewById(R.id.ji_title_NameTv)).getText().toString());
    }

    @Test
    public void recordedLectureWaitsForItsStart() {
        String url = server.url() + "/upload/lecture.aac";
        server.db.chat("102", "1", "AUDIO", "{\"url\":\"" + url + "\",\"dur\":\"600000\"}", false);
        playable(url + "?audioTrans&type=mp3", 600000);
        login("2", "token-student");
        Intent intent = studentVoice(YuyinRecordingActivity.class, freshRoom(), false);
        // The start is one hour ahead, so the player must stay stopped and the title must read
        // "直播未开始".
        intent.putExtra("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3_600_000)));
        Activity student = open(YuyinRecordingActivity.class, intent);
        assertFalse(players.get(players.size() - 1).isPlaying());
        assertEquals("直播未开始", ((TextView) student.findViewById(R.id.ji_title_NameTv)).getText().toString());
    }

    @Test
    public void ownerSeesHisShareAndWaresInTheRecordedRoomsDetailTab() {
        server.db.courses.get("102").coursePhoto = "a.png;b.png";
        // divideScale "30" must appear in the detail tab as "30%".
        server.db.courses.get("102").divideScale = "30";
        String url = server.url() + "/upload/lecture.aac";
        server.db.chat("102", "1", "AUDIO", "{\"url\":\"" + url + "\",\"dur\":\"600000\"}", false);
        playable(url + "?audioTrans&type=mp3", 600000);
        login("1", "token-teacher");
        // The owner, user "1", opens the listener's activity rather than the teacher one, and
        // still gets the owner's rows: charge type, share and wares.
        Activity owner = open(YuyinRecordingActivity.class, studentVoice(YuyinRecordingActivity.class, freshRoom(), false));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_charge_type).getVisibility());
        assertEquals("30%", ((TextView) owner.findViewById(R.id.tv_distribution_proportion)).getText().toString());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_ware).getVisibility());
    }

    @Test
    public void replayShowsTheLecturesMessages() {
        server.db.chat("102", "1", "TEXT", "第一讲开始", false);
        // A message sent by student "2" sits in the same course chat. The replay history must hide
        // it and show only the teacher's line.
        server.db.chat("102", "2", "TEXT", "学生的话", false);
        login("2", "token-student");
        Activity replay = open(StudentReplayYuyinActivity.class, studentVoice(StudentReplayYuyinActivity.class, freshRoom(), true));
        RecyclerView history = replay.findViewById(R.id.lrecycler);
        assertTrue(listShows(history, "第一讲开始"));
        assertFalse(listShows(history, "学生的话"));
    }

    @Test
    public void replayLoadsTheRestOfTheLectureOnTheNextVisit() {
        // The loop creates 25 teacher lines, 第1句 to 第25句. The newest 20 are 第6句 to 第25句, so 第6句
        // appearing means the first page has loaded. 第5句 is the newest of the five older lines.
        for (int i = 1; i <= 25; i++) {
            server.db.chat("102", "1", "TEXT", "第" + i + "句", false);
        }
        // Ten coins let the gift on the first visit be paid for.
        server.addCoins("2", "10.00");
        login("2", "token-student");
        Intent intent = studentVoice(StudentReplayYuyinActivity.class, freshRoom(), true);
        // the first visit shows the newest 20 and takes a gift, then the listener leaves
        Activity first = open(StudentReplayYuyinActivity.class, intent);
        waitFor(() -> listShows((RecyclerView) first.findViewById(R.id.lrecycler), "第6句"));
        sendFirstGift(first.findViewById(R.id.iv_reward_ent));
        settle();
        close(first);
        // back again, the list scrolled to its end brings the older ones
        RecyclerView history = open(StudentReplayYuyinActivity.class, intent).findViewById(R.id.lrecycler);
        // Scrolling to the last adapter position reaches the end of the list, and the looper is
        // then run three seconds ahead so the older page can arrive.
        history.smoothScrollToPosition(history.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertTrue(listShows(history, "第5句"));
    }

    @Test
    public void replayShowsTheCoursewareInBothPagers() {
        server.db.courses.get("102").coursePhoto = "a.png;b.png;c.png";
        login("2", "token-student");
        Activity replay = open(StudentReplayYuyinActivity.class, studentVoice(StudentReplayYuyinActivity.class, freshRoom(), true));
        // Both pagers, vp_images and vp_imagess, must each have one page for each of the three
        // images.
        assertEquals(3, ((ViewPager) replay.findViewById(R.id.vp_images)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) replay.findViewById(R.id.vp_imagess)).getAdapter().getCount());
    }

    @Test
    public void recordedReplayPlaysFromTheStartUnderTheListenersControl() {
        String url = server.url() + "/upload/lecture.aac";
        server.db.chat("102", "1", "AUDIO", "{\"url\":\"" + url + "\",\"dur\":\"600000\"}", false);
        playable(url + "?audioTrans&type=mp3", 600000);
        login("2", "token-student");
        Activity replay = open(YuyinRecordingReplayActivity.class, studentVoice(YuyinRecordingReplayActivity.class, freshRoom(), true));
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        // A replay starts at the beginning: the position must be under five seconds, whereas a
        // live recorded room jumps ahead.
        assertTrue(player.getCurrentPosition() < 5_000);
        // ji_stop pauses the player and the title changes to "已暂停".
        replay.findViewById(R.id.ji_stop).performClick();
        assertFalse(player.isPlaying());
        assertEquals("已暂停", ((TextView) replay.findViewById(R.id.ji_title_NameTv)).getText().toString());
        SeekBar seekBar = replay.findViewById(R.id.seekBar);
        // The seek bar's maximum is the lecture's 600000 ms dur.
        assertEquals(600000, seekBar.getMax());
    }

    @Test
    public void studentAsksTheTeacherAndFollowsTheRoom() {
        String room = freshRoom();
        login("1", "token-teacher");
        Activity teacher = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, room));
        login("2", "token-student");
        Activity student = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, room, false));
        ((EditText) inFragment(student, StudentVoiceChatFragment.class, R.id.editTextMessage)).setText("第二页怎么理解");
        // but_wen sends the typed text as a question, and the question shows up in the teacher's
        // barrage.
        inFragment(student, StudentVoiceChatFragment.class, R.id.but_wen).performClick();
        settle();
        assertTrue(listShows((RecyclerView) inFragment(teacher, ChatRoomMessageFragment.class, R.id.rv_barrage), "第二页怎么理解"));
        // the keyboard opens for the question (the visible frame shrinks) and closes: the room's buttons come back
        View content = student.findViewById(android.R.id.content);
        // The display is set to half the content's bottom and then back to full, with a global
        // layout dispatched after each change. This mimics the keyboard opening and closing, after
        // which ji_student_yuyin must be visible again.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setHeight(content.getBottom() / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(content.getBottom());
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, student.findViewById(R.id.ji_student_yuyin).getVisibility());

        // iv_attention toggles student "2" among the followers of room "1": the first click adds
        // the student and the second removes the student.
        assertFalse(server.db.rooms.get("1").followers.contains("2"));
        student.findViewById(R.id.iv_attention).performClick();
        settle();
        assertTrue(server.db.rooms.get("1").followers.contains("2"));
        student.findViewById(R.id.iv_attention).performClick();
        settle();
        assertFalse(server.db.rooms.get("1").followers.contains("2"));
    }

    @Test
    public void legacyVoiceRoomsSettingsSetTheTrialTime() {
        login("1", "token-teacher");
        String room = freshRoom();
        Activity legacy = open(YuyinActivity.class, teacherVoice(YuyinActivity.class, room));
        // iv_setting starts the settings through the implicit action "ll.live.setting". It carries
        // the room id, course "102", appId "1" and type 1.
        legacy.findViewById(R.id.iv_setting).performClick();
        Intent settings = shadowOf(legacy).getNextStartedActivity();
        assertEquals("ll.live.setting", settings.getAction());
        assertEquals(room, settings.getStringExtra("roomid"));
        assertEquals("102", settings.getStringExtra("courseId"));
        assertEquals("1", settings.getStringExtra("appId"));
        assertEquals(1, settings.getIntExtra("type", 0));
        // the settings set the course's trial time, in steps of ten seconds: 3 minutes
        Activity setting = open(SettingPresenter.class, settings.setClass(legacy, SettingPresenter.class));
        ((NumberPicker) setting.findViewById(R.id.np_time)).setValue(18);
        setting.findViewById(R.id.tv_record_time).performClick();
        settle();
        assertEquals("180", server.db.courses.get("102").trySeeTime);
    }

    /**
     * Walks the tree depth-first in child order and lets every later match overwrite an earlier
     * one, so it returns the last view with the id in document order. The root counts only when no
     * descendant matches, and the result is null when nothing matches. For example, price views in
     * each gift row followed by a button after the list yields the button.
     */
    private static View lastWithId(View view, int id) {
        View last = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = lastWithId(((ViewGroup) view).getChildAt(i), id);
                last = found != null ? found : last;
            }
        }
        return last;
    }

    /** Opens the gift panel with the room's gift button once the gifts have loaded and sends the first one. */
    private static void sendFirstGift(View giftButton) {
        // The click opens a popup window, which is then reached through the application's latest
        // popup rather than through the activity.
        giftButton.performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView gifts = panel.findViewById(R.id.rv_reward);
        // The gift list loads after the popup opens, so the click waits until the adapter holds at
        // least one gift.
        waitFor(() -> gifts.getAdapter().getItemCount() > 0);
        // Each gift in the list shows its price in a view with the send button's id; the button
        // comes after the list.
        lastWithId(panel, R.id.tv_reward).performClick();
    }

    @Test
    public void giftIsPaidAndShownToTheTeacher() {
        // With 10.00 coins before the gift and 9.00 after it, the first gift costs 1.00.
        server.addCoins("2", "10.00");
        String room = freshRoom();
        login("1", "token-teacher");
        Activity teacher = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, room));
        login("2", "token-student");
        Activity student = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, room, false));
        sendFirstGift(inFragment(student, StudentVoiceChatFragment.class, R.id.iv_reward_ent));
        waitFor(() -> listShows((RecyclerView) inFragment(teacher, ChatRoomMessageFragment.class, R.id.rv_message), "送了一个"));
        // setScale(2) brings the stored balance to two decimals, so the text compares as "9.00"
        // whatever scale the db holds.
        assertEquals("9.00", server.db.users.get("2").xb.setScale(2).toPlainString());
        assertEquals(1, server.db.rewards.size());
    }

    @Test
    public void giftWithoutCoinsOffersARecharge() {
        // Student "2" gets no coins here, so sending a gift must bring up a RechargeDialog and
        // leave rewards empty.
        String room = freshRoom();
        login("2", "token-student");
        Activity student = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, room, false));
        sendFirstGift(inFragment(student, StudentVoiceChatFragment.class, R.id.iv_reward_ent));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        assertEquals(0, server.db.rewards.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void teacherRevokesASentMessage() {
        login("1", "token-teacher");
        Activity teacher = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, freshRoom()));
        ((EditText) inFragment(teacher, ChatRoomMessageFragment.class, R.id.et_message)).setText("这句说错了");
        inFragment(teacher, ChatRoomMessageFragment.class, R.id.tv_send).performClick();
        settle();
        RecyclerView messages = inFragment(teacher, ChatRoomMessageFragment.class, R.id.rv_message);
        // A long click on the message row's left content opens a popup. Its tv_jinyan item revokes
        // the message, which then leaves the list and is recorded once in the course's revoked
        // list.
        row(messages, "这句说错了").findViewById(R.id.rl_content_left).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jinyan).performClick();
        waitFor(() -> !listShows(messages, "这句说错了"));
        assertEquals(1, server.db.courses.get("102").revoked.size());
    }
}
