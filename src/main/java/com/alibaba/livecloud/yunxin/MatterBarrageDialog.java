/*
 * Shows chat questions ("matter") and barrage messages as two swipeable pages in a dialog that
 * sits along the bottom of the screen. Both pages come from the same inflated layout, each with
 * its own paging list, empty text and network-error panel. The host supplies data through
 * setMatterData/setBarrageData and the show* methods. It learns about avatar taps, error retries
 * and load-more requests through HeadClickListener and LoadHistorylistener. All view fields are
 * created in onCreate, so the data and state methods work only after the dialog has been shown.
 */
package com.alibaba.livecloud.yunxin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.livecloud.adapter.ViewAdapter;
import com.obbero.live.utils.widget.XListView;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.yunxin.R;

import java.util.ArrayList;
import java.util.List;

public class MatterBarrageDialog extends Dialog {
    /**
     * Pages handed to the ViewPager adapter, filled in onCreate in role-dependent order.
     */
    private List<View> views;
    private ViewPager vp_message;
    private View matterView;
    private View barrageView;

    private XListView lv_matter,lv_barrage;

    private MBAdapter matterAdapter,barrageAdapter;

    /**
     * Backing lists owned by the dialog; each MBAdapter is built over one of them, so every change
     * is followed by notifyDataSetChanged.
     */
    private List<MatterBarrage> matters,barrages;

    private LoadHistorylistener historylistener;

    private HeadClickListener headClickListener;

    /**
     * iv_empty belongs to the matter page and iv_empty1 to the barrage page.
     */
    private TextView iv_empty,iv_empty1;

    private TextView tv_matter, tv_barrage;
    private View view_matter, view_barrage;

    private LinearLayout ll_content;

    private ViewAdapter viewAdapter;

    private FrameLayout error_matter, error_barrage;


