/*
 * Runtime marker read by BasePresenterActivity.onCreate, so a screen can keep itself off the
 * ActivityStack by declaring StackInto(false).
 */
package com.obbero.core.presenter.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether an activity joins the ActivityStack; an activity without it joins.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StackInto {
    /**
     * Defaults to true, so a bare StackInto behaves like no annotation at all.
     */
    boolean value() default true;
}
