/*
 * Fills the three Lazy use-case fields of MyProfitActivity from Dagger Providers. injectMembers
 * wraps each Provider in a DoubleCheckLazy, so each use case is built on the first get() of its
 * field and then reused. The static inject methods do the same for one field at a time. This must
 * run before the activity touches the fields, which MyProfitActivity.onCreate ensures by injecting
 * before initView.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetWalletDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyProfitUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

//这个类实现了MembersInjector接口，这个接口专门做注入的工作
public final class MyProfitActivity_MembersInjector implements MembersInjector<MyProfitActivity> {
//    获取收益数据的NoMyProfitUserCase
    private final Provider<NoMyProfitUserCase> noMyProfitUserCaseProvider;
//    获取账户余额的NoGetWalletDataUserCase
    private final Provider<NoGetWalletDataUserCase> noGetWalletDataUserCaseProvider;
//    获取 findFlowUserCaseLazy
    private final Provider<FindFlowUserCase> findFlowUserCaseLazyProvider;


    /**
     * Keeps the Providers themselves, not instances, so every injection creates fresh Lazy
     * wrappers around them.
     */
    public MyProfitActivity_MembersInjector(
            Provider<NoMyProfitUserCase> noMyProfitUserCaseProvider,
            Provider<NoGetWalletDataUserCase> noGetWalletDataUserCaseProvider,
            Provider<FindFlowUserCase> findFlowUserCaseLazyProvider) {
        this.noMyProfitUserCaseProvider = noMyProfitUserCaseProvider;
        this.noGetWalletDataUserCaseProvider = noGetWalletDataUserCaseProvider;
        this.findFlowUserCaseLazyProvider = findFlowUserCaseLazyProvider;
    }
/**
 * 创建注入器：收益数据、账户余额以及流量
 */
    public static MembersInjector<MyProfitActivity> create(
             Provider<NoMyProfitUserCase> noMyProfitUserCaseProvider,
             Provider<NoGetWalletDataUserCase> noGetWalletDataUserCaseProvider,
             Provider<FindFlowUserCase> findFlowUserCaseLazyProvider
    ){
        return new MyProfitActivity_MembersInjector(noMyProfitUserCaseProvider,noGetWalletDataUserCaseProvider,findFlowUserCaseLazyProvider);
    }


    @Override
    public void injectMembers(MyProfitActivity instance) {
        // A null activity fails fast with NullPointerException before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets its own DoubleCheckLazy, so two injected activities share a cached use
        // case only if the Provider itself returns the same object.
        instance.noMyProfitUserCase = DoubleCheckLazy.create(noMyProfitUserCaseProvider);
        instance.noGetWalletDataUserCase = DoubleCheckLazy.create(noGetWalletDataUserCaseProvider);
        instance.findFlowUserCaseLazy = DoubleCheckLazy.create(findFlowUserCaseLazyProvider);

    }
/**
 * 分别注入单个成员
 */
    public static void injectNoMyProfitUserCase(MyProfitActivity instance,
                                                 Provider<NoMyProfitUserCase> noMyProfitUserCaseProvider) {
        instance.noMyProfitUserCase = DoubleCheckLazy.create(noMyProfitUserCaseProvider);
    }

    public static void injectNoGetWalletDataUserCase(MyProfitActivity instance,
                                                 Provider<NoGetWalletDataUserCase> noGetWalletDataUserCaseProvider) {
        instance.noGetWalletDataUserCase = DoubleCheckLazy.create(noGetWalletDataUserCaseProvider);
    }

    public static void injectFindFlowUserCaseLazy(MyProfitActivity instance,
                                                     Provider<FindFlowUserCase> findFlowUserCaseLazyProvider) {
        instance.findFlowUserCaseLazy = DoubleCheckLazy.create(findFlowUserCaseLazyProvider);
    }


}
