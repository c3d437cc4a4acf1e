/*
 * Fills the inherited AppDialog fields for a delete prompt and routes each button to the matching
 * callback: negative to onCancelClick, positive to onConfirmClick.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.view.View;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before a course is deleted; both buttons go to the listener, which closes the dialog.
 */
public class DeleteCourseDialog extends AppDialog {

    /**
     * Read at click time; while it is null, both buttons do nothing in this class.
     */
    private OnSelectClickListner listner;

    public DeleteCourseDialog(Context context) {
        super(context);
        message = "确定要删除该课程吗？";
        negativeText = "取消";
        positiveText = "删除";
        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.onCancelClick();
                }
            }
        };
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.onConfirmClick();
                }
            }
        };
    }

    /**
     * May be called before or after show, since both button listeners look up the field on every
     * click.
     */
    public void setListner(OnSelectClickListner listner) {
        this.listner = listner;
    }

    public interface OnSelectClickListner {
        void onConfirmClick();

        void onCancelClick();
    }
}
