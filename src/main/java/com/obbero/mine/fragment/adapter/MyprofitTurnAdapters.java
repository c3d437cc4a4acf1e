/*
 * A RecyclerView adapter that shows MyprofitTurnLBean rows from a list given to the constructor.
 * Each row has a user photo loaded with Glide, the user name, the create time joined with the pay
 * count, and the total followed by a unit suffix. The context used by Glide is captured when a
 * holder is created, so binding relies on onCreateViewHolder having run first, which RecyclerView
 * guarantees.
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
import com.obbero.core.bean.json.MyprofitTurnLBean;
import com.obbero.mine.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class MyprofitTurnAdapters  extends RecyclerView.Adapter<MyprofitTurnAdapters.ViewHollder> {
    List<MyprofitTurnLBean>list;
    Context context;
    /**
     * Keeps the caller's list by reference. The owner must call a notify method after changing the
     * list, and the list must not be null, since getItemCount calls isEmpty on it.
     */
    public MyprofitTurnAdapters(List<MyprofitTurnLBean> list) {
        this.list = list;
    }

    @Override
    public ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root skips resolving the row's layout params against the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_profiturn, null);
        return new ViewHollder(view);
    }

    @Override
    public void onBindViewHolder(ViewHollder hollder, int position) {
       Glide.with(context).load(list.get(position).getUSER_PHOTO()).into(hollder.imgPofiturnImgss);
        hollder.tvPofiturnNamess.setText(list.get(position).getUSER_NAME());
        // Produces text such as "<createTime>   |   <label><PAY_COUNT>", with the pay count
        // appended as it comes from the bean.
        hollder.tvPofiturnContext.setText(list.get(position).getCreateTime()+"   |   "+"付费人数:"+list.get(position).getPAY_COUNT());
        hollder.tvPofiturnMoneyssa.setText(list.get(position).getTOTAL()+"枣币");
    }

    @Override
    public int getItemCount() {
        // The ternary gives the same result as size() alone. An empty list gives 0.
        return list.isEmpty()?0:list.size();
    }

    public class ViewHollder extends RecyclerView.ViewHolder {
        CircleImageView imgPofiturnImgss;
        TextView tvPofiturnNamess;
        ImageView imPrewardStudy;
        TextView tvPofiturnContext;
        TextView tvPofiturnMoneyssa;

        public ViewHollder(View view) {
            super(view);
            imgPofiturnImgss = (CircleImageView) view.findViewById(R.id.img_pofiturn_Imgss);
            tvPofiturnNamess = (TextView) view.findViewById(R.id.tv_pofiturn_namess);
            imPrewardStudy = (ImageView) view.findViewById(R.id.im_preward_study);
            tvPofiturnContext = (TextView) view.findViewById(R.id.tv_pofiturn_context);
            tvPofiturnMoneyssa = (TextView) view.findViewById(R.id.tv_pofiturn_moneyssa);
        }
    }
}
