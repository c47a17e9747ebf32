/*
 * Exposes the RecentAppsMaster table through content URIs for query, insert, update and delete,
 * all backed by one DatabaseHandler created in onCreate. A static UriMatcher maps the collection
 * path to RECENTAPPS and a numeric row path to RECENTAPP_ID, and row URIs have their id folded
 * into the WHERE clause. Each write calls notifyChange on the request URI, and query registers
 * that URI on the returned cursor, so open cursors learn of later writes. Only RecentAppsMaster is
 * routed; the blacklist table is not reachable through this provider.
 */
package com.draritro.recentapps.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class RecentAppsContentProvider extends ContentProvider{

    /**
     * Codes returned by sURIMatcher.match. Any other URI yields UriMatcher.NO_MATCH, which each
     * method treats as unknown.
     */
    public static final int RECENTAPPS = 100;
    public static final int RECENTAPP_ID = 110;

    private static final String AUTHORITY = "com.draritro.recentapps.data.RecentAppsContentProvider";

    private static final String RECENTAPPS_BASE_PATH = "recentapps";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + RECENTAPPS_BASE_PATH);

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/mt-recentapps";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/mt-recentapp";

    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, RECENTAPPS_BASE_PATH, RECENTAPPS);
        // The # wildcard matches only a numeric segment, so .../recentapps/abc falls to NO_MATCH
        // rather than RECENTAPP_ID.
        sURIMatcher.addURI(AUTHORITY, RECENTAPPS_BASE_PATH + "/#", RECENTAPP_ID);
    }

    private DatabaseHandler mDB;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        // The database is opened before the URI is checked, so even an unknown URI opens it,
        // creating the file through DatabaseHandler.onCreate on first use.
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        int affectedRows = 0;
        switch (uriType) {
            case RECENTAPPS:
                // A null selection deletes every row in the table.
                affectedRows = sqlDB.delete(DatabaseHandler.TABLE_RECENTAPPS_MASTER, selection, selectionArgs);
                break;
            case RECENTAPP_ID:
                String id = uri.getLastPathSegment();
                // With no caller selection, only the id row is deleted. Otherwise the id is ANDed
                // onto the selection, and selectionArgs binds only the caller's own placeholders, since the
                // id is inlined.
                if (TextUtils.isEmpty(selection)) {
                    affectedRows = sqlDB.delete(DatabaseHandler.TABLE_RECENTAPPS_MASTER,
                            DatabaseHandler.KEY_ID + "=" + id, null);
                } else {
                    affectedRows = sqlDB.delete(DatabaseHandler.TABLE_RECENTAPPS_MASTER,
                            "(" + selection + ") and " + DatabaseHandler.KEY_ID + "="
                                    + id, selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }
        // Sent after any matched delete, even one that removed no rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {
        // An unmatched URI leaves this null, and null is returned rather than an exception being
        // thrown.
        String type = null;
        switch (sURIMatcher.match(uri)) {
            case RECENTAPPS:
                type = CONTENT_TYPE;
                break;
            case RECENTAPP_ID:
                type = CONTENT_ITEM_TYPE;
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        // Only the collection URI inserts; a row URI or unknown URI leaves id at 0.
        // SQLiteDatabase.insert returns -1 on failure, so the check below sends all these cases to
        // the SQLException.
        long id = 0;
        switch (uriType) {
            case RECENTAPPS:
                id = sqlDB.insert(DatabaseHandler.TABLE_RECENTAPPS_MASTER, null, values);
                break;
        }
        if (id > 0) {
            Uri rowUri = ContentUris.withAppendedId(uri, id);
            // The collection URI is notified, not rowUri, so observers of the whole table see the
            // new row.
            getContext().getContentResolver().notifyChange(uri, null);
            return rowUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens lazily, so this does no disk work; the database is opened on the
        // first query or write.
        mDB = new DatabaseHandler(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case RECENTAPPS:
                queryBuilder.setTables(DatabaseHandler.TABLE_RECENTAPPS_MASTER);
                break;
            case RECENTAPP_ID:
                // adding the ID to the original query
                queryBuilder.setTables(DatabaseHandler.TABLE_RECENTAPPS_MASTER);
                // SQLiteQueryBuilder ANDs this appended clause with the caller's selection when it
                // builds the statement.
                queryBuilder.appendWhere(DatabaseHandler.KEY_ID + "=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        SQLiteDatabase db = mDB.getReadableDatabase();
        // No GROUP BY or HAVING is used. The caller's sortOrder goes into ORDER BY, which
        // RecentApp uses to tack a LIMIT onto the end.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case RECENTAPPS:
                // A null selection updates every row in the table.
                rowsUpdated = sqlDB.update(DatabaseHandler.TABLE_RECENTAPPS_MASTER, values, selection, selectionArgs);
                break;
            case RECENTAPP_ID:
                String id = uri.getLastPathSegment();
                // The caller's selection is ANDed onto the id, and selectionArgs binds only its
                // placeholders, since the id is inlined.
                StringBuilder modSelection = new StringBuilder(DatabaseHandler.KEY_ID + "=" + id);
                if (!TextUtils.isEmpty(selection)) {
                    // Example: id 5 and selection "flag=1" yield "_id=5 AND (flag=1)". The
                    // parentheses keep an OR in the selection from escaping the id filter.
                    modSelection.append(" AND (" + selection + ")");
                }
                rowsUpdated = sqlDB.update(DatabaseHandler.TABLE_RECENTAPPS_MASTER, values, modSelection.toString(),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        // Sent even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
