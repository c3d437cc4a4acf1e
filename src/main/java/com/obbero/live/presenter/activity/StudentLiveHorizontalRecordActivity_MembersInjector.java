/*
 * Fills eight use-case fields of a StudentLiveHorizontalRecordActivity with Dagger Lazy wrappers.
 * A component passes one Provider per field to create, which hands them to the constructor to be
 * held unchanged. injectMembers wraps each provider with DoubleCheckLazy.create and assigns the
 * result to the matching activity field, so no use case is built until the activity first calls
 * get() on that field. The static inject methods do the same assignment for one field at a time
 * and need no injector instance.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds only providers and never use-case objects, so one injector can serve any number of
 * activity instances; every injectMembers call builds fresh Lazy objects, and this class shares
 * none of them between activities.
 */
public final class StudentLiveHorizontalRecordActivity_MembersInjector implements MembersInjector<StudentLiveHorizontalRecordActivity> {
  /**
   * Providers are stored exactly as passed and are not checked for null in this class.
   */
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  /**
   * Although its name has no Lazy suffix, this provider is wrapped in DoubleCheckLazy like the
   * others and ends up in the activity field BuyCoursePleaseUserCase.
   */
  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Parameter order matches create and the field list; each Provider has a different type
   * argument, so passing two of them in the wrong order fails to compile rather than injecting the
   * wrong use case.
   */
  public StudentLiveHorizontalRecordActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider, Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider, Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider, Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Static entry point a component calls; it forwards the providers in the same order and returns
   * the injector typed only as MembersInjector.
   */
  public static MembersInjector<StudentLiveHorizontalRecordActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider, Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider, Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider, Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider, Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider, Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider, Provider<CountUserCase> countUserCaseLazyProvider) {
    return new StudentLiveHorizontalRecordActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, shareAdressUserCaseLazyProvider, buyCourseUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, buyCoursePleaseUserCaseProvider, countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(StudentLiveHorizontalRecordActivity instance) {
    // A null activity is rejected before any field is written, with a message that names the
    // problem instead of a bare NullPointerException from the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Lazy calls its provider's get() at most once, on its own first get(), and returns the
    // cached value afterwards; whether two activities end up with the same use case depends on the
    // provider, not on this class.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The activity field is spelled BuyCoursePleaseUserCase; renaming it means changing this line
    // and injectBuyCoursePleaseUserCase.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * The static single-field injectors take the provider as an argument instead of reading this
   * object's fields, and they have no null check, so a null instance throws NullPointerException
   * on the assignment itself.
   */
  public static void injectCourseWareByIdUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(StudentLiveHorizontalRecordActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  public static void injectCountUserCaseLazy(StudentLiveHorizontalRecordActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
