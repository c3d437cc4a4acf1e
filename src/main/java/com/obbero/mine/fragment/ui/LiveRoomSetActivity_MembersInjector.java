/*
 * Fills the dependency fields of a LiveRoomSetActivity for Dagger. Three providers are held from
 * construction, and injectMembers sets each activity field to a Lazy built over its provider, so
 * no use case is created until the activity first calls get(). The static inject methods each set
 * one field alone, and create is a factory for the injector.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase;
import com.obbero.base.base.domain.usercase.mine.NoRoomSettingUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LiveRoomSetActivity_MembersInjector implements MembersInjector<LiveRoomSetActivity> {
  private final Provider<NoRoomSettingUserCase> noRoomSettingUserCaseProvider;

  private final Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public LiveRoomSetActivity_MembersInjector(
      Provider<NoRoomSettingUserCase> noRoomSettingUserCaseProvider,
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.noRoomSettingUserCaseProvider = noRoomSettingUserCaseProvider;
    this.noMyLiveRoomCaseProvider = noMyLiveRoomCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  public static MembersInjector<LiveRoomSetActivity> create(
      Provider<NoRoomSettingUserCase> noRoomSettingUserCaseProvider,
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return
        new LiveRoomSetActivity_MembersInjector(
            noRoomSettingUserCaseProvider, noMyLiveRoomCaseProvider, countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(LiveRoomSetActivity instance) {
    // Rejects a null target before any field is written, so injection never half-completes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds a new Lazy, so every injected activity caches its own instance: the
    // provider runs on that activity's first get() and later get() calls return the same object.
    instance.noRoomSettingUserCase = DoubleCheckLazy.create(noRoomSettingUserCaseProvider);
    instance.noMyLiveRoomCase = DoubleCheckLazy.create(noMyLiveRoomCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Single-field variant with no null check, so a null instance throws only when the field is
   * assigned.
   */
  public static void injectNoRoomSettingUserCase(
      LiveRoomSetActivity instance,
      Provider<NoRoomSettingUserCase> noRoomSettingUserCaseProvider) {
    instance.noRoomSettingUserCase = DoubleCheckLazy.create(noRoomSettingUserCaseProvider);
  }

  public static void injectNoMyLiveRoomCase(
      LiveRoomSetActivity instance,
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider) {
    instance.noMyLiveRoomCase = DoubleCheckLazy.create(noMyLiveRoomCaseProvider);
  }

  public static void injectCountUserCaseLazy(
      LiveRoomSetActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
