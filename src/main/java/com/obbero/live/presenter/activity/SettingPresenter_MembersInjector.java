/*
 * Fills the four use-case fields of SettingPresenter from providers given at construction. Each
 * field receives a DoubleCheckLazy over its provider, so the use case is taken from the provider
 * on the first get() and the same instance is returned afterwards. injectMembers sets all four
 * fields at once, while each static inject method sets a single field the same way.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.RecodTimeByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
  /**
   * The providers are held for the injector's lifetime and are only wrapped, not called, during
   * injection.
   */
  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  private final Provider<RecodTimeByIdUserCase> recodTimeByIdUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public SettingPresenter_MembersInjector(
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<RecodTimeByIdUserCase> recodTimeByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
    this.recodTimeByIdUserCaseLazyProvider = recodTimeByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static factory that forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<SettingPresenter> create(
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<RecodTimeByIdUserCase> recodTimeByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new SettingPresenter_MembersInjector(
        endLiveUserCaseLazyProvider,
        recodTimeByIdUserCaseLazyProvider,
        shareAdressUserCaseLazyProvider,
        countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment wraps the provider afresh, so injecting the same activity twice replaces its
    // Lazy objects and drops any instances they had already created.
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.recodTimeByIdUserCaseLazy =
        DoubleCheckLazy.create(recodTimeByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets only the end-live field, with the same memoizing wrapper that injectMembers uses.
   */
  public static void injectEndLiveUserCaseLazy(
      SettingPresenter instance, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectRecodTimeByIdUserCaseLazy(
      SettingPresenter instance,
      Provider<RecodTimeByIdUserCase> recodTimeByIdUserCaseLazyProvider) {
    instance.recodTimeByIdUserCaseLazy =
        DoubleCheckLazy.create(recodTimeByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(
      SettingPresenter instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCountUserCaseLazy(
      SettingPresenter instance, Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
