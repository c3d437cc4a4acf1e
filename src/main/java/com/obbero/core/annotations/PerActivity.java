package com.obbero.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope with Activity Lifetime
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {

}
