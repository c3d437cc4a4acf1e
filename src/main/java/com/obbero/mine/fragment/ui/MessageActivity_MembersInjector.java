/*
 * Fills the five use-case fields of a MessageActivity, each with its own Lazy built over one
 * Provider, so no use case is created until the activity first calls get() on that field. The five
 * providers are fixed once, through the constructor or create, and one injector can then serve
 * many activities. Each injectMembers call wraps every provider afresh, so two activities never
 * share a cached use case through this class. The static inject methods set one field at a time
 * from a caller-chosen provider.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMessageListUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDelUserCase;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  /**
   * Kept as providers rather than instances, so nothing is resolved until a Lazy built from one of
   * them is first read.
   */
  private final Provider<NoMineMessageListUserCase> noMineMessageListUserCaseLazyProvider;

  private final Provider<NoMineMsgDelUserCase> noMineMsgDelUserCaseProvider;

  private final Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider;

  private final Provider<ReadMsgUserCase> readMsgUserCaseProvider;

  private final Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider;

  public MessageActivity_MembersInjector(
      Provider<NoMineMessageListUserCase> noMineMessageListUserCaseLazyProvider,
      Provider<NoMineMsgDelUserCase> noMineMsgDelUserCaseProvider,
      Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider,
      Provider<ReadMsgUserCase> readMsgUserCaseProvider,
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    this.noMineMessageListUserCaseLazyProvider = noMineMessageListUserCaseLazyProvider;
    this.noMineMsgDelUserCaseProvider = noMineMsgDelUserCaseProvider;
    this.noCleanMsgUserCaseProvider = noCleanMsgUserCaseProvider;
    this.readMsgUserCaseProvider = readMsgUserCaseProvider;
    this.noMineMsgDeetailUserCaseLazyProvider = noMineMsgDeetailUserCaseLazyProvider;
  }

  /**
   * Passes its arguments straight through in the same order; each has a distinct type, so a
   * swapped pair fails to compile rather than filling the wrong field.
   */
  public static MembersInjector<MessageActivity> create(
      Provider<NoMineMessageListUserCase> noMineMessageListUserCaseLazyProvider,
      Provider<NoMineMsgDelUserCase> noMineMsgDelUserCaseProvider,
      Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider,
      Provider<ReadMsgUserCase> readMsgUserCaseProvider,
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    return new MessageActivity_MembersInjector(
        noMineMessageListUserCaseLazyProvider,
        noMineMsgDelUserCaseProvider,
        noCleanMsgUserCaseProvider,
        readMsgUserCaseProvider,
        noMineMsgDeetailUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // Rejects null up front with a named message, before any Lazy is built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider at most once, on the first get(), and returns that same
    // object afterwards; double-checked locking guards the first call so concurrent first reads
    // still see one instance.
    instance.noMineMessageListUserCaseLazy =
        DoubleCheckLazy.create(noMineMessageListUserCaseLazyProvider);
    instance.noMineMsgDelUserCase = DoubleCheckLazy.create(noMineMsgDelUserCaseProvider);
    instance.noCleanMsgUserCase = DoubleCheckLazy.create(noCleanMsgUserCaseProvider);
    instance.readMsgUserCase = DoubleCheckLazy.create(readMsgUserCaseProvider);
    instance.noMineMsgDeetailUserCaseLazy =
        DoubleCheckLazy.create(noMineMsgDeetailUserCaseLazyProvider);
  }

  /**
   * Unlike injectMembers, these single-field setters do not check instance for null, so a null
   * instance fails at the assignment with a plain NullPointerException.
   */
  public static void injectNoMineMessageListUserCaseLazy(
      MessageActivity instance,
      Provider<NoMineMessageListUserCase> noMineMessageListUserCaseLazyProvider) {
    instance.noMineMessageListUserCaseLazy =
        DoubleCheckLazy.create(noMineMessageListUserCaseLazyProvider);
  }

  public static void injectNoMineMsgDelUserCase(
      MessageActivity instance,
      Provider<NoMineMsgDelUserCase> noMineMsgDelUserCaseProvider) {
    instance.noMineMsgDelUserCase = DoubleCheckLazy.create(noMineMsgDelUserCaseProvider);
  }

  public static void injectNoCleanMsgUserCase(
      MessageActivity instance, Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider) {
    instance.noCleanMsgUserCase = DoubleCheckLazy.create(noCleanMsgUserCaseProvider);
  }

  public static void injectReadMsgUserCase(
      MessageActivity instance, Provider<ReadMsgUserCase> readMsgUserCaseProvider) {
    instance.readMsgUserCase = DoubleCheckLazy.create(readMsgUserCaseProvider);
  }

  public static void injectNoMineMsgDeetailUserCaseLazy(
      MessageActivity instance,
      Provider<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazyProvider) {
    instance.noMineMsgDeetailUserCaseLazy =
        DoubleCheckLazy.create(noMineMsgDeetailUserCaseLazyProvider);
  }
}
