/*
 * Fills SetCourseMessageActivity's use-case field from a Provider. The provider is wrapped in a
 * DoubleCheckLazy, so the EditCourseUserCase is created on the first get() and the same instance
 * is returned afterwards.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SetCourseMessageActivity_MembersInjector
    implements MembersInjector<SetCourseMessageActivity> {
  private final Provider<EditCourseUserCase> editCourseUserCaseLazyProvider;

  public SetCourseMessageActivity_MembersInjector(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    this.editCourseUserCaseLazyProvider = editCourseUserCaseLazyProvider;
  }

  public static MembersInjector<SetCourseMessageActivity> create(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    return new SetCourseMessageActivity_MembersInjector(editCourseUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(SetCourseMessageActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }

  /**
   * Does the same field assignment for one instance without needing an injector object.
   */
  public static void injectEditCourseUserCaseLazy(
      SetCourseMessageActivity instance,
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }
}
