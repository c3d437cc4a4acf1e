/*
 * Builds the three lazy use-case fields of MyAttentionActivity from providers passed at
 * construction. injectMembers sets all three together after rejecting a null activity, and each
 * static inject method sets one field. Every field gets a DoubleCheckLazy over its provider, so
 * the use case is obtained on the first get() and the same instance is returned after that.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.AttentionRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyAttentionActivity_MembersInjector
    implements MembersInjector<MyAttentionActivity> {
  private final Provider<AttentionRoomUserCase> attentionRoomUserCaseLazyProvider;
  private final Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider;
  private final Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider;

  /**
   * Arguments come in the order attention list, follow, cancel follow, which is not the order of
   * the activity's fields. create takes the same order, and the distinct Provider types make the
   * compiler reject a mismatched argument.
   */
  public MyAttentionActivity_MembersInjector(
      Provider<AttentionRoomUserCase> attentionRoomUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    this.attentionRoomUserCaseLazyProvider = attentionRoomUserCaseLazyProvider;
    this.followRoomUserCaseLazyProvider = followRoomUserCaseLazyProvider;
    this.cancleAttentionUserCaseLazyProvider = cancleAttentionUserCaseLazyProvider;
  }

  public static MembersInjector<MyAttentionActivity> create(
      Provider<AttentionRoomUserCase> attentionRoomUserCaseLazyProvider,
      Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider,
      Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
      return new MyAttentionActivity_MembersInjector(attentionRoomUserCaseLazyProvider, followRoomUserCaseLazyProvider, cancleAttentionUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MyAttentionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own DoubleCheckLazy, so the three use cases are resolved independently
    // and only when they are used.
    instance.attentionRoomUserCaseLazy = DoubleCheckLazy.create(attentionRoomUserCaseLazyProvider);
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }

  /**
   * Each static setter replaces one field and leaves the other two untouched.
   */
  public static void injectAttentionRoomUserCaseLazy(
      MyAttentionActivity instance, Provider<AttentionRoomUserCase> attentionRoomUserCaseLazyProvider) {
    instance.attentionRoomUserCaseLazy = DoubleCheckLazy.create(attentionRoomUserCaseLazyProvider);
  }

  public static void injectFollowRoomUserCaseLazy(
      MyAttentionActivity instance, Provider<FollowRoomUserCase> followRoomUserCaseLazyProvider) {
    instance.followRoomUserCaseLazy = DoubleCheckLazy.create(followRoomUserCaseLazyProvider);
  }

  public static void injectCancleAttentionUserCaseLazy(
      MyAttentionActivity instance, Provider<CancleAttentionUserCase> cancleAttentionUserCaseLazyProvider) {
    instance.cancleAttentionUserCaseLazy = DoubleCheckLazy.create(cancleAttentionUserCaseLazyProvider);
  }
}
