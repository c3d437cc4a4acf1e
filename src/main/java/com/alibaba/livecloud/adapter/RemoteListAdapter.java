/*
 * Builds remote-session list rows through BaseQuickAdapter and picks which action buttons to show
 * from the list type and the current student and session state held on the adapter. Type 1 shows
 * agree and deny on every row. Type 0 compares the student with the item's id, and any other type
 * compares it with the item's student field. The matching row shows either finish or an
 * in-progress label, depending on whether the conference has started. setStudent changes that
 * state, and rows change only when they are bound again. Button clicks go to an optional
 * RemoteStatusListener with the row's item.
 */
package com.alibaba.livecloud.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.utils.StringUtils2;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public class RemoteListAdapter extends BaseQuickAdapter<RemoteListDataBean, BaseViewHolder> {
    /**
     * Any value other than 0 and 1 takes the third branch in convert.
     */
    private int mType;//0 查询列表 1 申请列表
    /**
     * Identifier compared with each row. When it is empty no row matches, so every row offers the
     * yes button.
     */
    private String mStudent;
    /**
     * Decides between the finish button and the in-progress label on the matching row.
     */
    private boolean mIsConferenceStarted;

    private RemoteStatusListener mListener;

    /**
     * isLand is not stored; the flag only selects this constructor and its landscape row layout.
     */
    public RemoteListAdapter(boolean isLand, int type, String student, boolean isConferenceStarted) {
        super(R.layout.item_remote_list_land);
        mType = type;
        mStudent = student;
        mIsConferenceStarted = isConferenceStarted;
    }

    public void setRemoteStatusListener(RemoteStatusListener listener) {
        this.mListener = listener;
    }

    /**
     * Portrait variant, using the item_remote_list layout.
     */
    public RemoteListAdapter(int type, String student, boolean isConferenceStarted) {
        super(R.layout.item_remote_list);
        mType = type;
        mStudent = student;
        mIsConferenceStarted = isConferenceStarted;
    }


    /**
     * Changes only the fields; rows show the new state when they are next bound.
     */
    public void setStudent(String student, boolean isConferenceStarted) {
        mStudent = student;
        mIsConferenceStarted = isConferenceStarted;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteListDataBean item) {
        TextView tvYes = helper.getView(R.id.tv_yes);
        TextView tvNo = helper.getView(R.id.tv_no);
        TextView tvFinish = helper.getView(R.id.tv_finish);
        TextView tvRemoteIng = helper.getView(R.id.tv_remoteIng);
        helper.setText(R.id.tv_name, item.getName());
        CircleImageView circleImageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getPhoto()).into(circleImageView);

        if (mType == 0) {
            // Example: with mStudent "a", a row whose id is "b" shows only yes, while a row whose
            // id is "a" shows finish once the conference has started and the in-progress label
            // before that.
            if (StringUtils2.isEmpty(mStudent) || !mStudent.equals(item.getId())) {
                tvYes.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                tvRemoteIng.setVisibility(View.GONE);
            } else if (mStudent.equals(item.getId())) {
                if (mIsConferenceStarted) {
                    tvFinish.setVisibility(View.VISIBLE);
                    tvRemoteIng.setVisibility(View.GONE);
                } else {
                    tvFinish.setVisibility(View.GONE);
                    tvRemoteIng.setVisibility(View.VISIBLE);
                }
                tvYes.setVisibility(View.GONE);
                tvNo.setVisibility(View.GONE);
            }
        } else if (mType == 1) {
            // Request lists relabel the yes button as agree and show deny beside it on every row.
            tvYes.setVisibility(View.VISIBLE);
            tvYes.setText("同意");
            tvNo.setVisibility(View.VISIBLE);
            tvRemoteIng.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
        } else {
            // The same rule as type 0, but matched on getStudent instead of getId.
            if (StringUtils2.isEmpty(mStudent) || !mStudent.equals(item.getStudent())) {
                tvYes.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                tvRemoteIng.setVisibility(View.GONE);
            } else if (mStudent.equals(item.getStudent())) {
                if (mIsConferenceStarted) {
                    tvFinish.setVisibility(View.VISIBLE);
                    tvRemoteIng.setVisibility(View.GONE);
                } else {
                    tvFinish.setVisibility(View.GONE);
                    tvRemoteIng.setVisibility(View.VISIBLE);
                }
                tvYes.setVisibility(View.GONE);
                tvNo.setVisibility(View.GONE);
            }
        }
        // In type 1 lists the yes button agrees to the request; in other lists it applies.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mType == 1)
                        mListener.remoteAgree(item);
                    else
                        mListener.remoteApply(item);

                }

            }
        });
        // Finish is visible only on the matching row of a started conference, so only that row can
        // send this callback.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.remoteFinish(item);
                }

            }
        });
        // Deny reports the row's item whatever the list type.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.remoteDeny(item);
                }
            }
        });
    }


    /**
     * One callback for each row action, each receiving the bound item.
     */
    public interface RemoteStatusListener {
        void remoteApply(RemoteListDataBean item);

        void remoteFinish(RemoteListDataBean item);

        void remoteDeny(RemoteListDataBean item);

        void remoteAgree(RemoteListDataBean item);
    }
}
