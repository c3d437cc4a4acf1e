/*
 * Fills the four Lazy use-case fields of a MyLiveCourseFragment from Dagger providers. The
 * injector keeps one Provider per field, passed in through the constructor or the static create
 * factory. injectMembers wraps each provider in a new DoubleCheckLazy, so the provider is called
 * only on the first get() and that value is kept for later calls. The static inject methods set
 * one field at a time in the same way.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineFagmentUserCase;
import com.obbero.base.base.domain.usercase.mine.OtherUserCourseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyLiveCourseFragment_MembersInjector implements MembersInjector<MyLiveCourseFragment> {
  private final Provider<NoMineFagmentUserCase> noMineFagmentUserCaseProvider;

  private final Provider<OtherUserCourseCase> otherUserCourseCaseProvider;

  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  /**
   * Providers are stored as given and nothing is resolved here, so building the injector creates
   * no use case.
   */
  public MyLiveCourseFragment_MembersInjector(
      Provider<NoMineFagmentUserCase> noMineFagmentUserCaseProvider,
      Provider<OtherUserCourseCase> otherUserCourseCaseProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    this.noMineFagmentUserCaseProvider = noMineFagmentUserCaseProvider;
    this.otherUserCourseCaseProvider = otherUserCourseCaseProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<MyLiveCourseFragment> create(
      Provider<NoMineFagmentUserCase> noMineFagmentUserCaseProvider,
      Provider<OtherUserCourseCase> otherUserCourseCaseProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    return new MyLiveCourseFragment_MembersInjector(
        noMineFagmentUserCaseProvider,
        otherUserCourseCaseProvider,
        noCourseDownUserCaseProvider,
        endLiveUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MyLiveCourseFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds a new Lazy, so two fragments injected by the same injector share a use case
    // only if the provider itself returns a shared instance. Each Lazy calls its provider at most
    // once, on its first get().
    instance.noMineFagmentUserCase = dagger.internal.DoubleCheckLazy.create(noMineFagmentUserCaseProvider);
    instance.otherUserCourseCase = dagger.internal.DoubleCheckLazy.create(otherUserCourseCaseProvider);
    instance.noCourseDownUserCase = dagger.internal.DoubleCheckLazy.create(noCourseDownUserCaseProvider);
    instance.endLiveUserCaseLazy = dagger.internal.DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  /**
   * These static single-field setters do what injectMembers does but skip the null check, so a
   * null instance fails on the field write instead.
   */
  public static void injectNoMineFagmentUserCase(
      MyLiveCourseFragment instance,
      Provider<NoMineFagmentUserCase> noMineFagmentUserCaseProvider) {
    instance.noMineFagmentUserCase = dagger.internal.DoubleCheckLazy.create(noMineFagmentUserCaseProvider);
  }

  public static void injectOtherUserCourseCase(
      MyLiveCourseFragment instance,
      Provider<OtherUserCourseCase> otherUserCourseCaseProvider) {
    instance.otherUserCourseCase = dagger.internal.DoubleCheckLazy.create(otherUserCourseCaseProvider);
  }

  public static void injectNoCourseDownUserCase(
      MyLiveCourseFragment instance,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {
    instance.noCourseDownUserCase = dagger.internal.DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }

  public static void injectEndLiveUserCaseLazy(
      MyLiveCourseFragment instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = dagger.internal.DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }
}
