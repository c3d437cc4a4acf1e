/*
 * Dagger members injector for MyBankCardActivity. It keeps a provider for NoMyWalletUserCase and
 * writes it into the activity's noMyWalletUserCase field as a DoubleCheckLazy. That field then
 * asks the provider only on its first get() and returns the same instance after that.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoMyWalletUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyBankCardActivity_MembersInjector implements MembersInjector<MyBankCardActivity> {
  private final Provider<NoMyWalletUserCase> noMyWalletUserCaseProvider;

  public MyBankCardActivity_MembersInjector(Provider<NoMyWalletUserCase> noMyWalletUserCaseProvider) {
    this.noMyWalletUserCaseProvider = noMyWalletUserCaseProvider;
  }

  public static MembersInjector<MyBankCardActivity> create(Provider<NoMyWalletUserCase> noMyWalletUserCaseProvider) {
    return new MyBankCardActivity_MembersInjector(noMyWalletUserCaseProvider);
  }

  @Override
  public void injectMembers(MyBankCardActivity instance) {
    // A null instance is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noMyWalletUserCase = DoubleCheckLazy.create(noMyWalletUserCaseProvider);
  }

  /**
   * Static form of the same field assignment, with no null check on the instance.
   */
  public static void injectNoMyWalletUserCase(
      MyBankCardActivity instance, Provider<NoMyWalletUserCase> noMyWalletUserCaseProvider) {
    instance.noMyWalletUserCase = DoubleCheckLazy.create(noMyWalletUserCaseProvider);
  }
}
