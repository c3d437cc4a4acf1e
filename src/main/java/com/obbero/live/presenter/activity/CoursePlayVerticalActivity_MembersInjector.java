/*
 * Fills the use case fields of a CoursePlayVerticalActivity under Dagger's MembersInjector
 * contract. Seventeen providers, one per use case, come in through create or the constructor and
 * are kept unchanged. injectMembers then wraps each one in a DoubleCheckLazy and writes it into
 * the matching activity field, so no use case object is built until the activity first calls get
 * on that field. The static inject methods each perform one of those same assignments alone, for
 * callers that hold a provider but no injector. Because the fields are written directly from this
 * package, the activity must keep them non-private and non-final.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * The class is final and its fields never change after construction. It keeps no per-activity
 * state, so one injector can serve any number of activity instances.
 */
public final class CoursePlayVerticalActivity_MembersInjector implements MembersInjector<CoursePlayVerticalActivity> {
  /**
   * Providers are stored as given and never called in this class. Only the Lazy wrappers built in
   * injectMembers call them, on first use inside the activity.
   */
  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;
  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;
  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;
  /**
   * This provider, wXPayUserCaseProvider and buyCoursePleaseUserCaseProvider lack the Lazy infix
   * the others carry. They are still wrapped in DoubleCheckLazy exactly like the rest.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;
  private final Provider<WXPayUserCase> wXPayUserCaseProvider;
  private final Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider;
  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;
  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;
  private final Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider;
  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;
  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;
  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;
  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;
  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Every parameter has a distinct type argument, so passing two of them in swapped positions
   * fails to compile instead of cross-wiring two use cases.
   */
  public CoursePlayVerticalActivity_MembersInjector(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.getAllUsersUserCaseLazyProvider = getAllUsersUserCaseLazyProvider;
    this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
    this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    this.clearScreenUserCaseLazyProvider = clearScreenUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static entry point that forwards its seventeen providers, in the same order, to the
   * constructor. It adds no null checks, caching or wrapping of its own.
   */
  public static MembersInjector<CoursePlayVerticalActivity> create(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Arguments pass straight through by position. Adding a use case means extending the field
    // list, the constructor, this call and injectMembers together.
    return new CoursePlayVerticalActivity_MembersInjector(
        getUserRewardUserCaseLazyProvider,
        userRewardPayUserCaseLazyProvider,
        shareAdressUserCaseLazyProvider,
        getUserRewardSortUserCaseLazyProvider,
        courseWareByIdUserCaseLazyProvider,
        getCourseAppUserCaseLazyProvider,
        walletDetileUserCaseProvider,
        wXPayUserCaseProvider,
        getAllUsersUserCaseLazyProvider,
        setGayUserCaseLazyProvider,
        delGayUserCaseLazyProvider,
        clearScreenUserCaseLazyProvider,
        buyCourseUserCaseLazyProvider,
        bindSendCodeUserCaseLazyProvider,
        bindingMobileUserCaseLazyProvider,
        buyCoursePleaseUserCaseProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Overwrites all seventeen Lazy fields on the given activity. Each call builds new
   * DoubleCheckLazy wrappers, so every activity instance caches its own use case objects.
   * Injecting the same instance twice discards any objects the earlier wrappers had already
   * created.
   */
  @Override
  public void injectMembers(CoursePlayVerticalActivity instance) {
    // Fails fast with a descriptive message before any field is written, so a null argument leaves
    // nothing half-assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider's get at most once, on the first get of the Lazy, and
    // returns that same object afterwards. It uses a locked double check, so two threads calling
    // get first at the same moment still share one instance.
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    // This field and wXPayUserCase have no Lazy suffix in their names but are assigned Lazy
    // wrappers like their neighbours, so the activity reaches the use case only through get.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The activity field here is spelled BuyCoursePleaseUserCase, identical to its type name.
    // Qualifying it with instance makes the assignment unambiguously target the field.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets one field exactly as injectMembers does, without an injector instance. Unlike
   * injectMembers it has no null check on instance, so a null activity throws a plain
   * NullPointerException at the field write.
   */
  public static void injectGetUserRewardUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  /**
   * Each call yields a new wrapper. Setting this after injectMembers replaces the earlier
   * shareAdressUserCaseLazy and drops whatever it had cached.
   */
  public static void injectShareAdressUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  /**
   * Targets the walletDetileUserCase field, which, despite its name, receives a Lazy rather than
   * the use case itself.
   */
  public static void injectWalletDetileUserCase(
      CoursePlayVerticalActivity instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  /**
   * Same pattern for wXPayUserCase: the provider is not called here, only captured inside the new
   * DoubleCheckLazy.
   */
  public static void injectWXPayUserCase(
      CoursePlayVerticalActivity instance, Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  /**
   * Like every setter here, it touches only its own field, so the other sixteen fields keep
   * whatever value they held before.
   */
  public static void injectSetGayUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  /**
   * The BuyCourseUserCase object is not created by this call. It appears only when the activity
   * first calls get on buyCourseUserCaseLazy.
   */
  public static void injectBuyCourseUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  /**
   * Writes the capitalised BuyCoursePleaseUserCase field, matching the assignment in
   * injectMembers.
   */
  public static void injectBuyCoursePleaseUserCase(
      CoursePlayVerticalActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  /**
   * Last of the single-field setters. Like the others it builds a fresh DoubleCheckLazy, so
   * calling it after injectMembers swaps the countUserCaseLazy wrapper and any CountUserCase the
   * old one had cached is no longer reachable from the activity.
   */
  public static void injectCountUserCaseLazy(
      CoursePlayVerticalActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
