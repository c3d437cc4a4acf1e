/*
 * Dagger uses this injector to fill MyCourseActivity's three @Inject Lazy fields from the
 * providers it was built with. Each field receives a DoubleCheckLazy around its provider, so no
 * use case is created during injection. The first get() creates the instance and keeps it, and
 * concurrent first calls still yield one instance. The static per-field methods set a single field
 * each.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.CourseMoreUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyCourseActivity_MembersInjector
    implements MembersInjector<MyCourseActivity> {
  private final Provider<CourseMoreUserCase> courseMoreUserCaseLazyProvider;
  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;
  private final Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider;

  /**
   * Only stores the providers. None of them is called here.
   */
  public MyCourseActivity_MembersInjector(
      Provider<CourseMoreUserCase> courseMoreUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {  
    this.courseMoreUserCaseLazyProvider = courseMoreUserCaseLazyProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
    this.getPushAddressUserCaseLazyProvider = getPushAddressUserCaseLazyProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MyCourseActivity> create(
      Provider<CourseMoreUserCase> courseMoreUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {  
    return new MyCourseActivity_MembersInjector(courseMoreUserCaseLazyProvider, noCourseDownUserCaseProvider, getPushAddressUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(MyCourseActivity instance) {  
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds new Lazy wrappers, so injecting the same activity twice replaces its fields
    // and drops any use case already cached.
    instance.courseMoreUserCaseLazy = DoubleCheckLazy.create(courseMoreUserCaseLazyProvider);
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }

  /**
   * Sets only this field, with the same DoubleCheckLazy wrapping that injectMembers uses.
   */
  public static void injectCourseMoreUserCaseLazy(MyCourseActivity instance,
      Provider<CourseMoreUserCase> courseMoreUserCaseLazyProvider) {
    instance.courseMoreUserCaseLazy = DoubleCheckLazy.create(courseMoreUserCaseLazyProvider);
  }

  public static void injectNoCourseDownUserCase(MyCourseActivity instance,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }

  public static void injectGetPushAddressUserCaseLazy(MyCourseActivity instance,
      Provider<GetPushAddressUserCase> getPushAddressUserCaseLazyProvider) {
    instance.getPushAddressUserCaseLazy = DoubleCheckLazy.create(getPushAddressUserCaseLazyProvider);
  }
}
