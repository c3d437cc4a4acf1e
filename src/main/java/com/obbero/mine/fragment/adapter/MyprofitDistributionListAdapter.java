/*
 * Feeds a ListView with course invitation earnings. setDataList appends each non-empty batch to an
 * internal list, and getView builds or reuses a row through a holder kept in the view's tag. Each
 * row shows the topic, the cover loaded by ImageLoaderUtils, the want-to-learn and paid counts,
 * the raw amount with 枣币, and a player or voice icon. Every time getView draws a row, it reports
 * that row's course ID to OnGetItemListID. That listener must be set before the list first draws.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.ProfitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看课程邀请收益列表展示适配器
 */

public class MyprofitDistributionListAdapter extends BaseAdapter {
    Context context;
    /**
     * Stays null until the first non-empty batch arrives, and getCount treats null as no rows.
     */
    private List<ProfitBean.DataBean> list;

    public MyprofitDistributionListAdapter(Context context) {
        this.context = context;

    }

    public void setDataList(List<ProfitBean.DataBean> datalist) {
        // Null or empty batches are ignored and leave the current rows unchanged.
        if (datalist == null || datalist.size() == 0)
            return;
        if (list == null) {
            list = new ArrayList<ProfitBean.DataBean>();
        }

        // Batches accumulate, so calling this twice with 10 items each gives 20 rows. There is no
        // notify call here.
        this.list.addAll(datalist);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions come from getCount, so they always index the accumulated list.
        ProfitBean.DataBean profitBeanin = list.get(position);
        WelletDetailHolder holder = null;
        // A new row inflates the layout and caches its views in a holder. A recycled row takes the
        // holder from its tag.
        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.myprofitdistributioadapter, null);

            holder.iv_follow_face = (ImageView) convertView.findViewById(R.id.img_preward_Imgss);
            holder.img_preward=(ImageView)convertView.findViewById(R.id.img_preward);
            holder.tv_follow_name = (TextView) convertView.findViewById(R.id.tv_preward_namess);
            holder.tv_baoming_count = (TextView) convertView.findViewById(R.id.tv_preward_study);
            holder.tv_money_profit = (TextView) convertView.findViewById(R.id.tv_preward_moneyssa);

            convertView.setTag(holder);

        } else {
            holder = (WelletDetailHolder) convertView.getTag();

        }

        // For example, 8 visits and 2 joins give "想学人数： 8 | 付费人数： 2".
        holder.tv_baoming_count.setText("想学人数： " + profitBeanin.visitCount + " | 付费人数： " + profitBeanin.joinCount);
        holder.tv_follow_name.setText(profitBeanin.topic);
        ImageLoaderUtils.display(context, holder.iv_follow_face, profitBeanin.address);
        // The amount is shown as it comes, without the two-decimal formatting used by the
        // RecyclerView adapters.
        holder.tv_money_profit.setText(profitBeanin.amount + "枣币");

        // Runs on every draw, so the same course ID can be reported many times as rows scroll back
        // into view.
        onGetItemListID.setGetItemListID(profitBeanin.courseId);
        String liveWay = profitBeanin.getLive_way();
        // TextUtils.equals accepts null, so a missing liveWay leaves the icon unchanged instead of
        // throwing.
        if(TextUtils.equals("0",liveWay)){
            holder.img_preward.setBackgroundResource(R.mipmap.player);
        }else if(TextUtils.equals("1",liveWay)){
            holder.img_preward.setBackgroundResource(R.mipmap.voice);
        }

        return convertView;
    }


    OnGetItemListID onGetItemListID;

    public void setGetItemListID(OnGetItemListID onGetItemListID) {
        this.onGetItemListID = onGetItemListID;
    }

    public interface OnGetItemListID {
        void setGetItemListID(String courseID);
    }

    /**
     * Caches the views found for a row so that reused rows skip findViewById.
     */
    class WelletDetailHolder {
        ImageView iv_follow_face;
        TextView tv_follow_name;
        TextView tv_baoming_count;
        TextView tv_fufei_count;
        TextView tv_money_profit;
        ImageView img_preward;
    }
}
