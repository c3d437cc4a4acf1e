/*
 * Fills the two @Inject Lazy fields of ForgetPwdFragment from Providers. Each field gets its own
 * DoubleCheckLazy wrapper, so the use case is taken from its provider on the first get() and the
 * same instance is returned afterwards. The fields are package-private, so this class, in the same
 * package, can assign them directly.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.ForgetSendCodeCase;
import com.obbero.base.base.domain.usercase.mine.PersionCodeUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ForgetPwdFragment_MembersInjector
        implements MembersInjector<ForgetPwdFragment> {
    /**
     * Source handed to DoubleCheckLazy for the forgetSendCodeCase field.
     */
    private final Provider<ForgetSendCodeCase> forgetSendCodeCaseProvider;

    private final Provider<PersionCodeUserCase> persionCodeUserCaseProvider;

    public ForgetPwdFragment_MembersInjector(
            Provider<ForgetSendCodeCase> forgetSendCodeCaseProvider,
            Provider<PersionCodeUserCase> persionCodeUserCaseProvider) {
        this.forgetSendCodeCaseProvider = forgetSendCodeCaseProvider;
        this.persionCodeUserCaseProvider = persionCodeUserCaseProvider;
    }

    public static MembersInjector<ForgetPwdFragment> create(
            Provider<ForgetSendCodeCase> forgetSendCodeCaseProvider,
            Provider<PersionCodeUserCase> persionCodeUserCaseProvider) {
        return new ForgetPwdFragment_MembersInjector(
                forgetSendCodeCaseProvider, persionCodeUserCaseProvider);
    }

    @Override
    public void injectMembers(ForgetPwdFragment instance) {
        // Fails fast with a clear message rather than a bare dereference of instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.forgetSendCodeCase =
                DoubleCheckLazy.create(forgetSendCodeCaseProvider);
        instance.persionCodeUserCase =
                DoubleCheckLazy.create(persionCodeUserCaseProvider);
    }

    /**
     * Sets just one field with a new Lazy wrapper; calling it again discards any instance already
     * obtained through the old wrapper.
     */
    public static void injectForgetSendCodeCase(
            ForgetPwdFragment instance, Provider<ForgetSendCodeCase> forgetSendCodeCaseProvider) {
        instance.forgetSendCodeCase =
                DoubleCheckLazy.create(forgetSendCodeCaseProvider);
    }

    public static void injectPersionCodeUserCase(
            ForgetPwdFragment instance, Provider<PersionCodeUserCase> persionCodeUserCaseProvider) {
        instance.persionCodeUserCase =
                DoubleCheckLazy.create(persionCodeUserCaseProvider);
    }
}
