/*
 * Stand-in for the database server's JDBC driver (see com.intersys.globals.internal.Store): for a
 * URL jdbc:Cache://host:port/NAMESPACE it answers a connection to that namespace's embedded
 * store; host and port are not contacted.
 */
package com.intersys.jdbc;

import com.intersys.globals.internal.Store;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class CacheDriver implements Driver
{
    private static final String PREFIX = "jdbc:Cache://";

    static
    {
        try
        {
            DriverManager.registerDriver(new CacheDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException
    {
        // This stub ignores the user and password in info; the real driver sends them to the
        // server.
        return acceptsURL(url) ? new Store(url.substring(url.indexOf('/', PREFIX.length()) + 1)).connection : null;
    }

    @Override
    public boolean acceptsURL(String url)
    {
        return url.startsWith(PREFIX) && url.indexOf('/', PREFIX.length()) > 0;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion()
    {
        return 1;
    }

    @Override
    public int getMinorVersion()
    {
        return 0;
    }

    @Override
    public boolean jdbcCompliant()
    {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
