/*
 * Gives RankActivity its rankingListUserCaseLazy field as a DoubleCheckLazy over the stored
 * provider. The ranking use case is built on first get() and reused after that.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.RankingListUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RankActivity_MembersInjector implements MembersInjector<RankActivity> {
  private final Provider<RankingListUserCase> rankingListUserCaseLazyProvider;

  public RankActivity_MembersInjector(
      Provider<RankingListUserCase> rankingListUserCaseLazyProvider) {  
    this.rankingListUserCaseLazyProvider = rankingListUserCaseLazyProvider;
  }

  public static MembersInjector<RankActivity> create(
      Provider<RankingListUserCase> rankingListUserCaseLazyProvider) {  
    return new RankActivity_MembersInjector(rankingListUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(RankActivity instance) {  
    // A null activity is rejected before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Creates a fresh wrapper on every injection, so an earlier cached instance is not carried
    // over.
    instance.rankingListUserCaseLazy = DoubleCheckLazy.create(rankingListUserCaseLazyProvider);
  }

  public static void injectRankingListUserCaseLazy(RankActivity instance,
      Provider<RankingListUserCase> rankingListUserCaseLazyProvider) {
    instance.rankingListUserCaseLazy = DoubleCheckLazy.create(rankingListUserCaseLazyProvider);
  }
}
