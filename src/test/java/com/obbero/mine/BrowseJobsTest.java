/*
 * Drives the mine and benefit screens under Robolectric against the in-process test server. Before
 * each test it logs in as user "2". Each test opens a screen through the base class helpers and
 * acts on its views or shadows. It then checks either the server's db or the intent the screen
 * started. The welfare test downloads the page the WebView loaded, cuts out its share payload and
 * replays it through the JavaScript bridge. This checks that the bridge shares only while the
 * WebView client last reported that same page as started.
 */
package com.obbero.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.benefit.fragment.BenefitFragment;
import com.obbero.mine.fragment.ui.MyAttentionActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.MyPayCourseActivity;
import com.obbero.mine.fragment.ui.MyPurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs B 19, 21, 22 and 24 of the mine and benefit part, as the seed student: the welfare tab, a
 * teacher's room seen by a visitor who follows it, the rooms followed, and the courses bought.
 */
public class BrowseJobsTest extends MineTest {

    @Before
    public void student() {
        loginAs("2");
    }

    @Test
    public void theWelfareTabShowsTheServersPageWhoseShareButtonSharesOnlyFromThatPage() throws Exception {
        BenefitFragment benefit = host(new BenefitFragment());
        WebView web = benefit.getView().findViewById(R.id.wv_benefit);
        ShadowWebView browser = shadowOf(web);
        String page = browser.getLastLoadedUrl();
        // The loaded URL carries a type=android query, while the shared URL asserted later has no
        // query at all.
        assertEquals(server.url() + "/weixin/welfareIndex?type=android", page);
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // what the page's share button hands to the app's bridge
        String share = html.substring(html.indexOf("data-share='") + 12, html.indexOf("'>", html.indexOf("data-share='")));
        BenefitFragment.ShareFromJs bridge = (BenefitFragment.ShareFromJs) browser.getJavascriptInterface("myObj");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The parameters are captured before sharing so that assertSame can prove the next
        // shareToWx call left the platform untouched.
        Platform.ShareParams before = wechat.getSharedForTest();

        // Reporting a foreign URL as the started page must make the bridge ignore the share.
        browser.getWebViewClient().onPageStarted(web, "http://other.example/welfare", null);
        bridge.shareToWx(share);
        assertSame(before, wechat.getSharedForTest());

        // Reporting the server's page as started again re-enables sharing for the same payload.
        browser.getWebViewClient().onPageStarted(web, page, null);
        bridge.shareToWx(share);
        assertEquals(server.url() + "/weixin/welfareIndex", wechat.getSharedForTest().getUrl());
    }

    @Test
    public void aVisitorFollowsATeachersRoomAndUnfollowsItAgain() {
        // Room "1" belongs to the seed teacher, so the follow icon is shown to user "2".
        MyLiveRoomActivity room = open(new Intent("android.intent.action.ll_live_room").putExtra("ROOM_ID", "1"));
        assertEquals("王老师", text(room, R.id.tv_title_explain));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_attention).getVisibility());
        click(room, R.id.iv_attention);
        assertTrue(server.db.rooms.get("1").followers.contains("2"));
        // The same icon toggles: a second click removes the follow again on the server.
        click(room, R.id.iv_attention);
        assertFalse(server.db.rooms.get("1").followers.contains("2"));
    }

    @Test
    public void theFollowedRoomsAreListedUnfollowedThereAndOpened() {
        // The follow is seeded straight into the server db so the list has one row without going
        // through the room screen.
        server.db.rooms.get("1").followers.add("2");
        MyAttentionActivity follows = open(to(MyAttentionActivity.class));
        ListView list = follows.findViewById(R.id.lv_myAttention);
        // Adapter positions count header views, so the first data row sits at the header count.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("王老师的直播间", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's follow area unfollows on the server, while the already built row view
        // stays usable for the item click below.
        click(row.findViewById(R.id.ll_attention));
        assertFalse(server.db.rooms.get("1").followers.contains("2"));

        // The item click opens the room and passes its id as the ROOM_ID string extra.
        list.performItemClick(row, first, 0);
        Intent room = shadowOf(follows).getNextStartedActivity();
        assertEquals(MyLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra("ROOM_ID"));
    }

    @Test
    public void myPurchasesListTheBoughtCourseAndOpenIt() {
        // Student "2" joins paid course "102", which gives the list exactly one bought course.
        server.join("2", "102");
        MyPurchaseActivity purchases = open(to(MyPurchaseActivity.class));
        ListView list = purchases.findViewById(R.id.lv_purchase);
        int first = list.getHeaderViewsCount();
        // Data rows are the total count minus headers and footers.
        assertEquals(1, list.getCount() - first - list.getFooterViewsCount());
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("付费语音课", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(row, first, 0);
        Intent detail = shadowOf(purchases).getNextStartedActivity();
        // The detail screen is reached by an action string, not a component.
        assertEquals("ll.live.course_detail", detail.getAction());
        assertEquals("102", detail.getStringExtra("id"));
    }

    @Test
    public void theLegacyPurchasesListLoadsOnAPullUpAfterItsFirstPageAskedForALogin() {
        // An expired token makes the first page load send the user to the login screen.
        prefs().setPreferenceStringValue("TOKEN", "token-expired");
        MyPayCourseActivity purchases = open(to(MyPayCourseActivity.class));
        assertEquals("android.intent.action.ll_login", nextAction(purchases));
        loginAs("2");
        server.join("2", "102");
        // After the real login and purchase, a pull-up loads the list without reopening the
        // screen.
        purchases.onLoadMore();
        // The main looper is advanced two seconds so delayed posts run before settle and the count
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        ListView list = purchases.findViewById(R.id.lv_pay_course);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
