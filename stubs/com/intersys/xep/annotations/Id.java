/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The field whose value is the object's id, where generated is false.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Id
{
    boolean generated() default true;
}
