/*
 * Shows the series-creation form by placing a CreateSeriesFragment in fl_course_parent, with a
 * back image that finishes the screen. It shares the same keyboard handling: when a press lands
 * where WindowUtils says input should close, the soft keyboard for the focused view is hidden.
 */
package com.obbero.mine.fragment.ui.createcourse;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.CreateSeriesFragment;

public class NewCreateSeriesActivity extends BaseActivity{

    private ImageView iv_createcourse_back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_newcreate_series;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger fills this activity's fields before the layout's views are looked up or the
        // fragment is added.
        getDaggerInstance().inject(this);
        iv_createcourse_back = (ImageView) findViewById(R.id.iv_createcourse_back);
        // A saved state means the fragment manager is restoring the earlier fragment, so the
        // fragment is added only on first launch to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_course_parent,new CreateSeriesFragment())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // This is bound in onResume, not onCreate, so each resume reassigns the same finish
        // action, which does no harm.
        iv_createcourse_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs once per gesture, at the press. The press is still passed to super, so
        // the touched view gets it as usual.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(WindowUtils.isShouldHideInput(v,ev)){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // Moves, lifts and other later events skip the keyboard check. If the window's views don't
        // consume them, the activity's own onTouchEvent handles them.
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }
}
