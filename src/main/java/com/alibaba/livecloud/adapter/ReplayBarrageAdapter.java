/*
 * Lists replayed chat messages with the sender's avatar and text, and gives messages of custom
 * type "5" a leading icon. Binding picks plain or icon text, then posts a task that sets the
 * bubble background from the number of laid-out lines. Taps on the text and on the avatar go to
 * separate callbacks of an optional ReplayMsgListener, each with the message.
 */
package com.alibaba.livecloud.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.MatterBarrage;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ReplayBarrageAdapter extends RecyclerView.Adapter<ReplayBarrageAdapter.BarrageHolder> {
    private Context context;
    private List<MatterBarrage> barrages;
    private ReplayMsgListener msgListener;

    public ReplayBarrageAdapter(Context context, List<MatterBarrage> messages) {
        this.context = context;
        this.barrages = messages;
    }
    public class BarrageHolder extends RecyclerView.ViewHolder {
        HeadImageView iv_icon;
        LinearLayout ll_rootView;
        TextView tv_message;

        public BarrageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BarrageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, and its views are looked up with ids from the yunxin R class,
        // not this module's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage, null);
        BarrageHolder holder = new BarrageHolder(view);
        holder.ll_rootView = (LinearLayout) view.findViewById(com.obbero.yunxin.R.id.ll_rootView);
        holder.iv_icon = (HeadImageView) view.findViewById(com.obbero.yunxin.R.id.iv_icon);
        holder.tv_message = (TextView) view.findViewById(com.obbero.yunxin.R.id.tv_message);
        return holder;
    }

    @Override
    public void onBindViewHolder(BarrageHolder holder, int position) {
        final MatterBarrage barrage = barrages.get(position);
        Glide.with(context).load(barrage.getFromAvator()).into(holder.iv_icon);
        // The literal comes first in equals, so a null type falls to the plain-text branch.
        if ("5".equals(barrage.getCustomMsgType())) {
            holder.tv_message.setText(getWenMessage(barrage.getAttach()));
        } else {
            holder.tv_message.setText(barrage.getAttach());
        }
        // Runs after the text is set, because the background depends on how many lines that text
        // wraps to.
        setTextBg(holder.tv_message, holder.ll_rootView);
        holder.tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgListener != null)
                    msgListener.messageClick(barrage);
            }
        });
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgListener != null)
                    msgListener.headClick(barrage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return barrages.size();
    }

    /**
     * Builds a Spanned from an HTML string: one image tag followed by the message inside a font
     * tag. The ImageGetter below supplies the image.
     */
    public CharSequence getWenMessage(String message) {
        return Html.fromHtml("<img src='strawberry'><font> " + message + "</font>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;

                // The source string is ignored, so every image tag resolves to quiz_little. Its
                // bounds must be set because Html draws a drawable within its bounds.
                drawable = context.getResources().getDrawable(com.obbero.yunxin.R.mipmap.quiz_little);
                // 设置图片宽高
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
    }

    public interface ReplayMsgListener {
        void messageClick(MatterBarrage barrage);

        void headClick(MatterBarrage barrage);
    }

    public void setMsgListener(ReplayMsgListener listener) {
        this.msgListener = listener;
    }

    /**
     * Posting waits until the TextView has been laid out, since getLineCount returns 0 before
     * layout. One line gets the single-line bubble and any other count gets the taller one.
     */
    private void setTextBg(final TextView textView, final LinearLayout ll_rootView) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                ll_rootView.setBackgroundResource(textView.getLineCount() == 1 ? com.obbero.yunxin.R.drawable.yuyin_barrage_bg : com.obbero.yunxin.R.drawable.yuyin_barrage_more_bg);
            }
        });

    }
}
