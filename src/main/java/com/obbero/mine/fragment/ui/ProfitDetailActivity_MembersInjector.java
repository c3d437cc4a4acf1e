/*
 * Injects a ProfitDetailActivity's NoWalletDitleUserCase field as a Lazy wrapper around the Dagger
 * provider, so the use case is only built on the first get(). A factory method, an instance
 * injector and a static single-field injector all use the same wrapping.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoWalletDitleUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ProfitDetailActivity_MembersInjector
    implements MembersInjector<ProfitDetailActivity> {
  private final Provider<NoWalletDitleUserCase> noWalletDitleUserCaseProvider;

  public ProfitDetailActivity_MembersInjector(
      Provider<NoWalletDitleUserCase> noWalletDitleUserCaseProvider) {
    this.noWalletDitleUserCaseProvider = noWalletDitleUserCaseProvider;
  }

  public static MembersInjector<ProfitDetailActivity> create(
      Provider<NoWalletDitleUserCase> noWalletDitleUserCaseProvider) {
    return new ProfitDetailActivity_MembersInjector(noWalletDitleUserCaseProvider);
  }

  /**
   * Throws on a null activity; otherwise a new DoubleCheckLazy is assigned, which replaces any
   * earlier wrapper on repeat injection.
   */
  @Override
  public void injectMembers(ProfitDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noWalletDitleUserCase =
        DoubleCheckLazy.create(noWalletDitleUserCaseProvider);
  }

  /**
   * Same assignment as injectMembers but with no null check.
   */
  public static void injectNoWalletDitleUserCase(
      ProfitDetailActivity instance,
      Provider<NoWalletDitleUserCase> noWalletDitleUserCaseProvider) {
    instance.noWalletDitleUserCase =
        DoubleCheckLazy.create(noWalletDitleUserCaseProvider);
  }
}
