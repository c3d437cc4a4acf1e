/*
 * Declares three integer option codes and a runtime type annotation, Options, whose value defaults
 * to OPTION_ACTIVITY; the presenter base classes read it from their own class when binding their
 * view.
 */
package com.obbero.base.base.wrap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置方式
 */

public class InjectOption {
    public static final int OPTION_ACTIVITY = 0;
    public static final int OPTION_PRECACHEDUSER=1;
    public static final int OPTION_POSTCACHEDUSER=2;

    public @interface Op {}

    /**
     * activity的配置信息注入
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE) public @interface Options {
        int value() default OPTION_ACTIVITY;
    }
}
