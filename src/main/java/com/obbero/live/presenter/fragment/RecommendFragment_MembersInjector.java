/*
 * Dagger members injector for RecommendFragment. It keeps a provider for the recommend use case
 * and one for the recommend-page use case. injectMembers stores each provider, wrapped in
 * DoubleCheckLazy, in the fragment's field of the same name, so each use case is built on its
 * first get() and reused afterwards. The static methods set one field at a time.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.HomeRecommendPageUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider;

  private final Provider<HomeRecommendPageUserCase> homeRecommendPageUserCaseProvider;

  public RecommendFragment_MembersInjector(
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider,
      Provider<HomeRecommendPageUserCase> homeRecommendPageUserCaseProvider) {
    this.homeRecommendUserCaseProvider = homeRecommendUserCaseProvider;
    this.homeRecommendPageUserCaseProvider = homeRecommendPageUserCaseProvider;
  }

  public static MembersInjector<RecommendFragment> create(
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider,
      Provider<HomeRecommendPageUserCase> homeRecommendPageUserCaseProvider) {
    return new RecommendFragment_MembersInjector(
        homeRecommendUserCaseProvider, homeRecommendPageUserCaseProvider);
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    if (instance == null) {
      // The null check comes before any assignment, so a failed call leaves no field half-set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new Lazy, so memoized instances last only as long as that fragment's
    // field.
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
    instance.homeRecommendPageUserCase = DoubleCheckLazy.create(homeRecommendPageUserCaseProvider);
  }

  public static void injectHomeRecommendUserCase(
      RecommendFragment instance, Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider) {
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
  }

  public static void injectHomeRecommendPageUserCase(
      RecommendFragment instance,
      Provider<HomeRecommendPageUserCase> homeRecommendPageUserCaseProvider) {
    instance.homeRecommendPageUserCase = DoubleCheckLazy.create(homeRecommendPageUserCaseProvider);
  }
}
