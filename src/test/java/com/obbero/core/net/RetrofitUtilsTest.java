/*
 * Drives the token rule end to end through MessageNewActivity. The token and user id are written
 * to the preferences that the interceptor reads. The screen then loads its messages from the
 * server. Finally the server-side token is cleared, so the next load fails as an ended session.
 */
package com.obbero.core.net;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.obbero.core.R;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer: RetrofitUtils' interceptor adds the stored session token to every
 * call, so a ".user" call is answered for the logged-in user; a token the server no longer knows
 * is answered 000101, which BaseObserver hands to the screen's way back to login.
 */
public class RetrofitUtilsTest extends AppTest {

    /**
     * Builds a fresh screen on each call so that every call sends a new request. settle() lets the
     * answer arrive before the caller inspects views or started activities.
     */
    private Activity messages() {
        Activity screen = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        settle();
        return screen;
    }

    @Test
    public void aUserCallCarriesTheStoredTokenAndAnEndedSessionLeadsBackToLogin() {
        PreferencesUtil ps = new PreferencesUtil(RuntimeEnvironment.getApplication());
        ps.setPreferenceStringValue("TOKEN", "token-student");
        ps.setPreferenceStringValue("USER_ID", "2");
        Activity screen = messages();
        // One message row and no started activity show that the request was answered as user 2.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_msg)).getChildCount());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the session ended on the server (logged out on another phone)
        server.db.users.get("2").token = null;
        // The second screen sends the same stored token, which no longer matches user 2, and the
        // screen starts the login action. The getBooleanExtra default is true, so a missing
        // tourist extra would also fail the check.
        Intent login = shadowOf(messages()).getNextStartedActivity();
        assertEquals("android.intent.action.ll_login", login.getAction());
        assertFalse(login.getBooleanExtra("tourist", true));
    }
}
