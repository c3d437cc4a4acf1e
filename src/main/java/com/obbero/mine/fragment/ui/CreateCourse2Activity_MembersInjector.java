/*
 * Fills the noCourseDSCase and noCreateCourseDSCase fields of CreateCourse2Activity from two
 * Dagger providers. injectMembers rejects a null instance and wraps each provider in
 * DoubleCheckLazy, so each object is obtained on the first get() and then reused. The two static
 * methods set one field each in the same way, and create builds the injector from both providers.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.NoCourseDSCase;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateCourse2Activity_MembersInjector implements MembersInjector<CreateCourse2Activity> {
  private final Provider<NoCourseDSCase> noCourseDSCaseProvider;
  private final Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider;

  public CreateCourse2Activity_MembersInjector(Provider<NoCourseDSCase> noCourseDSCaseProvider, Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider) {
    this.noCourseDSCaseProvider = noCourseDSCaseProvider;
    this.noCreateCourseDSCaseProvider = noCreateCourseDSCaseProvider;
  }

  public static MembersInjector<CreateCourse2Activity> create(Provider<NoCourseDSCase> noCourseDSCaseProvider, Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider) {
    return new CreateCourse2Activity_MembersInjector(noCourseDSCaseProvider, noCreateCourseDSCaseProvider);
  }

  @Override
  public void injectMembers(CreateCourse2Activity instance) {
    // Throws at once on a null target instead of failing later on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is resolved at this point; each provider is consulted only when the activity first
    // calls get() on the matching field.
    instance.noCourseDSCase = DoubleCheckLazy.create(noCourseDSCaseProvider);
    instance.noCreateCourseDSCase = DoubleCheckLazy.create(noCreateCourseDSCaseProvider);
  }

  /**
   * Wraps the given provider the same way as injectMembers, but for this single field only.
   */
  public static void injectNoCourseDSCase(CreateCourse2Activity instance, Provider<NoCourseDSCase> noCourseDSCaseProvider) {
    instance.noCourseDSCase = DoubleCheckLazy.create(noCourseDSCaseProvider);
  }

  public static void injectNoCreateCourseDSCase(CreateCourse2Activity instance, Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider) {
    instance.noCreateCourseDSCase = DoubleCheckLazy.create(noCreateCourseDSCaseProvider);
  }
}
