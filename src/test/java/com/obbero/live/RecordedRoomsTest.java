/*
 * Checks that the fast entry sends recorded course 101 to the right room activity, and that the
 * room plays the recording from now minus the slot's start. The setup marks the course recorded
 * with a video on the test server, gives its room a fresh chat room id, and builds a bare Activity
 * whose preferences loginAs writes. entered calls LiveFastEntry.startToLive from that activity,
 * waits for the started intent, checks its class and builds the room from it. The chat and
 * audience checks rely on inherited helpers such as sendAs, watching and audience.
 */
package com.obbero.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.netease.nim.uikit.business.session.module.extension.ClearScreenAttachment;
import com.netease.nim.uikit.business.session.module.extension.ClearScreenCustomBen;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.LiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveVerticalRecordActivity;
import com.obbero.server.Db;
import com.obbero.testing.AppTest;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recorded (录播) course plays in its live slot, for the teacher hosting it and
 * for the student watching it, from the point the slot has reached: now minus the start time.
 */
public class RecordedRoomsTest extends AppTest {

    private static final long MINUTE = 60_000L;

    private Activity host;
    private PreferencesUtil ps;
    private Db.Course course;
    private String chatRoomId;

    @Before
    public void recordedCourse() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ps = new PreferencesUtil(host);
        course = server.db.courses.get("101");
        course.recorded = "1";
        course.videoAddress = server.url() + "/record/101.mp4";
        // nanoTime gives each test its own chat room id, so messages from one test do not land in
        // another's room.
        chatRoomId = "room-" + System.nanoTime();
        server.db.rooms.get(course.roomId).chatRoomId = chatRoomId;
    }

    private void loginAs(String userId, String token, boolean student) {
        // These preference keys are the session the fast entry and the room read. FAST_ISSTUDENT
        // "1" or "0" picks the student or teacher room, and FAST_PUSHADDRESS holds the recording's
        // address.
        ps.setPreferenceStringValue("TOKEN", token);
        ps.setPreferenceStringValue("USER_ID", userId);
        ps.setPreferenceStringValue("YUNXIN_TOKEN", "yx-" + userId);
        ps.setPreferenceStringValue("FAST_ISSTUDENT", student ? "1" : "0");
        ps.setPreferenceStringValue("FAST_PUSHADDRESS", course.videoAddress);
    }

    private void startsIn(long millis) {
        // The format keeps minutes only, so the start can be up to 59 s earlier than asked. With
        // -5 minutes, the elapsed time is between 5:00 and just under 6:00, which is why
        // playsFromFiveMinutesIn accepts up to 7 minutes.
        course.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + millis));
    }

    /** The room the fast entry opens for course 101, after its requests are answered. */
    private Activity entered(Class<? extends Activity> expected) {
        LiveFastEntry.startToLive(host, course.id);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The room is built from the started intent itself, so it sees exactly the extras the fast
        // entry chose.
        Activity room = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return room;
    }

    /** The recording runs from where a slot that began five minutes ago has got, and counts as live. */
    private void playsFromFiveMinutesIn(boolean playing, long at) {
        assertTrue(playing);
        // The position is passed as the failure message, so a wrong offset is printed.
        assertTrue(String.valueOf(at), at >= 5 * MINUTE && at < 7 * MINUTE);
        assertEquals("1", ps.gPrefStringValue("FAST_ISLIVEING"));
    }

    @Test
    public void aStudentJoinsTheRecordingWhereTheSlotHasGot() {
        loginAs("2", "token-student", true);
        // The student joins course 101 before entering, as the fast entry needs.
        server.join("2", course.id);
        startsIn(-5 * MINUTE);
        Activity room = entered(StudentLiveVerticalRecordActivity.class);
        PLVideoTextureView video = (PLVideoTextureView) room.findViewById(R.id.student_vertical_plVideoView);
        playsFromFiveMinutesIn(video.isPlaying(), video.getCurrentPosition());
    }

    @Test
    public void beforeItsSlotTheRecordingWaitsBehindTheCover() {
        loginAs("2", "token-student", true);
        server.join("2", course.id);
        // The start is ten minutes ahead, so the video stays stopped behind iv_cover and
        // FAST_ISLIVEING is "0".
        startsIn(10 * MINUTE);
        Activity room = entered(StudentLiveVerticalRecordActivity.class);
        assertFalse(((PLVideoTextureView) room.findViewById(R.id.student_vertical_plVideoView)).isPlaying());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_cover).getVisibility());
        assertEquals("0", ps.gPrefStringValue("FAST_ISLIVEING"));
    }

    @Test
    public void theTeacherHostsTheRecordingAsIfLive() {
        loginAs("1", "token-teacher", false);
        startsIn(-5 * MINUTE);
        Activity room = entered(LiveVerticalRecordActivity.class);
        VideoView video = (VideoView) room.findViewById(R.id.videoView);
        playsFromFiveMinutesIn(video.isPlaying(), video.getCurrentPosition());
    }

    @Test
    public void aClearScreenMinutesAfterAnotherClearsTheChatAgain() {
        loginAs("1", "token-teacher", false);
        startsIn(-5 * MINUTE);
        RecyclerView chat = (RecyclerView) entered(LiveVerticalRecordActivity.class).findViewById(R.id.rv_message);
        // Rows already in the chat before any message are the baseline count.
        int notice = chat.getAdapter().getItemCount();
        ClearScreenAttachment clear = new ClearScreenAttachment();
        clear.setData(new ClearScreenCustomBen());
        // Two rounds are run, with the clock three minutes ahead between them. Each round adds one
        // text and then a clear-screen custom message that must bring the count back to the
        // baseline, so a second clear minutes later still works.
        for (int i = 0; i < 2; i++) {
            sendAs("2", chatRoomId, ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "老师好"));
            settle();
            assertEquals(notice + 1, chat.getAdapter().getItemCount());
            sendAs("2", chatRoomId, ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, clear));
            settle();
            assertEquals(notice, chat.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        }
    }

    /** With 30 students watching, the audience list pages on to its end and then asks for nothing more. */
    private void theAudienceListPagesToItsEnd(Activity room) {
        // 30 watchers against a first page of 20 rows. Two scrolls to the end must show more than
        // 20, and a third must add none.
        watching(course, 30);
        RecyclerView audience = audience(room, 20);
        scrollToTheEnd(audience);
        scrollToTheEnd(audience);
        int shown = audience.getAdapter().getItemCount();
        assertTrue(String.valueOf(shown), shown > 20);
        scrollToTheEnd(audience);
        assertEquals(shown, audience.getAdapter().getItemCount());
    }

    @Test
    public void theTeachersAudienceListLoadsEachPageOnce() {
        loginAs("1", "token-teacher", false);
        theAudienceListPagesToItsEnd(entered(LiveVerticalRecordActivity.class));
    }

    @Test
    public void theLandscapeTeachersAudienceListLoadsMorePages() {
        loginAs("1", "token-teacher", false);
        // vertical "0" makes the fast entry open the landscape recording room instead of the
        // vertical one.
        course.vertical = "0";
        theAudienceListPagesToItsEnd(entered(LiveHorizontalRecordActivity.class));
    }

    @Test
    public void theLandscapeAudienceListReopenedWithFewerStudentsAsksForNoMore() {
        loginAs("1", "token-teacher", false);
        course.vertical = "0";
        reopenedWithFewerStudentsAsksForNoMore(entered(LiveHorizontalRecordActivity.class), course);
    }
}
