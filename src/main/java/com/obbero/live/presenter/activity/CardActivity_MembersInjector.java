/*
 * Fills CardActivity's two injected Lazy fields from their providers. injectMembers wraps each
 * provider in DoubleCheckLazy, so each use case is obtained from its provider at the first get()
 * and the same object is returned afterwards. Each static inject method sets one field with the
 * same wrapping, skipping the null check that injectMembers performs.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.InvitecardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<InvitecardUserCase> invitecardUserCaseLazyProvider;
  private final Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider;
  public CardActivity_MembersInjector(
      Provider<InvitecardUserCase> invitecardUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider
      ) {
    this.invitecardUserCaseLazyProvider = invitecardUserCaseLazyProvider;
    this.shareAdressUserCaseLazyProvider = shareAdressUserCaseLazyProvider;
  }

  /**
   * Factory taking the same two providers as the constructor.
   */
  public static MembersInjector<CardActivity> create(
      Provider<InvitecardUserCase> invitecardUserCaseLazyProvider,
      Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider
      ) {
      return new CardActivity_MembersInjector(invitecardUserCaseLazyProvider, shareAdressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    // A null activity is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new Lazy wrapper; whether the use case object itself is shared between
    // activities depends on the provider.
    instance.invitecardUserCaseLazy = DoubleCheckLazy.create(invitecardUserCaseLazyProvider);
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }

  public static void injectInvitecardUserCaseLazy(CardActivity instance, Provider<InvitecardUserCase> invitecardUserCaseLazyProvider) {
    instance.invitecardUserCaseLazy = DoubleCheckLazy.create(invitecardUserCaseLazyProvider);
  }

  public static void injectShareAdressUserCaseLazy(CardActivity instance, Provider<ShareAdressUserCase> shareAdressUserCaseLazyProvider) {
    instance.shareAdressUserCaseLazy = DoubleCheckLazy.create(shareAdressUserCaseLazyProvider);
  }
}
