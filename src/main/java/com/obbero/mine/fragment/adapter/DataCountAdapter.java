/*
 * Supplies rows for an adapter-backed list of data-count entries, each showing a topic and a
 * creation time. A tap on a row opens DataCountDetailActivity with the entry's id and time as
 * string extras. Entries arrive through setDataList, and rows are reused through a view-tag
 * holder.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.DataCountBean;
import com.obbero.mine.fragment.ui.DataCountDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DataCountAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until the first non-empty setDataList; getCount and getItem treat null as empty.
     */
    private List<DataCountBean.DataBean> list;
    public DataCountAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to any earlier entries rather than replacing them and skips null or empty input. It
     * does not notify, so callers must call notifyDataSetChanged themselves.
     */
    public void setDataList(List<DataCountBean.DataBean> list){
        if (list!=null&&list.size()!=0){
            if (this.list==null){
                this.list=new ArrayList<>();
            }
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelletDetailHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new WelletDetailHolder();
            view = View.inflate(context, R.layout.item_datacount, null);
            holder.tv_datacount_title = view.findViewById(R.id.tv_datacount_title);
            holder.tv_datacount_time = view.findViewById(R.id.tv_datacount_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WelletDetailHolder) view.getTag();
        }
        final DataCountBean.DataBean bean = list.get(position);
        holder.tv_datacount_title.setText(bean.liveTopic);
        holder.tv_datacount_time.setText(bean.createTime);
        // The listener is set on every call so that a reused row opens the entry now bound to it.
        // String.valueOf turns a null createTime into the text "null".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,DataCountDetailActivity.class);
                intent.putExtra("CourseId",String.valueOf(bean.id));
                intent.putExtra("time",String.valueOf(bean.createTime));
                context.startActivity(intent);
            }
        });

        return view;
    }
    class WelletDetailHolder {
        TextView tv_datacount_title,tv_datacount_time,
                tv_datacount_number;
        ImageView iv_datacount_face;

    }
}
