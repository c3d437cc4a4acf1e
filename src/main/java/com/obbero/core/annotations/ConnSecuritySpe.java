/*
 * Two injection points share a binding only when their value strings match exactly, because
 * qualifiers are compared by their member values.
 */
package com.obbero.core.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the network bindings; the value is only a name and is never used as an address.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ConnSecuritySpe {
    String value() default "";
}
