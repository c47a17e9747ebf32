/*
 * Shows recorded app usage in a vertical list, passing RecentApp's statistics list and this
 * activity to StatisticsApplicationAdapter.
 */
package com.draritro.recentapps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draritro.recentapps.adapter.StatisticsApplicationAdapter;
import com.draritro.recentapps.model.RecentApp;

/**
 * Lists the recorded apps, most used first, with the time spent in each.
 */
public class AppUsageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usage_layout);

		RecyclerView listUsage = (RecyclerView) findViewById(R.id.listUsage);
		listUsage.setLayoutManager(new LinearLayoutManager(this));
		// The list is fetched once, in onCreate, so usage recorded while the screen stays open is
		// not shown.
		listUsage.setAdapter(new StatisticsApplicationAdapter(
				RecentApp.getRecentAppsByUsageForStatistics(), this));
	}
}
