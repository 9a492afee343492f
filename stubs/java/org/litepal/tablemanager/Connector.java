// Stand-in for LitePal (org.litepal), not served here. A small SQLite store behind LitePal/LitePalSupport.
package org.litepal.tablemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One table per LitePalSupport subclass (named after the class), one column per plain field,
 * plus the primary key "id". Tables and missing columns are created on first use.
 * Values always travel as SQL parameters.
 */
public final class Connector {
    private static final String DB_NAME = "litepal.db";
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> readyTables = new HashSet<>();

    private Connector() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // The database name and version are fixed and onUpgrade does nothing, unlike LitePal,
            // which reads the database name and version from its litepal.xml configuration.
            helper = new SQLiteOpenHelper(context(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    // LitePal.initialize is optional: without it the running Application is used.
    private static Context context() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("LitePal.initialize(context) was not called", e);
            }
        }
        return appContext;
    }

    private static String table(Class<?> cls) {
        return "\"" + cls.getSimpleName().toLowerCase() + "\"";
    }

    /** Stored fields: non-static, non-transient, of a supported type, below LitePalSupport. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        // Any other type, java.util.Date included, gets no column and is never stored, unlike
        // LitePal, which stores a Date field as its time in milliseconds.
        return null;
    }

    private static Field idField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static synchronized SQLiteDatabase ready(Class<?> cls) {
        SQLiteDatabase db = getDatabase();
        if (readyTables.contains(cls)) {
            return db;
        }
        String table = table(cls);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        // Columns are only ever added, so a field that was removed or retyped keeps its old
        // column, unlike LitePal, which on a version upgrade rebuilds the table to match the
        // model.
        for (Field f : columns(cls)) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        readyTables.add(cls);
        return db;
    }

    private static ContentValues values(Object obj) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : columns(obj.getClass())) {
            Object v = f.get(obj);
            String name = "\"" + f.getName() + "\"";
            if (v == null) {
                cv.putNull(name);
            } else if (v instanceof Boolean) {
                cv.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Character) {
                cv.put(name, v.toString());
            } else if (v instanceof byte[]) {
                cv.put(name, (byte[]) v);
            } else if (v instanceof Number && !(v instanceof Float || v instanceof Double)) {
                cv.put(name, ((Number) v).longValue());
            } else if (v instanceof Number) {
                cv.put(name, ((Number) v).doubleValue());
            } else {
                cv.put(name, v.toString());
            }
        }
        return cv;
    }

    private static void setId(Object obj, long id) throws IllegalAccessException {
        Field f = idField(obj.getClass());
        if (f == null) {
            return;
        }
        Class<?> t = f.getType();
        if (t == long.class || t == Long.class) {
            f.set(obj, id);
        } else if (t == int.class || t == Integer.class) {
            f.set(obj, (int) id);
        }
    }

    /** Inserts the object, or updates its row when it has one; returns its row id (-1 on failure). */
    public static long save(LitePalSupport obj, long currentId) {
        try {
            SQLiteDatabase db = ready(obj.getClass());
            ContentValues cv = values(obj);
            if (currentId > 0 && db.update(table(obj.getClass()), cv, "id = ?",
                    new String[]{String.valueOf(currentId)}) > 0) {
                return currentId;
            }
            long id = db.insert(table(obj.getClass()), null, cv);
            if (id > 0) {
                setId(obj, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every stored field is written, nulls, zeros and false included, unlike LitePal, whose
     * update(id) skips fields still holding their default values unless setToDefault names them.
     */
    public static int update(LitePalSupport obj, long id) {
        try {
            return ready(obj.getClass()).update(table(obj.getClass()), values(obj), "id = ?",
                    new String[]{String.valueOf(id)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int delete(Class<?> cls, String where, String[] args) {
        return ready(cls).delete(table(cls), where, args);
    }

    /** Rows matching where (null: all), in id order, as objects with their ids set. */
    public static <T> List<T> find(Class<T> cls, String where, String[] args, String limit) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(cls);
        try (Cursor c = ready(cls).query(table(cls), null, where, args, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T obj = newInstance(cls);
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                setId(obj, id);
                if (obj instanceof LitePalSupport) {
                    LitePalSupport.assignBaseObjId((LitePalSupport) obj, id);
                }
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(obj, read(c, i, f.getType()));
                    }
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static <T> T newInstance(Class<T> cls) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        return c.getBlob(i);
    }
}
