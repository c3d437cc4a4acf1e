/*
 * Shows purchased courses grouped by month in a RecyclerView, one row per DataBean, each row
 * holding an inner RecyclerView backed by a PurchaseItemAdapter for that group's dataList. A date
 * header is shown on a row only when its date string differs from the previous row's. The shared
 * CourseItemClick is handed to every inner adapter, so taps from any group reach one callback.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.PurchaseMonthBean;
import com.obbero.mine.R;

import java.util.List;

public class PurchaseMonthAdapter extends RecyclerView.Adapter<PurchaseMonthAdapter.ViewHolder> {

    private String TAG = "PurchaseMonthAdapter";

    private Context context;
    private List<PurchaseMonthBean.DataBean> courses;
    private PurchaseItemAdapter.CourseItemClick courseItemClick;

    public PurchaseMonthAdapter(Context context, List<PurchaseMonthBean.DataBean> courses, PurchaseItemAdapter.CourseItemClick courseItemClick) {
        this.context = context;
        this.courses = courses;
        this.courseItemClick = courseItemClick;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_purchase_month, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PurchaseMonthBean.DataBean course = courses.get(position);

        // Header rule: the first row always shows its date, and later rows show it only where it
        // differs from the row above, so dates A, A, B give show, hide, show.
        if (position > 0) {
            PurchaseMonthBean.DataBean lastCourse = courses.get(position - 1);
            if (lastCourse.getDateStr().equals(course.getDateStr())) {
                holder.rl_month_parent.setVisibility(View.GONE);
            } else {
                holder.tv_month_date.setText(course.getDateStr());
                holder.rl_month_parent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_month_date.setText(course.getDateStr());
            holder.rl_month_parent.setVisibility(View.VISIBLE);
        }
        // The inner adapter is created on the holder's first bind and stays on the holder for
        // later binds.
        if (holder.adapter == null){
            holder.adapter = new PurchaseItemAdapter(context, course.getDataList(), courseItemClick);
            holder.rv_purchase_month.setAdapter(holder.adapter);
        }else{
            holder.adapter.notifyDataSetChanged();
        }

        // The line above the header is hidden only on the first row.
        holder.view_month_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Non-static so the layout manager can use the outer adapter's context; each holder owns one
     * inner list and its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_month_parent;
        private View view_month_line;
        private TextView tv_month_date;
        private RecyclerView rv_purchase_month;
        private PurchaseItemAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            rl_month_parent = (RelativeLayout) view.findViewById(R.id.rl_month_parent);
            view_month_line = view.findViewById(R.id.view_month_line);
            tv_month_date = (TextView) view.findViewById(R.id.tv_month_date);

            rv_purchase_month = (RecyclerView) view.findViewById(R.id.rv_purchase_month);
            // canScrollVertically returns false, so the inner list never scrolls by itself and
            // vertical drags go to the outer list.
            rv_purchase_month.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
    }
}
