/*
 * Fills LoginPhoneFragment's noMineInfoPageUserCaseLazy field from a Provider, wrapped in
 * DoubleCheckLazy so the use case is fetched on the first get() and the same instance is returned
 * afterwards. injectMembers rejects a null target; the static helper sets the same field without
 * that check.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginPhoneFragment_MembersInjector implements MembersInjector<LoginPhoneFragment> {
  private final Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider;

  public LoginPhoneFragment_MembersInjector(
      Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {  
    this.noMineInfoPageUserCaseLazyProvider = noMineInfoPageUserCaseLazyProvider;
  }

  public static MembersInjector<LoginPhoneFragment> create(
      Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {
    return new LoginPhoneFragment_MembersInjector(noMineInfoPageUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(LoginPhoneFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is created for each injection, so every fragment instance caches its own use
    // case.
    instance.noMineInfoPageUserCaseLazy = DoubleCheckLazy.create(noMineInfoPageUserCaseLazyProvider);
  }

  public static void injectNoMineInfoPageUserCaseLazy(LoginPhoneFragment instance,
      Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {
    instance.noMineInfoPageUserCaseLazy = DoubleCheckLazy.create(noMineInfoPageUserCaseLazyProvider);
  }
}
