/*
 * Bottom sheet whose row set is fixed by the constructor's type; onCreate builds the window, hides
 * excluded rows, and routes all three rows through one listener that dispatches by view id and
 * then dismisses.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obbero.core.R;

/**
 * "More" sheet of the student's vertical live room. The type from setBottomImageMore picks the
 * rows: 1 link-mic, clear screen and sharpness; 2 clear screen and sharpness; 3 link-mic and
 * sharpness; any other only sharpness. A row closes the sheet after its callback.
 */
public class CourseVerticalLiveMoreDialog extends Dialog {

    private final int type;
    private final LiveMoreDialogListener mListener;

    public CourseVerticalLiveMoreDialog(Context context, int type, LiveMoreDialogListener listener) {
        super(context, R.style.LiveMoreBottomDialog);
        this.type = type;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_vertical_live_more);
        // Full width, content height, pinned to the bottom with a dim of zero, so the screen
        // behind is not darkened.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(true);
        View llCamare = findViewById(R.id.ll_camare);
        View llClear = findViewById(R.id.ll_clear);
        // Example: type 3 shows link-mic and hides clear screen; type 0 hides both, leaving only
        // sharpness, which no type hides.
        llCamare.setVisibility(type == 1 || type == 3 ? View.VISIBLE : View.GONE);
        llClear.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap still closes the sheet but reports nothing.
                if (mListener != null) {
                    if (v.getId() == R.id.ll_camare) {
                        mListener.camare();
                    } else if (v.getId() == R.id.ll_clear) {
                        mListener.clear();
                    } else {
                        // Every id other than the two above lands here, so the sharpness row
                        // relies on this fallthrough rather than on its own check.
                        mListener.Sharpness();
                    }
                }
                dismiss();
            }
        };
        llCamare.setOnClickListener(click);
        llClear.setOnClickListener(click);
        findViewById(R.id.ll_sharpness).setOnClickListener(click);
    }

    public interface LiveMoreDialogListener {
        void camare();

        void clear();

        void Sharpness();
    }
}
