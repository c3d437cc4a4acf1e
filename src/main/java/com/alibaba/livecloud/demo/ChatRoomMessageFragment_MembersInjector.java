/*
 * Fills ChatRoomMessageFragment's teaMessageUserCaseLazy with a DoubleCheckLazy over the provider,
 * so the use case is fetched on the first get() and the same instance comes back afterwards.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Dagger injector for ChatRoomMessageFragment. It sets only the lazy TeaMessageUserCase field.
 */
public final class ChatRoomMessageFragment_MembersInjector implements MembersInjector<ChatRoomMessageFragment> {
  private final Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider;

  public ChatRoomMessageFragment_MembersInjector(
      Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider) {
    this.teaMessageUserCaseLazyProvider = teaMessageUserCaseLazyProvider;
  }

  public static MembersInjector<ChatRoomMessageFragment> create(
      Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider) {
    return new ChatRoomMessageFragment_MembersInjector(teaMessageUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(ChatRoomMessageFragment instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection wraps the provider in its own Lazy.
    instance.teaMessageUserCaseLazy = DoubleCheckLazy.create(teaMessageUserCaseLazyProvider);
  }

  /**
   * Static form of the same assignment, for callers that already hold the provider; it does no
   * null check.
   */
  public static void injectTeaMessageUserCaseLazy(
      ChatRoomMessageFragment instance,
      Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider) {
    instance.teaMessageUserCaseLazy = DoubleCheckLazy.create(teaMessageUserCaseLazyProvider);
  }
}
