/*
 * Fills the two injected use-case fields of FlowPayActivity from Dagger Providers. injectMembers
 * throws NullPointerException for a null activity, then wraps each Provider in DoubleCheckLazy.
 * The use case is taken from the provider only on the first get(), and that instance is cached for
 * later calls. The static inject methods set a single field in the same way. The fields are
 * package-private, which lets this class, in the same package, assign them directly.
 */
package com.obbero.mine.fragment.ui.tourist;

import com.obbero.base.base.domain.usercase.mine.FlowBuyUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowPayInfoUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FlowPayActivity_MembersInjector implements MembersInjector<FlowPayActivity> {
  private final Provider<FlowPayInfoUserCase> flowPayInfoUserCaseProvider;
  private final Provider<FlowBuyUserCase> flowBuyUserCaseProvider;

  public FlowPayActivity_MembersInjector(Provider<FlowPayInfoUserCase> flowPayInfoUserCaseProvider, Provider<FlowBuyUserCase> flowBuyUserCaseProvider) {
    this.flowPayInfoUserCaseProvider = flowPayInfoUserCaseProvider;
    this.flowBuyUserCaseProvider = flowBuyUserCaseProvider;
  }

  public static MembersInjector<FlowPayActivity> create(Provider<FlowPayInfoUserCase> flowPayInfoUserCaseProvider, Provider<FlowBuyUserCase> flowBuyUserCaseProvider) {
    return new FlowPayActivity_MembersInjector(flowPayInfoUserCaseProvider, flowBuyUserCaseProvider);
  }

  @Override
  public void injectMembers(FlowPayActivity instance) {
    // A null check happens here so that a null activity fails with a clear message instead of on
    // the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is created on every injection, so each activity instance caches its own use case.
    instance.flowPayInfoUserCase = DoubleCheckLazy.create(flowPayInfoUserCaseProvider);
    instance.flowBuyUserCase = DoubleCheckLazy.create(flowBuyUserCaseProvider);
  }

  public static void injectFlowPayInfoUserCase(FlowPayActivity instance, Provider<FlowPayInfoUserCase> flowPayInfoUserCaseProvider) {
    instance.flowPayInfoUserCase = DoubleCheckLazy.create(flowPayInfoUserCaseProvider);
  }

  public static void injectFlowBuyUserCase(FlowPayActivity instance, Provider<FlowBuyUserCase> flowBuyUserCaseProvider) {
    instance.flowBuyUserCase = DoubleCheckLazy.create(flowBuyUserCaseProvider);
  }
}
