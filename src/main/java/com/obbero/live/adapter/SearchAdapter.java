/*
 * Renders search results as RecyclerView rows using the shared item_course_list layout.
 * onCreateViewHolder inflates a row and resolves its views into the holder once. onBindViewHolder
 * fills those views from the SearchCourse at that position and wires the row tap to the optional
 * SearchClickListener, which receives only the position. The list is kept by reference and exposed
 * through getSearchCourses, so the caller can map that position back to a course.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.SearchCourse;
import com.obbero.live.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<SearchCourse> searchCourses;
    private Context context;
    private SearchClickListener listener;

    public SearchAdapter(List<SearchCourse> searchCourses, Context context) {
        this.searchCourses = searchCourses;
        this.context = context;
    }

    public List<SearchCourse> getSearchCourses() {
        return searchCourses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
        viewHolder.tv_money = view.findViewById(R.id.tv_money);
        viewHolder.tv_name = view.findViewById(R.id.tv_name);
        viewHolder.tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        viewHolder.tv_time = view.findViewById(R.id.tv_time);
        viewHolder.iv_type = view.findViewById(R.id.iv_type);
        viewHolder.tv_want_num = view.findViewById(R.id.tv_want_num);
        viewHolder.ll_item = view.findViewById(R.id.ll_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchCourse searchCourse = searchCourses.get(position);
        Glide.with(context).load(searchCourse.getCoverssAddress()).into(holder.iv_cover);
        String money;
        // Exactly 0.00 becomes 免费; any other value is the raw amount followed by 学币, e.g. 9.90
        // gives 9.90学币.
        if ("0.00".equals(searchCourse.getChargeAmt())) {
            money = "免费";
        } else {
            money = searchCourse.getChargeAmt() + "学币";
        }
        holder.tv_money.setText(money);
        holder.tv_name.setText(searchCourse.getTopic());
        // Any liveWay other than 0, including null, gets the yuyin icon.
        if ("0".equals(searchCourse.getLiveWay())) {
            holder.iv_type.setImageResource(R.mipmap.vedio);
        } else {
            holder.iv_type.setImageResource(R.mipmap.yuyin);
        }
        holder.tv_time.setText("开播时间：" + searchCourse.getCourseStartTime());
        holder.tv_want_num.setText(searchCourse.getVisitCount() + "人");
        // Visibility is set in both branches because a bound holder is reused for other rows.
        if ("1".equals(searchCourse.getIsSeriesCourse())) {     //是否系列课
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_teacher_name.setText("系列课" + "|已更新" + searchCourse.getUpdatedCount() + "节");
        } else {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText("主播：" + searchCourse.getUserName());
        }
        // The listener field is read at tap time, so setListener may be called after rows are
        // bound; the position reported is the one from this bind.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.searchClick(position);
                }
            }
        });
    }

    public void setListener(SearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return searchCourses.size();
    }

    /**
     * Fields are assigned in onCreateViewHolder, not in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover, iv_type;
        TextView tv_money, tv_name, tv_teacher_name, tv_time, tv_want_num;
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SearchClickListener {
        void searchClick(int position);
    }
}
