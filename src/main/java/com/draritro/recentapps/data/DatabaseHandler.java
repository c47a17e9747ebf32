/*
 * Defines the SQLite database behind the recent-apps provider: its name, version, table and column
 * names, and the schema built on first open. The RecentAppsMaster and BlackListAppsMaster tables
 * get the same nine columns. Other classes use the public constants to build queries, projections
 * and ContentValues, so column names live in one place.
 */
package com.draritro.recentapps.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file, and a higher
     * number makes it call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "DieselDB";

    public static final String TABLE_BLACKLISTAPPS_MASTER = "BlackListAppsMaster";
    public static final String TABLE_RECENTAPPS_MASTER = "RecentAppsMaster";

    public static final String KEY_ID = "_id";
    public static final String KEY_RECORD_ID = "recordid";
    public static final String KEY_APP_TITLE = "apptitle";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_APP_PACKAGE_NAME = "packagename";
    public static final String KEY_LAST_OPEN_TIME_IN_MILI = "lastopentime";
    public static final String KEY_TIME_USED_IN_MILI = "timeinused";
    public static final String KEY_DUMMY_FLAG = "flag";
    public static final String KEY_CREATED_ON = "createdon";

    /**
     * Projection of all nine columns. RecentApp passes it to every provider query, so any column
     * read with getColumnIndex must be listed here.
     */
    public static final String[] RECENTAPPS_CLS = new String[]{KEY_ID, KEY_RECORD_ID, KEY_APP_TITLE, KEY_DESCRIPTION,
            KEY_APP_PACKAGE_NAME, KEY_LAST_OPEN_TIME_IN_MILI, KEY_TIME_USED_IN_MILI, KEY_DUMMY_FLAG, KEY_CREATED_ON};

    private Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet. Editing the SQL below changes nothing
     * on devices that already have the file unless DATABASE_VERSION rises.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String RECENTAPPS_TABLE = "CREATE TABLE " + TABLE_RECENTAPPS_MASTER + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_APP_TITLE + " TEXT," + KEY_APP_PACKAGE_NAME
                + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_LAST_OPEN_TIME_IN_MILI + " INTEGER,"
                + KEY_TIME_USED_IN_MILI + " INTEGER," + KEY_RECORD_ID + " INTEGER," + KEY_CREATED_ON + " DATE," + KEY_DUMMY_FLAG + " INTEGER)";

        String BLACLISTED_TABLE = "CREATE TABLE " + TABLE_BLACKLISTAPPS_MASTER + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_APP_TITLE + " TEXT," + KEY_APP_PACKAGE_NAME
                + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_LAST_OPEN_TIME_IN_MILI + " INTEGER,"
                + KEY_TIME_USED_IN_MILI + " INTEGER," + KEY_RECORD_ID + " INTEGER," + KEY_CREATED_ON + " DATE," + KEY_DUMMY_FLAG + " INTEGER)";

        db.execSQL(RECENTAPPS_TABLE);
        db.execSQL(BLACLISTED_TABLE);
    }

    /**
     * Called only when DATABASE_VERSION is higher than the version stored in an existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
