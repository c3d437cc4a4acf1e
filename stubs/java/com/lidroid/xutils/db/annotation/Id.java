// Stand-in for the xUtils database annotation (com.lidroid.xutils.db.annotation): marks the field
// that DbUtils uses as the row's primary key.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The xUtils Id can also name its column through column(); this stub has no such member.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
