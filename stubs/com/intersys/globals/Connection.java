/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

import com.intersys.globals.internal.Store;

import java.sql.SQLException;

public class Connection
{
    private Store store;

    /**
     * This stub ignores username and password; the real library checks them with the server.
     */
    public void connect(String namespace, String username, String password)
    {
        try
        {
            store = new Store(namespace);
        }
        catch (SQLException e)
        {
            throw new GlobalsException(e.getMessage(), e);
        }
    }

    public NodeReference createNodeReference(String globalName)
    {
        return new NodeReference(store, globalName);
    }

    public void close()
    {
        try
        {
            store.close();
        }
        catch (SQLException e)
        {
            throw new GlobalsException(e.getMessage(), e);
        }
    }
}
