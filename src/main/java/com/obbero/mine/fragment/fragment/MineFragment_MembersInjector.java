/*
 * Supplies MineFragment's five use-case fields, each from its own Provider and each wrapped in
 * DoubleCheckLazy. No use case is built until the fragment first calls get() on its field, and
 * later calls reuse that instance. The constructor and create only store the providers;
 * injectMembers assigns all five fields together, while each static inject method sets a single
 * field. Fields whose names lack "Lazy" still receive Lazy wrappers, so MineFragment must declare
 * all five as Lazy for these assignments to compile.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoChangeNameUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineCheckVerUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineDataCase;
import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider;

  private final Provider<NoMineDataCase> noMineDataCaseProvider;

  private final Provider<NoChangeNameUserCase> noChangeNameUserCaseProvider;

  private final Provider<NoMineCheckVerUserCase> noMineCheckVerUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Each parameter has its own Provider type, so swapping two arguments fails to compile instead
   * of wiring the wrong use case.
   */
  public MineFragment_MembersInjector(
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider,
      Provider<NoMineDataCase> noMineDataCaseProvider,
      Provider<NoChangeNameUserCase> noChangeNameUserCaseProvider,
      Provider<NoMineCheckVerUserCase> noMineCheckVerUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.noOutLoginUserCaseLazyProvider = noOutLoginUserCaseLazyProvider;
    this.noMineDataCaseProvider = noMineDataCaseProvider;
    this.noChangeNameUserCaseProvider = noChangeNameUserCaseProvider;
    this.noMineCheckVerUserCaseLazyProvider = noMineCheckVerUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static factory that returns the injector typed as a MembersInjector; it does no more than the
   * constructor.
   */
  public static MembersInjector<MineFragment> create(
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider,
      Provider<NoMineDataCase> noMineDataCaseProvider,
      Provider<NoChangeNameUserCase> noChangeNameUserCaseProvider,
      Provider<NoMineCheckVerUserCase> noMineCheckVerUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new MineFragment_MembersInjector(
        noOutLoginUserCaseLazyProvider,
        noMineDataCaseProvider,
        noChangeNameUserCaseProvider,
        noMineCheckVerUserCaseLazyProvider,
        countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {  
    // A null target throws NullPointerException before any field is written, so no partial
    // injection happens in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment replaces any earlier Lazy, so a second injection drops use cases cached by
    // the first.
    instance.noOutLoginUserCaseLazy = DoubleCheckLazy.create(noOutLoginUserCaseLazyProvider);
    instance.noMineDataCase = DoubleCheckLazy.create(noMineDataCaseProvider);
    instance.noChangeNameUserCase = DoubleCheckLazy.create(noChangeNameUserCaseProvider);
    instance.noMineCheckVerUserCaseLazy = DoubleCheckLazy.create(noMineCheckVerUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets only noOutLoginUserCaseLazy and has no null check, so a null instance fails with the
   * NullPointerException from the field write itself.
   */
  public static void injectNoOutLoginUserCaseLazy(MineFragment instance,
      Provider<NoOutLoginUserCase> noOutLoginUserCaseLazyProvider) {
    instance.noOutLoginUserCaseLazy = DoubleCheckLazy.create(noOutLoginUserCaseLazyProvider);
  }

  public static void injectNoMineDataCase(MineFragment instance,
      Provider<NoMineDataCase> noMineDataCaseProvider) {
    instance.noMineDataCase = DoubleCheckLazy.create(noMineDataCaseProvider);
  }

  public static void injectNoChangeNameUserCase(MineFragment instance,
      Provider<NoChangeNameUserCase> noChangeNameUserCaseProvider) {
    instance.noChangeNameUserCase = DoubleCheckLazy.create(noChangeNameUserCaseProvider);
  }

  public static void injectNoMineCheckVerUserCaseLazy(MineFragment instance,
      Provider<NoMineCheckVerUserCase> noMineCheckVerUserCaseLazyProvider) {
    instance.noMineCheckVerUserCaseLazy = DoubleCheckLazy.create(noMineCheckVerUserCaseLazyProvider);
  }

  public static void injectCountUserCaseLazy(MineFragment instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Like the other single-field helpers, this gives countUserCaseLazy a new DoubleCheckLazy and
    // leaves the other four fields as they were.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
