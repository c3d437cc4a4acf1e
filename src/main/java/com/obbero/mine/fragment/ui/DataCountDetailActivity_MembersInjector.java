/*
 * Fills the injected field of DataCountDetailActivity. injectMembers and the static
 * injectNoDataCountDitleCase each wrap the stored provider in a DoubleCheckLazy, so the use case
 * is created on the first get() and reused after that.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoDataCountDitleCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DataCountDetailActivity_MembersInjector
    implements MembersInjector<DataCountDetailActivity> {
  private final Provider<NoDataCountDitleCase> noDataCountDitleCaseProvider;

  public DataCountDetailActivity_MembersInjector(
      Provider<NoDataCountDitleCase> noDataCountDitleCaseProvider) {
    this.noDataCountDitleCaseProvider = noDataCountDitleCaseProvider;
  }

  public static MembersInjector<DataCountDetailActivity> create(
      Provider<NoDataCountDitleCase> noDataCountDitleCaseProvider) {
    return new DataCountDetailActivity_MembersInjector(noDataCountDitleCaseProvider);
  }

  @Override
  public void injectMembers(DataCountDetailActivity instance) {
    // A null instance is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noDataCountDitleCase = DoubleCheckLazy.create(noDataCountDitleCaseProvider);
  }

  public static void injectNoDataCountDitleCase(
      DataCountDetailActivity instance, Provider<NoDataCountDitleCase> noDataCountDitleCaseProvider) {
    instance.noDataCountDitleCase = DoubleCheckLazy.create(noDataCountDitleCaseProvider);
  }
}
