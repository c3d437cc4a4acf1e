/*
 * Injects MyLiveRoomActivity's three use-case fields, each wrapped as a dagger Lazy over its
 * Provider, so a dependency is built only on the first get() and reused on later calls. create
 * builds the injector from the three providers. injectMembers fills all three fields at once,
 * while each static inject method sets just one field.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyLiveRoomActivity_MembersInjector implements MembersInjector<MyLiveRoomActivity> {
  private final Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider;

  private final Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public MyLiveRoomActivity_MembersInjector(
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider,
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.noMyLiveRoomCaseProvider = noMyLiveRoomCaseProvider;
    this.checkCreateUserCaseProvider = checkCreateUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  public static MembersInjector<MyLiveRoomActivity> create(
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider, 
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider, 
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new MyLiveRoomActivity_MembersInjector(noMyLiveRoomCaseProvider, checkCreateUserCaseProvider, countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MyLiveRoomActivity instance) {
    // A null activity is rejected before any field is touched, so injection never half-completes
    // on a null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call wraps the providers in new Lazy objects, and each Lazy caches its
    // own first result, so caching is per wrapper and not carried over from an earlier injection.
    instance.noMyLiveRoomCase = DoubleCheckLazy.create(noMyLiveRoomCaseProvider);
    instance.checkCreateUserCase = DoubleCheckLazy.create(checkCreateUserCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Unlike injectMembers, these static single-field setters do not check the activity for null,
   * and they leave the other two fields as they are.
   */
  public static void injectNoMyLiveRoomCase(MyLiveRoomActivity instance,
      Provider<NoMyLiveRoomCase> noMyLiveRoomCaseProvider) {
    instance.noMyLiveRoomCase = DoubleCheckLazy.create(noMyLiveRoomCaseProvider);
  }

  public static void injectCheckCreateUserCase(MyLiveRoomActivity instance,
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider) {
    instance.checkCreateUserCase = DoubleCheckLazy.create(checkCreateUserCaseProvider);
  }

  public static void injectCountUserCaseLazy(MyLiveRoomActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
