/*
 * Offers a bottom sheet of preview, change, delete and cancel buttons for a shared background and
 * reports the choice as a string to a ResultCallBack. Although the class is a PopupWindow, what
 * show displays is an internal Dialog built in the constructor, and all the buttons live in that
 * dialog. The constructor must build the dialog before looking up its buttons. The click listener
 * field is already set by then, because field initializers run before the constructor body.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obbero.live.R;

public class ShareBgOperate extends PopupWindow{

    private Context context;
    private Button btnPreview,btnChange,btnDelete,btnCancel;
    private ResultCallBack callBack;
    private Dialog csDialog;

    public ShareBgOperate(Context mContext,ResultCallBack resultCallBack){
        super(mContext);
        this.context = mContext;
        this.callBack = resultCallBack;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (csDialog == null) {
            csDialog = new Dialog(context, R.style.time_dialog);
            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // the buttons dismiss it.
            csDialog.setCancelable(false);
            csDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            csDialog.setContentView(R.layout.popwindow_operate);
            Window window = csDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Stretches the sheet to the full screen width in pixels, for example 1080 on a
            // 1080-pixel-wide display, so it spans edge to edge along the bottom.
            p.width = d.widthPixels;    //宽度设置为屏幕
            window.setAttributes(p);     //设置生效
        }
    }

    private void initView(){
        btnPreview = (Button) csDialog.findViewById(R.id.btn_preview);
        btnChange = (Button) csDialog.findViewById(R.id.btn_change);
        btnDelete = (Button) csDialog.findViewById(R.id.btn_delete);
        btnCancel= (Button) csDialog.findViewById(R.id.btn_cancel);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        btnPreview.setOnClickListener(listener);
        btnChange.setOnClickListener(listener);
        btnDelete.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }

    public void show(){
        csDialog.show();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no callback set, this returns before dismissing. The cancel button sends no
            // result and only closes the dialog.
            if(callBack == null){
                return;
            }
            if(v == btnPreview){
                callBack.onResult("preview");
            }else if(v == btnChange){
                callBack.onResult("change");
            }else if(v == btnDelete){
                callBack.onResult("delete");
            }
            csDialog.dismiss();
        }
    };

    public interface ResultCallBack{
        void onResult(String result);
    }
}
