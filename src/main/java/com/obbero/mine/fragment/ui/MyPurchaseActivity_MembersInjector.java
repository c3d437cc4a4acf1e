/*
 * Supplies MyPurchaseActivity's getPurchaseUserCaseLazy field from a Provider, wrapped in Dagger's
 * DoubleCheckLazy. The use case is fetched from the provider on the first get(), and that same
 * instance is returned afterwards. injectMembers rejects a null activity with
 * NullPointerException. injectGetPurchaseUserCaseLazy makes the same assignment for a given
 * activity and provider, without the null check.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyPurchaseActivity_MembersInjector implements MembersInjector<MyPurchaseActivity> {
  private final Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider;

  public MyPurchaseActivity_MembersInjector(
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider) {
    this.getPurchaseUserCaseLazyProvider = getPurchaseUserCaseLazyProvider;
  }

  public static MembersInjector<MyPurchaseActivity> create(
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider) {
    return new MyPurchaseActivity_MembersInjector(getPurchaseUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MyPurchaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getPurchaseUserCaseLazy = DoubleCheckLazy.create(getPurchaseUserCaseLazyProvider);
  }

  public static void injectGetPurchaseUserCaseLazy(MyPurchaseActivity instance,
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider) {
    instance.getPurchaseUserCaseLazy = DoubleCheckLazy.create(getPurchaseUserCaseLazyProvider);
  }
}
