/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 * Both connect calls open the namespace's embedded store; host and port are accepted and never
 * contacted. Server routines and classes are Java classes of the same names (a class name
 * without a package is in the package User), whose static methods take the namespace's store
 * first; stubs/XEPFunctionsTest.java and stubs/User hold the ones that xep.test.Functions calls.
 */
package com.intersys.xep;

import com.intersys.globals.ValueList;
import com.intersys.globals.internal.Store;
import com.intersys.xep.internal.VList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventPersister
{
    Store store;

    /**
     * Connected with host and port: list results come as VList, else as ValueList.
     */
    private boolean remote;

    private InterfaceResolver interfaceResolver;

    /**
     * The extents imported by this persister, by the name of their class.
     */
    final Map<String, Extent> extents = new ConcurrentHashMap<>();

    /**
     * Username and password are ignored here, so no credentials are checked, whereas the library's
     * connect authenticates with them against the server.
     */
    public void connect(String namespace, String username, String password)
    {
        try
        {
            store = new Store(namespace);
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    public void connect(String host, int port, String namespace, String username, String password)
    {
        connect(namespace, username, password);
        remote = true;
    }

    public void setInterfaceResolver(InterfaceResolver interfaceResolver)
    {
        this.interfaceResolver = interfaceResolver;
    }

    /**
     * Removes the objects of the class's extent; nothing where it was never imported.
     */
    public void deleteExtent(String className)
    {
        if (exists(className))
        {
            execute("DELETE FROM " + Extent.table(className));
        }
    }

    /**
     * Drops the class's extent; nothing where it was never imported.
     */
    public void deleteClass(String className)
    {
        extents.remove(className);
        if (exists(className))
        {
            execute("DROP TABLE " + Extent.table(className));
        }
    }

    public String[] importSchema(String className)
    {
        return importSchema(className, false);
    }

    /**
     * Also imports, each as its own extent, the classes with an @Id that the fields refer to.
     */
    public String[] importSchemaFull(String className)
    {
        return importSchema(className, true);
    }

    public Event getEvent(String className, int indexMode)
    {
        try
        {
            Class<?> type = Class.forName(className);
            Extent extent = new Extent(type, false);
            return new Event(this, type, extents.getOrDefault(extent.type.getName(), extent));
        }
        catch (ClassNotFoundException | SQLException e)
        {
            throw new XEPException(e);
        }
    }

    public void close()
    {
        try
        {
            store.close();
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    public Object callFunction(String function, String routine)
    {
        return call(routine, function, new Object[0]);
    }

    public Object callFunction(String function, String routine, Object[] args)
    {
        return call(routine, function, args);
    }

    public void callProcedure(String procedure, String routine, Object[] args)
    {
        call(routine, procedure, args);
    }

    public Object callListFunction(String function, String routine, Object[] args)
    {
        return list(call(routine, function, args));
    }

    public void callVoidClassMethod(String className, String method, Object[] args)
    {
        call(serverClass(className), method, args);
    }

    public Object callClassMethod(String className, String method)
    {
        return call(serverClass(className), method, new Object[0]);
    }

    public byte[] callBytesClassMethod(String className, String method)
    {
        return (byte[])call(serverClass(className), method, new Object[0]);
    }

    public Object callListClassMethod(String className, String method, Object[] args)
    {
        return list(call(serverClass(className), method, args));
    }

    /**
     * Stores the data under a new id of the global and answers the id.
     */
    public long setBinaryStream(String global, byte[] data)
    {
        return setStream(global, data);
    }

    public byte[] getBinaryStream(String global, long id)
    {
        return (byte[])getStream(global, id);
    }

    public long setCharacterStream(String global, String data)
    {
        return setStream(global, data);
    }

    public String getCharacterStream(String global, long id)
    {
        return (String)getStream(global, id);
    }

    private long setStream(String global, Object data)
    {
        try
        {
            long id = store.increment(global);
            store.set(global, String.valueOf(id), data);
            return id;
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    private Object getStream(String global, long id)
    {
        Object data;
        try
        {
            data = store.get(global, String.valueOf(id));
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
        if (data == null)
        {
            throw new XEPException("No stream " + id + " in ^" + global);
        }
        return data;
    }

    private String[] importSchema(String className, boolean full)
    {
        Set<String> imported = new LinkedHashSet<>();
        try
        {
            importClass(Class.forName(className), full, imported);
        }
        catch (ClassNotFoundException e)
        {
            throw new XEPException(e);
        }
        return imported.toArray(new String[0]);
    }

    private void importClass(Class<?> type, boolean full, Set<String> imported)
    {
        Extent extent = new Extent(type, full);
        if (!imported.add(extent.type.getName()))
        {
            return;
        }
        for (Field f : Extent.FIELDS.get(extent.type))
        {
            Class<?> c = f.getType();
            while (c.isArray())
            {
                c = c.getComponentType();
            }
            if (c.isInterface() && !c.getName().startsWith("java.")
                && (interfaceResolver == null || interfaceResolver.getImplementationClass(f.getDeclaringClass(), f.getName(), c) == null))
            {
                throw new XEPException("No implementation class for field " + f.getName() + " of interface " + c.getName());
            }
        }
        execute("CREATE SCHEMA IF NOT EXISTS " + extent.schema);
        execute(extent.create());
        for (String index : extent.indexes)
        {
            execute(index);
        }
        extents.put(extent.type.getName(), extent);
        if (full)
        {
            for (Field f : Extent.REFERRING.get(extent.type))
            {
                importClass(Extent.referred(f), true, imported);
            }
        }
    }

    private void execute(String sql)
    {
        try (Statement statement = store.connection.createStatement())
        {
            statement.execute(sql);
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    private boolean exists(String className)
    {
        try (ResultSet rs = store.connection.getMetaData().getTables(null, Extent.schema(className), Extent.name(className), null))
        {
            return rs.next();
        }
        catch (SQLException e)
        {
            throw new XEPException(e);
        }
    }

    private static String serverClass(String className)
    {
        return (className.indexOf('.') < 0) ? "User." + className : className;
    }

    /**
     * Runs the static method of that name and number of arguments, the namespace's store first.
     */
    private Object call(String className, String method, Object[] args)
    {
        try
        {
            for (Method m : Class.forName(className).getMethods())
            {
                if (m.getName().equals(method) && m.getParameterCount() == args.length + 1)
                {
                    Object[] all = new Object[args.length + 1];
                    all[0] = store;
                    System.arraycopy(args, 0, all, 1, args.length);
                    return m.invoke(null, all);
                }
            }
        }
        catch (InvocationTargetException e)
        {
            throw new XEPException(e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new XEPException(e);
        }
        throw new XEPException("No method " + method + " in " + className);
    }

    private Object list(Object elements)
    {
        return remote ? new VList((Object[])elements) : new ValueList((Object[])elements);
    }
}
