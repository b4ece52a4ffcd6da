/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 * A class User.Person is the table "User"."Person" of the namespace's store, with the id in ID and
 * a column for each property. H2 keeps the indexes current on every save, so deferIndices can't
 * defer and buildIndices has nothing left to build.
 */
package com.intersys.xdo;

import com.intersys.globals.internal.Store;

import java.sql.SQLException;

public class DatabaseConnection
{
    Store store;

    public void connect(String namespace, String username, String password) throws XDOException
    {
        try
        {
            store = new Store(namespace);
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }

    public DynamicObject createNew(String className) throws XDOException
    {
        return new DynamicObject(this, className);
    }

    /**
     * An object whose isNull() is true where there is none with that id. A concurrency above 0
     * locks the object, until the end of the transaction; a timeout (seconds) of 0 or more bounds
     * the wait for the lock.
     */
    public DynamicObject openId(String className, String id, int concurrency, int timeout) throws XDOException
    {
        DynamicObject object = new DynamicObject(this, className);
        object.open(Long.parseLong(id), concurrency > 0, timeout);
        return object;
    }

    public void startTransaction() throws XDOException
    {
        try
        {
            store.connection.setAutoCommit(false);
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }

    public void commit() throws XDOException
    {
        try
        {
            store.connection.commit();
            store.connection.setAutoCommit(true);
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }

    public void rollback() throws XDOException
    {
        try
        {
            store.connection.rollback();
            store.connection.setAutoCommit(true);
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }

    public void buildIndices(String className)
    {
    }

    public void disconnect() throws XDOException
    {
        try
        {
            store.close();
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }
}
