/*
 * Injects an EditOneSeriesActivity by wrapping a Provider of EditCourseUserCase in a lazy that
 * calls the provider on first use and caches that value. Instances come from create, and
 * injectMembers rejects a null target before assigning.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EditOneSeriesActivity_MembersInjector
    implements MembersInjector<EditOneSeriesActivity> {
  /**
   * Never called here; each injection wraps it in a fresh lazy, so caching is per activity, not
   * shared.
   */
  private final Provider<EditCourseUserCase> editCourseUserCaseLazyProvider;

  public EditOneSeriesActivity_MembersInjector(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    this.editCourseUserCaseLazyProvider = editCourseUserCaseLazyProvider;
  }

  public static MembersInjector<EditOneSeriesActivity> create(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    return new EditOneSeriesActivity_MembersInjector(editCourseUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(EditOneSeriesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }

  public static void injectEditCourseUserCaseLazy(
      EditOneSeriesActivity instance,
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    // Same assignment as injectMembers but with no explicit null check.
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }
}
