/*
 * Fills eight lazy use-case fields of a CoursePlayActivity from Dagger providers. The constructor
 * and the create factory take the providers in one fixed order and store them. injectMembers wraps
 * each provider in a new DoubleCheckLazy and assigns it to the matching activity field, and the
 * static inject methods do the same one field at a time. The providers are not called here: a use
 * case is built only when the activity first calls get() on its Lazy.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoursePlayActivity_MembersInjector implements MembersInjector<CoursePlayActivity> {
  // There is one provider per Lazy field on the activity. buyCoursePleaseUserCaseProvider feeds
  // the capitalised BuyCoursePleaseUserCase field, and the rest match their field name plus
  // Provider.
  private final Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider;

  private final Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  // All eight Provider types differ, so passing them in the wrong order from create is a compile
  // error rather than a silent mix-up.
  public CoursePlayActivity_MembersInjector(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.courseWareByIdUserCaseLazyProvider = courseWareByIdUserCaseLazyProvider;  
    this.getCourseAppUserCaseLazyProvider = getCourseAppUserCaseLazyProvider;  
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;  
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;  
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;  
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;  
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;  
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  public static MembersInjector<CoursePlayActivity> create(
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
      // create only forwards its arguments to the constructor and returns the result typed as the
      // MembersInjector interface.
      return new CoursePlayActivity_MembersInjector(courseWareByIdUserCaseLazyProvider, getCourseAppUserCaseLazyProvider, shareAdressUserCaseLazyProvider, buyCourseUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, buyCoursePleaseUserCaseProvider, countUserCaseLazyProvider);
  }

  // Calling this again on the same activity replaces all eight Lazy fields, discarding anything
  // the earlier wrappers had cached.
  @Override
  public void injectMembers(CoursePlayActivity instance) {
    // Checks for null before any field write and throws with its own message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each DoubleCheckLazy calls its provider at most once, on the first get(), and caches the
    // value under double-checked locking, so concurrent first calls still build one instance. A
    // fresh wrapper per call keeps caches separate between activity instances.
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The field name BuyCoursePleaseUserCase starts with a capital, unlike the others, and must
    // match both the activity's declaration and the assignment in injectBuyCoursePleaseUserCase.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  // These static per-field setters mirror injectMembers for a single field but skip the null
  // check, so a null instance fails at the field write itself.
  public static void injectCourseWareByIdUserCaseLazy(CoursePlayActivity instance,
      Provider<CourseWareByIdUserCase> courseWareByIdUserCaseLazyProvider) {
    instance.courseWareByIdUserCaseLazy = DoubleCheckLazy.create(courseWareByIdUserCaseLazyProvider);
  }

  public static void injectGetCourseAppUserCaseLazy(CoursePlayActivity instance,
      Provider<GetCourseAppUserCase> getCourseAppUserCaseLazyProvider) {
    instance.getCourseAppUserCaseLazy = DoubleCheckLazy.create(getCourseAppUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(CoursePlayActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(CoursePlayActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(CoursePlayActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(CoursePlayActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(CoursePlayActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  // Like the other setters, this replaces any Lazy already in the field with a new one that has
  // not yet called its provider.
  public static void injectCountUserCaseLazy(CoursePlayActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
