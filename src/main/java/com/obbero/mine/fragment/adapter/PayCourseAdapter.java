/*
 * A ListView BaseAdapter for paid-course rows. Rows are appended through addDataList, which also
 * refreshes the list. getView reuses row views and caches their child views in a
 * ChainMessageHolder stored as the view's tag. It fills the cover, topic, host name, start time,
 * type icon, visit count and price. A row click builds a TeacherLiveBean from that row and starts
 * an activity through the implicit action "ll.live.video", limited to this app's package.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.PayCourseBean;

import java.util.ArrayList;
import java.util.List;

public class PayCourseAdapter extends BaseAdapter {

    private Context context;
    private List<PayCourseBean.DataBean> list;
    private PreferencesUtil sp;

    public PayCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored. The backing list is created on the first non-empty call, and
     * later calls append. Adding the same page twice therefore shows its rows twice.
     */
    public void addDataList(List<PayCourseBean.DataBean> list) {
        if (list == null || list.size() == 0)return;
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Stays 0 until the first non-empty addDataList, so getView is never asked for a row
        // before data exists.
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
        ChainMessageHolder holder = null;
        // Finds the child views only once per row view. Recycled views take their holder back from
        // the tag.
        if (convertView == null) {
            holder = new ChainMessageHolder();
            convertView = View.inflate(context, R.layout.item_pay_course, null);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tv_want_num = (TextView) convertView.findViewById(R.id.tv_want_num);
            convertView.setTag(holder);
        } else {
            holder = (ChainMessageHolder) convertView.getTag();
        }
        final PayCourseBean.DataBean bean = list.get(position);
        ImageLoaderUtils.display(context, holder.iv_cover, bean.coverssAddress);
        holder.tv_name.setText(bean.liveTopic);
        holder.tv_teacher_name.setText("主播：" + bean.name);
        holder.tv_time.setText("开课时间：" + bean.startTime);
        // Only the exact label string picks the video icon. Any other value, including null, shows
        // the voice icon.
        holder.iv_type.setImageResource("视频直播".equals(bean.liveWay) ? R.mipmap.vedio : R.mipmap.yuyin);
        holder.tv_want_num.setText(bean.visitCount + "人");
        // A chargeAmt that parses to zero shows the free label, otherwise chargeAmt with the unit;
        // a non-numeric chargeAmt throws NumberFormatException.
        holder.tv_money.setText(Double.valueOf(bean.chargeAmt) == 0 ? "免费" : bean.chargeAmt + "学币");
        // A fresh listener is set on each getView, so a recycled view always opens the course of
        // the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A PreferencesUtil is built on each click to read the stored token at click time.
                sp = new PreferencesUtil(context);
                Intent intent = new Intent("ll.live.video");
                // Setting the package means the implicit action only resolves to components inside
                // this app.
                intent.setPackage(context.getPackageName());
                TeacherLiveBean teacherLiveBean = new TeacherLiveBean();
                teacherLiveBean.setCourseId(String.valueOf(bean.id));
                teacherLiveBean.setTitle(String.valueOf(bean.liveTopic));
                teacherLiveBean.setYunxinToken(sp.gPrefStringValue("YUNXIN_TOKEN"));
                // The "end" extra is always false here. The live bean travels under the key
                // "teacherlive".
                intent.putExtra("end", false);
                intent.putExtra("teacherlive", teacherLiveBean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so scrolling avoids repeated findViewById calls.
     */
    class ChainMessageHolder {
        ImageView iv_cover;//封面
        TextView tv_money;//钱
        TextView tv_name;//课程名字
        TextView tv_teacher_name;//老师姓名
        TextView tv_time;//时间
        ImageView iv_type;//直播类型
        TextView tv_want_num;//想学人数
    }
}
