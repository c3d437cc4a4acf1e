/*
 * Fills a ListView in one of two modes fixed at construction and reports row actions by posting
 * CourseEvens on the default EventBus rather than through a callback, so whichever screen
 * subscribes to that event type performs the add or delete. Rows only accumulate through
 * addDataList; callers that remove or reset rows edit the public list directly and then notify.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.events.CourseEvens;
import com.obbero.mine.fragment.bean.AdminListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of users for the assistant screens. In the add list (isAdd) each row offers "添加" unless
 * the user already is an assistant; in the assistants list each row offers "删除". A tap posts a
 * CourseEvens with isNow "add" (the user's id) or "delete" (the row's id), the row position and
 * the user's name.
 */
public class AdminListAdapter extends BaseAdapter {

    private final Context context;
    private final boolean isAdd;
    /**
     * Public and handed out by getList as the same instance, so outside edits change what the list
     * shows after the next notify.
     */
    public List<AdminListBean.DataBean> list = new ArrayList<AdminListBean.DataBean>();

    public AdminListAdapter(Context context, boolean isAdd) {
        this.context = context;
        this.isAdd = isAdd;
    }

    /**
     * Appends a page of rows and refreshes the list.
     */
    public void addDataList(List<AdminListBean.DataBean> data) {
        // A null page adds nothing but still refreshes the list.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<AdminListBean.DataBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // View-holder reuse: a fresh row looks up its four views once and stores them in the tag,
        // and a recycled row reads them back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_admin_list, null);
            holder = new Holder();
            holder.iv_admin_photo = (ImageView) convertView.findViewById(R.id.iv_admin_photo);
            holder.tv_admin_name = (TextView) convertView.findViewById(R.id.tv_admin_name);
            holder.tv_admin_id = (TextView) convertView.findViewById(R.id.tv_admin_id);
            holder.tv_admin_option = (TextView) convertView.findViewById(R.id.tv_admin_option);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final AdminListBean.DataBean bean = list.get(position);
        ImageLoaderUtils.display(context, holder.iv_admin_photo, bean.photo);
        holder.tv_admin_name.setText(bean.appUserName);
        holder.tv_admin_id.setText("ID：" + bean.userId);
        // "1".equals keeps a null isManager from throwing. For example, isAdd true with isManager
        // "1" gives grey "已添加" and no click, while isAdd false always gives red "删除" whatever
        // isManager holds.
        final boolean added = isAdd && "1".equals(bean.isManager);
        holder.tv_admin_option.setText(!isAdd ? "删除" : added ? "已添加" : "添加");
        holder.tv_admin_option.setTextColor(added ? Color.parseColor("#999999") : Color.parseColor("#d53c3e"));
        // Setting null for added rows matters because a recycled view would otherwise keep the
        // listener of the row it showed before.
        holder.tv_admin_option.setOnClickListener(added ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseEvens evens = new CourseEvens();
                evens.isNow = isAdd ? "add" : "delete";
                // Adding sends the user's userId and deleting sends the row's own id, so
                // subscribers must read cuorseIds according to isNow.
                evens.cuorseIds = isAdd ? bean.userId : bean.id;
                evens.positiong = position;
                evens.name = bean.appUserName;
                EventBus.getDefault().post(evens);
            }
        });
        return convertView;
    }

    static class Holder {
        ImageView iv_admin_photo;
        TextView tv_admin_name;
        TextView tv_admin_id;
        TextView tv_admin_option;
    }
}
