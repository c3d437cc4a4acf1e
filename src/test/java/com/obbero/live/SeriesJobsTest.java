/*
 * Drives the series screens for series 103 through Robolectric and checks the test server's
 * database (server.db) after each action, either as a student or as the owning teacher. The series
 * helper opens the grouped lesson list and waits for it to have groups. lessons, lessonRow,
 * indexOf and more all read that same ExpandableListView, and only group 0 of it. Each UI action
 * that reaches the server is asserted only after the test waits for the stored change to show up.
 * The legacy-page helpers open TeacherSeriesDetailActivity for the same id, which tests use for
 * comments, buying and adding lessons.
 */
package com.obbero.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesGroupActivity;
import com.obbero.live.presenter.activity.SeriesGroupEditActivity;
import com.obbero.live.presenter.activity.TeacherSeriesDetailActivity;
import com.obbero.live.presenter.dialog.BuyCourseDialog;
import com.obbero.server.Db;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A series and its grouped lessons, the legacy series
 * page with its comments and its buy box, the owner's groups, and pinning and taking down lessons.
 */
public class SeriesJobsTest extends LiveJobTest {

    /**
     * Opens the series by intent action, and the isStudent extra picks the student or owner view.
     * The wait for at least one group keeps later adapter reads from running before the lessons
     * have loaded.
     */
    private SeriesCourseDetailActivity series(boolean student) {
        Intent i = new Intent("ll.live.seriese_detail");
        i.putExtra("id", "103");
        i.putExtra("isStudent", student);
        SeriesCourseDetailActivity activity = open(i);
        waitFor(() -> lessons(activity).getGroupCount() > 0);
        return activity;
    }

    private ExpandableListAdapter lessons(Activity activity) {
        return ((ExpandableListView) activity.findViewById(R.id.lv_course)).getExpandableListAdapter();
    }

    /**
     * Builds a new child view from the adapter, passing null as the recycled view, so a click
     * reaches that row's listeners without relying on the list having laid the row out.
     */
    private View lessonRow(Activity activity, int group, int child) {
        return lessons(activity).getChildView(group, child, false, null, (ExpandableListView) activity.findViewById(R.id.lv_course));
    }

    /**
     * Reads names from the server's stored groups for seriesId 103, so assertions see what was
     * saved rather than what the list shows.
     */
    private List<String> groupNames() {
        return server.db.groups.stream().filter(g -> "103".equals(g.get("seriesId")))
                .map(g -> (String) g.get("groupName")).collect(Collectors.toList());
    }

    @Test
    public void aStudentSeesTheGroupedLessonsAndOpensOne() {
        loginStudent();
        SeriesCourseDetailActivity activity = series(true);
        ExpandableListAdapter adapter = lessons(activity);
        assertEquals("第一章", ((TextView) adapter.getGroupView(0, true, null, (ExpandableListView) activity.findViewById(R.id.lv_course))
                .findViewById(R.id.tv_group_name)).getText().toString());
        // The seeded first group holds two lessons; child index 1 is then checked to be the second
        // lesson through the id in the started intent.
        assertEquals(2, adapter.getChildrenCount(0));
        View row = lessonRow(activity, 0, 1);
        // The click sits inside the wait condition, so it is repeated until an activity start has
        // been recorded.
        waitFor(() -> {
            row.findViewById(R.id.ll_item).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        Db.Course second = server.db.courses.values().stream().filter(c -> "第二讲".equals(c.topic)).findFirst().get();
        assertEquals(second.id, lesson.getStringExtra("id"));
        assertEquals("103", lesson.getStringExtra("seriseid"));
    }

    @Test
    public void theOwnerCreatesEditsAndDeletesGroups() {
        loginTeacher();
        SeriesCourseDetailActivity activity = series(false);
        click(activity, R.id.tv_grouping);
        SeriesGroupActivity groups = open(started(activity));
        ListView list = (ListView) groups.findViewById(R.id.lv_group);
        // The series starts with one group.
        assertEquals(1, list.getAdapter().getCount());

        click(groups, R.id.tv_add_group);
        SeriesGroupEditActivity create = open(started(groups));
        // An empty name is refused with a toast and nothing is stored; the name and number are
        // then filled in and confirmed again.
        click(create, R.id.tv_confirm);
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_name)).setText("第二章");
        ((EditText) create.findViewById(R.id.et_num)).setText("2");
        click(create, R.id.tv_confirm);
        waitFor(() -> groupNames().contains("第二章"));
        assertTrue(create.isFinishing());

        // Reopening with an explicit seriesId reloads the list from the server instead of reusing
        // the old screen.
        groups = open(intent(SeriesGroupActivity.class).putExtra("seriesId", "103"));
        ListView reloaded = (ListView) groups.findViewById(R.id.lv_group);
        assertEquals(2, reloaded.getAdapter().getCount());
        // The list order is not assumed, so the new group's position is found by its name.
        int second = 0;
        while (!"第二章".equals(((com.obbero.mine.fragment.bean.ResultCourseGroup.CourseGroup) reloaded.getAdapter().getItem(second)).getGroupName())) {
            second++;
        }
        reloaded.getAdapter().getView(second, null, reloaded).findViewById(R.id.iv_point).performClick();
        AlertDialog more = (AlertDialog) dialog();
        // Item 0 of the row menu is edit, and it opens the edit screen already filled with the
        // current name.
        more.getListView().performItemClick(null, 0, 0);
        SeriesGroupEditActivity edit = open(started(groups));
        assertEquals("第二章", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("第二章 进阶");
        click(edit, R.id.tv_confirm);
        waitFor(() -> groupNames().contains("第二章 进阶"));

        groups = open(intent(SeriesGroupActivity.class).putExtra("seriesId", "103"));
        ListView last = (ListView) groups.findViewById(R.id.lv_group);
        last.getAdapter().getView(0, null, last).findViewById(R.id.iv_point).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> last.getAdapter().getCount() == 1);
        assertEquals(1, groupNames().size());
    }

