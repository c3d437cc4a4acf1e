/*
 * Fills the two lazily resolved use-case fields of MessageNewActivity from the providers given at
 * construction. injectMembers sets both at once, and each static inject method sets one field
 * alone. Every path wraps its provider in DoubleCheckLazy, so the use case is fetched from the
 * provider on the first get() of the field, and that same instance is returned after that.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MessageNewActivity_MembersInjector
    implements MembersInjector<MessageNewActivity> {
  private final Provider<ReadMsgUserCase> readMsgUserCaseProvider;
  private final Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider;

  public MessageNewActivity_MembersInjector(
      Provider<ReadMsgUserCase> readMsgUserCaseProvider,
      Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider) {
    this.readMsgUserCaseProvider = readMsgUserCaseProvider;
    this.noCleanMsgUserCaseProvider = noCleanMsgUserCaseProvider;
  }

  public static MembersInjector<MessageNewActivity> create(
      Provider<ReadMsgUserCase> readMsgUserCaseProvider,
      Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider) {
      return new MessageNewActivity_MembersInjector(readMsgUserCaseProvider, noCleanMsgUserCaseProvider);
  }

  @Override
  public void injectMembers(MessageNewActivity instance) {
    // A null activity is rejected before any field is touched, so no partial injection can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.readMsgUserCase = DoubleCheckLazy.create(readMsgUserCaseProvider);
    instance.noCleanMsgUserCase = DoubleCheckLazy.create(noCleanMsgUserCaseProvider);
  }

  /**
   * Sets only this field and leaves the other one as it was.
   */
  public static void injectReadMsgUserCase(
      MessageNewActivity instance, Provider<ReadMsgUserCase> readMsgUserCaseProvider) {
    instance.readMsgUserCase = DoubleCheckLazy.create(readMsgUserCaseProvider);
  }

  public static void injectNoCleanMsgUserCase(
      MessageNewActivity instance, Provider<NoCleanMsgUserCase> noCleanMsgUserCaseProvider) {
    instance.noCleanMsgUserCase = DoubleCheckLazy.create(noCleanMsgUserCaseProvider);
  }
}
