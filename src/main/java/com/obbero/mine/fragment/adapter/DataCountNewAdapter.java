/*
 * RecyclerView adapter over a caller-owned list of CourseListDataBean, binding each bean to an
 * item_datacount row with cover, topic, creation time and a live-way icon. A tap on the row's
 * container opens DataCountDetailActivity with the course id and creation time as string extras,
 * the same extras DataCountAdapter sends. The list is kept by reference, so the caller changes it
 * and notifies the adapter.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.CourseListDataBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.ui.DataCountDetailActivity;

import java.util.List;

public class DataCountNewAdapter extends RecyclerView.Adapter<DataCountNewAdapter.ViewHolder> {

    private Context context;
    private List<CourseListDataBean> dataBeanList;

    public DataCountNewAdapter(Context context, List<CourseListDataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params from the
        // parent and leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_datacount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseListDataBean bean = dataBeanList.get(position);
        ImageLoaderUtils.display(context, holder.iv_cover, bean.getCoverssAddress());
        holder.tv_datacount_title.setText(bean.getLiveTopic());
        holder.tv_datacount_time.setText(bean.getCreateTime());
        // TextUtils.equals tolerates null, so a missing liveWay picks the voice icon; only "0"
        // picks the player icon.
        holder.img_reward.setImageResource(TextUtils.equals(bean.getLiveWay(), "0") ? R.mipmap.player : R.mipmap.voice);
        // Rebinding replaces the listener, so a recycled holder opens the bean now at its
        // position.
        holder.ll_mine_nocour_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,DataCountDetailActivity.class);
                intent.putExtra("CourseId",String.valueOf(bean.getId()));
                intent.putExtra("time",String.valueOf(bean.getCreateTime()));
                context.startActivity(intent);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_reward,iv_cover;
        TextView tv_datacount_title,tv_datacount_time;
        RelativeLayout ll_mine_nocour_all;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cover view uses the img_reward_Imgss id, while img_reward holds the live-way
            // icon.
            iv_cover = itemView.findViewById(R.id.img_reward_Imgss);
            img_reward = itemView.findViewById(R.id.img_reward);
            ll_mine_nocour_all = itemView.findViewById(R.id.ll_mine_nocour_all);
            tv_datacount_title = itemView.findViewById(R.id.tv_datacount_title);
            tv_datacount_time = itemView.findViewById(R.id.tv_datacount_time);
        }
    }

}
