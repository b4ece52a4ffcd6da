/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.xdo;

public class DatabaseConnectionFactory
{
    public static DatabaseConnection createJNIDatabaseConnection()
    {
        return new DatabaseConnection();
    }
}
