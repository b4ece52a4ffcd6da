/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xdo;

public class XDOException extends Exception
{
    public XDOException(String message)
    {
        super(message);
    }

    public XDOException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
