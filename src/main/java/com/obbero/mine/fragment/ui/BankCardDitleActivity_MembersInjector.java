/*
 * Fills the two Lazy use-case fields of BankCardDitleActivity from Dagger Providers. Each injected
 * activity gets its own DoubleCheckLazy per field. The provider is therefore asked only on the
 * first get(), and later calls return that same result.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoBankCardDitleCase;
import com.obbero.base.base.domain.usercase.mine.NoDelBankCardCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class BankCardDitleActivity_MembersInjector implements MembersInjector<BankCardDitleActivity> {
  private final Provider<NoBankCardDitleCase> noBankCardDitleCaseProvider;
  private final Provider<NoDelBankCardCase> noDelBankCardCaseProvider;

  public BankCardDitleActivity_MembersInjector(
      Provider<NoBankCardDitleCase> noBankCardDitleCaseProvider,
      Provider<NoDelBankCardCase> noDelBankCardCaseProvider) {
    this.noBankCardDitleCaseProvider = noBankCardDitleCaseProvider;
    this.noDelBankCardCaseProvider = noDelBankCardCaseProvider;
  }

  public static MembersInjector<BankCardDitleActivity> create(
      Provider<NoBankCardDitleCase> noBankCardDitleCaseProvider,
      Provider<NoDelBankCardCase> noDelBankCardCaseProvider) {
    return new BankCardDitleActivity_MembersInjector(
        noBankCardDitleCaseProvider, noDelBankCardCaseProvider);
  }

  @Override
  public void injectMembers(BankCardDitleActivity instance) {
    if (instance == null) {
      // A null activity fails here at once rather than on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noBankCardDitleCase = DoubleCheckLazy.create(noBankCardDitleCaseProvider);
    instance.noDelBankCardCase = DoubleCheckLazy.create(noDelBankCardCaseProvider);
  }

  /**
   * Each static helper sets a single field, using the same DoubleCheckLazy wrapping as
   * injectMembers.
   */
  public static void injectNoBankCardDitleCase(
      BankCardDitleActivity instance, Provider<NoBankCardDitleCase> noBankCardDitleCaseProvider) {
    instance.noBankCardDitleCase = DoubleCheckLazy.create(noBankCardDitleCaseProvider);
  }

  public static void injectNoDelBankCardCase(
      BankCardDitleActivity instance, Provider<NoDelBankCardCase> noDelBankCardCaseProvider) {
    instance.noDelBankCardCase = DoubleCheckLazy.create(noDelBankCardCaseProvider);
  }
}
