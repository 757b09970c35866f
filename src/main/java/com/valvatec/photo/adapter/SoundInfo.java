/*
 * Holds one recording's id, name, time, file size and file path, all as strings, and implements
 * Serializable. It maps to and from a sound_info row: the Cursor constructor reads the five
 * columns by name, and toContentValues writes the same five back. RecordDatabase uses those values
 * for both insert and update.
 */
package com.valvatec.photo.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class SoundInfo implements Serializable {

    private String id;
    private String name;
    private String time;
    private String fileSize;
    private String filePath;

    public SoundInfo() {
    }

    /**
     * Reads only the row the cursor is currently on, so the caller must position it first. Every
     * named column must be in the result set, because getColumnIndex gives -1 for a missing name
     * and getString then fails.
     */
    public SoundInfo(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("ID"));
        name = cursor.getString(cursor.getColumnIndex("NAME"));
        time = cursor.getString(cursor.getColumnIndex("TIME"));
        filePath = cursor.getString(cursor.getColumnIndex("FILEPATH"));
        fileSize = cursor.getString(cursor.getColumnIndex("FILESIZE"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("TIME", time);
        values.put("FILEPATH", filePath);
        values.put("FILESIZE", fileSize);
        values.put("ID", id);
        return values;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
