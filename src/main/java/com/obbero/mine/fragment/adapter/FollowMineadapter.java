/*
 * RecyclerView adapter for a list of followers. Each row shows the avatar, name and follow time of
 * one FollowMineBean. The list starts empty and grows only through addData, which appends but does
 * not notify, so the caller must notify the adapter afterwards. The last row hides its divider
 * line.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.CustomImageView;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.FollowMineBean;

import java.util.ArrayList;
import java.util.List;

public class FollowMineadapter extends RecyclerView.Adapter<FollowMineadapter.MyViewHolder> {
    private Context context;
    /**
     * Created empty at construction and only ever appended to by addData.
     */
    private List<FollowMineBean> datas = new ArrayList<>();

    public FollowMineadapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a page to the current list; a null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addData(List<FollowMineBean> data) {
        if (datas != null)
            datas.addAll(data);
        else
            ToastUitl.showShort("暂无更多关注");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item's root layout params from XML are not applied.
        View view = View.inflate(context, R.layout.item_followmine, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
        holder.itemView.setTag(position);
        // Only the last row hides its divider, and both branches are set because holders are
        // recycled. With five items, only position 4 hides it.
        if (position == datas.size() - 1)
            holder.view_line.setVisibility(View.GONE);
        else
            holder.view_line.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomImageView iv_follow_face;
        private TextView tv_follow_name, tv_follow_time;
        private View view_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_follow_face = (CustomImageView) itemView.findViewById(R.id.iv_follow_face);
            tv_follow_name = (TextView) itemView.findViewById(R.id.tv_follow_name);
            tv_follow_time = (TextView) itemView.findViewById(R.id.tv_follow_time);
            view_line = itemView.findViewById(R.id.view_line);
        }

        /**
         * Reads the outer adapter's datas, so position must be within the list bound by
         * onBindViewHolder.
         */
        public void setData(int position) {
            FollowMineBean bean = datas.get(position);
            ImageLoaderUtils.display(context, iv_follow_face, bean.photo);
            tv_follow_name.setText(bean.name);
            tv_follow_time.setText("关注时间：" + bean.createTime);
        }
    }


}
