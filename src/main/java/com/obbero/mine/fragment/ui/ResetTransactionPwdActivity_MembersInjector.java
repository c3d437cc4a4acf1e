/*
 * Fills the two Lazy use-case fields of ResetTransactionPwdActivity from Provider instances. Each
 * provider is wrapped in DoubleCheckLazy, so the use case is requested from its provider on the
 * first get() and that same instance is returned afterwards. create builds an injector that holds
 * both providers, injectMembers sets both fields at once, and the two static methods set a single
 * field each.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoCheckTradePwdCase;
import com.obbero.base.base.domain.usercase.mine.NoSetTsTPwdUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ResetTransactionPwdActivity_MembersInjector implements MembersInjector<ResetTransactionPwdActivity> {
  private final Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider;

  private final Provider<NoCheckTradePwdCase> noCheckTradePwdCaseProvider;

  /**
   * Holds the providers only; no use case is created here or in injectMembers, since both are
   * wrapped lazily.
   */
  public ResetTransactionPwdActivity_MembersInjector(
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider,
      Provider<NoCheckTradePwdCase> noCheckTradePwdCaseProvider) {
    this.noSetTsTPwdUserCaseProvider = noSetTsTPwdUserCaseProvider;
    this.noCheckTradePwdCaseProvider = noCheckTradePwdCaseProvider;
  }

  public static MembersInjector<ResetTransactionPwdActivity> create(
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider,
      Provider<NoCheckTradePwdCase> noCheckTradePwdCaseProvider) {
    return new ResetTransactionPwdActivity_MembersInjector(
        noSetTsTPwdUserCaseProvider, noCheckTradePwdCaseProvider);
  }

  @Override
  public void injectMembers(ResetTransactionPwdActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new Lazy wrapper, so a second injection replaces the field with a
    // wrapper that has not been resolved yet.
    instance.noSetTsTPwdUserCase = DoubleCheckLazy.create(noSetTsTPwdUserCaseProvider);
    instance.noCheckTradePwdCase = DoubleCheckLazy.create(noCheckTradePwdCaseProvider);
  }

  public static void injectNoSetTsTPwdUserCase(
      ResetTransactionPwdActivity instance,
      Provider<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseProvider) {
    instance.noSetTsTPwdUserCase = DoubleCheckLazy.create(noSetTsTPwdUserCaseProvider);
  }

  public static void injectNoCheckTradePwdCase(
      ResetTransactionPwdActivity instance,
      Provider<NoCheckTradePwdCase> noCheckTradePwdCaseProvider) {
    instance.noCheckTradePwdCase = DoubleCheckLazy.create(noCheckTradePwdCaseProvider);
  }
}
