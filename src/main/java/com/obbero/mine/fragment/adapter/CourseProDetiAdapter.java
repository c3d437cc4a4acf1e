/*
 * Feeds an adapter-backed list widget with payment records, one item_courprofitdet_list row each,
 * showing a name, a time and an amount formatted to two decimals with a coin label. Data arrives
 * only through addDataList, which appends and refreshes. Rows are reused through a holder stored
 * in the view tag.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.PayCourseUserListBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseProDetiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until the first non-empty addDataList; getCount and getItem treat null as empty.
     */
    private List<PayCourseUserListBean.DataBean> list;
    public CourseProDetiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored and triggers no refresh; other input is appended after the
     * existing items rather than replacing them.
     */
    public void addDataList(List<PayCourseUserListBean.DataBean> dataBeen){
        if (dataBeen!=null&&dataBeen.size()!=0){
            if (list==null){
                list=new ArrayList<>();
            }
            list.addAll(dataBeen);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChainMessageHolder holder= null;
        View view = null;
        // A fresh row gets its holder stored as the tag and a recycled row reads it back, so every
        // row view must come from this branch.
        if (convertView==null){
            holder=new ChainMessageHolder();
             view= View.inflate(context, R.layout.item_courprofitdet_list,null);
            holder.tv_title_name=view.findViewById(R.id.tv_title_name);
            holder.tv_time=view.findViewById(R.id.tv_time);
            holder.tv_money=view.findViewById(R.id.tv_money);
            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ChainMessageHolder) view.getTag();
        }
        PayCourseUserListBean.DataBean dataBean = list.get(position);
        // Falls back to userName only when name is null; an empty name is still shown.
        if(dataBean.name==null){
            holder.tv_title_name.setText(dataBean.userName);
        }else{
            holder.tv_title_name.setText(dataBean.name);
        }
        holder.tv_time.setText(dataBean.createTime);
        String doubles = doubles("" + dataBean.amount);
        holder.tv_money.setText(doubles+"枣币");
        return view;
    }
    class ChainMessageHolder {
        TextView tv_title_name,tv_time,tv_money;
    }

    public List<PayCourseUserListBean.DataBean> getDatas(){
        return list;
    }

    /**
     * Parses the text as a double and formats it with at least one integer digit and exactly two
     * decimals, e.g. "5" gives "5.00" and "3.456" gives "3.46". Text that is not a number,
     * including "null", makes parseDouble throw NumberFormatException.
     */
    public String doubles(String doub) {
        Double b = Double.parseDouble(String.valueOf(doub));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(b);//format 返回的是字符串
        return p;
    }
}
