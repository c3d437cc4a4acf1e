/*
 * An editable ListView list of entries, each with an optional picture and a text field, that the
 * user can reorder, delete and edit in place. setData appends beans to one internal list, and
 * getView binds each row. The up and down arrows swap neighbouring beans and delete removes one,
 * and each of these calls notifyDataSetChanged so every row is rebound. Typed text goes back into
 * the bean's jianjie field: a touch listener records the touched row in index, and each row's
 * TextWatcher writes only when index equals its own position. getJianjieList returns that same
 * live list, so a caller reads the edited, reordered result.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.JianjieBean;
import com.obbero.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JianjieAdapter extends BaseAdapter {
    private android.content.Context context;
    /**
     * The one list that every swap, removal and text edit changes in place; getJianjieList hands
     * out this same object.
     */
    private ArrayList<JianjieBean> jianjieBeanArrayList=new ArrayList<>();
    /**
     * Row whose EditText last got a finger-up touch. It stays -1 until the first touch, so no
     * watcher writes text before the user touches a field.
     */
    private int index=-1;
    private List<Map<String,String>> mData;
    public JianjieAdapter(Context context) {
        this.context = context;
    }


    /**
     * Appends rather than replaces, and null or empty input changes nothing. It does not call
     * notifyDataSetChanged itself.
     */
    public void setData(ArrayList<JianjieBean> data) {
        if (null!=data&&data.size()!=0){
            jianjieBeanArrayList.addAll(data);
        }
    }

    public ArrayList<JianjieBean> getJianjieList(){
        return jianjieBeanArrayList;
    }


    @Override
    public int getCount() {
        return jianjieBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return jianjieBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final  JianjieBean temp=jianjieBeanArrayList.get(position);
        final CourseViewHolder holder;
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_jianjie, null);
            holder.iv_jianjie = (ImageView) convertView.findViewById(R.id.iv_jianjie);
            holder.et_jianjie = (EditText) convertView.findViewById(R.id.et_jianjie);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.iv_up = (ImageView) convertView.findViewById(R.id.iv_up);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.iv_down);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();

        }

        // The first row has nothing above it, so its up arrow shows the up1 image and its listener
        // is cleared. Clearing matters because a recycled row may still hold a listener from
        // another position.
        if (position==0){
            holder.iv_up.setImageResource(R.mipmap.up1);
            holder.iv_up.setOnClickListener(null);

        }else {
            holder.iv_up.setImageResource(R.mipmap.up_pre);
            holder.iv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping up on row 2 swaps items 1 and 2. The refresh then rebinds every row,
                    // so both arrows get fresh enabled or disabled states.
                    Collections.swap(jianjieBeanArrayList ,position-1,position);
                    notifyDataSetChanged();
                }
            });
        }

        // The last row has nothing below it, so its down arrow is disabled the same way.
        if (position==jianjieBeanArrayList.size()-1){
            holder.iv_down.setImageResource(R.mipmap.down1_pre);
            holder.iv_down.setOnClickListener(null);

        }else {
            holder.iv_down.setImageResource(R.mipmap.down1);
            holder.iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Collections.swap(jianjieBeanArrayList ,position, position+1);
                     notifyDataSetChanged();
                }
            });
        }

       // A picture counts as present only if picaddress is non-null, non-empty and not the literal
       // text "null". Otherwise the image is hidden and the hint asks for text.
       if (null!=temp.picaddress&&!"".equals(temp.picaddress)&&!"null".equals(temp.picaddress)){
           holder.iv_jianjie.setVisibility(View.VISIBLE);
           Glide.with(context).load(temp.picaddress).into(holder.iv_jianjie);
           holder.et_jianjie.setHint("图片简介");
        }else {
           holder.iv_jianjie.setVisibility(View.GONE);
           holder.et_jianjie.setHint("请输入文字");

        }

        holder.et_jianjie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_UP records the row. Returning false lets the EditText still handle
                // the touch itself, such as focus and the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    index=position;
                }


                return false;
            }
        });


        // The previous bind's watcher is removed before a new one is added, so a recycled
        // EditText carries only the watcher for its current position; the index==position check
        // keeps only the touched row's watcher writing.
        if (holder.watcher != null) {
            holder.et_jianjie.removeTextChangedListener(holder.watcher);
        }
        holder.et_jianjie.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes only once some row has been touched, the text is non-empty and this
                // watcher's row is the touched one. Clearing a field to empty therefore leaves the
                // bean's previous text in place.
                if (index>=0){
                    if (s.length()>0&&index==position){
                      jianjieBeanArrayList.get(index).jianjie=s.toString();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the watcher is attached, so it fires onTextChanged; the index check stops
        // untouched rows from writing during this rebind.
        holder.et_jianjie.setText(jianjieBeanArrayList.get(position).jianjie);

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position bound here, and the refresh rebinds the remaining rows
                // at their shifted positions.
                jianjieBeanArrayList.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * Cached in the row's tag; watcher is kept so the next bind can detach it.
     */
    class CourseViewHolder {

        ImageView iv_jianjie;
        EditText et_jianjie;
        LinearLayout ll_delete;
        ImageView iv_up, iv_down;
        TextWatcher watcher;


    }
}
