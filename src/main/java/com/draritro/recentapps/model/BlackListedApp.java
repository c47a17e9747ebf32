/*
 * Keeps the blacklist of package names in myApplication's shared preferences as one string, with
 * each name followed by "~". BlackListedApp objects are rebuilt from that string on every read.
 * Adds, removals and lookups each reread and rewrite the string instead of keeping a list in
 * memory, so every call sees the last committed value.
 */
package com.draritro.recentapps.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.draritro.recentapps.myApplication;

import java.util.ArrayList;
import java.util.List;

public class BlackListedApp  {
	private String packageName;
	private ApplicationInfo appInfo;

	public BlackListedApp() {
	}

	public BlackListedApp(String packageName) {
		this.packageName = packageName;
	}

	public BlackListedApp(String packageName, ApplicationInfo appInfo) {
		this.packageName = packageName;
		this.appInfo = appInfo;
	}

	// Static funtions
	public static void addBlackListApp(BlackListedApp blApp) {
		// New entries go to the front, with no duplicate check, so adding a package already listed
		// stores it twice. Example: stored "a~b~" plus "c" writes "c~a~b~".
		List<BlackListedApp> blackListApps = getBlackListApps();
		blackListApps.add(0, blApp);

		String blPackages = "";

		for (int i = 0; i < blackListApps.size(); i++) {
			blPackages =blPackages + blackListApps.get(i).packageName + "~";
		}
		
		myApplication.mysettings.edit().putString(myApplication.KEY_BLACKLISTED_PACKAGES, blPackages).commit();
	}

	public static List<BlackListedApp> getBlackListApps() {
		// An empty preference splits into one empty string, which the length check below skips, so
		// an empty store yields an empty list.
		String[] blackListPackagesList = myApplication.mysettings.getString(
				myApplication.KEY_BLACKLISTED_PACKAGES, "").split("~");
		List<BlackListedApp> blackListApps = new ArrayList<BlackListedApp>();

		for (int i = 0; i < blackListPackagesList.length; i++) {
			if (blackListPackagesList[i].length() != 0) {
				BlackListedApp blApp = new BlackListedApp();
				blApp.setPackageName(blackListPackagesList[i]);
				try {
					// A package that is no longer installed throws NameNotFoundException. Its
					// entry is still kept, with a null appInfo.
					blApp.setAppInfo(myApplication.mContext.getPackageManager()
							.getApplicationInfo(blackListPackagesList[i], 0));
				} catch (PackageManager.NameNotFoundException e) {
				}

				blackListApps.add(blApp);
			}
		}

		return blackListApps;
	}

	public static boolean isBlackListed(String packageName) {
		boolean found = false;

		// The match ignores case, and the full preference read and package lookups rerun on each
		// call.
		List<BlackListedApp> blackListApps = getBlackListApps();
		for (BlackListedApp app : blackListApps) {
			if (app.getPackageName().equalsIgnoreCase(packageName)) {
				found = true;
				break;
			}
		}
		return found;
	}

	public static void removeFromBlackList(String blPackageName) {
		List<BlackListedApp> blackListApps = getBlackListApps();

		String blPackages = "";

		for (int i = 0; i < blackListApps.size(); i++) {
			// Drops every entry equal to the name ignoring case, so duplicates go too. A name not
			// in the list leaves the string unchanged.
			if (!blPackageName.equalsIgnoreCase(blackListApps.get(i).packageName)) {
				blPackages = blPackages + blackListApps.get(i).packageName + "~";
			}
		}

		myApplication.mysettings.edit().putString(myApplication.KEY_BLACKLISTED_PACKAGES, blPackages).commit();
	}

	// getters & setters
	public ApplicationInfo getAppInfo() {
		return appInfo;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setAppInfo(ApplicationInfo appInfo) {
		this.appInfo = appInfo;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
