/*
 * Fills OpinionBackActivity's lazy use-case field from a held Provider. Each injection wraps the
 * provider in a new DoubleCheckLazy, so each activity instance builds its use case on its first
 * get() and reuses it afterwards. The instance method and the static helper assign the field the
 * same way.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoMineOpinBackUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class OpinionBackActivity_MembersInjector implements MembersInjector<OpinionBackActivity> {
  private final Provider<NoMineOpinBackUserCase> noMineOpinBackUserCaseLazyProvider;

  public OpinionBackActivity_MembersInjector(
      Provider<NoMineOpinBackUserCase> noMineOpinBackUserCaseLazyProvider) {
    this.noMineOpinBackUserCaseLazyProvider = noMineOpinBackUserCaseLazyProvider;
  }

  public static MembersInjector<OpinionBackActivity> create(
      Provider<NoMineOpinBackUserCase> noMineOpinBackUserCaseLazyProvider) {
    return new OpinionBackActivity_MembersInjector(noMineOpinBackUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(OpinionBackActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new lazy wrapper is made per call, so separate activity instances do not share one cached
    // use case.
    instance.noMineOpinBackUserCaseLazy = DoubleCheckLazy.create(noMineOpinBackUserCaseLazyProvider);
  }

  public static void injectNoMineOpinBackUserCaseLazy(
      OpinionBackActivity instance,
      Provider<NoMineOpinBackUserCase> noMineOpinBackUserCaseLazyProvider) {
    instance.noMineOpinBackUserCaseLazy = DoubleCheckLazy.create(noMineOpinBackUserCaseLazyProvider);
  }
}
