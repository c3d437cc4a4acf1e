/*
 * Builds Dagger member injection for CreateSeriesFragment. It holds two providers, and
 * injectMembers wraps each one in a DoubleCheckLazy and assigns it to the fragment's use-case
 * fields. Neither use case is created until its first get(), and the same instance is reused after
 * that. The static inject methods set one field each.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateSeriesUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateSeriesFragment_MembersInjector implements MembersInjector<CreateSeriesFragment> {
  private final Provider<NewCreateSeriesUserCase> newCreateSeriesUserCaseLazyProvider;

  private final Provider<CreateSeriesUserCase> createSeriesUserCaseProvider;

  public CreateSeriesFragment_MembersInjector(
      Provider<NewCreateSeriesUserCase> newCreateSeriesUserCaseLazyProvider,
      Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {
    this.newCreateSeriesUserCaseLazyProvider = newCreateSeriesUserCaseLazyProvider;
    this.createSeriesUserCaseProvider = createSeriesUserCaseProvider;
  }

  /**
   * Factory that only forwards both providers to the constructor; it creates and caches nothing
   * itself.
   */
  public static MembersInjector<CreateSeriesFragment> create(
      Provider<NewCreateSeriesUserCase> newCreateSeriesUserCaseLazyProvider,
      Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {
    return new CreateSeriesFragment_MembersInjector(
        newCreateSeriesUserCaseLazyProvider, createSeriesUserCaseProvider);
  }

  /**
   * A null fragment is rejected with a NullPointerException before any field is touched; otherwise
   * both fields are replaced even if they were already set.
   */
  @Override
  public void injectMembers(CreateSeriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newCreateSeriesUserCaseLazy =
        DoubleCheckLazy.create(newCreateSeriesUserCaseLazyProvider);
    instance.createSeriesUserCase = DoubleCheckLazy.create(createSeriesUserCaseProvider);
  }

  public static void injectNewCreateSeriesUserCaseLazy(CreateSeriesFragment instance,
      Provider<NewCreateSeriesUserCase> newCreateSeriesUserCaseLazyProvider) {
    instance.newCreateSeriesUserCaseLazy =
        DoubleCheckLazy.create(newCreateSeriesUserCaseLazyProvider);
  }

  public static void injectCreateSeriesUserCase(CreateSeriesFragment instance,
      Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {
    instance.createSeriesUserCase = DoubleCheckLazy.create(createSeriesUserCaseProvider);
  }
}
