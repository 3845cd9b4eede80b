package org.cocos2dx.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the engine's local storage: key and value pairs in a table of an SQLite database
 * of the running activity, so that they stay across app starts.
 */
public class Cocos2dxLocalStorage {
    private static SQLiteDatabase sDatabase = null;
    private static String sTableName = null;

    public static boolean init(String dbName, String tableName) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = Cocos2dxActivity.getContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        sTableName = tableName;
        sDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (key TEXT PRIMARY KEY, value TEXT)");
        return true;
    }

    public static String getItem(String key) {
        try (Cursor cursor = sDatabase.query(sTableName, new String[] {"value"}, "key = ?",
                new String[] {key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void setItem(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        sDatabase.replace(sTableName, null, values);
    }
}
