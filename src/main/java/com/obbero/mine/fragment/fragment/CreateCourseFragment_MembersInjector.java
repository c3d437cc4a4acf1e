/*
 * Dagger members injector that fills a CreateCourseFragment's two fields with lazy wrappers around
 * the providers given at construction. The providers are stored by create or the constructor, then
 * injectMembers assigns both fields. The static inject methods each set one field from a provider
 * passed in directly.
 */
package com.obbero.mine.fragment.fragment;

import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateCourseDSCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateCourseFragment_MembersInjector implements MembersInjector<CreateCourseFragment> {
  private final Provider<NewCreateCourseDSCase> newCreateCourseDSCaseProvider;

  private final Provider<IsLiveingUserCase> isLiveingUserCaseProvider;

  public CreateCourseFragment_MembersInjector(
      Provider<NewCreateCourseDSCase> newCreateCourseDSCaseProvider,
      Provider<IsLiveingUserCase> isLiveingUserCaseProvider) {
    this.newCreateCourseDSCaseProvider = newCreateCourseDSCaseProvider;
    this.isLiveingUserCaseProvider = isLiveingUserCaseProvider;
  }

  public static MembersInjector<CreateCourseFragment> create(
      Provider<NewCreateCourseDSCase> newCreateCourseDSCaseProvider,
      Provider<IsLiveingUserCase> isLiveingUserCaseProvider) {
    return new CreateCourseFragment_MembersInjector(
        newCreateCourseDSCaseProvider, isLiveingUserCaseProvider);
  }

  @Override
  public void injectMembers(CreateCourseFragment instance) {
    // Fails fast with a message naming the cause, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection wraps the provider in a new lazy, so every fragment instance gets its own
    // value, fetched at most once on its first get.
    instance.newCreateCourseDSCase = DoubleCheckLazy.create(newCreateCourseDSCaseProvider);
    instance.isLiveingUserCase = DoubleCheckLazy.create(isLiveingUserCaseProvider);
  }

  /**
   * Static setter for a single field, usable without an injector; unlike injectMembers it has no
   * null check on instance.
   */
  public static void injectNewCreateCourseDSCase(
      CreateCourseFragment instance,
      Provider<NewCreateCourseDSCase> newCreateCourseDSCaseProvider) {
    instance.newCreateCourseDSCase = DoubleCheckLazy.create(newCreateCourseDSCaseProvider);
  }

  public static void injectIsLiveingUserCase(
      CreateCourseFragment instance, Provider<IsLiveingUserCase> isLiveingUserCaseProvider) {
    instance.isLiveingUserCase = DoubleCheckLazy.create(isLiveingUserCaseProvider);
  }
}
