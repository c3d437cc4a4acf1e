/*
 * Tests a student's way into course 101's rooms. LiveFastEntry builds the room intent, open builds
 * whichever activity that intent names, and each test then drives the room's views and dialogs
 * while checking the test server's records. The @Before method logs user 2 in through stored
 * preferences and prices the course at 10.00 with a trial time of 60. It also gives the room a
 * fresh chat-room id, which sendAs uses to deliver the teacher's messages. Tests change the shared
 * course record before calling entered, and the entry's result follows those changes. Trial, coin,
 * WeChat Pay, invitation-code and exchange rules are checked through the timer, gift and buy views
 * they show or hide.
 */
package com.obbero.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.livecloud.demo.StudentYuyinChatFragment;
import com.netease.nim.uikit.business.session.module.extension.RoomCloseAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenCustomBen;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.wxapi.WXPayEntryActivity;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.activity.CoursePlayVerticalActivity;
import com.obbero.live.presenter.activity.CourseReplayHorizontalActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.server.Db;
import com.obbero.testing.AppTest;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * As a student: entering a course room, the portrait and landscape live rooms, the
 * replays and the recorded courses, with the trial and buy rules as the rooms apply them.
 */
public class StudentRoomsTest extends AppTest {

    /**
     * A plain activity, used as the context for preferences and as the starter of room intents.
     */
    private Activity host;
    private Db.Course course;
    private String chatRoomId;

