/*
 * Fills the lazy use-case fields of a CourseDetailActivity from eleven Dagger providers held by
 * this injector. The constructor and the static create factory take the providers in one fixed
 * order and store them unchanged. injectMembers then wraps each provider in a DoubleCheckLazy and
 * writes it to the matching activity field. Each static inject method does the same for a single
 * field, so one dependency can be set without building the whole injector. No use case is built
 * here: a provider is only called when the activity first calls get() on its Lazy.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseDetailActivity_MembersInjector implements MembersInjector<CourseDetailActivity> {
  // The providers are read again on every injectMembers call. Each one feeds the activity field
  // named like it minus the Provider suffix, except buyCoursePleaseUserCaseProvider, which feeds
  // the capitalised BuyCoursePleaseUserCase field.
  private final Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider;

  private final Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider;

  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<FindFlowUserCase> findFlowUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  // Every parameter has a distinct Provider type, so a mismatch between this order and the call in
  // create is a compile error rather than a silent mix-up.
  public CourseDetailActivity_MembersInjector(
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<FindFlowUserCase> findFlowUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
    // Only stores the providers without calling them, so constructing the injector creates no use
    // case objects.
    this.getCourseInfoUserCaseLazyProvider = getCourseInfoUserCaseLazyProvider;  
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;  
    this.followRoomUserCaseLazyProvider = followRoomUserCaseLazyProvider;  
    this.cancleAttentionUserCaseLazyProvider = cancleAttentionUserCaseLazyProvider;  
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;  
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;  
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;  
    this.getPushAddressUserCaseLazyProvider = getPushAddressUserCaseLazyProvider;  
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;  
    this.findFlowUserCaseLazyProvider = findFlowUserCaseLazyProvider;  
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  // Forwards its arguments to the constructor and returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<CourseDetailActivity> create(
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<FindFlowUserCase> findFlowUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
      return new CourseDetailActivity_MembersInjector(getCourseInfoUserCaseLazyProvider, shareAdressUserCaseLazyProvider, followRoomUserCaseLazyProvider, cancleAttentionUserCaseLazyProvider, buyCourseUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, getPushAddressUserCaseLazyProvider, buyCoursePleaseUserCaseProvider, findFlowUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  // Overwrites all eleven lazy fields on every call, so injecting the same activity twice replaces
  // the earlier Lazy objects and whatever they had cached.
  @Override
  public void injectMembers(CourseDetailActivity instance) {
    // The null check comes before any field write and throws with its own message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider's get() at most once, on the first get() of the Lazy, and
    // caches the result under double-checked locking. Because a new Lazy is made on each call,
    // each injected activity keeps its own cached use case unless the provider itself hands out a
    // shared instance.
    instance.getCourseInfoUserCaseLazy = DoubleCheckLazy.create(getCourseInfoUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
    // The target field is BuyCoursePleaseUserCase, capitalised unlike the others, so renaming that
    // activity field means changing this line and injectBuyCoursePleaseUserCase too.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.findFlowUserCaseLazy = DoubleCheckLazy.create(findFlowUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  // Each static inject method sets one field the same way injectMembers does, with a fresh
  // DoubleCheckLazy but without the null check, so a null instance fails with the runtime's own
  // NullPointerException at the field write.
  public static void injectGetCourseInfoUserCaseLazy(CourseDetailActivity instance,
      Provider<GetCourseInfoUserCase> getCourseInfoUserCaseLazyProvider) {
    instance.getCourseInfoUserCaseLazy = DoubleCheckLazy.create(getCourseInfoUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(CourseDetailActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectFollowRoomUserCaseLazy(CourseDetailActivity instance,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider) {
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
  }

  public static void injectCancleAttentionUserCaseLazy(CourseDetailActivity instance,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(CourseDetailActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(CourseDetailActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(CourseDetailActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(CourseDetailActivity instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  public static void injectBuyCoursePleaseUserCase(CourseDetailActivity instance,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider) {
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
  }

  public static void injectFindFlowUserCaseLazy(CourseDetailActivity instance,
      Provider<FindFlowUserCase> findFlowUserCaseLazyProvider) {
    instance.findFlowUserCaseLazy = DoubleCheckLazy.create(findFlowUserCaseLazyProvider);
  }

  // Wrappers made by these setters and by injectMembers are independent objects, even when built
  // from the same provider, so each caches its own value.
  public static void injectCountUserCaseLazy(CourseDetailActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
