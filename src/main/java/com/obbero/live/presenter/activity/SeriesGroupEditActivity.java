/*
 * Creates or edits one course group within a series. The launcher passes an optional existing
 * group and a series id through the Intent, and onCreate reads them back and prefills the name and
 * sort fields. Confirm checks that both fields are non-empty. It then runs the create use case
 * when no group was passed, or the edit use case otherwise, sending the stored TOKEN preference,
 * the series id and the field text. Each JSON reply is parsed: the success code closes the screen
 * with a toast, and any other code toasts the server's message.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCreateCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupEditCase;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesGroupEditCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewSeriesGroupEdit;
import com.obbero.live.ui.ui_interface.VuSeriesGroupEdit;
import com.obbero.mine.fragment.bean.ResultCourseGroup;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 系列课程分组编辑
 */
public class SeriesGroupEditActivity extends LiveBaseActivity<SeriesGroupEditCommand, VuSeriesGroupEdit>
    implements SeriesGroupEditCommand {
  /**
   * Lazy wrappers mean each use case is built on its first get() call inside a confirm click, not
   * when injection runs.
   */
  @Inject Lazy<SeriesGroupEditCase> seriesGroupEditCaseLazy;
  @Inject Lazy<SeriesGroupCreateCase> seriesGroupCreateCaseLazy;

  private EditText et_name;
  private EditText et_num;
  private TextView tv_count;
  private TextView tv_cancel;
  private TextView tv_confirm;
  private RelativeLayout rl_back;
  private PreferencesUtil ps;
  /**
   * Null means create mode; when set, it switches confirm to update and prefills the form.
   */
  private ResultCourseGroup.CourseGroup group;
  private String seriesId;


  /**
   * onCreate reads both extras back under these same keys. The group is read with
   * getSerializableExtra, and passing null opens the screen in create mode.
   */
  public static void startActivity(Context context, ResultCourseGroup.CourseGroup group, String seriesId) {
    Intent intent = new Intent(context, SeriesGroupEditActivity.class);
    intent.putExtra("group", group);
    intent.putExtra("seriesId", seriesId);
    context.startActivity(intent);
  }

  @Override
  protected Class<? extends VuSeriesGroupEdit> getVuClass() {
    return ViewSeriesGroupEdit.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.title_bg_all).init();
    // Fills the lazy use-case fields before initView wires any click listener that uses them.
    getLiveActivityComponent().inject(this);
    // A missing extra yields null, which puts the screen in create mode.
    group = (ResultCourseGroup.CourseGroup) getIntent().getSerializableExtra("group");
    seriesId = getIntent().getStringExtra("seriesId");
    // Source of the TOKEN value sent with every request.
    ps = new PreferencesUtil(this);
    initView();
  }

  private void initView() {
    et_name = (EditText) findViewById(R.id.et_name);
    et_num = (EditText) findViewById(R.id.et_num);
    tv_count = (TextView) findViewById(R.id.tv_count);
    tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    rl_back = (RelativeLayout) findViewById(R.id.rl_back);

    // The watcher is attached before the setText below, so prefilling a group name also updates
    // the counter.
    et_name.addTextChangedListener(textWatcher);

    tv_cancel.setOnClickListener(listener);
    tv_confirm.setOnClickListener(listener);
    rl_back.setOnClickListener(listener);
    // Only edit mode prefills; in create mode both fields start empty and the counter keeps its
    // layout text.
    if (group != null) {
      et_name.setText(group.getGroupName());
      et_num.setText(group.getGroupSort());
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Shows the current name length out of 30, e.g. a four-character name gives "4/30"; no limit
      // is enforced here.
      tv_count.setText(et_name.getText().toString().length() + "/30");
    }
  };

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Back and cancel both close the screen without sending anything.
      if (v == rl_back) {
        finish();
      }
      if (v == tv_cancel) {
        finish();
      }
      if (v == tv_confirm) {
        // Checks run in order and stop at the first empty field, so with both empty only the name
        // toast appears. Whitespace-only text passes.
        if (et_name.getText().toString().length() == 0) {
          ToastUitl.showShort("分组名称不能为空");
          return;
        }
        if (et_num.getText().toString().length() == 0) {
          ToastUitl.showShort("分类排序不能为空");
          return;
        }
        // The mode depends only on whether an existing group arrived through the Intent.
        if (group == null) {
          createCourseGroup();
        } else {
          updateCourseGroup();
        }
      }
    }
  };

  private void updateCourseGroup() {
    // Sends the existing group's id so the request targets that group.
    seriesGroupEditCaseLazy.get()
        .fill(ps.gPrefStringValue("TOKEN"), group.getId(), seriesId, et_name.getText().toString(),
            et_num.getText().toString())
        .execute(new Subscriber<ResponseBody>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              // responseBody.string() reads the whole body. A read failure lands in the
              // IOException catch and leaves the screen open.
              JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
              String code = jsonObject.getString("code");
              // Only an exact match on the success code closes the screen. Any other code,
              // including a missing one, shows the server's message.
              if ("000000".equals(code)) {
                ToastUitl.showShort("编辑成功");
                finish();
              } else {
                ToastUitl.showShort(jsonObject.getString("message"));
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void createCourseGroup() {
    // Passes an empty string in the id slot because no group exists yet.
    seriesGroupCreateCaseLazy.get()
        .fill(ps.gPrefStringValue("TOKEN"), "", seriesId, et_name.getText().toString(),
            et_num.getText().toString())
        .execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
              try {
                JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
                String code = jsonObject.getString("code");
                if ("000000".equals(code)) {
                  ToastUitl.showShort("创建成功");
                  finish();
                } else {
                  ToastUitl.showShort(jsonObject.getString("message"));
                }

              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the status-bar setup made in onCreate.
    ImmersionBar.with(this).destroy();
  }

  @Override
  protected SeriesGroupEditCommand getCommand() {
    // The activity itself is the command object handed to the base class.
    return this;
  }

}
