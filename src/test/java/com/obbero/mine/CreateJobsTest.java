/*
 * Creates courses and series as teacher 1 through the tabbed create screen, the standalone course
 * page, and the legacy two-step and series screens, then checks the record the test server stored
 * and the detail screen that was started. Picture choices are answered by faking activity results:
 * pickPicture replies to the image picker with one ImageItem, while pickAndCrop walks the legacy
 * popup, the gallery and the crop requests in that order. created reads the last course in the db,
 * so it is only meaningful after the create click has settled. Validation toasts are checked
 * before the server's course count, to show that a refused attempt stored nothing.
 */
package com.obbero.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.mine.fragment.ui.CreateCourseActivity;
import com.obbero.mine.fragment.ui.createcourse.CreateSeriesActivity;
import com.obbero.mine.fragment.ui.createcourse.NewCreateCourseActivity;
import com.obbero.server.Db;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs H 57-60 (the mine side of course creation): creating a course or a series from the create
 * screen or the legacy screens, and adding a lesson to a series within its planned number of lessons.
 */
public class CreateJobsTest extends MineTest {

    @Before
    public void teacher() {
        loginAs("1");
    }

    /** Writes a small picture, as one on the device, to the file. */
    private static File picture(File file) throws Exception {
        // Parent folders are made first because crop and camera targets may point into folders
        // that do not exist yet.
        file.getParentFile().mkdirs();
        // A tiny 8 by 8 bitmap keeps the file small while still being a real JPEG that the screens
        // can decode and upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the image picker the screen (or its page) opened with one picture from the device. */
    private static void pickPicture(Activity screen) throws Exception {
        File file = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg"));
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        ShadowActivity shadow = shadowOf(screen);
        // Takes the picker launch that the preceding click queued; the queue is consumed, so every
        // pick needs its own click on a cover view first.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        // Replies with the picker's own result code and item-list extra, then settles so the cover
        // upload that the result triggers has finished.
        shadow.receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
    }

    /**
     * Picks a picture in the gallery the legacy screens open from their photo popup, then answers
     * the crop they ask for by writing the cropped picture where they asked the crop to put it.
     */
    private static void pickAndCrop(Activity screen) throws Exception {
        // The legacy screens show a popup window after the cover click; its album entry starts the
        // gallery pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_xiangce));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery answer must be a file URI to a real picture, because the screen goes on to
        // ask for a crop of that picture.
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result carries no data: the screen reads the file at the EXTRA_OUTPUT URI it
        // supplied, so the picture is written there before the result is delivered.
        picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** Fills the legacy course screen's first step for a voice course and goes on to the second. */
    private Activity legacyFirstStep(String title) {
        Activity first = open(new Intent("android.intent.action.ll_create_course"));
        type(first, R.id.et_live_title, title);
        type(first, R.id.et_opinion_course, "一堂入门课");
        // Picks the third option of the type group, which the legacy course test later finds
        // stored as liveWay 1.
        click(((RadioGroup) first.findViewById(R.id.rg_select_create)).getChildAt(2));
        // Next starts the second step; callers reach it with follow, and the first step is
        // expected to finish once the course exists.
        click(first, R.id.tv_create_next_btn);
        return first;
    }

    private Db.Course created() {
        // Keeps the last course in the map's iteration order as the one just created; get throws
        // NoSuchElementException when the map is empty.
        return server.db.courses.values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void aCourseIsCreatedFromTheCreateScreenAndItsDetailOpens() throws Exception {
        Activity create = open(new Intent("android.intent.action.ll_createcourse_fmt"));
        click(create, R.id.iv_course_cover);
        // The cover click queued the picker launch that pickPicture answers, and the settled
        // upload gives the cover its server URL.
        pickPicture(create);
        type(create, R.id.et_course_name, "周末语音课");
        click(create, R.id.tv_type_voice);
        type(create, R.id.et_course_price, "9.9");
        click(create, R.id.tv_create_course);
        Db.Course course = created();
        assertEquals("周末语音课", course.topic);
        assertEquals("1", course.liveWay);
        // Compared as BigDecimal so that 9.9 matches however the server formats the amount, for
        // example 9.90.
        assertEquals(0, new java.math.BigDecimal("9.9").compareTo(new java.math.BigDecimal(course.chargeAmt)));
        // A cover under the test server's URL shows the picked picture was uploaded before the
        // course was created.
        assertTrue(course.cover.startsWith(server.url()));
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals("ll.live.course_detail", detail.getAction());
        assertEquals(course.id, detail.getStringExtra("id"));
        // The tabbed create screen finishes itself after starting the detail.
        assertTrue(create.isFinishing());
    }

    @Test
    public void aCourseNeedsItsCoverAndLiveTypeBeforeItIsCreated() throws Exception {
        // Counted first, so the two refused attempts can be shown to add nothing.
        int before = server.db.courses.size();
        Activity create = open(to(NewCreateCourseActivity.class));
        type(create, R.id.et_course_name, "没有封面的课");
        click(create, R.id.tv_create_course);
        // The live type is checked before the cover, so with neither chosen the toast names the
        // live type.
        assertEquals("请选择直播方式", toast());
        click(create, R.id.tv_type_vertical);
        // With the vertical type chosen, the next missing field reported is the cover.
        click(create, R.id.tv_create_course);
        assertEquals("请上传封面图片", toast());
        assertEquals(before, server.db.courses.size());

        // outside the tabbed create screen the page uploads the cover itself
        click(create, R.id.iv_course_cover);
        pickPicture(create);
        // With a cover uploaded the course is stored, and the vertical choice is saved as vertical
        // 1.
        click(create, R.id.tv_create_course);
        assertEquals(before + 1, server.db.courses.size());
        assertEquals("1", created().vertical);
    }

    @Test
    public void aSeriesIsCreatedWithItsTypeAndPlannedLessons() throws Exception {
        // The series type dialog offers the types cached under COURSE_TYPES, so one type with id 2
        // is written there as JSON before the screen opens.
        CourseTypeBean.DataBean type = new CourseTypeBean.DataBean();
        type.id = "2";
        type.name = "生活";
        ArrayList<CourseTypeBean.DataBean> types = new ArrayList<>();
        types.add(type);
        prefs().setPreferenceStringValue("COURSE_TYPES", JSON.toJSONString(types));
        Activity create = open(new Intent("android.intent.action.ll_createcourse_fmt"));
        // Switches the create screen to its series page; the cover and fields used below belong to
        // that page.
        click(create, R.id.rl_createfmt_series);
        click(create, R.id.iv_series_head);
        pickPicture(create);
        type(create, R.id.et_series_name, "理财入门");
        click(create, R.id.tv_series_type);
        // Choosing the entry in the dialog copies the type's name into the type field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        assertEquals("生活", text(create, R.id.tv_series_type));
        type(create, R.id.et_series_count, "3");
        type(create, R.id.et_series_price, "30");
        click(create, R.id.tv_create_series);
        Db.Course series = created();
        // Series live in the same courses map, marked by series 1, and open the seriese_detail
        // action instead of course_detail.
        assertEquals("1", series.series);
        assertEquals("理财入门", series.topic);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals("ll.live.seriese_detail", detail.getAction());
        assertEquals(series.id, detail.getStringExtra("id"));
    }

    @Test
    public void aCourseIsCreatedInTheLegacyTwoSteps() throws Exception {
        Activity first = legacyFirstStep("旧版语音课");
        // follow opens the second step that the first step started, while first is kept for the
        // finishing check at the end.
        Activity second = follow(first);
        type(second, R.id.et_heshi_people, "初学者");
        click(second, R.id.iv_course_face);
        // The legacy second step uploads the cropped cover itself before submit is pressed.
        pickAndCrop(second);
        click(second, R.id.tv_submit_create);
        Db.Course course = created();
        assertEquals("旧版语音课", course.topic);
        assertEquals("1", course.liveWay);
        assertTrue(course.cover.startsWith(server.url()));
        Intent detail = shadowOf(second).getNextStartedActivity();
        assertEquals("ll.live.course_detail", detail.getAction());
        assertEquals(course.id, detail.getStringExtra("id"));
        // The first step, not only the second, finishes once the course exists.
        assertTrue(first.isFinishing());
    }

    @Test
    public void aLegacyCourseSwitchedBackToFreeIsCreatedFree() throws Exception {
        Activity first = legacyFirstStep("旧版免费课");
        Activity second = follow(first);
        click(second, R.id.iv_course_face);
        pickAndCrop(second);
        // Switching to paid and entering 5 still gives the audience toast, so the price does not
        // stop validation from reaching the audience field.
        click(second, R.id.tv_create2_shoufei);
        type(second, R.id.et_create_course_monye, "5");
        click(second, R.id.tv_submit_create);
        assertEquals("请填写适宜人群", toast());
        // Switching back to free must drop the typed price of 5 from what is submitted.
        click(second, R.id.tv_create2_mianfei);
        type(second, R.id.et_heshi_people, "初学者");
        click(second, R.id.tv_submit_create);
        assertEquals("旧版免费课", created().topic);
        // signum is zero for 0, 0.0 and 0.00 alike, so any free formatting passes.
        assertEquals(0, new java.math.BigDecimal(created().chargeAmt).signum());
    }

    @Test
    public void aPhotoTakenWhileTheLegacyScreenIsRecreatedJoinsTheIntro() throws Exception {
        // The screen offers the camera only when external storage reports as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built directly rather than through open so the controller stays at hand for recreate; it
        // is therefore not in the list that closeScreens tears down.
        ActivityController<CreateCourseActivity> screen = Robolectric.buildActivity(CreateCourseActivity.class).setup();
        ViewGroup intro = screen.get().findViewById(R.id.zz_jianjie_image_box);
        // The add entry is the intro box's last child; after the photo joins, the box is expected
        // to hold two children.
        click(intro.getChildAt(intro.getChildCount() - 1));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_camera));
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The photo is written where the camera intent's EXTRA_OUTPUT points, as a camera app
        // would write it.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Recreating replaces the instance, so the result below reaches a new screen that must
        // still know where the photo was written.
        screen.recreate();
        // Delivered directly with request code 66 and no data, since a camera result carries the
        // picture in its output file, not in the intent.
        screen.get().onActivityResult(66, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.zz_jianjie_image_box)).getChildCount());
    }

    @Test
    public void aSeriesIsCreatedInTheLegacyScreen() throws Exception {
        Activity create = open(to(CreateSeriesActivity.class));
        type(create, R.id.et_series_name, "旧版系列课");
        // This field takes the planned number of lessons, which the server stores as planCount 4.
        type(create, R.id.et_plan_name, "4");
        click(create, R.id.rl_series_head);
        pickAndCrop(create);
        click(create, R.id.tv_btn_create);
        Db.Course series = created();
        assertEquals("1", series.series);
        assertEquals("旧版系列课", series.topic);
        assertEquals("4", series.planCount);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals("ll.live.seriese_detail", detail.getAction());
        assertEquals(series.id, detail.getStringExtra("id"));
    }

    @Test
    public void aSeriesSwitchedBackToFreeIsCreatedFree() throws Exception {
        Activity create = open(to(CreateSeriesActivity.class));
        type(create, R.id.et_series_name, "旧版系列课");
        type(create, R.id.et_plan_name, "4");
        click(create, R.id.tv_create2_shoufei);
        type(create, R.id.et_create_course_monye, "99");
        click(create, R.id.tv_btn_create);
        // Paid with a price of 99 but no cover yet: the cover check is the one that fires.
        assertEquals("请先确定封面图片是否上传成功", toast());
        click(create, R.id.tv_create2_mianfei);
        click(create, R.id.rl_series_head);
        pickAndCrop(create);
        click(create, R.id.tv_btn_create);
        // Back on free with a cover, the stored amount is exactly the string 0.00, not the 99
        // typed earlier.
        assertEquals("0.00", created().chargeAmt);
    }

    @Test
    public void aLessonIsAddedToASeriesUntilItsPlanIsFull() throws Exception {
        Db.Course series = server.db.courses.get("103");
        // The plan is set to 3 lessons; since one add brings the series to 3, it starts with 2.
        series.planCount = "3";
        Activity single = open(new Intent("android.intent.action.mine_create_single").putExtra("roomid", "1").putExtra("seriesid", "103"));
        click(single, R.id.rl_select_face);
        // This screen offers its photo choice in a dialog, not a popup window, so the album entry
        // is found on the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_xiangce));
        pickPicture(single);
        type(single, R.id.et_update_coursename, "第三讲");
        click(single, R.id.rl_live_yuyin);
        click(single, R.id.tv_create_next_btn);
        // The 2 existing lessons plus the new one reach the plan of 3.
        assertEquals(3, server.db.lessons("103").size());
        assertEquals("ll.live.course_detail", shadowOf(single).getNextStartedActivity().getAction());

        Activity again = open(new Intent("android.intent.action.mine_create_single").putExtra("roomid", "1").putExtra("seriesid", "103"));
        click(again, R.id.rl_select_face);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_xiangce));
        pickPicture(again);
        type(again, R.id.et_update_coursename, "第四讲");
        click(again, R.id.rl_live_yuyin);
        click(again, R.id.tv_create_next_btn);
        // A fourth lesson would exceed the plan, so the count stays at 3 and a toast reports that
        // the plan is full.
        assertEquals(3, server.db.lessons("103").size());
        assertEquals("系列课已达计划节数", toast());
    }
}
