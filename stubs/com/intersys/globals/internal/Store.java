/*
 * Stand-in for the database server that the client library talks to: each namespace is one
 * embedded H2 database, in the folder named by the system property "xep.store" (by default the
 * folder "store" under the working directory), so data stays between runs. It is opened in H2's
 * automatic mixed mode, so several programs can use one namespace at once. Host and port given to
 * a connect call are accepted and never contacted. Globals are rows of the table "%GLOBALS"; their
 * values, like stored objects, are serialized with Kryo. When a namespace is opened, the script
 * /schema/NAMESPACE.sql on the class path, if there is one, creates what is missing of its classes.
 */
package com.intersys.globals.internal;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.objenesis.strategy.StdInstantiatorStrategy;

public final class Store implements AutoCloseable
{
    public static final String DIRECTORY = "xep.store";

    private static final ThreadLocal<Kryo> KRYO = ThreadLocal.withInitial(() -> {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    });

    public final String namespace;

    public final Connection connection;

    public Store(String namespace) throws SQLException
    {
        this.namespace = namespace;
        File file = new File(System.getProperty(DIRECTORY, "store"), namespace);
        connection = DriverManager.getConnection("jdbc:h2:" + file.getAbsolutePath() + ";AUTO_SERVER=TRUE");
        try (Statement statement = connection.createStatement();
             InputStream script = Store.class.getResourceAsStream("/schema/" + namespace + ".sql"))
        {
            statement.execute("CREATE TABLE IF NOT EXISTS \"%GLOBALS\" (NAME VARCHAR, SUB VARCHAR, VAL VARBINARY, PRIMARY KEY (NAME, SUB))");
            if (script != null)
            {
                for (String sql : new String(script.readAllBytes(), StandardCharsets.UTF_8).split(";"))
                {
                    if (!sql.isBlank())
                    {
                        statement.execute(sql);
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new SQLException(e);
        }
    }

    /**
     * The value of the node ^name(sub), or null where it was never set; sub "" is the root node.
     */
    public Object get(String name, String sub) throws SQLException
    {
        try (PreparedStatement ps = connection.prepareStatement("SELECT VAL FROM \"%GLOBALS\" WHERE NAME = ? AND SUB = ?"))
        {
            ps.setString(1, name);
            ps.setString(2, sub);
            try (ResultSet rs = ps.executeQuery())
            {
                return rs.next() ? read(rs.getBytes(1)) : null;
            }
        }
    }

    public void set(String name, String sub, Object value) throws SQLException
    {
        try (PreparedStatement ps = connection.prepareStatement("MERGE INTO \"%GLOBALS\" KEY (NAME, SUB) VALUES (?, ?, ?)"))
        {
            ps.setString(1, name);
            ps.setString(2, sub);
            ps.setBytes(3, write(value));
            ps.executeUpdate();
        }
    }

    /**
     * Adds 1 to the root node of the global and answers the new value, the next free id.
     */
    public long increment(String name) throws SQLException
    {
        Object last = get(name, "");
        long next = (last == null) ? 1 : ((Number)last).longValue() + 1;
        set(name, "", next);
        return next;
    }

    public static byte[] write(Object value)
    {
        Output output = new Output(4096, -1);
        KRYO.get().writeClassAndObject(output, value);
        return output.toBytes();
    }

    public static Object read(byte[] bytes)
    {
        return KRYO.get().readClassAndObject(new Input(bytes));
    }

    @Override
    public void close() throws SQLException
    {
        connection.close();
    }
}
