/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep;

public class PersisterFactory
{
    public static EventPersister createPersister()
    {
        return new EventPersister();
    }
}
