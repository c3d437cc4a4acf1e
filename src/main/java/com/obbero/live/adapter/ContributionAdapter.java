/*
 * Shows contributors as a ranked ListView, where list order is the rank. The first three positions
 * get medal images and the rest get a numeric rank. Child views are cached in a holder stored as
 * the row's tag, so recycled rows are refilled without any lookups.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Contribution;
import com.obbero.live.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class ContributionAdapter extends BaseAdapter {
    private Context context;
    private List<Contribution> contributions;

    public ContributionAdapter(Context context, List<Contribution> contributions) {
        this.context = context;
        this.contributions = contributions;
    }

    @Override
    public int getCount() {
        return contributions.size();
    }

    @Override
    public Object getItem(int position) {
        return contributions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        Contribution contribution = contributions.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated once per new row. Later calls reuse the convertView and its tagged holder.
            view = View.inflate(context, R.layout.item_contributions, null);
            holder.iv_medal = view.findViewById(R.id.iv_medal);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_medal = view.findViewById(R.id.tv_medal);
            holder.tv_contribution = view.findViewById(R.id.tv_contribution);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(context).load(contribution.getPhoto()).into(holder.iv_icon);
        holder.tv_name.setText(contribution.getName());
        // Example: an amount of 120 shows "贡献值：120学币".
        holder.tv_contribution.setText("贡献值：" + contribution.getAmount() + "学币");

        // Every branch sets both the medal image and the rank text, because a recycled row may
        // come from either a medal row or a numbered row.
        if (position == 0) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.medal_1);
        } else if (position == 1) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.medal_2);
        } else if (position == 2) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.medal_3);
        } else {
            holder.tv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setVisibility(View.GONE);
            // The addition runs left to right, so position 3 gives 4 + "" and shows "4", which is
            // the 1-based rank.
            holder.tv_medal.setText(position + 1 + "");
        }

        return view;
    }

    /**
     * Caches the row's child views so getView skips findViewById for recycled rows.
     */
    public class ViewHolder {
        ImageView iv_medal;
        CircleImageView iv_icon;
        TextView tv_medal;
        TextView tv_contribution;
        TextView tv_name;
    }
}
