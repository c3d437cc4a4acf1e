/*
 * Activity form for editing a course's title, target users, start time, cover, courseware photos
 * and whether courseware is shown. onCreated runs initView, which looks up every view and sends
 * clicks to onClick, and onClick forwards each action to the SetMessageCommand. setData fills the
 * form from a CourseDetail. getMessage and the getters let callers read the form back, and
 * resetImages appends a new photo to the horizontal courseware strip.
 */
package com.obbero.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.CourseDetail;
import com.obbero.core.bean.CoursePhoto;
import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CoursewareAdapter;
import com.obbero.live.cmd.SetMessageCommand;
import com.obbero.live.ui.ui_interface.VuSetMessage;

import java.util.ArrayList;
import java.util.List;

public class ViewSetMessage extends ActivitySuperView<SetMessageCommand> implements VuSetMessage, View.OnClickListener {
    /**
     * iv_yes and iv_no work as a two-way choice for showing courseware, marked with the
     * circle_select and circle_no_select images.
     */
    private ImageView iv_message_back, iv_cover, iv_add_cover, iv_add, iv_yes, iv_no;
    private EditText tv_title, tv_people;
    private TextView tv_save, tv_start_time;
    private RelativeLayout rl_start_time, rl_course_introduce, rl_teacher_introduce;
    private LinearLayout ll_content;
    private CoursewareAdapter adapter;
    private RecyclerView rv_course_cover;

    /**
     * Photos behind the courseware strip: handed to CoursewareAdapter in initView, then changed in
     * place by setData, resetImages and the delete callback, each followed by
     * notifyDataSetChanged.
     */
    private List<CoursePhoto> list = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_course_message;
    }

    @Override
    public void onCreated() {
        super.onCreated();

        initView();
    }

    /**
     * Looks up every view and registers this activity as the click listener for the clickable
     * ones, so all taps arrive in onClick.
     */
    private void initView() {
        iv_message_back = (ImageView) getView().findViewById(R.id.iv_message_back);
        iv_message_back.setOnClickListener(this);
        tv_title = (EditText) getView().findViewById(R.id.tv_title);
        tv_start_time = (TextView) getView().findViewById(R.id.tv_start_time);
        rl_course_introduce = (RelativeLayout) getView().findViewById(R.id.rl_course_introduce);
        rl_course_introduce.setOnClickListener(this);
        rl_teacher_introduce = (RelativeLayout) getView().findViewById(R.id.rl_teacher_introduce);
        rl_teacher_introduce.setOnClickListener(this);
        tv_people = (EditText) getView().findViewById(R.id.tv_people);
        iv_cover = (ImageView) getView().findViewById(R.id.iv_cover);
        tv_save = (TextView) getView().findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        iv_add_cover = (ImageView) getView().findViewById(R.id.iv_add_cover);
        iv_add = (ImageView) getView().findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_add_cover.setOnClickListener(this);
        iv_yes = (ImageView) getView().findViewById(R.id.iv_yes);
        iv_no = (ImageView) getView().findViewById(R.id.iv_no);
        iv_yes.setOnClickListener(this);
        iv_no.setOnClickListener(this);
        rl_start_time = (RelativeLayout) getView().findViewById(R.id.rl_start_time);
        rl_start_time.setOnClickListener(this);
        ll_content=(LinearLayout) getView().findViewById(R.id.ll_content);
        // The courseware strip lays its items out horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_course_cover = (RecyclerView) getView().findViewById(R.id.rv_course_cover);
        rv_course_cover.setLayoutManager(manager);
        adapter = new CoursewareAdapter(getContext(), list);
        rv_course_cover.setAdapter(adapter);
        // The command receives the index before the item is removed here, so both refer to the
        // same photo; deleting index 1 of [a, b, c] sends 1 and leaves [a, c].
        adapter.setListener(new CoursewareAdapter.DeleteClickListener() {
            @Override
            public void delete(int index) {
                getCommand().deleteCourseware(index);
                list.remove(index);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fills the form from a course; its photos are appended to list rather than replacing what it
     * already holds.
     */
    public void setData(CourseDetail courseDetail) {
        // Log.e rejects a null message, so the start time is logged through String.valueOf for
        // a course with no start time.
        Log.e("startTime",String.valueOf(courseDetail.getStratTime()));
        tv_title.setText(courseDetail.getTopic());
        tv_start_time.setText(courseDetail.getStratTime());
        tv_people.setText(courseDetail.getTargetUsers());
        Glide.with(getContext()).load(courseDetail.getCoverssAddress()).into(iv_cover);
        list.addAll(courseDetail.getCoursePhoto());
        adapter.notifyDataSetChanged();
        // The comparison starts from the constant, so a null flag falls to the iv_no branch
        // without an exception; only "1" marks iv_yes.
        if ("1".equals(courseDetail.getIsShowWare())) {
            iv_yes.setImageResource(R.mipmap.circle_select);

        } else {
            iv_no.setImageResource(R.mipmap.circle_select);
        }
    }

    /**
     * Separate if checks rather than else-if, but v is a single view, so at most one branch acts.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_message_back) {
            getCommand().finishView();
        }
        if (v == rl_course_introduce) {
            getCommand().courseIntroduce();
        }
        if (v == rl_teacher_introduce) {
            getCommand().teacherIntroduce();
        }
        if (v == iv_add) {
            getCommand().uploadKejian();
        }
        if (v == iv_add_cover) {
            getCommand().uploadCover();
        }
        // Saving needs a non-empty title and target users; the title is checked first, so with
        // both empty only the title toast shows. Text made only of spaces still counts as filled.
        if (v == tv_save) {
            if (TextUtils.isEmpty(tv_title.getText())) {
                ToastUitl.showShort("课程标题不能为空");
                return;
            }
            if (TextUtils.isEmpty(tv_people.getText())) {
                ToastUitl.showShort("适宜人群不能为空");
                return;
            }
            getCommand().save();

        }
        // Each tap selects one image, clears the other and passes "1" or "0" to the command, so
        // the two choices stay exclusive.
        if (v == iv_yes) {
            iv_yes.setImageResource(R.mipmap.circle_select);
            iv_no.setImageResource(R.mipmap.circle_no_select);
            getCommand().setShowWare("1");

        }
        if (v == iv_no) {
            getCommand().setShowWare("0");
            iv_no.setImageResource(R.mipmap.circle_select);
            iv_yes.setImageResource(R.mipmap.circle_no_select);

        }
        if (v == rl_start_time) {
            getCommand().selectTime();
        }
    }

    /**
     * Returns the layout found in initView; it stays null until onCreated has run.
     */
    public LinearLayout getLl_content() {
        return ll_content;
    }

    /**
     * Returns the cover image view that setData loads into through Glide.
     */
    public ImageView getIv_cover() {
        return iv_cover;
    }

    /**
     * Appends one photo to the end of the strip and redraws it.
     */
    public void resetImages(CoursePhoto o) {
        list.add(o);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads a field back by key: "title", "time" or "people"; any other key, null included,
     * returns null. For example getMessage("time") returns the start-time label's current text.
     */
    public String getMessage(String type) {
        if ("title".equals(type)) {
            return tv_title.getText().toString();
        }
        if ("time".equals(type)) {
            return tv_start_time.getText().toString();
        }
        if ("people".equals(type)) {
            return tv_people.getText().toString();
        }
        return null;
    }

    /**
     * Returns the start-time label whose text getMessage("time") reads; it is null before
     * onCreated.
     */
    public TextView getTv_start_time() {
        return tv_start_time;
    }
}
