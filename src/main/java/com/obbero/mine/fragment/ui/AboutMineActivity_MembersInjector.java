/*
 * Dagger members injector for AboutMineActivity. It keeps the NoAboutMineUserCase provider and
 * writes a DoubleCheckLazy over it into the activity's field. The use case is then taken from the
 * provider on the first get() and cached for later calls.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoAboutMineUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AboutMineActivity_MembersInjector implements MembersInjector<AboutMineActivity> {
  private final Provider<NoAboutMineUserCase> noAboutMineUserCaseLazyProvider;

  public AboutMineActivity_MembersInjector(
      Provider<NoAboutMineUserCase> noAboutMineUserCaseLazyProvider) {
    this.noAboutMineUserCaseLazyProvider = noAboutMineUserCaseLazyProvider;
  }

  public static MembersInjector<AboutMineActivity> create(
      Provider<NoAboutMineUserCase> noAboutMineUserCaseLazyProvider) {
    return new AboutMineActivity_MembersInjector(noAboutMineUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(AboutMineActivity instance) {
    if (instance == null) {
      // A null target fails before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noAboutMineUserCaseLazy = DoubleCheckLazy.create(noAboutMineUserCaseLazyProvider);
  }

  public static void injectNoAboutMineUserCaseLazy(
      AboutMineActivity instance,
      Provider<NoAboutMineUserCase> noAboutMineUserCaseLazyProvider) {
    // Same write without the null check; each call builds a new Lazy, so an earlier cached
    // instance is dropped.
    instance.noAboutMineUserCaseLazy = DoubleCheckLazy.create(noAboutMineUserCaseLazyProvider);
  }
}
