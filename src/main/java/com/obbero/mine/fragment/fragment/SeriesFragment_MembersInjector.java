/*
 * Fills SeriesFragment's three Lazy use-case fields from the Providers it receives at
 * construction. injectMembers, reached through fragmentComponent.inject, wraps each Provider in
 * DoubleCheckLazy, so each use case is created on the fragment's first get() call and that same
 * instance is returned afterwards. The static inject methods set one field each in the same way.
 * The fields it writes are package-private, which is why this class sits in the fragment's
 * package.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.mine.MySeriesListUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SeriesFragment_MembersInjector
    implements MembersInjector<SeriesFragment> {
  private final Provider<MySeriesListUserCase> mySeriesListUserCaseProvider;

  private final Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider;

  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  public SeriesFragment_MembersInjector(
      Provider<MySeriesListUserCase> mySeriesListUserCaseProvider,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    this.mySeriesListUserCaseProvider = mySeriesListUserCaseProvider;
    this.seriesCourseUserCaseProvider = seriesCourseUserCaseProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
  }

  public static MembersInjector<SeriesFragment> create(
      Provider<MySeriesListUserCase> mySeriesListUserCaseProvider,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    return new SeriesFragment_MembersInjector(
        mySeriesListUserCaseProvider,
        seriesCourseUserCaseProvider,
        endLiveUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(SeriesFragment instance) {
    // Rejects null before touching any field, giving a clear message instead of failing on the
    // first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates a new DoubleCheckLazy, so every fragment instance keeps its own
    // cached use case, even if the Provider returns a new object on each call.
    instance.mySeriesListUserCase = DoubleCheckLazy.create(mySeriesListUserCaseProvider);
    instance.seriesCourseUserCase = DoubleCheckLazy.create(seriesCourseUserCaseProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  /**
   * Each static injector sets a single field with the same wrapping that injectMembers uses.
   */
  public static void injectMySeriesListUserCase(
      SeriesFragment instance,
      Provider<MySeriesListUserCase> mySeriesListUserCaseProvider) {
    instance.mySeriesListUserCase = DoubleCheckLazy.create(mySeriesListUserCaseProvider);
  }

  public static void injectSeriesCourseUserCase(
      SeriesFragment instance,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider) {
    instance.seriesCourseUserCase = DoubleCheckLazy.create(seriesCourseUserCaseProvider);
  }

  public static void injectEndLiveUserCaseLazy(
      SeriesFragment instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }
}
