/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

/**
 * Thrown on reading a node that was never set.
 */
public class UndefinedException extends GlobalsException
{
    public UndefinedException(String message)
    {
        super(message, null);
    }
}
