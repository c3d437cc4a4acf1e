/*
 * Lists contribution rankings through a ListView-style adapter, one row per Contribution with its
 * avatar, name and amount. Rows are recycled through a ViewHolder stored as the view tag. The
 * first three positions show medal images and later ones show a numeric rank, so rank comes purely
 * from list order.
 */
package com.alibaba.livecloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.Contribution;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class ContributionAdapter extends BaseAdapter {
    private List<Contribution> contributions;
    private Context context;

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
        // Uses the position as the id, so ids do not stay with an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        final Contribution item = contributions.get(position);
        // A new row inflates item_contributions and caches its child views in a holder set as the
        // tag, and a recycled row reads that holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_contributions, null);
            holder.iv_medal = (ImageView) view.findViewById(R.id.iv_medal);
            holder.iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
            holder.tv_medal = (TextView) view.findViewById(R.id.tv_medal);
            holder.tv_contribution = (TextView) view.findViewById(R.id.tv_contribution);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Glide loads the photo into the avatar on every bind, replacing whatever the recycled
        // view showed.
        Glide.with(context).load(item.getPhoto()).into(holder.iv_icon);
        holder.tv_name.setText(item.getName());
        // The amount is placed between the two label parts, so an amount of 120 reads 贡献120学币.
        holder.tv_contribution.setText("贡献" + item.getAmount() + "学币");
        // Every branch sets the visibility of both medal views, which a recycled row needs because
        // it may come from a different rank.
        if (position == 0) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.golds);
        } else if (position == 1) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.silver);
        } else if (position == 2) {
            holder.tv_medal.setVisibility(View.GONE);
            holder.iv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setImageResource(R.mipmap.copper);
        } else {
            // From the fourth row on, the rank is shown as text, so position 3 displays 4.
            holder.tv_medal.setVisibility(View.VISIBLE);
            holder.iv_medal.setVisibility(View.GONE);
            holder.tv_medal.setText((position + 1) + "");
        }
        return view;
    }

    public class ViewHolder {
        ImageView iv_medal;
        CircleImageView iv_icon;
        TextView tv_name;
        TextView tv_medal;
        TextView tv_contribution;
    }
}
