/*
 * A RecyclerView adapter that lists MyprofitTurnsBeans rows. Each row shows a topic, a cover
 * loaded with Glide, a total-income and relayer-count line, and a video or voice icon chosen by
 * liveWay. The list is handed in through setDataList and read directly by getItemCount, so it must
 * be set before the RecyclerView asks for its size. A row click passes the cover address, id and
 * topic to the OnItemClick registered with setOnItemClick.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.json.MyprofitTurnsBeans;
import com.obbero.mine.R;

import java.util.List;

public class MyprofitTurnAdapter extends RecyclerView.Adapter<MyprofitTurnAdapter.ViewHollder> {

    /**
     * Replaced by the parent's context in onCreateViewHolder, and that context is then used by
     * Glide in onBindViewHolder.
     */
    private Context context;
    List<MyprofitTurnsBeans> lists;
    OnItemClick onItemClick;

    public MyprofitTurnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and makes no notify call, so rows already on screen keep their old
     * content until the adapter is notified.
     */
    public void setDataList(List<MyprofitTurnsBeans> lists) {
        this.lists = lists;
    }

    @Override
    public ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root means layout params from the XML root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.myprofitdistributioadapter, null);
        return new ViewHollder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHollder hollder, final int position) {
        // Hidden on every bind as well as in the holder constructor, so a recycled view cannot
        // show the money text.
        hollder.tv_preward_moneyssa.setVisibility(View.GONE);

        hollder.tv_preward_namess.setText(lists.get(position).getLIVE_TOPIC());
        String address = lists.get(position).getAddress();
        Glide.with(context).load(address).into(hollder.img_preward_Imgss);

        double income_TOTAL = lists.get(position).getINCOME_TOTAL();
        hollder.tv_preward_study.setText("总收益:" + income_TOTAL + "    |    转播人数:" + lists.get(position).getRELAYER_CNT());

        String liveWay = lists.get(position).getLiveWay();
        // A null liveWay throws here. A value other than "0" or "1" leaves whatever background the
        // recycled view already had.
        if (liveWay.equals("0")) {
            hollder.img_preward.setBackgroundResource(R.mipmap.player);
        } else if (liveWay.equals("1")) {
            hollder.img_preward.setBackgroundResource(R.mipmap.voice);
        }
        // The listener captures the position from bind time. A new listener replaces the old one
        // each time the holder is rebound.
        hollder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.setOnClick(lists.get(position).getCOVERSS_ADDRESS(),
                            lists.get(position).getID(),lists.get(position).getLIVE_TOPIC());
                }
            }
        });
        hollder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the same count: an empty list gives 0 either way.
        return lists.isEmpty() ? 0 : lists.size();
    }

    public class ViewHollder extends RecyclerView.ViewHolder {
        ImageView imgPorofitImgs;
        TextView tv_preward_namess;
        TextView tv_preward_study;
        TextView tv_preward_moneyssa;
        ImageView img_preward;
        ImageView img_preward_Imgss;

        public ViewHollder(View view) {
            super(view);
            // Resolves the same view id as img_preward_Imgss, so both fields reference one
            // ImageView.
            imgPorofitImgs = (ImageView) view.findViewById(R.id.img_preward_Imgss);
            tv_preward_namess = (TextView) view.findViewById(R.id.tv_preward_namess);
            tv_preward_study = (TextView) view.findViewById(R.id.tv_preward_study);
            tv_preward_moneyssa = (TextView) view.findViewById(R.id.tv_preward_moneyssa);
            img_preward = (ImageView) view.findViewById(R.id.img_preward);
            img_preward_Imgss = (ImageView) view.findViewById(R.id.img_preward_Imgss);
            tv_preward_moneyssa.setVisibility(View.GONE);
        }


    }

    /**
     * The three arguments arrive in this order: cover address, id, live topic.
     */
    public interface OnItemClick {
        void setOnClick(String url,String id,String topic);
    }

    /**
     * Passing null turns clicks into no-ops, because the click handler checks for null.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
