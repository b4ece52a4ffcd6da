/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

/**
 * A list result, as a persister connected without a host answers it.
 */
public class ValueList
{
    private final Object[] elements;

    private int next;

    public ValueList(Object[] elements)
    {
        this.elements = elements;
    }

    public String getNextString()
    {
        return String.valueOf(elements[next++]);
    }
}
