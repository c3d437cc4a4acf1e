/*
 * Holds the WeekSelectionUserCase provider and, on injectMembers, gives WeekMoreActivity's
 * weekSelectionUserCase field a DoubleCheckLazy around it. The activity builds the use case on its
 * first get() and reuses it after that.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.mine.WeekSelectionUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Sets WeekMoreActivity's one injected Lazy field.
 */
public final class WeekMoreActivity_MembersInjector implements MembersInjector<WeekMoreActivity> {
  private final Provider<WeekSelectionUserCase> weekSelectionUserCaseProvider;

  public WeekMoreActivity_MembersInjector(
      Provider<WeekSelectionUserCase> weekSelectionUserCaseProvider) {
    this.weekSelectionUserCaseProvider = weekSelectionUserCaseProvider;
  }

  public static MembersInjector<WeekMoreActivity> create(
      Provider<WeekSelectionUserCase> weekSelectionUserCaseProvider) {
    return new WeekMoreActivity_MembersInjector(weekSelectionUserCaseProvider);
  }

  /**
   * Throws on null. Each provider is wrapped so it runs only on the first get().
   */
  @Override
  public void injectMembers(WeekMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new wrapper is made on every call, so re-injecting the same activity drops any instance
    // cached earlier.
    instance.weekSelectionUserCase = DoubleCheckLazy.create(weekSelectionUserCaseProvider);
  }
}
