/*
 * Injects the single lazy ShareNewTeaCase field of a MyLiveShareFragment. injectMembers rejects a
 * null fragment, then wraps the stored provider in a new DoubleCheckLazy, so the use case is built
 * on the first get() and kept for that fragment.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.ShareNewTeaCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyLiveShareFragment_MembersInjector implements MembersInjector<MyLiveShareFragment> {
  private final Provider<ShareNewTeaCase> shareNewTeaCaseProvider;

  public MyLiveShareFragment_MembersInjector(Provider<ShareNewTeaCase> shareNewTeaCaseProvider) {
    this.shareNewTeaCaseProvider = shareNewTeaCaseProvider;
  }

  public static MembersInjector<MyLiveShareFragment> create(
      Provider<ShareNewTeaCase> shareNewTeaCaseProvider) {
    return new MyLiveShareFragment_MembersInjector(shareNewTeaCaseProvider);
  }

  @Override
  public void injectMembers(MyLiveShareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ShareNewTeaCase = dagger.internal.DoubleCheckLazy.create(shareNewTeaCaseProvider);
  }

  public static void injectShareNewTeaCase(
      MyLiveShareFragment instance,
      Provider<ShareNewTeaCase> shareNewTeaCaseProvider) {
    // Unlike injectMembers, this static path does not check the fragment for null.
    instance.ShareNewTeaCase = dagger.internal.DoubleCheckLazy.create(shareNewTeaCaseProvider);
  }
}
