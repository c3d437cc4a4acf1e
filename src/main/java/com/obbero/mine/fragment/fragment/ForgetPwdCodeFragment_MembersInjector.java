/*
 * Wires the fragment's two Lazy use-case fields. The constructor or create keeps the providers,
 * and injectMembers wraps each one in a DoubleCheckLazy. No use case is built until the fragment
 * first calls get(), and later calls on that Lazy return the same object. The static inject
 * methods set a single field from a provider passed in, for callers that inject one field at a
 * time. The fields it writes must stay visible to this package.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.VerficationCodeUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the two Lazy use-case fields of ForgetPwdCodeFragment from their providers.
 */
public final class ForgetPwdCodeFragment_MembersInjector
        implements MembersInjector<ForgetPwdCodeFragment> {
    /**
     * Held but not called until a Lazy built from it is first read.
     */
    private final Provider<VerficationCodeUserCase> verficationCodeUserCaseProvider;

    private final Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider;

    public ForgetPwdCodeFragment_MembersInjector(
            Provider<VerficationCodeUserCase> verficationCodeUserCaseProvider,
            Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
        this.verficationCodeUserCaseProvider = verficationCodeUserCaseProvider;
        this.bindingPhoneUserCaseProvider = bindingPhoneUserCaseProvider;
    }

    public static MembersInjector<ForgetPwdCodeFragment> create(
            Provider<VerficationCodeUserCase> verficationCodeUserCaseProvider,
            Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
        return new ForgetPwdCodeFragment_MembersInjector(
                verficationCodeUserCaseProvider, bindingPhoneUserCaseProvider);
    }

    @Override
    public void injectMembers(ForgetPwdCodeFragment instance) {
        // Failing here at once names the cause, rather than letting a later failure happen when
        // the first field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call makes a new Lazy, so injecting the same fragment twice replaces any use case
        // it had already built.
        instance.verficationCodeUserCase =
                DoubleCheckLazy.create(verficationCodeUserCaseProvider);
        instance.bindingPhoneUserCase =
                DoubleCheckLazy.create(bindingPhoneUserCaseProvider);
    }

    public static void injectVerficationCodeUserCase(
            ForgetPwdCodeFragment instance, Provider<VerficationCodeUserCase> verficationCodeUserCaseProvider) {
        instance.verficationCodeUserCase =
                DoubleCheckLazy.create(verficationCodeUserCaseProvider);
    }

    public static void injectBindingPhoneUserCase(
            ForgetPwdCodeFragment instance, Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
        instance.bindingPhoneUserCase =
                DoubleCheckLazy.create(bindingPhoneUserCaseProvider);
    }
}
