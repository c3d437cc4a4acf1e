/*
 * Shows exchange records as rows, each with its creation time, its amount prefixed by a minus sign
 * and a title that is the same for every row. setNewData replaces the rows and setDataList appends
 * to them. Neither method calls notifyDataSetChanged, so the caller must refresh the adapter after
 * using either one.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.core.bean.MyExchangeListBean;
import com.obbero.mine.R;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeListAdapter extends BaseAdapter {
    private Context context;
    private List<MyExchangeListBean> list;

    public MyExchangeListAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Clears and refills only for a non-empty batch; null or empty input leaves the old rows in
     * place.
     */
    public void setNewData(List<MyExchangeListBean> data) {
        if (data != null && data.size() != 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            list.addAll(data);
        }
    }

    /**
     * Appends for paging, creating the list on first use; a null or empty batch changes nothing.
     */
    public void setDataList(List<MyExchangeListBean> data) {
        if (data != null && data.size() != 0) {

            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(data);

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
        MyExchangeListHolder holder;
        View inflate;
        // Views are inflated and cached only when no recycled row is given.
        if (view == null) {
            holder = new MyExchangeListHolder();
            inflate = View.inflate(context, R.layout.item_exchaneg_list, null);
            holder.exchange_item_title = (TextView) inflate.findViewById(R.id.exchange_item_title);
            holder.exchange_item_time = (TextView) inflate.findViewById(R.id.exchange_item_time);
            holder.exchange_item_num = (TextView) inflate.findViewById(R.id.exchange_item_num);
            inflate.setTag(holder);
        } else {
            holder = (MyExchangeListHolder) view.getTag();
            inflate = view;
        }
        MyExchangeListBean myexchanglistBean = list.get(i);
        holder.exchange_item_time.setText(myexchanglistBean.getCreate_time());
        // An amount of 50 is shown as -50.
        holder.exchange_item_num.setText("-" + myexchanglistBean.getAmount());
        holder.exchange_item_title.setText("兑换成学币");
        return inflate;
    }

    class MyExchangeListHolder {
        TextView exchange_item_title;
        TextView exchange_item_time;
        TextView exchange_item_num;
    }
}
