/*
 * Fills LiveMainFragment's five use-case fields, each with its own DoubleCheckLazy wrapper around
 * the matching provider. No use case is built during injection; each one is fetched on its first
 * get() and cached for later calls. injectMembers sets all five fields in one pass after rejecting
 * a null target, and each static inject method sets one field by itself. The constructor and
 * create only store the providers.
 */
package com.obbero.live.presenter.fragment;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Assigns the fragment's package-visible fields directly, so it must stay in the fragment's
 * package.
 */
public final class LiveMainFragment_MembersInjector implements MembersInjector<LiveMainFragment> {
  /**
   * Providers are stored as given and are only wrapped at injection time, never called here.
   */
  private final Provider<CheckCreateUserCase> checkCreateUserCaseProvider;

  private final Provider<HomeSearchUserCase> homeSearchUserCaseProvider;

  private final Provider<SearchMoreUserCase> searchMoreUserCaseProvider;

  private final Provider<SearchRoomUserCase> searchRoomUserCaseProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public LiveMainFragment_MembersInjector(
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider,
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    this.checkCreateUserCaseProvider = checkCreateUserCaseProvider;
    this.homeSearchUserCaseProvider = homeSearchUserCaseProvider;
    this.searchMoreUserCaseProvider = searchMoreUserCaseProvider;
    this.searchRoomUserCaseProvider = searchRoomUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  public static MembersInjector<LiveMainFragment> create(
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider,
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    return new LiveMainFragment_MembersInjector(
        checkCreateUserCaseProvider,
        homeSearchUserCaseProvider,
        searchMoreUserCaseProvider,
        searchRoomUserCaseProvider,
        countUserCaseLazyProvider);
  }

  /**
   * A new wrapper is created per field on every call, so injecting a second fragment gives it its
   * own cached instances.
   */
  @Override
  public void injectMembers(LiveMainFragment instance) {
    // Rejects a null target before any field is written, so the fragment is never left partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All five fields are lazy, unlike LiveFragmentPresenter, where the bus field is resolved at
    // once.
    instance.checkCreateUserCase = DoubleCheckLazy.create(checkCreateUserCaseProvider);
    instance.homeSearchUserCase = DoubleCheckLazy.create(homeSearchUserCaseProvider);
    instance.searchMoreUserCase = DoubleCheckLazy.create(searchMoreUserCaseProvider);
    instance.searchRoomUserCase = DoubleCheckLazy.create(searchRoomUserCaseProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Each single-field method replaces that one Lazy and leaves the other four fields unchanged.
   */
  public static void injectCheckCreateUserCase(LiveMainFragment instance,
      Provider<CheckCreateUserCase> checkCreateUserCaseProvider) {
    instance.checkCreateUserCase = DoubleCheckLazy.create(checkCreateUserCaseProvider);
  }

  public static void injectHomeSearchUserCase(LiveMainFragment instance,
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider) {
    instance.homeSearchUserCase = DoubleCheckLazy.create(homeSearchUserCaseProvider);
  }

  public static void injectSearchMoreUserCase(LiveMainFragment instance,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider) {
    instance.searchMoreUserCase = DoubleCheckLazy.create(searchMoreUserCaseProvider);
  }

  public static void injectSearchRoomUserCase(LiveMainFragment instance,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider) {
    instance.searchRoomUserCase = DoubleCheckLazy.create(searchRoomUserCaseProvider);
  }

  public static void injectCountUserCaseLazy(LiveMainFragment instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
