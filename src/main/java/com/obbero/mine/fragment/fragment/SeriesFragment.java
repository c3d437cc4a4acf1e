/*
 * Shows a paged list of series courses for a live room and lets the user take a course down, or
 * pin or unpin it. initView builds the Dagger component, takes the room id from the arguments or
 * from preferences, and wires the XListView. onStart then reloads the first page through
 * getSeriesCourse, and each pull-up calls getMoreCourse, which asks for entries starting at
 * pageNum. Tapping an item's more button stores that item and its index, then opens one shared
 * PopupWindow. The popup's buttons lead through the single click listener to deleteSeries,
 * stickCourseById or unStickCourseById, and all of these read and update the same list that backs
 * RoomSeriesAdapter.
 */
package com.obbero.mine.fragment.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.mine.MySeriesListUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastError;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.adapter.RoomSeriesAdapter;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.bean.SeriesCourseBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//我的课程—系列课
public class SeriesFragment extends BaseFragment {

    /**
     * Backing data for seriesAdapter, passed to it once in initView and never reassigned
     * afterwards; every change to it is followed by notifyDataSetChanged.
     */
    List<SeriesCourseBean.DataBean> list;
    private XListView lv_course;
    private RoomSeriesAdapter seriesAdapter;
    private TextView tv_empty;
    private PreferencesUtil ps;
    /**
     * True when a non-empty roomid argument was supplied. It is passed to the adapter and copied
     * onto the first loaded item, and onEventBus sets it back to false when the logged-in user
     * matches appId.
     */
    private boolean isOther;

    /**
     * These are filled by fragmentComponent.inject in initView. Each Lazy builds its use case on
     * the first get() call and returns that same instance afterwards.
     */
    @Inject
    Lazy<MySeriesListUserCase> mySeriesListUserCase;
    @Inject
    Lazy<SeriesCourseUserCase> seriesCourseUserCase;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    MineFragmentComponent fragmentComponent;
    /**
     * Stops onLoadMore from starting overlapping requests. getMoreCourse sets it to true, and both
     * its onNext and its onError set it back to false.
     */
    private Boolean isLoading = false;
    /**
     * Offset sent as the second argument of the list request. It is set to the first page's size
     * and grows by each later page's size, e.g. a first page of 10 followed by 10 more gives 20.
     */
    private int pageNum;
    private FrameLayout fl_neterror;
    private RelativeLayout rl_rootView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_series;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 获取Application唯一的组件对象
        ApplicationComponent applicationComponent = ((AndroidApplication)getActivity().getApplication()).getApplicationComponent();
        // The Lazy fields are empty until inject runs, so this must happen here, before onStart
        // calls getSeriesCourse.
        fragmentComponent = DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(applicationComponent).build();
        fragmentComponent.inject(this);
        ps = new PreferencesUtil(getContext());
        // Paired with unregister in onDestroy; while registered, onEventBus receives LoginSuccess
        // events.
        EventBus.getDefault().register(this);
        // A missing or empty roomid argument means the room id comes from the stored ROOM_ID
        // preference. getArguments() must not be null here, or this line throws.
        if (TextUtils.isEmpty(getArguments().getString("roomid"))) {
            isOther = false;
            roomid = ps.gPrefStringValue("ROOM_ID");
        } else {
            isOther = true;
            roomid = getArguments().getString("roomid");
        }
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        rl_rootView = (RelativeLayout) view.findViewById(R.id.rl_rootView);
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        // fl_neterror is shown when the first-page request fails, and tapping it retries through
        // the shared listener.
        fl_neterror.setOnClickListener(listener);
        list = new ArrayList<>();
        seriesAdapter = new RoomSeriesAdapter(getContext(), isOther, list);
        // The adapter calls deleteListener with an item's index, which opens the operations popup
        // for that item.
        seriesAdapter.setMoreOperations(deleteListener);

