package com.draritro.recentapps;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draritro.recentapps.adapter.BlacklistAppsAdapter;

/**
 * Lists every launchable app once, sorted by label, with a switch that keeps it out of the
 * recent-app slots (BlacklistAppsAdapter stores the choice).
 */
public class BlackListAppsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blacklist_layout);

		RecyclerView listBlacklist = (RecyclerView) findViewById(R.id.listBlacklist);
		listBlacklist.setLayoutManager(new LinearLayoutManager(this));
		listBlacklist.setAdapter(new BlacklistAppsAdapter(allAppsGridActivity.checkForLaunchIntent(
				myApplication.mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA)), this));
	}
}
