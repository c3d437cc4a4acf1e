/*
 * Dagger members injector for AddAdminActivity. It writes a DoubleCheckLazy around the
 * SearchAdminUserCase provider into the activity's searchAdminUserCase field. The use case is
 * created on the first get() and reused for every later search on that activity.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.SearchAdminUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AddAdminActivity_MembersInjector implements MembersInjector<AddAdminActivity> {
  private final Provider<SearchAdminUserCase> searchAdminUserCaseProvider;

  public AddAdminActivity_MembersInjector(
      Provider<SearchAdminUserCase> searchAdminUserCaseProvider) {
    this.searchAdminUserCaseProvider = searchAdminUserCaseProvider;
  }

  public static MembersInjector<AddAdminActivity> create(
      Provider<SearchAdminUserCase> searchAdminUserCaseProvider) {
    return new AddAdminActivity_MembersInjector(searchAdminUserCaseProvider);
  }

  @Override
  public void injectMembers(AddAdminActivity instance) {
    if (instance == null) {
      // A null target fails before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchAdminUserCase = DoubleCheckLazy.create(searchAdminUserCaseProvider);
  }

  public static void injectSearchAdminUserCase(
      AddAdminActivity instance,
      Provider<SearchAdminUserCase> searchAdminUserCaseProvider) {
    // Same write without the null check; each call replaces any Lazy assigned earlier.
    instance.searchAdminUserCase = DoubleCheckLazy.create(searchAdminUserCaseProvider);
  }
}
