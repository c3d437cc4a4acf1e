/*
 * Fills MyWalletActivity's noGetWalletDataUserCase field from a Provider of BalanceUserCase. Both
 * injectMembers and the static injectNoGetWalletDataUserCase wrap the provider in DoubleCheckLazy.
 * Nothing is therefore requested from the provider until the activity first calls get(), and later
 * get() calls reuse that same instance. The create method builds an injector around a given
 * provider.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.BalanceUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
    private final Provider<BalanceUserCase> noGetWalletDataUserCaseProvider;

    public MyWalletActivity_MembersInjector(Provider<BalanceUserCase> noGetWalletDataUserCaseProvider) {
        this.noGetWalletDataUserCaseProvider = noGetWalletDataUserCaseProvider;
    }

    public static MembersInjector<MyWalletActivity> create(
        Provider<BalanceUserCase> noGetWalletDataUserCaseProvider) {
        return new MyWalletActivity_MembersInjector(noGetWalletDataUserCaseProvider);
    }

    @Override
    public void injectMembers(MyWalletActivity instance) {
        // A null activity raises a NullPointerException with a message, rather than failing at the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.noGetWalletDataUserCase =
            DoubleCheckLazy.create(noGetWalletDataUserCaseProvider);
    }

    /**
     * Sets the field on a given instance without building an injector object.
     */
    public static void injectNoGetWalletDataUserCase(MyWalletActivity instance,
        Provider<BalanceUserCase> noGetWalletDataUserCaseProvider) {
        instance.noGetWalletDataUserCase =
            DoubleCheckLazy.create(noGetWalletDataUserCaseProvider);
    }
}
