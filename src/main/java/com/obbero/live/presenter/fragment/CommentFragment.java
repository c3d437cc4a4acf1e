/*
 * Shows the comments of one course or course series in an XListView, 20 at a time, and loads
 * further pages when the list's load-more fires. onBindView injects the two lazy use cases, reads
 * the id and type arguments, builds the list and sends the first request. Type 0 uses the series
 * use case and type 1 the single-course one, for both the first page and each later page. Each
 * response body is parsed as JSON, and its code field decides between filling the list, showing
 * the empty view and showing a toast. pageNum holds the start position of the next page for both
 * paths.
 */
package com.obbero.live.presenter.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.GetCommentUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCommentUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.Comment;
import com.obbero.core.bean.CommentBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CommentAdapter;
import com.obbero.live.cmd.CommentCommand;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewComment;
import com.obbero.live.ui.ui_interface.VuComment;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class CommentFragment extends LiveBaseFragment<CommentCommand, VuComment> implements CommentCommand {


    /**
     * Wrapped in Lazy, so the use case is only obtained when the first request calls get().
     */
    @Inject
    Lazy<GetCommentUserCase> getCommentUserCaseLazy;
    @Inject
    Lazy<GetSeriesCommentUserCase> getSeriesCommentUserCaseLazy;
    private String longID;
    private XListView lv_comment;
    private CommentAdapter adapter;
    private RelativeLayout rl_empty_message;
    /**
     * Handed to CommentAdapter at construction. First-page loads clear and refill it, later pages
     * append to it, and each change notifies the adapter.
     */
    private List<Comment> comments = new ArrayList<Comment>();
    private int type;//0系列课1单课
    /**
     * Despite the name, this is the start position sent with the next load-more request, not a
     * page count. It begins at 20 because the first request starts at 0 with a page of 20, and
     * each full page adds 20 (20, 40, 60).
     */
    private int pageNum = 20;
    PreferencesUtil ps;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Injection has to happen first, since the requests below read the Lazy fields.
        getLiveFragmentComponent().inject(this);
        ps = new PreferencesUtil(getContext());
        longID = getArguments().getString("id");
        // A missing type defaults to 1, the single-course path; a value other than 0 or 1 sends no
        // request at all.
        type = getArguments().getInt("type", 1);
        // initView must run before the first request so the callbacks find lv_comment and adapter
        // set. It reads from getView(), so the fragment's view must already exist here.
        initView();

        switch (type) {
            case 0:
                getSeriseComment();
                break;
            case 1:
                getComment();
                break;
        }
    }

    private void initView() {
        lv_comment = ((XListView) getView().findViewById(R.id.lv_comment));
        rl_empty_message = ((RelativeLayout) getView().findViewById(R.id.rl_empty_message));
        // Pull-to-refresh stays off, and load-more stays off until a first page comes back with
        // exactly 20 items.
        lv_comment.setPullLoadEnable(false);
        lv_comment.setPullRefreshEnable(false);
        adapter = new CommentAdapter(getContext(), comments);
        lv_comment.setAdapter(adapter);

        lv_comment.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll callback posts the result of AttachUtil.isAdapterViewAttach for this
                // list on the default EventBus.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
        lv_comment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Dispatches on the same type as the first load, so later pages come from the same
                // use case as the first.
                switch (type) {
                    case 0:
                        getMoreSeriseComment();
                        break;
                    case 1:
                        loadMore();
                        break;
                }
            }
        });
    }

    @Override
    protected Class<? extends VuComment> getVuClass() {
        return ViewComment.class;
    }

    public void getComment() {
        // The arguments are the stored TOKEN, the course id, the start position "0" and the page
        // size "20"; the size checks below compare against the same 20.
        getCommentUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), longID, "0", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("commentresult", result);
                            JSONObject json = JSON.parseObject(result);
                            // Any exception from reading or parsing the body is caught and
                            // printed, and the list is left unchanged.
                            if ("000000".equals(json.getString("code"))) {
                                CommentBean commentBean = JsonUtilChain.json2Bean(result, CommentBean.class);
                                rl_empty_message.setVisibility(View.GONE);
                                comments.clear();
                                comments.addAll(commentBean.getData());
                                adapter.notifyDataSetChanged();
                                lv_comment.scrollBy(0, 0);
                                // a full page means there may be more to load
                                if (commentBean.getData().size() == 20) {
                                    lv_comment.setPullLoadEnable(true);
                                }
                            } else if ("000110".equals(json.getString("code"))) {
                                // Code "000110" shows the empty-message view instead of a list;
                                // other codes only toast the server's message.
                                rl_empty_message.setVisibility(View.VISIBLE);
                            } else {
                                ToastUitl.showShort(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    public void loadMore() {
        // Sends pageNum as the start position, for example "20" for the second page.
        getCommentUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), longID, pageNum + "", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // Ends the load-more spinner before parsing, so it stops even when the
                        // body cannot be read; onError does the same.
                        lv_comment.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("commentresult", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                lv_comment.smoothScrollToPosition(0);
                                CommentBean commentBean = JsonUtilChain.json2Bean(result, CommentBean.class);
                                // An empty page appends nothing, and because its size is below 20
                                // it also switches load-more off.
                                if (commentBean.getData().size() > 0) {
                                    comments.addAll(commentBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                                // Only a full page moves pageNum forward by 20. A shorter page
                                // turns the load-more trigger off and leaves pageNum as it was.
                                if (commentBean.getData().size() == 20) {
                                    pageNum = pageNum + 20;
                                } else {
                                    lv_comment.setPullLoadEnable(false);
                                }
                            } else {
                                ToastUitl.showShort(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_comment.stopLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    public void getSeriseComment() {
        getSeriesCommentUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), longID, "0", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("seriseComment", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                lv_comment.smoothScrollToPosition(0);
                                CommentBean commentBean = JsonUtilChain.json2Bean(result, CommentBean.class);
                                rl_empty_message.setVisibility(View.GONE);
                                comments.clear();
                                // Restarting from the first page puts the next start position back
                                // at 20, so a later load-more begins right after this page.
                                pageNum = 20;
                                if (commentBean.getData().size() > 0) {
                                    comments.addAll(commentBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                                if (commentBean.getData().size() == 20) {
                                    lv_comment.setPullLoadEnable(true);
                                }
                            } else if ("000101".equals(json.getString("code"))) {

                            } else if ("000110".equals(json.getString("code"))) {
                                // Code "000110" shows the empty-message view. Code "000101",
                                // checked just before, leaves the view as it is, and every other
                                // code toasts the server message.
                                rl_empty_message.setVisibility(View.VISIBLE);
                            } else {
                                ToastUitl.showShort(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    public void getMoreSeriseComment() {
        getSeriesCommentUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), longID, pageNum + "", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // Sits inside the try but before the body is read, so the spinner
                            // stops on every delivered response.
                            lv_comment.stopLoadMore();
                            String result = responseBody.string();
                            Log.e("seriseComment", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                lv_comment.smoothScrollToPosition(0);
                                CommentBean commentBean = JsonUtilChain.json2Bean(result, CommentBean.class);
                                if (commentBean.getData().size() > 0) {
                                    comments.addAll(commentBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                                if (commentBean.getData().size() == 20) {
                                    // Same paging rule as loadMore: a full page adds 20 to
                                    // pageNum, and anything shorter disables load-more.
                                    pageNum = pageNum + 20;
                                } else {
                                    lv_comment.setPullLoadEnable(false);
                                }
                            } else if ("000110".equals(json.getString("code"))) {

                            } else {
                                // Code "000110" on a later page changes nothing; only codes other
                                // than "000000" and "000110" reach this toast.
                                ToastUitl.showShort(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_comment.stopLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    protected CommentCommand getCommand() {
        // Hands back this fragment as the CommentCommand the base class asks for.
        return this;
    }
}
