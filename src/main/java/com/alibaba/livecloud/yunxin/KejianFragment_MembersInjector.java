/*
 * Holds one Provider for each lazy field of the fragment and, when injecting, wraps each in a
 * DoubleCheckLazy, so the fragment receives Lazy handles and nothing is built until get() is
 * called. injectMembers sets both fields; the static helpers set one field each. It writes the
 * fields directly, so they must not become private and the class must stay in the fragment's
 * package.
 */
package com.alibaba.livecloud.yunxin;

import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Dagger injector for KejianFragment: the lazy course-ware and share use-case fields.
 */
public final class KejianFragment_MembersInjector implements MembersInjector<KejianFragment> {
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  public KejianFragment_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
  }

  public static MembersInjector<KejianFragment> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    return new KejianFragment_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(KejianFragment instance) {
    // Fails fast with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new lazy, so injecting again discards any instance the old lazy had
    // built.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(
      KejianFragment instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    // Sets only the course-ware field and leaves the share field as it is.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(
      KejianFragment instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    // Sets only the share field and leaves the course-ware field as it is.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }
}
