/*
 * Fills fourteen Lazy use-case fields of a LiveVerticalRecordActivity from Providers given once at
 * construction. create or the constructor stores the Providers. injectMembers then wraps each one
 * in its own DoubleCheckLazy and assigns it to the activity field of the same name, so every use
 * case is built on that field's first get rather than at injection. The set matches the horizontal
 * activity's injector plus one field, getUserRewardSortUserCaseLazy. Static per-field methods
 * allow a single field to be set from a Provider passed in directly.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Stateless apart from its final Provider fields, so a single injector can be applied to many
 * activity instances. Each instance receives its own wrappers, which means caching happens per
 * activity.
 */
public final class LiveVerticalRecordActivity_MembersInjector implements MembersInjector<LiveVerticalRecordActivity> {
  /**
   * None of these Providers is invoked in this class. Each is passed on unchanged to
   * DoubleCheckLazy.create, which keeps it until the activity asks for the value.
   */
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  /**
   * This is the one Provider that the horizontal injector does not have. It sits second in both
   * the constructor and create parameter lists, and moving it would change the argument order for
   * every caller.
   */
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

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Stores all fourteen arguments as they are, with no null checks. Each parameter has a distinct
   * Provider type, so arguments in the wrong order are rejected at compile time.
   */
  public LiveVerticalRecordActivity_MembersInjector(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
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
      this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;  
      this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Forwards its fourteen arguments to the constructor in the same order. The result is typed as
   * MembersInjector, so a caller needs nothing from this class beyond injectMembers.
   */
  public static MembersInjector<LiveVerticalRecordActivity> create(Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
    return new LiveVerticalRecordActivity_MembersInjector(shareAdressUserCaseLazyProvider, getUserRewardSortUserCaseLazyProvider, courseWareByIdUserCaseLazyProvider, endLiveUserCaseLazyProvider, delManagerRealByIdUserCaseLazyProvider, createManagerRealUserCaseLazyProvider, getAllUsersUserCaseLazyProvider, getPushAddressUserCaseLazyProvider, setCourseIndexUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, clearScreenUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * The activity must call this before it uses any Lazy field. Until then the fields keep the
   * activity's own initial values, and calling get on an unset field fails.
   */
  @Override
  public void injectMembers(LiveVerticalRecordActivity instance) {
    // Rejects a null activity before any assignment, so a failed call leaves no field half
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // On the first get, the DoubleCheckLazy wrapper calls the Provider once and caches the result
    // under double-checked locking; later calls return that cached object. Running injectMembers
    // again on the same activity installs new wrappers, so the next get asks the Provider again.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    // Unlike the other thirteen fields, this assignment has no counterpart in the horizontal
    // injector. Removing the field from the activity would also require removing this line and the
    // matching Provider parameter.
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    // Because no Provider is called during injection, the order of these writes does not matter,
    // and one slow or failing Provider cannot block the others from being assigned.
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Writes only shareAdressUserCaseLazy, using the same wrapping as injectMembers. A null activity
   * is not checked here and fails on the field write with a NullPointerException.
   */
  public static void injectShareAdressUserCaseLazy(LiveVerticalRecordActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  /**
   * Sets the reward-sort field alone from the Provider passed in. The injector's stored
   * getUserRewardSortUserCaseLazyProvider is neither used nor changed.
   */
  public static void injectGetUserRewardSortUserCaseLazy(LiveVerticalRecordActivity instance, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(LiveVerticalRecordActivity instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectEndLiveUserCaseLazy(LiveVerticalRecordActivity instance, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectDelManagerRealByIdUserCaseLazy(LiveVerticalRecordActivity instance, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
  }

  public static void injectCreateManagerRealUserCaseLazy(LiveVerticalRecordActivity instance, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(LiveVerticalRecordActivity instance, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(LiveVerticalRecordActivity instance, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectSetCourseIndexUserCaseLazy(LiveVerticalRecordActivity instance, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
  }

  public static void injectSetGayUserCaseLazy(LiveVerticalRecordActivity instance, Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(LiveVerticalRecordActivity instance, Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(LiveVerticalRecordActivity instance, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(LiveVerticalRecordActivity instance, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  /**
   * The last single-field setter. As with the others, each call makes a new wrapper, so repeating
   * it discards the use case that the previous wrapper had cached.
   */
  public static void injectCountUserCaseLazy(LiveVerticalRecordActivity instance, Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
