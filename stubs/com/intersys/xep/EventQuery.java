/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 * The query runs on H2 as written; each row's object is read back whole from its "%OBJ" column,
 * whatever the fetch level.
 */
package com.intersys.xep;

import com.intersys.globals.internal.Store;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventQuery<T>
{
    private final Event event;

    private final PreparedStatement statement;

    private ResultSet rows;

    private int fetchLevel;

    EventQuery(Event event, String sql)
    {
        this.event = event;
        try
        {
            statement = event.persister.store.connection.prepareStatement(sql);
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    public void setParameter(int index, Object value)
    {
        try
        {
            statement.setObject(index, value);
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    public void execute()
    {
        try
        {
            rows = statement.executeQuery();
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    /**
     * The next match, or null after the last.
     */
    @SuppressWarnings("unchecked")
    public T getNext(T reuse)
    {
        try
        {
            return rows.next() ? (T)Store.read(rows.getBytes("%OBJ")) : null;
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    /**
     * All matches, as an array of the event's class, read back over that many threads.
     */
    @SuppressWarnings("unchecked")
    public T[] executeAndFetchAll(int threads)
    {
        execute();
        List<byte[]> all = new ArrayList<>();
        try
        {
            while (rows.next())
            {
                all.add(rows.getBytes("%OBJ"));
            }
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
        T[] objects = (T[])Array.newInstance(event.type, all.size());
        Event.parallel(threads, all.size(), (from, to) -> {
            for (int i = from; i < to; i++)
            {
                objects[i] = (T)Store.read(all.get(i));
            }
        });
        return objects;
    }

    public void setFetchLevel(int level)
    {
        fetchLevel = level;
    }

    public int getFetchLevel()
    {
        return fetchLevel;
    }

    public void close()
    {
        try
        {
            statement.close();
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }
}
