/*
 * Sets the single Lazy use-case field of a MessageDetailActivity from one Provider given at
 * construction or through create. injectMembers rejects a null activity and wraps the provider in
 * a new DoubleCheckLazy for each activity, so the use case is built only on that activity's first
 * get() and reused afterwards.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MessageDetailActivity_MembersInjector implements MembersInjector<MessageDetailActivity> {
  private final Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider;

  public MessageDetailActivity_MembersInjector(
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    this.noMineMsgDeetailUserCaseLazyProvider = noMineMsgDeetailUserCaseLazyProvider;
  }

  public static MembersInjector<MessageDetailActivity> create(
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    return new MessageDetailActivity_MembersInjector(noMineMsgDeetailUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MessageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noMineMsgDeetailUserCaseLazy =
        DoubleCheckLazy.create(noMineMsgDeetailUserCaseLazyProvider);
  }

  /**
   * Static form for setting the field from any provider; it skips the null check that
   * injectMembers performs.
   */
  public static void injectNoMineMsgDeetailUserCaseLazy(
      MessageDetailActivity instance,
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    instance.noMineMsgDeetailUserCaseLazy =
        DoubleCheckLazy.create(noMineMsgDeetailUserCaseLazyProvider);
  }
}
