/*
 * Base activity that joins presenter/view binding with network tracking, request lifetimes and
 * exception callbacks. On bind it reads the current network state and looks up the Options
 * annotation. It then creates a NetworkStateReceiver that calls netChange. onResume registers that
 * receiver; onDestroy unregisters it and unsubscribes every queued Interactor.
 * executeInteractorNoRepeat keeps at most one live LoadingDialogSubscriber per Interactor class,
 * and both boolean exception hooks return true.
 */
package com.obbero.base.base.wrap;

import android.os.Bundle;
import android.text.TextUtils;

import com.obbero.base.base.NetworkStateReceiver;
import com.obbero.base.base.domain.base.Interactor;
import com.obbero.core.AndroidApplication;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.exception.OkException;
import com.obbero.core.main.ExceptionHandler;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.presenter.BasePresenterActivity;
import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.core.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 封装了通用接口配置的PresenterActivity
 */
public abstract class PresenterActivity<P extends Command, V extends ActivityVu>
        extends BasePresenterActivity<P, V> implements ExceptionHandler {
    public static NetworkStateReceiver netReceiver;
    private NetworkStateReceiver selfNetReceiver;
    /**
     * Created lazily by addInteractor2Queue, so it stays null until the first request. Entries are
     * never removed, so onDestroy unsubscribes every interactor queued during the activity's life.
     */
    private List<Interactor> interactors;
    /**
     * Keyed by the interactor's runtime class, giving one tracked subscriber per class.
     */
    private Map<Class<? extends Interactor>, LoadingDialogSubscriber> subscriberMap =
            new HashMap<Class<? extends Interactor>, LoadingDialogSubscriber>();

    /**
     * Casts the Application to AndroidApplication; any other Application type throws
     * ClassCastException.
     */
    public ApplicationComponent getAppComponent() {
        return ((AndroidApplication) getApplication()).getApplicationComponent();
    }

    /**
     * Returns its argument so a caller can create, queue and keep an interactor in one expression.
     */
    public <T extends Interactor> T addInteractor2Queue(T temp) {
        if (interactors == null) interactors = new ArrayList<Interactor>();
        interactors.add(temp);
        return temp;
    }

    // 同Interactor只能请求一个(防止出现重复绘制弹出框)
    public <T> void executeInteractorNoRepeat(Interactor<T> interactor, LoadingDialogSubscriber<T> subscriber) {
        // getClass gives the concrete class, so two instances of the same class share one slot,
        // while different subclasses get separate slots.
        Class<? extends Interactor> clazz = interactor.getClass();
        if (subscriberMap.containsKey(clazz)) {
            LoadingDialogSubscriber<?> _s = subscriberMap.get(clazz);
            // Example: subscriber A runs for class X; a second call for X while A is still
            // subscribed re-shows A's dialog and returns, so the new interactor never executes.
            // Once A is unsubscribed, its entry is removed and the new request proceeds.
            if (!_s.isUnsubscribed()) {
                _s.showLoadingDialog();
                return;
            } else {
                subscriberMap.remove(clazz);
            }
        }
        // Queued before execution so that onDestroy unsubscribes it.
        addInteractor2Queue(interactor);
        subscriberMap.put(clazz, subscriber);
        interactor.execute(subscriber);
    }

    @Override protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Fills netMobile from the current network state before any receiver exists; the boolean
        // result is ignored here.
        inspectNet();

        // Visible at runtime because Options has RUNTIME retention. With no @Inherited on Options,
        // an annotation placed only on a superclass is not found and this is null.
        InjectOption.Options options = this.getClass().getAnnotation(InjectOption.Options.class);
        if (options == null) {

        } else {
            switch (options.value()) {
                case InjectOption.OPTION_POSTCACHEDUSER:
                    break;
            }
        }

        // Created on every bind; each instance keeps its own, and the static field holds the one
        // from the last activity bound.
        netReceiver = selfNetReceiver = new NetworkStateReceiver(this, new NetworkStateReceiver.NetworkStateDispatcher() {
            @Override public void dispatch(int netStatus) {
                // Each dispatched status goes to netChange, which updates netMobile.
                netChange(netStatus);
            }
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Needs onBindView to have run first; otherwise this activity's receiver is null.
		selfNetReceiver.register();
	}

    @Override protected void onDestroy() {
        super.onDestroy();
		// Unregisters the receiver created by this activity.
		selfNetReceiver.unregister();
        // Null check needed because the list is created only on the first queued interactor.
        if (interactors!=null&&!interactors.isEmpty()) {
            for (Interactor trans : interactors) {
                trans.unSubscribe();
            }
        }
    }

    @Override public void defaultOkException(String reqId, String type, OkException okException, String trace) {
        if (TextUtils.isEmpty(type)) {
        }
    }

    @Override public void defaultThrowable(Throwable t, String mark) {
        if (t instanceof OkException) {
        } else {
            if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                t.getMessage();
            }
        }
    }

    /**
     * Last network state code, set by inspectNet or by the receiver through netChange.
     */
    private int netMobile;

    public void netChange(int netWorkState) {
        // Stores the dispatched code, so later isNetConnect calls reflect it.
        netMobile = netWorkState;
        if (isNetConnect()) {
        } else {
        }
    }

    public boolean inspectNet() {
        netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    public boolean isNetConnect() {
        // Only codes 0 and 1 count as connected; any other value returns false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理OKException的回调，由子类决定是否自行处理
     *
     * @param reqId      请求标识
     * @param type       异常类型
     * @param okException 异常
     * @param trace      跟踪信息
     * @return true 自己处理
     * false 不处理
     */
    @Override
    public boolean handleOkException(String reqId, String type, OkException okException, String trace) {
        // Returns true for every input; a subclass overrides this to change it.
        return true;
    }

    /**
     * 处理非OkException的回调，由子类决定是否自行处理
     * 如OOM等非预期异常
     *
     * @return true 自己处理，false不处理
     */
    @Override
    public boolean handlerThrowable(Throwable t, String trace) {
        return true;
    }

}
