/*
 * Fills a CourseReplayHorizontalActivity with fourteen use-case dependencies, each wrapped in a
 * dagger Lazy rather than built up front. The constructor, or the static create factory, stores
 * one javax.inject.Provider per use case. injectMembers then turns every stored provider into a
 * new DoubleCheckLazy and writes it into the matching activity field. No use case is built during
 * injection; each one is made the first time the activity calls get() on its Lazy. The static
 * inject methods do the same for one field at a time, taking the provider as an argument instead
 * of using the stored ones.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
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
 * The injector keeps only providers and no per-activity state, so one instance can inject many
 * activities. Each injection gives that activity its own set of Lazy wrappers, and so its own
 * cached use cases.
 */
public final class CourseReplayHorizontalActivity_MembersInjector
    implements MembersInjector<CourseReplayHorizontalActivity> {
  /**
   * All fourteen provider fields are final and set only in the constructor, and only injectMembers
   * reads them. To use a different provider you must build a new injector.
   */
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  /**
   * The activity field this feeds is named walletDetileUserCase, without the Lazy suffix, but
   * injectMembers still writes a Lazy wrapper into it, just as it does for the other fields.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  private final Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the injector
   * creates no use case and cannot fail because a dependency fails.
   */
  public CourseReplayHorizontalActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // Each assignment pairs a parameter with the field of the same type. The fields are
    // independent, so the order of these lines does not matter.
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.getHistoryMsgUserCaseLazyProvider = getHistoryMsgUserCaseLazyProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * The factory takes the providers in the same order as the constructor. All fourteen parameter
   * types differ, so passing providers in the wrong order fails to compile instead of wiring the
   * wrong dependency.
   */
  public static MembersInjector<CourseReplayHorizontalActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider,
      Provider<WXPayUserCase> wXPayUserCaseProvider,
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new CourseReplayHorizontalActivity_MembersInjector(
        courseWareByIdUserCaseLazyProvider,
        getCourseAppUserCaseLazyProvider,
        shareAdressUserCaseLazyProvider,
        getUserRewardUserCaseLazyProvider,
        walletDetileUserCaseProvider,
        userRewardPayUserCaseLazyProvider,
        wXPayUserCaseProvider,
        getHistoryMsgUserCaseLazyProvider,
        getUserRewardSortUserCaseLazyProvider,
        buyCourseUserCaseLazyProvider,
        bindSendCodeUserCaseLazyProvider,
        bindingMobileUserCaseLazyProvider,
        buyCoursePleaseUserCaseProvider,
        countUserCaseLazyProvider);
  }

  /**
   * Each call overwrites all fourteen Lazy fields on the given activity. Injecting the same
   * activity twice drops any use cases its earlier Lazy wrappers had already cached.
   */
  @Override
  public void injectMembers(CourseReplayHorizontalActivity instance) {
    // The check fails fast with a clear message before any field is touched. A null activity
    // therefore never ends up partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy.create wraps the provider and does not call it yet. The first get() on the
    // Lazy calls provider.get() under double-checked locking and caches the result; later get()
    // calls return that same object. For example, three get() calls on courseWareByIdUserCaseLazy
    // call the provider only once.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    // wXPayUserCase is set the same way below: both fields receive a Lazy, not the use case
    // itself, so the activity must call get() on them.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.userRewardPayUserCaseLazy =
        DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    // History messages are served only through this field. The vertical activity's injector has a
    // user-list use case in this place instead.
    instance.getHistoryMsgUserCaseLazy =
        DoubleCheckLazy.create(getHistoryMsgUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy =
        DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy =
        DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The activity field name starts with a capital letter, BuyCoursePleaseUserCase, and is used
    // here exactly as the activity declares it.
    instance.BuyCoursePleaseUserCase =
        DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    // The assignments run in order. If an earlier DoubleCheckLazy.create call threw, this field
    // and any others not yet reached would keep their previous values.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Unlike injectMembers, the static setters do not check for null. A null activity throws a
   * NullPointerException at the field write, without the explanatory message.
   */
  public static void injectCourseWareByIdUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    // Each static setter wraps only the provider it is given. It ignores any injector instance, so
    // it can set one field without building the whole injector.
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectWalletDetileUserCase(CourseReplayHorizontalActivity instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    // Calling a setter again replaces the field with a new Lazy, so a use case that was already
    // fetched is built again the next time get() is called.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  public static void injectWXPayUserCase(CourseReplayHorizontalActivity instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectGetHistoryMsgUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider) {
    instance.getHistoryMsgUserCaseLazy = DoubleCheckLazy.create(getHistoryMsgUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    // The new Lazy stays empty until the activity first calls get(). A provider that fails
    // therefore fails at that call, not here.
    instance.getUserRewardSortUserCaseLazy =
        DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(CourseReplayHorizontalActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    // This writes into the capitalised BuyCoursePleaseUserCase field, the same one injectMembers
    // sets.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  public static void injectCountUserCaseLazy(CourseReplayHorizontalActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // This is the last per-field setter. Together with the ones above, it covers the same fourteen
    // fields, each with the same wrapping, as injectMembers.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
