/*
 * Watches airplane-mode and connectivity broadcasts and passes the network state from NetUtil to a
 * dispatcher callback. Call register to attach the receiver to the stored context and unregister
 * to detach it; onReceive does the forwarding.
 */
package com.obbero.base.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obbero.core.utils.NetUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkStateDispatcher mDispatcher;
    private Context mContext;

    public NetworkStateReceiver(Context context, NetworkStateDispatcher dispatcher) {
        mDispatcher = dispatcher;
        mContext = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // With a null context nothing is registered and no broadcasts arrive.
        if (null != mContext) {
            mContext.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        // Errors from unregisterReceiver, as when register never ran, are swallowed.
        try {
            if (null != mContext) {
                mContext.unregisterReceiver(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        // Airplane-mode broadcasts arrive too, but only connectivity changes reach the dispatcher.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (null != mDispatcher) {
                int state = NetUtil.getNetWorkState(context);
                mDispatcher.dispatch(state);
            }
        }
    }

    public interface NetworkStateDispatcher {
        void dispatch(int state);
    }
}
