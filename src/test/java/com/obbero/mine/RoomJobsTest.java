/*
 * Exercises the teacher's side of live room 1: settings, back office, share link, invitation card,
 * assistants, followers, statistics and taking a course down. Each test seeds the server db with
 * followers, covers, end times or enrolments before opening a screen, then checks the db after the
 * user's action. popupView searches every window the window manager holds, because popup windows
 * are not part of the activity's own view tree. room reads room 1 from the db on every call, so
 * changes made by the screens' requests are visible.
 */
package com.obbero.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.obbero.mine.fragment.fragment.MyLiveCourseFragment;
import com.obbero.mine.fragment.ui.AddAdminActivity;
import com.obbero.mine.fragment.ui.AdminSettingActivity;
import com.obbero.mine.fragment.ui.DataCountDetailActivity;
import com.obbero.mine.fragment.ui.DataCountNewActivity;
import com.obbero.mine.fragment.ui.FollowMineActivity;
import com.obbero.mine.fragment.ui.LiveRoomBgActivity;
import com.obbero.mine.fragment.ui.LiveRoomSetActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity;
import com.obbero.server.Db;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs I 66-70, the room side of H 65 and C 31: my live room's settings and back office, sharing it
 * and its invitation card, assistants, followers, statistics and taking a course down, as the seed
 * teacher (room 1).
 */
public class RoomJobsTest extends MineTest {

    @Before
    public void teacher() {
        loginAs("1");
    }

    private Db.Room room() {
        return server.db.rooms.get("1");
    }

    /** A view of a popup window the screen shows. */
    private static View popupView(android.app.Activity activity, int id) {
        // Popup windows are added to the window manager as separate root views, so each root is
        // searched in turn.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View found = window.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Fails the test when no window holds a view with the id.
        throw new AssertionError("no popup view");
    }

    @Test
    public void roomSettingsSaveTheNewIntroduction() {
        // The room's cover and HEAD_PHOTO both point at the same image on the test server before
        // the screen opens.
        room().cover = server.url() + "/web/res/image/custom_service.jpg";
        prefs().setPreferenceStringValue("HEAD_PHOTO", room().cover);
        LiveRoomSetActivity set = open(to(LiveRoomSetActivity.class));
        type(set, R.id.et_liveset_jianjie, "每周三晚八点开讲");
        click(set, R.id.tv_keep_setting);
        // Saving sends the new introduction, which the server stores as the room's remark.
        assertEquals("每周三晚八点开讲", room().remark);
    }

    @Test
    public void backOfficeShowsTheRoomAndSwitchesThePushMessageFlag() {
        // One seeded follower is what the back office shows as a follow count of 1.
        room().followers.add("2");
        LiveRoomBgActivity office = open(to(LiveRoomBgActivity.class));
        assertEquals("王老师的直播间", text(office, R.id.tv_room_name));
        assertEquals("1", text(office, R.id.tv_room_follow));
        CheckBox push = office.findViewById(R.id.cb_push_msg);
        // The push flag starts on; one click turns it off on the server, stored as 0, and leaves
        // the box unchecked.
        assertTrue(push.isChecked());
        click(push);
        assertEquals("0", room().messageFlag);
        assertFalse(push.isChecked());
    }

