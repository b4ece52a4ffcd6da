/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep.internal;

/**
 * A list result, as a persister connected with host and port answers it.
 */
public class VList
{
    private final Object[] elements;

    private int next;

    public VList(Object[] elements)
    {
        this.elements = elements;
    }

    public String getString()
    {
        return String.valueOf(elements[next++]);
    }
}
