/*
 * Fills the two use-case fields of RechargeActivity with Dagger Lazy wrappers built from the given
 * providers. DoubleCheckLazy calls the provider on the first get() and returns that same instance
 * afterwards. injectMembers sets both fields at once, while the static helpers each set one.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  public RechargeActivity_MembersInjector(
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    return new RechargeActivity_MembersInjector(
        walletDetileUserCaseProvider, wXPayUserCaseProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // Fails at once on a null activity, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new wrapper is made on each injection, so a second call to injectMembers discards any
    // instance the earlier wrapper had cached.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectWalletDetileUserCase(
      RechargeActivity instance, Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  public static void injectWXPayUserCase(
      RechargeActivity instance, Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }
}
