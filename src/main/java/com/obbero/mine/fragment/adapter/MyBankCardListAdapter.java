/*
 * Lists bank cards as rows with the bank logo, the bank name and a masked number, picking a red or
 * blue background drawable by bank name. Tapping the card body starts WithdrawalsActivity with a
 * label, logo, card id and a "biaoshi" value, then finishes the hosting activity. Tapping the info
 * text opens BankCardDitleActivity for that card. setDataList appends, so batches build up in one
 * list. The public cardNumber field is overwritten on every bind and holds the number of the last
 * bound row.
 */
package com.obbero.mine.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.MyBankCardBean;
import com.obbero.mine.fragment.ui.BankCardDitleActivity;
import com.obbero.mine.fragment.ui.WithdrawalsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardListAdapter extends BaseAdapter {
    private Context context;
    public String cardNumber;
    private List<MyBankCardBean.DataBean> list;
    private int form;

    public MyBankCardListAdapter(Context ctx, int from) {
        this.context = ctx;
        this.form = from;
    }

    /**
     * Appends rather than replaces; a null or empty batch is ignored and triggers no refresh.
     */
    public void setDataList(List<MyBankCardBean.DataBean> data) {
        if (data != null && data.size() != 0) {

            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(data);
            notifyDataSetChanged();
        }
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyBankCardHolder holder;
        View inflate;
        if (view == null) {
            holder = new MyBankCardHolder();
            inflate = View.inflate(context, R.layout.item_mybankcard_list, null);
            holder.lv_mybank_background = (LinearLayout) inflate.findViewById(R.id.lv_mybank_background);
            holder.iv_bankcard_head = (ImageView) inflate.findViewById(R.id.iv_bankcard_head);
            holder.tv_bankcard_info = (TextView) inflate.findViewById(R.id.tv_bankcard_info);
            holder.tv_bankcard_name = (TextView) inflate.findViewById(R.id.tv_bankcard_name);
            holder.tv_bankcard_number = (TextView) inflate.findViewById(R.id.tv_bankcard_number);
            inflate.setTag(holder);
        } else {
            holder = (MyBankCardHolder) view.getTag();
            inflate = view;
        }
        // The card number is kept as text, so masking below works on its characters.
        cardNumber = String.valueOf(list.get(i).cardNo);
        ImageLoaderUtils.display(context, holder.iv_bankcard_head, list.get(i).picAddress);
        final String bankName = list.get(i).bankName;
        holder.tv_bankcard_name.setText(bankName);
        // Shows only the last four digits after a fixed mask, so 6222021234567890 becomes ****
        // **** **** **** 7890. A number of four digits or fewer is appended whole.
        if (cardNumber != null && cardNumber.length() > 4) {
            holder.tv_bankcard_number.setText("**** **** **** **** " + cardNumber.substring(cardNumber.length() - 4));
        } else {
            holder.tv_bankcard_number.setText("**** **** **** **** " + cardNumber);
        }

        String backgroundStart = list.get(i).backgroundStart;
        String backgroundEnd = list.get(i).backgroundEnd;
        // Color.parseColor throws IllegalArgumentException for text that is not a valid color, so
        // both fields must hold valid color strings for the row to bind.
        int colorStart = Color.parseColor(backgroundStart);
        int colorEnd = Color.parseColor(backgroundEnd);
        // Three listed banks get the red drawable, three others get the blue one, and every other
        // bank falls back to red.
        if (TextUtils.equals("招商银行", bankName)
                || TextUtils.equals("工商银行", bankName)
                || TextUtils.equals("北京银行", bankName)) {
            holder.lv_mybank_background.setBackgroundResource(R.drawable.addbandcard_red_item);
        } else if (TextUtils.equals("建设银行", bankName)
                || TextUtils.equals("民生银行", bankName)
                || TextUtils.equals("交通银行", bankName)) {
            holder.lv_mybank_background.setBackgroundResource(R.drawable.addbandcard_blue_item);
        } else {
            holder.lv_mybank_background.setBackgroundResource(R.drawable.addbandcard_red_item);
        }

        // The context must be an Activity, because it is cast and finished once the withdrawal
        // screen has started.
        holder.lv_mybank_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent bankCard = new Intent(context, WithdrawalsActivity.class);
                final String cardNo = String.valueOf(list.get(i).cardNo);
                String name = "";
                // Label example: the number 6222021234567890 gives (尾号7890) with no bank name,
                // while a number of four digits or fewer is prefixed with the bank name.
                if (cardNo.length() > 4) {
                    name = "(尾号" + cardNo.substring(cardNo.length() - 4) + ")";
                } else {
                    name = list.get(i).bankName + "(尾号" + cardNo + ")";
                }
                String photoAdress = list.get(i).picAddress;
                int id = list.get(i).id;
                bankCard.putExtra("bankName", name);
                bankCard.putExtra("bankPic", photoAdress);
                bankCard.putExtra("cardId", id);
                bankCard.putExtra("biaoshi", 1);
                context.startActivity(bankCard);
                ((Activity) context).finish();
            }
        });

        holder.tv_bankcard_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent bankDitleIntent = new Intent(context, BankCardDitleActivity.class);
                // Passes the card's int id as "id" along with the same "biaoshi" value of 1.
                bankDitleIntent.putExtra("id", list.get(i).id);
                bankDitleIntent.putExtra("biaoshi", 1);
                context.startActivity(bankDitleIntent);
            }
        });

        return inflate;
    }

    /**
     * Builds a left-to-right gradient rectangle from the two colors with a corner radius of 12
     * pixels, returning a new drawable on each call.
     */
    public Drawable createRandomColorShape(int color1, int color2) {
        int colors[] = {color1, color2};//开始颜色，结束颜色
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(12);
        return bg;
    }

    /**
     * Caches a card row's child views so that a recycled row is rebound without lookups.
     */
    class MyBankCardHolder {
        TextView tv_bankcard_info;
        ImageView iv_bankcard_head;
        TextView tv_bankcard_number;
        TextView tv_bankcard_name;
        LinearLayout lv_mybank_background;
    }
}
