/*
 * Fills the use-case fields of a LiveHorizontalActivity with Dagger Lazy wrappers built from
 * twelve javax.inject Providers. A component obtains an instance through create, whose arguments
 * the constructor stores in fixed order, and then calls injectMembers on each activity. The static
 * inject methods do the same for one field at a time. Because every field gets a DoubleCheckLazy,
 * no use-case object is built during injection. Each Provider's get runs the first time the
 * activity calls get on that Lazy, and the result is cached in that wrapper.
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
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fields of LiveHorizontalActivity are assigned directly from this class in the same package. They
 * therefore must not be private there, and their declared types must accept a Lazy of the matching
 * use case.
 */
public final class LiveHorizontalActivity_MembersInjector implements MembersInjector<LiveHorizontalActivity> {
  /**
   * Providers are only held and handed to DoubleCheckLazy; this class itself never calls get on
   * them.
   */
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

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
   * Parameter order must line up with create and with the field each one fills. Every Provider has
   * a distinct generic type, so a swapped pair fails to compile rather than injecting the wrong
   * object.
   */
  public LiveHorizontalActivity_MembersInjector(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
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
    // Stored as final fields so the same Providers back every activity this injector fills.
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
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
   * Static factory returning the MembersInjector interface; it does no work beyond constructing
   * the injector.
   */
  public static MembersInjector<LiveHorizontalActivity> create(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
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
    return new LiveHorizontalActivity_MembersInjector(
        shareAdressUserCaseLazyProvider,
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

  @Override
  public void injectMembers(LiveHorizontalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments are independent of each other, and their order has no effect. Example: after
    // injection, the first shareAdressUserCaseLazy.get() calls its Provider once, and later get()
    // calls return that same object.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets a single field with its own fresh DoubleCheckLazy, taking the Provider directly so no
   * injector instance is needed. There is no explicit null check here, so a null instance fails
   * with NullPointerException on the field assignment.
   */
  public static void injectShareAdressUserCaseLazy(LiveHorizontalActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(LiveHorizontalActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectEndLiveUserCaseLazy(LiveHorizontalActivity instance,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectDelManagerRealByIdUserCaseLazy(LiveHorizontalActivity instance,
      Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
  }

  public static void injectCreateManagerRealUserCaseLazy(LiveHorizontalActivity instance,
      Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(LiveHorizontalActivity instance,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  /**
   * Follows the same pattern as the other single-field methods. Calling it after injectMembers
   * replaces that one Lazy and discards any GetPushAddressUserCase already cached in the old one.
   */
  public static void injectGetPushAddressUserCaseLazy(LiveHorizontalActivity instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectSetCourseIndexUserCaseLazy(LiveHorizontalActivity instance,
      Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
  }

  public static void injectSetGayUserCaseLazy(LiveHorizontalActivity instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(LiveHorizontalActivity instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(LiveHorizontalActivity instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  /**
   * Last of the twelve single-field methods, one per field that injectMembers fills. A new
   * use-case field needs a Provider field, constructor and create parameters, a line in
   * injectMembers and a method like this one.
   */
  public static void injectCountUserCaseLazy(LiveHorizontalActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
