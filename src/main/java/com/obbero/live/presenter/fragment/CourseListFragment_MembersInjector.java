/*
 * Fills the two Lazy use-case fields of the course list fragment from their providers. Each field
 * is wrapped in DoubleCheckLazy, so its provider is asked only on the first get() and the result
 * is reused after that.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;
import com.obbero.base.base.domain.usercase.live.HomeTrailerUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CourseListFragment_MembersInjector implements MembersInjector<CourseListFragment> {
  private final Provider<HomeTrailerUserCase> homeTrailerUserCaseProvider;

  private final Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider;

  public CourseListFragment_MembersInjector(
      Provider<HomeTrailerUserCase> homeTrailerUserCaseProvider,
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider) {
    this.homeTrailerUserCaseProvider = homeTrailerUserCaseProvider;
    this.homeRecommendUserCaseProvider = homeRecommendUserCaseProvider;
  }

  public static MembersInjector<CourseListFragment> create(
      Provider<HomeTrailerUserCase> homeTrailerUserCaseProvider,
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider) {
    return new CourseListFragment_MembersInjector(
        homeTrailerUserCaseProvider, homeRecommendUserCaseProvider);
  }

  @Override
  public void injectMembers(CourseListFragment instance) {
    // A null target fails at once, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection builds new Lazy wrappers, so a second injection drops any instance already
    // obtained.
    instance.homeTrailerUserCase = DoubleCheckLazy.create(homeTrailerUserCaseProvider);
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
  }

  /**
   * Sets only the trailer use-case field, wrapped the same way as in injectMembers.
   */
  public static void injectHomeTrailerUserCase(
      CourseListFragment instance,
      Provider<HomeTrailerUserCase> homeTrailerUserCaseProvider) {
    instance.homeTrailerUserCase = DoubleCheckLazy.create(homeTrailerUserCaseProvider);
  }

  /**
   * Sets only the recommend use-case field.
   */
  public static void injectHomeRecommendUserCase(
      CourseListFragment instance,
      Provider<HomeRecommendUserCase> homeRecommendUserCaseProvider) {
    instance.homeRecommendUserCase = DoubleCheckLazy.create(homeRecommendUserCaseProvider);
  }
}
