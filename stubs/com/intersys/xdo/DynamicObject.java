/*
 * Stand-in for the database server's client library (see com.intersys.xdo.DatabaseConnection).
 * Properties are numbered 1, 2, 3, ... in the order of the class's columns. A new object holds
 * only what was set: its first save inserts that, the columns' defaults (the class's initial
 * expressions) fill the rest, and the saved row is read back.
 */
package com.intersys.xdo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DynamicObject
{
    private final Connection connection;

    private final String table;

    private final List<String> properties = new ArrayList<>();

    private Object[] values;

    private boolean[] changed;

    /**
     * Null until the object is saved or opened.
     */
    private Long id;

    private boolean isNull;

    DynamicObject(DatabaseConnection database, String className) throws XDOException
    {
        connection = database.store.connection;
        int dot = className.lastIndexOf('.');
        table = "\"" + className.substring(0, dot) + "\".\"" + className.substring(dot + 1) + "\"";
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM " + table + " WHERE FALSE"))
        {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++)
            {
                if (!md.getColumnName(i).equals("ID"))
                {
                    properties.add(md.getColumnName(i));
                }
            }
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
        values = new Object[properties.size()];
        changed = new boolean[properties.size()];
    }

    void open(long id, boolean lock, int timeout) throws XDOException
    {
        lockTimeout(timeout);
        StringBuilder sql = new StringBuilder("SELECT ID");
        for (String p : properties)
        {
            sql.append(", \"").append(p).append('"');
        }
        sql.append(" FROM ").append(table).append(" WHERE ID = ?").append(lock ? " FOR UPDATE" : "");
        try (PreparedStatement ps = connection.prepareStatement(sql.toString()))
        {
            ps.setLong(1, id);
            try (ResultSet rs = ps.executeQuery())
            {
                isNull = !rs.next();
                for (int i = 0; i < values.length && !isNull; i++)
                {
                    values[i] = rs.getObject(i + 2);
                }
            }
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
        this.id = id;
        changed = new boolean[values.length];
    }

    public int getPropertyNumber(String name) throws XDOException
    {
        int number = properties.indexOf(name) + 1;
        if (number == 0)
        {
            throw new XDOException("No property " + name + " in " + table);
        }
        return number;
    }

    public void cleanup()
    {
    }

    public boolean isNull()
    {
        return isNull;
    }

    /**
     * Inserts the object the first time, updates it afterwards, and reads back what was saved.
     */
    public void save() throws XDOException
    {
        List<String> names = new ArrayList<>();
        List<Object> set = new ArrayList<>();
        for (int i = 0; i < values.length; i++)
        {
            if (changed[i])
            {
                names.add("\"" + properties.get(i) + "\"");
                set.add(values[i]);
            }
        }
        if (id != null && names.isEmpty())
        {
            return;
        }
        String sql;
        if (id != null)
        {
            sql = "UPDATE " + table + " SET " + String.join(" = ?, ", names) + " = ? WHERE ID = ?";
            set.add(id);
        }
        else if (names.isEmpty())
        {
            sql = "INSERT INTO " + table + " DEFAULT VALUES";
        }
        else
        {
            sql = "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (?" + ", ?".repeat(names.size() - 1) + ")";
        }
        try (PreparedStatement ps = connection.prepareStatement(sql, new String[] {"ID"}))
        {
            for (int i = 0; i < set.size(); i++)
            {
                ps.setObject(i + 1, set.get(i));
            }
            ps.executeUpdate();
            if (id == null)
            {
                try (ResultSet keys = ps.getGeneratedKeys())
                {
                    keys.next();
                    id = keys.getLong(1);
                }
            }
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
        open(id, false, -1);
    }

    public void save(boolean deferIndices, int timeout) throws XDOException
    {
        lockTimeout(timeout);
        save();
    }

    public void delete(boolean deferIndices, int timeout) throws XDOException
    {
        lockTimeout(timeout);
        try (PreparedStatement ps = connection.prepareStatement("DELETE FROM " + table + " WHERE ID = ?"))
        {
            ps.setObject(1, id);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new XDOException(e);
        }
    }

    /**
     * Bounds the wait for a lock to that many seconds; -1 leaves the bound as it is.
     */
    private void lockTimeout(int timeout) throws XDOException
    {
        if (timeout >= 0)
        {
            try (PreparedStatement ps = connection.prepareStatement("SET LOCK_TIMEOUT ?"))
            {
                ps.setInt(1, timeout * 1000);
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new XDOException(e);
            }
        }
    }

    private void put(int number, Object value) throws XDOException
    {
        get(number);
        values[number - 1] = value;
        changed[number - 1] = true;
    }

    private Object get(int number) throws XDOException
    {
        if (isNull)
        {
            throw new XDOException("Object of " + table + " is null");
        }
        if (number < 1 || number > values.length)
        {
            throw new XDOException("No property " + number + " in " + table);
        }
        return values[number - 1];
    }

    /**
     * The value for a getter of a primitive type, which a null can't give.
     */
    private Number primitive(int number) throws XDOException
    {
        Number value = (Number)get(number);
        if (value == null)
        {
            throw new XDONullValueException("Property " + properties.get(number - 1) + " is null");
        }
        return value;
    }

    public void set(int number, String value) throws XDOException
    {
        put(number, value);
    }

    public void set(int number, int value) throws XDOException
    {
        put(number, value);
    }

    public void set(int number, double value) throws XDOException
    {
        put(number, value);
    }

    public void set(int number, Date value) throws XDOException
    {
        put(number, value);
    }

    public void set(String name, String value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, int value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, double value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Date value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Integer value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Long value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Double value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, BigDecimal value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Timestamp value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public void set(String name, Time value) throws XDOException
    {
        put(getPropertyNumber(name), value);
    }

    public String getString(int number) throws XDOException
    {
        return (String)get(number);
    }

    public String getString(String name) throws XDOException
    {
        return getString(getPropertyNumber(name));
    }

    public int getInt(int number) throws XDOException
    {
        return primitive(number).intValue();
    }

    public int getInt(String name) throws XDOException
    {
        return getInt(getPropertyNumber(name));
    }

    public long getLong(String name) throws XDOException
    {
        return primitive(getPropertyNumber(name)).longValue();
    }

    public double getDouble(int number) throws XDOException
    {
        return primitive(number).doubleValue();
    }

    public double getDouble(String name) throws XDOException
    {
        return getDouble(getPropertyNumber(name));
    }

    public Integer getIntegerWrapper(String name) throws XDOException
    {
        Number value = (Number)get(getPropertyNumber(name));
        return (value == null) ? null : value.intValue();
    }

    public Long getLongWrapper(String name) throws XDOException
    {
        Number value = (Number)get(getPropertyNumber(name));
        return (value == null) ? null : value.longValue();
    }

    public Double getDoubleWrapper(String name) throws XDOException
    {
        Number value = (Number)get(getPropertyNumber(name));
        return (value == null) ? null : value.doubleValue();
    }

    public BigDecimal getBigDecimal(String name) throws XDOException
    {
        return (BigDecimal)get(getPropertyNumber(name));
    }

    public Date getDate(int number) throws XDOException
    {
        return (Date)get(number);
    }

    public Date getDate(String name) throws XDOException
    {
        return getDate(getPropertyNumber(name));
    }

    public Timestamp getTimestamp(String name) throws XDOException
    {
        return (Timestamp)get(getPropertyNumber(name));
    }

    public Time getTime(String name) throws XDOException
    {
        return (Time)get(getPropertyNumber(name));
    }
}
