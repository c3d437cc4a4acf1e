/*
 * Shows a RecyclerView of courses from a list passed to the constructor and kept by reference, so
 * the caller owns it and must notify the adapter after changing it. Binding fills an item_course
 * row with cover, title, host, start time, type icon, visit count and price, where the price rule
 * depends on isOther. A tap opens the course-detail screen through an implicit action. For the
 * user's own courses, a long press opens CourseDownDialog, whose confirm posts a CourseEvens with
 * isNow "0" on the default EventBus.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.CourseBean;
import com.obbero.mine.fragment.events.CourseEvens;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Courseadapter extends RecyclerView.Adapter<Courseadapter.MyViewHolder> {
 
    /**
     * Shared with the caller; a null list makes getItemCount throw.
     */
    private List<CourseBean> datas;
    private Context context;
    private PreferencesUtil sp;

    public Courseadapter(Context context,List<CourseBean> datas){
        this.context = context;
        this.datas=datas;
    }
 
    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_course, null);
        MyViewHolder holder = new MyViewHolder(view);
 
        return holder;
    }

 
    //数据的绑定显示
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.setData(position);
        holder.itemView.setTag(position);
    }
 
    //返回Item总条数
    @Override
    public int getItemCount() {
        return datas.size();
    }
 
 
    //内部类，绑定控件
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover,iv_type,iv_rmb;
        private TextView tv_name, tv_teacher_name, tv_time, tv_money,tv_want_num;
        private LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            iv_rmb = (ImageView) view.findViewById(R.id.iv_rmb);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_want_num = (TextView) view.findViewById(R.id.tv_want_num);

        }
        public void setData(final int position){
            final CourseBean bean = datas.get(position);
            ImageLoaderUtils.display(context, iv_cover, bean.coverssAddress);
            Glide.with(context).load(bean.coverssAddress).into(iv_cover);
            tv_name.setText(bean.title);
            tv_teacher_name.setText("主播：" + bean.userName);
            tv_time.setText("开课时间："+ bean.startTime);
            iv_type.setImageResource("0".equals(bean.liveWay) ? R.mipmap.vedio : R.mipmap.yuyin);
            tv_want_num.setText(bean.visitCount + "人");
            // Visibility is reset to visible first, so a recycled holder that hid the icon for a
            // free course shows it again for a paid one.
            iv_rmb.setVisibility(View.VISIBLE);
            final Boolean isOther = bean.isOther;
            // Unboxing isOther throws if it is null. Other users' courses treat the exact text
            // "0.00" as free and own courses the exact text "0.0"; in each branch the same text
            // both hides the coin icon and shows the free label, and any other text, e.g. "9.90",
            // shows "9.90学币".
            if (isOther){
                if ("0.00".equals(bean.chargeAmt)){
                    iv_rmb.setVisibility(View.GONE);

                }
                tv_money.setText("0.00".equals(bean.chargeAmt) ? "免费" : (bean.chargeAmt + "学币"));
            } else {
                if ("0.0".equals(bean.chargeAmt)){
                    iv_rmb.setVisibility(View.GONE);
                }
                tv_money.setText("0.0".equals(bean.chargeAmt) ? "免费" : (bean.chargeAmt + "学币"));
            }

            Log.e("学币",""+bean.chargeAmt);
            // Each bind replaces the click listener, so a tap always uses the bean and isOther of
            // the row's current data.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp = new PreferencesUtil(context);
                    // Targets the detail screen by action string. isStudent is true for other
                    // users' courses, and isSerise is always false here.
                    Intent intent=new Intent("ll.live.course_detail");
                    intent.putExtra("id", bean.courseId);//课程ID
                    intent.putExtra("isStudent", isOther);
                    intent.putExtra("isSerise", false);
                    context.startActivity(intent);
                }
            });
            // Long-press to take down a course is set only for the user's own courses, and is
            // cleared for other courses because holders are recycled.
            if (!isOther) {
                ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new CourseDownDialog(context, new CourseDownDialog.CourseDownListener() {
                            @Override
                            public void confirm() {
                                CourseEvens evens = new CourseEvens();
                                evens.cuorseIds = bean.courseId;
                                // This is the position captured at bind time; if items were
                                // removed since, it can differ from the row's current adapter
                                // position.
                                evens.positiong = position;
                                // isNow is "0" here, while CourseHistoryadapter posts "1" from the
                                // same dialog.
                                evens.isNow = "0";
                                EventBus.getDefault().post(evens);
                            }
                        }).show();
                        // Consuming the long press keeps the tap listener from firing as well.
                        return true;
                    }
                });
            } else {
                ll_item.setOnLongClickListener(null);
            }
        }
    }


    /**
     * The same list object that was given to the constructor.
     */
    public List<CourseBean> getDatas() {
        return datas;
    }
}
