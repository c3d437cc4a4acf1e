/*
 * Fills MyCoursesActivity's five injected fields with DoubleCheckLazy wrappers around the
 * providers given at construction. No use case is built until the activity calls get() on a field.
 * After that, each wrapper returns the same instance. injectMembers sets all five fields at once,
 * and each static method sets one field for callers that inject fields individually.
 */
package com.obbero.live.presenter.activity;

import com.obbero.base.base.domain.usercase.live.MyHistoryCourseUserCase;
import com.obbero.base.base.domain.usercase.live.MyLiveCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyCoursesActivity_MembersInjector
    implements MembersInjector<MyCoursesActivity> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers.
   */
  private final Provider<MyLiveCourseUserCase> myLiveCourseUserCaseLazyProvider;
  private final Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider;
  private final Provider<MyHistoryCourseUserCase> myHistoryCourseUserCaseLazyProvider;
  private final Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider;
  private final Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider;

  /**
   * Keeps the five providers without calling any of them.
   */
  public MyCoursesActivity_MembersInjector(
      Provider<MyLiveCourseUserCase> myLiveCourseUserCaseLazyProvider,
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider,
      Provider<MyHistoryCourseUserCase> myHistoryCourseUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider) {  
    this.myLiveCourseUserCaseLazyProvider = myLiveCourseUserCaseLazyProvider;
    this.getPurchaseUserCaseLazyProvider = getPurchaseUserCaseLazyProvider;
    this.myHistoryCourseUserCaseLazyProvider = myHistoryCourseUserCaseLazyProvider;
    this.noCourseDownUserCaseProvider = noCourseDownUserCaseProvider;
    this.seriesCourseUserCaseProvider = seriesCourseUserCaseProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<MyCoursesActivity> create(
      Provider<MyLiveCourseUserCase> myLiveCourseUserCaseLazyProvider,
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider,
      Provider<MyHistoryCourseUserCase> myHistoryCourseUserCaseLazyProvider,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider) {  
    return new MyCoursesActivity_MembersInjector(myLiveCourseUserCaseLazyProvider, getPurchaseUserCaseLazyProvider, myHistoryCourseUserCaseLazyProvider, noCourseDownUserCaseProvider, seriesCourseUserCaseProvider);
  }

  @Override
  public void injectMembers(MyCoursesActivity instance) {  
    // Throws NullPointerException before any field is touched, so no partially injected activity
    // can result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The wrappers are new on every injectMembers call, so a second injection discards use cases
    // cached by the earlier wrappers.
    instance.myLiveCourseUserCaseLazy = DoubleCheckLazy.create(myLiveCourseUserCaseLazyProvider);
    instance.getPurchaseUserCaseLazy = DoubleCheckLazy.create(getPurchaseUserCaseLazyProvider);
    instance.myHistoryCourseUserCaseLazy = DoubleCheckLazy.create(myHistoryCourseUserCaseLazyProvider);
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
    instance.seriesCourseUserCase = DoubleCheckLazy.create(seriesCourseUserCaseProvider);
  }

  /**
   * Each static inject method below replaces one field with a fresh wrapper and leaves the other
   * four as they are.
   */
  public static void injectMyLiveCourseUserCaseLazy(MyCoursesActivity instance,
      Provider<MyLiveCourseUserCase> myLiveCourseUserCaseLazyProvider) {
    instance.myLiveCourseUserCaseLazy = DoubleCheckLazy.create(myLiveCourseUserCaseLazyProvider);
  }

  public static void injectGetPurchaseUserCaseLazy(MyCoursesActivity instance,
      Provider<GetPurchaseUserCase> getPurchaseUserCaseLazyProvider) {
    instance.getPurchaseUserCaseLazy = DoubleCheckLazy.create(getPurchaseUserCaseLazyProvider);
  }

  public static void injectMyHistoryCourseUserCaseLazy(MyCoursesActivity instance,
      Provider<MyHistoryCourseUserCase> myHistoryCourseUserCaseLazyProvider) {
    instance.myHistoryCourseUserCaseLazy = DoubleCheckLazy.create(myHistoryCourseUserCaseLazyProvider);
  }

  /**
   * Sets the noCourseDownUserCase field, which takes its name without the Lazy suffix but holds a
   * Lazy like the others.
   */
  public static void injectNoCourseDownUserCase(MyCoursesActivity instance,
      Provider<NoCourseDownUserCase> noCourseDownUserCaseProvider) {
    instance.noCourseDownUserCase = DoubleCheckLazy.create(noCourseDownUserCaseProvider);
  }

  public static void injectSeriesCourseUserCase(MyCoursesActivity instance,
      Provider<SeriesCourseUserCase> seriesCourseUserCaseProvider) {
    instance.seriesCourseUserCase = DoubleCheckLazy.create(seriesCourseUserCaseProvider);
  }
}
