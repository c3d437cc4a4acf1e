/*
 * Gives a FreeZoneActivity its free-zone use case as a Dagger DoubleCheckLazy over the stored
 * Provider, so the provider is asked only when get() is first called and the result is cached.
 * injectMembers refuses a null activity before assigning the field, and the static helper assigns
 * the same field from a provider the caller passes in.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.FreeZoneUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FreeZoneActivity_MembersInjector implements MembersInjector<FreeZoneActivity> {
  private final Provider<FreeZoneUserCase> freeZoneUserCaseLazyProvider;

  public FreeZoneActivity_MembersInjector(
      Provider<FreeZoneUserCase> freeZoneUserCaseLazyProvider) {
    this.freeZoneUserCaseLazyProvider = freeZoneUserCaseLazyProvider;
  }

  public static MembersInjector<FreeZoneActivity> create(
      Provider<FreeZoneUserCase> freeZoneUserCaseLazyProvider) {
    return new FreeZoneActivity_MembersInjector(freeZoneUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(FreeZoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is resolved here; the provider runs only when the activity first calls get() on this
    // field.
    instance.freeZoneUserCaseLazy = DoubleCheckLazy.create(freeZoneUserCaseLazyProvider);
  }

  public static void injectFreeZoneUserCaseLazy(FreeZoneActivity instance,
      Provider<FreeZoneUserCase> freeZoneUserCaseLazyProvider) {
    instance.freeZoneUserCaseLazy = DoubleCheckLazy.create(freeZoneUserCaseLazyProvider);
  }
}
