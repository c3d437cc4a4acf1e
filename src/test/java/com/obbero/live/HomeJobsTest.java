/*
 * Exercises the home tab and the screens reached from it under Robolectric. Each test logs in as
 * student or teacher, then either opens an activity or hosts a fragment in a bare
 * FragmentActivity. It then waits for lists fed by the test server before tapping rows and
 * checking started intents or adapter contents. Small helpers locate a fragment by class, pull
 * course topics out of a ListAdapter and count RecyclerView items. The create-button test listens
 * on the default EventBus with a subscriber that collects Integer codes, and unregisters it in
 * finally.
 */
package com.obbero.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.app.MainActivity;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.CourseMoreActivity;
import com.obbero.live.presenter.activity.FreeZoneActivity;
import com.obbero.live.presenter.activity.HomeSearchActivity;
import com.obbero.live.presenter.activity.LiveVideoActivity;
import com.obbero.live.presenter.activity.MyCoursesActivity;
import com.obbero.live.presenter.activity.RankActivity;
import com.obbero.live.presenter.activity.WeekMoreActivity;
import com.obbero.live.presenter.fragment.ClassifyListFragment;
import com.obbero.live.presenter.fragment.LiveFragmentPresenter;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.live.presenter.fragment.MainHomeFragment;
import com.obbero.live.presenter.fragment.RecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and its category pages, search, the
 * course lists it leads to, the quick re-entry button, my courses, the legacy teacher tab, and the
 * create button's check.
 */
public class HomeJobsTest extends LiveJobTest {


    /**
     * Builds and sets up a plain FragmentActivity and adds the fragment to its content view with
     * commitNow, so the fragment's view exists when this returns. Pending work is settled before
     * the fragment is handed back. The host is not kept; tests reach it through getActivity().
     */
    private <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /**
     * Searches the fragment manager that `in` belongs to, so it looks at `in` and its siblings,
     * not at its children. It returns the first match in list order and fails with the class's
     * simple name when there is none.
     */
    private <T extends Fragment> T find(Fragment in, Class<T> cls) {
        for (Fragment f : in.getFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Keeps only CourseAllSelectionBean items and drops other rows such as headers, so the result
     * is the topics in adapter order. An empty adapter gives an empty list.
     */
    private static List<String> topics(ListAdapter adapter) {
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof HomeRecommendBean.DataBean.CourseAllSelectionBean) {
                topics.add(((HomeRecommendBean.DataBean.CourseAllSelectionBean) item).getTopic());
            }
        }
        return topics;
    }

