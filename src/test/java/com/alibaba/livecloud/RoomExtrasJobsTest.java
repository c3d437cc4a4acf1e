package com.alibaba.livecloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.demo.ImagePicePagerActivity;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.obbero.core.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every room offers (jobs 51-56): slides full-screen, rewards, recharge, ranking, audience.
 */
public class RoomExtrasJobsTest extends RoomTest {

    @Test
    public void slidesOpenFullScreenAndTheRoomFollowsThePageLeftOpen() {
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
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_read_process)).getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        Intent result = shadowOf(viewer).getResultIntent();
        shadowOf(room).receiveResult(opened.intent, shadowOf(viewer).getResultCode(), result);
        assertEquals(2, slides.getCurrentItem());
    }

    /**
     * The student taps recharge in the gift panel, picks the first level and pays with WeChat,
     * whose answer (paid or not) comes back to the app's pay result screen.
     */
    private Dialog rechargeWithWechat(boolean paid) {
        login("2", "token-student");
        Activity room = open(StudentYuyinActivity.class, studentVoice(StudentYuyinActivity.class, freshRoom(), false));
        inFragment(room, StudentVoiceChatFragment.class, R.id.iv_reward_ent).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_charge).performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge instanceof RechargeDialog);
        WXAPIFactory.setPaidForTest(paid);
        try {
            recharge.findViewById(R.id.tv_charge).performClick();
            settle();
        } finally {
            WXAPIFactory.setPaidForTest(false);
        }
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rechargeThatWechatDidNotPayShowsNoSuccess() {
        Dialog shown = rechargeWithWechat(false);
        assertFalse(shown instanceof WxResultDailog && shown.isShowing());
        assertEquals("0.00", server.db.users.get("2").xb.setScale(2).toPlainString());
    }

    @Test
    public void rechargeThatWechatPaidShowsSuccess() {
        Dialog shown = rechargeWithWechat(true);
        assertTrue(shown instanceof WxResultDailog);
        assertTrue(shown.isShowing());
    }
}
