/*
 * Offers recharge options in a horizontal list inside a dialog and shows the wallet balance. The
 * host fills it through setContent. Tapping an option calls ChargeClickListener.select and moves
 * the isSelect flag to that item. The charge button sends the remembered selectPosition to
 * ChargeClickListener.charge. The list is shared with the adapter, so it is changed in place and
 * the adapter is notified.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.RechargeAdapter;
import com.obbero.core.bean.WalletRechargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值Dialog
 */
public class RechargeDialog extends Dialog {

    private RecyclerView rv_charge;
    private ImageView iv_close;
    private RechargeAdapter adapter;
    private List<WalletRechargeBean.DataBean> list;
    private TextView tv_charge,tv_balance,tv_prompt;
    private ChargeClickListener chargeClickListener;
    /**
     * Index into list of the option marked selected. It starts at 0, so a charge before any tap
     * sends position 0.
     */
    private int selectPosition = 0;
    private Context context;
    public RechargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_charge = (RecyclerView) findViewById(R.id.rv_charge);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_charge.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RechargeAdapter(list,context);
        rv_charge.setAdapter(adapter);
        adapter.setSelectListener(new RechargeAdapter.SelectListener() {
            @Override
            public void select(int position) {
                // The selection is updated only when a host listener is set.
                if(chargeClickListener!=null){
                    chargeClickListener.select(position);
                    // Clears the old flag before setting the new one. For example, tapping 2 after
                    // 0 sets item 0 false and item 2 true.
                    list.get(selectPosition).isSelect = false;
                    list.get(position).isSelect = true;
                    selectPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tv_balance= (TextView)findViewById(R.id.tv_balance);
        tv_prompt=(TextView)findViewById(R.id.tv_prompt);
        tv_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chargeClickListener!=null){
                    chargeClickListener.charge(selectPosition);
                }
            }
        });
    }

    public void setChargeClickListener(ChargeClickListener chargeClickListener) {
        this.chargeClickListener = chargeClickListener;
    }
    /**
     * Replaces the options with bean.data and shows the balance as given, after the label. Needs
     * onCreate to have run, since the adapter and text views are created there. bean.data is read
     * without checks, and selectPosition is left as it was.
     */
    public void setContent( WalletRechargeBean bean,String balansce){
        Log.e("rechargeBean",bean.data.size()+"");
        if(list == null){
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(bean.data);
            adapter.notifyDataSetChanged();
        tv_balance.setText("余额："+ balansce);
        tv_prompt.setVisibility(View.GONE);
    }
    /**
     * Hides the prompt text, as setContent also does.
     */
    public void showTishi(){
        tv_prompt.setVisibility(View.GONE);
    }
    public interface ChargeClickListener {
        void select(int position);
        void charge(int position);
    }

}
