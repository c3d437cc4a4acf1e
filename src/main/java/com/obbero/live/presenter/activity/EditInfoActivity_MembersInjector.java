/*
 * Fills EditInfoActivity's two injected use-case fields. Each Provider is wrapped in a Lazy, so a
 * use case is obtained only when the activity first calls get(), and later calls return that same
 * instance. The providers arrive through create; injectMembers sets both fields at once, while
 * each static method sets one.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.EditCourseUserCase;
import com.obbero.base.base.domain.usercase.live.UploadUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EditInfoActivity_MembersInjector implements MembersInjector<EditInfoActivity> {
  private final Provider<EditCourseUserCase> editCourseUserCaseLazyProvider;
  private final Provider<UploadUserCase> uploadUserCaseLazyProvider;

  public EditInfoActivity_MembersInjector(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider,
      Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    this.editCourseUserCaseLazyProvider = editCourseUserCaseLazyProvider;
    this.uploadUserCaseLazyProvider = uploadUserCaseLazyProvider;
  }

  public static MembersInjector<EditInfoActivity> create(
      Provider<EditCourseUserCase> editCourseUserCaseLazyProvider,
      Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    return new EditInfoActivity_MembersInjector(
        editCourseUserCaseLazyProvider, uploadUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(EditInfoActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call wraps the provider in a new Lazy, so the cached use case belongs to the activity
    // instance being injected.
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
    instance.uploadUserCaseLazy = DoubleCheckLazy.create(uploadUserCaseLazyProvider);
  }

  public static void injectEditCourseUserCaseLazy(
      EditInfoActivity instance, Provider<EditCourseUserCase> editCourseUserCaseLazyProvider) {
    instance.editCourseUserCaseLazy = DoubleCheckLazy.create(editCourseUserCaseLazyProvider);
  }

  public static void injectUploadUserCaseLazy(
      EditInfoActivity instance, Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    instance.uploadUserCaseLazy = DoubleCheckLazy.create(uploadUserCaseLazyProvider);
  }
}
