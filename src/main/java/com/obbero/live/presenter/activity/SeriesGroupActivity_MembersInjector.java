/*
 * Stores the two providers at construction. On each injectMembers call it gives
 * SeriesGroupActivity a new DoubleCheckLazy for each provider, so the list and delete use cases
 * are created only when the screen first calls get() on them. create is the static entry point and
 * forwards its two arguments in order.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupDeleteCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the two Lazy use-case fields of SeriesGroupActivity from the providers it is given.
 */
public final class SeriesGroupActivity_MembersInjector implements MembersInjector<SeriesGroupActivity> {
  private final Provider<SeriesGroupCase> seriesGroupCaseLazyProvider;

  private final Provider<SeriesGroupDeleteCase> seriesGroupDeleteCaseLazyProvider;

  public SeriesGroupActivity_MembersInjector(
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider,
      Provider<SeriesGroupDeleteCase> seriesGroupDeleteCaseLazyProvider) {
    this.seriesGroupCaseLazyProvider = seriesGroupCaseLazyProvider;
    this.seriesGroupDeleteCaseLazyProvider = seriesGroupDeleteCaseLazyProvider;
  }

  public static MembersInjector<SeriesGroupActivity> create(
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider,
      Provider<SeriesGroupDeleteCase> seriesGroupDeleteCaseLazyProvider) {
    return new SeriesGroupActivity_MembersInjector(seriesGroupCaseLazyProvider, seriesGroupDeleteCaseLazyProvider);
  }

  /**
   * Throws on null. Each provider is wrapped so it runs only on the first get().
   */
  @Override
  public void injectMembers(SeriesGroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two wrappers are independent, so loading the list never builds the delete use case.
    instance.seriesGroupCaseLazy = DoubleCheckLazy.create(seriesGroupCaseLazyProvider);
    instance.seriesGroupDeleteCaseLazy = DoubleCheckLazy.create(seriesGroupDeleteCaseLazyProvider);
  }
}
