/*
 * Fills the activity's two Lazy use-case fields from their providers. Each provider is wrapped in
 * DoubleCheckLazy, so the use case is obtained on the first get() call and that same instance is
 * returned afterwards.
 */
package com.obbero.mine.fragment.ui.tourist;

import com.obbero.base.base.domain.usercase.mine.FlowBuyRecordUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowUseRecordUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FRechargeRecordActivity_MembersInjector implements MembersInjector<FRechargeRecordActivity> {
    private final Provider<FlowBuyRecordUserCase> flowBuyRecordUserCaseProvider;
    private final Provider<FlowUseRecordUserCase> flowUseRecordUserCaseProvider;

    public FRechargeRecordActivity_MembersInjector(Provider<FlowBuyRecordUserCase> flowBuyRecordUserCaseProvider, Provider<FlowUseRecordUserCase> flowUseRecordUserCaseProvider) {
        this.flowBuyRecordUserCaseProvider = flowBuyRecordUserCaseProvider;
        this.flowUseRecordUserCaseProvider = flowUseRecordUserCaseProvider;
    }

    public static MembersInjector<FRechargeRecordActivity> create(Provider<FlowBuyRecordUserCase> flowBuyRecordUserCaseProvider, Provider<FlowUseRecordUserCase> flowUseRecordUserCaseProvider) {
        return new FRechargeRecordActivity_MembersInjector(flowBuyRecordUserCaseProvider, flowUseRecordUserCaseProvider);
    }

    @Override
    public void injectMembers(FRechargeRecordActivity instance) {
        // A null activity is rejected with NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injectMembers call assigns new Lazy wrappers, so calling it twice replaces both
            // fields and any instances they had cached.
            instance.flowBuyRecordUserCase = DoubleCheckLazy.create(this.flowBuyRecordUserCaseProvider);
            instance.flowUseRecordUserCase = DoubleCheckLazy.create(this.flowUseRecordUserCaseProvider);
        }
    }

    /**
     * Sets only the buy-record field, for callers that inject one member at a time;
     * injectFlowUseRecordUserCase does the same for the other field.
     */
    public static void injectFlowBuyRecordUserCase(FRechargeRecordActivity instance, Provider<FlowBuyRecordUserCase> flowBuyRecordUserCaseProvider) {
        instance.flowBuyRecordUserCase = DoubleCheckLazy.create(flowBuyRecordUserCaseProvider);
    }

    public static void injectFlowUseRecordUserCase(FRechargeRecordActivity instance, Provider<FlowUseRecordUserCase> flowUseRecordUserCaseProvider) {
        instance.flowUseRecordUserCase = DoubleCheckLazy.create(flowUseRecordUserCaseProvider);
    }
}
