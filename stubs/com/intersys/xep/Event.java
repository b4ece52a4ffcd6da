/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 * H2 keeps its indexes current on every write, so the index mode given to getEvent and
 * stopIndexing have nothing to change.
 */
package com.intersys.xep;

import com.intersys.globals.internal.Store;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class Event
{
    interface Work
    {
        void run(int from, int to) throws Exception;
    }

    final EventPersister persister;

    final Class<?> type;

    private final Extent extent;

    /**
     * The last generated id: objects without an @Id or idkey get 1, 2, 3, ... in store order.
     */
    private final AtomicLong last = new AtomicLong();

    /**
     * The referred objects already written into their extents.
     */
    private final Set<String> written = ConcurrentHashMap.newKeySet();

    Event(EventPersister persister, Class<?> type, Extent extent) throws SQLException
    {
        this.persister = persister;
        this.type = type;
        this.extent = extent;
        if (extent.idField == null && extent.idKey.isEmpty())
        {
            try (Statement statement = persister.store.connection.createStatement();
                 ResultSet rs = statement.executeQuery("SELECT MAX(CAST(\"%ID\" AS BIGINT)) FROM " + extent.table))
            {
                rs.next();
                last.set(rs.getLong(1));
            }
        }
    }

    public <T> EventQuery<T> createQuery(String sql)
    {
        return new EventQuery<T>(this, sql);
    }

    public void store(Object[] data)
    {
        parallelStore(data, 1);
    }

    /**
     * Splits the objects into one range for each thread; each thread writes its range on a
     * connection of its own.
     */
    public void parallelStore(Object[] data, int threads)
    {
        long first = last.getAndAdd(data.length) + 1;
        parallel(threads, data.length, (from, to) -> {
            try (Store store = new Store(persister.store.namespace))
            {
                store.connection.setAutoCommit(false);
                Map<Extent, PreparedStatement> statements = new HashMap<>();
                for (int i = from; i < to; i++)
                {
                    String id = extent.id(data[i]);
                    write(store.connection, statements, extent, data[i], (id == null) ? String.valueOf(first + i) : id);
                }
                flush(statements);
                store.connection.commit();
            }
        });
    }

    public void deleteObject(long id)
    {
        try (PreparedStatement ps = persister.store.connection.prepareStatement("DELETE FROM " + extent.table + " WHERE \"%ID\" = ?"))
        {
            ps.setString(1, String.valueOf(id));
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    /**
     * Writes the object as the one with this id.
     */
    public void updateObject(long id, Object object)
    {
        try
        {
            Map<Extent, PreparedStatement> statements = new HashMap<>();
            write(persister.store.connection, statements, extent, object, String.valueOf(id));
            flush(statements);
        }
        catch (Exception e)
        {
            throw new XEPException(e);
        }
    }

    public void stopIndexing()
    {
    }

    /**
     * Does nothing in this stub, whereas the library's Event.close releases the event's resources.
     */
    public void close()
    {
    }

    private void write(Connection c, Map<Extent, PreparedStatement> statements, Extent e, Object o, String id) throws Exception
    {
        PreparedStatement ps = statements.get(e);
        if (ps == null)
        {
            ps = c.prepareStatement(e.merge());
            statements.put(e, ps);
        }
        ps.setString(1, id);
        int n = 2;
        for (Field f : e.columns)
        {
            Object v = f.get(o);
            ps.setObject(n++, (v == null || Extent.scalar(f.getType())) ? Extent.value(v) : refer(c, statements, v));
        }
        ps.setBytes(n, Store.write(o));
        ps.addBatch();
        for (Field f : Extent.REFERRING.get(o.getClass()))
        {
            Object v = f.get(o);
            for (Object r : (v instanceof Object[]) ? (Object[])v : (v instanceof Collection) ? ((Collection<?>)v).toArray() : new Object[] {v})
            {
                if (r != null)
                {
                    refer(c, statements, r);
                }
            }
        }
    }

    /**
     * Writes a referred object into its extent, once, where that extent was imported, and answers
     * its id.
     */
    private String refer(Connection c, Map<Extent, PreparedStatement> statements, Object r) throws Exception
    {
        Class<?> root = Extent.root(r.getClass());
        Extent e = (root == null) ? null : persister.extents.get(root.getName());
        if (e == null)
        {
            return null;
        }
        String id = e.id(r);
        if (written.add(e.table + id))
        {
            write(c, statements, e, r, id);
        }
        return id;
    }

    private static void flush(Map<Extent, PreparedStatement> statements) throws SQLException
    {
        for (PreparedStatement ps : statements.values())
        {
            ps.executeBatch();
            ps.close();
        }
    }

    /**
     * Runs the work on count items, split into ranges over that many threads.
     */
    static void parallel(int threads, int count, Work work)
    {
        int size = Math.max(1, (count + threads - 1) / Math.max(1, threads));
        AtomicReference<Exception> failure = new AtomicReference<>();
        List<Thread> running = new ArrayList<>();
        for (int from = 0; from < count; from += size)
        {
            int start = from;
            int end = Math.min(count, from + size);
            Thread thread = new Thread(() -> {
                try
                {
                    work.run(start, end);
                }
                catch (Exception e)
                {
                    failure.compareAndSet(null, e);
                }
            });
            thread.start();
            running.add(thread);
        }
        for (Thread thread : running)
        {
            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                throw new XEPException(e);
            }
        }
        if (failure.get() != null)
        {
            throw new XEPException(failure.get());
        }
    }
}
