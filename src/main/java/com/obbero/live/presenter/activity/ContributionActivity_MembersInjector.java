/*
 * Sets ContributionActivity's Lazy use-case field by wrapping the provider in DoubleCheckLazy, so
 * the use case is obtained at the first get() and reused after that. injectMembers rejects a null
 * activity with NullPointerException. The static method sets the field the same way but without
 * that check.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ContributionActivity_MembersInjector implements MembersInjector<ContributionActivity> {
  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;
  public ContributionActivity_MembersInjector(
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider
      ) {
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
  }

  public static MembersInjector<ContributionActivity> create(
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider
      ) {
      return new ContributionActivity_MembersInjector(getUserRewardSortUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(ContributionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new wrapper; whether the use case object is shared between activities
    // depends on the provider.
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectGetUserRewardSortUserCaseLazy(ContributionActivity instance, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }
}
