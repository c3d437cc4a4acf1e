/*
 * Gives a HomeSearchActivity three search-related use cases: home search, search-more and room
 * search. Each one is a separate Dagger DoubleCheckLazy over its own Provider, and each wrapper
 * calls its provider at most once and only when get() is first used. The constructor and create
 * keep the three providers in the same parameter order, so swapping two arguments of the same
 * shape would inject into the wrong field. injectMembers checks the target and then sets all three
 * fields. Each static inject method sets just one field from a provider the caller passes in.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class HomeSearchActivity_MembersInjector implements MembersInjector<HomeSearchActivity> {
  private final Provider<HomeSearchUserCase> homeSearchUserCaseProvider;

  private final Provider<SearchMoreUserCase> searchMoreUserCaseProvider;

  private final Provider<SearchRoomUserCase> searchRoomUserCaseProvider;

  /**
   * The three providers are held for the life of this injector and reused on every injectMembers
   * call.
   */
  public HomeSearchActivity_MembersInjector(
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider) {
    this.homeSearchUserCaseProvider = homeSearchUserCaseProvider;
    this.searchMoreUserCaseProvider = searchMoreUserCaseProvider;
    this.searchRoomUserCaseProvider = searchRoomUserCaseProvider;
  }

  public static MembersInjector<HomeSearchActivity> create(
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider) {
    return new HomeSearchActivity_MembersInjector(
        homeSearchUserCaseProvider, searchMoreUserCaseProvider, searchRoomUserCaseProvider);
  }

  @Override
  public void injectMembers(HomeSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three wrappers are independent, so using one use case never resolves the other two.
    instance.homeSearchUserCase = DoubleCheckLazy.create(homeSearchUserCaseProvider);
    instance.searchMoreUserCase = DoubleCheckLazy.create(searchMoreUserCaseProvider);
    instance.searchRoomUserCase = DoubleCheckLazy.create(searchRoomUserCaseProvider);
  }

  /**
   * Replaces only the home-search field and leaves the other two untouched, which lets a caller
   * inject one dependency alone.
   */
  public static void injectHomeSearchUserCase(HomeSearchActivity instance,
      Provider<HomeSearchUserCase> homeSearchUserCaseProvider) {
    instance.homeSearchUserCase = DoubleCheckLazy.create(homeSearchUserCaseProvider);
  }

  public static void injectSearchMoreUserCase(HomeSearchActivity instance,
      Provider<SearchMoreUserCase> searchMoreUserCaseProvider) {
    instance.searchMoreUserCase = DoubleCheckLazy.create(searchMoreUserCaseProvider);
  }

  public static void injectSearchRoomUserCase(HomeSearchActivity instance,
      Provider<SearchRoomUserCase> searchRoomUserCaseProvider) {
    instance.searchRoomUserCase = DoubleCheckLazy.create(searchRoomUserCaseProvider);
  }
}
