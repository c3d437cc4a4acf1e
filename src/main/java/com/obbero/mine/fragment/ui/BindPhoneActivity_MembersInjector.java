/*
 * Holds one provider per use case. In injectMembers it gives the activity a DoubleCheckLazy over
 * each, so the send-code and bind use cases are built only when the activity first calls get() on
 * them, and the same instance is returned after that. The static inject methods set one field
 * each, and create does the same as calling the constructor. The activity must call its
 * component's inject before using either field; it does so in onCreate.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the Lazy use-case fields of BindPhoneActivity from their providers.
 */
public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
    private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider;

    private final Provider<BindingMobileUserCase> bindingMobileUserCaseProvider;

    public BindPhoneActivity_MembersInjector(
            Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider,
            Provider<BindingMobileUserCase> bindingMobileUserCaseProvider) {
        this.bindSendCodeUserCaseProvider = bindSendCodeUserCaseProvider;
        this.bindingMobileUserCaseProvider = bindingMobileUserCaseProvider;
    }

    public static MembersInjector<BindPhoneActivity> create(
            Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider,
            Provider<BindingMobileUserCase> bindingMobileUserCaseProvider) {
        return new BindPhoneActivity_MembersInjector(bindSendCodeUserCaseProvider, bindingMobileUserCaseProvider);
    }

    @Override
    public void injectMembers(BindPhoneActivity instance) {
        // A null activity is refused with this message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new Lazy is made per call, so injecting the same activity again discards use cases
        // already created through the old one.
        instance.bindSendCodeUserCase = DoubleCheckLazy.create(bindSendCodeUserCaseProvider);
        instance.bindingMobileUserCase = DoubleCheckLazy.create(bindingMobileUserCaseProvider);
    }

    public static void injectBindSendCodeUserCase(BindPhoneActivity instance, Provider<BindSendCodeUserCase> bindSendCodeUserCaseProvider) {
        instance.bindSendCodeUserCase = DoubleCheckLazy.create(bindSendCodeUserCaseProvider);
    }

    public static void injectBindingMobileUserCase(BindPhoneActivity instance, Provider<BindingMobileUserCase> bindingMobileUserCaseProvider) {
        instance.bindingMobileUserCase = DoubleCheckLazy.create(bindingMobileUserCaseProvider);
    }
}
