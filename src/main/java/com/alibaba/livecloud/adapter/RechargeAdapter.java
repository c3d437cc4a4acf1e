/*
 * Shows recharge options as tiles, each with a coin amount and a price, and highlights the entries
 * whose isSelect flag is set. Tile width is fixed once, when a holder is created, from the screen
 * width. Each bind sets background, text colours and line visibility from the entry. A tile click
 * only reports its position to the SelectListener. The adapter never changes isSelect itself, so
 * the highlight moves only after the flags are updated and the adapter is notified.
 */
package com.alibaba.livecloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.UiUtils;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder>{

    private Context context;
    /**
     * Entries are read by position on every bind; each carries its own isSelect flag.
     */
    private List<WalletRechargeBean.DataBean> list;

    public RechargeAdapter(List<WalletRechargeBean.DataBean> list,Context context) {
        this.list = list;
        this.context = context;
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_recharge;
        private TextView tv_xuebi;
        private TextView tv_rmb;
        private View view;

        public RechargeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView here.
        View view=View.inflate(context,R.layout.item_recharge,null);
        RechargeViewHolder vh=new RechargeViewHolder(view);

        vh.ll_recharge=view.findViewById(R.id.ll_recharge);
        vh.tv_xuebi=view.findViewById(R.id.tv_xuebi);
        vh.tv_rmb=view.findViewById(R.id.tv_rmb);
        vh.view=view.findViewById(R.id.view_line);

        // The context must be an Activity, because its window manager supplies the screen width.
        DisplayMetrics dm=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp =vh.ll_recharge.getLayoutParams();
        // Four tiles share the screen width less 77dp. For example, on a 1080 px screen where 77dp
        // is 231 px, each tile is (1080 − 231) × 0.25 = 212.25, cut to 212 px by the int cast.
        lp.width=(int)((dm.widthPixels-UiUtils.dp2px(context,77))*0.25);
        vh.ll_recharge.setLayoutParams(lp);

        return vh;
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, final int position) {
        // Both amounts go through the same formatting before the unit or currency sign is added.
        String xuebi= StringUtils2.subZeroAndDot(list.get(position).userReallyAmount);
        holder.tv_xuebi.setText(xuebi+"学币");
        String rmb=StringUtils2.subZeroAndDot(list.get(position).amount);
        holder.tv_rmb.setText("¥ "+rmb);
        holder.view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // Both branches set the background, both text colours and the line visibility, so a
        // recycled tile keeps nothing from its previous entry.
        if (list.get(position).isSelect){
            holder.ll_recharge.setBackgroundResource(R.drawable.recharge_select);
            holder.tv_rmb.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_xuebi.setTextColor(context.getResources().getColor(R.color.white));
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.ll_recharge.setBackgroundResource(R.drawable.recharge_unselect);
            holder.tv_rmb.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv_xuebi.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.view.setVisibility(View.GONE);
        }

        holder.ll_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection reports are dropped until a listener is set.
                if (selectListener!=null){
                    selectListener.select(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface SelectListener{
        void select(int position);
    }
    private SelectListener selectListener;
    public void setSelectListener(SelectListener selectListener){
        this.selectListener=selectListener;
    }
}
