/*
 * Maps rows of the recent-apps table to RecentApp objects and writes them back, always through
 * RecentAppsContentProvider via the content resolver of myApplication.mContext. The list readers
 * sort by row id or by accumulated usage. The two launcher lists drop the default home app,
 * blacklisted packages, packages without a launcher intent, and "screenoff" rows. Writers either
 * replace an app's row while carrying its usage over (insertRecentApp), or insert or update a
 * single row by id (saveRecentApp). updateUsage keeps the last opened package and its open time in
 * preferences, and on each call credits the elapsed time to that previous package before recording
 * the new one.
 */
package com.draritro.recentapps.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;

import com.draritro.recentapps.HomeFragment;
import com.draritro.recentapps.Utilities;
import com.draritro.recentapps.data.DatabaseHandler;
import com.draritro.recentapps.data.RecentAppsContentProvider;
import com.draritro.recentapps.myApplication;

import java.util.ArrayList;
import java.util.List;

public class RecentApp {

	/**
	 * Holds the row's _id; it stays 0 until set from a query or from saveRecentApp's insert.
	 */
	private int Id;
	private long lastRunInMili;

	private String AppName;
	private String packageName;
	/**
	 * Stored in the table's description column, which has no column of its own for it.
	 */
	private String activityName;
	private ApplicationInfo appInfo;
	/**
	 * Accumulated use, read from and written to the timeinused column.
	 */
	private long usageInMili;

	// constructors
	public RecentApp() {
	}

	public RecentApp(String packageName, String activityName) {
		this.packageName = packageName;
		this.activityName = activityName;
	}

	public RecentApp(String packageName, String activityName,
			ApplicationInfo appInfo) {
		this.packageName = packageName;
		this.activityName = activityName;
		this.appInfo = appInfo;
	}

