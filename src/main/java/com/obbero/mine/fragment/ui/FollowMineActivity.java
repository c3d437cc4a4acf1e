/*
 * Shows who follows the current room: a count and list of new followers, and a paged list of
 * earlier followers. Data loads through NoFollowMineUserCase using the stored TOKEN and ROOM_ID.
 * initView wires the views and starts a first load at offset 0 as a refresh. onNext parses the
 * JSON, rebuilds the new-follower list, and either replaces or extends the history list. Two
 * values carry over between requests: alreadyLearnOffset grows by each history batch, and
 * createTime comes from the first new follower. Scrolling to the bottom requests the next history
 * page, and a failed request shows an error view whose tap restarts from offset 0.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoFollowMineUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.FollowMineadapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.FollowMineBean;
import com.obbero.live.utils.FullyGridLayoutManager;
import com.obbero.live.utils.widget.GradationScrollView;
import com.alibaba.livecloud.custom.NoScrollRecyclerView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注我的 页面
 */
public class FollowMineActivity extends BaseActivity {

    /**
     * Lazy, so the use case is built only when getData first calls get(); that same instance then
     * serves every later request.
     */
    @Inject
    Lazy<NoFollowMineUserCase> noFollowMineUserCase;
    //关注我的 新增关注、历史关注
    private GradationScrollView teacher_gsv;
    private TextView tv_new_follow, tv_old_follow, tv_loaded_more;
    private NoScrollRecyclerView slv_newfollow_count, slv_oldfollow_count;


