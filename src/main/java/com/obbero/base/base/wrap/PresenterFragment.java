/*
 * Fragment counterpart of PresenterActivity, without network tracking. It keeps a lazily created
 * list of Interactors and a per-class map of LoadingDialogSubscribers. executeInteractorNoRepeat
 * runs at most one live request per Interactor class and queues each request it starts.
 * onDestroyView unsubscribes every queued interactor, so requests follow the view's lifetime
 * rather than the fragment's. The Options annotation is looked up on bind, and both boolean
 * exception hooks return true.
 */
package com.obbero.base.base.wrap;

import android.os.Bundle;

import com.obbero.base.base.domain.base.Interactor;
import com.obbero.core.AndroidApplication;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.exception.OkException;
import com.obbero.core.main.ExceptionHandler;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.presenter.BasePresenterFragment;
import com.obbero.core.presenter.mvp.view.FragmentVu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 封装了通用接口配置的PresenterFragment
 */
public abstract class PresenterFragment<P extends Command, V extends FragmentVu>
        extends BasePresenterFragment<P, V> implements ExceptionHandler {
	/**
	 * Null until the first addInteractor2Queue call; nothing here removes entries from it.
	 */
	private List<Interactor> interactors;
	/**
	 * Keyed by the interactor's runtime class. An entry for an unsubscribed subscriber is dropped
	 * only when the same class is requested again.
	 */
	private Map<Class<? extends Interactor>, LoadingDialogSubscriber> subscriberMap =
			new HashMap<Class<? extends Interactor>, LoadingDialogSubscriber>();
	
	public ApplicationComponent getAppComponent() {
		// Needs the fragment to be attached: getActivity() is null otherwise. The Application must
		// be an AndroidApplication for the cast to succeed.
		return ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
	}
	public <T extends Interactor> T addInteractor2Queue(T temp) {
		if (interactors == null) interactors = new ArrayList<Interactor>();
		interactors.add(temp);
		return temp;
	}
	
    @Override protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    
        // Read from this fragment's runtime class; with no @Inherited on Options, a
        // superclass-only annotation is not seen.
        InjectOption.Options options = this.getClass().getAnnotation(InjectOption.Options.class);
        if (options == null) {
        
        } else {
            switch (options.value()) {
                case InjectOption.OPTION_POSTCACHEDUSER:
                    break;
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Null check needed because the list is created only on the first queued interactor.
        if (interactors!=null&&!interactors.isEmpty()) {
            for (Interactor trans : interactors) {
                trans.unSubscribe();
            }
        }
    }

    @Override public void defaultOkException(String reqId, String type, OkException okException, String trace) {

    }

	@Override
	public void defaultThrowable(Throwable t, String mark) {
		if (t instanceof OkException) {
		} else {
		}
	}
	// 同Interactor只能请求一个(防止出现重复绘制弹出框)
	public <T> void executeInteractorNoRepeat(Interactor<T> interactor, LoadingDialogSubscriber<T> subscriber) {
		Class<? extends Interactor> clazz = interactor.getClass();
		if (subscriberMap.containsKey(clazz)) {
			LoadingDialogSubscriber<?> _s = subscriberMap.get(clazz);
			// Example: for class X, a second call while the first subscriber is still subscribed
			// only re-shows that subscriber's dialog, and the new interactor never runs. After it
			// unsubscribes, the stale entry is removed and the new request proceeds.
			if (!_s.isUnsubscribed()) {
				_s.showLoadingDialog();
				return;
			} else {
				subscriberMap.remove(clazz);
			}
		}
		// Queued before execution so that onDestroyView unsubscribes it.
		addInteractor2Queue(interactor);
		subscriberMap.put(clazz, subscriber);
		interactor.execute(subscriber);
	}
	
	/**
	 * 处理OKException的回调，由子类决定是否自行处理
	 * 
	 * @param reqId 请求标识
	 * @param type 异常类型
	 * @param okException 异常
	 * @param trace 跟踪信息
	 * 
	 * @return true 自己处理
	 *         false 不处理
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
		// Returns true for every throwable, non-OkException errors included.
		return true;
	}
}
