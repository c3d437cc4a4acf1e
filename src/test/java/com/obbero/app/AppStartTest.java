package com.obbero.app;

import android.content.Intent;

import com.obbero.core.AndroidApplication;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts: its Application builds the component and the launcher resumes on the home tab. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherResumesOnTheHomeTab() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getApplicationComponent().httpService());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(com.obbero.core.R.id.tv_tab_home).isSelected());
        LiveMainFragment home = (LiveMainFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
    }
}
