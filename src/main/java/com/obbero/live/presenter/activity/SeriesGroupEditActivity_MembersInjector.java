/*
 * Dagger members injector for the activity. It holds one provider per use case. On injectMembers
 * it wraps each provider in a DoubleCheckLazy and assigns it to the matching field, so each use
 * case is created on the first get() and the same instance is returned afterwards. The static
 * inject methods set a single field the same way, for callers that inject one field at a time.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.SeriesGroupCreateCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupEditCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SeriesGroupEditActivity_MembersInjector implements MembersInjector<SeriesGroupEditActivity> {
  private final Provider<SeriesGroupEditCase> seriesGroupEditCaseLazyProvider;
  private final Provider<SeriesGroupCreateCase> seriesGroupCreateCaseLazyProvider;

  public SeriesGroupEditActivity_MembersInjector(Provider<SeriesGroupEditCase> seriesGroupEditCaseLazyProvider, Provider<SeriesGroupCreateCase> seriesGroupCreateCaseLazyProvider) {  
    this.seriesGroupEditCaseLazyProvider = seriesGroupEditCaseLazyProvider;
    this.seriesGroupCreateCaseLazyProvider = seriesGroupCreateCaseLazyProvider;
  }

  public static MembersInjector<SeriesGroupEditActivity> create(Provider<SeriesGroupEditCase> seriesGroupEditCaseLazyProvider, Provider<SeriesGroupCreateCase> seriesGroupCreateCaseLazyProvider) {  
      return new SeriesGroupEditActivity_MembersInjector(seriesGroupEditCaseLazyProvider, seriesGroupCreateCaseLazyProvider);
  }

  @Override
  public void injectMembers(SeriesGroupEditActivity instance) {  
    // Fails fast on a null target rather than failing later on the field write.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Builds a new Lazy on each injection, so caching is per wrapper and each injected activity
    // gets its own.
    instance.seriesGroupEditCaseLazy = DoubleCheckLazy.create(seriesGroupEditCaseLazyProvider);  
    instance.seriesGroupCreateCaseLazy = DoubleCheckLazy.create(seriesGroupCreateCaseLazyProvider);  
  }

  /**
   * Sets only the edit-case field and leaves the create-case field as it was.
   */
  public static void injectSeriesGroupEditCaseLazy(SeriesGroupEditActivity instance, Provider<SeriesGroupEditCase> seriesGroupEditCaseLazyProvider) {
    instance.seriesGroupEditCaseLazy = DoubleCheckLazy.create(seriesGroupEditCaseLazyProvider);
  }

  public static void injectSeriesGroupCreateCaseLazy(SeriesGroupEditActivity instance, Provider<SeriesGroupCreateCase> seriesGroupCreateCaseLazyProvider) {
    instance.seriesGroupCreateCaseLazy = DoubleCheckLazy.create(seriesGroupCreateCaseLazyProvider);
  }
}
