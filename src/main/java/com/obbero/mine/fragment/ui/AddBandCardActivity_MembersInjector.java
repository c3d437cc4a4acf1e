/*
 * Dagger members injector that sets AddBandCardActivity's noAddBankCardUserCase field from a
 * provider. The activity calls it through getDaggerInstance().inject in onCreate.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoAddBankCardUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AddBandCardActivity_MembersInjector implements MembersInjector<AddBandCardActivity> {
  private final Provider<NoAddBankCardUserCase> noAddBankCardUserCaseProvider;

  public AddBandCardActivity_MembersInjector(Provider<NoAddBankCardUserCase> noAddBankCardUserCaseProvider) {
    this.noAddBankCardUserCaseProvider = noAddBankCardUserCaseProvider;
  }

  public static MembersInjector<AddBandCardActivity> create(Provider<NoAddBankCardUserCase> noAddBankCardUserCaseProvider) {
    return new AddBandCardActivity_MembersInjector(noAddBankCardUserCaseProvider);
  }

  @Override
  public void injectMembers(AddBandCardActivity instance) {
    // Rejects a null target before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy defers the provider call until the first get() and returns that same
    // instance afterwards. Each injectMembers call creates a new Lazy.
    instance.noAddBankCardUserCase = DoubleCheckLazy.create(noAddBankCardUserCaseProvider);
  }

  /**
   * Static form that sets the same field for a given instance and provider without building an
   * injector.
   */
  public static void injectNoAddBankCardUserCase(
      AddBandCardActivity instance, Provider<NoAddBankCardUserCase> noAddBankCardUserCaseProvider) {
    instance.noAddBankCardUserCase = DoubleCheckLazy.create(noAddBankCardUserCaseProvider);
  }
}
