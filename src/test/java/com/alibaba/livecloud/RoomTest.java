package com.alibaba.livecloud;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.testing.AppTest;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the room tests share: logging in as the app and Navigate do, the intents Navigate builds,
 * opening a screen, and reading what a list shows.
 */
public abstract class RoomTest extends AppTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> listeners = new ArrayList<>();
    /** The media players the screens made, in order. */
    protected final List<MediaPlayer> players = new ArrayList<>();

    /** The media player is a device: a call in a state it does not allow reports an error, as on a phone. */
    @Before
    public void emulatePlayer() {
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
    }

    /** A recording the player can open: its address and length. */
    protected static void playable(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The app-wide progress box outlives a test's activities: close it while its window is alive. */
    @After
    public void closeProgress() {
        ProcessingTools.dismissProcessing();
    }

    /** Leaves the screens the test opened, so their observers are gone before the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Logs in as the app's login does (prefs) and to the IM service as Navigate does. */
    protected static void login(String id, String token) {
        PreferencesUtil ps = new PreferencesUtil(RuntimeEnvironment.getApplication());
        ps.setPreferenceStringValue("USER_ID", id);
        ps.setPreferenceStringValue("TOKEN", token);
        ps.setPreferenceStringValue("YUNXIN_TOKEN", "yx-" + id);
        NIMClient.getService(AuthService.class).login(new LoginInfo(id, "yx-" + id));
        NimUIKit.setAccount(id);
    }

    protected static String freshRoom() {
        return "chat-" + UUID.randomUUID();
    }

    /** Opens the screen as the system does, once its requests have answered; it is closed after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        // The rooms start in steps: a request answers, then a step waits a little (100 ms) for
        // its fragment, which then asks more; half a second of the app's time covers them.
        for (int i = 0; i < 5; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
        assertFalse(type.getSimpleName() + " closed", activity.isFinishing());
        return activity;
    }

    /** The controller of a screen the test opened. */
    private static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError(activity + " was not opened");
    }

    /** Leaves a screen the test opened, as the system does when the teacher leaves it (pause, stop, destroy). */
    protected static void close(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.pause().stop().destroy();
        opened.remove(controller);
    }

    /** The system recreates the open screen (a rotation, or the process coming back); returns the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.recreate();
        settle();
        return (T) controller.get();
    }

    /** A screen that shows only the fragment, as the player screens host the chat; closed after the test. */
    protected static void host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        opened.add(controller);
        controller.setup().get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
    }

    protected static void assertEntered(String chatRoomId, String account) {
        assertNotNull("not in " + chatRoomId, ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, account));
    }

    /** As Navigate.skip2VerticalLive / skip2HorizontalLive build it. */
    protected static Intent videoLive(Class<?> type, String chatRoomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("startTime", "2026-12-14 10:00");
        intent.putExtra("courseId", "101");
        intent.putExtra("roomId", "1");
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("appId", "1");
        intent.putExtra("pushAddress", "rtmp://127.0.0.1/live/101");
        intent.putExtra("iconAddress", "");
        intent.putExtra("theme", "免费视频课");
        intent.putExtra("teacherName", "王老师");
        intent.putExtra("managerId", "");
        intent.putExtra("gagUserId", "");
        return intent;
    }

    /** As Navigate.skip2Yuyin builds it. */
    protected static Intent teacherVoice(Class<?> type, String chatRoomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("roomid", chatRoomId);
        intent.putExtra("title", "付费语音课");
        intent.putExtra("courseId", "102");
        intent.putExtra("cover", "");
        intent.putExtra("appId", "1");
        intent.putExtra("managerId", "");
        intent.putExtra("revockId", "");
        intent.putExtra("gagUserId", "");
        intent.putExtra("startTime", "2026-12-14 10:00");
        intent.putExtra("userName", "王老师");
        return intent;
    }

    /** As Navigate.skip2StudyYuyin builds it (a replay carries no revockId). */
    protected static Intent studentVoice(Class<?> type, String chatRoomId, boolean replay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("roomid", chatRoomId);
        intent.putExtra("romid", "1");
        intent.putExtra("title", "付费语音课");
        intent.putExtra("icon", "");
        intent.putExtra("courseId", "102");
        intent.putExtra("cover", "");
        intent.putExtra("userName", "王老师");
        intent.putExtra("teacherId", "1");
        intent.putExtra("isEnd", replay);
        intent.putExtra("managerId", "");
        intent.putExtra("gagUserId", "");
        if (!replay) {
            intent.putExtra("revockId", "");
        }
        intent.putExtra("startTime", "2026-12-14 10:00");
        return intent;
    }

    /** What reaches the room's other members from now on, as a bystander's phone receives it. */
    protected List<ChatRoomMessage> listen(final String chatRoomId) {
        String me = AuthService.loggedInAccount();
        final List<ChatRoomMessage> heard = new ArrayList<>();
        Observer<List<ChatRoomMessage>> observer = messages -> {
            for (ChatRoomMessage message : messages) {
                if (chatRoomId.equals(message.getSessionId())) {
                    heard.add(message);
                }
            }
        };
        listeners.add(observer);
        asIm("bystander");
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
        asIm(me);
        return heard;
    }

    @After
    public void stopListening() {
        for (Observer<List<ChatRoomMessage>> observer : listeners) {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, false);
        }
    }

    /** The texts of the text messages among these. */
    protected static List<String> texts(List<ChatRoomMessage> messages) {
        List<String> out = new ArrayList<>();
        for (ChatRoomMessage message : messages) {
            if (message.getMsgType() == MsgTypeEnum.text) {
                out.add(message.getContent());
            }
        }
        return out;
    }

    /** A member's own phone: it enters the chat room under the account. */
    protected static void enterAs(String account, String chatRoomId) {
        String me = AuthService.loggedInAccount();
        asIm(account);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(chatRoomId), 1);
        asIm(me);
        settle();
    }

    /** A member's own phone sends a text to the room; the IM service's answer code (200: sent). */
    protected static int sayAs(String account, String chatRoomId, String text) {
        String me = AuthService.loggedInAccount();
        asIm(account);
        final int[] code = {0};
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        code[0] = 200;
                    }

                    @Override
                    public void onFailed(int failure) {
                        code[0] = failure;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        code[0] = -1;
                    }
                });
        asIm(me);
        settle();
        return code[0];
    }

    /** The IM account that acts next: the other person's phone, in this one process. */
    protected static void asIm(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "yx-" + account));
        NimUIKit.setAccount(account);
    }

    /** Whether a row of the list view, as its adapter makes it, shows the text. */
    protected static boolean listShows(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a row of the list, bound as the list binds it, shows the text. */
    protected static boolean listShows(RecyclerView list, String text) {
        return row(list, text) != null;
    }

    /** The first row of the list, bound as the list binds it, that shows the text; else null. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException attached) {
                continue; // a list's own header or footer, a view it keeps on screen
            }
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** A view of the screen's fragment of the given kind (the screen may hold a view with the same id). */
    protected static <V extends View> V inFragment(Activity activity, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** Taps the link in a text (a name the room made tappable). */
    protected static void tapLink(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class)[0].onClick(view);
    }

    /** Whether a shown text view in the tree contains the text. */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
