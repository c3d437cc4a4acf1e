/*
 * onCreate injects the use cases, reads the series id and wires the list, and onResume then loads
 * the groups. From a row's more dialog, edit opens SeriesGroupEditActivity with that group, and
 * delete sends a request whose success reloads the list. Both requests send the stored TOKEN
 * preference plus two empty strings and treat the code "000000" as success; any other code shows
 * the server's message as a toast. A failed request or an unreadable body changes nothing on
 * screen.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupDeleteCase;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseGroupAdapter;
import com.obbero.live.cmd.SeriesGroupCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewSeriesGroup;
import com.obbero.live.ui.ui_interface.VuSeriesGroup;
import com.obbero.mine.fragment.bean.ResultCourseGroup;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 系列课程分组: lists the groups of a series; a group's "more" button edits or deletes it, and the
 * add button opens the editor for a new group. The list reloads each time the screen comes back.
 */
public class SeriesGroupActivity extends LiveBaseActivity<SeriesGroupCommand, VuSeriesGroup>
    implements SeriesGroupCommand {
  @Inject Lazy<SeriesGroupCase> seriesGroupCaseLazy;
  @Inject Lazy<SeriesGroupDeleteCase> seriesGroupDeleteCaseLazy;

  private RelativeLayout rl_back;
  private TextView tv_add_group;
  private TextView tv_empty;
  private ListView lv_group;
  private CourseGroupAdapter adapter;
  /**
   * Passed to the adapter at creation and refilled in place by loadGroups, which then notifies the
   * adapter.
   */
  private List<ResultCourseGroup.CourseGroup> groups = new ArrayList<>();
  private PreferencesUtil ps;
  private String seriesId;

  public static void startActivity(Context context, String seriesId) {
    Intent intent = new Intent(context, SeriesGroupActivity.class);
    intent.putExtra("seriesId", seriesId);
    context.startActivity(intent);
  }

  @Override
  protected Class<? extends VuSeriesGroup> getVuClass() {
    return ViewSeriesGroup.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs after super.onCreate but before onResume, so the Lazy fields are set by the
    // time loadGroups first uses them.
    getLiveActivityComponent().inject(this);
    // Null if the screen was started without the extra. startActivity always puts it.
    seriesId = getIntent().getStringExtra("seriesId");
    ps = new PreferencesUtil(this);
    rl_back = (RelativeLayout) findViewById(R.id.rl_back);
    tv_add_group = (TextView) findViewById(R.id.tv_add_group);
    tv_empty = (TextView) findViewById(R.id.tv_empty);
    lv_group = (ListView) findViewById(R.id.lv_group);
    adapter = new CourseGroupAdapter(groups, this);
    adapter.setGroupListener(new CourseGroupAdapter.CourseGroupListener() {
      @Override
      public void groupMoreSession(int position) {
        // position indexes into groups, the same list the adapter shows.
        showMore(groups.get(position));
      }
    });
    lv_group.setAdapter(adapter);
    rl_back.setOnClickListener(listener);
    tv_add_group.setOnClickListener(listener);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Also runs after the editor closes, so a created or edited group shows at once.
    loadGroups();
  }

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == rl_back) {
        finish();
      }
      if (v == tv_add_group) {
        // A null group opens the editor for a new group in this series.
        SeriesGroupEditActivity.startActivity(SeriesGroupActivity.this, null, seriesId);
      }
    }
  };

  private void showMore(final ResultCourseGroup.CourseGroup group) {
    new AlertDialog.Builder(this)
        .setTitle(group.getGroupName())
        .setItems(new String[] {"编辑", "删除"}, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // which is the index into the items array: 0 for edit, 1 for delete.
            if (which == 0) {
              SeriesGroupEditActivity.startActivity(SeriesGroupActivity.this, group, seriesId);
            } else {
              deleteGroup(group);
            }
          }
        })
        .show();
  }

  private void loadGroups() {
    // get() builds the use case on first use only. fill takes the token, the series id and two
    // empty strings before execute subscribes.
    seriesGroupCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriesId, "", "")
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
              // string() consumes the body once. The same text is then parsed twice: loosely to
              // read code, then into ResultCourseGroup.
              String result = responseBody.string();
              JSONObject jsonObject = JSONObject.parseObject(result);
              if ("000000".equals(jsonObject.getString("code"))) {
                ResultCourseGroup resultCourseGroup =
                    JsonUtilChain.json2Bean(result, ResultCourseGroup.class);
                groups.clear();
                // A success with null data still clears the list, so the empty label shows.
                if (resultCourseGroup.getData() != null) {
                  groups.addAll(resultCourseGroup.getData());
                }
                adapter.notifyDataSetChanged();
                // The empty label is visible only when the reloaded list has no groups.
                tv_empty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
              } else {
                ToastUitl.showShort(jsonObject.getString("message"));
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void deleteGroup(ResultCourseGroup.CourseGroup group) {
    seriesGroupDeleteCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), group.getId(), "", "")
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
              // A delete response is read only for its code and message.
              JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
              if ("000000".equals(jsonObject.getString("code"))) {
                ToastUitl.showShort("删除成功");
                // Reloads from the server instead of removing the row locally, so the list shows
                // what the server now holds.
                loadGroups();
              } else {
                ToastUitl.showShort(jsonObject.getString("message"));
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        });
  }
}
