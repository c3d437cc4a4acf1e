/*
 * A single-choice picker anchored to the bottom of the screen: a WheelView lists the names of the
 * given CourseTypeBean.DataBean items, and the select button passes the centred name to a
 * ResultCallBack. Although the class extends PopupWindow, everything it shows goes through an
 * internal Dialog. The constructor builds that dialog in initDialog and then fills it in initView,
 * in that order because initView looks its views up inside the dialog. The two show overloads open
 * the dialog and preselect an item by index or by name.
 */
package com.obbero.mine.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.mine.R;

import java.util.List;

/**
 *单选弹窗
 */
public class CustomSinglePickers extends PopupWindow  {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Items whose getName values fill the wheel in list order; they are read only in initView, so
     * the list must be non-null at construction.
     */
    private List<CourseTypeBean.DataBean> datas;
    /**
     * 自定义dialog
     */
    private Dialog csDialog;
    /**
     * 取消按钮
     */
    private TextView tvCancle;
    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 选中按钮
     */
    private TextView tvSelect;
    /**
     * 滚轮
     */
    private WheelView singleWv;
    /**
     * 回掉接口
     */
    private ResultCallBack callBack;

    /**
     * Receives the wheel's centred item as a String.
     */
    public interface ResultCallBack {
        void onResult(String result);
    }

    public CustomSinglePickers(Context context,ResultCallBack callBack,List<CourseTypeBean.DataBean> list) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.datas=list;
        initDialog();
        initView();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // The dialog cannot be cancelled with back or by touching outside, so only the two buttons
        // close it. Its window sits at the bottom and is stretched to the full screen width in
        // pixels.
        if (csDialog == null) {
            csDialog = new Dialog(context, R.style.time_dialog);
            csDialog.setCancelable(false);
            csDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            csDialog.setContentView(R.layout.custom_single_pickers);
            Window dialogWindow = csDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display dismanager = windowManager.getDefaultDisplay();
            dismanager.getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = displayMetrics.widthPixels;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initView() {
        tvCancle = (TextView) csDialog.findViewById(R.id.tv_cancle);
        tvTitle = (TextView) csDialog.findViewById(R.id.tv_title);
        tvSelect = (TextView) csDialog.findViewById(R.id.tv_select);
        singleWv = (WheelView) csDialog.findViewById(R.id.single_wv);
        singleWv.setTextSize(20.0f);
        singleWv.setLineColor(context.getResources().getColor(R.color.app_split_line));
        // Wheel index i matches datas index i, which show(int) depends on.
        for (int i=0;i<datas.size();i++)
        {
            singleWv.addData(datas.get(i).getName());
        }
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                csDialog.dismiss();
            }
        });
        // The callback is called without a null check, so one must be supplied; the dialog closes
        // after the result is sent, while cancel closes it with no callback.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onResult((String) singleWv.getCenterItem());
                csDialog.dismiss();
            }
        });
    }

    /**
     * 显示并选中指定位置
     */
    public void show(int position) {
        csDialog.show();
        singleWv.setCenterItem(position);
    }

    /**
     * 显示并选中指定名称
     */
    public void show(String selectName) {
        // A null name neither shows the dialog nor changes the selection.
        if (null != selectName) {
            csDialog.show();
            singleWv.setCenterItem(selectName);
        }
    }
}
