/*
 * Lists the single courses of one series in a RecyclerView using item_one_course rows. Each bind
 * fills the cover, type icon, learner count, topic, start time and a status label. Tapping a row
 * opens CourseDetailActivity for that course, carrying the series id and the viewer flag given to
 * the constructor.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.SingleCourse;
import com.obbero.live.R;
import com.obbero.live.presenter.activity.CourseDetailActivity;

import java.util.List;

public class SingleSeriseAdapter extends RecyclerView.Adapter<SingleSeriseAdapter.SingleSeriseViewHolder> {
    private List<SingleCourse> list;
    private Context context;
    private SeriseItemClickListener listener;
    /**
     * Passed unchanged to the detail screen as the isStudent extra.
     */
    private boolean isStudent;
    private String seriseid;

    public SingleSeriseAdapter(Context context, List<SingleCourse> list, boolean isStudent, String seriseid) {
        this.context = context;
        this.list = list;
        this.isStudent = isStudent;
        this.seriseid = seriseid;
    }

    @Override
    public SingleSeriseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_one_course, null);
        SingleSeriseViewHolder viewHolder = new SingleSeriseViewHolder(view);
        viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
        viewHolder.iv_type = view.findViewById(R.id.iv_type);
        viewHolder.tv_name = view.findViewById(R.id.tv_name);
        viewHolder.tv_type = view.findViewById(R.id.tv_type);
        viewHolder.tv_want_num = view.findViewById(R.id.tv_want_num);
        viewHolder.tv_time = view.findViewById(R.id.tv_time);
        viewHolder.ll_item = view.findViewById(R.id.ll_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SingleSeriseViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getCoverssAddress()).into(holder.iv_cover);
        // The vedio icon appears only when getLiveWay equals 视频直播 exactly, otherwise yuyin;
        // getLiveWay must not be null here, since equals is called on it.
        holder.iv_type.setImageResource(list.get(position).getLiveWay().equals("视频直播") ?
                R.mipmap.vedio : R.mipmap.yuyin);
        holder.tv_want_num.setText(list.get(position).getVisitCount() + "人");
        holder.tv_name.setText(list.get(position).getLiveTopic());
        holder.tv_time.setText("开播时间：" + list.get(position).getStartTime());

        // The status label reads the same getLiveWay value: 0 shows 已结束 in day_three_text_color, 1
        // shows 正在直播 in green_4DC0A4, and any other value, including null, shows 未开播 in
        // main_color.
        if ("0".equals(list.get(position).getLiveWay())) {
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.day_three_text_color));
            holder.tv_type.setText("已结束");
        } else if ("1".equals(list.get(position).getLiveWay())) {
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.green_4DC0A4));
            holder.tv_type.setText("正在直播");
        } else {
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv_type.setText("未开播");
        }

        // The course id is read from the list when the row is tapped, not at bind time, so it
        // reflects the list's contents at that moment for the captured position.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter always sends isSerise as true, alongside the id, isStudent and
                // seriseid extras.
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("isSerise", true);
                intent.putExtra("isStudent", isStudent);
                Log.e("seriseid111111111", seriseid);
                intent.putExtra("seriseid", seriseid);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are assigned in onCreateViewHolder; the constructor only passes the row up.
     */
    public class SingleSeriseViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover, iv_type;
        TextView tv_name, tv_type, tv_want_num, tv_time;
        LinearLayout ll_item;

        public SingleSeriseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SeriseItemClickListener {
        void seriseClick(int position);
    }

    public void setListener(SeriseItemClickListener listener) {
        this.listener = listener;
    }
}
