/*
 * Gives an InfoActivity its two use cases, course info and share address, as separate Dagger
 * DoubleCheckLazy wrappers. Each wrapper calls its provider only on the first get() and caches the
 * result. injectMembers rejects a null activity and then sets both fields. Each static inject
 * method sets one field from a provider the caller supplies. The constructor and create take the
 * providers in the order course info, then share address.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  public InfoActivity_MembersInjector(
      Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    this.courseInfoUserCaseLazyProvider = courseInfoUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
  }

  public static MembersInjector<InfoActivity> create(
      Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    return new InfoActivity_MembersInjector(
        courseInfoUserCaseLazyProvider, shareAdressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields have to be set before InfoActivity.onStart, which calls get() on the course-info
    // wrapper.
    instance.courseInfoUserCaseLazy = DoubleCheckLazy.create(courseInfoUserCaseLazyProvider);
    // The share wrapper stays unresolved until share() is first called, so the share use case is
    // never built on a visit where share() is not called.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseInfoUserCaseLazy(InfoActivity instance,
      Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider) {
    instance.courseInfoUserCaseLazy = DoubleCheckLazy.create(courseInfoUserCaseLazyProvider);
  }

  /**
   * Sets only the share-address field and leaves the course-info field as it is.
   */
  public static void injectShareAdressUserCaseLazy(InfoActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }
}
