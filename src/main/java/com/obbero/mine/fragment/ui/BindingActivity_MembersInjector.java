/*
 * Dagger members injector for BindingActivity. It holds one Provider per use case, and
 * injectMembers wraps each in a DoubleCheckLazy and assigns it to the activity's matching field.
 * The static inject methods set a single field the same way, and create is a plain factory.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingSendceUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class BindingActivity_MembersInjector implements MembersInjector<BindingActivity> {
  private final Provider<BindingSendceUserCase> bindingSendceUserCaseProvider;
  private final Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider;

  public BindingActivity_MembersInjector(
      Provider<BindingSendceUserCase> bindingSendceUserCaseProvider,
      Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
    this.bindingSendceUserCaseProvider = bindingSendceUserCaseProvider;
    this.bindingPhoneUserCaseProvider = bindingPhoneUserCaseProvider;
  }

  public static MembersInjector<BindingActivity> create(
      Provider<BindingSendceUserCase> bindingSendceUserCaseProvider,
      Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
    return new BindingActivity_MembersInjector(
        bindingSendceUserCaseProvider, bindingPhoneUserCaseProvider);
  }

  @Override
  public void injectMembers(BindingActivity instance) {
    // A null target fails at once with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection gets a new Lazy, which asks its provider only on the first get() and then
    // keeps that result for this activity instance.
    instance.bindingSendceUserCase =
        DoubleCheckLazy.create(bindingSendceUserCaseProvider);
    instance.bindingPhoneUserCase = DoubleCheckLazy.create(bindingPhoneUserCaseProvider);
  }

  public static void injectBindingSendceUserCase(
      BindingActivity instance, Provider<BindingSendceUserCase> bindingSendceUserCaseProvider) {
    instance.bindingSendceUserCase =
        DoubleCheckLazy.create(bindingSendceUserCaseProvider);
  }

  public static void injectBindingPhoneUserCase(
      BindingActivity instance, Provider<BindingPhoneUserCase> bindingPhoneUserCaseProvider) {
    instance.bindingPhoneUserCase = DoubleCheckLazy.create(bindingPhoneUserCaseProvider);
  }
}
