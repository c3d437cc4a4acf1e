/*
 * A Dagger members injector that fills the activity's three Lazy use-case fields from Providers
 * given at construction. injectMembers wraps each Provider in a DoubleCheckLazy, so a use case is
 * only created on its first get() and that same instance is returned afterwards. The static inject
 * methods each set one field the same way. The activity's onCreate triggers this through its
 * component's inject call.
 */
package com.obbero.mine.fragment.ui.tourist;

import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;
import com.obbero.base.base.domain.usercase.mine.PersionBindUserCase;
import com.obbero.base.base.domain.usercase.mine.SetNewPwdUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ForgetSetPwdActivity_MembersInjector
    implements MembersInjector<ForgetSetPwdActivity> {
  /**
   * Kept for the injector's lifetime; every injection wraps them anew, so each activity gets its
   * own Lazy objects over the same providers.
   */
  private final Provider<SetNewPwdUserCase> setNewPwdUserCaseProvider;

  private final Provider<PersionBindUserCase> persionBindUserCaseProvider;

  private final Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider;

  public ForgetSetPwdActivity_MembersInjector(
      Provider<SetNewPwdUserCase> setNewPwdUserCaseProvider,
      Provider<PersionBindUserCase> persionBindUserCaseProvider,
      Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {
    this.setNewPwdUserCaseProvider = setNewPwdUserCaseProvider;
    this.persionBindUserCaseProvider = persionBindUserCaseProvider;
    this.noMineInfoPageUserCaseLazyProvider = noMineInfoPageUserCaseLazyProvider;
  }

  public static MembersInjector<ForgetSetPwdActivity> create(
      Provider<SetNewPwdUserCase> setNewPwdUserCaseProvider,
      Provider<PersionBindUserCase> persionBindUserCaseProvider,
      Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {
    return new ForgetSetPwdActivity_MembersInjector(
        setNewPwdUserCaseProvider, persionBindUserCaseProvider, noMineInfoPageUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(ForgetSetPwdActivity instance) {
    // Fails at once with a clear message in place of a plain failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy caches the first value it gets from the provider, so later get() calls reuse
    // it and do not create another.
    instance.setNewPwdUserCase = DoubleCheckLazy.create(setNewPwdUserCaseProvider);
    instance.persionBindUserCase = DoubleCheckLazy.create(persionBindUserCaseProvider);
    instance.noMineInfoPageUserCaseLazy = DoubleCheckLazy.create(noMineInfoPageUserCaseLazyProvider);
  }

  /**
   * Sets just this one field, using the same wrapping as injectMembers.
   */
  public static void injectSetNewPwdUserCase(
      ForgetSetPwdActivity instance, Provider<SetNewPwdUserCase> setNewPwdUserCaseProvider) {
    instance.setNewPwdUserCase = DoubleCheckLazy.create(setNewPwdUserCaseProvider);
  }

  public static void injectPersionBindUserCase(
      ForgetSetPwdActivity instance, Provider<PersionBindUserCase> persionBindUserCaseProvider) {
    instance.persionBindUserCase = DoubleCheckLazy.create(persionBindUserCaseProvider);
  }

  public static void injectNoMineInfoPageUserCaseLazy(
      ForgetSetPwdActivity instance, Provider<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazyProvider) {
    instance.noMineInfoPageUserCaseLazy = DoubleCheckLazy.create(noMineInfoPageUserCaseLazyProvider);
  }
}
