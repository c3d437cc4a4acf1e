/*
 * Supplies FollowMineActivity's injected use case. It keeps a Provider<NoFollowMineUserCase> and,
 * on injection, wraps it in DoubleCheckLazy. The activity's Lazy field then builds the use case on
 * first get() and returns that same instance afterwards.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoFollowMineUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FollowMineActivity_MembersInjector implements MembersInjector<FollowMineActivity> {
    private final Provider<NoFollowMineUserCase> noFollowMineUserCaseProvider;

    public FollowMineActivity_MembersInjector(Provider<NoFollowMineUserCase> noFollowMineUserCaseProvider) {
        this.noFollowMineUserCaseProvider = noFollowMineUserCaseProvider;
    }

    public static MembersInjector<FollowMineActivity> create(Provider<NoFollowMineUserCase> noFollowMineUserCaseProvider) {
        return new FollowMineActivity_MembersInjector(noFollowMineUserCaseProvider);
    }

    @Override
    public void injectMembers(FollowMineActivity instance) {
        // A null activity is rejected with NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.noFollowMineUserCase =
                DoubleCheckLazy.create(noFollowMineUserCaseProvider);
    }

    /**
     * Makes the same assignment as injectMembers for a given provider, but without the null check.
     */
    public static void injectNoFollowMineUserCase(FollowMineActivity instance, Provider<NoFollowMineUserCase> noFollowMineUserCaseProvider) {
        instance.noFollowMineUserCase =
                DoubleCheckLazy.create(noFollowMineUserCaseProvider);
    }
}
