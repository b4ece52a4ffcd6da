/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

public class ConnectionContext
{
    public static Connection getConnection()
    {
        return new Connection();
    }
}
