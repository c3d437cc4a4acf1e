/*
 * Shows three counts passed in as string arguments under the keys normal, invitationCard and
 * distributorsShareLinks, each in its own TextView in the fragment_data_pandect layout.
 */
package com.obbero.mine.fragment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.bean.DataCountDetilBean;

public class WayDataFragment extends BaseFragment {

    private TextView tv_normal_count;
    private TextView tv_pleasecard_count;
    private TextView tv_share_count;
    private DataCountDetilBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_pandect;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tv_normal_count = (TextView) view.findViewById(R.id.tv_normal_count);
        tv_pleasecard_count = (TextView) view.findViewById(R.id.tv_pleasecard_count);
        tv_share_count = (TextView) view.findViewById(R.id.tv_share_count);
        // initData must run after the findViewById calls because it writes into those views. It
        // needs getArguments() to be non-null, and a missing key gives null, which TextView shows
        // as empty text.
        initData();
    }

    private void initData() {
        String normal = getArguments().getString("normal");
        String invitationCard = getArguments().getString("invitationCard");
        String distributorsShareLinks = getArguments().getString("distributorsShareLinks");
        tv_normal_count.setText(normal);
        tv_pleasecard_count.setText(invitationCard);
        tv_share_count.setText(distributorsShareLinks);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
