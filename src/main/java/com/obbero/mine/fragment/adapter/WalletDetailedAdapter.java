/*
 * Shows paged money records in a ListView, appending each page to one internal list that is never
 * cleared, so starting over needs a new adapter. The sign and colour of each amount come from the
 * amount text alone.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.core.bean.WalletDetailedBean;
import com.obbero.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet or earnings records: what, when, state and the signed amount (income green, spending
 * red). setDataList appends a page.
 */
public class WalletDetailedAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Final and private, so pages can only be appended through setDataList.
     */
    private final List<WalletDetailedBean.DataBean> list = new ArrayList<WalletDetailedBean.DataBean>();

    public WalletDetailedAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<WalletDetailedBean.DataBean> data) {
        // A null page adds nothing but still refreshes the list.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, but their views are looked up again on every bind.
            convertView = View.inflate(context, R.layout.item_wallet_detailed, null);
        }
        WalletDetailedBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_detailed_name)).setText(bean.typeName);
        ((TextView) convertView.findViewById(R.id.tv_detailed_time)).setText(bean.createTime);
        ((TextView) convertView.findViewById(R.id.tv_detailed_status)).setText(bean.statusName);
        TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_detailed_amount);
        // A null amount is treated as empty text, so it is not counted as spending.
        String amount = bean.amount == null ? "" : bean.amount;
        // Only a leading minus marks spending: "-20.00" stays as is in red, while "15.00" shows as
        // "+15.00" in green.
        boolean spent = amount.startsWith("-");
        tv_amount.setText(spent ? amount : "+" + amount);
        tv_amount.setTextColor(spent ? Color.parseColor("#d53c3e") : Color.parseColor("#2e8b57"));
        return convertView;
    }
}
