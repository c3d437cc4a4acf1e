/*
 * Fills TransactionPwdActivity's injected field with a DoubleCheckLazy around the provider, so
 * each activity instance gets its own lazy that calls the provider once, on the first get(), and
 * then reuses that use case. The constructor and create only keep the provider. injectMembers
 * throws on a null instance before assigning, while the static helper makes the same assignment
 * without that check.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoSetTsTPwdUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TransactionPwdActivity_MembersInjector implements MembersInjector<TransactionPwdActivity> {
  private final Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider;

  public TransactionPwdActivity_MembersInjector(
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider) {
    this.noSetTsTPwdUserCaseProvider = noSetTsTPwdUserCaseProvider;
  }

  public static MembersInjector<TransactionPwdActivity> create(
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider) {
    return new TransactionPwdActivity_MembersInjector(noSetTsTPwdUserCaseProvider);
  }

  @Override
  public void injectMembers(TransactionPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new lazy is made on every injection, so two activity instances never share one use case.
    instance.noSetTsTPwdUserCase = DoubleCheckLazy.create(noSetTsTPwdUserCaseProvider);
  }

  public static void injectNoSetTsTPwdUserCase(TransactionPwdActivity instance,
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider) {
    instance.noSetTsTPwdUserCase = DoubleCheckLazy.create(noSetTsTPwdUserCaseProvider);
  }
}
