/*
 * Subclasses supply a layout id and an initView. onCreateView never touches the views, so all
 * lookups and listeners belong in initView, which runs from onViewCreated. The ExceptionHandler
 * methods return true or do nothing unless overridden.
 */
package com.obbero.mine.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.exception.OkException;
import com.obbero.core.main.ExceptionHandler;

/**
 * Base of the mine screens' fragments: inflates getLayoutId() and hands the view to initView once
 * it is the fragment's. mContext is the host activity from attach on.
 */
public abstract class BaseFragment extends Fragment implements ExceptionHandler {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and never cleared, so it is null before onAttach and still refers to the
        // old host after detach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public boolean handleOkException(String reqId, String type, OkException okException, String trace) {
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
