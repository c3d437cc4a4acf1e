/*
 * Fills the two use-case fields of CourseProfitDetiActivity from Dagger providers. injectMembers
 * rejects a null activity and wraps each provider in DoubleCheckLazy, so the provider is asked
 * only on the first get() of that Lazy and the same object is reused after that. The static inject
 * methods set a single field in the same way, and create builds an injector from the two
 * providers.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.PayCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.SendDetiUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CourseProfitDetiActivity_MembersInjector implements MembersInjector<CourseProfitDetiActivity> {
  private final Provider<PayCourseUserCase> payCourseUserCaseProvider;
  private final Provider<SendDetiUserCase> sendDetiUserCaseProvider;

  public CourseProfitDetiActivity_MembersInjector(Provider<PayCourseUserCase> payCourseUserCaseProvider, Provider<SendDetiUserCase> sendDetiUserCaseProvider) {
    this.payCourseUserCaseProvider = payCourseUserCaseProvider;
    this.sendDetiUserCaseProvider = sendDetiUserCaseProvider;
  }

  public static MembersInjector<CourseProfitDetiActivity> create(Provider<PayCourseUserCase> payCourseUserCaseProvider, Provider<SendDetiUserCase> sendDetiUserCaseProvider) {
    return new CourseProfitDetiActivity_MembersInjector(payCourseUserCaseProvider, sendDetiUserCaseProvider);
  }

  @Override
  public void injectMembers(CourseProfitDetiActivity instance) {
    // Failing fast here gives a clear message instead of a later NullPointerException on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new Lazy, so injecting the same activity twice replaces the cached use
    // cases with fresh, not yet resolved wrappers.
    instance.payCourseUserCase = DoubleCheckLazy.create(payCourseUserCaseProvider);
    instance.sendDetiUserCase = DoubleCheckLazy.create(sendDetiUserCaseProvider);
  }

  /**
   * Sets only this one field, for callers that supply their own provider; the other field is left
   * as it was.
   */
  public static void injectPayCourseUserCase(CourseProfitDetiActivity instance, Provider<PayCourseUserCase> payCourseUserCaseProvider) {
    instance.payCourseUserCase = DoubleCheckLazy.create(payCourseUserCaseProvider);
  }

  public static void injectSendDetiUserCase(CourseProfitDetiActivity instance, Provider<SendDetiUserCase> sendDetiUserCaseProvider) {
    instance.sendDetiUserCase = DoubleCheckLazy.create(sendDetiUserCaseProvider);
  }
}
