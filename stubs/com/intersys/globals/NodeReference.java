/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 */
package com.intersys.globals;

import com.intersys.globals.internal.Store;

import java.sql.SQLException;

/**
 * The root node of a global.
 */
public class NodeReference
{
    private final Store store;

    private final String name;

    NodeReference(Store store, String name)
    {
        this.store = store;
        this.name = name;
    }

    public void set(int value)
    {
        try
        {
            store.set(name, "", value);
        }
        catch (SQLException e)
        {
            throw new GlobalsException(e.getMessage(), e);
        }
    }

    public int getInt()
    {
        Object value;
        try
        {
            value = store.get(name, "");
        }
        catch (SQLException e)
        {
            throw new GlobalsException(e.getMessage(), e);
        }
        if (value == null)
        {
            throw new UndefinedException("^" + name + " is undefined");
        }
        return ((Number)value).intValue();
    }
}
