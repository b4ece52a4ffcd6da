/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An index of the extent on the given fields; an idkey index also makes the object's id.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Index
{
    String name();

    String[] fields();

    IndexType type() default IndexType.simple;
}
