/*
 * Fills the home-screen and notification slots with recent apps, stored as preference keys named
 * img<N>. Each slot has keys for the button and matching keys for the notification icon, whose
 * prefix comes from HomeFragment.getNotImgIdByUIbtnId. setInitialApps first wipes every slot that
 * is not pinned through clearAllApps. It then writes package names and labels from either the
 * usage-ordered or the recency-ordered list.
 */
package com.draritro.recentapps;

import android.content.SharedPreferences;

import com.draritro.recentapps.model.RecentApp;

import java.util.List;

public class SetupApps {
    /**
     * Covers slots img0 through img18 inclusive and removes up to six keys per slot. A slot is
     * skipped entirely when the application-wide preferences hold a non-empty pin for it. All
     * removals are committed together at the end.
     */
    public static void clearAllApps(SharedPreferences mysettings) {
        SharedPreferences.Editor settingsEditor = mysettings.edit();
        for (int slot = 0; slot <= 18; slot++) {

            String imgvID = "img" + slot;

            if (myApplication.mysettings.getString("is_pinned_" + imgvID + "_appselected", "").length() > 0) {
                continue;
            }

            if (mysettings.contains(imgvID + "_appselected")) {
                settingsEditor.remove(imgvID + "_appselected");
            }

            if (mysettings.contains(imgvID + "_resultselectedpackagelabel")) {
                settingsEditor.remove(imgvID + "_resultselectedpackagelabel");
            }

            if (mysettings.contains(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_resultselectedpackagelabel")) {
                settingsEditor.remove(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_resultselectedpackagelabel");
            }

            if (mysettings.contains(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_appselected")) {
                settingsEditor.remove(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_appselected");
            }


            if (mysettings.contains(imgvID + "_isshortcut")) {
                settingsEditor.remove(imgvID + "_isshortcut");
            }

            if (mysettings.contains(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_isshortcut")) {
                settingsEditor.remove(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_isshortcut");
            }

        }
        settingsEditor.commit();

    }

    /**
     * Without a second row, only the first appsPerRow apps are placed, in img1 onward. With a
     * second row, apps past appsPerRow continue from img11. The writes go through the
     * application-wide preferences rather than the parameter.
     */
    public static void setInitialApps(SharedPreferences mysettings) {
        clearAllApps(mysettings);
        List<RecentApp> listRecentApps;

        int appsPerRow = myApplication.mysettings.getInt(HomeFragment.KEY_APPS_PER_ROW, HomeFragment.Default_AppsPerRow);

        if (myApplication.mysettings.getBoolean(HomeFragment.KEY_IS_MOST_USED_APPS, false)) {
            listRecentApps = RecentApp.getAllRecentAppsByUsage();
        } else {
            listRecentApps = RecentApp.getAllRecentApps();
        }

        SharedPreferences.Editor settingsEditor = myApplication.mysettings.edit();

        int imgBtnID = 0;
        for (int appIndex = 0; appIndex < listRecentApps.size(); appIndex++) {

            // Example with appsPerRow 3: apps 0 to 2 take img1 to img3. At app 3 the inner loop
            // runs for j 3 to 9 and raises the id to 10, and the increment below gives img11. At
            // app 4 the first inner step reaches 12, is stepped back to 11 and breaks, giving
            // img12. From then on each app takes the next id.
            if (myApplication.mysettings.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false)) {
                if (appIndex >= appsPerRow) {
                    for (int j = appIndex; j < 10; j++) {
                        imgBtnID++;
                        if (imgBtnID > 10) {
                            imgBtnID = imgBtnID - 1;
                            break;
                        }
                    }
                }
            } else {
                if (appIndex >= appsPerRow) {
                    break;
                }
            }

            imgBtnID++;
            String imgvID = "img" + imgBtnID;

            // A pinned slot keeps its app, and the recent app meant for it is dropped rather than
            // moved to a later slot.
            if (myApplication.mysettings.getString("is_pinned_" + imgvID + "_appselected", "").length() > 0) {
                continue;
            }

            settingsEditor.putString(imgvID + "_appselected", listRecentApps.get(appIndex).getPackageName());
            settingsEditor.putString(imgvID + "_resultselectedpackagelabel", listRecentApps.get(appIndex).getAppName());
            settingsEditor.putString(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_resultselectedpackagelabel", listRecentApps.get(appIndex).getAppName());
            settingsEditor.putString(HomeFragment.getNotImgIdByUIbtnId(imgvID) + "_appselected", listRecentApps.get(appIndex).getPackageName());

        }
        settingsEditor.commit();
    }
}
