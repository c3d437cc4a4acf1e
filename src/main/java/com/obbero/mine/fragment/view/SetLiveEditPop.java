/*
 * Dialog that lets the user edit text prefilled with the content passed in, then on confirm posts
 * the trimmed text to the default EventBus. onCreate sets the layout, then findViews binds the
 * views and seeds the edit field, then setListener wires the buttons; listeners must come after
 * binding because they use the bound views. The close icon, cancel and confirm all go through the
 * overridden dismiss, which hides the soft keyboard before the dialog closes.
 */
package com.obbero.mine.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.mine.R;

import org.greenrobot.eventbus.EventBus;

public class SetLiveEditPop extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_tel_cancel;
    private TextView tv_tel_confim;
    private EditText et_set_jianjie;
    private String content;
    private PopupWindow TelPop;
    private View parentView;
    private ImageView iv_edit_pop;

    /**
     * The content is only stored here and is written into the edit field later, in findViews.
     */
    public SetLiveEditPop(Context context, String content) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1、填充界面
        setContentView(R.layout.pop_setlive);
        // 2、获取控件实例
        findViews();
        // 3、设置监听
        setListener();

    }

    private void setListener() {
        tv_tel_cancel.setOnClickListener(this);
        tv_tel_confim.setOnClickListener(this);
        iv_edit_pop.setOnClickListener(this);
    }

    private void findViews() {
        RelativeLayout rl_telpop = (RelativeLayout) findViewById(R.id.rl_telpop);

        iv_edit_pop = (ImageView) findViewById(R.id.iv_edit_pop);
        et_set_jianjie = (EditText) findViewById(R.id.et_set_jianjie);
        tv_tel_cancel = (TextView) findViewById(R.id.tv_tel_cancel);
        tv_tel_confim = (TextView) findViewById(R.id.tv_tel_confim);
        et_set_jianjie.setText(content);
        if(!"".equals(et_set_jianjie)){
            // Moves the cursor after the last character so typing continues the existing text.
            et_set_jianjie.setSelection(et_set_jianjie.length());
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The text is read and trimmed on every click but is used only by confirm; surrounding
        // spaces are dropped, so " hi " is posted as "hi" and an all-blank entry posts an empty
        // string.
        String s = et_set_jianjie.getText().toString().trim();
        if (id == R.id.iv_edit_pop) {
            this.dismiss();
        } else if (id == R.id.tv_tel_cancel) {
            // 取消
            this.dismiss();
        } else if (id == R.id.tv_tel_confim) {
            // 确定
            EventBus.getDefault().post(s);
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every close path in this class comes here, so the keyboard opened for the edit field is
        // hidden before the dialog goes away.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_set_jianjie.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Hiding needs the field's window token, so it runs before super.dismiss takes the window
        // down.
        super.dismiss();
    }
}
