/*
 * Maps plain Java objects to SQLite rows by reflection. columns picks the stored fields and
 * sqlType their SQL type; table creates a class's table the first time it is touched. values turns
 * an object into a row to write, and query, read and newRow turn rows back into new objects. Every
 * public call goes through table, so no table has to be declared ahead.
 */
package net.ot24.et.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small SQLite store of entity rows. Each entity class is a table named after the class; its
 * String, number and boolean fields are the columns. The key column is the field named "id", or
 * "uid" for rows kept per account. Tables are made the first time a class is used.
 */
public class DB {

    /** Hears when the store's version changes; may be null. */
    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteOpenHelper helper;
    /** Tables known to exist; making one again is harmless, so no lock is held while SQL runs. */
    private final Set<Class<?>> tables = ConcurrentHashMap.newKeySet();

    public static DB getInstance(Context context, String name, int version,
            UpgradeListener listener) {
        return new DB(context.getApplicationContext(), name, version, listener);
    }

    private DB(Context context, String name, int version, final UpgradeListener listener) {
        // onCreate makes no tables because table() creates them on first use.
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Without a listener a version change leaves every table as it was.
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    /** Inserts the row, or replaces the row with the same key. */
    public void save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        // CONFLICT_REPLACE drops any row with the same primary key and inserts the new one, so
        // saving id 5 twice leaves one row holding the second object's values.
        db.insertWithOnConflict(entity.getClass().getSimpleName(), null, values(entity),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the row's columns under its key. */
    public void update(Object entity) {
        // A full replace, so fields that are null in the object become null in the row.
        save(entity);
    }

    /** Saves every row of the list in one transaction. */
    public void insertOrUpdateBatch(List<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // Every save goes to the same database from one helper, so this one transaction covers all
        // rows; if any save throws, none is kept.
        SQLiteDatabase db = table(entities.get(0).getClass());
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public <T> T findById(Object id, Class<T> type) {
        // The key is bound as text; SQLite's column affinity converts "5" to 5 when it is compared
        // with an INTEGER key.
        List<T> rows = query(type, keyField(type).getName() + "=?",
                new String[] { String.valueOf(id) });
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Class<T> type) {
        return query(type, null, null);
    }

    /** The rows that match; the condition's "?" take the values in order. */
    public <T> List<T> findAllByWhere(Class<T> type, String where, String... values) {
        // An empty set of values is passed as null, as SQLite expects for a condition without
        // placeholders.
        return query(type, where, values.length == 0 ? null : values);
    }

    public void deleteById(Class<?> type, Object id) {
        table(type).delete(type.getSimpleName(), keyField(type).getName() + "=?",
                new String[] { String.valueOf(id) });
    }

    /** Deletes the rows that match; a null condition deletes every row. */
    public void deleteByWhere(Class<?> type, String where) {
        table(type).delete(type.getSimpleName(), where, null);
    }

    private <T> List<T> query(Class<T> type, String where, String[] args) {
        List<T> rows = new ArrayList<T>();
        // A null column list selects every column of the table.
        Cursor c = table(type).query(type.getSimpleName(), null, where, args, null, null, null);
        try {
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                T row = newRow(type);
                for (Field f : fields) {
                    // A field added after the table was made has no column (CREATE TABLE IF NOT
                    // EXISTS never alters a table), so it keeps the default that the constructor
                    // gave it.
                    int i = c.getColumnIndex(f.getName());
                    // A NULL column leaves the field at its constructor default too.
                    if (i >= 0 && !c.isNull(i)) {
                        read(row, f, c, i);
                    }
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Two threads may both run the CREATE; IF NOT EXISTS makes the second one do nothing.
        if (!tables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(type.getSimpleName()).append(" (");
            String key = keyField(type).getName();
            for (Field f : columns(type)) {
                sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
                // The key field found by keyField becomes the primary key, which is what makes
                // save replace rows.
                if (f.getName().equals(key)) {
                    sql.append(" PRIMARY KEY");
                }
                sql.append(", ");
            }
            // Trims the last ", ". For fields id (int) and name (String) the result is "CREATE
            // TABLE IF NOT EXISTS Foo (id INTEGER PRIMARY KEY, name TEXT)".
            sql.setLength(sql.length() - 2);
            db.execSQL(sql.append(')').toString());
            tables.add(type);
        }
        return db;
    }

    private static Field keyField(Class<?> type) {
        // "id" wins over "uid" when a class has both; a class with neither cannot be stored at
        // all.
        for (String name : new String[] { "id", "uid" }) {
            for (Field f : columns(type)) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no id or uid field");
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        // Walks up the superclasses, so inherited fields are columns too, the subclass's own
        // fields first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static and transient fields, and fields of any type that sqlType does not map,
                // are never stored.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    // Private fields have to be made accessible before reflection can read or set
                    // them.
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * A null result is what excludes a field from the columns.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues values(Object entity) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object value = f.get(entity);
                if (value == null) {
                    v.putNull(f.getName());
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0; read turns any non-zero value back into true.
                    v.put(f.getName(), ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    v.put(f.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    // Integers, longs and any other number go in as a long.
                    v.put(f.getName(), ((Number) value).longValue());
                } else {
                    v.put(f.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /**
     * Fills one field from one column by the field's type; the final branch can only be float,
     * because columns admits no other types.
     */
    private static void read(Object row, Field f, Cursor c, int i) {
        try {
            Class<?> t = f.getType();
            if (t == String.class) {
                f.set(row, c.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(row, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(row, c.getLong(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(row, c.getInt(i) != 0);
            } else if (t == double.class || t == Double.class) {
                f.set(row, c.getDouble(i));
            } else {
                f.set(row, c.getFloat(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newRow(Class<T> type) {
        try {
            // Every entity class needs a no-argument constructor, which may be private.
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
