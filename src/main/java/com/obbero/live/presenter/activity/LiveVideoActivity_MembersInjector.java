/*
 * Fills the three Lazy use case fields of LiveVideoActivity from Dagger providers. injectMembers
 * rejects a null instance and wraps each Provider in DoubleCheckLazy, so each field builds its use
 * case on the first get() and returns that same instance afterwards. The static inject methods set
 * one field each in the same way.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Keeps the providers given at construction; each injectMembers call creates new Lazy wrappers, so
 * two injected activities never share a wrapper.
 */
public final class LiveVideoActivity_MembersInjector implements MembersInjector<LiveVideoActivity> {
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider;

  private final Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider;

  public LiveVideoActivity_MembersInjector(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.courseInfoUserCaseLazyProvider = courseInfoUserCaseLazyProvider;
    this.getPushAddressUserCaseLazyProvider = getPushAddressUserCaseLazyProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<LiveVideoActivity> create(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    return new LiveVideoActivity_MembersInjector(
        shareAdressUserCaseLazyProvider,
        courseInfoUserCaseLazyProvider,
        getPushAddressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(LiveVideoActivity instance) {
    // A null instance is rejected up front with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.courseInfoUserCaseLazy = DoubleCheckLazy.create(courseInfoUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  /**
   * Single-field setters for callers that inject fields one at a time; they wrap the provider the
   * same way as injectMembers but skip the null check.
   */
  public static void injectShareAdressUserCaseLazy(
      LiveVideoActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseInfoUserCaseLazy(
      LiveVideoActivity instance, Provider<CourseInfoUserCase> courseInfoUserCaseLazyProvider) {
    instance.courseInfoUserCaseLazy = DoubleCheckLazy.create(courseInfoUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(
      LiveVideoActivity instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }
}
