// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: stores objects in Android's SQLite.
// A class is stored in the table its @Table names, one column per field (named by @Column, or the field's
// name; static, transient and @Ignore fields are not stored), with the @PrimaryKey field as key (an
// AUTO_INCREMENT key gets its value on insert). Tables are made when first used. Values always go to
// SQLite as parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tablesMade = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        String name = config.getDbName();
        File file = name.startsWith(File.separator) ? new File(name) : config.getContext().getDatabasePath(name);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        int oldVersion = db.getVersion();
        if (oldVersion != config.getDbVersion()) {
            if (oldVersion != 0 && config.getOnUpdateListener() != null) {
                config.getOnUpdateListener().onUpdate(db, oldVersion, config.getDbVersion());
            }
            db.setVersion(config.getDbVersion());
        }
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** Stores the object as a new row; answers the row id (also put into an AUTO_INCREMENT key). */
    public synchronized long insert(Object entity) {
        Class<?> type = entity.getClass();
        makeTable(type);
        ContentValues values = new ContentValues();
        Field autoKey = null;
        try {
            for (Field field : storedFields(type)) {
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT) {
                    autoKey = field;
                    continue;
                }
                put(values, columnName(field), field.get(entity));
            }
            long rowId = db.insert(tableName(type), null, values);
            if (rowId != -1 && autoKey != null) {
                Class<?> keyType = autoKey.getType();
                if (keyType == int.class || keyType == Integer.class) {
                    autoKey.set(entity, (int) rowId);
                } else if (keyType == long.class || keyType == Long.class) {
                    autoKey.set(entity, rowId);
                }
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        makeTable(type);
        WhereBuilder where = builder.getWhereBuilder();
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(type), null, where.getWhere(), where.getWhereArgs(), null, null,
                builder.getOrderBy(), builder.getLimit())) {
            List<Field> fields = storedFields(type);
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(columnName(field));
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(entity, read(cursor, column, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Deletes the rows the builder names; answers how many. */
    public synchronized int delete(WhereBuilder where) {
        makeTable(where.getTableClass());
        return db.delete(tableName(where.getTableClass()), where.getWhere(), where.getWhereArgs());
    }

    public synchronized int deleteAll(Class<?> type) {
        makeTable(type);
        return db.delete(tableName(type), null, null);
    }

    /**
     * Each class's table is made once per instance with CREATE TABLE IF NOT EXISTS. The library
     * adds columns for fields a class gains later, but this stub never alters an existing table. A
     * new field's column is then missing, so insert answers -1 and query leaves that field unset.
     */
    private void makeTable(Class<?> type) {
        if (!tablesMade.add(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        boolean first = true;
        for (Field field : storedFields(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(columnName(field)).append(' ').append(sqlType(field.getType()));
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            if (key != null) {
                sql.append(" PRIMARY KEY");
                if (key.value() == AssignType.AUTO_INCREMENT) {
                    sql.append(" AUTOINCREMENT");
                }
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getName().replace('.', '_');
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Any other type is stored as its toString() text and read back only as a String, so
            // query throws when it sets such a field. The library instead serializes Serializable
            // values into a blob.
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(column);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        }
        return cursor.getString(column);
    }
}
