package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the LitePal ORM (not served): one SQLite file, one table per model class
 * (lowercase simple name), one column per plain field, created on first use.
 */
public class LitePal {
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, long.class,
            Integer.class, Long.class, boolean.class, double.class, float.class);
    private static final Set<Class<?>> created = new HashSet<>();
    private static Context context;
    private static SQLiteDatabase db;

    /** Binds LitePal to the app's database (a new context starts afresh). */
    public static synchronized void initialize(Context c) {
        context = c;
        db = null;
        created.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions, null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(null, column);
    }

    /** Internal: the database, with the table of the model class created if needed. */
    public static synchronized SQLiteDatabase db(Class<?> c) {
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                        : t == double.class || t == float.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Internal: the table name of a model class. */
    public static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Internal: the stored fields of a model class (all but id, statics, transients, other types). */
    public static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.getName().equals("id")
                        || !TYPES.contains(f.getType())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** Internal: sets every `id` field of the object (the model's own and LitePalSupport's). */
    public static void setId(Object o, long id) {
        try {
            for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!f.getName().equals("id") || Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(o, f.getType() == int.class || f.getType() == Integer.class ? (Object) (int) id : (Object) id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
