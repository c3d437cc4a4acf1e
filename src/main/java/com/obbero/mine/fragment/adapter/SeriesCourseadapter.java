/*
 * Feeds series courses into a RecyclerView using item_series_course rows: MyViewHolder finds its
 * views once, and setData fills them for each position. Items enter only through addData, which
 * appends to an internal list that getDatas exposes by reference. Tapping a row opens the
 * ll.live.seriese_detail action. When the first item's isOther is false, a long press also offers
 * a CourseDownDialog whose confirmation posts a SeriesCourseEvens on the default EventBus with the
 * series id and row position.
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

import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.SeriesCourseBean;
import com.obbero.mine.fragment.events.SeriesCourseEvens;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 系列课的适配器
 */

public class SeriesCourseadapter extends RecyclerView.Adapter<SeriesCourseadapter.MyViewHolder> {

    /**
     * Never null; addData grows it and getDatas hands out this same instance, so edits made
     * through it change what is displayed.
     */
    private ArrayList<SeriesCourseBean.DataBean> datas = new ArrayList<>();

    private Context context;
    private PreferencesUtil sp;

    public SeriesCourseadapter(Context context) {
        this.context = context;
    }

    public void addData(ArrayList<SeriesCourseBean.DataBean> datas) {
        // Null or empty input is a no-op. Appending does not notify the RecyclerView, so the
        // caller must refresh it afterwards.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas.addAll(datas);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  View.inflate(context,R.layout.item_series_course,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
        // The position is also stored as the row's tag, for code that reads it back from the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover, iv_rmb,iv_type;
        TextView tv_money, tv_name, tv_teacher_name, tv_time, tv_want_num;
        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_rmb = (ImageView) itemView.findViewById(R.id.iv_rmb);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            tv_want_num = (TextView) itemView.findViewById(R.id.tv_want_num);
        }

        public void setData(final int position) {
            final SeriesCourseBean.DataBean dataBean = datas.get(position);
            ImageLoaderUtils.display(context, iv_cover, dataBean.coverssAddress);
            tv_name.setText(dataBean.liveTopic);
            tv_teacher_name.setText("已更新" + dataBean.updatedCount + "节");
            tv_want_num.setText(dataBean.visitCount + "人");
            // The raw string is shown unformatted: chargeAmt 9.90 displays 9.90学币 with the
            // currency icon visible, while 0.00 displays 免费 and hides the icon.
            tv_money.setText("0.00".equals(dataBean.chargeAmt) ? "免费" : dataBean.chargeAmt + "学币");
            if ("0.00".equals(dataBean.chargeAmt)) {
                iv_rmb.setVisibility(View.GONE);
            } else {
                iv_rmb.setVisibility(View.VISIBLE);
            }
            Log.e("学币", dataBean.chargeAmt + "");
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp = new PreferencesUtil(context);
                    Intent intent = new Intent("ll.live.seriese_detail");
                    intent.putExtra("id", dataBean.id);
                    Log.e("isStudent", "" + datas.get(0).isOther);
                    // Every row sends the first item's isOther as isStudent, so the whole list is
                    // treated as one viewer role.
                    intent.putExtra("isStudent", datas.get(0).isOther);
                    context.startActivity(intent);
                }
            });
            // The long-press option appears only when the first item's isOther is false, that is,
            // for the same role whose rows send isStudent false.
            if (!datas.get(0).isOther) {
                ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        new CourseDownDialog(context, new CourseDownDialog.CourseDownListener() {
                            @Override
                            public void confirm() {
                                SeriesCourseEvens evens = new SeriesCourseEvens();
                                evens.cuorseIds = dataBean.id;
                                // The subscriber receives the id and the position captured when
                                // the row was bound, which refers to the list as it was at that
                                // moment.
                                evens.positiong = position;
                                EventBus.getDefault().post(evens);
                            }
                        }).show();
                        // Returning true consumes the long press so the normal click doesn't fire
                        // as well.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public ArrayList<SeriesCourseBean.DataBean> getDatas(){
        return datas;
    }

}
