/*
 * RUNTIME retention keeps the qualifier visible at run time; the value picks which Context binding
 * an injection point receives.
 */
package com.obbero.core.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for a Context binding, e.g. "application".
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextSpe {
    String value() default "";
}
