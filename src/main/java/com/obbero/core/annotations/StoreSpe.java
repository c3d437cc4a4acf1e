/*
 * Same-typed store bindings differ only by this value, so each injection point must repeat the
 * binding's exact string.
 */
package com.obbero.core.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for a data store, "disk" or "cloud".
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface StoreSpe {
    String value() default "";
}
