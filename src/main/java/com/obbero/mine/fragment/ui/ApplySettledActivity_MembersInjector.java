/*
 * Fills the single injected field of ApplySettledActivity, applySettledUserCaseLazy, with a Dagger
 * lazy wrapper around the stored provider. injectMembers runs when the activity is injected in
 * onCreate. The provider is consulted only when submit first calls get, and the result is cached
 * for later gets on that wrapper.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.mine.ApplySettledUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ApplySettledActivity_MembersInjector implements MembersInjector<ApplySettledActivity> {
  private final Provider<ApplySettledUserCase> applySettledUserCaseLazyProvider;

  public ApplySettledActivity_MembersInjector(
      Provider<ApplySettledUserCase> applySettledUserCaseLazyProvider) {  
    this.applySettledUserCaseLazyProvider = applySettledUserCaseLazyProvider;
  }

  public static MembersInjector<ApplySettledActivity> create(
      Provider<ApplySettledUserCase> applySettledUserCaseLazyProvider) {  
      return new ApplySettledActivity_MembersInjector(applySettledUserCaseLazyProvider);
  }

  @Override
  public void injectMembers(ApplySettledActivity instance) {    
  	if (instance == null) {      
  		throw new NullPointerException("Cannot inject members into a null reference");    
  	}    
  	// Each injection builds a new wrapper, so injecting twice discards any use case cached by the
  	// previous one.
  	instance.applySettledUserCaseLazy = DoubleCheckLazy.create(applySettledUserCaseLazyProvider);  
  }

  /**
   * Sets the same field without the null check, so a null instance fails at the assignment.
   */
  public static void injectApplySettledUserCaseLazy(ApplySettledActivity instance,
      Provider<ApplySettledUserCase> applySettledUserCaseLazyProvider) {    
  	instance.applySettledUserCaseLazy = DoubleCheckLazy.create(applySettledUserCaseLazyProvider);  
  }
}
