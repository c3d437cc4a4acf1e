/*
 * Shows followed entries, each with a cover image loaded by Glide, a name, a count and one of two
 * follow icons chosen by isAttention. Tapping the follow area does not change the item. Instead it
 * reports the item's current follow state and id to an AttentionClickListener. Changing the shown
 * icon therefore needs the owner to update the data and refresh the adapter.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.MyAttention;

import java.util.List;

public class MyAttentionLvAdapter extends BaseAdapter {
    private List<MyAttention> attentions;
    private Context context;
    private AttentionClickListener listener;

    /**
     * Stores the given list itself, which must be non-null because getCount calls size on it
     * without a check.
     */
    public MyAttentionLvAdapter(Context context, List<MyAttention> attentions) {
        this.context = context;
        this.attentions = attentions;
    }

    @Override
    public int getCount() {
        return attentions.size();
    }

    @Override
    public Object getItem(int i) {
        return attentions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View inflate;
        // A new row is inflated against the parent without attaching it, and its views are cached
        // in the tag; a recycled row reuses that holder.
        if (view == null) {
            holder = new ViewHolder();
            inflate = LayoutInflater.from(context).inflate(R.layout.item_my_attention, viewGroup, false);
            holder.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            holder.tv_introduce = (TextView) inflate.findViewById(R.id.tv_introduce);
            holder.tv_num = (TextView) inflate.findViewById(R.id.tv_num);
            holder.iv_cover = (ImageView) inflate.findViewById(R.id.iv_cover);
            holder.ll_attention = (FrameLayout) inflate.findViewById(R.id.ll_attention);
            holder.iv_attention_yet = (ImageView) inflate.findViewById(R.id.iv_attention_yet);
            holder.iv_attention_un = (ImageView) inflate.findViewById(R.id.iv_attention_un);
            inflate.setTag(holder);
        } else {
            inflate = view;
            holder = (ViewHolder) inflate.getTag();
        }
        final MyAttention myAttention = attentions.get(position);
        Glide.with(context).load(myAttention.getPhoto()).into(holder.iv_cover);
        holder.tv_name.setText(myAttention.getName());
        holder.tv_num.setText(myAttention.getCount());
        // Exactly one of the two icons is visible. Both are set on every bind because rows are
        // recycled.
        if (myAttention.isAttention()) {
            holder.iv_attention_un.setVisibility(View.GONE);
            holder.iv_attention_yet.setVisibility(View.VISIBLE);
        } else {
            holder.iv_attention_yet.setVisibility(View.GONE);
            holder.iv_attention_un.setVisibility(View.VISIBLE);
        }
        holder.ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with no listener set the tap is ignored.
                if (listener == null) {
                    return;
                }
                // Passes the state before the tap, for example true for an item already followed,
                // and leaves the decision to the listener.
                listener.attention(myAttention.isAttention(), attentions.get(position).getId());
            }
        });
        return inflate;
    }

    public void setListener(AttentionClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_introduce;
        TextView tv_num;
        ImageView iv_cover;
        FrameLayout ll_attention;
        ImageView iv_attention_yet;
        ImageView iv_attention_un;
    }

    /**
     * Callback for follow taps: atten is the item's current isAttention and teachId is its id.
     */
    public interface AttentionClickListener {
        void attention(boolean atten, String teachId);
    }

}
