/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xdo;

/**
 * Thrown by a getter of a primitive type for a property that is null.
 */
public class XDONullValueException extends XDOException
{
    public XDONullValueException(String message)
    {
        super(message);
    }
}
