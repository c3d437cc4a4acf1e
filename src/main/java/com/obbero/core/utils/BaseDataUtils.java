/*
 * Both readers share the static requested flag, which allows one network fetch per process until a
 * fetch fails and clears it. The synchronous getter returns whatever is cached at call time, so
 * its fetch only affects later reads. The callback variant waits for the fetch when nothing is
 * cached. A fetched list replaces the stored JSON, while an answer without data keeps the old
 * cache.
 */
package com.obbero.core.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.mine.fragment.bean.CourseTypeBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The course types (the home tabs, the type pickers) kept in preferences as JSON under
 * COURSE_TYPES. The first read in a process also fetches /courseType/getCourseType and stores the
 * answer, so the list the next screen builds is fresh; until a first answer has been stored the
 * list is empty.
 */
public class BaseDataUtils {

    private static final String KEY = "COURSE_TYPES";
    /**
     * Process-wide; it is set before a fetch starts, so reads made while that fetch is in flight
     * do not start another.
     */
    private static boolean requested;

    public static List<CourseTypeBean.DataBean> getCourseTypes(Context context) {
        final PreferencesUtil preferences = new PreferencesUtil(context);
        if (!requested) {
            requested = true;
            fetch(preferences, null);
        }
        String json = preferences.gPrefStringValue(KEY);
        // Empty means no answer has been stored yet; a new list is returned instead of null.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // Parses on every call, so each caller gets its own list.
        return JSON.parseArray(json, CourseTypeBean.DataBean.class);
    }

    /** Runs ready once the course types are cached: at once, or when a fetch has answered (or failed, leaving none). */
    public static void getCourseTypes(Context context, Runnable ready) {
        PreferencesUtil preferences = new PreferencesUtil(context);
        boolean cached = !preferences.gPrefStringValue(KEY).isEmpty();
        // With a cache, this fetches at most once per process; without one, it fetches on every
        // call until an answer has been stored.
        if (!requested || !cached) {
            requested = true;
            // ready goes to the fetch only when there is no cache; otherwise it runs right below
            // and the refresh happens unseen.
            fetch(preferences, cached ? null : ready);
        }
        if (cached) {
            // Runs synchronously on the caller's thread, before the fetch has answered.
            ready.run();
        }
    }

    private static void fetch(final PreferencesUtil preferences, final Runnable done) {
        RetrofitUtils.getInstance().getCourseType(new Subscriber<CourseTypeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Asked again on the next read.
                requested = false;
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onNext(CourseTypeBean bean) {
                // A null data keeps the previous cache, and done still runs.
                if (bean.data != null) {
                    preferences.setPreferenceStringValue(KEY, JSON.toJSONString(bean.data));
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }
}
