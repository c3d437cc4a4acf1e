/*
 * Dagger members injector for LivingFragment. It holds one provider per use case, and
 * injectMembers wraps each provider in a DoubleCheckLazy and stores it in the matching field. Each
 * field then builds its use case on its first get() and returns that same instance afterwards. The
 * static methods set a single field in the same way.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.HomeLiveingUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LivingFragment_MembersInjector implements MembersInjector<LivingFragment> {
  private final Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider;

  private final Provider<HomeLiveingUserCase> homeLiveingUserCaseProvider;

  public LivingFragment_MembersInjector(
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider,
      Provider<HomeLiveingUserCase> homeLiveingUserCaseProvider) {
    this.homeRecommendUserCaseProvider = homeRecommendUserCaseProvider;
    this.homeLiveingUserCaseProvider = homeLiveingUserCaseProvider;
  }

  public static MembersInjector<LivingFragment> create(
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider,
      Provider<HomeLiveingUserCase> homeLiveingUserCaseProvider) {
    return new LivingFragment_MembersInjector(
        homeRecommendUserCaseProvider, homeLiveingUserCaseProvider);
  }

  @Override
  public void injectMembers(LivingFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new Lazy, so two injections of one fragment do not share memoized
    // instances.
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
    instance.HomeLiveingUserCase = DoubleCheckLazy.create(homeLiveingUserCaseProvider);
  }

  public static void injectHomeRecommendUserCase(
      LivingFragment instance, Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider) {
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
  }

  public static void injectHomeLiveingUserCase(
      LivingFragment instance, Provider<HomeLiveingUserCase> HomeLiveingUserCaseProvider) {
    instance.HomeLiveingUserCase = DoubleCheckLazy.create(HomeLiveingUserCaseProvider);
  }
}
