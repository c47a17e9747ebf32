package com.draritro.recentapps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One activity from a PackageManager query: its label, package, class and icon. The icon is loaded
 * on the first getIcon call and kept. Instances sort by label, ignoring case.
 */
public class AppInfo implements Comparable<AppInfo> {
	private PackageManager packageManager;
	private ResolveInfo resolveInfo;
	private String name;
	private Drawable icon;

	public AppInfo(Context context, ResolveInfo resolveInfo) {
		this.packageManager = context.getPackageManager();
		this.resolveInfo = resolveInfo;
		this.name = resolveInfo.loadLabel(packageManager).toString();
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		if (icon == null) {
			icon = resolveInfo.loadIcon(packageManager);
		}
		return icon;
	}

	public String getPackageName() {
		return resolveInfo.activityInfo.packageName;
	}

	public String getActivityName() {
		return resolveInfo.activityInfo.name;
	}

	@Override
	public int compareTo(AppInfo another) {
		return name.compareToIgnoreCase(another.getName());
	}
}