    /**
     * One instance is shared by both adapters, so a tap on an item in either list reaches
     * headClick with that item.
     */
    private MBAdapter.IconClickListener iconClickListener = new MBAdapter.IconClickListener() {
        @Override
        public void click(MatterBarrage messageInfo) {
            if (headClickListener != null){
                headClickListener.headClick(messageInfo);
            }
        }
    };
    /**
     * Pull-to-refresh is switched off on this list in onCreate, so only load-more has work to do.
     */
    private XListView.IXListViewListener matterRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
        }

        // Sent to the host, which is expected to fetch older items and pass them to setMatterData
        // with isFirst false, then call stopLoad.
        @Override
        public void onLoadMore() {
            if (historylistener != null){
                historylistener.matterHistory();
            }
        }
    };

    private XListView.IXListViewListener barrageRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {

        }

        // Same as the matter list, but it reports barrageHistory.
        @Override
        public void onLoadMore() {
            if (historylistener != null){
                historylistener.barrageHistory();
            }
        }
    };

    private boolean isStudent;


    /**
     * isStudent decides the page order and tab labels when onCreate runs.
     */
    public MatterBarrageDialog(Context context,boolean isStudent) {
        super(context, R.style.BottomDialog);
        this.isStudent = isStudent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matter_barrage);
        setCanceledOnTouchOutside(true);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        // Forces the content to the full screen width in pixels, so the dialog spans edge to edge
        // instead of keeping the layout's width.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        ll_content.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        tv_matter = (TextView) findViewById(R.id.tv_matter);
        tv_barrage = (TextView) findViewById(R.id.tv_barrage);

        view_matter = findViewById(R.id.view_matter);
        view_barrage = findViewById(R.id.view_barrage);

        vp_message = (ViewPager) findViewById(R.id.vp_message);

        tv_matter.setOnClickListener(clickListener);
        tv_barrage.setOnClickListener(clickListener);

        views = new ArrayList<>();


        viewAdapter = new ViewAdapter(views);

        vp_message.setAdapter(viewAdapter);

        vp_message.setOnPageChangeListener(onPageChangeListener);

        // A null parent means the inflated root's layout params are not applied; the ViewPager
        // adapter attaches these views later.
        matterView = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_barrage, null);
        barrageView = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_barrage, null);

        // Page order depends on the role. For students the barrage page is index 0 and the matter
        // page index 1, and the tab labels are swapped to match. Tab 0 and setType(0) therefore
        // refer to whichever page sits at index 0, not always to the matter list. errorClick does
        // not follow the page order: 0 is always the matter (question) list, 1 the barrage list.
        if (isStudent){
            views.add(barrageView);
            views.add(matterView);
            tv_matter.setText("弹幕");
            tv_barrage.setText("问题");
        }else {
            views.add(matterView);
            views.add(barrageView);
            tv_matter.setText("问题");
            tv_barrage.setText("弹幕");
        }

        // The list was filled after the adapter was set, so the pager must be told its page count
        // changed.
        viewAdapter.notifyDataSetChanged();

        // Both pages inflate the same layout, so the same ids are looked up in each inflated root.
        lv_matter = (XListView) matterView.findViewById(R.id.lv_message);
        iv_empty = (TextView) matterView.findViewById(R.id.iv_empty_message);
        error_matter = (FrameLayout) matterView.findViewById(R.id.fl_neterror);

        lv_barrage = (XListView) barrageView.findViewById(R.id.lv_message);
        iv_empty1 = (TextView) barrageView.findViewById(R.id.iv_empty_message);
        error_barrage = (FrameLayout) barrageView.findViewById(R.id.fl_neterror);

        // Only load-more is offered on both lists; new pages come only through onLoadMore.
        lv_barrage.setPullRefreshEnable(false);
        lv_barrage.setPullLoadEnable(true);

        lv_matter.setPullRefreshEnable(false);
        lv_matter.setPullLoadEnable(true);

        matters = new ArrayList<MatterBarrage>();
        matterAdapter = new MBAdapter(getContext(), matters);
        matterAdapter.setIconClickListener(iconClickListener);

        lv_matter.setAdapter(matterAdapter);

        barrages = new ArrayList<>();

        barrageAdapter = new MBAdapter(getContext(), barrages);
        barrageAdapter.setIconClickListener(iconClickListener);
        lv_barrage.setAdapter(barrageAdapter);

        lv_matter.setXListViewListener(matterRefreshListener);
        lv_barrage.setXListViewListener(barrageRefreshListener);

        error_matter.setOnClickListener(clickListener);
        error_barrage.setOnClickListener(clickListener);
    }
    /**
     * With isFirst true the list is replaced and scrolled to the top; otherwise the new items are
     * appended. A batch of fewer than 20 is treated as the last one, so load-more is then turned
     * off. For example, a first batch of 25 leaves it on, and a following batch of 7 switches it
     * off.
     */
    public void setMatterData(List<MatterBarrage> list,boolean isFirst) {
        if (isFirst) {
            matters.clear();
            for (int i = 0; i < list.size(); i++) {
                matters.add(list.get(i));
            }
            // Pull-refresh was already disabled in onCreate, so this only keeps it off.
            if (list.size() < 10) {
                lv_matter.setPullRefreshEnable(false);
            }
            matterAdapter.notifyDataSetChanged();
            lv_matter.smoothScrollToPosition(0);
            // Re-enables load-more after a fresh load in case an earlier short batch turned it
            // off; the size check below can switch it off again.
            lv_matter.setPullLoadEnable(true);
        } else {
            for (int i = 0; i < list.size(); i++) {
                matters.add(list.get(i));
            }
            matterAdapter.notifyDataSetChanged();
        }

        if (list.size() < 20){
            lv_matter.setPullLoadEnable(false);
        }

        // With an empty result only the list is hidden; the empty text is shown by
        // showMatterEmpty, not here.
        if (matters.size() > 0){
            iv_empty.setVisibility(View.GONE);
            lv_matter.setVisibility(View.VISIBLE);
        }else {
            lv_matter.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors setMatterData for the barrage list, with the same thresholds of 10 and 20.
     */
    public void setBarrageData(List<MatterBarrage> list, boolean isFirst) {

        if (isFirst) {
            barrages.clear();
            for (int i = 0; i < list.size(); i++) {
                barrages.add(list.get(i));
            }
            if (list.size() < 10) {
                lv_barrage.setPullRefreshEnable(false);
            }
            barrageAdapter.notifyDataSetChanged();
            lv_barrage.smoothScrollToPosition(0);
            lv_barrage.setPullLoadEnable(true);
        } else {
            for (int i = 0; i < list.size(); i++) {
                barrages.add(list.get(i));
            }
            barrageAdapter.notifyDataSetChanged();
        }


        if (list.size() < 20){
            lv_barrage.setPullLoadEnable(false);
        }

        if (barrages.size() > 0){
            iv_empty1.setVisibility(View.GONE);
            lv_barrage.setVisibility(View.VISIBLE);
        }else {
            lv_barrage.setVisibility(View.GONE);
        }
    }

    /**
     * One shared listener for the tabs and both error panels, told apart by view identity. Tapping
     * an error panel hides it and reports its list, whatever the page order: 0 for the matter
     * (question) list, 1 for the barrage list.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs pick pager positions, not list types, so for students tv_matter (labelled as
            // barrage) opens the barrage page at index 0.
            if (v == tv_matter){
                vp_message.setCurrentItem(0);
            }else if (v == tv_barrage){
                vp_message.setCurrentItem(1);
            }else if (v == error_matter){
                error_matter.setVisibility(View.GONE);
                if (headClickListener != null){
                    headClickListener.errorClick(0);
                }
            }else if (v == error_barrage){
                error_barrage.setVisibility(View.GONE);
                if (headClickListener != null){
                    headClickListener.errorClick(1);
                }
            }
        }
    };

    public void setHistorylistener(LoadHistorylistener historylistener) {
        this.historylistener = historylistener;
    }

    /**
     * Highlights the tab and shows the underline for the selected position, with position 0 tied
     * to tv_matter and view_matter.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0){
                tv_matter.setTextColor(getContext().getResources().getColor(R.color.main_color));
                tv_barrage.setTextColor(getContext().getResources().getColor(R.color.yuyin_title_color));
                view_matter.setVisibility(View.VISIBLE);
                view_barrage.setVisibility(View.GONE);
            }else if (position == 1){
                tv_matter.setTextColor(getContext().getResources().getColor(R.color.yuyin_title_color));
                tv_barrage.setTextColor(getContext().getResources().getColor(R.color.main_color));
                view_matter.setVisibility(View.GONE);
                view_barrage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * Ends the load-more indicator on both lists at once, whichever list asked for more.
     */
    public void stopLoad(){
        lv_matter.stopLoadMore();
        lv_barrage.stopLoadMore();
    }


    public interface HeadClickListener{
        void headClick(MatterBarrage messageInfo);
        void errorClick(int type);
    }

    /**
     * Any value other than 0 selects page 1. As with the tabs, the index refers to page order,
     * which depends on isStudent.
     */
    public void setType(int type){
        if (type == 0){
            vp_message.setCurrentItem(0);
        }else {
            vp_message.setCurrentItem(1);
        }
    }

    public interface LoadHistorylistener{

        void matterHistory();
        void barrageHistory();

    }

    /**
     * Returns the id of the last item in the matter list, or null when it is empty.
     */
    public String getMatters(){
        if (matters.size() > 0){
            return matters.get(matters.size() - 1).getId();
        }
        return null;
    }

    /**
     * Barrage counterpart of getMatters, with null for an empty list.
     */
    public String getBarrages(){
        if (barrages.size() > 0){
            return barrages.get(barrages.size() - 1).getId();
        }
        return null;
    }

    /**
     * Clears both lists and shows both error panels; tapping a panel hides it again and reports
     * errorClick. The empty texts are hidden so they do not overlap the panels.
     */
    public void showError(){
        matters.clear();
        barrages.clear();
        matterAdapter.notifyDataSetChanged();
        barrageAdapter.notifyDataSetChanged();

        error_barrage.setVisibility(View.VISIBLE);
        error_matter.setVisibility(View.VISIBLE);

        iv_empty.setVisibility(View.GONE);
        iv_empty1.setVisibility(View.GONE);
    }

    /**
     * Clears the matter list and swaps the list for its empty text; setMatterData with a non-empty
     * result reverses this.
     */
    public void showMatterEmpty(){
        matters.clear();
        matterAdapter.notifyDataSetChanged();

        iv_empty.setVisibility(View.VISIBLE);
        lv_matter.setVisibility(View.GONE);
    }
    public void showBarrageEmpty(){
        barrages.clear();
        barrageAdapter.notifyDataSetChanged();

        iv_empty1.setVisibility(View.VISIBLE);
        lv_barrage.setVisibility(View.GONE);
    }
}
