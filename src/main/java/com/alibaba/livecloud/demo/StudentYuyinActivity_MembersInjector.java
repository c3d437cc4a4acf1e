/*
 * Fills six Lazy-typed fields of a StudentYuyinActivity, each from its own javax.inject Provider.
 * The Providers arrive through create or the constructor and stay in final fields. injectMembers
 * wraps each one in a Dagger DoubleCheckLazy and assigns the wrapper, so a use case is built only
 * when the activity first calls get() on it, and is then cached for that activity. The static
 * inject methods set one field from a Provider passed in by the caller.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class StudentYuyinActivity_MembersInjector implements MembersInjector<StudentYuyinActivity> {
  /**
   * Kept only to be wrapped; this injector never asks the Provider for a value.
   */
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Stores the Providers unchecked; only injectMembers reads them later.
   */
  public StudentYuyinActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Returns the injector as a MembersInjector and passes the six Providers through in the same
   * order without checking them.
   */
  public static MembersInjector<StudentYuyinActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    return new StudentYuyinActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider, endLiveUserCaseLazyProvider, getUserRewardSortUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Overwrites all six fields on each call, so a second injection of the same activity drops the
   * wrappers and any use cases they had already cached.
   */
  @Override
  public void injectMembers(StudentYuyinActivity instance) {
    // Rejects a null target before any assignment, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy defers the Provider call to the first get() and uses double-checked locking,
    // so concurrent first calls still yield a single cached instance.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Single-field setter that uses the Provider passed in, not the stored one. It skips the null
   * check, so a null instance throws NullPointerException on the field write.
   */
  public static void injectCourseWareByIdUserCaseLazy(StudentYuyinActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(StudentYuyinActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectEndLiveUserCaseLazy(StudentYuyinActivity instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(StudentYuyinActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(StudentYuyinActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  /**
   * Touches only countUserCaseLazy; the five other fields keep their current values.
   */
  public static void injectCountUserCaseLazy(StudentYuyinActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
