/*
 * Supplies a LiveHorizontalRecordActivity with thirteen use cases that are built lazily. A caller
 * builds the injector once, through create or the constructor, giving it one Provider per use
 * case. It then calls injectMembers on each activity instance, which wraps every stored Provider
 * in a fresh DoubleCheckLazy and writes it into the matching field of the activity. No use case
 * object is made during injection; each one comes from its Provider only when the activity first
 * calls get on the wrapper. The static inject methods do the same wrapping for one field at a time
 * and need no injector instance.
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
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds only Providers and keeps no per-activity state, so one injector can serve any number of
 * activity instances. Its fields are final and are set once in the constructor.
 */
public final class LiveHorizontalRecordActivity_MembersInjector implements MembersInjector<LiveHorizontalRecordActivity> {
  /**
   * Each Provider is stored as given and is never called in this class; it is only handed to
   * DoubleCheckLazy.create. A Provider whose get fails therefore fails at the activity's first
   * get, not during injection.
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

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * The parameters are positional, and each has a different Provider type, so passing them in the
   * wrong order does not compile. No argument is checked for null here.
   */
  public LiveHorizontalRecordActivity_MembersInjector(
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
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
      this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;  
      this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static factory that takes the same thirteen parameters in the same order as the constructor.
   * It returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<LiveHorizontalRecordActivity> create(Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
    return new LiveHorizontalRecordActivity_MembersInjector(shareAdressUserCaseLazyProvider, courseWareByIdUserCaseLazyProvider, endLiveUserCaseLazyProvider, delManagerRealByIdUserCaseLazyProvider, createManagerRealUserCaseLazyProvider, getAllUsersUserCaseLazyProvider, getPushAddressUserCaseLazyProvider, setCourseIndexUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, clearScreenUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Call this after the activity exists and before the activity reads any of the thirteen Lazy
   * fields. Until then those fields hold whatever the activity itself set them to.
   */
  @Override
  public void injectMembers(LiveHorizontalRecordActivity instance) {
    // A null activity fails at once with a NullPointerException, before any field is written, so
    // no partly injected state can result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy waits until the first get to call the Provider and caches the result with
    // double-checked locking, so later get calls on this field return the same object. A new
    // wrapper is built on every injectMembers call, so injecting the same activity twice replaces
    // the field and drops whatever the old wrapper had cached.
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
    // The order of these assignments has no effect, because none of them calls a Provider.
    // Reordering them or adding one does not change when any use case is built.
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets only shareAdressUserCaseLazy, wrapping the given Provider the same way injectMembers
   * does. It has no null check on the activity, so a null instance fails on the field write
   * instead, still with a NullPointerException.
   */
  public static void injectShareAdressUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectEndLiveUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<EndLiveUserCase> endLiveUserCaseLazyProvider) {
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
  }

  public static void injectDelManagerRealByIdUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazyProvider) {
    instance.delManagerRealByIdUserCaseLazy = DoubleCheckLazy.create(delManagerRealByIdUserCaseLazyProvider);
  }

  public static void injectCreateManagerRealUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<CreateManagerRealUserCase> createManagerRealUserCaseLazyProvider) {
    instance.createManagerRealUserCaseLazy = DoubleCheckLazy.create(createManagerRealUserCaseLazyProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectSetCourseIndexUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<SetCourseIndexUserCase> setCourseIndexUserCaseLazyProvider) {
    instance.setCourseIndexUserCaseLazy = DoubleCheckLazy.create(setCourseIndexUserCaseLazyProvider);
  }

  /**
   * Like the other single-field methods, each call creates a new wrapper. Calling it again on the
   * same activity discards that field's previously cached use case.
   */
  public static void injectSetGayUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  /**
   * These static setters can be used without an injector instance. They neither read nor change
   * the Providers stored in any injector, so a field set here keeps only the Provider passed in.
   */
  public static void injectCountUserCaseLazy(LiveHorizontalRecordActivity instance, Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
