/*
 * Fills a CourseReplayVerticalActivity with fourteen use-case dependencies, each delivered as a
 * dagger Lazy so that it is built only when first needed. Providers come in through the
 * constructor or the static create method and are kept in final fields. injectMembers wraps each
 * stored provider in a new DoubleCheckLazy and assigns it to the activity. The first get() on a
 * wrapper calls its provider and caches the result for that activity. The static inject methods
 * let a caller set any one of these fields from a provider of its own choosing.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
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
 * Only providers are stored, so one injector can serve any number of activities. Each activity
 * receives separate Lazy wrappers and so builds its own use cases.
 */
public final class CourseReplayVerticalActivity_MembersInjector
    implements MembersInjector<CourseReplayVerticalActivity> {
  /**
   * This injector lists its providers in a different order from the horizontal activity's
   * injector. Code that calls create must follow this class's order.
   */
  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  /**
   * The matching activity field, walletDetileUserCase, has no Lazy suffix, yet injectMembers
   * assigns it a Lazy wrapper just like the rest.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  /**
   * The user list is available only here. The horizontal activity's injector supplies a
   * history-message use case in this place instead.
   */
  private final Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Storing the providers calls none of them. No use case exists until the activity asks for one
   * through its Lazy.
   */
  public CourseReplayVerticalActivity_MembersInjector(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Every field gets the parameter of the same type. Reordering these assignments has no effect
    // because no field depends on another.
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.getAllUsersUserCaseLazyProvider = getAllUsersUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * The arguments are forwarded to the constructor in the same order. Since no two parameters
   * share a type, a misordered call is rejected by the compiler.
   */
  public static MembersInjector<CourseReplayVerticalActivity> create(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new CourseReplayVerticalActivity_MembersInjector(
        getUserRewardUserCaseLazyProvider,
        userRewardPayUserCaseLazyProvider,
        shareAdressUserCaseLazyProvider,
        getUserRewardSortUserCaseLazyProvider,
        courseWareByIdUserCaseLazyProvider,
        getCourseAppUserCaseLazyProvider,
        walletDetileUserCaseProvider,
        wXPayUserCaseProvider,
        getAllUsersUserCaseLazyProvider,
        buyCourseUserCaseLazyProvider,
        bindSendCodeUserCaseLazyProvider,
        bindingMobileUserCaseLazyProvider,
        buyCoursePleaseUserCaseProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Every call replaces all fourteen Lazy fields. Injecting an activity a second time discards use
   * cases its earlier wrappers had built and cached.
   */
  @Override
  public void injectMembers(CourseReplayVerticalActivity instance) {
    // Rejecting a null activity up front stops any field assignment and gives an explicit message,
    // instead of an unexplained error at the first write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy.create calls nothing yet. On the first get() it calls the provider under
    // double-checked locking and stores the result, and later get() calls return that stored
    // object. For example, if two threads call get() on getUserRewardUserCaseLazy at the same
    // time, the provider still runs once.
    instance.getUserRewardUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy =
        DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy =
        DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    // wXPayUserCase also holds a Lazy, so the activity must call get() on it to reach the use
    // case.
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy =
        DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy =
        DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The capitalised field name BuyCoursePleaseUserCase matches the activity's declaration and is
    // kept exactly as written.
    instance.BuyCoursePleaseUserCase =
        DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    // The assignments run in sequence. An exception partway through would leave the fields after
    // it unchanged.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * The static setters skip the null check that injectMembers does. A null activity throws a
   * NullPointerException at the assignment, without a message.
   */
  public static void injectGetUserRewardUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    // Each setter uses only the provider passed to it, so one field can be set or replaced without
    // creating an injector.
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectCourseWareByIdUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy =
        DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectWalletDetileUserCase(CourseReplayVerticalActivity instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    // A second call replaces the Lazy, so the next get() builds a new use case instead of
    // returning the one cached before.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  public static void injectWXPayUserCase(CourseReplayVerticalActivity instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectGetAllUsersUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    // The user-list provider is not called here. It runs on the first get(), so any failure it
    // raises appears at that call.
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy =
        DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(CourseReplayVerticalActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    // This sets the same capitalised BuyCoursePleaseUserCase field that injectMembers fills.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  public static void injectCountUserCaseLazy(CourseReplayVerticalActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // This is the last of the fourteen setters. Each one applies the same Lazy wrapping that
    // injectMembers uses for its field.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
