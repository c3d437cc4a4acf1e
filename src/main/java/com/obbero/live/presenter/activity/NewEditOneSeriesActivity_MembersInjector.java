/*
 * Injects NewEditOneSeriesActivity's two Lazy use-case fields. Each one wraps its provider in
 * DoubleCheckLazy, so a use case is built on first get() and reused after that. injectMembers sets
 * both fields. The two static methods set one each.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NewEditOneSeriesActivity_MembersInjector
    implements MembersInjector<NewEditOneSeriesActivity> {
  private final Provider<EditCourseUserCase> editCourseUserCaseLazyProvider;
  private final Provider<SeriesGroupCase> seriesGroupCaseLazyProvider;

  /**
   * Stores both providers. Nothing is created until a field's get() is called.
   */
  public NewEditOneSeriesActivity_MembersInjector(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider,
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {  
    this.editCourseUserCaseLazyProvider = editCourseUserCaseLazyProvider;
    this.seriesGroupCaseLazyProvider = seriesGroupCaseLazyProvider;
  }

  public static MembersInjector<NewEditOneSeriesActivity> create(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider,
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {  
    return new NewEditOneSeriesActivity_MembersInjector(editCourseUserCaseLazyProvider, seriesGroupCaseLazyProvider);
  }

  @Override
  public void injectMembers(NewEditOneSeriesActivity instance) {  
    // A null activity causes a NullPointerException, and neither field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh wrappers on every call, so re-injection resets any cached instances.
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
    instance.seriesGroupCaseLazy = DoubleCheckLazy.create(seriesGroupCaseLazyProvider);
  }

  /**
   * Replaces just this field, with the same wrapping as injectMembers.
   */
  public static void injectEditCourseUserCaseLazy(NewEditOneSeriesActivity instance,
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }

  public static void injectSeriesGroupCaseLazy(NewEditOneSeriesActivity instance,
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {
    instance.seriesGroupCaseLazy = DoubleCheckLazy.create(seriesGroupCaseLazyProvider);
  }
}
