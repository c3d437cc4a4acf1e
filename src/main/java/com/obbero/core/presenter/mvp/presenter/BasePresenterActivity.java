/*
 * Activity-side base of the screen pattern: onCreate creates the view object by reflection and
 * passes it this activity as both host and command. It then sets the view as the content and calls
 * onBindView, so subclasses bind against a ready view. The activity is pushed onto ActivityStack
 * in onCreate and popped in onDestroy.
 */
package com.obbero.core.presenter.mvp.presenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.presenter.mvp.view.ActivityVu;

/**
 * The presenter half of an activity screen. The activity implements its command P; onCreate
 * builds the view of getVuClass() for it, shows it, then calls onBindView. The activity joins the
 * ActivityStack unless its class carries StackInto(false).
 */
public abstract class BasePresenterActivity<P extends Command, V extends ActivityVu>
        extends AppCompatActivity {

    /**
     * Null until onCreate runs, so getVu returns null before then.
     */
    private V vu;

    protected abstract Class<? extends V> getVuClass();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StackInto stackInto = getClass().getAnnotation(StackInto.class);
        // A missing annotation counts as true, so only StackInto(false) keeps the activity off the
        // stack.
        if (stackInto == null || stackInto.value()) {
            ActivityStack.getInstanse().pushActivity(this);
        }
        try {
            // newInstance needs a public no-argument constructor on the view class; any failure
            // becomes an IllegalStateException that aborts onCreate.
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + getVuClass(), e);
        }
        // The cast is unchecked, so the subclass itself must implement P; nothing here enforces
        // it.
        vu.init(this, (P) this);
        setContentView(vu.getView());
        // The content view is set before onBindView runs, so views looked up there are already
        // attached to the window.
        onBindView(savedInstanceState);
    }

    /**
     * Runs once the view is shown; the screen binds its data here.
     */
    protected void onBindView(Bundle savedInstanceState) {
    }

    protected V getVu() {
        return vu;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstanse().popActivity(this, false);
    }
}
