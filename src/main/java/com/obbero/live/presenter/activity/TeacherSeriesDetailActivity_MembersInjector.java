/*
 * Builds the nine Lazy use-case fields of a TeacherSeriesDetailActivity and sets them for Dagger.
 * The providers are captured once, through the constructor or create, and kept in final fields.
 * Each injectMembers call wraps every provider in a DoubleCheckLazy and assigns it to the matching
 * field of the activity. Nothing is built at injection time: a use case comes from its provider
 * only when the activity first calls get on that Lazy. The static inject methods each set one
 * field, for callers that inject fields one at a time instead of through injectMembers.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.SetSeriseCommentUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TeacherSeriesDetailActivity_MembersInjector implements MembersInjector<TeacherSeriesDetailActivity> {
  /**
   * Providers are held rather than their products, so each injectMembers call can hand out new
   * Lazy wrappers, and the same nine providers back every activity this injector fills.
   */
  private final Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider;

  private final Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider;

  private final Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider;

  private final Provider<SetSeriseCommentUserCase> setSeriseCommentUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Keeps the nine providers unchanged. The parameter order is the order create passes them in, so
   * the two must stay aligned when a dependency is added or removed.
   */
  public TeacherSeriesDetailActivity_MembersInjector(
      Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<SetSeriseCommentUserCase> setSeriseCommentUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    // The fields keep the providers for the injector's whole lifetime, so one injector can fill
    // many activity instances.
    this.getSeriesCourseInfoUserCaseLazyProvider = getSeriesCourseInfoUserCaseLazyProvider;
    this.followRoomUserCaseLazyProvider = followRoomUserCaseLazyProvider;
    this.cancleAttentionUserCaseLazyProvider = cancleAttentionUserCaseLazyProvider;
    this.setSeriseCommentUserCaseLazyProvider = setSeriseCommentUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * The component calls this factory instead of the constructor. It only forwards the providers,
   * so creating the injector obtains no use case.
   */
  public static MembersInjector<TeacherSeriesDetailActivity> create(
      Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<SetSeriseCommentUserCase> setSeriseCommentUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new TeacherSeriesDetailActivity_MembersInjector(
        getSeriesCourseInfoUserCaseLazyProvider, followRoomUserCaseLazyProvider, cancleAttentionUserCaseLazyProvider, setSeriseCommentUserCaseLazyProvider, shareAdressUserCaseLazyProvider, buyCourseUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Replaces all nine fields of the activity with new DoubleCheckLazy wrappers. Calling it twice
   * on one activity drops any instances the earlier wrappers had already memoized.
   */
  @Override
  public void injectMembers(TeacherSeriesDetailActivity instance) {
    // A null activity fails here before any field is touched, so a partial injection cannot
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider at most once and returns that same instance on every
    // later get. It uses double-checked locking, so concurrent first reads still share one
    // instance.
    instance.getSeriesCourseInfoUserCaseLazy = DoubleCheckLazy.create(getSeriesCourseInfoUserCaseLazyProvider);
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
    instance.setSeriseCommentUserCaseLazy = DoubleCheckLazy.create(setSeriseCommentUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Each static inject method does for one field what the matching line of injectMembers does, but
   * it builds the Lazy from the provider passed in rather than from this injector's fields. Unlike
   * injectMembers it does not check the activity for null, so a null one fails at the field
   * assignment.
   */
  public static void injectGetSeriesCourseInfoUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider) {
    instance.getSeriesCourseInfoUserCaseLazy = DoubleCheckLazy.create(getSeriesCourseInfoUserCaseLazyProvider);
  }

  public static void injectFollowRoomUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider) {
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
  }

  public static void injectCancleAttentionUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }

  public static void injectSetSeriseCommentUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<SetSeriseCommentUserCase> setSeriseCommentUserCaseLazyProvider) {
    instance.setSeriseCommentUserCaseLazy = DoubleCheckLazy.create(setSeriseCommentUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectBuyCourseUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider) {
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
  }

  public static void injectBindSendCodeUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider) {
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
  }

  public static void injectBindingMobileUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider) {
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
  }

  public static void injectCountUserCaseLazy(
      TeacherSeriesDetailActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
