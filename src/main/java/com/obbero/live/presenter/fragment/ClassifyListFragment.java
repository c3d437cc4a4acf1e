/*
 * Shows a pull-to-refresh, paged list of courses for the one course type passed in the arguments,
 * and opens a course detail screen when an item is tapped. A refresh fetches from position 0 and
 * replaces the list; a load-more fetches from offSet and appends to it. Both share mDatas, offSet
 * and isBottom, and redraw through the footer wrapper. Each successful refresh stores the list as
 * JSON in preferences under a key per course type, and a failed refresh reloads that cached copy
 * or shows the network-error view. Responses with a non-empty ext field also publish a MessageNum
 * count on the default EventBus.
 */
package com.obbero.live.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.ClassifyListEntity;
import com.obbero.core.bean.MessageNum;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.HomeClassifyAdapter;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyListFragment extends Fragment {

    private FragmentActivity context;
    private String TAG = "ClassifyListFragment";
    private TwinklingRefreshLayout twRefresh;
    private RecyclerView recycleView;
    /**
     * Handed to HomeClassifyAdapter when it is built; the code clears and refills this same list
     * and then notifies mWrapper.
     */
    private List<ClassifyListEntity> mDatas;
    private HomeClassifyAdapter mAdapter;
    /**
     * Wraps mAdapter to add the end-of-list footer, and is the adapter set on the RecyclerView, so
     * change notifications go to this wrapper.
     */
    private HeaderAndFooterWrapper mWrapper;
    private FrameLayout flNeterror;
    /**
     * Part of the footer view; shown when load-more reaches the end or fails, and hidden again on
     * refresh.
     */
    private RelativeLayout llLoadEmpty;
    /**
     * True once a load-more page comes back with fewer than 20 items; while true, onLoadMore sends
     * no request. Every pull refresh resets it to false.
     */
    private boolean isBottom = false;
    private PreferencesUtil preferencesUtil;

    private String courseType = "";//分类的类型
    /**
     * Start position for the next load-more request. A refresh sets it to the number of items
     * received, and each full page of 20 adds 20: a refresh of 20 followed by one full page gives
     * 40, so the next request starts at 40.
     */
    private int offSet = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        preferencesUtil = new PreferencesUtil(context);
        // Requires arguments holding a courseType string, which selects both the courses requested
        // and the preference key that caches them.
        courseType = getArguments().getString("courseType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        twRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.tw_refresh);
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        flNeterror = (FrameLayout) view.findViewById(R.id.fl_neterror);

        // Inflated without a parent so it can be handed to the wrapper as a footer; llLoadEmpty is
        // therefore looked up inside it, not in the fragment view.
        View footerView = View.inflate(context, R.layout.footer_scroll_bottom, null);
        llLoadEmpty = (RelativeLayout) footerView.findViewById(R.id.ll_load_empty);

        mDatas = new ArrayList<>();
        mAdapter = new HomeClassifyAdapter(context, mDatas, new HomeClassifyAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(ClassifyListEntity entity) {
                if (entity == null) {
                    return;
                }
                // An isSeriesCourse of "1" opens the series detail screen; any other value opens
                // the single-course screen with isSerise set to false. Both branches compare the
                // stored USER_ID with the entity's appId, and isStudent is false only when they
                // match.
                if (entity.getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(context, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", entity.getId());

                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(entity.getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CourseDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("isSerise", false);
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(entity.getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        });
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addFootView(footerView);
        recycleView.setAdapter(mWrapper);

        // The listener must be set before startRefresh below, because startRefresh is what drives
        // the first onRefresh and so the first request.
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
                // A refresh starts over from position 0, so the end state and footer left by an
                // earlier load-more are cleared and loading more is switched back on.
                isBottom = false;
                llLoadEmpty.setVisibility(View.GONE);
                twRefresh.setAutoLoadMore(true);
                twRefresh.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Once the end has been reached, further pulls at the bottom send nothing.
                if (!isBottom) {
                    loadMore();
                }
            }
        });
        twRefresh.startRefresh();


        flNeterror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when NetworkUtil reports a connection; otherwise the tap leaves the
                // error view showing.
                if (NetworkUtil.isNetworkConnect(context)) {
                    refresh();
                    flNeterror.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Scrolls to the top and reruns the refresh listener. The null checks make it do nothing
     * before onViewCreated has set the views.
     */
    public void onReFresh() {
        if (recycleView != null && twRefresh != null) {
            recycleView.scrollToPosition(0);
            twRefresh.startRefresh();
        }
    }


    private void refresh() {

        RetrofitUtils.getInstance().getCoursesByType(new BaseObserver<BaseListWrapperBean<ClassifyListEntity>>() {
            @Override
            protected void doOnError(String message) {
                super.doOnError(message);
                Log.e(TAG, "error:" + message);
                // Stops the refresh spinner, then falls back to whatever list was cached for this
                // course type.
                twRefresh.finishRefreshing();
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                //加载网络异常处理
                networkOutageDispose();
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(context, false);
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<ClassifyListEntity> data) {
                super.doOnNext(data);
                Log.e(TAG, "data:" + data.getList().size());

                // Only code "000000" replaces the list and caches it; any other code hides the
                // list and shows the network-error view.
                if (data.code.equals("000000")) {
                    flNeterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);

                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    } else {
                        mDatas.clear();
                    }

                    mDatas.addAll(data.getList());
                    mWrapper.notifyDataSetChanged();
                    // The next load-more starts after the items just received; for example, 20
                    // items gives an offSet of 20.
                    offSet = data.getList().size();

                    // The key is "ClassifyList" plus courseType, and networkOutageDispose reads it
                    // back when a later refresh fails.
                    preferencesUtil.setPreferenceStringValue("ClassifyList" + courseType, new Gson().toJson(mDatas));
                } else {
                    twRefresh.finishRefreshing();
                    twRefresh.setVisibility(View.GONE);
                    flNeterror.setVisibility(View.VISIBLE);
                }
                twRefresh.finishRefreshing();

                // A non-empty ext is parsed with Integer.valueOf and posted as a MessageNum for
                // EventBus subscribers, so it has to be a decimal integer string.
                if (data.ext != null && !data.ext.equals("")) {
                    MessageNum num = new MessageNum();
                    num.setNum(Integer.valueOf(data.ext));
                    EventBus.getDefault().post(num);
                }
            }

        }, courseType, 0);
    }

    /**
     * Requests the page starting at offSet and appends it. Code "000000" appends the items; code
     * "000110" turns loading off and shows the network-error view; any other code only shows the
     * server message as a toast.
     */
    private void loadMore() {
        Log.e(TAG, "offSet:" + offSet);
        RetrofitUtils.getInstance().getCoursesByType(new BaseObserver<BaseListWrapperBean<ClassifyListEntity>>() {
            @Override
            protected void doOnError(String message) {
                super.doOnError(message);
                Log.e(TAG, "error:" + message);
                // A failed load-more switches off further loading and shows the end footer; only a
                // pull refresh turns loading back on.
                twRefresh.finishLoadmore();
                llLoadEmpty.setVisibility(View.VISIBLE);
                twRefresh.setAutoLoadMore(false);
                twRefresh.setEnableLoadmore(false);
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<ClassifyListEntity> data) {
                super.doOnNext(data);
                Log.e(TAG, "data:" + data.getList().size());


                if (data.code.equals("000000")) {
                    flNeterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);

                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }

                    mDatas.addAll(data.getList());
                    mWrapper.notifyDataSetChanged();

                    // A full page of 20 advances offSet, for example from 20 to 40. A page of 7
                    // sets isBottom and leaves offSet unchanged, since no later request will use
                    // it.
                    if (data.getList().size() == 20) {
                        isBottom = false;
                        offSet += data.getList().size();
                        llLoadEmpty.setVisibility(View.GONE);
                        twRefresh.setAutoLoadMore(true);
                        twRefresh.setEnableLoadmore(true);
                    } else {
                        isBottom = true;
                        llLoadEmpty.setVisibility(View.VISIBLE);
                        twRefresh.setAutoLoadMore(false);
                        twRefresh.setEnableLoadmore(false);
                    }
                } else if (data.code.equals("000110")) {
                    twRefresh.setEnableLoadmore(false);
                    twRefresh.finishLoadmore();
                    twRefresh.setVisibility(View.GONE);
                    flNeterror.setVisibility(View.VISIBLE);
                } else {
                    ToastUitl.showShort(data.message);
                }
                // Runs after every branch so the load-more spinner always stops.
                twRefresh.finishLoadmore();
                if (data.ext != null && !data.ext.equals("")) {
                    MessageNum num = new MessageNum();
                    num.setNum(Integer.valueOf(data.ext));
                    EventBus.getDefault().post(num);
                }
            }

        }, courseType, offSet);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 无网络断网时处理
     */
    private void networkOutageDispose() {

        String data = preferencesUtil.gPrefStringValue("ClassifyList" + courseType);

        // A null stored value means nothing was cached for this course type, so only the error
        // view is shown and the current list stays as it is.
        if (data == null) {

            flNeterror.setVisibility(View.VISIBLE);

        } else {
            Type type_list = new TypeToken<List<ClassifyListEntity>>() {
            }.getType();
            // Turns the JSON written by refresh back into entities; the TypeToken keeps the List
            // element type for Gson.
            List<ClassifyListEntity> list = new Gson().fromJson(data, type_list);

            if (list != null) {
                // Cached entries replace the shown list, and offSet becomes their count so
                // load-more continues after them.
                mDatas.clear();
                mDatas.addAll(list);
                mWrapper.notifyDataSetChanged();
                offSet = list.size();

            }
        }
    }
}
