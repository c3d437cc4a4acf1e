/*
 * Robolectric tests that drive the room screens through taps and check both the screens and the
 * records in server.db. Each test seeds server.db, logs in as teacher or student through
 * RoomTest.login, opens a room with an intent RoomTest builds, then finds the dialog or activity a
 * tap produced through the Robolectric shadows. Every room gets a fresh chat-room id, and the base
 * class closes each opened screen after the test.
 */
package com.alibaba.livecloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.livecloud.demo.ImagePicePagerActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.obbero.core.wxapi.WXPayEntryActivity;
import com.obbero.server.Db;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every room offers: slides full-screen, rewards, recharge, ranking, audience.
 */
public class RoomExtrasJobsTest extends RoomTest {

    @Test
    public void slidesOpenFullScreenAndTheRoomFollowsThePageLeftOpen() {
        // The slides are stored as one semicolon-separated string, which the room turns into the
        // three-item image list checked below.
        server.db.courses.get("102").coursePhoto = "a.png;b.png;c.png";
        login("1", "token-teacher");
        Activity room = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, freshRoom()));
        ViewPager slides = room.findViewById(R.id.vp_images);
        ((View) slides.getAdapter().instantiateItem(slides, 0)).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(ImagePicePagerActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(Arrays.asList("a.png", "b.png", "c.png"), opened.intent.getStringArrayListExtra("imagelist"));

        Activity viewer = open(ImagePicePagerActivity.class, opened.intent);
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page index 2 is the third of three pages, hence "3/3".
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_read_process)).getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        Intent result = shadowOf(viewer).getResultIntent();
        // Robolectric does not pass one activity's result to another by itself, so the viewer's
        // code and intent are handed to the room here.
        shadowOf(room).receiveResult(opened.intent, shadowOf(viewer).getResultCode(), result);
        assertEquals(2, slides.getCurrentItem());
        // Advances the main looper's clock three seconds so delayed work in the room can run
        // before the stored page is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The stored page is the zero-based text "2", matching the slide index above.
        waitFor(() -> "2".equals(server.db.courses.get("102").index));
    }

    /**
     * The student taps recharge in the gift panel, picks the first level and pays with WeChat,
     * whose answer (paid or not) comes back to the app's pay result screen.
     */
    private Dialog rechargeWithWechat(boolean paid) {
        login("2", "token-student");
        Activity room = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, freshRoom(), false));
        inFragment(room, StudentVoiceChatFragment.class, R.id.iv_reward_ent).performClick();
        // The gift panel is a popup window, so its recharge button is found through the
        // application's latest popup, not the room's views.
        final View rechargeButton = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_charge);
        // The levels load with the room; until they have, a tap on recharge does nothing.
        waitFor(() -> {
            rechargeButton.performClick();
            return ShadowDialog.getLatestDialog() instanceof RechargeDialog;
        });
        Dialog recharge = ShadowDialog.getLatestDialog();
        // Decides whether the pay call reports success; reset in finally so a failing test cannot
        // leave later tests paid.
        WXAPIFactory.setPaidForTest(paid);
        Intent wechat;
        try {
            recharge.findViewById(R.id.tv_charge).performClick();
            // Waits until the pay request has started an activity, then takes that intent.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } finally {
            WXAPIFactory.setPaidForTest(false);
        }
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // Running the pay entry screen with the captured intent plays WeChat returning to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        settle();
        // May still be the recharge dialog when no result dialog opened, which the unpaid test
        // allows.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rechargeThatWechatDidNotPayShowsNoSuccess() {
        Dialog shown = rechargeWithWechat(false);
        assertFalse(shown instanceof WxResultDailog && shown.isShowing());
        // setScale(2) prints a zero balance as "0.00", so an unpaid recharge must leave user 2 at
        // exactly zero.
        assertEquals("0.00", server.db.users.get("2").xb.setScale(2).toPlainString());
    }

    @Test
    public void rechargeThatWechatPaidShowsSuccess() {
        Dialog shown = rechargeWithWechat(true);
        assertTrue(shown instanceof WxResultDailog);
        assertTrue(shown.isShowing());
    }

    @Test
    public void rankingListsTheRewardersByAmount() {
        // Two rewards on course 102: user 2 gave 3.00, user 1 gave 10.00.
        for (String[] gift : new String[][]{{"2", "3.00"}, {"1", "10.00"}}) {
            Db.Row reward = new Db.Row();
            reward.put("userId", gift[0]);
            reward.put("courseId", "102");
            reward.put("amount", gift[1]);
            server.db.rewards.add(reward);
        }
        login("1", "token-teacher");
        Activity room = open(TeacherYuyinActivity.class, teacherVoice(TeacherYuyinActivity.class, freshRoom()));
        room.findViewById(R.id.iv_rank).performClick();
        ListView rank = ShadowDialog.getLatestDialog().findViewById(R.id.lv_contribution);
        // Counts only data rows; the list's adapter also covers its header and footer views.
        waitFor(() -> rank.getAdapter().getCount() - rank.getHeaderViewsCount() - rank.getFooterViewsCount() == 2);
        // The first data row must belong to user 1, the larger reward, so highest amounts come
        // first.
        assertTrue(shows(rank.getAdapter().getView(rank.getHeaderViewsCount(), null, rank), "王老师"));
        assertTrue(listShows(rank, "小明"));
    }

    @Test
    public void audienceListOpensAMembersCard() {
        // Puts user 2 among the online members of course 101, the course videoLive opens.
        server.db.courses.get("101").online.add("2");
        login("1", "token-teacher");
        Activity room = open(LiveVerticalActivity.class, videoLive(LiveVerticalActivity.class, freshRoom()));
        room.findViewById(R.id.tv_audience_num).performClick();
        RecyclerView audience = ShadowDialog.getLatestDialog().findViewById(R.id.rv_student);
        waitFor(() -> listShows(audience, "小明"));
        View student = row(audience, "小明");
        // row() returns a freshly bound copy, so the tap runs whatever the adapter bound for that
        // position.
        student.findViewById(R.id.rl_rootView).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(shows(card.getWindow().getDecorView(), "小明"));
        // Checks that the card offers muting as well as naming the member.
        assertTrue(shows(card.getWindow().getDecorView(), "禁言"));
    }
}
