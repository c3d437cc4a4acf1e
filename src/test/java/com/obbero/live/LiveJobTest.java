/*
 * Gives the live module's job tests one way to sign in, open screens and work their views and
 * dialogs. login writes the preference keys the app reads for a session, so a test calls
 * loginTeacher or loginStudent before opening any screen. open builds an activity from an intent
 * and started hands back the intent an activity fired, so open(started(x)) follows the app's own
 * navigation. The dialog helpers read what Robolectric recorded as shown.
 */
package com.obbero.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.obbero.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the live module's job tests: logs in as the seed users the way the login screens store
 * them, opens screens with their callers' intents and works their views and dialogs.
 */
public abstract class LiveJobTest extends AppTest {

    protected void loginTeacher() {
        login("1", "token-teacher", "13800000001");
    }

    protected void loginStudent() {
        login("2", "token-student", "13800000002");
    }

    protected void login(String userId, String token, String mobile) {
        PreferencesUtil ps = new PreferencesUtil(RuntimeEnvironment.getApplication());
        ps.setPreferenceStringValue("TOKEN", token);
        ps.setPreferenceStringValue("USER_ID", userId);
        ps.setPreferenceStringValue("YUNXIN_TOKEN", "yx-" + userId);
        ps.setPreferenceStringValue("MOBILE", mobile);
        ps.setPreferenceStringValue("PASS_WORD", "123456");
        // Only user "1" gets user type "1" and room "1"; every other id gets type "0" and an empty
        // room id.
        ps.setPreferenceStringValue("USER_TYPE", "1".equals(userId) ? "1" : "0");
        ps.setPreferenceStringValue("ROOM_ID", "1".equals(userId) ? "1" : "");
    }

    /** Opens the activity the intent names (or resolves its action to) and lets its requests finish. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        if (intent.getComponent() == null) {
            // An action-only intent must resolve through the package manager, and the action is
            // the failure message, so a failing test names the missing screen.
            assertNotNull(intent.getAction(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
            intent.setClassName(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        try {
            // The cast is unchecked: if the caller's T differs from the resolved class, the
            // ClassCastException surfaces at the call site.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, and the following
            // settle lets its requests finish.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, waiting for it if a request comes first. */
    protected Intent started(Activity activity) {
        // peek leaves the intent queued so the get below can take it; taking it inside the wait
        // would lose it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The last shown dialog of the given kind (a request may show a loading dialog after it). */
    protected <T extends Dialog> T dialog(Class<T> kind) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs backwards so the latest match wins. For example, a confirm
        // dialog followed by a loading dialog still returns the confirm dialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i))) {
                return kind.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    protected void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    protected String textIn(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
