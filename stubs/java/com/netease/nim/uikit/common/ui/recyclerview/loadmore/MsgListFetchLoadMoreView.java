// Stand-in for the NetEase IM UI kit (nim uikit): the row a message list shows at its top while it
// fetches older messages: a small spinner.
package com.netease.nim.uikit.common.ui.recyclerview.loadmore;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgListFetchLoadMoreView {

    /** A new row for {@code parent}. */
    public ViewGroup createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(40)));
        ProgressBar spinner = new ProgressBar(parent.getContext());
        int size = ScreenUtil.dip2px(24);
        row.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return row;
    }
}
