/*
 * Stand-in for the database server's client library (see com.intersys.globals.internal.Store).
 * An extent is the H2 table "PACKAGE_WITH_UNDERSCORES"."SIMPLENAME" of the class that declares the
 * @Id (or of the class itself where there is none): the id in "%ID", a column for each scalar
 * field (and, imported in full, for each field referring to an object with an @Id, holding its
 * id), and the whole object, serialized with Kryo, in "%OBJ".
 */
package com.intersys.xep;

import com.intersys.xep.annotations.Embedded;
import com.intersys.xep.annotations.Id;
import com.intersys.xep.annotations.Index;
import com.intersys.xep.annotations.IndexType;
import com.intersys.xep.annotations.Indices;
import com.intersys.xep.annotations.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Extent
{
    /**
     * The persistent fields of a class and its superclasses: neither static nor @Transient; where
     * a subclass hides a field, the subclass's field.
     */
    static final ClassValue<List<Field>> FIELDS = new ClassValue<List<Field>>()
    {
        @Override
        protected List<Field> computeValue(Class<?> type)
        {
            Map<String, Field> fields = new LinkedHashMap<>();
            if (type.getSuperclass() != null)
            {
                for (Field f : get(type.getSuperclass()))
                {
                    fields.put(f.getName(), f);
                }
            }
            for (Field f : type.getDeclaredFields())
            {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.isAnnotationPresent(Transient.class))
                {
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                }
            }
            return new ArrayList<>(fields.values());
        }
    };

    /**
     * The persistent fields of a class that refer to objects with an @Id.
     */
    static final ClassValue<List<Field>> REFERRING = new ClassValue<List<Field>>()
    {
        @Override
        protected List<Field> computeValue(Class<?> type)
        {
            List<Field> fields = new ArrayList<>();
            for (Field f : FIELDS.get(type))
            {
                if (referred(f) != null)
                {
                    fields.add(f);
                }
            }
            return fields;
        }
    };

    final Class<?> type;

    /**
     * The quoted schema of the table, and the quoted table itself.
     */
    final String schema;

    final String table;

    final List<Field> columns = new ArrayList<>();

    final List<String> indexes = new ArrayList<>();

    final Field idField;

    final List<Field> idKey = new ArrayList<>();

    Extent(Class<?> c, boolean full)
    {
        Field id = null;
        for (Field f : FIELDS.get(c))
        {
            if (f.isAnnotationPresent(Id.class) && !f.getAnnotation(Id.class).generated())
            {
                id = f;
            }
        }
        idField = id;
        type = (id == null) ? c : id.getDeclaringClass();
        schema = quote(schema(type.getName()));
        table = table(type.getName());
        for (Field f : FIELDS.get(type))
        {
            if (scalar(f.getType()) || (full && root(f.getType()) != null))
            {
                columns.add(f);
            }
        }
        Indices all = type.getAnnotation(Indices.class);
        for (Index index : (all != null) ? all.value() : type.isAnnotationPresent(Index.class) ? new Index[] {type.getAnnotation(Index.class)} : new Index[0])
        {
            List<String> names = new ArrayList<>();
            for (String name : index.fields())
            {
                names.add(column(name));
                if (index.type() == IndexType.idkey)
                {
                    idKey.add(FIELDS.get(type).stream().filter(f -> f.getName().equals(name)).findFirst().orElseThrow());
                }
            }
            indexes.add("CREATE " + (index.type() == IndexType.idkey ? "UNIQUE " : "") + "INDEX IF NOT EXISTS "
                + schema + "." + quote(type.getSimpleName() + "_" + index.name()) + " ON " + table
                + " (" + String.join(", ", names) + ")");
        }
    }

    /**
     * The table of the extent of the class with this name.
     */
    static String table(String className)
    {
        return quote(schema(className)) + "." + quote(name(className));
    }

    /**
     * The schema of the class's table: its package, with dots as underscores, in upper case.
     */
    static String schema(String className)
    {
        return className.substring(0, className.lastIndexOf('.')).replace('.', '_').toUpperCase();
    }

    /**
     * The name of the class's table: its simple name in upper case.
     */
    static String name(String className)
    {
        return className.substring(className.lastIndexOf('.') + 1).toUpperCase();
    }

    static String quote(String name)
    {
        return "\"" + name + "\"";
    }

    /**
     * Column names are the field names in upper case, so that unquoted names in queries find them.
     */
    static String column(String fieldName)
    {
        return quote(fieldName.toUpperCase());
    }

    static boolean scalar(Class<?> t)
    {
        return t.isPrimitive() || t.isEnum() || Number.class.isAssignableFrom(t) || t == Boolean.class
            || t == Character.class || t == String.class || java.util.Date.class.isAssignableFrom(t);
    }

    /**
     * The class that declares the @Id of objects of this class, or null where they have none.
     */
    static Class<?> root(Class<?> c)
    {
        if (c.isAnnotationPresent(Embedded.class))
        {
            return null;
        }
        for (Class<?> s = c; s != null; s = s.getSuperclass())
        {
            for (Field f : s.getDeclaredFields())
            {
                if (f.isAnnotationPresent(Id.class))
                {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * The classes with an @Id that a field refers to, itself, as array elements or as elements of
     * a collection.
     */
    static Class<?> referred(Field f)
    {
        Class<?> c = f.getType();
        while (c.isArray())
        {
            c = c.getComponentType();
        }
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType && ((ParameterizedType)g).getActualTypeArguments()[0] instanceof Class)
        {
            c = (Class<?>)((ParameterizedType)g).getActualTypeArguments()[0];
        }
        return root(c);
    }

    String create()
    {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (\"%ID\" VARCHAR PRIMARY KEY");
        for (Field f : columns)
        {
            sql.append(", ").append(column(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        return sql.append(", \"%OBJ\" VARBINARY)").toString();
    }

    String merge()
    {
        StringBuilder names = new StringBuilder("\"%ID\"");
        StringBuilder values = new StringBuilder("?");
        for (Field f : columns)
        {
            names.append(", ").append(column(f.getName()));
            values.append(", ?");
        }
        return "MERGE INTO " + table + " (" + names + ", \"%OBJ\") KEY (\"%ID\") VALUES (" + values + ", ?)";
    }

    private static String sqlType(Class<?> t)
    {
        if (t == boolean.class || t == Boolean.class) return "BOOLEAN";
        if (t == byte.class || t == Byte.class) return "TINYINT";
        if (t == short.class || t == Short.class) return "SMALLINT";
        if (t == int.class || t == Integer.class) return "INTEGER";
        if (t == long.class || t == Long.class) return "BIGINT";
        if (t == float.class || t == Float.class) return "REAL";
        if (t == double.class || t == Double.class) return "DOUBLE PRECISION";
        if (Number.class.isAssignableFrom(t)) return "NUMERIC";
        if (t == java.sql.Date.class) return "DATE";
        if (t == java.sql.Time.class) return "TIME";
        if (java.util.Date.class.isAssignableFrom(t)) return "TIMESTAMP";
        return "VARCHAR";
    }

    /**
     * The id of an object: its @Id field, or its idkey fields joined by "||"; null where the id is
     * generated.
     */
    String id(Object o) throws IllegalAccessException
    {
        if (idField != null)
        {
            return String.valueOf(idField.get(o));
        }
        if (idKey.isEmpty())
        {
            return null;
        }
        List<String> parts = new ArrayList<>();
        for (Field f : idKey)
        {
            parts.add(String.valueOf(f.get(o)));
        }
        return String.join("||", parts);
    }

    /**
     * The value a field's column holds: chars and enums as text, dates as timestamps.
     */
    static Object value(Object v)
    {
        if (v instanceof Character || v instanceof Enum)
        {
            return v.toString();
        }
        if (v != null && v.getClass() == java.util.Date.class)
        {
            return new Timestamp(((java.util.Date)v).getTime());
        }
        return v;
    }
}
