/*
 * Admin search screen. Tapping the collapsed bar shows the input and keyboard. Each non-empty edit
 * runs a fresh search from offset "0"; pull-to-refresh repeats it after 1.5 s, and pull-up fetches
 * the next page from a running offset. searchAdmin's boolean decides whether results replace the
 * adapter or are appended to it. A page with fewer than 10 rows turns load-more off. Clearing the
 * text, the delete icon and cancel all empty the list.
 */
package com.obbero.mine.fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.SearchAdminUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.IconCenterEditText;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.AdminListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.AdminListBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加管理员界面
 */

public class AddAdminActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
    private IconCenterEditText et_search;
    private ImageView iv_addadmin_back;
    private TextView tv_cancel;
    private RelativeLayout rl_search;
    private RelativeLayout rl_search_empty;
    private ImageView iv_delete;
    /**
     * Assigned in onClick when rl_search_empty is tapped; the back and cancel branches use that
     * instance to toggle or hide the keyboard.
     */
    InputMethodManager imm;
    PreferencesUtil sp;
    private XListView xlv_add_admin;
    /**
     * Created in initView on the main thread, so delayed refresh runnables run there too.
     */
    private Handler mHandler;
    /**
     * Stays false while a delayed refresh is queued, so repeated pulls within the 1500 ms queue
     * only one.
     */
    private Boolean onRefreshFlag = true;
    private Boolean onLoadMoreFlag = true;
    /**
     * Count of rows loaded so far, kept as a string and sent as the next request's offset.
     */
    private String offset;
    private AdminListAdapter adapter;
    private TextView tv_empty;
    @Inject Lazy<SearchAdminUserCase> searchAdminUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_admin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        mHandler = new Handler();
        rl_search_empty = (RelativeLayout) findViewById(R.id.rl_search_empty);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        iv_addadmin_back = (ImageView) findViewById(R.id.iv_addadmin_back);
        et_search = (IconCenterEditText) findViewById(R.id.et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        xlv_add_admin = (XListView) findViewById(R.id.xlv_add_admin);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_search_empty.setOnClickListener(this);
        iv_addadmin_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        xlv_add_admin.setXListViewListener(this);
        // Both pull directions start enabled; search results later switch load-more on or off.
        xlv_add_admin.setPullLoadEnable(true);
        xlv_add_admin.setPullRefreshEnable(true);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sends no request; it hides the delete icon and the empty hint and
                // clears any shown rows.
                if (TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                    if (adapter != null && adapter.getCount() > 0) {
                        adapter.getList().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    // The trimmed text starts a fresh search: offset "0" and b true rebuild the
                    // adapter.
                    searchAdmin(s.toString().trim(), "0", true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == iv_addadmin_back) {
            finish();
            // finish() has already run; the keyboard toggle happens only if imm was set by opening
            // the search bar.
            if (imm == null) {
                return;
            }
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (v == tv_cancel) {
            // setText("") also fires afterTextChanged's empty branch; the code below then
            // collapses the bar and turns load-more off.
            et_search.setText("");
            rl_search.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            xlv_add_admin.setPullLoadEnable(false);
            xlv_add_admin.setFooterDividersEnabled(false);
            if (adapter != null && adapter.getCount() > 0) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
            rl_search_empty.setVisibility(View.VISIBLE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        } else if (v == iv_delete) {
            // Clearing the text triggers the watcher's empty path as well; the list is cleared
            // here too.
            et_search.setText("");
            if (adapter != null && adapter.getCount() > 0) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
        } else if (v == rl_search_empty) {
            // Swaps the placeholder for the real search bar and gives it focus and a visible
            // cursor before the keyboard is toggled.
            rl_search_empty.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
            et_search.requestFocus();
            et_search.setCursorVisible(true);
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 搜索接口请求
     */
    private void searchAdmin(String trim, String offset, final Boolean b) {
        // The request carries the stored "TOKEN", the keyword and the offset. When b is false it
        // appends to the existing adapter, so a b-true search must have set adapter and offset
        // first.
        searchAdminUserCase.get().fill(sp.gPrefStringValue("TOKEN"), trim, offset)
            .execute(new PerSubscriber<ResponseBody>(AddAdminActivity.this) {

                @Override
                public void onNext(ResponseBody model) {
                    super.onNext(model);
                    try {
                        String json = model.string();
                        Log.e("搜索管理员", json);
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if ("000000".equals(code)) {
                            AdminListBean adminListBean = JsonUtilChain.json2Bean(json, AdminListBean.class);
                            List data = adminListBean.data;
                            // A fresh search makes a new AdminListAdapter, with true as its second
                            // argument, and resets the offset to the size of the first page.
                            if (b) {
                                xlv_add_admin.setPullLoadEnable(true);
                                xlv_add_admin.setFooterDividersEnabled(true);
                                tv_empty.setVisibility(View.GONE);
                                xlv_add_admin.setVisibility(View.VISIBLE);
                                AddAdminActivity.this.offset = String.valueOf(data.size());
                                adapter = new AdminListAdapter(AddAdminActivity.this, true);
                                adapter.addDataList(data);
                                xlv_add_admin.setAdapter(adapter);
                            } else {
                                // Appends the page and advances the offset. Example: a first page
                                // of 10 gives "10"; a next page of 4 makes it "14".
                                adapter.addDataList(data);
                                AddAdminActivity.this.offset = String.valueOf(Integer.parseInt(AddAdminActivity.this.offset) + data.size());
                            }
                            // 10 serves as the page size: a shorter page, including one from a
                            // fresh search, disables load-more and the footer divider.
                            if (data.size() < 10) {
                                xlv_add_admin.setPullLoadEnable(false);
                                xlv_add_admin.setFooterDividersEnabled(false);
                            }
                        } else if ("000110".equals(code)) {
                            //没有数据
                            //有可能是第一次进入也有可能是加载多余的
                            if (b) {
                                // On a fresh search the list is hidden behind tv_empty; on a later
                                // page the rows already shown stay and a toast is shown instead.
                                xlv_add_admin.setPullLoadEnable(false);
                                xlv_add_admin.setFooterDividersEnabled(false);
                                xlv_add_admin.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                            } else {
                                xlv_add_admin.setPullLoadEnable(false);
                                xlv_add_admin.setFooterDividersEnabled(false);
                                ToastUitl.showShort("已经见底啦~_~");
                            }

                        } else if ("000101".equals(code)) {
                            //需要重新登录
                            MineNavigate.mine2Login(AddAdminActivity.this, false);
                        } else if ("000004".equals(code)) {

                        } else {
                            // Codes not handled above show the server's "message".
                            ToastUitl.showShort(message);
                        }
                    } catch (JSONException e) {
                        // Read or parse errors are only printed, and the list stays unchanged.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    @Override
    public void onRefresh() {
        if (onRefreshFlag) {
            onRefreshFlag = false;
            // After 1500 ms the current text is searched again from offset "0", replacing the
            // adapter.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchAdmin(et_search.getText().toString().trim(), "0", true);
                    // The flag and the refresh header are reset as soon as the request is sent;
                    // the rows update later in onNext.
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 1500);
        }
    }

    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            // Uses the stored offset from earlier pages, so it depends on a prior fresh search.
            searchAdmin(et_search.getText().toString().trim(), offset, false);
            onLoadMoreFlag = true;
            onLoad();
        }
    }

    private void onLoad() {
        // Stops both the header and footer indicators, then stamps the refresh time as local
        // "yyyy-MM-dd HH:mm:ss".
        xlv_add_admin.stopRefresh();
        xlv_add_admin.stopLoadMore();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        xlv_add_admin.setRefreshTime(df.format(new Date()));
    }
}
