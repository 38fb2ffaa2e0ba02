/*
 * Keeps a process-wide SQLite database with two tables: an integer page per key and user, and
 * string values by option key. getInstance builds the one instance lazily. Each read opens a
 * cursor, takes the first row or a default, and closes the cursor. nn stores null keys and user
 * names as empty strings.
 */
package com.dalrerio.ydxs.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store (SQLite): the last page or position read per (key, user), and option values.
 */
public class DaoManager {

    private static final String DB_NAME = "ydxs.db";
    private static final int DB_VERSION = 1;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile DaoManager mInstance;

    private final SQLiteOpenHelper mHelper;

    public static DaoManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    // Holds the application context, so the singleton keeps no Activity alive
                    // whichever context the first caller passes.
                    mInstance = new DaoManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private DaoManager(Context context) {
        // SQLiteOpenHelper opens the file and runs onCreate on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite primary key allows one row per key and user pair, which the
                // replace in savePdfPage relies on.
                db.execSQL("CREATE TABLE PDF_PAGE (PAGE_KEY TEXT NOT NULL, USER_NAME TEXT NOT NULL, PAGE INTEGER NOT NULL,"
                        + " PRIMARY KEY (PAGE_KEY, USER_NAME))");
                db.execSQL("CREATE TABLE APP_OPTION (OPTION_KEY TEXT PRIMARY KEY, OPTION_VALUE TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public int getPdfPage(String key, String userName) {
        Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT PAGE FROM PDF_PAGE WHERE PAGE_KEY = ? AND USER_NAME = ?", new String[]{nn(key), nn(userName)});
        try {
            // With no row it returns 0, so an unread document and one saved at page 0 look the
            // same.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void savePdfPage(String key, String userName, int page) {
        ContentValues values = new ContentValues();
        values.put("PAGE_KEY", nn(key));
        values.put("USER_NAME", nn(userName));
        values.put("PAGE", page);
        // CONFLICT_REPLACE swaps out an existing row: saving page 3 and then page 7 for the same
        // key and user leaves one row that holds 7.
        mHelper.getWritableDatabase().insertWithOnConflict("PDF_PAGE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored value of an option, or null when none is stored.
     */
    public String getOption(String key) {
        Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT OPTION_VALUE FROM APP_OPTION WHERE OPTION_KEY = ?", new String[]{nn(key)});
        try {
            // A row whose OPTION_VALUE is NULL also returns null, since the column allows it.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Selection arguments and the NOT NULL key columns cannot take null. null therefore becomes an
     * empty string and matches rows saved under an empty one.
     */
    private static String nn(String value) {
        return value == null ? "" : value;
    }
}
