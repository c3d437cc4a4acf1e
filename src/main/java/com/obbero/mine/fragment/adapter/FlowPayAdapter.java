/*
 * Lists purchasable packages whose amount is shown in G or T units, and keeps one of them
 * highlighted as the chosen package. Selection lives in each bean's isCheck, plus hisPosition for
 * the index of the last chosen row. A tap posts a CourseEvens on EventBus with price, id and
 * invalidTime, clears the previous row's flag and refreshes the list. On first display the isfirst
 * flag lets the first bound row with chargeFlag "1" become the default choice, which is reported
 * straight to the hosting FlowPayActivity through setPayMoneys.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.FlowBean;
import com.obbero.mine.fragment.events.CourseEvens;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlowPayAdapter extends BaseAdapter {

    private Context context;
    private List<FlowBean.DataBean> list;
    /**
     * Stays true until a default row is picked or any row is tapped; after that no row takes the
     * automatic highlight.
     */
    private Boolean isfirst;
    /**
     * Index of the currently checked row. It starts at 0, so if nothing was chosen before, tapping
     * another row clears row 0's isCheck.
     */
    private int hisPosition;

    public FlowPayAdapter(Context context, List<FlowBean.DataBean> list, Boolean isfirst) {
        this.context = context;
        this.list = list;
        this.isfirst = isfirst;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter rather than an exception.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        WelletDetailHolder holder;
        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.item_flowpay, null);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_flow_count = (TextView) convertView.findViewById(R.id.tv_flow_count);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (WelletDetailHolder) convertView.getTag();
        }

        final FlowBean.DataBean bean = list.get(position);
        int resu = 0;
        // amount must parse as an integer, or Integer.valueOf throws NumberFormatException. Values
        // of 1024 or more are shown in T by integer division: "2048" gives 2T, "1536" gives 1T,
        // and "512" stays 512G.
        resu = Integer.valueOf(bean.amount);
        String flow = "G";
        if (Integer.valueOf(bean.amount) >= 1024) {
            resu = Integer.valueOf(bean.amount) / 1024;
            flow = "T";
        }
        // Checked rows get white text on blue_bg, others get dark text on item_bg_blue. Both
        // branches set all three views, so a recycled row never keeps a stale highlight.
        if (bean.isCheck != null && bean.isCheck == true) {
            holder.ll_item.setBackgroundResource(R.drawable.blue_bg);
            holder.tv_flow_count.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_money.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.ll_item.setBackgroundResource(R.drawable.item_bg_blue);
            holder.tv_flow_count.setTextColor(Color.parseColor("#28292f"));
            holder.tv_money.setTextColor(Color.parseColor("#9da0a5"));
        }
        if ("1".equals(bean.chargeFlag)) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.mipmap.hot);
            // Only the first row with chargeFlag "1" bound while isfirst is still true becomes the
            // default. The context must be a FlowPayActivity, or the cast throws
            // ClassCastException.
            if (isfirst) {
                Log.e("isfirst",""+isfirst);
                isfirst = false;
                holder.ll_item.setBackgroundResource(R.drawable.blue_bg);
                holder.tv_flow_count.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_money.setTextColor(Color.parseColor("#ffffff"));
                ((FlowPayActivity)context).setPayMoneys(""+bean.prefPrice,bean.id,bean.invalidTime);
                Log.e("prefPrice",""+bean.prefPrice);
                // Recorded as the current choice so that the next tap on another row clears this
                // bean's isCheck.
                hisPosition = position;
                bean.isCheck = true;
            }
        } else if ("2".equals(bean.chargeFlag)) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.mipmap.lingshou);
        } else {
            holder.iv_icon.setVisibility(View.GONE);
        }
        holder.tv_flow_count.setText(resu + flow);
        holder.tv_money.setText(bean.prefPrice + "元");
        // Copied into a final local so the anonymous listener can restyle this row at once, before
        // the refresh.
        final WelletDetailHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseEvens evens = new CourseEvens();
                evens.name = "" + bean.prefPrice;
                evens.cuorseIds = bean.id;
                evens.isNow = bean.invalidTime;
                EventBus.getDefault().post(evens);
                finalHolder.ll_item.setBackgroundResource(R.drawable.blue_bg);
                finalHolder.tv_flow_count.setTextColor(Color.parseColor("#ffffff"));
                finalHolder.tv_money.setTextColor(Color.parseColor("#ffffff"));
                bean.isCheck = true;
                isfirst = false;
                // Unchecks the previous choice unless the same row was tapped again, then rebinds
                // every visible row so its colors follow isCheck. For example, with hisPosition 0
                // and a tap on row 3, row 0 becomes false, row 3 becomes true and hisPosition
                // becomes 3.
                if (position != hisPosition)
                    list.get(hisPosition).isCheck = false;
                hisPosition = position;
                Log.e("position", "" + position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class WelletDetailHolder {
        TextView tv_flow_count, tv_money;
        LinearLayout ll_item;
        ImageView iv_icon;
    }
}
