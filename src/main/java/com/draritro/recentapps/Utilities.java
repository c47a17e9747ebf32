package com.draritro.recentapps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

/**
 * Static helpers shared by the fragments, adapters and the notification code.
 */
public class Utilities {

	/**
	 * Labels longer than this are cut so they fit under a slot icon.
	 */
	private static final int MAX_LABEL_LENGTH = 9;

	/**
	 * Shape index as stored under "iconlayershape" (and listed by shapeAdapter) to its drawable.
	 * Any other value, such as a stored drawable id, gives the circle.
	 */
	public static int getDrawableByIndexNew(int index) {
		switch (index) {
		case 1:
			return R.drawable.icn_shape_rounded_square;
		case 2:
			return R.drawable.icn_shape_square;
		case 3:
			return R.drawable.icn_shape_diamond;
		case 4:
			return R.drawable.icn_shape_hexagon;
		default:
			return R.drawable.icn_shape_circle;
		}
	}

	/**
	 * Package of the activity answering the HOME intent by default, or null when there is none or
	 * when only the system chooser answers (no default chosen yet).
	 */
	public static String getDefaultHomePackageName(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo == null || resolveInfo.activityInfo == null
				|| "android".equals(resolveInfo.activityInfo.packageName)) {
			return null;
		}
		return resolveInfo.activityInfo.packageName;
	}

	/**
	 * Id of the view named name in this app, for example "img1Not", or 0 when there is none.
	 */
	public static int getViewIdByName(String name, Resources res) {
		return res.getIdentifier(name, "id", myApplication.mContext.getPackageName());
	}

	/**
	 * Cuts a long label to fit a slot: "Clock" stays, "Calculator" gives "Calcula..".
	 */
	public static String sortTheLabel(String label) {
		if (label.length() > MAX_LABEL_LENGTH) {
			return label.substring(0, MAX_LABEL_LENGTH - 2) + "..";
		}
		return label;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		return HomeFragment.drawableToBitmap(drawable);
	}

	/**
	 * True when RecentAppsAccessibilityService is among the enabled accessibility services.
	 */
	public static boolean isAccessibilityEnabled(Context context) {
		String enabledServices = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		if (enabledServices == null) {
			return false;
		}
		ComponentName service = new ComponentName(context.getPackageName(),
				RecentAppsAccessibilityService.class.getName());
		// The setting is a ':' separated list of flattened component names.
		for (String enabled : enabledServices.split(":")) {
			if (service.equals(ComponentName.unflattenFromString(enabled))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens a mail to the developer, from the activity myApplication.mActivity holds.
	 */
	public static void sendSuggestion() {
		Activity activity = myApplication.mActivity;
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.getString(R.string.txt_developer_email)));
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " "
				+ activity.getString(R.string.txt_suggestion_subject));
		activity.startActivity(Intent.createChooser(mailIntent,
				activity.getString(R.string.txt_send_suggestion)));
	}

	/**
	 * Opens this app's store page in a market app, or its web page when no app handles market://.
	 */
	public static void launchMarket(Activity activity) {
		String packageName = activity.getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName));
		if (marketIntent.resolveActivity(activity.getPackageManager()) == null) {
			marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getString(R.string.txt_market_url) + packageName));
		}
		activity.startActivity(marketIntent);
	}

	/**
	 * A duration for reading: 3785000 gives "1 h 3 min", 182000 gives "3 min 2 s", 5000 "5 s".
	 */
	public static String getDurationFromMilis(long milis) {
		long seconds = milis / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds / 60) % 60;
		seconds = seconds % 60;
		if (hours > 0) {
			return hours + " h " + minutes + " min";
		}
		if (minutes > 0) {
			return minutes + " min " + seconds + " s";
		}
		return seconds + " s";
	}
}
