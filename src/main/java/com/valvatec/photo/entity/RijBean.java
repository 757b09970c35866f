/*
 * Row object for a table whose column names come from the nested Column class. It is built from a
 * Cursor positioned on a row, or filled through setters, and turned back into ContentValues for an
 * insert or update. All five fields are kept as strings.
 */
package com.valvatec.photo.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class RijBean implements Serializable {
    private String content, name, time, ny, id;

    public RijBean() {}

    /**
     * Reads the cursor's current row, so the cursor must already be moved onto a row and must
     * contain all five columns.
     */
    public RijBean(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex(Column.ID));
        this.name = cursor.getString(cursor.getColumnIndex(Column.NAME));
        this.time = cursor.getString(cursor.getColumnIndex(Column.TIME));
        this.ny = cursor.getString(cursor.getColumnIndex(Column.NY));
        this.content = cursor.getString(cursor.getColumnIndex(Column.CONTENT));
    }

    public String getContent() {
        return content;
    }

    /**
     * Includes ID as well, so whatever id was set is written with the row; a null field is stored
     * as a null value.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.NAME, name);
        contentValues.put(Column.TIME, time);
        contentValues.put(Column.NY, ny);
        contentValues.put(Column.CONTENT, content);
        contentValues.put(Column.ID, id);
        return contentValues;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNy() {
        return ny;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Column names shared by the Cursor constructor and getContentValues, which keeps the two in
     * step; AUTO_ID is used by neither.
     */
    public static final class Column {

        public static final String ID = "ID";
        public static final String NY = "NY";
        public static final String TIME = "TIME";
        public static final String NAME = "NAME";
        public static final String CONTENT = "CONTENT";
        public static final String AUTO_ID = "AUTO_ID";
    }

}
