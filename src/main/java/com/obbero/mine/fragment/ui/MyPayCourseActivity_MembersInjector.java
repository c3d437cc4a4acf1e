/*
 * Injects MyPayCourseActivity's single use-case field by wrapping its Provider in a dagger Lazy,
 * so the use case is created on the first get() and reused after that. injectMembers rejects a
 * null activity, while the static setter sets the same field without that check.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.PayCourseListUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyPayCourseActivity_MembersInjector implements MembersInjector<MyPayCourseActivity> {
  private final Provider<PayCourseListUserCase> payCourseListUserCaseProvider;

  public MyPayCourseActivity_MembersInjector(
      Provider<PayCourseListUserCase> payCourseListUserCaseProvider) {
    this.payCourseListUserCaseProvider = payCourseListUserCaseProvider;
  }

  public static MembersInjector<MyPayCourseActivity> create(
      Provider<PayCourseListUserCase> payCourseListUserCaseProvider) {
    return new MyPayCourseActivity_MembersInjector(payCourseListUserCaseProvider);
  }

  @Override
  public void injectMembers(MyPayCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is made for each injection, so each activity instance caches its own use case
    // through its own wrapper.
    instance.payCourseListUserCase = DoubleCheckLazy.create(payCourseListUserCaseProvider);
  }

  public static void injectPayCourseListUserCase(MyPayCourseActivity instance,
      Provider<PayCourseListUserCase> payCourseListUserCaseProvider) {
    instance.payCourseListUserCase = DoubleCheckLazy.create(payCourseListUserCaseProvider);
  }
}
