/*
 * Fills SettingActivity's injected field by wrapping the provider in a DoubleCheckLazy, so each
 * activity instance gets its own lazy that calls the provider once, on the first get(), and reuses
 * that result afterwards. The constructor and create only store the provider. injectMembers and
 * the static helper make the same assignment, and only injectMembers rejects a null instance.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider;

  public SettingActivity_MembersInjector(
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider) {
    this.noOutLoginUserCaseLazyProvider = noOutLoginUserCaseLazyProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider) {
    return new SettingActivity_MembersInjector(noOutLoginUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noOutLoginUserCaseLazy = DoubleCheckLazy.create(noOutLoginUserCaseLazyProvider);
  }

  public static void injectNoOutLoginUserCaseLazy(SettingActivity instance,
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider) {
    instance.noOutLoginUserCaseLazy = DoubleCheckLazy.create(noOutLoginUserCaseLazyProvider);
  }
}
