/*
 * Supplies the four use-case dependencies of AdminSettingActivity by copying four providers into
 * the activity's fields as Dagger lazy wrappers. The constructor or create stores the providers
 * once. injectMembers then assigns all four fields in one call, while each static inject method
 * sets a single field from a provider the caller passes. Nothing is resolved at injection time: a
 * provider is first consulted when the activity calls get on the matching field.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CreateCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.live.DelCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.mine.AdnubListUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AdminSettingActivity_MembersInjector implements MembersInjector<AdminSettingActivity> {
  private final Provider<AdnubListUserCase> adnubListUserCaseProvider;

  private final Provider<DelCourseManagerUserCase> delCourseManagerUserCaseProvider;

  private final Provider<CreateCourseManagerUserCase> createCourseManagerUserCaseProvider;

  /**
   * Like the other three providers, this one is never called here; it is only read when a new lazy
   * wrapper is built for the countUserCaseLazy field.
   */
  private final Provider<CountUserCase> countUserCaseLazyProvider;

  public AdminSettingActivity_MembersInjector(Provider<AdnubListUserCase> adnubListUserCaseProvider,
      Provider<DelCourseManagerUserCase> delCourseManagerUserCaseProvider,
      Provider<CreateCourseManagerUserCase> createCourseManagerUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.adnubListUserCaseProvider = adnubListUserCaseProvider;
    this.delCourseManagerUserCaseProvider = delCourseManagerUserCaseProvider;
    this.createCourseManagerUserCaseProvider = createCourseManagerUserCaseProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Takes the same four providers in the same order as the constructor. Each has a distinct type
   * parameter, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<AdminSettingActivity> create(
      Provider<AdnubListUserCase> adnubListUserCaseProvider,
      Provider<DelCourseManagerUserCase> delCourseManagerUserCaseProvider,
      Provider<CreateCourseManagerUserCase> createCourseManagerUserCaseProvider,
      Provider<CountUserCase> countUserCaseLazyProvider) {  
      return new AdminSettingActivity_MembersInjector(adnubListUserCaseProvider, delCourseManagerUserCaseProvider, createCourseManagerUserCaseProvider, countUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(AdminSettingActivity instance) {    
  	// Rejects a null target before any field is touched, with a message that names the cause.
  	if (instance == null) {      
  		throw new NullPointerException("Cannot inject members into a null reference");    
  	}    
  	// Each DoubleCheckLazy.create call builds a new wrapper that invokes its provider at most
  	// once, on the first get, and returns the cached object after that. Calling injectMembers
  	// again replaces the wrappers, so a later get may yield a new use case. The fields are
  	// assigned directly, so they must not be private in the activity.
  	instance.adnubListUserCase = DoubleCheckLazy.create(adnubListUserCaseProvider);    
  	instance.delCourseManagerUserCase = DoubleCheckLazy.create(delCourseManagerUserCaseProvider);    
  	instance.createCourseManagerUserCase = DoubleCheckLazy.create(createCourseManagerUserCaseProvider);    
  	instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);  
  }

  /**
   * Sets only this one field and skips the null check of injectMembers, so a null instance fails
   * at the assignment instead.
   */
  public static void injectAdnubListUserCase(AdminSettingActivity instance,
      Provider<AdnubListUserCase> adnubListUserCaseProvider) {    
  	instance.adnubListUserCase = DoubleCheckLazy.create(adnubListUserCaseProvider);  
  }

  public static void injectDelCourseManagerUserCase(AdminSettingActivity instance,
      Provider<DelCourseManagerUserCase> delCourseManagerUserCaseProvider) {    
  	instance.delCourseManagerUserCase = DoubleCheckLazy.create(delCourseManagerUserCaseProvider);  
  }

  public static void injectCreateCourseManagerUserCase(AdminSettingActivity instance,
      Provider<CreateCourseManagerUserCase> createCourseManagerUserCaseProvider) {    
  	instance.createCourseManagerUserCase = DoubleCheckLazy.create(createCourseManagerUserCaseProvider);  
  }

  public static void injectCountUserCaseLazy(AdminSettingActivity instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {    
  	instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);  
  }
}
