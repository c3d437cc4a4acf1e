/*
 * Members injector that keeps one javax.inject Provider per use case. On injectMembers it gives
 * each activity field a DoubleCheckLazy around the matching provider, so no use case is built
 * until the activity first calls get() on that field. Providers are only stored at construction
 * and resolved no earlier than that first get(). Every injectMembers call makes a fresh set of
 * wrappers. All fourteen parameters of create have distinct types, so passing arguments in the
 * wrong order fails to compile instead of wiring the wrong use case.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListV2UserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the fourteen Lazy use-case fields of SeriesCourseDetailActivity from the providers it is given, in the order the component passes them.
 */
public final class SeriesCourseDetailActivity_MembersInjector implements MembersInjector<SeriesCourseDetailActivity> {
  /**
   * The provider fields live as long as the injector and serve every activity it injects. Each one
   * pairs with the activity field assigned from it in injectMembers.
   */
  private final Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider;

  private final Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider;

  private final Provider<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseLazyProvider;

  private final Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider;

  private final Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider;

  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;

  private final Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider;

  private final Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider;

  private final Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider;

  /**
   * This provider and the next two have no Lazy in their names, yet they are wrapped in a
   * DoubleCheckLazy like the rest. This one feeds the activity field BuyCoursePleaseUserCase.
   */
  private final Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider;

  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;

  private final Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  /**
   * The last two providers feed endLiveUserCaseLazy and countUserCaseLazy, the final fields
   * assigned in injectMembers.
   */
  private final Provider<EndLiveUserCase> endLiveUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Only stores the references and calls no provider. The parameter order is the order in which
   * create forwards its arguments.
   */
  public SeriesCourseDetailActivity_MembersInjector(
      Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider,
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.getSeriesCourseInfoUserCaseLazyProvider = getSeriesCourseInfoUserCaseLazyProvider;
    this.getMyCourseListUserCaseLazyProvider = getMyCourseListUserCaseLazyProvider;
    this.getMyCourseListV2UserCaseLazyProvider = getMyCourseListV2UserCaseLazyProvider;
    this.followRoomUserCaseLazyProvider = followRoomUserCaseLazyProvider;
    this.cancleAttentionUserCaseLazyProvider = cancleAttentionUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
    this.buyCourseUserCaseLazyProvider = buyCourseUserCaseLazyProvider;
    this.bindSendCodeUserCaseLazyProvider = bindSendCodeUserCaseLazyProvider;
    this.bindingMobileUserCaseLazyProvider = bindingMobileUserCaseLazyProvider;
    this.buyCoursePleaseUserCaseProvider = buyCoursePleaseUserCaseProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
    this.checkCreateUserCaseProvider = checkCreateUserCaseProvider;
    this.endLiveUserCaseLazyProvider = endLiveUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * The static entry point used to obtain the injector. It forwards its arguments unchanged and in
   * the same order to the constructor.
   */
  public static MembersInjector<SeriesCourseDetailActivity> create(
      Provider<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazyProvider,
      Provider<GetMyCourseListUserCase> getMyCourseListUserCaseLazyProvider,
      Provider<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider,
      Provider<BuyCourseUserCase> buyCourseUserCaseLazyProvider,
      Provider<BindSendCodeUserCase> bindSendCodeUserCaseLazyProvider,
      Provider<BindingMobileUserCase> bindingMobileUserCaseLazyProvider,
      Provider<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider,
      Provider<EndLiveUserCase> endLiveUserCaseLazyProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new SeriesCourseDetailActivity_MembersInjector(getSeriesCourseInfoUserCaseLazyProvider, getMyCourseListUserCaseLazyProvider, getMyCourseListV2UserCaseLazyProvider, followRoomUserCaseLazyProvider, cancleAttentionUserCaseLazyProvider, shareAdressUserCaseLazyProvider, buyCourseUserCaseLazyProvider, bindSendCodeUserCaseLazyProvider, bindingMobileUserCaseLazyProvider, buyCoursePleaseUserCaseProvider, noCourseDownUserCaseProvider, checkCreateUserCaseProvider, endLiveUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Throws on null. Each provider is wrapped so it runs only on the first get().
   */
  @Override
  public void injectMembers(SeriesCourseDetailActivity instance) {
    // The check runs before any field is touched, so a null instance throws without leaving
    // half-set fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line makes a new DoubleCheckLazy, so injecting the same activity twice gives separate
    // caches that share providers. Within one wrapper, repeated get() calls return the same
    // instance.
    instance.getSeriesCourseInfoUserCaseLazy = DoubleCheckLazy.create(getSeriesCourseInfoUserCaseLazyProvider);
    instance.getMyCourseListUserCaseLazy = DoubleCheckLazy.create(getMyCourseListUserCaseLazyProvider);
    instance.getMyCourseListV2UserCaseLazy = DoubleCheckLazy.create(getMyCourseListV2UserCaseLazyProvider);
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
    instance.buyCourseUserCaseLazy = DoubleCheckLazy.create(buyCourseUserCaseLazyProvider);
    instance.bindSendCodeUserCaseLazy = DoubleCheckLazy.create(bindSendCodeUserCaseLazyProvider);
    instance.bindingMobileUserCaseLazy = DoubleCheckLazy.create(bindingMobileUserCaseLazyProvider);
    // The fields on this line and the next two drop the Lazy suffix in their names but still hold
    // Lazy wrappers.
    instance.BuyCoursePleaseUserCase = DoubleCheckLazy.create(buyCoursePleaseUserCaseProvider);
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
    instance.checkCreateUserCase = DoubleCheckLazy.create(checkCreateUserCaseProvider);
    instance.endLiveUserCaseLazy = DoubleCheckLazy.create(endLiveUserCaseLazyProvider);
    // The order of these assignments does not matter, since none of them calls its provider.
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
