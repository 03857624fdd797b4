// Stand-in for okgo (not served here): download records, one per tag, kept in an SQLite database.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

public class DownloadManager {

    private static final String TABLE = "download";
    private static DownloadManager instance;

    private final SQLiteOpenHelper helper;

    private DownloadManager(Context context) {
        // okgo keeps its download table in the shared okgo.db, next to its cache and cookie
        // tables. This stub opens a separate file, okgo_download.db. Its table also holds only the
        // columns of this stub's Progress, with none for okgo's date, request or extra fields.
        helper = new SQLiteOpenHelper(context, "okgo_download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT, filePath TEXT,"
                        + " fileName TEXT, fraction REAL, totalSize INTEGER, currentSize INTEGER, status INTEGER,"
                        + " priority INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(OkGo.getInstance().getContext().getApplicationContext());
        }
        return instance;
    }

    /** The record saved under this tag, or null. */
    public synchronized Progress get(String tag) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "tag = ?", new String[]{tag},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Progress progress = new Progress();
            progress.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
            progress.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            progress.folder = cursor.getString(cursor.getColumnIndexOrThrow("folder"));
            progress.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
            progress.fileName = cursor.getString(cursor.getColumnIndexOrThrow("fileName"));
            progress.fraction = cursor.getFloat(cursor.getColumnIndexOrThrow("fraction"));
            progress.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("totalSize"));
            progress.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow("currentSize"));
            progress.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            progress.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
            return progress;
        } finally {
            cursor.close();
        }
    }

    public synchronized void replace(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("url", progress.url);
        values.put("folder", progress.folder);
        values.put("filePath", progress.filePath);
        values.put("fileName", progress.fileName);
        values.put("fraction", progress.fraction);
        values.put("totalSize", progress.totalSize);
        values.put("currentSize", progress.currentSize);
        values.put("status", progress.status);
        values.put("priority", progress.priority);
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    public synchronized void delete(String tag) {
        helper.getWritableDatabase().delete(TABLE, "tag = ?", new String[]{tag});
    }

    /** Drops every record; downloaded files stay where they are. */
    public synchronized void clear() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
