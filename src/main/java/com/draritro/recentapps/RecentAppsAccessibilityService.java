package com.draritro.recentapps;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.draritro.recentapps.model.RecentApp;

/**
 * Records the app that comes to the front: charges the time since the last open to the last app,
 * stores this app as the newest row, then refreshes the slots and both notification rows.
 */
public class RecentAppsAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || event.getPackageName() == null || event.getClassName() == null) {
            return;
        }
        String packageName = event.getPackageName().toString();
        String lastApp = myApplication.mysettings.getString(myApplication.KEY_LAST_APP, "");
        if (packageName.equals(lastApp) || !HomeFragment.isPakageHaveLauncherIntent(packageName)) {
            return;
        }
        long now = System.currentTimeMillis();
        RecentApp.updateUsage(packageName, now, RecentApp.getRecentAppByPackageName(lastApp));

        RecentApp app = new RecentApp(packageName, event.getClassName().toString());
        app.setLastOpenInMili(now);
        RecentApp.insertRecentApp(app, RecentApp.getRecentAppByPackageName(packageName));

        SetupApps.setInitialApps(myApplication.mysettings);
        HomeFragment.setupNotification(this, "notification_layout");
        HomeFragment.setupNotification(this, "notification_second_layout");
    }

    @Override
    public void onInterrupt() {
    }
}
