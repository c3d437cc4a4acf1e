/*
 * Covers the message and settings jobs: reading and deleting a message category, JPush broadcasts
 * handled by SmsReceiver, feedback, the about screen, and the button count the mine tab reports.
 * push first resolves the broadcast through the package manager to prove the manifest routes it to
 * SmsReceiver, then calls onReceive directly and settles. Started activities come off the
 * application's shadow queue through nextStarted, and each call removes what it returns, so every
 * push's target is read before the next push.
 */
package com.obbero.mine;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.mine.fragment.fragment.MineFragment;
import com.obbero.mine.fragment.ui.AboutMineActivity;
import com.obbero.mine.fragment.ui.MessageActivity;
import com.obbero.mine.fragment.ui.MessageDetailActivity;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.OpinionBackActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity;
import com.obbero.mine.fragment.receiver.SmsReceiver;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs K 81-82 and L 83-84: system messages by category, push notifications and their targets, the
 * settings hub's feedback, and the button counts the screens report.
 */
public class MessageJobsTest extends MineTest {

    /** Delivers a JPush broadcast to the receiver the manifest names for it. */
    private static void push(String action, String key, String value) {
        // Category and package are set as the broadcast carries them, so the manifest's intent
        // filter can match it.
        Intent intent = new Intent(action).addCategory("com.obbero.core").setPackage("com.obbero.core").putExtra(key, value);
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
        // Only the first resolved receiver is checked, and it must be SmsReceiver.
        assertEquals(SmsReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // Resolving a receiver does not deliver anything, so onReceive is called directly with the
        // same intent.
        new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        settle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aMessageCategoryIsReadAndItsMessagesDeleted() {
        loginAs("2");
        MessageNewActivity categories = open(new Intent("android.intent.action.mine_new_message"));
        ViewGroup rows = categories.findViewById(R.id.ll_msg);
        // The first category row opens the message list of that category, which follow then opens.
        click(rows.getChildAt(0).findViewById(R.id.rl_msg_rootview));
        MessageActivity messages = follow(categories);
        ListView list = messages.findViewById(R.id.lv_message_record);
        // Exactly one message remains once header and footer views are taken off the count.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Leaving the list marks its message read on the server, which stores status 1.
        messages.onBackPressed();
        settle();
        assertEquals("1", server.db.messages.get(0).get("status"));

        // Opened directly with type 4 and its title, so the list and its delete mode are checked
        // apart from the category screen.
        MessageActivity again = open(to(MessageActivity.class).putExtra("type", 4).putExtra("title", "系统消息"));
        ListView records = again.findViewById(R.id.lv_message_record);
        View row = records.getAdapter().getView(records.getHeaderViewsCount(), null, records);
        assertEquals("系统消息", ((TextView) row.findViewById(R.id.tv_title_name)).getText().toString());
        // A row click starts MessageDetailActivity, read from this screen's own started queue.
        row.performClick();
        assertEquals(MessageDetailActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Edit mode, select all, then delete: in this order the three clicks remove every message
        // from the db.
        click(again, R.id.tv_clean_icon);
        click(again, R.id.tv_selectAll);
        click(again, R.id.tv_delete);
        assertTrue(server.db.messages.isEmpty());
    }

    @Test
    public void aPushMessageIsShownAsANotificationThatOpensTheMessages() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "您的课程即将开始");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver turns the custom message into a notification posted with id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("您的课程即将开始", shadowOf(shown).getContentText());
        // The notification's pending intent opens the message categories screen.
        assertEquals(MessageNewActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anOpenedPushLeadsToItsTarget() {
        // The EXTRA JSON picks the target by NotificationType: type 14 with data 101 and
        // isSeriesCourse 0 opens course 101's detail.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"NotificationType\":\"14\",\"data\":\"101\",\"isSeriesCourse\":\"0\"}");
        Intent course = nextStarted();
        assertEquals("ll.live.course_detail", course.getAction());
        assertEquals("101", course.getStringExtra("id"));

        // Type 11 opens the room screen, with ROOM_ID taken from data.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"NotificationType\":\"11\",\"data\":\"1\"}");
        Intent room = nextStarted();
        assertEquals(MyLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra("ROOM_ID"));

        // Type 97 depends on the session: before loginAs it opens the login screen, and after it
        // the main screen by action.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"NotificationType\":\"97\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        loginAs("2");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"NotificationType\":\"97\"}");
        assertEquals("android.intent.action.ll_main", nextStarted().getAction());

        // Type 4 opens the message categories screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"NotificationType\":\"4\"}");
        assertEquals(MessageNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentFromTheSettings() {
        loginAs("2");
        Activity feedback = open(to(OpinionBackActivity.class));
        click(feedback, R.id.bt_opinion_submit);
        // An empty submit is refused with a toast and sends nothing to the server.
        assertEquals("输入的内容不能为空", toast());
        type(feedback, R.id.et_opinion_back, "希望增加回放倍速");
        click(feedback, R.id.bt_opinion_submit);
        // The text reaches the server's comments as content, and the screen then finishes.
        assertEquals("希望增加回放倍速", server.db.comments.get(0).get("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsVersionAndTheServersInfo() {
        Activity about = open(to(AboutMineActivity.class));
        assertEquals("V 2.3.1", ((TextView) about.findViewById(R.id.tv_version_1)).getText().toString());
        assertEquals("直播课堂", ((TextView) about.findViewById(R.id.tv_name_1)).getText().toString());
    }

    @Test
    public void aTapOnTheInvitationCardOfTheMineTabIsCountedOnTheServer() {
        loginAs("1");
        // The mine tab has no host screen here, so host places it in a plain activity.
        MineFragment mine = host(new MineFragment());
        click(mine.getView().findViewById(R.id.rl_please_card));
        assertEquals(PleaseCardActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The count is reported in the background, so waitFor polls the db until a record with
        // button 002, referer 002001 and user 1 appears.
        waitFor(() -> server.db.counts.stream().anyMatch(c -> "002".equals(c.get("button")) && "002001".equals(c.get("referer"))
                && "1".equals(c.get("userId"))));
    }
}
