/*
 * A confirmation dialog whose message asks whether a named entry should be removed from the admin
 * list, with cancel and confirm buttons that report to a BuyClickListener. The dialog never
 * dismisses itself, so the listener decides what each button does, including closing the dialog.
 */
package com.obbero.mine.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.mine.R;

/**
 * 删除管理员确认弹窗
 */
public class BuyCourseDialog extends Dialog {
    private TextView tv_3;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private BuyClickListener listener;
    public BuyCourseDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_admin);

        intView();
    }

    /**
     * Both click handlers check the listener for null at click time, so setListener can be called
     * before or after the dialog is shown.
     */
    private void intView() {
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.cancelClick();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.confirmClick();
                }
            }
        });

    }

    public void setListener(BuyClickListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons, called on the main thread from the click handlers.
     */
    public interface BuyClickListener{
        void cancelClick();
        void confirmClick();
    }

    /**
     * tv_3 is only looked up in onCreate, which Dialog runs when it is first created or shown, so
     * this must be called after that point.
     */
    public void setShowContent(String name){
        tv_3.setText("你确定要将"+name+"从管理员列表中删除吗？");
    }
}
