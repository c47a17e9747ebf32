package com.draritro.recentapps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draritro.recentapps.adapter.BlacklistAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists every launchable app once, sorted by label, with a switch that keeps it out of the
 * recent-app slots (BlacklistAppsAdapter stores the choice).
 */
public class BlackListAppsActivity extends Activity {

	private List<ApplicationInfo> getLaunchableApps() {
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> launchables = myApplication.mPackageManager.queryIntentActivities(
				launcherIntent, 0);
		List<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
		List<String> packages = new ArrayList<String>();
		// An app with several launcher activities is listed once.
		for (ResolveInfo info : launchables) {
			if (!packages.contains(info.activityInfo.packageName)) {
				packages.add(info.activityInfo.packageName);
				applist.add(info.activityInfo.applicationInfo);
			}
		}
		Collections.sort(applist, new Comparator<ApplicationInfo>() {
			@Override
			public int compare(ApplicationInfo first, ApplicationInfo second) {
				return first.loadLabel(myApplication.mPackageManager).toString().compareToIgnoreCase(second.loadLabel(myApplication.mPackageManager).toString());
			}
		});
		return applist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blacklist_layout);

		RecyclerView listBlacklist = (RecyclerView) findViewById(R.id.listBlacklist);
		listBlacklist.setLayoutManager(new LinearLayoutManager(this));
		listBlacklist.setAdapter(new BlacklistAppsAdapter(getLaunchableApps(), this));
	}
}
