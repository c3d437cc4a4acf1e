package com.obbero.testing;

import android.os.Looper;

import com.obbero.core.Constant;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.server.RestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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
}
