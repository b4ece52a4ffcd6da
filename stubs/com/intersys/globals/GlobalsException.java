/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

public class GlobalsException extends RuntimeException
{
    public GlobalsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
