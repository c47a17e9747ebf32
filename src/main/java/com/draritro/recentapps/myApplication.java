/*
 * Application subclass that sets up process-wide static state when the app starts: the context,
 * package manager, default preferences, marketing helper, typeface, icon getter, and the icon
 * shape and colour. Other classes read these statics directly, so they are only valid after
 * onCreate has run. It also holds small preference-backed helpers for ad gating, the unlock flag
 * and toasts.
 */
package com.draritro.recentapps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.draritro.marketinglibrarytwo.MarketingHelper;
import com.facebook.FacebookSdk;

public class myApplication extends Application 
{
	private static myApplication singleton;

	public static SharedPreferences mysettings;
	public static myIconGetter mIconGetter;
	public static PackageManager mPackageManager;
	public static final String KEY_RECENTAPP_PACKAGES = "recentapppackages";
	public static final String KEY_RECENTAPP_PACKAGES_ACTIVITIES = "recentapppackageactivities";
	public static final String KEY_RECENTAPP_USAGE = "recentappusage";
	private static final String CANARO_EXTRA_BOLD_PATH = "fonts/canaro_extra_bold.otf";
	public static final String KEY_BLACKLISTED_PACKAGES = "blacklistedpackages";
	public static final String KEY_LAST_APP = "lastapp";
	public static final String KEY_LAST_APP_OPEN_TIME = "lastappopentime";
	public static int curentSelectedShape;
	public static int curentShapeColor;
	public static Context mContext;
	public static MarketingHelper mHelper;
	public static final String key_4 = "LICENSE_KEY_PART_4_PLACEHOLDER";

	public static Activity mActivity;
	public static Typeface canaroExtraBold;

	private void initTypeface() {
		canaroExtraBold = Typeface.createFromAsset(getAssets(),
				CANARO_EXTRA_BOLD_PATH);
	}

	public static boolean isOkToShowAds() {
    	boolean showAds = true;
    	// The counter starts at 1 when the key is absent. Calls return false, false, true, true
    	// and so on: stored 1 → false then 2 → false then 3 → true. Each call adds one and
    	// commits.
    	int openCount = mysettings.getInt("opencounterforads", 1);
    	if (openCount <= 2) {
    		showAds = false;
    	}
    	SharedPreferences.Editor editor = mysettings.edit();
    	openCount = 1 + openCount;
    	editor.putInt("opencounterforads", openCount).commit();
    	return showAds;
    }

    /**
     * Same counting scheme as isOkToShowAds, kept under its own key so the two counters advance
     * separately.
     */
    public static boolean isOkToShowBannerAds() {
    	boolean showAds = true;
    	int openCount = mysettings.getInt("opencounterforbannerads", 1);
    	if (openCount <= 2) {
    		showAds = false;
    	}
    	SharedPreferences.Editor editor = mysettings.edit();
    	openCount = 1 + openCount;
    	editor.putInt("opencounterforbannerads", openCount).commit();
    	return showAds;
    }

	public static boolean isUnlocked() {
        return mysettings.getBoolean("isappunlocked", false);
    }

	/**
	 * Rebuilds the icon getter from the saved icon-pack package, which is "" when none is saved.
	 */
	public static void reloadIconPack() {
		String iconPackPackage = mysettings.getString(SettingFragment.KEY_ICON_PACK, "");
		mIconGetter = new myIconGetter(mContext, iconPackPackage);
	}

	public static void setCurrentShape() {
		// The stored value is mapped through Utilities.getDrawableByIndexNew before it is kept.
		curentSelectedShape = Utilities.getDrawableByIndexNew(mysettings.getInt(HomeFragment.KEY_ICON_LAYER_SHAPE,R.drawable.icn_shape_circle));
    }

	public static void setCurrentShapeColor() {
		curentShapeColor = mysettings.getInt(HomeFragment.KEY_ICON_LAYER_COLOR,mContext.getResources().getColor(R.color.guillotine_background));
    }

    public static void setIconPack() {
    	String iconPackPackage = mysettings.getString(SettingFragment.KEY_ICON_PACK, "");
    	mIconGetter = new myIconGetter(mContext, iconPackPackage);
    }

    public static void showMessage(String message, int duration)
    {
        Toast.makeText(mContext, message, duration).show();
    }

    /**
     * Returns the instance stored in onCreate, so it is null before onCreate runs.
     */
    public myApplication getInstance()
    {
    	return singleton;
    }

    public String getStackTrace(Throwable throwable)
    {
      // Frames are joined with no separator, and the result is "" when there are no frames.
      String trace = "";
      // Joins at most the first 13 stack frames
      for (int position = 0; position < throwable.getStackTrace().length && position <= 12; position++)
      {
        trace = trace + throwable.getStackTrace()[position].toString();
      }
      return trace;
    }

    @Override
    public void onCreate()
    {
      super.onCreate();
      // Order matters: mContext and mysettings must be set before the icon-pack, shape and colour
      // setters at the end, because all of them read both.
      initTypeface();
      singleton = this;
      mContext = getApplicationContext();
      mPackageManager =  mContext.getPackageManager();
      mysettings = PreferenceManager.getDefaultSharedPreferences(mContext);
      mHelper = new MarketingHelper(mContext, mysettings);
      NotificationUtils.createChannels();
      FacebookSdk.sdkInitialize(getApplicationContext());
      setIconPack();
      setCurrentShape();
      setCurrentShapeColor();
    }

}
