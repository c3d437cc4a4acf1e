/*
 * Shows a RecyclerView of finished courses, one item_course row per CourseBean, from an internal
 * list that starts empty and only grows through addDatas. Each bind fills the row from the bean at
 * that position, and a tap starts the course-detail screen through an implicit intent action. For
 * courses whose isOther is false, a long press opens CourseDownDialog, whose confirm posts a
 * CourseEvens with isNow "1" on the default EventBus. getDatas hands back the live list, so
 * changes made through it change what the adapter shows.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.CourseBean;
import com.obbero.mine.fragment.events.CourseEvens;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseHistoryadapter extends RecyclerView.Adapter<CourseHistoryadapter.MyViewHolder> {
 
    /**
     * Backing list, created once here, so it is never null and getItemCount needs no null check.
     */
    private ArrayList<CourseBean> extDatas=new ArrayList<>();
    private Context context;
    private PreferencesUtil sp;

    public CourseHistoryadapter(Context context){
        this.context = context;
    }
    /**
     * Appends the whole list in order, keeping duplicates, and does not notify the RecyclerView,
     * so the caller has to call a notify method before the new rows appear. A null argument makes
     * ArrayList.addAll throw.
     */
    public void addDatas(List<CourseBean> list) {
        if (extDatas!=null) {

        extDatas.addAll(list);

        } else {
            ToastUitl.showShort("暂无已开播课程");

        }

    }
 
    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means this call applies no layout params from the row's
        // root element.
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
        return extDatas.size();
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
            // The listeners below capture this bean and the position given at bind time, so they
            // keep those values until the holder is bound again.
            final CourseBean bean = extDatas.get(position);
            Glide.with(context).load(bean.coverssAddress).into(iv_cover);
            tv_name.setText(bean.title);
            tv_teacher_name.setText("主播：" + bean.userName);
            tv_time.setText("结束时间："+ bean.endTime);
            // A liveWay of "0" picks the video icon, and any other value, including null, picks
            // the voice icon; calling equals on the literal keeps a null from throwing.
            iv_type.setImageResource("0".equals(bean.liveWay) ? R.mipmap.vedio : R.mipmap.yuyin);
            tv_want_num.setText(bean.visitCount + "人");
            // The price text compares the exact string: only "0.0" shows the free label, and any
            // other text, e.g. "12.5", becomes "12.5学币".
            tv_money.setText("0.0".equals(bean.chargeAmt) ? "免费" : (bean.chargeAmt + "学币"));
            // The coin icon is hidden only for the exact text "0.00". Both branches set visibility
            // because a recycled holder keeps whatever the previous row left.
            if ("0.00".equals(bean.chargeAmt)){
                iv_rmb.setVisibility(View.GONE);

            } else{
                iv_rmb.setVisibility(View.VISIBLE);


            }
            // Unboxing this Boolean in the if below throws if the bean's isOther is null.
            final Boolean isOther = bean.isOther;
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp = new PreferencesUtil(context);
                    // The detail screen is resolved by this action string rather than by a class,
                    // with the course id, isStudent taken from isOther, and isSerise always false.
                    Intent intent = new Intent("ll.live.course_detail");
                    intent.putExtra("id", bean.courseId);//课程ID
                    intent.putExtra("isStudent", isOther);
                    intent.putExtra("isSerise", false);
                    context.startActivity(intent);
                }
            });
            // Long-press removal is offered only for the user's own courses; the else branch
            // clears the listener so a recycled holder from an own course does not keep it.
            if (!isOther) {
                ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new CourseDownDialog(context, new CourseDownDialog.CourseDownListener() {
                            @Override
                            public void confirm() {
                                CourseEvens evens = new CourseEvens();
                                evens.cuorseIds = bean.courseId;
                                evens.positiong = position;
                                // isNow is "1" here, while Courseadapter posts "0" from the same
                                // dialog.
                                evens.isNow = "1";
                                EventBus.getDefault().post(evens);
                            }
                        }).show();
                        // Returning true consumes the long press, so the tap listener does not
                        // also fire on release.
                        return true;
                    }
                });
            } else {
                ll_item.setOnLongClickListener(null);
            }
        }
    }


    /**
     * Returns the backing list itself, not a copy.
     */
    public List<CourseBean> getDatas(){
        return extDatas;
    }
}
