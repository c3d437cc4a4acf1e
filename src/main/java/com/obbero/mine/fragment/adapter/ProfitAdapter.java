/*
 * A ListView adapter for profit rows whose layout depends on the isType mode given at
 * construction: "pingtai", "daili", "kecheng" or "fenxiao". Each mode chooses which bean fields
 * fill the name and time lines and whether the cover is shown. Only "kecheng" rows open
 * CourseProfitDetiActivity when clicked. After the mode branch, every row gets a live-way icon and
 * an amount formatted to two decimals with a unit suffix. setDataList appends rows without
 * refreshing, so the caller must notify or set the data before the list is attached.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.StringUtils2;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.ProfitBean;
import com.obbero.mine.fragment.ui.CourseProfitDetiActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益的适配器。
 */
public class ProfitAdapter extends BaseAdapter {
    private Context context;
    private List<ProfitBean.DataBean> list;
    /**
     * Fixed for the adapter's life. Because every recycled view was bound in the same mode, click
     * listeners and hidden covers never leak between modes. Any other value sets only the icon and
     * amount, and leaves the other views as inflated or recycled.
     */
    private String isType;

    public ProfitAdapter(Context context, String isType) {
        this.context = context;
        this.isType = isType;
    }

    /**
     * Null or empty input is ignored, and non-empty input is appended to earlier rows. No
     * notifyDataSetChanged is called here.
     */
    public void setDataList(List<ProfitBean.DataBean> list) {
        if (list == null || list.size() == 0) return;
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        WelletDetailHolder holder = null;
        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.myprofitcourse_adapter, null);
            holder.iv_follow_face = (ImageView) convertView.findViewById(R.id.img_porofit_Imgs);//课程封面
            holder.im_porofit_imgss = (ImageView) convertView.findViewById(R.id.im_porofit_imgss);
            holder.tv_follow_name = (TextView) convertView.findViewById(R.id.tv_reward_namess);//课程名字
            holder.tv_baoming_count = (TextView) convertView.findViewById(R.id.tv_reward_study);//想学人数
            holder.tv_fufei_count = (TextView) convertView.findViewById(R.id.tv_fufei_count);//时间
            holder.tv_money_profit = (TextView) convertView.findViewById(R.id.tv_porofit_money);//钱数
            holder.img = (ImageView) convertView.findViewById(R.id.img);//显示直播方式。
            convertView.setTag(holder);
        } else {
            holder = (WelletDetailHolder) convertView.getTag();
        }
        final ProfitBean.DataBean bean = list.get(position);

        if ("pingtai".equals(isType)) {
            // createTime is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException. The long is then formatted by StringUtils2 with a
            // two-digit-year pattern.
            String format = StringUtils2.getFormatedDateTime("yy-MM-dd HH:mm:ss", Long.valueOf(bean.createTime));
            holder.tv_fufei_count.setText("时间：" + format);
            holder.iv_follow_face.setVisibility(View.GONE);
            holder.tv_follow_name.setText(bean.type);
        } else if ("daili".equals(isType)) {
            // In this mode createTime is shown as the raw string, without parsing.
            holder.tv_fufei_count.setText("时间：" + bean.createTime);
            holder.iv_follow_face.setVisibility(View.GONE);
            holder.tv_follow_name.setText(bean.userName);
        } else if ("kecheng".equals(isType)) {
            holder.tv_follow_name.setText(bean.topic);//获取课程的名字。
            ImageLoaderUtils.display(context, holder.iv_follow_face, bean.address);//获取课程的封面。
            holder.tv_baoming_count.setText("想学人数:" + bean.visitCount + "  |  付费人数:" + bean.joinCount);//想学人数
            String isRelay = bean.getIsRelay();
            // A null isRelay throws here. Values other than "0" and "1" fall through to the next
            // statement.
            if (isRelay.equals("0")) {
                Log.e("isRelay0==", isRelay);
                holder.im_porofit_imgss.setVisibility(View.GONE);
            } else if (isRelay.equals("1")) {
                Log.e("isRelay1==", isRelay);
                holder.im_porofit_imgss.setVisibility(View.VISIBLE);
            }
            holder.im_porofit_imgss.setVisibility(View.GONE);
            // Set only in this mode. The row's courseId is sent as a string together with the
            // detail screen's title.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, CourseProfitDetiActivity.class);
                    intent.putExtra("courseId", String.valueOf(bean.courseId));
                    intent.putExtra("Title", "课程收益详情");
                    context.startActivity(intent);
                }
            });
        } else if ("fenxiao".equals(isType)) {
            holder.tv_follow_name.setText(bean.topic);
            ImageLoaderUtils.display(context, holder.iv_follow_face, bean.address);
            // A null or empty startTime falls back to the current time from TimeUtil.getNowmm.
            // Otherwise startTime is parsed with Long.valueOf, so a non-numeric value throws.
            String format = TextUtils.isEmpty(bean.startTime) ? StringUtils2.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.valueOf(TimeUtil.getNowmm())) :
                    StringUtils2.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", Long.valueOf(bean.startTime));//开始时间为空时取当前时间。
            holder.tv_fufei_count.setText("时间：" + format);
        }

        // TextUtils.equals accepts null. A live_way other than "0" or "1" leaves the background
        // from the recycled view.
        if (TextUtils.equals("0", bean.getLive_way())) {
            holder.img.setBackgroundResource(R.mipmap.player);//视频直播。
        } else if (TextUtils.equals("1", bean.getLive_way())) {
            holder.img.setBackgroundResource(R.mipmap.voice);//音频直播。
        }

        double amount = bean.amount;
        // The "0.00" pattern always gives two decimals: 12.5 becomes "12.50", 0 becomes "0.00",
        // and 3.456 rounds to "3.46".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String num = df.format(amount);//返回的是String类型的
        holder.tv_money_profit.setText(num+"枣币");
        return convertView;
    }

    class WelletDetailHolder {
        ImageView iv_follow_face;
        ImageView img;
        TextView tv_follow_name;
        TextView tv_fufei_count;
        TextView tv_baoming_count;
        TextView tv_money_profit;
        ImageView im_porofit_imgss;
    }

}
