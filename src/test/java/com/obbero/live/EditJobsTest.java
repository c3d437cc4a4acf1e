/*
 * Drives three owner edit flows end to end against the test server: open a screen with the intent
 * its caller would send, tap edit, open the editor that screen started, change the fields and
 * save. Each test then waits until the server's course record carries the new topic. The legacy
 * flow first checks that an empty introduction is stopped by a toast, and only its second OK tap
 * is expected to save.
 */
package com.obbero.live;

import android.content.Intent;
import android.widget.EditText;

import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.EditInfoActivity;
import com.obbero.live.presenter.activity.InfoActivity;
import com.obbero.live.presenter.activity.NewEditOneSeriesActivity;
import com.obbero.live.presenter.activity.NewEditSeriesCourseActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner edits a course and a series from their detail pages, and a course through
 * the legacy course info editor.
 */
public class EditJobsTest extends LiveJobTest {


    @Test
    public void theOwnerRenamesACourseFromItsDetailPage() {
        loginTeacher();
        loadCourseTypes();
        Intent i = new Intent("ll.live.course_detail");
        // Course 101 is opened from the owner's side: isStudent is false and the teacher session
        // was written just above.
        i.putExtra("id", "101");
        i.putExtra("isStudent", false);
        CourseDetailActivity detail = open(i);
        click(detail, R.id.tv_edit);
        // started(detail) returns the intent the detail page fired on the edit tap, and open
        // builds the editor from it, so the test follows the app's own navigation and not a
        // hand-made intent.
        NewEditOneSeriesActivity edit = open(started(detail));
        EditText name = (EditText) edit.findViewById(R.id.et_update_coursename);
        assertEquals("免费视频课", name.getText().toString());
        name.setText("免费视频课·第二版");
        click(edit, R.id.tv_save);
        // The server record is checked rather than the screen, because the save is a request whose
        // answer comes later.
        waitFor(() -> "免费视频课·第二版".equals(server.db.courses.get("101").topic));
        // The editor is expected to finish only after the save has landed.
        waitFor(edit::isFinishing);
    }

    @Test
    public void theOwnerRenamesASeriesFromItsDetailPage() {
        loginTeacher();
        loadCourseTypes();
        Intent i = new Intent("ll.live.seriese_detail");
        i.putExtra("id", "103");
        i.putExtra("isStudent", false);
        SeriesCourseDetailActivity detail = open(i);
        click(detail, R.id.tv_edit);
        NewEditSeriesCourseActivity edit = open(started(detail));
        EditText name = (EditText) edit.findViewById(R.id.et_update_coursename);
        assertEquals("系列课", name.getText().toString());
        name.setText("系列课·精编");
        click(edit, R.id.tv_save);
        waitFor(() -> "系列课·精编".equals(server.db.courses.get("103").topic));
    }

    @Test
    public void theLegacyEditorChecksTheFieldsThenSavesTheCourse() {
        loginTeacher();
        InfoActivity info = open(intent(InfoActivity.class).putExtra("courseId", "102"));
        assertEquals("付费语音课  (语音)", text(info, R.id.tv_course_name));
        click(info, R.id.tv_edit);
        EditInfoActivity edit = open(started(info));
        EditText subject = (EditText) edit.findViewById(R.id.et_subject);
        ((EditText) edit.findViewById(R.id.et_coures_info)).setText("");
        click(edit, R.id.bt_ok);
        assertEquals("请填写课程简介", ShadowToast.getTextOfLatestToast());

        subject.setText("旧版编辑的课");
        ((EditText) edit.findViewById(R.id.et_coures_info)).setText("一门入门课");
        ((EditText) edit.findViewById(R.id.et_suitable_crowd)).setText("初学者");
        click(edit, R.id.bt_ok);
        waitFor(() -> "旧版编辑的课".equals(server.db.courses.get("102").topic));
        // remark on the server record holds the introduction typed into et_coures_info.
        assertEquals("一门入门课", server.db.courses.get("102").remark);
        // A plain assert is enough here, because the wait above has already seen the saved topic.
        assertTrue(edit.isFinishing());
    }
}
