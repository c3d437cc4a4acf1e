/*
 * Injects the single updateSeriesCourseUserCaseLazy field of NewEditSeriesCourseActivity as a
 * DoubleCheckLazy over its provider. The use case is therefore created on the first get() and
 * shared by later calls.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NewEditSeriesCourseActivity_MembersInjector
    implements MembersInjector<NewEditSeriesCourseActivity> {
  private final Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider;

  public NewEditSeriesCourseActivity_MembersInjector(
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {  
    this.updateSeriesCourseUserCaseLazyProvider = updateSeriesCourseUserCaseLazyProvider;
  }

  public static MembersInjector<NewEditSeriesCourseActivity> create(
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {  
    return new NewEditSeriesCourseActivity_MembersInjector(updateSeriesCourseUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(NewEditSeriesCourseActivity instance) {  
    // Null targets fail fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new wrapper each time, so repeated injection drops a cached use case.
    instance.updateSeriesCourseUserCaseLazy = DoubleCheckLazy.create(updateSeriesCourseUserCaseLazyProvider);
  }

  /**
   * Sets the same field as injectMembers, for callers that inject fields individually.
   */
  public static void injectUpdateSeriesCourseUserCaseLazy(
      NewEditSeriesCourseActivity instance,
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {
    instance.updateSeriesCourseUserCaseLazy = DoubleCheckLazy.create(updateSeriesCourseUserCaseLazyProvider);
  }
}
