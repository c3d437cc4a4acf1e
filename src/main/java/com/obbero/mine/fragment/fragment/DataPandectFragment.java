/*
 * Displays five figures passed in through the fragment's arguments in five text views; nothing is
 * fetched or computed here. The last two values get Chinese labels for commenter count and comment
 * count. initView binds the views first and then calls initData, which writes into them.
 */
package com.obbero.mine.fragment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.bean.DataCountDetilBean;

public class DataPandectFragment extends BaseFragment {

    private DataCountDetilBean bean;
    private String id_2;

    private TextView tv_visitor_number;
    private TextView tv_shop_number;
    private TextView tv_coursepeople_number;
    private TextView tv_datadetail_count;
    private TextView tv_canal_data;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_way_data;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
            tv_visitor_number = (TextView) root.findViewById(R.id.tv_visitor_number);
            tv_shop_number = (TextView) root.findViewById(R.id.tv_shop_number);
            tv_coursepeople_number = (TextView) root.findViewById(R.id.tv_coursepeople_number);
            tv_datadetail_count = (TextView) root.findViewById(R.id.tv_datadetail_count);
            tv_canal_data = (TextView) root.findViewById(R.id.tv_canal_data);
            // Must run after the findViewById calls above, because initData writes into these
            // views.
            initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
    private void initData() {
        String visitCount=getArguments().getString("visitCount");
        String payNum=getArguments().getString("payNum");
        String studyCount=getArguments().getString("studyMum");
        String commentCount=getArguments().getString("commentCount");
        String courseCommentNum=getArguments().getString("courseCommentNum");


        // Concatenating with "" turns a missing argument into the text "null" rather than
        // throwing.
        tv_visitor_number.setText(""+visitCount);
        tv_shop_number.setText(""+payNum);
        tv_coursepeople_number.setText(""+studyCount);
        tv_datadetail_count.setText("评论人数："+commentCount);
        tv_canal_data.setText("评论条数："+courseCommentNum);

    }
}
