/*
 * Paged list of account transaction records loaded through getAccountTransRecord with a page size
 * of "20". getData requests pageNum and hands the adapter a fresh list via setNewData; loadMore
 * increments pageNum and passes each further page to setDataList. XListView pull-to-refresh resets
 * to page 1, and pull-to-load calls loadMore guarded by isLoadMore. A page with fewer than 10
 * items turns off further loading.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.MyExchangeListBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyExchangeListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.live.utils.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeLisrActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private FrameLayout fl_neterror;
	private ImageView iv_exchange_back;
	private XListView xlv_exchange_list;
	private MyExchangeListAdapter exchangeListAdapter;
	private List<MyExchangeListBean> list;
	private LinearLayout ll_all;
	private TextView tv_empty_message;
	/**
	 * 1-based page number sent as a string; it is reset to 1 on refresh and incremented before
	 * each load-more request.
	 */
	private int pageNum;
	/**
	 * True while a load-more request is in flight; both callbacks clear it so onLoadMore can fire
	 * again.
	 */
	private boolean isLoadMore;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_exchange_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDaggerInstance().inject(this);
		initView();
	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		pageNum = 1;
		fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
		iv_exchange_back = (ImageView) findViewById(R.id.iv_exchange_back);
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		tv_empty_message = (TextView) findViewById(R.id.tv_empty_message);
		xlv_exchange_list = (XListView) findViewById(R.id.xlv_exchange_list);
		xlv_exchange_list.setXListViewListener(this);
		xlv_exchange_list.setPullRefreshEnable(true);
		xlv_exchange_list.setPullLoadEnable(true);
		xlv_exchange_list.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

		// Tapping the network-error area retries getData with the current pageNum.
		fl_neterror.setOnClickListener(this);
		iv_exchange_back.setOnClickListener(this);
		list = new ArrayList<>();
		exchangeListAdapter = new MyExchangeListAdapter(this);
		xlv_exchange_list.setAdapter(exchangeListAdapter);
		getData();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_exchange_back) {
			finish();
		} else if (id == R.id.fl_neterror) {
			getData();
		}
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		RetrofitUtils.getInstance().getAccountTransRecord(new BaseObserver<BaseListWrapperBean<MyExchangeListBean>>() {
			@Override
			protected void doOnNext(BaseListWrapperBean<MyExchangeListBean> bean) {
				// A null body or list returns early, so stopRefresh is not called and the old rows
				// stay.
				if (bean == null || bean.getList() == null) {
					return;
				}
				if (list != null) {
					list.clear();
				}
				if (bean.getList().size() > 0) {
					// The field is replaced by the response's list after the old one was cleared,
					// and the adapter receives the new list.
					MyExchangeLisrActivity.this.list = bean.getList();
					MyExchangeLisrActivity.this.exchangeListAdapter.setNewData(list);
					xlv_exchange_list.stopRefresh();
					// Example: 7 rows disable pull-to-load and footer dividers; 20 rows keep them
					// enabled.
					if (list.size() < 10) {
						xlv_exchange_list.setPullLoadEnable(false);
						xlv_exchange_list.setFooterDividersEnabled(false);
					} else {
						xlv_exchange_list.setPullLoadEnable(true);
						xlv_exchange_list.setFooterDividersEnabled(true);
					}
				} else {
					// An empty first page hides the list and shows the empty message in its place.
					xlv_exchange_list.setPullLoadEnable(false);
					xlv_exchange_list.setFooterDividersEnabled(false);
					xlv_exchange_list.setVisibility(View.GONE);
					tv_empty_message.setVisibility(View.VISIBLE);
				}
				exchangeListAdapter.notifyDataSetChanged();
			}

			@Override
			protected void doOnError(String s) {
				// A failed load shows the empty message instead of the list.
				tv_empty_message.setVisibility(View.VISIBLE);
				xlv_exchange_list.setVisibility(View.GONE);
			}
		}, pageNum + "", "20");
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		// The page number is advanced before the request and is not rolled back on error; the
		// error path instead turns pull-to-load off.
		pageNum++;
		RetrofitUtils.getInstance().getAccountTransRecord(new BaseObserver<BaseListWrapperBean<MyExchangeListBean>>() {
			@Override
			protected void doOnNext(BaseListWrapperBean<MyExchangeListBean> bean) {
				isLoadMore = false;
				xlv_exchange_list.stopLoadMore();
				if (bean == null || bean.getList() == null) {
					return;
				}
				// A short page turns off both pull-to-load and pull-to-refresh, so only this
				// screen's controls remain.
				if (bean.getList().size() < 10) {
					xlv_exchange_list.setPullLoadEnable(false);
					xlv_exchange_list.setPullRefreshEnable(false);
					xlv_exchange_list.setFooterDividersEnabled(false);
				}

				exchangeListAdapter.setDataList(bean.getList());
				exchangeListAdapter.notifyDataSetChanged();
			}

			@Override
			protected void doOnError(String s) {
				isLoadMore = false;
				xlv_exchange_list.stopLoadMore();
				xlv_exchange_list.setPullLoadEnable(false);
				xlv_exchange_list.setFooterDividersEnabled(false);
			}
		}, pageNum + "", "20");
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from page 1 so that getData replaces the rows with the first page.
		pageNum = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// While a load-more request is running, repeated callbacks are ignored, so each page is
		// requested only once.
		if (!isLoadMore) {
			isLoadMore = true;
			loadMore();
		}
	}
}
