/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep;

/**
 * Names the class that implements an interface-typed field, for importSchema.
 */
public interface InterfaceResolver
{
    Class<?> getImplementationClass(Class declaringClass, String fieldName, Class<?> interfaceClass);
}