        lv_course = (XListView) view.findViewById(R.id.lv_course);
        lv_course.setAdapter(seriesAdapter);
        // Pull-to-refresh is off because onStart already reloads the list. Load-more starts
        // enabled, and the first page's size then decides whether it stays on.
        lv_course.setPullRefreshEnable(false);
        lv_course.setPullLoadEnable(true);
        lv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Ignores a pull-up while an earlier page request is still running.
                if (!isLoading) {
                    getMoreCourse(roomid);
                }
            }
        });
    }

    /**
     * Room whose courses are listed. Every list request and the retry path read it, and onEventBus
     * can replace it.
     */
    private String roomid;

    /**
     * One handler serves the error view and the popup buttons, choosing what to do by comparing v
     * with the stored views. The popup views are still null until showMoreOperations first runs.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == fl_neterror) {
                fl_neterror.setVisibility(View.GONE);
                ((MyLiveRoomActivity) getActivity()).reLoadMessage();
                getSeriesCourse(roomid);
            } else if (v == tv_xiajia) {
                popupWindow.dismiss();
                // The course is only taken down from the dialog's confirm callback, using the
                // myDataBean and myPosition stored when the popup opened.
                new CourseDownDialog(mContext, new CourseDownDialog.CourseDownListener() {
                    @Override
                    public void confirm() {
                        deleteSeries(myDataBean.id, myPosition);
                    }
                }).show();
            } else if (v == tv_zhiding) {
                popupWindow.dismiss();
                // A positive topId marks the item as pinned, so this one button switches between
                // the two requests, matching the label set in showMoreOperations.
                if (myDataBean.getTopId() > 0) {
                    SeriesFragment.this.unStickCourseById();
                } else {
                    SeriesFragment.this.stickCourseById();
                }
            } else if (v == tv_cancle) {
                popupWindow.dismiss();
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Loading here refreshes the first page each time the fragment starts again, including
        // after returning from another screen.
        getSeriesCourse(roomid);
    }

    public void getSeriesCourse(String livingRoomId) {
        // Asks for offset 0 and replaces the whole list with the response.
        mySeriesListUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "0", livingRoomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                fl_neterror.setVisibility(View.GONE);
                lv_course.setVisibility(View.VISIBLE);
                try {
                    String listString = body.string();
                    Log.e("系列课列表请求", listString);
                    JSONObject obj = new JSONObject(listString);
                    String code = obj.getString("code");
                    String msg = obj.getString("message");
                    // The list is cleared before the code is checked, so any response other than
                    // 000000 leaves it empty.
                    list.clear();
                    seriesAdapter.notifyDataSetChanged();
                    if ("000000".equals(code)) {
                        tv_empty.setVisibility(View.GONE);
                        SeriesCourseBean mCourseBean = JsonUtilChain.json2Bean(listString, SeriesCourseBean.class);
                        // Starting pageNum at the first page's size makes the next getMoreCourse
                        // continue after it, e.g. 10 items gives offset 10.
                        pageNum = mCourseBean.data.size();
                        list.addAll(mCourseBean.data);
                        if (list.size() > 0) {
                            // Only the first item carries the isOther flag.
                            list.get(0).isOther = isOther;
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        }

                        // More than four items turns pull-up loading on, and four or fewer turn it
                        // off, e.g. 3 items disable it.
                        if (list.size() > 4) {
                            lv_course.setPullLoadEnable(true);
                        } else {
                            lv_course.setPullLoadEnable(false);
                        }
                        seriesAdapter.notifyDataSetChanged();
                    } else if ("000101".equals(code)) {
                        // Code 000101 sends the user to the login screen and leaves the list
                        // empty.
                        MineNavigate.mine2Login(getActivity());
                    } else if ("000110".equals(code)) {
                        seriesAdapter.notifyDataSetChanged();
                        // Code 000110 shows the empty view in place of the list.
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_course.setVisibility(View.GONE);
                    } else {
                        ToastUitl.showShort(msg);
                    }

                } catch (IOException e) {
                    // Read or parse failures are only printed, and the views keep whatever state
                    // was set before the failure.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first-page request hides the list and shows the tappable retry view.
                fl_neterror.setVisibility(View.VISIBLE);
                lv_course.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    public void getMoreCourse(String livingRoomId) {
        Log.e("pageNum===", pageNum + "---");
        // Set before the request, so further pulls are ignored until a response or an error clears
        // it.
        isLoading = true;
        mySeriesListUserCase.get().fill(ps.gPrefStringValue("TOKEN"), pageNum + "", livingRoomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                isLoading = false;
                // Loading is stopped before parsing, so the indicator ends even if parsing then
                // throws.
                lv_course.stopLoadMore();
                try {
                    String listString = body.string();
                    Log.e("系列课列表请求", listString);
                    JSONObject obj = new JSONObject(listString);
                    String code = obj.getString("code");
                    String msg = obj.getString("message");
                    if ("000000".equals(code)) {
                        SeriesCourseBean mCourseBean = JsonUtilChain.json2Bean(listString, SeriesCourseBean.class);
                        // A non-empty page is appended. An empty page ends paging for good,
                        // because nothing later turns load-more back on.
                        if (mCourseBean.data.size() > 0) {
                            list.addAll(mCourseBean.data);
                            seriesAdapter.notifyDataSetChanged();
                        } else {
                            lv_course.setPullLoadEnable(false);
                            // The baseline only appears once at least 10 items are loaded, e.g. it
                            // shows with 12 items but not with 7.
                            if (list.size() >= 10) {
                                lv_course.showBaseline();
                            }
                        }
                        // An empty page adds 0, so pageNum stays the same.
                        pageNum += mCourseBean.data.size();

                    } else if ("000101".equals(code)) {
                        // Every code other than 000000 ends paging the same way; only the last
                        // branch also shows the server message.
                        lv_course.setPullLoadEnable(false);
                        if (list.size() >= 10) {
                            lv_course.showBaseline();
                        }
                    } else if ("000110".equals(code)) {
                        lv_course.setPullLoadEnable(false);
                        if (list.size() >= 10) {
                            lv_course.showBaseline();
                        }
                    } else {
                        lv_course.setPullLoadEnable(false);
                        if (list.size() >= 10) {
                            lv_course.showBaseline();
                        }
                        ToastUitl.showShort(msg);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error only ends the loading state and leaves paging on, so the user can pull
                // again.
                isLoading = false;
                lv_course.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Takes the course down on the server and, on code 000000, removes the entry at position from
     * the local list without reloading. position must still point at the same item, because
     * list.remove(int) removes by index.
     */
    private void deleteSeries(String courseId, final int position) {
        seriesCourseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String getData = body.string();
                    Log.e("下架系列课请求", getData);
                    JSONObject objResult = new JSONObject(getData);
                    String msg = objResult.getString("message");
                    String code = objResult.getString("code");
                    if ("000000".equals(code)) {
                        list.remove(position);
                        seriesAdapter.notifyDataSetChanged();
                        // Removing the last entry swaps the list for the empty view.
                        if (list.size() == 0) {

                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        }
                        ToastBox.makeText(mContext, "下架成功", 2000).show();
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(getContext());
                    } else {
                        ToastUitl.showShort(msg);
                    }
                } catch (Exception e) {
                    // The catch covers any Exception, including an out-of-range index thrown by
                    // list.remove.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only network or transport errors reach this handler; a server code other than
                // 000000 is shown as a message in onNext instead.
                ToastError.makeText(mContext, "下架失败", 2000).show();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * These hold the item chosen from the adapter's more button. deleteListener sets them before
     * showMoreOperations runs, and every popup action reads them.
     */
    private int myPosition;
    private SeriesCourseBean.DataBean myDataBean;
    private RoomSeriesAdapter.moreOperations deleteListener = new RoomSeriesAdapter.moreOperations() {
        @Override
        public void moreOperations(int position) {
            Log.e("deletePosition", position + "");
            // list.get throws if position is outside the current list.
            myDataBean = list.get(position);
            myPosition = position;
            showMoreOperations();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录名
     **/
    private String appId;

    /**
     * Stores the user id that onEventBus compares against. If this is never called, appId stays
     * null and the equals check there is false.
     */
    public void setAppId(String userId) {
        appId = userId;
    }

    @Subscribe
    public void onEventBus(LoginSuccess result) {
        String userId = result.getUserId();
        // A matching LoginSuccess switches the fragment to the stored room. The list itself only
        // reloads on the next onStart.
        if (userId.equals(appId)) {
            Log.e("loginSuccess", appId);
            isOther = false;
            roomid = ps.gPrefStringValue("ROOM_ID");
        }
    }

    /**
     * Pins myDataBean on the server and, on success, moves it to the front locally without
     * reloading. It is removed at myPosition, given topId 99 so that getTopId() > 0 holds, and
     * inserted at index 0. For example, an item at index 3 becomes index 0, and items 0 to 2 shift
     * to 1 to 3.
     */
    private void stickCourseById() {
        RetrofitUtils.getInstance().stickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {
                Log.e("BaseDataWrapperBean", result + "");
                list.remove(myPosition);
                myDataBean.setTopId(99);
                list.add(0, myDataBean);
                seriesAdapter.notifyDataSetChanged();
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);
                ToastUitl.showShort("设置失败");
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                // On a login response the user is sent to the login screen; the false flag is
                // passed through unchanged.
                MineNavigate.mine2Login(mContext, false);
            }
        }, myDataBean.id);
    }

    /**
     * Unpins on the server and then reloads the first page, because the item's new position is not
     * worked out locally. The trailing "1" is passed through unchanged.
     */
    private void unStickCourseById() {
        RetrofitUtils.getInstance().unStickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {
                Log.e("BaseDataWrapperBean", result + "");
                getSeriesCourse(roomid);
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);
                ToastUitl.showShort("设置失败");
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
            }
        }, myDataBean.id, "1");
    }

    /**
     * Created on the first call to showMoreOperations and reused after that; the button fields
     * below stay null until then.
     */
    PopupWindow popupWindow;
    private RelativeLayout rl_jieshu;
    private TextView tv_title, tv_xiajia, tv_zhiding, tv_jieshu, tv_cancle;

    /**
     * Fills the popup with the selected item's title and the matching pin label, shows it at the
     * bottom of rl_rootView and dims the activity window until it is dismissed.
     */
    private void showMoreOperations() {
        if (popupWindow == null) {
            //加载布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_more_operations, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_xiajia = (TextView) view.findViewById(R.id.tv_xiajia);
            tv_zhiding = (TextView) view.findViewById(R.id.tv_zhiding);
            tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
            tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            rl_jieshu = (RelativeLayout) view.findViewById(R.id.rl_jieshu);
            // rl_jieshu is hidden, and only the three views below get the click listener.
            rl_jieshu.setVisibility(View.GONE);
            tv_zhiding.setOnClickListener(listener);
            tv_xiajia.setOnClickListener(listener);
            tv_cancle.setOnClickListener(listener);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // On older Android versions, setOutsideTouchable only dismisses the popup when a
            // background is set.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The title and label are set on every show because the same popup is reused for different
        // items.
        tv_title.setText(myDataBean.liveTopic);
        if (myDataBean.getTopId() > 0) {
            tv_zhiding.setText("取消置顶");
        } else {
            tv_zhiding.setText("课程置顶");
        }
        popupWindow.showAtLocation(rl_rootView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.6 while the popup is up. The dismiss listener below
        // puts it back to 1, and setting it again on each show replaces the earlier listener.
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

}
