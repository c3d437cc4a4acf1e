/*
 * Fills the Lazy use-case field of BankCardListActivity from a Dagger Provider. The provider is
 * wrapped in a DoubleCheckLazy for each activity, so the use case is built on the first get() and
 * reused afterwards. injectMembers rejects a null activity with a NullPointerException, and the
 * static helper sets the same field directly.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoGetAllBankUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class BankCardListActivity_MembersInjector implements MembersInjector<BankCardListActivity> {
  private final Provider<NoGetAllBankUserCase> noGetAllBankUserCaseProvider;

  public BankCardListActivity_MembersInjector(
      Provider<NoGetAllBankUserCase> noGetAllBankUserCaseProvider) {
    this.noGetAllBankUserCaseProvider = noGetAllBankUserCaseProvider;
  }

  public static MembersInjector<BankCardListActivity> create(
      Provider<NoGetAllBankUserCase> noGetAllBankUserCaseProvider) {
    return new BankCardListActivity_MembersInjector(noGetAllBankUserCaseProvider);
  }

  @Override
  public void injectMembers(BankCardListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noGetAllBankUserCase = DoubleCheckLazy.create(noGetAllBankUserCaseProvider);
  }

  public static void injectNoGetAllBankUserCase(
      BankCardListActivity instance,
      Provider<NoGetAllBankUserCase> noGetAllBankUserCaseProvider) {
    instance.noGetAllBankUserCase = DoubleCheckLazy.create(noGetAllBankUserCaseProvider);
  }
}
