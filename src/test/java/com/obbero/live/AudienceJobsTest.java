/*
 * Runs two live-screen jobs against the test server and the chat room service. One is the
 * contribution ranking built from reward rows; the other is the member count of a room that two
 * accounts have entered. Data goes straight into server.db before the screen opens. waitFor polls
 * until the asynchronously loaded view reaches the expected state.
 */
package com.obbero.live;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.obbero.core.bean.Contribution;
import com.obbero.live.presenter.activity.AllMemberActivity;
import com.obbero.live.presenter.activity.ContributionActivity;
import com.obbero.server.Db;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A course's contribution ranking and a room's audience.
 */
public class AudienceJobsTest extends LiveJobTest {

    @Test
    public void theContributionListRanksTheGivers() {
        loginStudent();
        // Adds a second user and looks up its generated id by token, so a reward can be recorded
        // under it.
        server.db.user(null, "13800000003", "123456", "小红", "token-red");
        String red = server.db.byToken("token-red").id;
        server.db.rewards.add(reward("2", "2.00"));
        // The second user gives 10.00 against the student's 2.00, so that user must rank first.
        server.db.rewards.add(reward(red, "10.00"));
        ContributionActivity activity = open(new android.content.Intent("ll.live.contribution").putExtra("courseId", "101"));
        ListView list = (ListView) activity.findViewById(R.id.lv_contribution);
        waitFor(() -> givers(list.getAdapter()) == 2);
        // Starting at getHeaderViewsCount() skips the header rows and reaches the first ranked
        // item.
        Contribution first = (Contribution) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("小红", first.getName());
    }

    /** A gift the user gave during course 101, as the room's reward request records it. */
    private static Db.Row reward(String userId, String amount) {
        Db.Row r = new Db.Row();
        r.put("userId", userId);
        r.put("courseId", "101");
        r.put("teacherId", "1");
        r.put("amount", amount);
        return r;
    }

    /**
     * Counts only Contribution entries, so headers or other rows in the adapter are not mistaken
     * for givers.
     */
    private static int givers(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Contribution) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theMemberListCountsTheRoomsAudience() {
        loginTeacher();
        String room = "room-audience-56";
        // Accounts 1 and 2 log in and enter the same room in turn, which leaves two members.
        // settle() lets both entries finish before the member screen opens.
        for (String account : new String[]{"1", "2"}) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, "yx-" + account));
            NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(room), 1);
        }
        settle();
        AllMemberActivity activity = open(intent(AllMemberActivity.class).putExtra("roomid", room));
        // The count label is polled until it reports two members.
        waitFor(() -> "总人数：2人".equals(((TextView) activity.findViewById(R.id.tv_number)).getText().toString()));
    }
}
