package com.solvoza.mod.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * content://<package>.provider.config: the flags that ConfigUtils writes and reads, kept for the
 * life of the app's process. A query gives one row with a column per key asked for, 1 for a flag
 * set to true and 0 otherwise.
 */
public final class ConfigProvider extends ContentProvider {
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] keys = projection == null ? flags.keySet().toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(keys);
        Object[] row = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            row[i] = Boolean.TRUE.equals(flags.get(keys[i])) ? 1 : 0;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        for (String key : values.keySet()) {
            flags.put(key, Boolean.TRUE.equals(values.getAsBoolean(key)));
        }
        return values.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
