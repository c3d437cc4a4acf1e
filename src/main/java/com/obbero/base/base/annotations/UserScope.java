package com.obbero.base.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** 
 * Scope with current user
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {

}