    private static int count(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // A list that has no adapter yet counts as 0 rather than failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theHomeTabShowsLiveCoursesAndItsFreeZoneOpensTheFreeCategory() {
        loginStudent();
        // Marking course 101 live is what makes rv_live_payitem hold exactly one item.
        server.db.courses.get("101").live = true;
        // a fresh install: the main screen has no course types cached before its home tab builds its tabs
        MainActivity app = open(intent(MainActivity.class));
        LiveMainFragment main = find(app.getSupportFragmentManager().getFragments().get(0), LiveMainFragment.class);
        MainHomeFragment home = find(main, MainHomeFragment.class);
        waitFor(() -> ((RecyclerView) home.getView().findViewById(R.id.rv_live_payitem)).getAdapter() != null
                && ((RecyclerView) home.getView().findViewById(R.id.rv_live_payitem)).getAdapter().getItemCount() == 1);

        // Tapping the free zone switches the main fragment's course pager to the "免费专区" tab
        // instead of starting another screen.
        home.getView().findViewById(R.id.ll_free_zone).performClick();
        settle();
        ViewPager pager = (ViewPager) main.getView().findViewById(R.id.vp_course);
        assertEquals("免费专区", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        ClassifyListFragment free = (ClassifyListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // the one free course, then the list's foot
        waitFor(() -> free.getView() != null
                && ((RecyclerView) free.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchFindsCoursesByNameAndOpensTheOneTapped() {
        loginStudent();
        HomeSearchActivity search = open(intent(HomeSearchActivity.class));
        ListView courses = (ListView) search.findViewById(R.id.rl_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("课");
        // "课" matches the series "系列课", which appears in the separate series list
        // rl_search_series.
        waitFor(() -> topics(((ListView) search.findViewById(R.id.rl_search_series)).getAdapter()).contains("系列课"));
        // a second search that finds no series
        ((EditText) search.findViewById(R.id.et_search)).setText("付费");
        waitFor(() -> topics(courses.getAdapter()).equals(List.of("付费语音课")));
        settle();
        // The first data row sits after the header views. getPositionForView gives its position
        // counting those headers, which is the position performItemClick expects.
        android.view.View row = courses.getChildAt(courses.getHeaderViewsCount());
        courses.performItemClick(row, courses.getPositionForView(row), 0);
        Intent detail = started(search);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started detail must carry, as "id", the id of the course whose topic is "付费语音课".
        assertEquals(server.db.listed(c -> "付费语音课".equals(c.topic)).get(0).id, detail.getStringExtra("id"));
        // four matches (newest first): three shown and 更多, which lists all four and turns to 收起
        for (int i = 1; i <= 4; i++) server.db.course(server.db.users.get("1"), "数学" + i, "0.00", "0", "");
        ((EditText) search.findViewById(R.id.et_search)).setText("数学");
        TextView more = (TextView) search.findViewById(R.id.tv_course_more);
        waitFor(() -> topics(courses.getAdapter()).equals(List.of("数学4", "数学3", "数学2")) && more.isShown());
        // Clicking v_course_more expands the list to all four courses and relabels tv_course_more.
        search.findViewById(R.id.v_course_more).performClick();
        waitFor(() -> topics(courses.getAdapter()).equals(List.of("数学4", "数学3", "数学2", "数学1")));
        assertEquals("收起", more.getText().toString());
    }

    @Test
    public void theLiveNowListShowsOnlyLiveCourses() {
        loginStudent();
        server.db.courses.get("101").live = true;
        // The "live" mark lists live courses, and only course 101 is live, so exactly one topic
        // shows.
        CourseMoreActivity more = open(intent(CourseMoreActivity.class).putExtra("mark", "live"));
        ListView list = (ListView) more.findViewById(R.id.lv_course);
        waitFor(() -> topics(list.getAdapter()).contains("免费视频课"));
        assertEquals(1, topics(list.getAdapter()).size());
    }

    @Test
    public void rankingAndWeeklyAndFreeListsShowTheirCourses() {
        loginStudent();
        RankActivity rank = open(intent(RankActivity.class));
        // The ranking and free lists each read page 0 of their pager.
        ListView colligate = (ListView) ((ViewPager) rank.findViewById(R.id.vp_course)).getChildAt(0).findViewById(R.id.lv_course);
        waitFor(() -> topics(colligate.getAdapter()).size() >= 3);

        FreeZoneActivity freeZone = open(intent(FreeZoneActivity.class));
        ListView free = (ListView) ((ViewPager) freeZone.findViewById(R.id.vp_course)).getChildAt(0).findViewById(R.id.lv_course);
        waitFor(() -> topics(free.getAdapter()).contains("免费视频课"));
        // The free list must not include the paid course.
        assertTrue(!topics(free.getAdapter()).contains("付费语音课"));

        WeekMoreActivity week = open(intent(WeekMoreActivity.class));
        ExpandableListView weekly = (ExpandableListView) week.findViewById(R.id.fel_course);
        // The weekly screen is checked only for having at least one group.
        waitFor(() -> weekly.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void theLegacyHomePageOpensTheFreeZone() {
        loginStudent();
        RecommendFragment recommend = host(new RecommendFragment());
        // a tap on the banner header row (list position 1) opens nothing
        ListView list = (ListView) recommend.getView().findViewById(R.id.lv_course);
        list.performItemClick(list.getChildAt(1), 1, 0);
        recommend.getView().findViewById(R.id.ll_free_zone).performClick();
        // The free zone tap on the legacy page starts FreeZoneActivity.
        Intent next = shadowOf(recommend.getActivity()).getNextStartedActivity();
        assertEquals(FreeZoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theQuickEntryReopensTheLastCourse() {
        loginStudent();
        // FAST_COURSEID and FAST_ISSTUDENT "1" make the "fore" list show iv_start_live. Clicking
        // it starts a room for course "101".
        new PreferencesUtil(RuntimeEnvironment.getApplication()).setPreferenceStringValue("FAST_COURSEID", "101");
        new PreferencesUtil(RuntimeEnvironment.getApplication()).setPreferenceStringValue("FAST_ISSTUDENT", "1");
        CourseMoreActivity more = open(intent(CourseMoreActivity.class).putExtra("mark", "fore"));
        assertEquals(android.view.View.VISIBLE, more.findViewById(R.id.iv_start_live).getVisibility());
        click(more, R.id.iv_start_live);
        Intent room = started(more);
        assertEquals("101", room.getStringExtra("courseId"));

        // the teacher's entry back into his live voice course
        loginTeacher();
        // The same activity is clicked again after switching to the teacher, with FAST_ISSTUDENT
        // "2" and course "102". The started room must carry "102".
        new PreferencesUtil(RuntimeEnvironment.getApplication()).setPreferenceStringValue("FAST_COURSEID", "102");
        new PreferencesUtil(RuntimeEnvironment.getApplication()).setPreferenceStringValue("FAST_ISSTUDENT", "2");
        click(more, R.id.iv_start_live);
        assertEquals("102", started(more).getStringExtra("courseId"));
    }

    @Test
    public void myCoursesListTheTeachersCoursesAndTheStudentsPurchases() {
        loginTeacher();
        // isTeacher true shows the teacher's own courses as groups in an expandable list.
        MyCoursesActivity teacher = open(intent(MyCoursesActivity.class).putExtra("isTeacher", true));
        ExpandableListView mine = (ExpandableListView) teacher.findViewById(R.id.fel_course);
        waitFor(() -> mine.getExpandableListAdapter().getGroupCount() > 0);

        loginStudent();
        // After student "2" joins course 102, the bought list on pager page 1 must hold one
        // course. The header-wrapped adapter is unwrapped so that headers and footers are not
        // counted.
        server.join("2", "102");
        MyCoursesActivity student = open(intent(MyCoursesActivity.class).putExtra("isTeacher", false));
        ViewPager pages = (ViewPager) student.findViewById(R.id.vp_course);
        ListView bought = (ListView) pages.getChildAt(1).findViewById(R.id.lv_course);
        waitFor(() -> ((android.widget.HeaderViewListAdapter) bought.getAdapter()).getWrappedAdapter().getCount() == 1);
    }

    @Test
    public void theLegacyTeacherTabListsMyCoursesAndOpensACoursesPage() {
        loginTeacher();
        LiveFragmentPresenter tab = host(new LiveFragmentPresenter());
        RecyclerView courses = (RecyclerView) tab.getView().findViewById(R.id.lr);
        // past the list's pull header and its footer
        waitFor(() -> courses.getAdapter().getItemCount() > 2);
        RecyclerView.Adapter adapter = courses.getAdapter();
        // The row at position 1 is created and bound by hand through the adapter, which does not
        // depend on which rows have been laid out.
        RecyclerView.ViewHolder first = adapter.createViewHolder(courses, adapter.getItemViewType(1));
        adapter.bindViewHolder(first, 1);
        String topic = ((TextView) first.itemView.findViewById(R.id.tv_course_name)).getText().toString();
        // The bound topic must belong to a course owned by user "1", the logged-in teacher.
        assertTrue(server.db.courses.values().stream().anyMatch(c -> c.ownerId.equals("1") && c.topic.equals(topic)));
        first.itemView.performClick();
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), page.getComponent().getClassName());
        LiveVideoActivity video = open(page);
        // The opened LiveVideoActivity must end up showing the same topic in its own
        // tv_course_name.
        waitFor(() -> topic.equals(text(video, R.id.tv_course_name)));
    }

    @Test
    public void theCreateButtonOpensCourseCreationOnlyForAnAllowedRoom() {
        loginTeacher();
        // Course types are loaded before the main fragment is hosted, and the "CREATE" string
        // event is posted on the default bus.
        loadCourseTypes();
        LiveMainFragment main = host(new LiveMainFragment());
        EventBus.getDefault().post("CREATE");
        Intent create = started(main.getActivity());
        assertEquals("android.intent.action.ll_createcourse_fmt", create.getAction());

        // Once room "1" is forbidden, the same event starts nothing. Instead, the Integer code 1
        // is posted, which the subscriber collects.
        server.db.rooms.get("1").forbidden = true;
        Refusals subscriber = new Refusals();
        EventBus.getDefault().register(subscriber);
        try {
            EventBus.getDefault().post("CREATE");
            waitFor(() -> subscriber.codes.contains(1));
        } finally {
            // Unregistering in finally keeps the subscriber from hearing events in later tests,
            // even when the wait fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** What the main screen hears when the home tab refuses to create a course. */
    public static class Refusals {
        /**
         * Codes are appended in the order they are posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void refused(Integer code) {
            codes.add(code);
        }
    }
}
