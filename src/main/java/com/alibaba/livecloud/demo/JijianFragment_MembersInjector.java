/*
 * Dagger members injector for JijianFragment. It keeps a provider of GetCourseInfoUserCase and, on
 * injection, wraps it in DoubleCheckLazy, so the fragment's field builds the use case on its first
 * get() and reuses it afterwards. injectMembers and the static helper both assign a new Lazy on
 * every call.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class JijianFragment_MembersInjector implements MembersInjector<JijianFragment> {
  private final Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider;

  public JijianFragment_MembersInjector(
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider) {
    this.getCourseInfoUserCaseLazyProvider = getCourseInfoUserCaseLazyProvider;
  }

  public static MembersInjector<JijianFragment> create(
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider) {
    return new JijianFragment_MembersInjector(getCourseInfoUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(JijianFragment instance) {
    // A null instance is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getCourseInfoUserCaseLazy =
        DoubleCheckLazy.create(getCourseInfoUserCaseLazyProvider);
  }

  public static void injectGetCourseInfoUserCaseLazy(
      JijianFragment instance,
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider) {
    instance.getCourseInfoUserCaseLazy =
        DoubleCheckLazy.create(getCourseInfoUserCaseLazyProvider);
  }
}
