/*
 * Fills the fourteen use-case fields of a TeacherYuyinActivity with Dagger Lazy wrappers, each
 * built around one of the Provider objects given to create or the constructor. The providers are
 * stored once and shared by every activity this injector serves. injectMembers builds fresh
 * DoubleCheckLazy wrappers on each call, so every activity instance holds its own lazies. No use
 * case is obtained from its provider until that activity first calls get on the matching field.
 * The static inject methods set a single field the same way, but take the provider as an argument
 * instead of reading the stored one.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.RevockMessageUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds no mutable state: all fourteen provider fields are final and set only in the constructor,
 * so one injector can serve any number of activity instances in turn.
 */
public final class TeacherYuyinActivity_MembersInjector implements MembersInjector<TeacherYuyinActivity> {
  /**
   * Each provider field is paired by name with one activity field in injectMembers. That field
   * receives a lazy wrapper around this provider, never the provider itself or a use case taken
   * from it.
   */
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;
  private final Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider;
  private final Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider;
  private final Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider;
  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;
  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;
  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;
  private final Provider<AllMsgUserCase> allMsgUserCaseLazyProvider;
  private final Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider;
  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;
  private final Provider<RevockMessageUserCase> revockMessageUserCaseLazyProvider;
  private final Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider;

  /**
   * Parameters come in the same order as in create. Every type argument here is a distinct
   * use-case type, so passing two providers in swapped positions fails to compile rather than
   * crossing fields silently.
   */
  public TeacherYuyinActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<RevockMessageUserCase> revockMessageUserCaseLazyProvider,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider) {
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
    this.setCourseIndexUserCaseLazyProvider = setCourseIndexUserCaseLazyProvider;
    this.createManagerRealUserCaseLazyProvider = createManagerRealUserCaseLazyProvider;
    this.delManagerRealByIdUserCaseLazyProvider = delManagerRealByIdUserCaseLazyProvider;
    this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
    this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.allMsgUserCaseLazyProvider = allMsgUserCaseLazyProvider;
    this.allQuestionUserCaseLazyProvider = allQuestionUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.revockMessageUserCaseLazyProvider = revockMessageUserCaseLazyProvider;
    this.findLastMsgUserCaseLazyProvider = findLastMsgUserCaseLazyProvider;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor. Callers see just the
   * MembersInjector interface type.
   */
  public static MembersInjector<TeacherYuyinActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<RevockMessageUserCase> revockMessageUserCaseLazyProvider,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider) {
    return new TeacherYuyinActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, shareAdressUserCaseLazyProvider, endLiveUserCaseLazyProvider, setCourseIndexUserCaseLazyProvider, createManagerRealUserCaseLazyProvider, delManagerRealByIdUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, getUserRewardSortUserCaseLazyProvider, allMsgUserCaseLazyProvider, allQuestionUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, revockMessageUserCaseLazyProvider, findLastMsgUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(TeacherYuyinActivity instance) {
    // A null activity is rejected before any field is touched, so a failed call leaves the
    // activity unchanged.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider's get at most once, on the first get of the lazy, and
    // returns the cached use case after that, even when several threads race on the first call.
    // Calling injectMembers again on the same activity replaces the wrapper, which drops any use
    // case it had already cached.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.revockMessageUserCaseLazy = DoubleCheckLazy.create(revockMessageUserCaseLazyProvider);
    // Each assignment is independent and no provider is invoked while wrapping, so the order of
    // these fourteen lines has no observable effect.
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
  }

  /**
   * Sets only this one field and skips the null check that injectMembers makes, so a null instance
   * fails with a NullPointerException on the assignment itself. Each call wraps the given provider
   * in a new lazy, so two calls with the same provider still produce two separate caches.
   */
  public static void injectCourseWareByIdUserCaseLazy(TeacherYuyinActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(TeacherYuyinActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectEndLiveUserCaseLazy(TeacherYuyinActivity instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectSetCourseIndexUserCaseLazy(TeacherYuyinActivity instance,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
  }

  public static void injectCreateManagerRealUserCaseLazy(TeacherYuyinActivity instance,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
  }

  public static void injectDelManagerRealByIdUserCaseLazy(TeacherYuyinActivity instance,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
  }

  /**
   * Like the other single-field setters, this uses the provider passed in and never the ones
   * stored in the injector, so it works without an injector instance.
   */
  public static void injectSetGayUserCaseLazy(TeacherYuyinActivity instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(TeacherYuyinActivity instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(TeacherYuyinActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectAllMsgUserCaseLazy(TeacherYuyinActivity instance,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider) {
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
  }

  public static void injectAllQuestionUserCaseLazy(TeacherYuyinActivity instance,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider) {
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(TeacherYuyinActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectRevockMessageUserCaseLazy(TeacherYuyinActivity instance,
      Provider<RevockMessageUserCase> revockMessageUserCaseLazyProvider) {
    instance.revockMessageUserCaseLazy = DoubleCheckLazy.create(revockMessageUserCaseLazyProvider);
  }

  /**
   * Calling this after injectMembers overwrites the lazy that injectMembers assigned, and any use
   * case that lazy had cached is lost.
   */
  public static void injectFindLastMsgUserCaseLazy(TeacherYuyinActivity instance,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider) {
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
  }
}