    /**
     * Opens the overflow popup of a lesson row in group 0 and clicks one of its actions by view
     * id. The settle between the two clicks lets the popup show before its content view is read.
     */
    private void more(SeriesCourseDetailActivity activity, int child, int action) {
        lessonRow(activity, 0, child).findViewById(R.id.iv_more).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        settle();
    }

    @Test
    public void theOwnerPinsOneLessonAndTakesDownAnother() {
        loginTeacher();
        SeriesCourseDetailActivity activity = series(false);
        Db.Course first = server.db.courses.values().stream().filter(c -> "第一讲".equals(c.topic)).findFirst().get();
        Db.Course second = server.db.courses.values().stream().filter(c -> "第二讲".equals(c.topic)).findFirst().get();
        // Pinning the child at index 1, the second lesson, must raise its top value above 0.
        more(activity, 1, R.id.tv_zhiding);
        waitFor(() -> second.top > 0);

        // Pinning can reorder the list, so the first lesson's row is looked up by id rather than
        // assumed to be 0.
        int row = indexOf(activity, first.id);
        more(activity, row, R.id.tv_xiajia);
        // Taking a lesson down only asks first: status stays 1 until the dialog's positive button
        // is clicked, then becomes 0.
        assertEquals("1", first.status);
        clickIn(dialog(), R.id.tv_positive);
        waitFor(() -> "0".equals(first.status));
    }

    /**
     * Scans group 0 only, and fails the test with the course id as its message if no row matches.
     */
    private int indexOf(Activity activity, String courseId) {
        for (int i = 0; i < lessons(activity).getChildrenCount(0); i++) {
            if (courseId.equals(((com.obbero.core.bean.SingleCourse2) lessons(activity).getChild(0, i)).getId())) {
                return i;
            }
        }
        throw new AssertionError(courseId);
    }

    private TeacherSeriesDetailActivity legacyPage() {
        return legacyPage(true);
    }

    private TeacherSeriesDetailActivity legacyPage(boolean student) {
        Intent i = intent(TeacherSeriesDetailActivity.class);
        i.putExtra("id", "103");
        i.putExtra("isStudent", student);
        return open(i);
    }

    /**
     * Sends without waiting, so each caller checks the outcome itself.
     */
    private TeacherSeriesDetailActivity legacyPageWithComment(String comment) {
        TeacherSeriesDetailActivity activity = legacyPage();
        click(activity, R.id.ll_comment);
        ((EditText) activity.findViewById(R.id.et_input)).setText(comment);
        click(activity, R.id.tv_sent);
        return activity;
    }

    @Test
    public void aStudentPostsACommentOnTheLegacySeriesPage() {
        loginStudent();
        TeacherSeriesDetailActivity activity = legacyPageWithComment("讲得很好");
        waitFor(() -> server.db.comments.stream().anyMatch(c -> "讲得很好".equals(c.get("content"))));
        // Once the comment is stored, the input box is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void aCommentOnALegacySeriesPageWhoseSeriesIsGoneIsRefused() {
        loginStudent();
        // With series 103 gone from the courses map, sending the comment ends in the course-info
        // error toast.
        server.db.courses.remove("103");
        TeacherSeriesDetailActivity activity = legacyPageWithComment("讲得很好");
        assertEquals("课程信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentBuysTheSeriesOnTheLegacyPageAfterConfirmingThePrice() {
        loginStudent();
        // Gives user 2 40.00 coins against the 30.00 price shown in the dialog, so 40.00 − 30.00 =
        // 10.00 must remain after the purchase.
        server.addCoins("2", "40.00");
        TeacherSeriesDetailActivity activity = legacyPage();
        click(activity, R.id.tv_join);
        BuyCourseDialog confirm = dialog(BuyCourseDialog.class);
        assertEquals("购买需支付30.00学币，确定购买吗？", textIn(confirm, R.id.tv_message));
        // Showing the price dialog alone does not join the series.
        assertTrue(!server.db.courses.get("103").joins.contains("2"));

        clickIn(confirm, R.id.tv_positive);
        waitFor(() -> server.db.courses.get("103").joins.contains("2"));
        // setScale(2) fixes the balance at two decimals, so it compares as the text 10.00.
        assertEquals("10.00", server.db.users.get("2").xb.setScale(2).toPlainString());
        assertEquals("进入课程", text(activity, R.id.tv_join));
    }

    @Test
    public void theOwnerAddsALessonOnTheLegacySeriesPageOnlyBelowThePlannedCount() {
        loginTeacher();
        Db.Course series = server.db.courses.get("103");
        // A planned count equal to the stored lesson count puts the series at its limit, so the
        // click is refused with a toast and starts nothing.
        series.planCount = String.valueOf(server.db.lessons("103").size());
        TeacherSeriesDetailActivity activity = legacyPage(false);
        click(activity, R.id.tv_create_course);
        assertEquals("系列课已达计划节数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With a plan of 5 there is room left, and the same click starts the single-lesson
        // creation action.
        series.planCount = "5";
        click(activity, R.id.tv_create_course);
        assertEquals("android.intent.action.mine_create_single", started(activity).getAction());
    }
}
