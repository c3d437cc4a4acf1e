/*
 * Base for the mine module's Robolectric job tests, built on AppTest, which supplies the server,
 * its db and settle used here. open and host build activities through Robolectric, record each
 * controller in opened, and settle pending work; closeScreens tears all of them down after every
 * test. loginAs writes the preferences the app reads as a session, so it has to run before the
 * screen under test opens. The click and dialog helpers act as a user would and settle after each
 * action, so the assertions see finished requests.
 */
package com.obbero.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obbero.core.utils.PreferencesUtil;
import com.obbero.testing.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the mine module's job tests: a seed user's session as the login screens store it,
 * opening a screen from its intent or a main tab in a plain host, clicking its views and the app's
 * agreement dialogs.
 */
public abstract class MineTest extends AppTest {

    /**
     * Static so that the static open and host can record into it; closeScreens empties it after
     * each test, so no screen carries over to the next test.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so none stays subscribed to the app's events. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                // Tears down in lifecycle order; a screen the app already finished may throw,
                // which is ignored so the remaining screens still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        opened.clear();
    }

    protected static PreferencesUtil prefs() {
        return new PreferencesUtil(RuntimeEnvironment.getApplication());
    }

    /** The session the login screens store for a seed user (1 = teacher with room 1, 2 = student). */
    protected void loginAs(String userId) {
        // Only user 1 counts as the teacher; any other id gets the student token, an empty room
        // and user type 0.
        boolean teacher = "1".equals(userId);
        PreferencesUtil p = prefs();
        p.setPreferenceStringValue("TOKEN", teacher ? "token-teacher" : "token-student");
        p.setPreferenceStringValue("USER_ID", userId);
        p.setPreferenceStringValue("ROOM_ID", teacher ? "1" : "");
        p.setPreferenceStringValue("USER_TYPE", teacher ? "1" : "0");
        // The mobile comes from the seed user in the db, so an id missing from the db fails here.
        p.setPreferenceStringValue("MOBILE", server.db.users.get(userId).mobile);
        p.setPreferenceStringValue("PASS_WORD", "123456");
        p.setPreferenceBooleanValue("IS_LOGIN", true);
    }

    protected static Intent to(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Creates, starts and resumes the screen an intent names (explicitly or by its action), then lets its requests finish. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        // Implicit intents are resolved through the manifest, and the assert message names the
        // action when nothing matches.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull(intent.getAction(), info);
            // The resolved class is set on the same intent, so the screen's getIntent still
            // carries the action and extras.
            intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
        }
        ActivityController<? extends Activity> controller;
        try {
            // The class is loaded by name because only the resolved class name is known at this
            // point.
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Recorded before setup, so the screen is still closed after the test even if setup
        // throws.
        opened.add(controller);
        // setup drives the screen through create, start, post-create, resume and visible.
        T activity = (T) controller.setup().get();
        settle();
        return activity;
    }

    /** Shows a main tab (whose host screen is missing) in a plain screen, then lets its requests finish. */
    protected static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        opened.add(controller);
        // commitNow adds the fragment synchronously, so its view exists before settle runs and
        // when host returns.
        controller.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Opens the screen the activity started last (as the system would). */
    protected static <T extends Activity> T follow(Activity from) {
        // Takes the intent off the queue, so a second follow from the same screen gets the next
        // started one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return open(next);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Sets the text without settling; the click that follows does the settling.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses a button of the dialog shown last. */
    protected static void pressDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        // which is a DialogInterface button constant, for example BUTTON_POSITIVE in agree.
        dialog.getButton(which).performClick();
        settle();
    }

    protected static void agree() {
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The text of the latest toast, plain or in one of the app's own toast views. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's own toasts put their text in a custom view under one of two ids; plain toasts
        // fall back to the shadow's recorded text.
        if (t != null && t.getView() != null) {
            for (int id : new int[]{com.obbero.core.R.id.tv_toast, com.obbero.core.R.id.tv_notify}) {
                TextView tv = t.getView().findViewById(id);
                if (tv != null) {
                    return tv.getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The action of the next activity started (taken off the queue), or null. */
    protected static String nextAction(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent is consumed even though only its action is returned.
        return next == null ? null : next.getAction();
    }
}
