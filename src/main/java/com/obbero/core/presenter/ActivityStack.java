/*
 * Process-wide singleton list that callers push to and pop from; lookups scan from the newest
 * entry, and exitApp finishes every entry.
 */
package com.obbero.core.presenter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were pushed, so that one can be found by class or
 * all of them finished at once.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstanse() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity; with finish true it is also finished.
     */
    public void popActivity(Activity activity, boolean finish) {
        // Removing an activity that is not in the list does nothing, but finish still runs when
        // asked.
        activities.remove(activity);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The most recently pushed activity of exactly this class, or null.
     */
    public Activity getActivityByClass(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Example: with [Main, Detail, Main] it returns the Main at index 2; a subclass of cls
            // is never matched.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void exitApp() {
        // Copied and cleared first, so a popActivity made while finishing cannot change the list
        // under the loop.
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
