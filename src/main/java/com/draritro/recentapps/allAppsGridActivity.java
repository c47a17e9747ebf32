/*
 * Shows a grid of every installed app that has a launch intent, sorted by label without regard to
 * case. onCreate attaches an empty adapter and starts an AsyncTask. The task clears the adapter on
 * the UI thread, builds and sorts the list off it, and then hands the list to the adapter. Back
 * and the exit image both just finish the activity.
 */
package com.draritro.recentapps;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.draritro.recentapps.adapter.gridviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class allAppsGridActivity extends Activity implements View.OnClickListener {

    private List<ApplicationInfo> applicationList = new ArrayList<ApplicationInfo>();
    private gridviewAdapter mAdapter;
    ImageView imgExit;

    /**
     * An app whose lookup throws is logged and left out. Labels are loaded again on every
     * comparison, so sorting cost grows with the label lookups as well as the list size.
     */
    static List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> firstList) {
        List<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : firstList) {
            try {
                if (null != myApplication.mPackageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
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

    /**
     * Runs in three steps: onPreExecute empties the adapter on the UI thread, doInBackground
     * replaces applicationList with the filtered and sorted list, and onPostExecute passes it to
     * the adapter on the UI thread.
     */
    private class InitializeApplicationsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            mAdapter.clearApplications();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            applicationList.clear();
            applicationList = checkForLaunchIntent(myApplication.mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mAdapter.addApplications(applicationList);
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allappgrid_layout);

        imgExit = (ImageView) findViewById(R.id.imgExit);
        imgExit.setOnClickListener(this);

        GridView appsGrid = (GridView) findViewById(R.id.gridViewKidApps);
        mAdapter = new gridviewAdapter(getApplicationContext(), new ArrayList<ApplicationInfo>());
        appsGrid.setAdapter(mAdapter);

        new InitializeApplicationsTask().execute();
    }

    /**
     * Finishes directly, the same action as the exit image.
     */
    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgExit:
                finish();
                break;
        }
    }


}
