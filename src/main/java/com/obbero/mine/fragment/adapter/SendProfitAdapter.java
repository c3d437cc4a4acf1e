/*
 * Lists reward-income entries (ProfitBean.DataBean) in myprofitrewardadapter rows, each showing a
 * cover, topic, total amount with 枣币, the number of tippers and a video or audio icon. Data
 * arrives only through setDataList, which appends, so successive pages accumulate. Tapping a row
 * opens CourseProfitDetiActivity for that course with a fixed title.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.ProfitBean;
import com.obbero.mine.fragment.ui.CourseProfitDetiActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的打赏adapter
 */

public class SendProfitAdapter extends BaseAdapter {

    private List<ProfitBean.DataBean> list;
    private Context context;
    private String isType;

    public SendProfitAdapter(Context context, String isType) {
        this.context = context;
        this.isType = isType;
    }

    public void setDataList(List<ProfitBean.DataBean> list) {
        // Null or empty batches are ignored; otherwise the list is created on first use and the
        // batch appended, so passing the same batch twice duplicates rows. Nothing here notifies
        // the view, so the caller must do that.
        if (list != null && list.size() != 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        // Until data arrives the list is null, so the count is zero and getView is never asked for
        // a row.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WelletDetailHolder holder;

        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.myprofitrewardadapter, null);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.img_reward_Imgss);
            holder.imgs = (ImageView) convertView.findViewById(R.id.imgs);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.img_reward);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_reward_namess);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_reward_moneyssa);
            holder.tv_send_count = (TextView) convertView.findViewById(R.id.tv_reward_study);
            convertView.setTag(holder);
        } else
            holder = (WelletDetailHolder) convertView.getTag();
        final ProfitBean.DataBean bean = list.get(position);
        ImageLoaderUtils.display(context, holder.iv_cover, bean.address);
        holder.tv_name.setText(bean.topic);
        // Double.parseDouble throws on a null or non-numeric totalAmount. The 0.00 pattern always
        // shows two decimals, so 3 becomes 3.00 and 12.5 becomes 12.50.
        Double aDouble = Double.parseDouble(bean.totalAmount);
        DecimalFormat df = new DecimalFormat("0.00");
        String format = df.format(aDouble);
        holder.tv_money.setText(format + "枣币");
        holder.tv_send_count.setText("打赏人数：" + bean.courseCount);
        holder.imgs.setVisibility(View.GONE);
        // liveWay 0 picks the video icon; any other value, null included, picks the voice icon.
        holder.iv_type.setImageResource(TextUtils.equals(bean.getLiveWay(), "0") ? R.mipmap.player : R.mipmap.voice);
        // The click handler is replaced on every bind so it always opens the course of the row's
        // current bean.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseProfitDetiActivity.class);
                intent.putExtra("courseId", bean.courseId);
                intent.putExtra("Title", "打赏收益详情");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class WelletDetailHolder {
        ImageView iv_cover, imgs,iv_type;
        TextView tv_name, tv_money, tv_send_count;
    }
}