    /**
     * Count of history rows received so far. It is sent as the offset of the next page request and
     * reset to 0 only by the error-view retry.
     */
    private int alreadyLearnOffset;
    /**
     * Adapter of the history list. A refresh response creates it and later pages append to it, so
     * a non-refresh response relies on an earlier refresh having set it.
     */
    private FollowMineadapter adapter;
    private PreferencesUtil sp;
    private ImageView iv_followmine_back;
    /**
     * createTime of the first new follower in the latest response, sent back with each later
     * request. It is null until a response with new followers arrives.
     */
    private String createTime;
    private FrameLayout fl_neterror;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_follow_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(FollowMineActivity.this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(FollowMineActivity.this);

        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        // Tapping the error view retries from scratch through listener.
        fl_neterror.setOnClickListener(listener);

        iv_followmine_back = (ImageView) findViewById(R.id.iv_followmine_back);
        //关注我的
        tv_new_follow = (TextView) findViewById(R.id.tv_new_follow);
        tv_old_follow = (TextView) findViewById(R.id.tv_old_follow);
        teacher_gsv = (GradationScrollView) findViewById(R.id.teacher_gsv);//scroview
        slv_newfollow_count = (NoScrollRecyclerView) findViewById(R.id.slv_newfollow_count);
        slv_oldfollow_count = (NoScrollRecyclerView) findViewById(R.id.slv_oldfollow_count);
        tv_loaded_more = (TextView) findViewById(R.id.tv_loaded_more);

        iv_followmine_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //滚动到底部 刷新加载
        teacher_gsv.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // btmHeigth is the scroll offset from the top, not a height.
                int btmHeigth = teacher_gsv.getScrollY();
                if (btmHeigth <= 0) {
                    Log.e("Main", "正在顶部");
                } else if (teacher_gsv.getChildAt(0).getMeasuredHeight() <= btmHeigth + teacher_gsv.getHeight()) {
                    // Scroll events fire repeatedly near the bottom; when TimeUtils.isFastClick()
                    // returns true the event is dropped, which limits repeated page requests.
                    if (TimeUtils.isFastClick()) {
                        return;
                    }
                    Log.e("Main", "已经滚动到底部");
                    // The footer text acts as the load-more flag: only 正在加载... or 网络出错 allows
                    // another page. onNext sets 正在加载... when a history batch has ten or more rows.
                    if ((tv_loaded_more.getText() + "").contains("正在加载...") ||
                            (tv_loaded_more.getText() + "").contains("网络出错")) {
                        Log.e("Main", "进来了");
                        Log.e("alreadyLearnOffset", alreadyLearnOffset + "");
                        getData(alreadyLearnOffset, false);
                    }
                }
            }
        });

        // First load uses offset 0 and refresh, so the history list gets a fresh adapter.
        getData(0, true);
    }

    //获取网络数据
    private void getData(final int alreadyLearnOffsets, final Boolean isRefresh) {
        // The offset goes out as a string. createTime is whatever the previous response left, null
        // on the first call.
        noFollowMineUserCase.get().fill(sp.gPrefStringValue("TOKEN"), sp.gPrefStringValue("ROOM_ID"),
                alreadyLearnOffsets + "", createTime)
                .execute(new PerSubscriber<ResponseBody>(FollowMineActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, all content stays hidden behind the error view until it is
                        // tapped.
                        fl_neterror.setVisibility(View.VISIBLE);
                        teacher_gsv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        // Visibility is switched before parsing, so a malformed body still shows
                        // the content view with whatever lists it already held.
                        fl_neterror.setVisibility(View.GONE);
                        teacher_gsv.setVisibility(View.VISIBLE);
                        try {

                            Log.e("传入的参数", String.valueOf(alreadyLearnOffsets));

                            String result = body.string();
                            Log.e("关注页面", result);
                            JSONObject jsonObject = new JSONObject(result);
                            // The return value is unused, but the call throws if message is
                            // missing, which ends parsing through the JSONException catch.
                            jsonObject.getString("message");
                            // ext is read as a string first only to test for an empty value; the
                            // array itself is read again below.
                            String result3 = jsonObject.getString("ext");
                            JSONObject data = jsonObject.getJSONObject("data");

                            tv_new_follow.setText("新增关注：" + data.getInt("addUserFollowListNum") + "人");
                            tv_old_follow.setText("历史关注人数：" + data.getInt("historyUserFollowListNum") + "人");
                            // An empty string in addUserFollowList means no new followers and
                            // hides that list; any other value must parse as an array.
                            if (!data.getString("addUserFollowList").equals("")) {
                                List<FollowMineBean> followMineBeanList = new ArrayList<>();
                                //新增关注数据加载
                                JSONArray addUserFollowList = data.getJSONArray("addUserFollowList");
                                for (int i = 0; i < addUserFollowList.length(); i++) {
                                    JSONObject jsonObject1 = addUserFollowList.getJSONObject(i);
                                    FollowMineBean followMineBean = new FollowMineBean();
                                    followMineBean.photo = jsonObject1.getString("photo");
                                    followMineBean.name = jsonObject1.getString("name");
                                    followMineBean.id = jsonObject1.getLong("id");
                                    followMineBean.createTime = jsonObject1.getString("createTime");
                                    followMineBean.isReaderd = jsonObject1.getString("isReaderd");
                                    // Only the first entry's createTime is kept for the next
                                    // request.
                                    if (i == 0) {
                                        createTime = jsonObject1.getString("createTime");
                                    }
                                    followMineBeanList.add(followMineBean);
                                }
                                FullyGridLayoutManager linearLayoutManager = new FullyGridLayoutManager(FollowMineActivity.this, 1);
                                linearLayoutManager.setOrientation(1);//0  x轴方向 ,1 Y轴方向
                                linearLayoutManager.setSmoothScrollbarEnabled(true);
                                slv_newfollow_count.setLayoutManager(linearLayoutManager);
                                slv_newfollow_count.setVisibility(View.VISIBLE);
                                // The new-follow list gets a new adapter on every response instead
                                // of having rows appended. The shared adapter field is left to
                                // the history list.
                                FollowMineadapter newFollowAdapter = new FollowMineadapter(FollowMineActivity.this);
                                slv_newfollow_count.setAdapter(newFollowAdapter);
                                newFollowAdapter.addData(followMineBeanList);
                                newFollowAdapter.notifyDataSetChanged();
                            } else {
                                slv_newfollow_count.setVisibility(View.GONE);
                            }

                            if (!result3.equals("")) {
                                List<FollowMineBean> followMineBeanList = new ArrayList<>();
                                //历史关注数据加载
                                JSONArray ext = jsonObject.getJSONArray("ext");
                                for (int i = 0; i < ext.length(); i++) {
                                    JSONObject jsonObject2 = ext.getJSONObject(i);
                                    FollowMineBean followMineBean = new FollowMineBean();
                                    followMineBean.photo = jsonObject2.getString("photo");
                                    followMineBean.name = jsonObject2.getString("name");
                                    followMineBean.id = jsonObject2.getLong("id");
                                    followMineBean.createTime = jsonObject2.getString("createTime");
                                    followMineBean.isReaderd = jsonObject2.getString("isReaderd");
                                    followMineBeanList.add(followMineBean);
                                }

                                // Advances the offset by the rows received. For example, two pages
                                // of 10 make the next request start at 20.
                                alreadyLearnOffset += ext.length();
                                FullyGridLayoutManager linearLayoutManager2 = new FullyGridLayoutManager(FollowMineActivity.this, 1);
                                linearLayoutManager2.setOrientation(1);
                                linearLayoutManager2.setSmoothScrollbarEnabled(true);
                                slv_oldfollow_count.setLayoutManager(linearLayoutManager2);
                                slv_oldfollow_count.setVisibility(View.VISIBLE);
                                // A refresh replaces the history adapter and its rows; a later
                                // page appends to the existing adapter.
                                if (isRefresh) {
                                    adapter = new FollowMineadapter(FollowMineActivity.this);
                                    slv_oldfollow_count.setAdapter(adapter);
                                    adapter.addData(followMineBeanList);
                                } else {
                                    adapter.addData(followMineBeanList);
                                }
                                adapter.notifyDataSetChanged();
                                // Ten or more rows show the footer and set the text that allows
                                // the next bottom scroll to load again; fewer rows hide it.
                                if (followMineBeanList.size() >= 10) {
                                    tv_loaded_more.setVisibility(View.VISIBLE);
                                    tv_loaded_more.setText("正在加载...");
                                } else if (followMineBeanList.size() == 0) {
                                    tv_loaded_more.setVisibility(View.GONE);
                                } else {
                                    tv_loaded_more.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty ext hides the footer without touching the history list
                                // or the offset.
                                tv_loaded_more.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Parse and read errors are only logged. Views stay as far as this
                            // response had already updated them.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Retry: hides the error view, resets the history offset and reloads as a refresh, so the
     * history list is rebuilt from the first page.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            alreadyLearnOffset = 0;
            getData(0, true);
        }
    };

}
