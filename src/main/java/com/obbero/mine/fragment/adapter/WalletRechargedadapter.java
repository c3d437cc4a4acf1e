/*
 * Renders recharge options in a RecyclerView and keeps single selection inside the beans' isSelect
 * flags. A tap clears every flag, sets the tapped one, repaints the whole list and then builds a
 * confirmation sentence for the listener. The displayed figures pass through
 * StringUtils2.subZeroAndDot, while the sentence uses the raw amount strings.
 */
package com.obbero.mine.fragment.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.utils.StringUtils2;
import com.obbero.mine.R;

import java.util.List;

/**
 * The recharge options as tiles (coins and price). Tapping one makes it the only selected tile
 * and hands the listener its confirm text and id.
 */
public class WalletRechargedadapter extends RecyclerView.Adapter<WalletRechargedadapter.Holder> {

    /**
     * Held by reference; the tap handler writes isSelect into these beans, so the caller's list
     * shares the selection.
     */
    private final List<WalletRechargeBean.DataBean> list;
    private OnClickLists onClickLists;

    public interface OnClickLists {
        void setOnClickList(String itemName, String itemId);
    }

    public WalletRechargedadapter(List<WalletRechargeBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Despite its name, this is the setter for the tap listener; without it, taps still move the
     * selection but report nothing.
     */
    public void OnClickLists(OnClickLists onClickLists) {
        this.onClickLists = onClickLists;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        WalletRechargeBean.DataBean bean = list.get(position);
        holder.tv_xuebi.setText(StringUtils2.subZeroAndDot(bean.userReallyAmount) + "学币");
        holder.tv_rmb.setText("¥ " + StringUtils2.subZeroAndDot(bean.amount));
        // Background, text colour and divider line are all set from isSelect on every bind, so
        // recycled tiles never keep an old highlight.
        holder.ll_recharge.setBackgroundResource(bean.isSelect ? R.drawable.recharge_select : R.drawable.recharge_unselect);
        int color = bean.isSelect ? Color.WHITE : Color.parseColor("#d53c3e");
        holder.tv_xuebi.setTextColor(color);
        holder.tv_rmb.setTextColor(color);
        holder.view_line.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
        holder.ll_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one tile selected, whatever was selected
                // before.
                for (WalletRechargeBean.DataBean item : list) {
                    item.isSelect = false;
                }
                WalletRechargeBean.DataBean chosen = list.get(position);
                chosen.isSelect = true;
                // A full refresh is needed because the tile that lost its selection must be
                // repainted too.
                notifyDataSetChanged();
                if (onClickLists != null) {
                    // The sentence quotes amount and userReallyAmount unformatted, and the second
                    // argument is the option's id.
                    onClickLists.setOnClickList("确认以￥" + chosen.amount + "的价格购买“" + chosen.userReallyAmount + "学币”", chosen.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout ll_recharge;
        final TextView tv_xuebi;
        final TextView tv_rmb;
        final View view_line;

        Holder(View itemView) {
            super(itemView);
            ll_recharge = (LinearLayout) itemView.findViewById(R.id.ll_recharge);
            tv_xuebi = (TextView) itemView.findViewById(R.id.tv_xuebi);
            tv_rmb = (TextView) itemView.findViewById(R.id.tv_rmb);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
