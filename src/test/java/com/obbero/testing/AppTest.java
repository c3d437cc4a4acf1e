package com.obbero.testing;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.obbero.core.Constant;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.live.R;
import com.obbero.server.Db;
import com.obbero.server.RestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric with its real Application, pointed at the
 * REST stand-in (started once, before the app first reads Constant.Url.URL), with the server's
 * state back at its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        RestServer.start();
    }

    protected RestServer server;

    @Before
    public void startServer() throws Exception {
        server = RestServer.get();
        server.reset();
        assertEquals(server.url(), Constant.Url.URL);
        // Each test runs in a new Application in the same class loader: static state the app keeps
        // for its one process is cleared, so a test neither reads an earlier test's session nor
        // posts events to an earlier test's screens.
        clearStatic(RetrofitUtils.class, "psUtil");
        Field requested = BaseDataUtils.class.getDeclaredField("requested");
        requested.setAccessible(true);
        requested.set(null, false);
        clearStatic(EventBus.class, "defaultInstance");
    }

    private static void clearStatic(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Waits for the course types that the main screen reads at start (the first read of a run fetches them). */
    public static void loadCourseTypes() {
        waitFor(() -> !BaseDataUtils.getCourseTypes(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /** Runs the main looper until the condition holds (requests run on real threads), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Lets the requests in flight finish and their answers reach the screen. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || RestServer.get().busy();
            shadowOf(Looper.getMainLooper()).idle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The teacher's scroll through the audience list comes to rest at its end. */
    public static void scrollToTheEnd(RecyclerView audience) {
        audience.scrollToPosition(audience.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.OnScrollListener listener = ReflectionHelpers.getField(audience, "mScrollListener");
        listener.onScrollStateChanged(audience, RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /** Students besides the seed users who watch the course now; their ids. */
    protected List<String> watching(Db.Course course, int students) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < students; i++) {
            ids.add(server.db.user(null, "", null, "学生" + i, null).id);
        }
        course.online.addAll(ids);
        return ids;
    }

    /** The audience list the teacher opens from the audience count, once its first page has come. */
    public static RecyclerView audience(Activity room, int firstPage) {
        room.findViewById(R.id.tv_audience_num).performClick();
        RecyclerView audience = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_student);
        waitFor(() -> audience.getAdapter().getItemCount() == firstPage);
        return audience;
    }

    /** The audience list, opened with 30 students watching and again with 10, shows those 10 and asks for no more. */
    protected void reopenedWithFewerStudentsAsksForNoMore(Activity room, Db.Course course) {
        List<String> students = watching(course, 30);
        audience(room, 20);
        ShadowDialog.getLatestDialog().dismiss();
        course.online.removeAll(students.subList(10, 30));
        RecyclerView audience = audience(room, 10);
        scrollToTheEnd(audience);
        assertEquals(10, audience.getAdapter().getItemCount());
    }

    /** Another member's phone (the account) enters the chat room and sends the message; this phone's IM login is then back. */
    protected static void sendAs(String account, String chatRoomId, ChatRoomMessage message) {
        String me = AuthService.loggedInAccount();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "yx-" + account));
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(chatRoomId), 1);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, "yx-" + me));
    }
}
