/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep.annotations;

public enum IndexType
{
    simple,
    idkey
}
