package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for LitePal's FluentQuery (not served): a where clause with its arguments and an order. */
public class FluentQuery {
    private final String[] conditions;
    private final String order;

    FluentQuery(String[] conditions, String order) {
        this.conditions = conditions;
        this.order = order;
    }

    /**
     * Unlike LitePal's FluentQuery, this one has no order, limit, offset or select methods, so a
     * where and an order cannot be combined in one query.
     */
    public <T> List<T> find(Class<T> c) {
        return find(c, null);
    }

    public <T> T findFirst(Class<T> c) {
        List<T> list = find(c, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> find(Class<T> c, String limit) {
        boolean hasWhere = conditions != null && conditions.length > 0;
        String[] args = hasWhere && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<Field> fields = LitePal.fields(c);
        List<T> list = new ArrayList<>();
        try (Cursor cur = LitePal.db(c).query(LitePal.table(c), null, hasWhere ? conditions[0] : null, args,
                null, null, order, limit)) {
            while (cur.moveToNext()) {
                T o = c.newInstance();
                LitePal.setId(o, cur.getLong(cur.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i < 0 || cur.isNull(i)) continue;
                    Class<?> t = f.getType();
                    f.set(o, t == String.class ? cur.getString(i)
                            : t == int.class || t == Integer.class ? (Object) cur.getInt(i)
                            : t == long.class || t == Long.class ? (Object) cur.getLong(i)
                            : t == boolean.class ? (Object) (cur.getInt(i) != 0)
                            : t == double.class ? (Object) cur.getDouble(i) : (Object) cur.getFloat(i));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
