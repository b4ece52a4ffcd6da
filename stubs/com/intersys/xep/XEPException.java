/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xep;

public class XEPException extends RuntimeException
{
    public XEPException(String message)
    {
        super(message);
    }

    public XEPException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