    @Before
    public void student() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesUtil ps = new PreferencesUtil(host);
        ps.setPreferenceStringValue("TOKEN", "token-student");
        ps.setPreferenceStringValue("USER_ID", "2");
        ps.setPreferenceStringValue("YUNXIN_TOKEN", "yx-2");
        ps.setPreferenceStringValue("MOBILE", "13800000002");
        ps.setPreferenceStringValue("FAST_ISSTUDENT", "1");
        course = server.db.courses.get("101");
        course.chargeAmt = "10.00";
        course.trySeeTime = "60";
        // nanoTime gives each test its own chat-room id, so messages sent in one test do not land
        // in another test's room.
        chatRoomId = "room-" + System.nanoTime();
        server.db.rooms.get(course.roomId).chatRoomId = chatRoomId;
    }

    /** The room the app's own entry (LiveFastEntry) starts for course 101. */
    private Intent entered() {
        LiveFastEntry.startToLive(host, course.id);
        // The entry starts the room asynchronously. getNextStartedActivity consumes the recorded
        // intent, so the next call to entered starts from an empty queue.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Loads the class named in the intent, so one helper opens portrait, landscape and replay
     * rooms alike. The cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        ActivityController<T> room = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return room;
    }

    private static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void theEntryHandsTheRoomTheAccessStateOfTheCourse() {
        // A non-empty invite code makes the entry pass inviteCode true.
        course.inviteCode = "ABCDEFGH12345678";
        Intent intent = entered();
        assertEquals(CoursePlayVerticalActivity.class.getName(), intent.getComponent().getClassName());
        // The student has not joined yet, so the room opens in trial mode with the course's trial
        // time and price.
        assertTrue(intent.getBooleanExtra("try", false));
        assertEquals(60L, intent.getLongExtra("tryTime", 0));
        assertEquals("10.00", intent.getStringExtra("charge"));
        assertTrue(intent.getBooleanExtra("inviteCode", false));

        server.join("2", course.id);
        // The default of true means a missing extra would fail here instead of passing.
        assertFalse(entered().getBooleanExtra("try", true));

        // With status 0, the entry starts no room at all.
        course.status = "0";
        LiveFastEntry.startToLive(host, course.id);
        settle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPortraitLiveRoomPlaysTheStreamAndCarriesTheChat() throws Exception {
        course.live = true;
        server.join("2", course.id);
        Activity room = open(entered()).get();
        // The audience count reads one person once the student is in the chat room.
        waitFor(() -> ((TextView) view(room, R.id.tv_audience_num)).getText().toString().equals("1人"));
        assertEquals("王老师", ((TextView) view(room, R.id.tv_name)).getText().toString());
        assertTrue(((PLVideoTextureView) view(room, R.id.plVideoView)).isPlaying());
        // the clarity switch: 标清 plays the 480p stream
        view(room, R.id.iv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sharpness).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ll_standard).performClick();
        // The stream path is read from the private mVideoPath field by reflection; choosing
        // standard clarity must switch it to the 480p variant of the course stream.
        assertEquals("rtmp://127.0.0.1/live/" + course.id + "@480p", ReflectionHelpers.getField(room, "mVideoPath"));

        RecyclerView messages = (RecyclerView) view(room, R.id.rv_message);
        int before = messages.getAdapter().getItemCount();
        // A message sent from the input dialog adds one row locally.
        view(room, R.id.iv_chat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input)).setText("老师好");
        input.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(before + 1, messages.getAdapter().getItemCount());

        // A teacher text delivered by sendAs adds a second row.
        sendAs("1", chatRoomId, ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "上课了"));
        settle();
        assertEquals(before + 2, messages.getAdapter().getItemCount());

        // A RoomCloseAttachment from the teacher ends the room with a toast and finishes the
        // activity.
        sendAs("1", chatRoomId, ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, new RoomCloseAttachment()));
        settle();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    private static TextView dialogView(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * True only when the latest dialog is of the given type and still showing; an older dialog of
     * that type does not count.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing();
    }

    @Test
    public void theTrialEndsInTheBuyOverlayAndIsRememberedForTheNextVisit() throws Exception {
        // A trial time of 3 lets the trial run out within the test's wait.
        course.trySeeTime = "3";
        ActivityController<Activity> first = open(entered());
        Activity room = first.get();
        // During the trial the timer shows, while the gift button and buy overlay stay hidden.
        assertEquals(View.VISIBLE, view(room, R.id.rl_timer).getVisibility());
        assertEquals(View.GONE, view(room, R.id.iv_gift).getVisibility());
        assertEquals(View.GONE, view(room, R.id.fl_buy).getVisibility());
        // When the trial ends the buy overlay appears, the timer hides and playback stops.
        waitFor(() -> view(room, R.id.fl_buy).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(room, R.id.rl_timer).getVisibility());
        assertFalse(((PLVideoTextureView) view(room, R.id.plVideoView)).isPlaying());
        first.pause().stop().destroy();

        // After the first room is destroyed, a new visit opens straight onto the buy overlay, so a
        // spent trial does not restart.
        Activity again = open(entered()).get();
        assertEquals(View.VISIBLE, view(again, R.id.fl_buy).getVisibility());
        assertEquals(View.GONE, view(again, R.id.rl_timer).getVisibility());
        assertFalse(((PLVideoTextureView) view(again, R.id.plVideoView)).isPlaying());
    }

    @Test
    public void buyingWithCoinsAsksToConfirmThenLiftsTheTrial() throws Exception {
        // 20.00 coins covers the 10.00 price, so the coin path is taken and 20.00 − 10.00 = 10.00
        // must remain.
        server.addCoins("2", "20.00");
        Activity room = open(entered()).get();
        view(room, R.id.rl_timer).performClick();
        waitFor(() -> showing(RoomBuyCourseDialog.class));
        assertEquals("您将支付10.00学币购买该课程", dialogView(R.id.tv_message).getText().toString());
        // Showing the confirm dialog does not buy.
        assertFalse(course.joins.contains("2"));

        dialogView(R.id.tv_positive).performClick();
        waitFor(() -> view(room, R.id.rl_timer).getVisibility() == View.GONE);
        assertTrue(course.joins.contains("2"));
        assertEquals(0, new BigDecimal("10.00").compareTo(server.db.users.get("2").xb));
        // Once the course is bought, gifts are offered and the buy dialog is closed.
        assertEquals(View.VISIBLE, view(room, R.id.iv_gift).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Confirms the buy box, which goes to WeChat Pay, and brings WeChat's answer back to the app. */
    private void payWithWeChat(Activity room) {
        view(room, R.id.rl_timer).performClick();
        waitFor(() -> showing(RoomBuyCourseDialog.class));
        dialogView(R.id.tv_positive).performClick();
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        // The started intent is handed to WXPayEntryActivity, which brings the pay result back
        // into the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        settle();
    }

    @Test
    public void withoutCoinsTheRoomTakesWeChatPayAndOpensOnlyWhenPaid() throws Exception {
        // No coins were added here, so confirming the buy box goes to WeChat Pay.
        Activity room = open(entered()).get();
        payWithWeChat(room);
        // With the paid flag off the answer is unpaid, and the room stays in trial.
        assertEquals(View.VISIBLE, view(room, R.id.rl_timer).getVisibility());
        assertEquals(View.GONE, view(room, R.id.iv_gift).getVisibility());

        WXAPIFactory.setPaidForTest(true);
        try {
            payWithWeChat(room);
        } finally {
            // Resetting in finally keeps a failed assertion from leaving later tests with the flag
            // on.
            WXAPIFactory.setPaidForTest(false);
        }
        assertEquals(View.GONE, view(room, R.id.rl_timer).getVisibility());
        assertEquals(View.VISIBLE, view(room, R.id.iv_gift).getVisibility());
    }

    @Test
    public void aMissingPhoneAsksToBindItAndEarnedCoinsOfferTheExchange() throws Exception {
        PreferencesUtil ps = new PreferencesUtil(host);
        // With an empty stored phone, the buy click opens the bind-phone dialog instead of the buy
        // box.
        ps.setPreferenceStringValue("MOBILE", "");
        Activity room = open(entered()).get();
        view(room, R.id.rl_timer).performClick();
        assertTrue(showing(BindPhoneDialog.class));

        ps.setPreferenceStringValue("MOBILE", "13800000002");
        // With a phone stored, zb at 20.00 and no coins, the room offers the exchange. The button
        // with the cancel id opens MyExchangeCoinsActivity with needNum set to the 10.00 price,
        // and nothing is bought.
        server.db.users.get("2").zb = new BigDecimal("20.00");
        view(room, R.id.rl_timer).performClick();
        waitFor(() -> showing(ExchangeDialog.class));
        dialogView(R.id.dialog_tv_cancel).performClick();
        Intent exchange = shadowOf(room).getNextStartedActivity();
        assertEquals(MyExchangeCoinsActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("10.00", exchange.getStringExtra("needNum"));
        assertFalse(course.joins.contains("2"));
    }

    @Test
    public void anInvitationCodeUnlocksTheCourse() throws Exception {
        course.inviteCode = "ABCDEFGH12345678";
        Activity room = open(entered()).get();
        assertEquals(View.VISIBLE, view(room, R.id.tv_invitation).getVisibility());
        view(room, R.id.tv_invitation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView code = (TextView) dialog.findViewById(R.id.et_content);
        TextView error = (TextView) dialog.findViewById(R.id.tv_error);

        // A 4-character code is rejected at once with the format error. A 16-character code that
        // differs from the course's is sent and then reported invalid. Only the exact code joins
        // the course and closes the dialog.
        code.setText("1234");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的邀请码", error.getText().toString());
        code.setText("ABCDEFGH12345670");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "邀请码无效".equals(error.getText().toString()));
        assertFalse(course.joins.contains("2"));

        code.setText("ABCDEFGH12345678");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> view(room, R.id.rl_timer).getVisibility() == View.GONE);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(course.joins.contains("2"));
        assertFalse(dialog.isShowing());
    }

    /** A finger dragged on the view from one height to another at the same x. */
    private static void drag(View v, float x, float fromY, float toY) {
        // Every event shares downTime t; the moves at +50 and +100 ms reach the midpoint and then
        // toY, and UP ends at toY.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aLandscapeRoomHasTheChatPanelTheContributionListAndABrightnessGesture() throws Exception {
        // A vertical value of 0 makes the entry open the landscape room.
        course.vertical = "0";
        server.join("2", course.id);
        Activity room = open(entered()).get();
        waitFor(() -> ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentById(R.id.fl_chatroom) instanceof StudentYuyinChatFragment);
        // a question from a room admin shows who asked it (the room fills its chat panel 100 ms after adding it)
        SystemClock.sleep(100);
        WenAttachment question = new WenAttachment();
        question.setValue(new WenCustomBen());
        question.getValue().setValue("第二页怎么理解");
        ChatRoomMessage asked = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, question);
        // The question carries type ADMIN in its remote extension, and its row is then expected to
        // show the sender's nickname.
        asked.setRemoteExtension(Collections.<String, Object>singletonMap("type", MemberType.ADMIN.getValue()));
        sendAs("1", chatRoomId, asked);
        settle();
        RecyclerView messages = ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentById(R.id.fl_chatroom).getView().findViewById(R.id.messageListView);
        // The RecyclerView's last child is taken as the newest message.
        View row = messages.getChildAt(messages.getChildCount() - 1);
        assertTrue(((TextView) row.findViewById(R.id.nim_message_item_text_body)).getText().toString().contains("第二页怎么理解"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_item_nickname).getVisibility());

        view(room, R.id.iv_contribution).performClick();
        Intent contribution = shadowOf(room).getNextStartedActivity();
        assertEquals("ll.live.contribution", contribution.getAction());
        assertEquals(course.id, contribution.getStringExtra("courseId"));

        View layer = view(room, R.id.fl_all_control);
        // A value of -1 is the window default,
        // WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, meaning no override is set yet.
        assertEquals(-1f, room.getWindow().getAttributes().screenBrightness, 0f);
        // Drags down from a quarter to three quarters of the height along the left quarter of the
        // layer. Afterwards the window must hold a brightness in [0, 1) and the gesture tip must
        // be hidden.
        drag(layer, layer.getWidth() / 4f, layer.getHeight() / 4f, layer.getHeight() * 3 / 4f);
        float brightness = room.getWindow().getAttributes().screenBrightness;
        assertTrue(brightness >= 0f && brightness < 1f);
        assertEquals(View.GONE, view(room, R.id.scl_gesture_tips).getVisibility());
    }

    @Test
    public void aReplayShowsTheChatHistoryAndTakesGifts() throws Exception {
        course.vertical = "0";
        // Setting an end time on a landscape course makes the entry choose the replay room, as the
        // class check below confirms.
        course.endTime = "2026-12-01 11:00:00";
        server.join("2", course.id);
        // Two stored chat lines give the replay a history to list.
        server.db.chat(course.id, "1", "TEXT", "上课了", false);
        server.db.chat(course.id, "2", "TEXT", "老师好", false);
        // 5.00 coins; one gift leaves 4.00, so the gift costs 1.00.
        server.addCoins("2", "5.00");
        // Enters through enterRoom with a course bean fetched by the app's own Retrofit client,
        // instead of through startToLive.
        RetrofitUtils.getInstance().getCourseInfo(new BaseObserver<BaseDataWrapperBean<StudentCourse>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<StudentCourse> bean) {
                LiveFastEntry.enterRoom(host, course.id, bean);
            }
        }, course.id);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseReplayHorizontalActivity.class.getName(), intent.getComponent().getClassName());
        Activity replay = open(intent).get();
        ListView history = (ListView) view(replay, R.id.lv_message);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        int before = history.getAdapter().getCount();

        view(replay, R.id.iv_reward_ent).performClick();
        PopupWindow gifts = shadowOf(replay.getApplication()).getLatestPopupWindow();
        assertTrue(gifts.isShowing());
        gifts.getContentView().findViewById(R.id.tv_reward).performClick();
        // The gift adds one row to the history, and the server records exactly one reward.
        waitFor(() -> history.getAdapter().getCount() == before + 1);
        assertEquals(0, new BigDecimal("4.00").compareTo(server.db.users.get("2").xb));
        assertEquals(1, server.db.rewards.size());
    }
}
