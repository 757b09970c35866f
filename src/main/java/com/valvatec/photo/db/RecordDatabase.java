/*
 * Lazily created singleton around the SQLite file record.db. It holds two tables, sound_info for
 * recordings and riji for diary entries, each with a unique text ID beside an autoincrement row
 * id. The constructor opens a writable connection through an inner helper that creates both tables
 * and does nothing on upgrade. Reads turn rows into SoundInfo and RijBean objects, and saves look
 * the ID up and then insert or update.
 */
package com.valvatec.photo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valvatec.photo.App;
import com.valvatec.photo.adapter.SoundInfo;
import com.valvatec.photo.entity.RijBean;

import java.util.ArrayList;
import java.util.List;

public class RecordDatabase {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RecordDatabase instance;

    private DbOpenHelper helper;
    private SQLiteDatabase database;

    private class DbOpenHelper extends SQLiteOpenHelper {

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
        /**
         * ID is UNIQUE, so inserting a second row with an existing ID fails and insert returns -1.
         */
        private String createSoundInfoSql="CREATE TABLE IF NOT EXISTS sound_info (" +
                "AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ID TEXT UNIQUE, " +
                "NAME TEXT, " +
                "TIME TEXT, " +
                "FILESIZE TEXT, " +
                "FILEPATH TEXT" +
                ")";
        private String createDiarySql="CREATE TABLE IF NOT EXISTS riji (" +
                "AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ID TEXT UNIQUE, " +
                "NAME TEXT, " +
                "TIME TEXT, " +
                "NY TEXT, " +
                "CONTENT TEXT" +
                ")";
        /**
         * Runs only when the database file is first created; IF NOT EXISTS also keeps either
         * statement from failing on an existing table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createSoundInfoSql);

            db.execSQL(createDiarySql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private RecordDatabase() {
        // Without an application context the constructor returns early and leaves helper and
        // database unset.
        if (App.getContext() == null) {
            Log.e("debug", "App.getCurrentApp()== null");
            return;
        }
        helper = new DbOpenHelper(App.getContext(), "record.db",
                null, 1);

        database = helper.getWritableDatabase();

        // Throws if a singleton already exists when this constructor runs again.
        if (instance != null) {
            throw new RuntimeException("单例漏洞");
        }
    }

    public static RecordDatabase getInstance() {
        if (instance == null) {
            synchronized (RecordDatabase.class) {
                if (instance == null) {
                    instance = new RecordDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when at least one row was removed; an unknown id gives false.
     */
    public boolean deleteDiary(String id) {
        return database.delete("riji",
                "ID = ?", new String[]{id}) != 0;
    }

    public List<SoundInfo> getSoundInfos() {
        List<SoundInfo> list = new ArrayList<>();
        // Orders by the ID column, since SQLite matches column names without regard to case. As
        // text, "10" sorts before "9".
        Cursor cursor = database.query("sound_info",
                null, null, null,
                null, null, "id ");
        // For an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            SoundInfo fileinfo = new SoundInfo(cursor);
            list.add(fileinfo);
        }
        cursor.close();
        return list;
    }
    public List<RijBean> getDiaries() {
        List<RijBean> list = new ArrayList<>();
        Cursor cursor = database.query("riji",
                null, null, null,
                null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            RijBean diary = new RijBean(cursor);
            list.add(diary);
        }
        cursor.close();
        return list;
    }


    /**
     * Returns a RijBean even when no row matches: it is built with the no-argument constructor and
     * no columns are copied into it.
     */
    public RijBean getDiaryById(String id){
        // Concatenating with an empty string turns a null id into the text null rather than
        // binding a null argument.
        Cursor cursor = database.rawQuery("select * from riji where id=?", new String[]{""+id});
        RijBean diary =new RijBean();
        if (cursor.moveToFirst()) {
            diary.setId(cursor.getString(cursor.getColumnIndex("ID")));
            diary.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            diary.setTime(cursor.getString(cursor.getColumnIndex("TIME")));
            diary.setNy(cursor.getString(cursor.getColumnIndex("NY")));
            diary.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
        }
        cursor.close();
        return diary;
    }
    public boolean insertSoundInfo(SoundInfo recorderInfo) {
        return database.insert("sound_info", null,
                recorderInfo.toContentValues()) != -1;
    }
    public boolean insertDiary(RijBean diary) {
        return database.insert("riji", null,
                diary.getContentValues()) != -1;
    }



    /**
     * Counts matching rows first: zero inserts a new row, any other count updates the rows
     * carrying that ID.
     */
    public boolean saveSoundInfo(SoundInfo recorderInfo) {
        Cursor cursor = database.query("sound_info",
                null,
                "ID = ?",
                new String[]{recorderInfo.getId()},
                null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            return insertSoundInfo(recorderInfo);
        }
        return update(recorderInfo);
    }

    public boolean saveDiary(RijBean diary) {
        Cursor cursor = database.query("riji",
                null,
                "ID = ?",
                new String[]{diary.getId()},
                null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            return insertDiary(diary);
        }
        return update(diary);
    }


    /**
     * Matches on ID and rewrites all five columns from toContentValues; returns false when no row
     * has that ID.
     */
    public boolean update(SoundInfo newFileInfo) {
        return database.update("sound_info",
                newFileInfo.toContentValues(),
                "ID = ?",
                new String[]{newFileInfo.getId()}) != 0;
    }

    public boolean update(RijBean diary) {
        return database.update("riji",
                diary.getContentValues(),
                "ID = ?",
                new String[]{diary.getId()}) != 0;
    }


}
