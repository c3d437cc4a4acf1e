/*
 * Injects WithdrawalsActivity's two use-case fields. It holds one Provider per use case.
 * injectMembers wraps each Provider in DoubleCheckLazy, so the activity's Lazy fields build their
 * use case on the first get() and reuse it afterwards. The static helpers set one field each, with
 * the same wrapping, for callers that inject fields separately.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsMoneyCase;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsReqUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class WithdrawalsActivity_MembersInjector implements MembersInjector<WithdrawalsActivity> {
  private final Provider<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseProvider;
  private final Provider<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseProvider;

  public WithdrawalsActivity_MembersInjector(
      Provider<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseProvider,
      Provider<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseProvider) {
    this.noWithdrawalsMoneyCaseProvider = noWithdrawalsMoneyCaseProvider;
    this.noWithdrawalsReqUserCaseProvider = noWithdrawalsReqUserCaseProvider;
  }

  public static MembersInjector<WithdrawalsActivity> create(
      Provider<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseProvider,
      Provider<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseProvider) {
    return new WithdrawalsActivity_MembersInjector(
        noWithdrawalsMoneyCaseProvider, noWithdrawalsReqUserCaseProvider);
  }

  @Override
  public void injectMembers(WithdrawalsActivity instance) {
    // A null target throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noWithdrawalsMoneyCase =
        DoubleCheckLazy.create(noWithdrawalsMoneyCaseProvider);
    instance.noWithdrawalsReqUserCase =
        DoubleCheckLazy.create(noWithdrawalsReqUserCaseProvider);
  }

  /**
   * Each call replaces the field with a new Lazy, so a use case built by an earlier Lazy is not
   * reused.
   */
  public static void injectNoWithdrawalsMoneyCase(
      WithdrawalsActivity instance, Provider<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCase) {
    instance.noWithdrawalsMoneyCase = DoubleCheckLazy.create(noWithdrawalsMoneyCase);
  }

  public static void injectNoWithdrawalsReqUserCase(
      WithdrawalsActivity instance, Provider<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCase) {
    instance.noWithdrawalsReqUserCase =
        DoubleCheckLazy.create(noWithdrawalsReqUserCase);
  }
}
