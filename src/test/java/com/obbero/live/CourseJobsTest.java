/*
 * Works through course detail jobs against the test server. Each test logs in a role, seeds
 * server.db and opens CourseDetailActivity. It then drives buttons and dialogs and checks both the
 * screen and the server records that changed. Course 102 is the paid voice course, 101 the free
 * video course, user 2 the student, and room 1 the room the course links to. The LiveJobTest
 * helpers (open, click, dialog, started, waitFor) do the waiting, so assertions run only once the
 * awaited state appears.
 */
package com.obbero.live;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.wxapi.WXPayEntryActivity;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.server.Db;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's detail page, buying it with study coins or WeChat Pay, binding
 * a phone first, redeeming an invitation code, sharing the course, and its teacher going live.
 */
public class CourseJobsTest extends LiveJobTest {

    private CourseDetailActivity detail(String courseId) {
        return detail(courseId, true, "付费语音课");
    }

    /**
     * Opens the detail screen by its action and waits for the course name to appear, which shows
     * the detail request was answered. The teacher tests pass false for isStudent.
     */
    private CourseDetailActivity detail(String courseId, boolean isStudent, String courseName) {
        Intent i = new Intent("ll.live.course_detail");
        i.putExtra("id", courseId);
        i.putExtra("isStudent", isStudent);
        CourseDetailActivity activity = open(i);
        waitFor(() -> courseName.equals(text(activity, R.id.tv_course_name)));
        return activity;
    }

    /**
     * Reads the server record on every call, so assertions see the changes the app has made.
     */
    private Db.Course paidCourse() {
        return server.db.courses.get("102");
    }

    @Test
    public void studentBuysACourseWithCoinsAfterConfirmingThePrice() {
        loginStudent();
        // 25.00 coins against a price of 10 leaves 15.00 after the purchase.
        server.addCoins("2", "25.00");
        CourseDetailActivity activity = detail("102");
        assertEquals("购买课程：10学币", text(activity, R.id.tv_join));

        click(activity, R.id.tv_join);
        Dialog confirm = dialog();
        assertEquals("您将支付10.00学币购买该课程", textIn(confirm, R.id.tv_message));
        // Showing the confirmation alone must not buy the course.
        assertFalse(paidCourse().joins.contains("2"));

        clickIn(confirm, R.id.tv_positive);
        waitFor(() -> paidCourse().joins.contains("2"));
        // setScale(2) makes the comparison independent of the scale the server stored the balance
        // with.
        assertEquals("15.00", server.db.users.get("2").xb.setScale(2).toPlainString());
        assertFalse(confirm.isShowing());
        // After the purchase the detail screen must start another activity.
        started(activity);
    }

    @Test
    public void withoutCoinsTheBuyGoesToWeChatPayWhichAnswersUnpaid() {
        // The student has no coins here, so the confirmed purchase launches the WeChat Pay entry
        // instead.
        loginStudent();
        CourseDetailActivity activity = detail("102");
        click(activity, R.id.tv_join);
        clickIn(dialog(), R.id.tv_positive);

        Intent pay = started(activity);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The payment is answered as unpaid, so the course stays unjoined and the button still
        // offers the purchase.
        open(pay);
        assertFalse(paidCourse().joins.contains("2"));
        assertEquals("购买课程：10学币", text(activity, R.id.tv_join));
    }

    @Test
    public void aStudentWithoutPhoneBindsOneBeforeBuying() {
        // The empty third argument logs in user 2 with no phone, which routes the buy tap into the
        // bind dialog.
        login("2", "token-student", "");
        CourseDetailActivity activity = detail("102");
        click(activity, R.id.tv_join);
        Dialog bind = dialog();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000009");
        clickIn(bind, R.id.tv_get_code);
        // The server stores the code it sent, and the get-code button then becomes disabled.
        waitFor(() -> server.smsCode("13900000009") != null);
        waitFor(() -> !bind.findViewById(R.id.tv_get_code).isEnabled());

        ((EditText) bind.findViewById(R.id.et_code)).setText(server.smsCode("13900000009"));
        clickIn(bind, R.id.tv_confirm);
        waitFor(() -> "13900000009".equals(server.db.users.get("2").mobile));
        assertFalse(bind.isShowing());
        // Binding a phone closes the dialog but does not buy the course.
        assertFalse(paidCourse().joins.contains("2"));
    }

