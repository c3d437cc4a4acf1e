/*
 * Lists the banks in a ListView and turns a tap into a hand-off: it starts the add-card activity
 * with three string extras, then finishes the host activity so the bank list is left off the back
 * stack. setClueList replaces the list wholesale and never appends to it.
 */
package com.obbero.mine.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.CheckCardListBean;
import com.obbero.mine.fragment.ui.AddBandCardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks a card can be added for. Tapping a bank returns to the add-card form with the bank's
 * name, picture and id, and closes the bank list.
 */
public class CheckBankCardListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty list so getCount is valid before the first setClueList.
     */
    private List<CheckCardListBean.DataBean> list = new ArrayList<CheckCardListBean.DataBean>();

    public CheckBankCardListAdapter(Context context) {
        this.context = context;
    }

    public void setClueList(List<CheckCardListBean.DataBean> list) {
        this.list = list;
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
            convertView = View.inflate(context, R.layout.item_check_bankcard, null);
        }
        final CheckCardListBean.DataBean bank = list.get(position);
        ImageLoaderUtils.display(context, (ImageView) convertView.findViewById(R.id.iv_bank_pic), bank.picAddress);
        ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(bank.name);
        // The listener is set anew on every bind so a recycled row always opens the bank it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddBandCardActivity.class);
                intent.putExtra("name", bank.name);
                intent.putExtra("photourl", bank.picAddress);
                // String.valueOf makes the bankId extra a String whatever type id has, so the
                // receiver must read it with getStringExtra.
                intent.putExtra("bankId", String.valueOf(bank.id));
                context.startActivity(intent);
                // finish only runs when the adapter was built with an Activity; any other context
                // leaves the current screen open.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return convertView;
    }
}
