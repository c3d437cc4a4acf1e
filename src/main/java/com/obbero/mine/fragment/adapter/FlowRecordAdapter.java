/*
 * Lists records under month headers, in one of two layouts chosen by the type given to the
 * constructor. Type 1 fills a status, a recharge amount in G, time, price and validity. Type 2
 * fills a topic, a value and a start–end range, and hides the status and validity views. Each
 * row's payMoth is compared with the current month, written as two digits plus 月, and 本月 is shown
 * on a match. A row hides its header when the row above has the same payMoth and shows divider v_1
 * instead, so grouping works only when records of the same month are next to each other.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.FlowRecordBean;

import java.util.Calendar;
import java.util.List;

public class FlowRecordAdapter extends BaseAdapter {

    private Context context;
    private List<FlowRecordBean.DataBean> list;
    /**
     * 1 or 2 selects the binding in getView. Any other value fills only the month header.
     */
    private int type;

    public FlowRecordAdapter(Context context, List<FlowRecordBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelletDetailHolder holder;
        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.item_flowrecord, null);
            holder.tv_term_time = (TextView) convertView.findViewById(R.id.tv_term_time);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_flow_count = (TextView) convertView.findViewById(R.id.tv_flow_count);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.v_1 = convertView.findViewById(R.id.v_1);
            convertView.setTag(holder);
        } else {
            holder = (WelletDetailHolder) convertView.getTag();
        }

        FlowRecordBean.DataBean bean = list.get(position);
        switch (type) {
            case 1:
                holder.tv_state.setText(bean.statusName);
                // A status of exactly "1" is drawn in red and anything else in grey; statusName
                // supplies the text itself.
                if ("1".equals(bean.status))
                    holder.tv_state.setTextColor(Color.parseColor("#d53c3e"));
                else
                    holder.tv_state.setTextColor(Color.parseColor("#9da0a5"));
                String amount = bean.amount;
                // An empty amount is shown as 0, giving "充值 0G".
                if ("".equals(amount))
                    amount = "0";
                holder.tv_flow_count.setText("充值 " + amount + "G");
                holder.tv_time.setText(bean.timeName);
                holder.tv_money.setText("¥ " + bean.prefPrice);
                holder.tv_term_time.setText(bean.valitTime);
                break;
            case 2:
                holder.tv_flow_count.setText(bean.liveTopic);
                holder.tv_money.setText(bean.s);
                // type is fixed for the adapter's lifetime, so views hidden here never need to be
                // made visible again on recycled rows.
                holder.tv_state.setVisibility(View.GONE);
                holder.tv_term_time.setVisibility(View.GONE);
                holder.tv_time.setText(bean.st + "～" + bean.et);
                break;
        }
        // Builds the current month with a leading zero. In March, MONTH is 2, plus 1 gives 3,
        // which becomes "03" and then "03月", so a bean with payMoth "03月" shows 本月. payMoth must
        // be non-null because equals is called on it.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        String m = String.valueOf(month);
        if (m.length() == 1)
            m = "0" + m;
        m = m + "月";
        if (bean.payMoth.equals(m))
            holder.tv_month.setText("本月");
        else
            holder.tv_month.setText(bean.payMoth);
        // Rows that are neither first nor last compare their month with the previous row. The same
        // month hides the header and shows the divider; a different month does the reverse.
        if ((position + 1 < list.size()) && (position != 0)) {
            if (bean.payMoth.equals(list.get(position - 1).payMoth)) {
                holder.tv_month.setVisibility(View.GONE);
                holder.v_1.setVisibility(View.VISIBLE);
            } else {
                holder.v_1.setVisibility(View.GONE);
                holder.tv_month.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always shows its month header, since nothing comes before it.
            if (position == 0) {
                holder.tv_month.setVisibility(View.VISIBLE);
            }
            // The last row of a list with more than one item uses the same comparison with its
            // predecessor. In a one-item list only the first-row rule applies.
            if ((position + 1 == list.size()) && list.size() > 1) {
                Log.e("posion越界", position+" +"+list.size());
                if (bean.payMoth.equals(list.get(position - 1).payMoth)) {
                    holder.tv_month.setVisibility(View.GONE);
                    holder.v_1.setVisibility(View.VISIBLE);
                } else {
                    holder.v_1.setVisibility(View.GONE);
                    holder.tv_month.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views, including divider v_1, which takes the place of a repeated month
     * header.
     */
    class WelletDetailHolder {
        TextView tv_flow_count, tv_money, tv_time, tv_term_time, tv_state, tv_month;
        View v_1;
    }
}
