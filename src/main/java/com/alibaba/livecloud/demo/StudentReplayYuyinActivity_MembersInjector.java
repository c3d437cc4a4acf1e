/*
 * Fills the thirteen use-case fields of a StudentReplayYuyinActivity with lazy handles, so each
 * use case is created only on the activity's first request for it. create stores one Provider per
 * field in a new injector. injectMembers then wraps every stored Provider in a DoubleCheckLazy and
 * assigns it to the matching activity field. The static inject methods do the same for a single
 * field, with a Provider the caller supplies. The two fields named without the Lazy suffix,
 * walletDetileUserCase and wXPayUserCase, are filled the same way as the rest.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.FindTeacherMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Immutable after construction, so one instance can inject any number of activities; it keeps no
 * reference to an activity after injectMembers returns.
 */
public final class StudentReplayYuyinActivity_MembersInjector
    implements MembersInjector<StudentReplayYuyinActivity> {
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  /**
   * Named without the Lazy suffix, yet injectMembers still wraps it in DoubleCheckLazy, so the
   * activity field it fills receives a lazy wrapper, not a bare WalletDetileUserCase.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  /**
   * Same as the wallet provider: stored plainly here and delivered to the activity as a lazy
   * wrapper.
   */
  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<FindTeacherMsgUserCase> findTeacherMsgUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider;

  private final Provider<AllMsgUserCase> allMsgUserCaseLazyProvider;

  private final Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Parameter order here differs from the LiveVerticalActivity injector and begins with the
   * course-ware provider. create must pass arguments in exactly this order, and the distinct
   * Provider types turn a mismatch into a compile error.
   */
  public StudentReplayYuyinActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<FindTeacherMsgUserCase> findTeacherMsgUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Assignments only; no Provider.get() runs, so building the injector constructs nothing.
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.findTeacherMsgUserCaseLazyProvider = findTeacherMsgUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.allQuestionUserCaseLazyProvider = allQuestionUserCaseLazyProvider;
    this.allMsgUserCaseLazyProvider = allMsgUserCaseLazyProvider;
    this.findLastMsgUserCaseLazyProvider = findLastMsgUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Forwards all thirteen Providers untouched to the constructor and hands back the injector typed
   * as a MembersInjector.
   */
  public static MembersInjector<StudentReplayYuyinActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<FindTeacherMsgUserCase> findTeacherMsgUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new StudentReplayYuyinActivity_MembersInjector(
        courseWareByIdUserCaseLazyProvider,
        shareAdressUserCaseLazyProvider,
        getUserRewardUserCaseLazyProvider,
        userRewardPayUserCaseLazyProvider,
        walletDetileUserCaseProvider,
        wXPayUserCaseProvider,
        getCourseAppUserCaseLazyProvider,
        findTeacherMsgUserCaseLazyProvider,
        getUserRewardSortUserCaseLazyProvider,
        allQuestionUserCaseLazyProvider,
        allMsgUserCaseLazyProvider,
        findLastMsgUserCaseLazyProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Call once per activity before any field is read; each call installs new wrappers and discards
   * any the activity already held.
   */
  @Override
  public void injectMembers(StudentReplayYuyinActivity instance) {
    // This guard makes a null activity fail with a descriptive NullPointerException before any
    // field is written, so nothing is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each wrapper defers Provider.get() until the activity's first get() on the field, then
    // caches the result behind double-checked locking. Concurrent first reads still see one
    // object, and later reads return it without calling the Provider again.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    // The field name lacks Lazy, but the value written is a DoubleCheckLazy, so code reading
    // walletDetileUserCase must call get() to reach the use case.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.findTeacherMsgUserCaseLazy = DoubleCheckLazy.create(findTeacherMsgUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
    // Nothing is resolved during these assignments, so their order does not matter, and a failing
    // Provider only shows up later, at the activity's first get() on that field.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Single-field setter for a caller-supplied Provider. It has no null check, so a null activity
   * fails on the assignment with a plain NullPointerException.
   */
  public static void injectCourseWareByIdUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy =
        DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy =
        DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  /**
   * Sets the same field that injectMembers fills from walletDetileUserCaseProvider; whichever of
   * the two runs last decides the wrapper the activity holds.
   */
  public static void injectWalletDetileUserCase(
      StudentReplayYuyinActivity instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  /**
   * Like the wallet setter, it stores a lazy wrapper in a field whose name carries no Lazy suffix.
   */
  public static void injectWXPayUserCase(
      StudentReplayYuyinActivity instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy =
        DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectFindTeacherMsgUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<FindTeacherMsgUserCase> findTeacherMsgUserCaseLazyProvider) {
    instance.findTeacherMsgUserCaseLazy =
        DoubleCheckLazy.create(findTeacherMsgUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectAllQuestionUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider) {
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
  }

  public static void injectAllMsgUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider) {
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
  }

  public static void injectFindLastMsgUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider) {
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
  }

  /**
   * Final single-field setter; the thirteen static methods map one-to-one onto the fields
   * injectMembers assigns.
   */
  public static void injectCountUserCaseLazy(
      StudentReplayYuyinActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
