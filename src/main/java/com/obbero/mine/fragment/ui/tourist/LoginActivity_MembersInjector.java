/*
 * Dagger members injector for LoginActivity. It fills loginWeChatUserCaseLazy with a
 * DoubleCheckLazy around the provider, so the use case is created on the first get() and that same
 * instance is returned afterwards.
 */
package com.obbero.mine.fragment.ui.tourist;

import com.obbero.base.base.domain.usercase.mine.LoginWeChatUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginWeChatUserCase> loginWeChatUserCaseLazyProvider;

    public LoginActivity_MembersInjector(
            Provider<LoginWeChatUserCase> loginWeChatUserCaseLazyProvider) {
        this.loginWeChatUserCaseLazyProvider = loginWeChatUserCaseLazyProvider;
    }

    public static MembersInjector<LoginActivity> create(
            Provider<LoginWeChatUserCase> loginWeChatUserCaseLazyProvider) {
        return new LoginActivity_MembersInjector(loginWeChatUserCaseLazyProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null instance fails at once instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginWeChatUserCaseLazy =
                DoubleCheckLazy.create(loginWeChatUserCaseLazyProvider);
    }

    /**
     * Static version of the same assignment, used to inject this one field without creating an
     * injector.
     */
    public static void injectLoginWeChatUserCaseLazy(
            LoginActivity instance, Provider<LoginWeChatUserCase> loginWeChatUserCaseLazyProvider) {
        instance.loginWeChatUserCaseLazy =
                DoubleCheckLazy.create(loginWeChatUserCaseLazyProvider);
    }
}
