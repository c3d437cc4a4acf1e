/*
 * Fills CreateCourseActivity's two Lazy fields from providers, wrapping each provider in
 * DoubleCheckLazy so it is called only once, on the first get() of that Lazy. create builds the
 * injector, injectMembers sets both fields together, and the static inject methods set one field
 * each.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.UploadUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetCourseTypeUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateCourseActivity_MembersInjector implements MembersInjector<CreateCourseActivity> {
  private final Provider<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseProvider;
  private final Provider<UploadUserCase> uploadUserCaseLazyProvider;

  public CreateCourseActivity_MembersInjector(
      Provider<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseProvider,
      Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    this.noGetCourseTypeUserCaseProvider = noGetCourseTypeUserCaseProvider;
    this.uploadUserCaseLazyProvider = uploadUserCaseLazyProvider;
  }

  public static MembersInjector<CreateCourseActivity> create(
      Provider<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseProvider,
      Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    return new CreateCourseActivity_MembersInjector(
        noGetCourseTypeUserCaseProvider, uploadUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(CreateCourseActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is made on each injection, so each activity instance caches its own use-case
    // object.
    instance.noGetCourseTypeUserCase = DoubleCheckLazy.create(noGetCourseTypeUserCaseProvider);
    instance.uploadUserCaseLazy = DoubleCheckLazy.create(uploadUserCaseLazyProvider);
  }

  public static void injectNoGetCourseTypeUserCase(
      CreateCourseActivity instance,
      Provider<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseProvider) {
    instance.noGetCourseTypeUserCase = DoubleCheckLazy.create(noGetCourseTypeUserCaseProvider);
  }

  public static void injectUploadUserCaseLazy(
      CreateCourseActivity instance, Provider<UploadUserCase> uploadUserCaseLazyProvider) {
    instance.uploadUserCaseLazy = DoubleCheckLazy.create(uploadUserCaseLazyProvider);
  }
}