    @Test
    public void anInvitationCodeOpensTheCourseOnlyWhenItMatches() {
        loginStudent();
        paidCourse().inviteCode = "ABCD1234EFGH5678";
        CourseDetailActivity activity = detail("102");
        click(activity, R.id.tv_please);
        Dialog code = dialog();
        EditText field = (EditText) code.findViewById(R.id.et_content);

        // An 8-character code is rejected at once with no waiting, so the check is local. A
        // 16-character wrong code is rejected only after a round trip. The matching code joins the
        // course without spending coins.
        field.setText("ABCD1234");
        clickIn(code, R.id.tv_confirm);
        assertEquals("请输入正确的邀请码", textIn(code, R.id.tv_error));

        field.setText("ABCD1234EFGH0000");
        clickIn(code, R.id.tv_confirm);
        waitFor(() -> "邀请码无效".equals(textIn(code, R.id.tv_error)));
        assertFalse(paidCourse().joins.contains("2"));

        field.setText("ABCD1234EFGH5678");
        clickIn(code, R.id.tv_confirm);
        waitFor(() -> paidCourse().joins.contains("2"));
        assertFalse(code.isShowing());
        assertTrue(server.db.users.get("2").xb.signum() == 0);
        started(activity);
    }

    @Test
    public void sharingCopiesTheCourseLinkAndOpensTheInvitationCard() {
        loginStudent();
        CourseDetailActivity activity = detail("102");
        click(activity, R.id.iv_share_face);
        clickIn(dialog(ShareDialog.class), R.id.rl_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server base plus the course id.
        assertEquals(server.url() + "/share?courseId=102", clipboard.getText().toString());

        click(activity, R.id.iv_share_face);
        clickIn(dialog(ShareDialog.class), R.id.rl_yqk);
        Intent card = started(activity);
        assertEquals("ll.live.pleaseCard", card.getAction());
        assertEquals("102", card.getStringExtra("CourseId"));
        // The card screen receives the course id, the IsOther flag and the course's room.
        assertTrue(card.getBooleanExtra("IsOther", false));
        assertEquals("1", card.getStringExtra("RoomId"));
        // no card image made for the course: the template card is shared
        click(open(card), R.id.tv_share_weixin);
        clickIn(dialog(), R.id.rl_weixin);
        // The image shared to the WeChat platform is the template card URL from the server.
        assertEquals(server.url() + "/card?temp=1", ShareSDK.getPlatform(Wechat.NAME).getSharedForTest().getImageUrl());
    }

    @Test
    public void aStudentFollowsTheTeachersRoomFromTheCourse() {
        loginStudent();
        // Tapping follow adds the student to room 1's followers on the server.
        click(detail("102"), R.id.iv_follow_face);
        assertTrue(server.db.rooms.get("1").followers.contains("2"));
    }

    @Test
    public void theTeacherStartsAVoiceLiveOnceThePermissionsAreGranted() {
        loginTeacher();
        CourseDetailActivity activity = detail("102", false, "付费语音课");
        click(activity, R.id.ll_start);
        // The start button asks for permissions with request code 2. The test grants them and then
        // replays the result the system would deliver. new int[n] is all zeros, which equals
        // PackageManager.PERMISSION_GRANTED for each permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(2, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
        assertEquals(new ComponentName(activity, TeacherYuyinActivity.class), started(activity).getComponent());
    }

    @Test
    public void theTeacherCopiesThePushAddressAndStartsTheLive() {
        loginTeacher();
        // With the permissions granted up front, the start tap launches the live screen directly
        // with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CourseDetailActivity activity = detail("101", false, "免费视频课");
        click(activity, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rtmp://127.0.0.1/live/101", clipboard.getText().toString());

        click(activity, R.id.ll_start);
        Intent live = started(activity);
        assertEquals(LiveVerticalActivity.class.getName(), live.getComponent().getClassName());
        // The same push address the copy button used is handed to the live screen, and the course
        // is marked live on the server.
        assertEquals("rtmp://127.0.0.1/live/101", live.getStringExtra("pushAddress"));
        assertTrue(server.db.courses.get("101").live);
    }
}
