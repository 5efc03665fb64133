package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the phone's media store (the system MediaProvider, authority "media"), as the app and the SDK use it:
 * a row is inserted with the file's path (_data), and the store adds what it reads from the path and the file: the
 * album (bucket_id, bucket_display_name: the file's folder), _display_name when none is given, _size, date_added.
 * Robolectric's own FakeMediaProvider refuses _data and names albums after the top folder. One table per kind
 * (content://media/external/images/media, …/video/media); …/media/id is one row. A deleted row's file goes with it.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, date_added INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** The selection, narrowed to the row of an item uri. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) return selection;
        String row = "_id = " + ContentUris.parseId(uri);
        return selection == null ? row : row + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().toLowerCase(Locale.ROOT).hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        if (!row.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor rows = query(uri, new String[] {MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (rows.moveToNext()) new File(rows.getString(0)).delete();
        }
        return db.delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null for every uri, unlike the system media store, which answers with
        // the MIME type of the table or row.
        return null;
    }
}
