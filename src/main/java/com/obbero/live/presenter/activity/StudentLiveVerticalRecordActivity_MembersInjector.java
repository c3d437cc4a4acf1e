/*
 * Fills seventeen use-case fields of a StudentLiveVerticalRecordActivity with Dagger Lazy
 * wrappers. A component passes one Provider per field to create, which hands them to the
 * constructor to be held unchanged. injectMembers wraps each provider with DoubleCheckLazy.create
 * and assigns the result to the matching activity field, so no use case is built until the
 * activity first calls get() on it. The static inject methods perform the same assignment for a
 * single field, taking the provider as an argument, and need no injector instance.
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
 * Keeps only providers, so one injector can be reused for many activity instances; every
 * injectMembers call creates new Lazy objects, and none of them are shared between activities by
 * this class.
 */
public final class StudentLiveVerticalRecordActivity_MembersInjector implements MembersInjector<StudentLiveVerticalRecordActivity> {
  /**
   * Field order is the same here, in the constructor, in create and in injectMembers; since all
   * seventeen Provider type arguments differ, passing two providers in the wrong order fails to
   * compile rather than wiring the wrong use case.
   */
  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  /**
   * walletDetileUserCaseProvider and wXPayUserCaseProvider lack the Lazy suffix, yet in
   * injectMembers they are wrapped with DoubleCheckLazy exactly like the providers around them.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  private final Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider;

  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;

  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;

  private final Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Only stores the providers and calls get() on none of them, so constructing the injector
   * creates no use case.
   */
  public StudentLiveVerticalRecordActivity_MembersInjector(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider, Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider, Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider, Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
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
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Forwards all seventeen providers to the constructor in the same order and returns the injector
   * typed only as MembersInjector.
   */
  public static MembersInjector<StudentLiveVerticalRecordActivity> create(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider, Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider, Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider, Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
    return new StudentLiveVerticalRecordActivity_MembersInjector(getUserRewardUserCaseLazyProvider, userRewardPayUserCaseLazyProvider, shareAdressUserCaseLazyProvider, getUserRewardSortUserCaseLazyProvider, courseWareByIdUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, walletDetileUserCaseProvider, wXPayUserCaseProvider, getAllUsersUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, clearScreenUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, buyCoursePleaseUserCaseProvider, buyCourseUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * No assignment here depends on another, because each line only wraps a provider and creates no
   * use case, so reordering them changes nothing observable.
   */
  @Override
  public void injectMembers(StudentLiveVerticalRecordActivity instance) {
    // Rejects a null activity before any field is written, with a message naming the problem
    // instead of a bare NullPointerException from the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A Lazy from DoubleCheckLazy calls its provider's get() at most once, on its own first get(),
    // and caches the value; concurrent first calls are serialized by its double-checked locking,
    // so the provider still runs only once.
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    // walletDetileUserCase and wXPayUserCase hold Lazy wrappers too, despite field names without
    // the Lazy suffix, so the activity reaches the use case through get().
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The activity field is spelled BuyCoursePleaseUserCase; renaming it requires changing this
    // line and injectBuyCoursePleaseUserCase.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Static injectors like this one skip the null check that injectMembers does, so a null instance
   * throws NullPointerException on the assignment, and the provider is handed to
   * DoubleCheckLazy.create without any check here.
   */
  public static void injectGetUserRewardUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  /**
   * Calling this after injectMembers overwrites the field with a new Lazy, discarding the old one
   * together with any use case it had already cached, so the next get() asks the provider again.
   */
  public static void injectShareAdressUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  /**
   * The provider argument need not be one this injector holds; any Provider of the right type is
   * wrapped, so a caller can set this one field without building the whole injector.
   */
  public static void injectCourseWareByIdUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  /**
   * Writes the Lazy into walletDetileUserCase; renaming that activity field means changing this
   * method and the matching line in injectMembers.
   */
  public static void injectWalletDetileUserCase(StudentLiveVerticalRecordActivity instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  public static void injectWXPayUserCase(StudentLiveVerticalRecordActivity instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  /**
   * Touches exactly one field and leaves the other sixteen as they were, whether already injected
   * or still unset.
   */
  public static void injectGetAllUsersUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<GetAllUsersUserCase> getAllUsersUserCaseLazyProvider) {
    instance.getAllUsersUserCaseLazy = DoubleCheckLazy.create(getAllUsersUserCaseLazyProvider);
  }

  public static void injectSetGayUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  /**
   * Only the wrapper is stored here, and the provider's get() is not called until the activity
   * first reads the Lazy, so any failure inside the provider surfaces at that later read.
   */
  public static void injectDelGayUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(StudentLiveVerticalRecordActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  /**
   * Stores a new Lazy on every call; two calls give two wrappers that each call the provider once
   * on their own first get().
   */
  public static void injectBuyCourseUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  /**
   * Adding a use-case field to the activity takes a provider field, a constructor and create
   * parameter, and an injectMembers line; without that line the field stays unset, and a static
   * method like this one keeps the set complete.
   */
  public static void injectCountUserCaseLazy(StudentLiveVerticalRecordActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
