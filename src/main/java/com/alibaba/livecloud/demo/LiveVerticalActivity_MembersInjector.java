/*
 * Fills the thirteen use-case fields of a LiveVerticalActivity with lazy handles, so each use case
 * is only built when the activity first asks for it. A caller gets an injector through create,
 * which stores one Provider per use case, and then calls injectMembers on each activity instance.
 * That call wraps every stored Provider in a DoubleCheckLazy and assigns it to the matching field.
 * The static inject methods do the same for one field at a time, using a Provider the caller
 * passes in. Activity instances share only the Providers themselves, never the lazy wrappers.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds only final references, so one injector can be reused for any number of activities, and its
 * state never changes after construction.
 */
public final class LiveVerticalActivity_MembersInjector
    implements MembersInjector<LiveVerticalActivity> {
  /**
   * Each Provider is kept unwrapped here and wrapped again on every injection, so each activity
   * gets its own cache rather than sharing one resolved instance through this injector.
   */
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  private final Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider;

  private final Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider;

  private final Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider;

  private final Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider;

  private final Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider;

  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;

  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;

  private final Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Takes the Providers in a fixed order that create and any direct caller must match. Every
   * parameter has a distinct Provider type, so passing two in the wrong slots fails to compile
   * instead of silently crossing dependencies.
   */
  public LiveVerticalActivity_MembersInjector(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Only stores the references; no Provider is called here, so building the injector creates no
    // use case objects.
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
    this.delManagerRealByIdUserCaseLazyProvider = delManagerRealByIdUserCaseLazyProvider;
    this.createManagerRealUserCaseLazyProvider = createManagerRealUserCaseLazyProvider;
    this.getAllUsersUserCaseLazyProvider = getAllUsersUserCaseLazyProvider;
    this.getPushAddressUserCaseLazyProvider = getPushAddressUserCaseLazyProvider;
    this.setCourseIndexUserCaseLazyProvider = setCourseIndexUserCaseLazyProvider;
    this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
    this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    this.clearScreenUserCaseLazyProvider = clearScreenUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static factory that returns the interface type, so callers depend on MembersInjector rather
   * than this class. It forwards its arguments unchanged, and in the same order, to the
   * constructor.
   */
  public static MembersInjector<LiveVerticalActivity> create(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new LiveVerticalActivity_MembersInjector(
        shareAdressUserCaseLazyProvider,
        getUserRewardSortUserCaseLazyProvider,
        courseWareByIdUserCaseLazyProvider,
        endLiveUserCaseLazyProvider,
        delManagerRealByIdUserCaseLazyProvider,
        createManagerRealUserCaseLazyProvider,
        getAllUsersUserCaseLazyProvider,
        getPushAddressUserCaseLazyProvider,
        setCourseIndexUserCaseLazyProvider,
        setGayUserCaseLazyProvider,
        delGayUserCaseLazyProvider,
        clearScreenUserCaseLazyProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Must run before the activity touches any of these fields, because until then they hold nothing
   * set by this class.
   */
  @Override
  public void injectMembers(LiveVerticalActivity instance) {
    // Rejects a null activity up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy.create wraps the Provider. The first get() on the field calls the Provider
    // once and caches the result, and double-checked locking makes concurrent first calls still
    // yield one instance; later get() calls return that cached value. Calling injectMembers again
    // on the same activity replaces the wrapper, so a use case already fetched is dropped and the
    // next get() asks the Provider anew.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.delManagerRealByIdUserCaseLazy =
        DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
    instance.createManagerRealUserCaseLazy =
        DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    // Last assignment. The order of these writes has no effect on the result, because no Provider
    // is invoked during injection.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets just this one field, for a caller that supplies its own Provider instead of the ones
   * stored in an injector; being static, it needs no injector instance. There is no null check
   * here, so a null activity raises a NullPointerException from the field write itself.
   */
  public static void injectShareAdressUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy =
        DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  /**
   * Follows the same pattern as the other single-field methods: each call creates a fresh lazy
   * wrapper and overwrites any earlier one on the activity.
   */
  public static void injectEndLiveUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectDelManagerRealByIdUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
    instance.delManagerRealByIdUserCaseLazy =
        DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
  }

  public static void injectCreateManagerRealUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
    instance.createManagerRealUserCaseLazy =
        DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy =
        DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectSetCourseIndexUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
    instance.setCourseIndexUserCaseLazy =
        DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
  }

  /**
   * Writes the same field that injectMembers fills from the stored setGayUserCaseLazyProvider, so
   * if both are called, whichever ran last decides the wrapper the activity holds.
   */
  public static void injectSetGayUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  /**
   * Covers the final field; together the thirteen static methods touch exactly the fields
   * injectMembers sets, one each.
   */
  public static void injectCountUserCaseLazy(
      LiveVerticalActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
