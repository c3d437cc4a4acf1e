/*
 * Injects the two Lazy use-case fields of LoginCodeFragment. It holds one Provider per field and
 * wraps each in a DoubleCheckLazy when injecting, so each field creates its use case on the first
 * get() and reuses that instance afterwards.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.CodeLoginUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLoginSMSCodeUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginCodeFragment_MembersInjector
    implements MembersInjector<LoginCodeFragment> {
  private final Provider<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCaseProvider;

  private final Provider<CodeLoginUserCase> codeLoginUserCaseProvider;

  public LoginCodeFragment_MembersInjector(
      Provider<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCaseProvider,
      Provider<CodeLoginUserCase> codeLoginUserCaseProvider) {
    this.noLoginSMSCodeUserCaseProvider = noLoginSMSCodeUserCaseProvider;
    this.codeLoginUserCaseProvider = codeLoginUserCaseProvider;
  }

  public static MembersInjector<LoginCodeFragment> create(
      Provider<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCaseProvider,
      Provider<CodeLoginUserCase> codeLoginUserCaseProvider) {
    return new LoginCodeFragment_MembersInjector(
        noLoginSMSCodeUserCaseProvider, codeLoginUserCaseProvider);
  }

  @Override
  public void injectMembers(LoginCodeFragment instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noLoginSMSCodeUserCase =
        DoubleCheckLazy.create(noLoginSMSCodeUserCaseProvider);
    instance.codeLoginUserCase = DoubleCheckLazy.create(codeLoginUserCaseProvider);
  }

  /**
   * These static helpers each set a single field from a given Provider, using the same wrapping as
   * injectMembers.
   */
  public static void injectNoLoginSMSCodeUserCase(
      LoginCodeFragment instance, Provider<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCaseProvider) {
    instance.noLoginSMSCodeUserCase =
        DoubleCheckLazy.create(noLoginSMSCodeUserCaseProvider);
  }

  public static void injectCodeLoginUserCase(
      LoginCodeFragment instance, Provider<CodeLoginUserCase> codeLoginUserCaseProvider) {
    instance.codeLoginUserCase = DoubleCheckLazy.create(codeLoginUserCaseProvider);
  }
}
