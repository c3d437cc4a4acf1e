/*
 * Fills four lazily resolved use-case fields on a CreateSeriseSingleActivity. The constructor
 * keeps one Provider per dependency. injectMembers wraps each Provider in a DoubleCheckLazy, so
 * each use case is only obtained on the first get() and is reused after that. The four static
 * inject methods each do the same for one field, with a provider the caller supplies, so one field
 * can be set without touching the others.
 */
package com.obbero.mine.fragment.ui.createcourse;

import com.obbero.base.base.domain.usercase.live.LastTypeUserCase;
import com.obbero.base.base.domain.usercase.live.SeriesGroupCase;
import com.obbero.base.base.domain.usercase.mine.IsLiveingUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCreateCourseDSCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreateSeriseSingleActivity_MembersInjector implements MembersInjector<CreateSeriseSingleActivity> {
  private final Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider;

  private final Provider<LastTypeUserCase> lastTypeUserCaseProvider;

  private final Provider<IsLiveingUserCase> isLiveingUserCaseProvider;

  /**
   * Unlike the other three providers, this one keeps the Lazy suffix of the field it fills,
   * seriesGroupCaseLazy, so the constructor, create and the static setter all follow that name.
   */
  private final Provider<SeriesGroupCase> seriesGroupCaseLazyProvider;

  public CreateSeriseSingleActivity_MembersInjector(
      Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider, 
      Provider<LastTypeUserCase> lastTypeUserCaseProvider, 
      Provider<IsLiveingUserCase> isLiveingUserCaseProvider, 
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {  
    this.noCreateCourseDSCaseProvider = noCreateCourseDSCaseProvider;
    this.lastTypeUserCaseProvider = lastTypeUserCaseProvider;
    this.isLiveingUserCaseProvider = isLiveingUserCaseProvider;
    this.seriesGroupCaseLazyProvider = seriesGroupCaseLazyProvider;
  }

  public static MembersInjector<CreateSeriseSingleActivity> create(
      Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider, 
      Provider<LastTypeUserCase> lastTypeUserCaseProvider, 
      Provider<IsLiveingUserCase> isLiveingUserCaseProvider, 
      Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {  
      return new CreateSeriseSingleActivity_MembersInjector(noCreateCourseDSCaseProvider, lastTypeUserCaseProvider, isLiveingUserCaseProvider, seriesGroupCaseLazyProvider);
  }

  @Override
  public void injectMembers(CreateSeriseSingleActivity instance) {  
    // A null activity is rejected before any field is written, so a failed call never leaves some
    // fields set and others not.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these four assignments does not matter, since none of the Lazy wrappers
    // resolves its provider here.
    instance.noCreateCourseDSCase = DoubleCheckLazy.create(noCreateCourseDSCaseProvider);
    instance.lastTypeUserCase = DoubleCheckLazy.create(lastTypeUserCaseProvider);
    instance.isLiveingUserCase = DoubleCheckLazy.create(isLiveingUserCaseProvider);
    instance.seriesGroupCaseLazy = DoubleCheckLazy.create(seriesGroupCaseLazyProvider);
  }

  public static void injectNoCreateCourseDSCase(
      CreateSeriseSingleActivity instance, Provider<NoCreateCourseDSCase> noCreateCourseDSCaseProvider) {  
    instance.noCreateCourseDSCase = DoubleCheckLazy.create(noCreateCourseDSCaseProvider);
  }

  public static void injectLastTypeUserCase(
      CreateSeriseSingleActivity instance, Provider<LastTypeUserCase> lastTypeUserCaseProvider) {  
    instance.lastTypeUserCase = DoubleCheckLazy.create(lastTypeUserCaseProvider);
  }

  public static void injectIsLiveingUserCase(
      CreateSeriseSingleActivity instance, Provider<IsLiveingUserCase> isLiveingUserCaseProvider) {  
    instance.isLiveingUserCase = DoubleCheckLazy.create(isLiveingUserCaseProvider);
  }

  /**
   * Gives the same result as the last line of injectMembers, but for just this field.
   */
  public static void injectSeriesGroupCaseLazy(
      CreateSeriseSingleActivity instance, Provider<SeriesGroupCase> seriesGroupCaseLazyProvider) {  
    instance.seriesGroupCaseLazy = DoubleCheckLazy.create(seriesGroupCaseLazyProvider);
  }
}
