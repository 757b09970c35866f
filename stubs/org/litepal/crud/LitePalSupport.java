/*
 * Writes the fields as one row: it updates when id is positive, otherwise it inserts and stores
 * the new id.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/** Stand-in for LitePal's LitePalSupport (not served): base of the models, save() inserts or updates the row. */
public class LitePalSupport {
    private long id;

    public boolean save() {
        Class<?> c = getClass();
        SQLiteDatabase db = LitePal.db(c);
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.fields(c)) {
                Object v = f.get(this);
                String n = f.getName();
                if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
                if (v == null) values.putNull(n);
                else if (v instanceof String) values.put(n, (String) v);
                else if (v instanceof Double || v instanceof Float) values.put(n, ((Number) v).doubleValue());
                else values.put(n, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (id > 0) return db.update(LitePal.table(c), values, "id = " + id, null) > 0;
        long row = db.insert(LitePal.table(c), null, values);
        if (row == -1) return false;
        LitePal.setId(this, row);
        return true;
    }
}
