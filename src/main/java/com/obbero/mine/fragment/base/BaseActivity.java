/*
 * Gives every mine activity the same start and end: it records itself in the shared ActivityStack
 * before inflating its layout and removes itself after the platform's onDestroy. getDaggerInstance
 * lazily builds one component per activity instance, which subclasses then inject from. The four
 * ExceptionHandler methods are defaults that subclasses may override.
 */
package com.obbero.mine.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.AndroidApplication;
import com.obbero.core.exception.OkException;
import com.obbero.core.main.ExceptionHandler;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.mine.di.component.DaggerMineActivityComponent;
import com.obbero.mine.di.component.MineActivityComponent;

/**
 * Base of the mine screens' activities: shows the layout of getContentViewId(), joins the
 * ActivityStack while alive, and hands its subclasses the mine activity component, built once
 * per activity from the application component.
 */
public abstract class BaseActivity extends AppCompatActivity implements ExceptionHandler {

    protected Context mContext;
    private MineActivityComponent mineActivityComponent;

    protected abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is this activity, available to subclasses from onCreate on.
        mContext = this;
        // Pushed before setContentView, so the stack already holds the activity while its layout
        // is inflated.
        ActivityStack.getInstanse().pushActivity(this);
        setContentView(getContentViewId());
    }

    public MineActivityComponent getDaggerInstance() {
        // Built on first use and cached. The cast requires the app's Application class to be
        // AndroidApplication; otherwise it throws ClassCastException.
        if (mineActivityComponent == null) {
            mineActivityComponent = DaggerMineActivityComponent.builder()
                    .repositoryModule(new RepositoryModule())
                    .storeModule(new StoreModule())
                    .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                    .build();
        }
        return mineActivityComponent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstanse().popActivity(this, false);
    }

    @Override
    public boolean handleOkException(String reqId, String type, OkException okException, String trace) {
        // Returns true for every error and the paired default hooks do nothing; subclasses
        // override them to react differently.
        return true;
    }

    @Override
    public void defaultOkException(String reqId, String type, OkException okException, String trace) {
    }

    @Override
    public boolean handlerThrowable(Throwable t, String trace) {
        return true;
    }

    @Override
    public void defaultThrowable(Throwable t, String mark) {
    }
}
