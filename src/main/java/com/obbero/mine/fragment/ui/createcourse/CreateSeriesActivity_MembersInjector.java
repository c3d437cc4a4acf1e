/*
 * Injects two lazily resolved use cases into a CreateSeriesActivity. injectMembers wraps each
 * stored Provider in a DoubleCheckLazy. The activity therefore gets nothing from a provider until
 * it first calls get() on that field, and later calls return that same object. The static inject
 * methods each set a single field from a provider the caller passes in.
 */
package com.obbero.mine.fragment.ui.createcourse;

import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateSeriesActivity_MembersInjector implements MembersInjector<CreateSeriesActivity> {
  private final Provider<NoCourseDSCase> noCourseDSCaseProvider;

  private final Provider<CreateSeriesUserCase> createSeriesUserCaseProvider;

  public CreateSeriesActivity_MembersInjector(
      Provider<NoCourseDSCase> noCourseDSCaseProvider,
      Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {  
    this.noCourseDSCaseProvider = noCourseDSCaseProvider;
    this.createSeriesUserCaseProvider = createSeriesUserCaseProvider;
  }

  public static MembersInjector<CreateSeriesActivity> create(
      Provider<NoCourseDSCase> noCourseDSCaseProvider,
      Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {  
      return new CreateSeriesActivity_MembersInjector(noCourseDSCaseProvider, createSeriesUserCaseProvider);
  }

  @Override
  public void injectMembers(CreateSeriesActivity instance) {  
    // The activity fields are assigned directly, so a null target must fail here with a clear
    // message rather than later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds a new Lazy, so injecting the same activity again replaces any instance the
    // earlier Lazy had already cached.
    instance.noCourseDSCase = DoubleCheckLazy.create(noCourseDSCaseProvider);
    instance.createSeriesUserCase = DoubleCheckLazy.create(createSeriesUserCaseProvider);
  }

  public static void injectNoCourseDSCase(
      CreateSeriesActivity instance, Provider<NoCourseDSCase> noCourseDSCaseProvider) {  
    instance.noCourseDSCase = DoubleCheckLazy.create(noCourseDSCaseProvider);
  }

  public static void injectCreateSeriesUserCase(
      CreateSeriesActivity instance, Provider<CreateSeriesUserCase> createSeriesUserCaseProvider) {  
    instance.createSeriesUserCase = DoubleCheckLazy.create(createSeriesUserCaseProvider);
  }
}
