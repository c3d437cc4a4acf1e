/*
 * Dagger members injector that fills ForgetPwdActivity's two Lazy use-case fields from providers;
 * the activity triggers it through getDaggerInstance().inject in onCreate. Each field is wrapped
 * in DoubleCheckLazy, so its provider is asked only on the first get(), and that instance is
 * reused after that.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.NoMineSMSCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineForgetPwdUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector
    implements MembersInjector<ForgetPwdActivity> {
  /**
   * Source of the SMS-code use case behind the activity's noLiveInfoPageUserCaseLazy field.
   */
  private final Provider<NoMineSMSCodeUserCase> noLiveInfoPageUserCaseLazyProvider;

  private final Provider<NoMineForgetPwdUserCase> noMineForgetPwdUserCaseProvider;

  public ForgetPwdActivity_MembersInjector(
      Provider<NoMineSMSCodeUserCase> noLiveInfoPageUserCaseLazyProvider,
      Provider<NoMineForgetPwdUserCase> noMineForgetPwdUserCaseProvider) {
    this.noLiveInfoPageUserCaseLazyProvider = noLiveInfoPageUserCaseLazyProvider;
    this.noMineForgetPwdUserCaseProvider = noMineForgetPwdUserCaseProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(
      Provider<NoMineSMSCodeUserCase> noLiveInfoPageUserCaseLazyProvider,
      Provider<NoMineForgetPwdUserCase> noMineForgetPwdUserCaseProvider) {
    return new ForgetPwdActivity_MembersInjector(
        noLiveInfoPageUserCaseLazyProvider, noMineForgetPwdUserCaseProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // A null activity fails fast here instead of inside the field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is made for each injected instance, so caching is per activity and not shared
    // between activities.
    instance.noLiveInfoPageUserCaseLazy =
        DoubleCheckLazy.create(noLiveInfoPageUserCaseLazyProvider);
    instance.noMineForgetPwdUserCase = DoubleCheckLazy.create(noMineForgetPwdUserCaseProvider);
  }

  /**
   * Sets only this one field, for callers that inject fields one at a time instead of through
   * injectMembers.
   */
  public static void injectNoLiveInfoPageUserCaseLazy(
      ForgetPwdActivity instance,
      Provider<NoMineSMSCodeUserCase> noLiveInfoPageUserCaseLazyProvider) {
    instance.noLiveInfoPageUserCaseLazy =
        DoubleCheckLazy.create(noLiveInfoPageUserCaseLazyProvider);
  }

  /**
   * Same as above, for the password-reset use case only.
   */
  public static void injectNoMineForgetPwdUserCase(
      ForgetPwdActivity instance,
      Provider<NoMineForgetPwdUserCase> noMineForgetPwdUserCaseProvider) {
    instance.noMineForgetPwdUserCase = DoubleCheckLazy.create(noMineForgetPwdUserCaseProvider);
  }
}
