/*
 * Boots the app through its real launcher entry and Application under Robolectric, against the
 * AppTest server. The tests check the selected home tab, the device row the server records, tab
 * fragments after a late data arrival and after recreation, and a push intent whose title appears
 * in a dialog. settle() follows each start so that the asynchronous answers the assertions depend
 * on have been handled.
 */
package com.obbero.app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbero.core.AndroidApplication;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts: its Application builds the component and the launcher resumes on the home tab; a push opens it. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherResumesOnTheHomeTab() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        // A non-null httpService shows that the Application built its component before any
        // activity started.
        assertNotNull(app.getApplicationComponent().httpService());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must name MainActivity, or the test would start a screen
        // users never see first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(com.obbero.core.R.id.tv_tab_home).isSelected());
        LiveMainFragment home = (LiveMainFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // Starting the app registers the device with the server, and the stored row records
        // equipmentType "android".
        assertEquals("android", server.db.devices.get(0).get("equipmentType"));
    }

    @Test
    public void theTabsArriveAfterTheScreenStoppedAndAreNotDoubledWhenItIsRecreated() {
        ActivityController<MainActivity> controller;
        synchronized (server.db) { // the course types, and with them the tabs, arrive only after the stop
            controller = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        }
        // The lock on server.db has been released, so settle() now lets the held answers reach the
        // already-stopped screen.
        settle();
        // Only fragments in the main content container are counted. If recreation added the tabs
        // again next to the restored ones, the count would be 6 instead of 3.
        assertEquals(3, tabs(controller.get()));
        controller.recreate();
        settle();
        assertEquals(3, tabs(controller.get()));
    }

    private static long tabs(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == com.obbero.core.R.id.fl_main_content).count();
    }

    @Test
    public void aPushOpensTheMainScreenAndShowsItsTitle() {
        // The custom action must resolve to MainActivity through the manifest's intent filter. The
        // pushTitle extra becomes the message of the latest dialog.
        Intent push = new Intent("android.intent.action.ll_main").putExtra("pushTitle", "新课上线");
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(push, 0).activityInfo.name);
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新课上线", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
