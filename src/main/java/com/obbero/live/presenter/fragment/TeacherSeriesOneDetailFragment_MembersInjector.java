/*
 * Injects three use cases into a TeacherSeriesOneDetailFragment, each wrapped in a Dagger
 * DoubleCheckLazy so the object is built only when first needed. The injector keeps one Provider
 * per dependency. injectMembers sets all three fields at once, and each static inject method sets
 * a single field. The static create factory builds the same injector as the constructor. None of
 * the providers is called during injection, only when the fragment first calls get() on a wrapper.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.mine.LimitedCoursePlanCountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TeacherSeriesOneDetailFragment_MembersInjector
	implements MembersInjector<TeacherSeriesOneDetailFragment> {
  /**
   * Providers are only stored here; nothing is resolved until a wrapper built from them is read.
   */
  private final Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider;

  private final Provider<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseLazyProvider;

  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  public TeacherSeriesOneDetailFragment_MembersInjector(
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {  
    this.getMyCourseListUserCaseLazyProvider = getMyCourseListUserCaseLazyProvider;
    this.limitedCoursePlanCountUserCaseLazyProvider = limitedCoursePlanCountUserCaseLazyProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
  }

  public static MembersInjector<TeacherSeriesOneDetailFragment> create(
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {  
      return new TeacherSeriesOneDetailFragment_MembersInjector(
      getMyCourseListUserCaseLazyProvider, 
      limitedCoursePlanCountUserCaseLazyProvider, 
      noCourseDownUserCaseProvider);
  }

  @Override
  public void injectMembers(TeacherSeriesOneDetailFragment instance) {
    // Fails fast on a null fragment, before any field is written, so a null instance is never
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call builds a new lazy wrapper. The provider runs on that wrapper's first get(), and
    // later get() calls on the same wrapper return the cached object. The noCourseDownUserCase
    // field also receives a lazy wrapper.
    instance.getMyCourseListUserCaseLazy = DoubleCheckLazy.create(getMyCourseListUserCaseLazyProvider);
    instance.limitedCoursePlanCountUserCaseLazy = DoubleCheckLazy.create(limitedCoursePlanCountUserCaseLazyProvider);
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }

  /**
   * Sets a single field from its provider, using the same lazy wrapping as injectMembers. There is
   * no null check, so a null instance fails on the field write.
   */
  public static void injectGetMyCourseListUserCaseLazy(TeacherSeriesOneDetailFragment instance,
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider) {
    instance.getMyCourseListUserCaseLazy = DoubleCheckLazy.create(getMyCourseListUserCaseLazyProvider);
  }

  public static void injectLimitedCoursePlanCountUserCaseLazy(TeacherSeriesOneDetailFragment instance,
      Provider<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseLazyProvider) {
    instance.limitedCoursePlanCountUserCaseLazy = DoubleCheckLazy.create(limitedCoursePlanCountUserCaseLazyProvider);
  }

  public static void injectNoCourseDownUserCase(TeacherSeriesOneDetailFragment instance,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }
}