	// Static funtions
	public static List<RecentApp> getAllRecentApps() {
		List<RecentApp> recentApps = new ArrayList<RecentApp>();

		String[] columns = DatabaseHandler.RECENTAPPS_CLS;
		Uri recentapps = RecentAppsContentProvider.CONTENT_URI;
		ContentResolver cr = myApplication.mContext.getContentResolver();
		// The LIMIT rides in the sort string, which the provider's query builder places after
		// ORDER BY, so at most 532 newest rows come back before filtering.
		Cursor cur = cr.query(recentapps, columns, null, null, DatabaseHandler.KEY_ID + " DESC LIMIT 532");

		if (cur.moveToFirst()) {
			int count = 0;
			do {
				// count grows only for kept rows and is checked before each row, so the list stops
				// at 33 entries (count 0 through 32).
				if (count > 32) {
					break;
				}
				RecentApp app = new RecentApp();
				String packageName = cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME));
				
				// skip the default launcher, blacklisted apps, apps without a launcher intent and screen-off records
				if(packageName.equalsIgnoreCase(Utilities.getDefaultHomePackageName(myApplication.mContext))
						|| BlackListedApp.isBlackListed(packageName)
						|| !HomeFragment.isPakageHaveLauncherIntent(packageName)
						|| packageName.equalsIgnoreCase("screenoff")){
					// Inside a do-while, continue jumps to the moveToNext condition, so a skipped
					// row still advances the cursor and does not count toward the cap.
					continue;
				}
				
				app.setId(cur.getInt(cur.getColumnIndex(DatabaseHandler.KEY_ID)));
				app.setLastOpenInMili(cur.getLong(cur.getColumnIndex(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI)));
				app.setPackageName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME)));
				app.setAppName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_TITLE)));
				app.setUsage(cur.getLong(cur.getColumnIndex(DatabaseHandler.KEY_TIME_USED_IN_MILI)));
				// The activity name comes back from the description column, where insertRecentApp
				// and saveRecentApp store it.
				app.setPackageActivity(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_DESCRIPTION)));
				recentApps.add(app);
				count++;
			} while (cur.moveToNext());
		}
		cur.close();

		return recentApps;
	}

	public static List<RecentApp> getAllRecentAppsByUsage() {
		List<RecentApp> recentApps = new ArrayList<RecentApp>();

		String[] columns = DatabaseHandler.RECENTAPPS_CLS;
		Uri uri = RecentAppsContentProvider.CONTENT_URI;
		ContentResolver cr = myApplication.mContext.getContentResolver();

		// Same flow as getAllRecentApps, but ordered by accumulated usage with the highest first,
		// so the up to 33 kept entries are the most used launchable apps.
		Cursor cur = cr.query(uri, columns, null, null, DatabaseHandler.KEY_TIME_USED_IN_MILI + " DESC LIMIT 532");
		if (cur.moveToFirst()) {
			int count = 0;
			do {
				if (count > 32) {
					break;
				}

				RecentApp app = new RecentApp();
				String packageName = cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME));
				
				// skip the default launcher, blacklisted apps, apps without a launcher intent and screen-off records
				if(packageName.equalsIgnoreCase(Utilities.getDefaultHomePackageName(myApplication.mContext))
						|| BlackListedApp.isBlackListed(packageName)
						|| !HomeFragment.isPakageHaveLauncherIntent(packageName)
						|| packageName.equalsIgnoreCase("screenoff")){
					continue;
				}
				
				app.setId(cur.getInt(cur.getColumnIndex(DatabaseHandler.KEY_ID)));
				app.setLastOpenInMili(cur.getLong(cur
						.getColumnIndex(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI)));
				app.setPackageName(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME)));
				app.setAppName(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_APP_TITLE)));
				app.setUsage(cur.getLong(cur
						.getColumnIndex(DatabaseHandler.KEY_TIME_USED_IN_MILI)));
				app.setPackageActivity(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_DESCRIPTION)));
				recentApps.add(app);
				count++;

			} while (cur.moveToNext());
		}
		cur.close();

		return recentApps;
	}

	public static RecentApp getRecentApp(int Id) {
		RecentApp app = new RecentApp();
		String[] columns = DatabaseHandler.RECENTAPPS_CLS;
		Uri uri = Uri.parse(RecentAppsContentProvider.CONTENT_URI + "/" + Id);

		ContentResolver cr = myApplication.mContext.getContentResolver();
		Cursor cur = cr.query(uri, columns, null, null, null);

		if (cur != null) {
			cur.moveToFirst();
		}

		app.setId(cur.getInt(cur.getColumnIndex(DatabaseHandler.KEY_ID)));
		app.setLastOpenInMili(cur.getLong(cur .getColumnIndex(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI)));
		app.setPackageName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME)));
		app.setAppName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_TITLE)));
		app.setUsage(cur.getLong(cur.getColumnIndex(DatabaseHandler.KEY_TIME_USED_IN_MILI)));
		app.setPackageActivity(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_DESCRIPTION)));
		cur.close();

		return app;
	}

	public static RecentApp getRecentAppByPackageName(String packageName) {
		RecentApp app = new RecentApp();
		String[] columns = DatabaseHandler.RECENTAPPS_CLS;
		Uri uri = RecentAppsContentProvider.CONTENT_URI;
		ContentResolver cr = myApplication.mContext.getContentResolver();

		String selection = DatabaseHandler.KEY_APP_PACKAGE_NAME + " LIKE ? ";
		String[] selectionArgs = { packageName };

		// Picks the newest row for the package by ordering on _id descending with a limit of one.
		// SQLite's LIKE compares ASCII letters without regard to case.
		Cursor cur = cr.query(uri, columns, selection, selectionArgs, DatabaseHandler.KEY_ID + " DESC LIMIT " + 1+" ");

		if (cur != null && cur.moveToFirst()) {

			app.setId(cur.getInt(cur.getColumnIndex(DatabaseHandler.KEY_ID)));
			app.setLastOpenInMili(cur.getLong(cur .getColumnIndex(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI)));
			app.setPackageName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME)));
			app.setAppName(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_APP_TITLE)));
			app.setUsage(cur.getLong(cur.getColumnIndex(DatabaseHandler.KEY_TIME_USED_IN_MILI)));
			app.setPackageActivity(cur.getString(cur.getColumnIndex(DatabaseHandler.KEY_DESCRIPTION)));
			cur.close();
		} else {
			if (cur != null) {
				cur.close();
			}
			// Returns null when no row matches, so callers must check before use.
			app = null;
		}

		return app;
	}

	public static List<RecentApp> getRecentAppsByUsageForStatistics() {
		List<RecentApp> recentApps = new ArrayList<RecentApp>();

		String[] columns = DatabaseHandler.RECENTAPPS_CLS;
		Uri uri = RecentAppsContentProvider.CONTENT_URI;
		ContentResolver cr = myApplication.mContext.getContentResolver();

		// Unlike the launcher lists, this applies no cap, blacklist or launcher-intent filter.
		// Only "screenoff" rows are dropped, from up to 532 rows.
		Cursor cur = cr.query(uri, columns, null, null, DatabaseHandler.KEY_TIME_USED_IN_MILI + " DESC LIMIT 532");
		if (cur.moveToFirst()) {
			do {
				RecentApp app = new RecentApp();

				app.setId(cur.getInt(cur.getColumnIndex(DatabaseHandler.KEY_ID)));
				app.setLastOpenInMili(cur.getLong(cur
						.getColumnIndex(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI)));
				app.setPackageName(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_APP_PACKAGE_NAME)));
				app.setAppName(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_APP_TITLE)));
				app.setUsage(cur.getLong(cur
						.getColumnIndex(DatabaseHandler.KEY_TIME_USED_IN_MILI)));
				app.setPackageActivity(cur.getString(cur
						.getColumnIndex(DatabaseHandler.KEY_DESCRIPTION)));
				
				if (!app.getPackageName()
						.equalsIgnoreCase("screenoff")) {
					recentApps.add(app);
				}

			} while (cur.moveToNext());
		}
		cur.close();

		return recentApps;
	}

	public static RecentApp insertRecentApp(RecentApp app, RecentApp oldApp) {
		long usage = 0;
		if (oldApp != null) {
			usage = oldApp.getUsage();
			// The old row is removed through the collection URI with its _id inlined. The app then
			// gets a new row with a newly assigned _id and keeps the old usage total.
			myApplication.mContext.getContentResolver().delete(RecentAppsContentProvider.CONTENT_URI, DatabaseHandler.KEY_ID + "=" + oldApp.getId(), null);
		}

		// "screenoff" rows keep whatever name the app already has. Other packages take their label
		// from the package manager, and any lookup failure leaves the name unchanged.
		if (!app.getPackageName().equalsIgnoreCase("screenoff")) {
			try {
				ApplicationInfo appInfo = myApplication.mPackageManager.getApplicationInfo(app.getPackageName(), 0);
				if (appInfo != null) {
					app.setAppName(myApplication.mPackageManager.getApplicationLabel(appInfo).toString());
				}
			} catch (Exception e) {
			}
		} 


		ContentValues values = new ContentValues();

		values.put(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI,
				app.getLastOpenInMili());
		// createdon always gets the time of this write, not the app's open time.
		values.put(DatabaseHandler.KEY_CREATED_ON, System.currentTimeMillis());
		values.put(DatabaseHandler.KEY_APP_PACKAGE_NAME,
				app.getPackageName());
		values.put(DatabaseHandler.KEY_APP_TITLE, app.getAppName());
		values.put(DatabaseHandler.KEY_TIME_USED_IN_MILI, usage);
		values.put(DatabaseHandler.KEY_DESCRIPTION,
				app.getActivityName());

		Uri recentapps = RecentAppsContentProvider.CONTENT_URI;
		myApplication.mContext.getContentResolver().insert(recentapps, values);

		// The returned app's id is not set from the insert; saveRecentApp is the path that reads
		// back the new _id.
		return app;
	}

	public static RecentApp saveRecentApp(RecentApp app, String eventType) {
		try {
			ApplicationInfo appInfo = myApplication.mPackageManager
					.getApplicationInfo(app.getPackageName(), 0);
			if (appInfo != null) {
				app.setAppName(myApplication.mPackageManager
						.getApplicationLabel(appInfo).toString());
			}
		} catch (Exception e) {
		}

		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.KEY_LAST_OPEN_TIME_IN_MILI,
				app.getLastOpenInMili());
		values.put(DatabaseHandler.KEY_CREATED_ON, System.currentTimeMillis());
		values.put(DatabaseHandler.KEY_APP_PACKAGE_NAME,
				app.getPackageName());
		values.put(DatabaseHandler.KEY_APP_TITLE, app.getAppName());
		values.put(DatabaseHandler.KEY_TIME_USED_IN_MILI, app.getUsage());
		values.put(DatabaseHandler.KEY_DESCRIPTION,
				app.getActivityName());

		// Any eventType other than "update" (ignoring case) inserts a new row.
		if (eventType.equalsIgnoreCase("update")) {
			Uri uri = Uri.parse(RecentAppsContentProvider.CONTENT_URI + "/" + app.getId());
			myApplication.mContext.getContentResolver().update(uri, values, null, null);
		} else {
			Uri result = myApplication.mContext.getContentResolver().insert(RecentAppsContentProvider.CONTENT_URI, values);
			// ContentUris.parseId reads the trailing number of the URI the provider built from the
			// new row id.
			app.setId((int) ContentUris.parseId(result));
		}

		return app;
	}

	public static void updateUsage(String thisPackage, long usTimeStamp, RecentApp oldApp) {
		long timestamp = myApplication.mysettings.getLong(myApplication.KEY_LAST_APP_OPEN_TIME, 0);
		String lastApp = myApplication.mysettings.getString(myApplication.KEY_LAST_APP, "");

		long diff = 0;
		if (timestamp > 0) {
			// Example: a stored open time of 1000 and usTimeStamp 4000 give a diff of 3000. With
			// no stored time the diff stays 0.
			diff = usTimeStamp - timestamp;
		}

		long oldAppUsage = 0;
		if (oldApp != null) {
			oldAppUsage = oldApp.getUsage();
		}

		ContentValues values = new ContentValues();
		// Example: oldApp usage 500 plus a diff of 3000 writes 3500.
		values.put(DatabaseHandler.KEY_TIME_USED_IN_MILI, oldAppUsage + diff);

		ContentResolver cr = myApplication.mContext.getContentResolver();
		// Every row whose package name equals the stored last package exactly receives the new
		// total.
		cr.update(RecentAppsContentProvider.CONTENT_URI, values, DatabaseHandler.KEY_APP_PACKAGE_NAME + " = ?", new String[] { lastApp });
		
		// Saved after the update, so the next call measures from this timestamp and credits this
		// package. The two keys are committed separately.
		myApplication.mysettings.edit().putLong(myApplication.KEY_LAST_APP_OPEN_TIME, usTimeStamp).commit();
		myApplication.mysettings.edit().putString(myApplication.KEY_LAST_APP, thisPackage).commit();
	}

	// getters & setters
	public String getActivityName() {
		return activityName;
	}

	public ApplicationInfo getAppInfo() {
		return appInfo;
	}

	public String getAppName() {
		return AppName;
	}

	public int getId() {
		return Id;
	}

	public long getLastOpenInMili() {
		return lastRunInMili;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getUsage() {
		return usageInMili;
	}

	public void setAppInfo(ApplicationInfo appInfo) {
		this.appInfo = appInfo;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setLastOpenInMili(long lastRunInMili) {
		this.lastRunInMili = lastRunInMili;
	}

	public void setPackageActivity(String activityName) {
		this.activityName = activityName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUsage(long usageInMili) {
		this.usageInMili = usageInMili;
	}

}