    @Test
    public void theRoomShareLinkIsCopied() {
        MyLiveRoomActivity myRoom = open(to(MyLiveRoomActivity.class));
        // The share entry opens a panel whose link entry copies the room's share URL to the
        // clipboard.
        click(myRoom, R.id.rl_myroom_share);
        click(myRoom, R.id.rl_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/share?roomId=1", clipboard.getText().toString());
    }

    @Test
    public void myRoomsInvitationCardIsRedrawnInAnotherStyleAndSharedToWechat() {
        PleaseCardActivity card = open(to(PleaseCardActivity.class));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_style_selector).getVisibility());
        // Choosing style two makes the shared card image's temp parameter 2.
        click(card, R.id.iv_style_two);
        click(card, R.id.tv_share_weixin);
        // Choosing WeChat in the share dialog records the params on the platform, which
        // getSharedForTest reads back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_weixin));
        assertEquals(server.url() + "/card?temp=2", ShareSDK.getPlatform(Wechat.NAME).getSharedForTest().getImageUrl());
    }

    @Test
    public void anAssistantIsAddedByIdAndRemovedAgain() {
        AdminSettingActivity admins = open(to(AdminSettingActivity.class));
        click(admins, R.id.ll_btn_add);
        AddAdminActivity add = follow(admins);
        // Typing the id runs a search, and the extra settle lets it finish before the results list
        // is read.
        type(add, R.id.et_search, "2");
        settle();
        ListView found = add.findViewById(R.id.xlv_add_admin);
        // The option button of the first found user adds them as an assistant, which the server
        // stores among course 101's managers.
        click(found.getChildAt(found.getHeaderViewsCount()).findViewById(R.id.tv_admin_option));
        assertTrue(server.db.courses.get("101").managers.contains("2"));

        ListView list = admins.findViewById(R.id.xlv_admin_list);
        // admins stays open behind the add screen; its first row's option button asks to remove
        // the assistant.
        click(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_admin_option));
        // Only confirming the dialog removes user 2 from course 101's managers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertFalse(server.db.courses.get("101").managers.contains("2"));
    }

    @Test
    public void followersOfMyRoomAreListed() {
        room().followers.add("2");
        FollowMineActivity followers = open(to(FollowMineActivity.class));
        // The history count line and the list both reflect the single follower seeded above.
        assertEquals("历史关注人数：1人", text(followers, R.id.tv_old_follow));
        RecyclerView list = followers.findViewById(R.id.slv_oldfollow_count);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void statisticsOfAnEndedCourseOpenItsDetail() {
        // An end time marks course 101 as ended, and with user 2 enrolled it shows one count on
        // the detail.
        server.db.courses.get("101").endTime = "2026-01-01 10:00:00";
        server.join("2", "101");
        DataCountNewActivity stats = open(to(DataCountNewActivity.class));
        RecyclerView ended = null;
        for (Fragment page : stats.getSupportFragmentManager().getFragments()) {
            // The statistics pages are fragments told apart by their type argument; the page with
            // type 0 holds the ended course.
            if (page.getArguments() != null && "0".equals(page.getArguments().getString("type"))) {
                ended = page.getView().findViewById(R.id.recycleView);
            }
        }
        assertEquals(1, ended.getAdapter().getItemCount());
        click(ended.getChildAt(0).findViewById(R.id.ll_mine_nocour_all));
        DataCountDetailActivity detail = follow(stats);
        // The detail must stay open, showing the course's name and the one enrolment.
        assertFalse(detail.isFinishing());
        assertEquals("免费视频课", text(detail, R.id.tv_datadetail_name));
        assertEquals("1", text(detail, R.id.tv_pay_count));
    }

    @Test
    public void aCourseIsTakenDownFromMyRoomAfterConfirming() {
        MyLiveRoomActivity myRoom = open(to(MyLiveRoomActivity.class));
        MyLiveCourseFragment courses = null;
        for (Fragment page : myRoom.getSupportFragmentManager().getFragments()) {
            // The upcoming-course list lives in the room screen's MyLiveCourseFragment page, found
            // among its fragments.
            if (page instanceof MyLiveCourseFragment) {
                courses = (MyLiveCourseFragment) page;
            }
        }
        ListView upcoming = courses.getView().findViewById(R.id.lv_header);
        View first = upcoming.getChildAt(0);
        // The more icon of the first course opens a popup whose take-down entry, found through
        // popupView, asks for confirmation.
        click(first.findViewById(R.id.iv_more));
        click(popupView(myRoom, R.id.tv_xiajia));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        // After the confirmation exactly one course has status 0.
        assertEquals(1, server.db.courses.values().stream().filter(c -> "0".equals(c.status)).count());
    }
}
