/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals.internal;

public class GlobalsConnectionJNI
{
    /**
     * The current time in milliseconds, cut to an int: differences stay right.
     */
    public static int getCurrentMs()
    {
        return (int)System.currentTimeMillis();
    }
}
