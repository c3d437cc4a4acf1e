/*
 * Dagger members injector that fills ForgetTransactionActivity's two Lazy use-case fields from
 * providers when onCreate calls getDaggerInstance().inject. Each field is wrapped in
 * DoubleCheckLazy, so its provider is asked only on the first get(), and that instance is kept for
 * the life of the activity.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoCheckCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoSendCheckCodeUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ForgetTransactionActivity_MembersInjector
    implements MembersInjector<ForgetTransactionActivity> {
  /**
   * Source of the send-code use case behind noSendCheckCodeUserCase.
   */
  private final Provider<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseProvider;

  /**
   * Source of the code-check use case behind noCheckCodeUserCase.
   */
  private final Provider<NoCheckCodeUserCase> noCheckCodeUserCaseProvider;

  public ForgetTransactionActivity_MembersInjector(
      Provider<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseProvider,
      Provider<NoCheckCodeUserCase> noCheckCodeUserCaseProvider) {
    this.noSendCheckCodeUserCaseProvider = noSendCheckCodeUserCaseProvider;
    this.noCheckCodeUserCaseProvider = noCheckCodeUserCaseProvider;
  }

  public static MembersInjector<ForgetTransactionActivity> create(
      Provider<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseProvider,
      Provider<NoCheckCodeUserCase> noCheckCodeUserCaseProvider) {
    return new ForgetTransactionActivity_MembersInjector(
        noSendCheckCodeUserCaseProvider, noCheckCodeUserCaseProvider);
  }

  @Override
  public void injectMembers(ForgetTransactionActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection builds new Lazy wrappers, so instances are cached per activity only.
    instance.noSendCheckCodeUserCase = DoubleCheckLazy.create(noSendCheckCodeUserCaseProvider);
    instance.noCheckCodeUserCase = DoubleCheckLazy.create(noCheckCodeUserCaseProvider);
  }

  /**
   * Sets just the send-code field, for callers injecting one field at a time.
   */
  public static void injectNoSendCheckCodeUserCase(
      ForgetTransactionActivity instance,
      Provider<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseProvider) {
    instance.noSendCheckCodeUserCase = DoubleCheckLazy.create(noSendCheckCodeUserCaseProvider);
  }

  /**
   * Sets just the code-check field, in the same way.
   */
  public static void injectNoCheckCodeUserCase(
      ForgetTransactionActivity instance,
      Provider<NoCheckCodeUserCase> noCheckCodeUserCaseProvider) {
    instance.noCheckCodeUserCase = DoubleCheckLazy.create(noCheckCodeUserCaseProvider);
  }
}
