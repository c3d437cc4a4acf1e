/*
 * Backs a ListView for editing an ordered list of JianjieBean entries, each a text field with an
 * optional picture. getView binds each row and passes its move, delete and picture taps to a
 * ListChangListener by position, so the host must change the list itself and refresh the adapter.
 * Typed text is written straight back into the bean by myWatcher, which finds its row from the
 * position stored in the EditText's tag. LengthFilter caps each entry at 800 characters and shows
 * a toast when no room is left.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.JianjieBean;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;

import java.util.ArrayList;

public class IntroEditAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JianjieBean> jianjieBeanArrayList;
    private ListChangListener changListener;
    /**
     * Only chooses the wording of the toasts in myWatcher; it is set through setIsCheckPic.
     */
    public Boolean isCheckPic = false;
    private int index = -1;

    public IntroEditAdapter(Context context, ArrayList<JianjieBean> jianjieBeanArrayList) {
        this.context = context;
        this.jianjieBeanArrayList = jianjieBeanArrayList;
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
        // Ids are positions, so they change when rows are moved or deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        final JianjieBean bean = jianjieBeanArrayList.get(position);
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_jianjie, null);
            holder.iv_jianjie = (ImageView) convertView.findViewById(R.id.iv_jianjie);
            holder.et_jianjie = (EditText) convertView.findViewById(R.id.et_jianjie);
            // The watcher is added once, when the view is created, and stays with the EditText
            // through reuse; it writes to whichever position the tag holds at that moment.
            holder.et_jianjie.addTextChangedListener(new myWatcher(holder.et_jianjie));
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.iv_up = (ImageView) convertView.findViewById(R.id.iv_up);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.iv_down);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        //第一条数据上移按钮不可点击
        if (position == 0) {
            holder.iv_up.setImageResource(R.mipmap.up1);
            holder.iv_up.setOnClickListener(null);
        } else {
            holder.iv_up.setImageResource(R.mipmap.up_pre);
            holder.iv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (changListener != null) {
                        // Positions are captured at bind time, so after each list change the host
                        // must call notifyDataSetChanged for the rows to rebind with their new
                        // positions.
                        changListener.upList(position);
                    }
                }
            });
        }
        //最后一条数据下移按钮要变成灰色不可点击的
        if (position == jianjieBeanArrayList.size() - 1) {
            holder.iv_down.setImageResource(R.mipmap.down1_pre);
            holder.iv_down.setOnClickListener(null);
        } else {
            holder.iv_down.setImageResource(R.mipmap.down1);
            holder.iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (changListener != null) {
                        changListener.downList(position);
                    }
                }
            });
        }

        // An empty address and the literal string "null" both count as no picture; when there is a
        // picture, Glide loads it, and tapping it asks the host through uploadPic.
        if (!TextUtils.isEmpty(bean.picaddress) && !"null".equals(bean.picaddress)) {
            holder.iv_jianjie.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.picaddress).into(holder.iv_jianjie);
            holder.et_jianjie.setHint("请输入图片简介（限制800字）");
        } else {
            holder.iv_jianjie.setVisibility(View.GONE);
            holder.et_jianjie.setHint("请输入文字（限制800字）");
        }

        // The filter's isPic flag decides whether its cut-off toast uses the picture or the text
        // wording.
        if(TextUtils.isEmpty(bean.picaddress)) {

            holder.et_jianjie.setFilters(new InputFilter[]{new LengthFilter(800, false)});
        } else {

            holder.et_jianjie.setFilters(new InputFilter[]{new LengthFilter(800, true)});
        }

        // The tag is cleared before setText because the watcher fires on setText; with the old tag
        // still set, a reused view would copy this row's text into the bean it showed before. The
        // tag is then set to this position so later typing lands in this bean.
        holder.et_jianjie.setTag(null);
        holder.et_jianjie.setText(jianjieBeanArrayList.get(position).jianjie);
        holder.et_jianjie.setTag(position);
        Editable text = holder.et_jianjie.getText();         //获取EditText的文字
        holder.et_jianjie.setSelection(text.length());//将光标追踪到内容的最后

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changListener != null) {
                    changListener.deletList(position);
                }
            }
        });
        holder.iv_jianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changListener != null) {
                    changListener.uploadPic(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 监听EditText的输入
     */
    class myWatcher implements TextWatcher {
        private EditText editText;

        myWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Toasts when the field's whole text is longer than 800 characters; the wording
            // follows isCheckPic, not the row's own picture state.
            if (s.length() > 800) {
                if (isCheckPic) {
                    ToastUitl.showShort("图片简介最多不超过800个字");
                } else {
                    ToastUitl.showShort("文字简介最多不超过800个字");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Object tag = editText.getTag();
            // During rebinding the tag is null, so this write is skipped.
            if (tag instanceof Integer) {
                jianjieBeanArrayList.get((Integer) tag).jianjie = s.toString();
            }
        }
    }


    class CourseViewHolder {
        LinearLayout ll_delete;
        EditText et_jianjie;
        ImageView iv_up, iv_down, iv_jianjie;
    }

    public void setChangListener(ListChangListener changListener) {
        this.changListener = changListener;
    }

    public void setIsCheckPic(Boolean isCheckPic) {
        this.isCheckPic = isCheckPic;
    }

    public interface ListChangListener {
        void deletList(int position);

        void upList(int position);

        void downList(int position);

        void uploadPic(int position);

    }

    /**
     * EditText输入限制
     * max：最大长度
     * isPic：超出长度时提示图片简介的限制，还是文字简介的限制
     */
    class LengthFilter implements InputFilter {
        private int mMax;

        private boolean isPic;

        public LengthFilter(int max, boolean isPic) {
            mMax = max;
            this.isPic = isPic;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many new characters still fit: the maximum minus the length dest keeps
            // once the replaced range dstart..dend is removed. Example: with max 800, 795
            // characters present, nothing selected and a 10-character paste, keep = 800 - 795 = 5,
            // and the last branch returns the first 5 characters.
            int keep = mMax - (dest.length() - (dend - dstart));
            // With no room left, the input is dropped by returning an empty string, and a toast is
            // shown.
            if (keep <= 0) {
                if (isPic) {
                    ToastUitl.showShort("图片简介最多不超过800个字");
                } else {
                    ToastUitl.showShort("文字简介最多不超过800个字");
                }
                return "";
            } else if (keep >= end - start) {
                // null tells the framework to accept the input unchanged.
                return null;
            } else {
                keep += start;
                // If the cut would end just after a high surrogate, that character is dropped too
                // so a surrogate pair is never split; if nothing remains, nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
