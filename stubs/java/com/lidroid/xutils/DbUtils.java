// Stand-in for xUtils' DbUtils (com.lidroid.xutils): keeps objects as rows of an SQLite database of
// the app, one table per class (made when first needed), one column per field of type String,
// int, long, float, double or boolean (or their boxes); the field marked @Id is the primary key.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static DbUtils instance;

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** The app's one database, "xUtils.db" (opened again if its file is another or it was closed). */
    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath("xUtils.db").getPath();
        if (instance == null || !instance.db.isOpen() || !path.equals(instance.db.getPath())) {
            instance = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
        }
        return instance;
    }

    /** The row whose key is id, or null when there is none. */
    public synchronized <T> T findById(Class<T> entityType, Object id) throws DbException {
        List<Field> fields = columns(entityType);
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table(entityType) + " WHERE \"" + key(entityType).getName() + "\" = ?",
                new String[]{String.valueOf(id)})) {
            if (!cursor.moveToFirst()) return null;
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : fields) {
                int column = cursor.getColumnIndex(field.getName());
                if (column >= 0 && !cursor.isNull(column)) field.set(entity, read(cursor, column, field.getType()));
            }
            return entity;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** Adds the row; fails when a row with its key is already there. */
    public synchronized void save(Object entity) throws DbException {
        write("INSERT", entity);
    }

    /** Adds the row, or replaces the one with the same key. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        write("INSERT OR REPLACE", entity);
    }

    private void write(String verb, Object entity) throws DbException {
        List<Field> fields = columns(entity.getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < fields.size(); i++) {
                names.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append('"');
                marks.append(i == 0 ? "?" : ", ?");
                values[i] = fields.get(i).get(entity);
            }
            db.execSQL(verb + " INTO " + table(entity.getClass()) + " (" + names + ") VALUES (" + marks + ")", values);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** The class's stored fields, its table made first if need be. */
    private List<Field> columns(Class<?> type) throws DbException {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of other types, such as char, short, byte, byte[] or Date, are left out
                // here, while the library's column converters store them too.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        if (tables.add(type)) {
            Field key = key(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                // Column names always come from the field names here, ignoring the library's
                // @Column, whose name the library uses first.
                sql.append(i == 0 ? "\"" : ", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                // A plain PRIMARY KEY here, whereas the library makes an int or long @Id column
                // INTEGER PRIMARY KEY AUTOINCREMENT.
                if (field.equals(key)) sql.append(" PRIMARY KEY");
            }
            try {
                db.execSQL(sql.append(")").toString());
            } catch (SQLException e) {
                tables.remove(type);
                throw new DbException(e);
            }
        }
        return fields;
    }

    private static Field key(Class<?> type) throws DbException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class)) return field;
            }
        }
        // Without @Id this stub fails, while the library falls back to a field named id or _id.
        throw new DbException(type.getName() + " has no @Id field");
    }

    private static String table(Class<?> type) {
        // Table names always come from the class name here, while the library uses a @Table
        // annotation's name first.
        return "\"" + type.getName().replace('.', '_').replace('$', '_') + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return null;
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) return cursor.getString(column);
        if (type == int.class || type == Integer.class) return cursor.getInt(column);
        if (type == long.class || type == Long.class) return cursor.getLong(column);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(column) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(column);
        return cursor.getDouble(column);
    }
}
