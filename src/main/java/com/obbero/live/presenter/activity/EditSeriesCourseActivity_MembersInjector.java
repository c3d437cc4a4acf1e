/*
 * Gives an EditSeriesCourseActivity its update-series-course use case by wrapping the stored
 * Provider in a Dagger DoubleCheckLazy, so the provider is asked only on the first get() and that
 * result is cached for later calls. The constructor and create only keep the provider.
 * injectMembers checks the target and then assigns the field, and the static inject method does
 * the same assignment for a caller that holds its own provider.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.UpdateSeriesCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EditSeriesCourseActivity_MembersInjector
    implements MembersInjector<EditSeriesCourseActivity> {
  private final Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider;

  public EditSeriesCourseActivity_MembersInjector(
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {
    this.updateSeriesCourseUserCaseLazyProvider = updateSeriesCourseUserCaseLazyProvider;
  }

  public static MembersInjector<EditSeriesCourseActivity> create(
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {
    return new EditSeriesCourseActivity_MembersInjector(updateSeriesCourseUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(EditSeriesCourseActivity instance) {
    // A null activity fails at once with a clear message instead of a bare NullPointerException on
    // the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection builds a new wrapper with its own cache, so a recreated activity does not
    // reuse the previous wrapper's result.
    instance.updateSeriesCourseUserCaseLazy = DoubleCheckLazy.create(updateSeriesCourseUserCaseLazyProvider);
  }

  public static void injectUpdateSeriesCourseUserCaseLazy(EditSeriesCourseActivity instance,
      Provider<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseLazyProvider) {
    instance.updateSeriesCourseUserCaseLazy = DoubleCheckLazy.create(updateSeriesCourseUserCaseLazyProvider);
  }
}
