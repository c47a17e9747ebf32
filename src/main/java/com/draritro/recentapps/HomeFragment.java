/*
 * Drives a settings screen for a row of quick-launch slots and shows the same slot choices in one
 * or two ongoing notifications. Each slot's choice lives in SharedPreferences under a key made of
 * the slot id plus a suffix. updateUI draws those choices into the in-app preview, while
 * setupNotification and updateNotification draw them into RemoteViews and post them. Almost every
 * user action saves a preference and then calls setUpViews, which refreshes the preview and then
 * rebuilds both notification rows. The static preferences field is shared by the static
 * notification code and the fragment, and both initiateControls and setupNotification reassign it.
 */
package com.draritro.recentapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.draritro.marketinglibrarytwo.data.AppMaster;
import com.draritro.recentapps.adapter.IconPackAdapter;
import com.draritro.recentapps.adapter.shapeAdapter;
import com.draritro.recentapps.appintro.accessibilityIntroActivity;
import com.draritro.recentapps.appintro.appIntroActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;

import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * One listener handles every switch, row and slot view this fragment binds, for both clicks and
 * long clicks; each handler branches on the view id.
 */
public class HomeFragment extends Fragment implements OnClickListener,
		OnLongClickListener {

	/**
	 * Argument key under which onLongClick passes appListFragment the resource entry name of the
	 * pressed slot, such as img12.
	 */
	public static final String KEY_BUTTON_ID = "click_buttonid";

	/**
	 * Preview slots: img1 to img8 form the first row and img11 to img18 the second. The txt and
	 * view fields use the same numbers for each slot's label and container.
	 */
	ImageView img1, img2, img3, img4, img5, img6, img7, img8, img11, img12,
			img13, img14, img15, img16, img17, img18;
	TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt11, txt12,
			txt13, txt14, txt15, txt16, txt17, txt18;
	CheckBox chkClearable;
	/**
	 * Each switch shows a stored flag; onClick writes isChecked back to preferences right after
	 * the switch changes.
	 */
	SwitchCompat chkEnableIconPacks, chkHideStatusIcon, chkShowAppName,
			chkIsMostUsedApps, chkApplyLayer;
	RelativeLayout viewShowAppName, viewClearable, viewHideStatusIcon,
			viewIsMostUsedApps, viewApplyLayer, viewEnableIconPacks;
	LinearLayout view1, view2, view3, view4, view5, view6, view7, view8, view11,
			view12, view13, view14, view15, view16, view17, view18, viewPreviewTop, viewPreviewTop2,
			 viewAppsPerRow, viewBlackListApps, viewNotBackColor, viewLayerColor,
			viewLayerShape, viewAdMobBanner,  viewTopContainer, viewBottomContainer, viewActivateService, viewIconPack, viewLabelColor;

    LinearLayout viewUsage;

	/**
	 * Set in initiateControls; res turns slot names such as img3 into view ids for findViewById.
	 */
	Activity mActivity;
	static Activity CurrentMainActivity;
	/**
	 * Static and shared. initiateControls points it at the default shared preferences and
	 * setupNotification points it at myApplication.mysettings, so it holds whichever of the two
	 * ran last.
	 */
	public static SharedPreferences preferences;
	Resources res;

    TextView txtAccessibilityHeader;

	/**
	 * Static so the static notification methods can use it; onCreateView sets it, and every
	 * setupNotification call sets it again.
	 */
	static NotificationManager mNotificationManager;
	public static final String KEY_HIDE_STATUS_ICON = "ISHIDESTATUSICON";
	public static final String KEY_SHOW_APP_NAME = "ISSHOWAPPNAME";

	/**
	 * Extra value stored under KEY_INTENT_PARAMS on the All Apps intent, so the grid screen can
	 * tell how it was opened.
	 */
	public static final String KEY_PARAM_ALLAPPS_GRID = "showallappgrid";
	public static final String KEY_SELECTED_PACKAGE_LABEL = "resultselectedpackagelabel";
	public static final String KEY_PACKAGE_SELECTED = "resultpackageselected";
	/**
	 * Slot keys are the slot id plus this suffix, e.g. img3_appselected in the preview or
	 * img3Not_appselected in the notification. The _NOT variant holds the same text, so the second
	 * row is told apart by an extra notification_second_layout infix instead.
	 */
	public static final String KEY_BUILD_SUFIX_BUTTONID = "_appselected";
	public static final String KEY_BUILD_SUFIX_NOT_BUTTONID = "_appselected";
	/**
	 * Boolean flag key built the same way, e.g. img3Not_isshortcut. When it is true, the slot
	 * value is an encoded shortcut Bundle rather than a package name.
	 */
	public static final String KEY_ISSHORTCUT_SUFIX_BUTTONID = "_isshortcut";
	public static final String KEY_ISSHORTCUT_SUFIX_NOT_BUTTONID = "_isshortcut";
	public static final String KEY_INTENT_PARAMS = "intentparamfromnot";
	public static final String KEY_IS_CLEARABLE = "ISCLEARABLE";
	public static final String KEY_APPS_PER_ROW = "APPSPERROW";
	public static final String KEY_IS_APP_ON = "isAppON";
	public static final String KEY_IS_SHORTCUT = "isshortcut";
	public static final String KEY_IS_MOST_USED_APPS = "ismostusedapps";
	public static final String KEY_NOT_BACKGROUND_COLOR = "notbackcolor";
	public static final String KEY_ICON_LAYER_COLOR = "iconlayercolor";
	public static final String KEY_ICON_LAYER_SHAPE = "iconlayershape";
	public static final String KEY_ICON_IS_APPLY_LAYER = "applyiconlayer";
	public static final String KEY_ICON_LABEL_COLOR = "iconlabelcolor";

	/**
	 * Slot values compared without regard to case. Blank marks an empty slot shown with the add
	 * icon, and All Apps opens the app grid.
	 */
	public static final String KEY_CLEARAPP_STRING = "Blank";
	public static final String KEY_ALLAPP_STRING = "All Apps";
	/**
	 * Slot count used when none is saved. The picker and both row switches handle only 1 to 8.
	 */
	public static final int Default_AppsPerRow = 5;

	public static final String KEY_THEME = "THEME";

    public static final String key_2 = "G5O9nOfXdwxT2DNwkTB+T2tNpBpF1xUPin8bcO/UtJkdoBAdYHWPYtg+wZ2Zbk3BNsxyYbXWLBHHODry7SnEgiQjsK2bFSGFRK";
    /**
     * Request code that links appListFragment's result back to onActivityResult.
     */
    public static int KEY_REQ_CODE_FOR_DIALOG = 707070;
	/**
	 * Two ids keep the first and second rows as separate notifications, so each can be posted and
	 * cancelled on its own.
	 */
	public static int KEY_NOTIFICATION_ID = 808080;
	public static int KEY_NOTIFICATION_ID_2 = 909090;


	private View parentView;

	/**
	 * Empty public constructor, which the platform needs to re-create the fragment.
	 */
	public HomeFragment() {
	}

	/**
	 * Shows the icon-pack chooser row only while the pack switch is on. Turning packs on also
	 * forces the layer switch off and saves that.
	 */
	private void ShowIconPackSelection() {

        // Icon pack and icon layer exclude each other. hideShowIconLayerLayouts reads the layer
        // flag as false after the save above, so it hides the layer rows and does not call back
        // here.
        if (chkEnableIconPacks.isChecked()) {
            viewIconPack.setVisibility(View.VISIBLE);
            chkApplyLayer.setChecked(false);
            preferences.edit().putBoolean(KEY_ICON_IS_APPLY_LAYER, chkApplyLayer.isChecked())
					.commit();
			hideShowIconLayerLayouts();

        } else {
            viewIconPack.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable. Any other drawable is painted
     * once into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			// A drawable with no intrinsic size reports -1 or 0, and createBitmap throws for such
			// sizes, so callers pass drawables that have a real size.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Builds an explicit MAIN intent for one activity. NEW_TASK lets it start from a context that
	 * is not an activity, and RESET_TASK_IF_NEEDED starts an existing task the way a home screen
	 * does.
	 */
	public static Intent getInentByPackageAndActivity(String pkg, String cls) {
		ComponentName cn = new ComponentName(pkg, cls);
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launchIntent.setComponent(cn);
		return launchIntent;
	}

	/**
	 * Maps a preview slot id to its notification key prefix. img1 to img8 become img1Not to
	 * img8Not. img11 to img18 reuse the numbers 1 to 8 with the notification_second_layout infix,
	 * so img13 gives img3Notnotification_second_layout. Any other id gives the string -1.
	 */
	public static String getNotImgIdByUIbtnId(String uiBtnID) {
		String notBtnsId = "-1";
		switch (uiBtnID) {
		case "img1":
			notBtnsId = "img1Not";
			break;
		case "img2":
			notBtnsId = "img2Not";
			break;
		case "img3":
			notBtnsId = "img3Not";
			break;
		case "img4":
			notBtnsId = "img4Not";
			break;
		case "img5":
			notBtnsId = "img5Not";
			break;
		case "img6":
			notBtnsId = "img6Not";
			break;
		case "img7":
			notBtnsId = "img7Not";
			break;
		case "img8":
			notBtnsId = "img8Not";
			break;

		// Second-row slots drop the leading 1 of their number: img11 maps to slot 1 of the
		// notification's second row.
		case "img11":
			notBtnsId = "img1Not" + "notification_second_layout";
			break;
		case "img12":
			notBtnsId = "img2Not" + "notification_second_layout";
			break;
		case "img13":
			notBtnsId = "img3Not" + "notification_second_layout";
			break;
		case "img14":
			notBtnsId = "img4Not" + "notification_second_layout";
			break;
		case "img15":
			notBtnsId = "img5Not" + "notification_second_layout";
			break;
		case "img16":
			notBtnsId = "img6Not" + "notification_second_layout";
			break;
		case "img17":
			notBtnsId = "img7Not" + "notification_second_layout";
			break;
		case "img18":
			notBtnsId = "img8Not" + "notification_second_layout";
			break;
		}
		return notBtnsId;
	}

	/**
	 * Looks up a drawable by name inside another package's resources, as shortcut icon resources
	 * name it.
	 */
	private static Drawable getResourceIcon(String packageName,
			String iconName, PackageManager packageManager) {
		// Starts from the default activity icon, which is returned when the package cannot be
		// found.
		Drawable icon = packageManager.getDefaultActivityIcon();
		try {
			// Only NameNotFoundException is handled here. An unknown icon name makes getIdentifier
			// return 0, and getDrawable then throws Resources.NotFoundException to the caller.
			Resources res = packageManager.getResourcesForApplication(packageName);
			icon = res.getDrawable(res.getIdentifier(iconName, "drawable",
					packageName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * Reads the saved layer flag (default true) rather than the switch. With the layer on, the
	 * colour and shape rows show, the pack switch is turned off and saved in mysettings, and
	 * ShowIconPackSelection then hides the pack row. At startup with both flags saved as true, the
	 * layer wins: the pack flag is written false and only the layer rows stay visible.
	 */
	private void hideShowIconLayerLayouts() {
		if (preferences.getBoolean(KEY_ICON_IS_APPLY_LAYER, true)) {
			viewLayerColor.setVisibility(View.VISIBLE);
			viewLayerShape.setVisibility(View.VISIBLE);
            chkEnableIconPacks.setChecked(false);
            myApplication.mysettings.edit()
                    .putBoolean(SettingFragment.KEY_IS_ICON_PACK_ACTIVE, chkEnableIconPacks.isChecked())
                    .commit();
            ShowIconPackSelection();

		} else {
			viewLayerColor.setVisibility(View.GONE);
			viewLayerShape.setVisibility(View.GONE);
		}

	}

	/**
	 * True only when the package manager returns a launch intent for the package. Any exception,
	 * for example from a null name, gives false.
	 */
	public static boolean isPakageHaveLauncherIntent(String pkgName) {
		boolean retValue = false;
		try {
			if (myApplication.mPackageManager
					.getLaunchIntentForPackage(pkgName) != null) {
                retValue = true;
            }
		} catch (Exception e) {
		}
		return retValue;
	}

	/**
	 * Refresh order: SetupApps fills in default slot data in mysettings first, so the preview and
	 * both rows read complete data. Then the preview is drawn, then the first and second
	 * notification rows.
	 */
	private void setUpViews() {

		SetupApps.setInitialApps(myApplication.mysettings);
		setUpUIRow(this.getActivity());
		setupNotification(myApplication.mContext, "notification_layout");
		setupNotification(myApplication.mContext,
				"notification_second_layout");
	}

	/**
	 * Rebuilds one notification row from scratch. notificationLayout picks the row and is compared
	 * with == against the two string literals, so callers must pass those literals, which Java
	 * interns. Both rows inflate the same layout resource; they differ only in the preference keys
	 * updateNotification reads and the id it posts under.
	 */
	public static void setupNotification(Context context, String notificationLayout) {

		// Fetched on every call, so this static method works even if onCreateView has not run.
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// From here on, the fragment's own reads of preferences also go to mysettings, until
		// initiateControls runs again.
		preferences = myApplication.mysettings;

		// App switched off (KEY_IS_APP_ON defaults to true): only this row's notification is
		// cancelled.
		if (!preferences.getBoolean(KEY_IS_APP_ON, true)) {
			if (notificationLayout == "notification_layout") {
				mNotificationManager.cancel(KEY_NOTIFICATION_ID);
			}

			else if (notificationLayout == "notification_second_layout") {
				mNotificationManager.cancel(KEY_NOTIFICATION_ID_2);
			}

		} else {

			// Builds when the second row is enabled or when this is the first row. A disabled
			// second row goes to the else branch and is cancelled.
			if (preferences.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false)
					|| notificationLayout != "notification_second_layout") {
				// A new RemoteViews on each call, so no visibility or image from an earlier build
				// carries over.
				RemoteViews notification = new RemoteViews(
						context.getPackageName(), R.layout.notification_layout);
				// The default is the same colour as the preview's.
				notification.setInt(R.id.viewTop, "setBackgroundColor",
						preferences
								.getInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR,
										Color.WHITE));
				// Slot count. Values outside 1 to 8 match no case below, so every slot stays
				// hidden and nothing is posted for this row.
				int appsRow = preferences.getInt(HomeFragment.KEY_APPS_PER_ROW,
						Default_AppsPerRow);

				// All eight slots and labels are hidden first, so lowering the count from 6 to 4
				// leaves no old slots 5 and 6 showing.
				notification.setViewVisibility(R.id.view1Not, View.GONE);
				notification.setViewVisibility(R.id.view2Not, View.GONE);
				notification.setViewVisibility(R.id.view3Not, View.GONE);
				notification.setViewVisibility(R.id.view4Not, View.GONE);
				notification.setViewVisibility(R.id.view5Not, View.GONE);
				notification.setViewVisibility(R.id.view6Not, View.GONE);
				notification.setViewVisibility(R.id.view7Not, View.GONE);
				notification.setViewVisibility(R.id.view8Not, View.GONE);
				notification.setViewVisibility(R.id.txt1Not, View.GONE);
				notification.setViewVisibility(R.id.txt2Not, View.GONE);
				notification.setViewVisibility(R.id.txt3Not, View.GONE);
				notification.setViewVisibility(R.id.txt4Not, View.GONE);
				notification.setViewVisibility(R.id.txt5Not, View.GONE);
				notification.setViewVisibility(R.id.txt6Not, View.GONE);
				notification.setViewVisibility(R.id.txt7Not, View.GONE);
				notification.setViewVisibility(R.id.txt8Not, View.GONE);

				// Labels are shown only when app names are on (default true); updateNotification
				// fills in their text.
				boolean isShowAppName = preferences.getBoolean(
						HomeFragment.KEY_SHOW_APP_NAME, true);

				// Each case shows the first n slots and updates them in order. Every
				// updateNotification call posts the shared RemoteViews under the row's id, so the
				// notification is posted again once per slot and is complete after the last call.
				switch (appsRow) {
				case 1:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					if (isShowAppName) {
                        notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
                    }
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 2:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 3:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 4:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view4Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt4Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img4Not",
							"txt4Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 5:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view4Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view5Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt4Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt5Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img4Not",
							"txt4Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img5Not",
							"txt5Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 6:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view4Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view5Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view6Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt4Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt5Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt6Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img4Not",
							"txt4Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img5Not",
							"txt5Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img6Not",
							"txt6Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 7:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view4Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view5Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view6Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view7Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt4Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt5Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt6Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt7Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img4Not",
							"txt4Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img5Not",
							"txt5Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img6Not",
							"txt6Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img7Not",
							"txt7Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				case 8:
					notification.setViewVisibility(R.id.view1Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view2Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view3Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view4Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view5Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view6Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view7Not, View.VISIBLE);
					notification.setViewVisibility(R.id.view8Not, View.VISIBLE);
					if (isShowAppName) {
						notification.setViewVisibility(R.id.txt1Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt2Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt3Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt4Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt5Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt6Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt7Not,
                                View.VISIBLE);
						notification.setViewVisibility(R.id.txt8Not,
                                View.VISIBLE);
					}
					updateNotification(notificationLayout, notification, "img1Not",
							"txt1Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img2Not",
							"txt2Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img3Not",
							"txt3Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img4Not",
							"txt4Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img5Not",
							"txt5Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img6Not",
							"txt6Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img7Not",
							"txt7Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					updateNotification(notificationLayout, notification, "img8Not",
							"txt8Not", context, preferences,
							myApplication.mPackageManager, mNotificationManager);
					break;
				}
			} else {
				// Second row disabled while the app is on: its notification is removed.
				if (notificationLayout == "notification_second_layout") {
					mNotificationManager.cancel(KEY_NOTIFICATION_ID_2);
				}

			}
		}
	}

	/**
	 * Fills one slot of a row's RemoteViews and posts the whole row. btnsNotId and btnsNotText are
	 * view id names that Utilities.getViewIdByName resolves, e.g. img2Not and txt2Not. Any
	 * exception while reading or posting is swallowed by the outer catch, which skips this slot's
	 * post and leaves the previously posted notification in place.
	 */
	public static void updateNotification(String notificationLayout,
			RemoteViews notification, String btnsNotId, String btnsNotText,
			Context context, SharedPreferences settings,
			PackageManager mPackageManager,
			NotificationManager mNotificationManager) {
		String appsSelectedPackage = "";
		// for now if app not on than dont update notification
		try {
			if (settings.getBoolean(KEY_IS_APP_ON, true)) {
				// The second-row guard is repeated here, so a direct call for a disabled second
				// row cancels it instead of posting.
				if (notificationLayout == "notification_second_layout"
						&& !settings.getBoolean(
								SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false)) {
					mNotificationManager.cancel(KEY_NOTIFICATION_ID_2);
				} else {
					// Resources used to turn the slot's view names into ids.
					Resources res = context.getResources();
					// First-row key, e.g. img2Not_appselected. The second row replaces it with
					// img2Notnotification_second_layout_appselected.
					appsSelectedPackage = settings
							.getString(
									btnsNotId + KEY_BUILD_SUFIX_BUTTONID, "");
					if (notificationLayout == "notification_second_layout")
                    {
                        appsSelectedPackage = settings
                                .getString(btnsNotId
                                                + "notification_second_layout"
                                                + KEY_BUILD_SUFIX_BUTTONID,
                                        "");
                    }

				// An empty value means nothing is stored, so nothing is set or posted for this
				// slot, although earlier slots in the same row may already have been posted.
				if (appsSelectedPackage.length() != 0) {
					// The builder uses the RemoteViews as its whole content and always posts on
					// NotificationUtils.ANDROID_CHANNEL_ID.
					NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
							.setChannelId(NotificationUtils.ANDROID_CHANNEL_ID).setContent(notification);
					notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
					// A hidden status icon still needs a small icon, so a fully transparent
					// drawable stands in its place.
					if (settings.getBoolean(
                            HomeFragment.KEY_HIDE_STATUS_ICON, false)) {
                        notificationBuilder
								.setSmallIcon(R.drawable.fulltransparent);
                    } else {
                        notificationBuilder
								.setSmallIcon(R.drawable.ic_diesel_small_icon);
                    }

					// Not clearable (the default): the notification is ongoing and not
					// auto-cancelled, so a swipe or clear-all leaves it. Clearable reverses both
					// settings.
					if (!settings.getBoolean(
							HomeFragment.KEY_IS_CLEARABLE, false)) {
						notificationBuilder.setAutoCancel(false);
						notificationBuilder.setOngoing(true);
					} else {
						notificationBuilder.setAutoCancel(true);
						notificationBuilder.setOngoing(false);
					}


					// This runs after PRIORITY_MAX, so when hiding from the lock screen is on
					// (default true) it wins and the row posts at minimum priority.
					if(settings.getBoolean(SettingFragment.KEY_HIDE_FROM_LOCKSCREEN, true)){
						notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
					}
					Intent intent = null;
					boolean isShortcut = false;

					// Shortcut flag key, e.g. img2Not_isshortcut, or
					// img2Notnotification_second_layout_isshortcut for the second row.
					isShortcut = settings.getBoolean(
							btnsNotId
									+ HomeFragment.KEY_ISSHORTCUT_SUFIX_BUTTONID,
							false);

					if (notificationLayout == "notification_second_layout") {
						isShortcut = settings
								.getBoolean(
										btnsNotId
												+ "notification_second_layout"
												+ HomeFragment.KEY_ISSHORTCUT_SUFIX_NOT_BUTTONID,
										false);

					}
					if (isShortcut) {
						// A shortcut value is Base64 text of a marshalled Parcel holding a Bundle.
						// unmarshall leaves the read position at the end, so the parcel is set
						// back to 0 before the Bundle reads it.
						byte[] data = Base64.decode(appsSelectedPackage, Base64.DEFAULT);
						Bundle shortcutBundle = new Bundle();
						Parcel shortcutParcel = Parcel.obtain();
						shortcutParcel.unmarshall(data, 0, data.length);
						shortcutParcel.setDataPosition(0);
						shortcutBundle.readFromParcel(shortcutParcel);

						// The Bundle is placed in an Intent so the typed extra getters can read
						// the shortcut fields.
						Intent sourceIntent = new Intent();
						sourceIntent.putExtras(shortcutBundle);
						// The Bundle carries the standard shortcut extras: the launch intent, an
						// optional bitmap icon, a name and an optional icon resource.
						intent = (Intent) sourceIntent.getExtras()
								.get(Intent.EXTRA_SHORTCUT_INTENT);
						Bitmap img = sourceIntent
								.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
						String name = sourceIntent
								.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

						// The label comes from the shortcut's name, passed through
						// Utilities.sortTheLabel. Its colour falls back to label_backcolor when
						// none is saved.
						notification.setTextViewText(
								Utilities.getViewIdByName(btnsNotText, res),
								Utilities.sortTheLabel(name));
						notification
								.setInt(Utilities.getViewIdByName(btnsNotText,
										res), "setTextColor",preferences
								.getInt(HomeFragment.KEY_ICON_LABEL_COLOR,
										context.getResources().getColor(
                                                R.color.label_backcolor)));
						// Icon fallback order: the stored bitmap, then the named drawable in the
						// shortcut's package, then this app's launcher icon.
						if (img == null) {
							Intent.ShortcutIconResource iconResource = sourceIntent
									.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
							if (iconResource != null) {
								img = drawableToBitmap(getResourceIcon(
														iconResource.packageName,
														iconResource.resourceName,
														mPackageManager));
							} else {
								img = drawableToBitmap(context.getResources()
												.getDrawable(R.mipmap.ic_launcher));
							}
						}

                        // With the layer on (default true), the icon is drawn into the current
                        // shape. Otherwise the plain bitmap is set, and it is replaced by the
                        // pack's version when a pack is active and named.
                        if (HomeFragment.preferences.getBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true)) {
                            notification
                                    .setImageViewBitmap(
                                            Utilities.getViewIdByName(btnsNotId, res),
                                            myApplication.mIconGetter.getFinalIcon(img, myApplication.curentSelectedShape));
                        } else {
                            notification
                                    .setImageViewBitmap(
                                            Utilities.getViewIdByName(btnsNotId, res),
                                            img);
                            // In this branch appsSelectedPackage still holds the encoded shortcut
                            // text, and getIconForPackage receives that text.
                            if (myApplication.mysettings
                                    .getBoolean(
                                            SettingFragment.KEY_IS_ICON_PACK_ACTIVE,
                                            false)
                                    && myApplication.mysettings
                                    .getString(
                                            SettingFragment.KEY_ICON_PACK,
                                            "")
                                    .length() > 0) {
                                notification
                                        .setImageViewBitmap(
                                                Utilities
                                                        .getViewIdByName(btnsNotId,
                                                                res),
                                                myApplication.mIconGetter
                                                        .getIconForPackage(
                                                                appsSelectedPackage,
                                                                img));
                            }
                        }
						// The Parcel goes back to the pool once the shortcut's icon and label are
						// applied.
						shortcutParcel.recycle();
					} else {


						// Label key example: "img1Not_resultselectedpackagelabel", or
						// "img1Notnotification_second_layout_resultselectedpackagelabel" for the
						// second row. These reads go through the static preferences, which
						// setupNotification has just pointed at the same object passed in as
						// settings.
						String labelName = HomeFragment.preferences
								.getString(
										btnsNotId
												+ "_"
												+ HomeFragment.KEY_SELECTED_PACKAGE_LABEL,
										"");
						// The second row reads its label from the key with the layout infix, e.g.
						// img2Notnotification_second_layout_resultselectedpackagelabel.
						if (notificationLayout == "notification_second_layout") {

							labelName = HomeFragment.preferences
									.getString(
											btnsNotId
													+ "notification_second_layout_"
													+ HomeFragment.KEY_SELECTED_PACKAGE_LABEL,
											"");
						}

						notification.setTextViewText(
								Utilities.getViewIdByName(btnsNotText, res),
								Utilities.sortTheLabel(labelName));
						notification
								.setInt(Utilities.getViewIdByName(btnsNotText,
										res), "setTextColor",preferences
								.getInt(HomeFragment.KEY_ICON_LABEL_COLOR,
										context.getResources().getColor(
												R.color.label_backcolor)));
						Drawable icon = null;
						// Blank slot: shows the add icon, and a tap opens this app so the user can
						// choose something.
						if (appsSelectedPackage
								.equalsIgnoreCase(KEY_CLEARAPP_STRING)) {
							icon = context.getResources().getDrawable(
									R.drawable.add_app_icon);
							intent = mPackageManager
									.getLaunchIntentForPackage(context
											.getPackageName());
						} else if (appsSelectedPackage
								.equalsIgnoreCase(KEY_ALLAPP_STRING)) {
							// All Apps slot: an explicit intent to allAppsGridActivity, marked
							// with showallappgrid under intentparamfromnot.
							icon = context.getResources().getDrawable(
									R.drawable.allapp_icon);
							intent = new Intent(context,
									allAppsGridActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString(KEY_INTENT_PARAMS,
									KEY_PARAM_ALLAPPS_GRID);
							intent.putExtras(bundle);
						} else {

							// A stored package with no launch intent, for example one that was
							// removed, is shown like a blank slot.
							if (mPackageManager
									.getLaunchIntentForPackage(appsSelectedPackage) == null) {
								icon = context.getResources().getDrawable(
										R.drawable.add_app_icon);
								// Overrides the stored label with Blank, so the row shows no stale
								// app name.
								notification
										.setTextViewText(
												Utilities.getViewIdByName(
														btnsNotText, res),
												KEY_CLEARAPP_STRING);
								intent = mPackageManager
										.getLaunchIntentForPackage(context
												.getPackageName());
							} else {
								// Icon and intent both come from the package manager for a
								// launchable package.
								try {
									icon = mPackageManager
											.getApplicationIcon(appsSelectedPackage);
									intent = mPackageManager
											.getLaunchIntentForPackage(appsSelectedPackage);
								} catch (PackageManager.NameNotFoundException e) {
									// A package that disappears between the two lookups leaves
									// icon and intent null for the steps below.
									icon = null;
									intent = null;
								}
							}
						}

                        // Same icon rule as the shortcut branch. Here getIconForPackage receives
                        // the real package name, or Blank or All Apps for those slots.
                        if (HomeFragment.preferences.getBoolean(
                                HomeFragment.KEY_ICON_IS_APPLY_LAYER, true)) {
                            notification
                                    .setImageViewBitmap(
                                            Utilities.getViewIdByName(btnsNotId,
                                                    res),
                                            myApplication.mIconGetter.getFinalIcon(
                                                    Utilities.drawableToBitmap(icon),
                                                    myApplication.curentSelectedShape));
                        } else {
                            notification
                                    .setImageViewBitmap(
                                            Utilities.getViewIdByName(btnsNotId,
                                                    res),
                                            drawableToBitmap(icon));
                            if (myApplication.mysettings.getBoolean(
                                    SettingFragment.KEY_IS_ICON_PACK_ACTIVE, false)
                                    && myApplication.mysettings
                                    .getString(
                                            SettingFragment.KEY_ICON_PACK,
                                            "").length() > 0) {
                                notification
                                        .setImageViewBitmap(
                                                Utilities.getViewIdByName(btnsNotId,
                                                        res),
                                                myApplication.mIconGetter
                                                        .getIconForPackage(
                                                                appsSelectedPackage,
                                                                drawableToBitmap(icon)));
                            }
                        }

					}

					// Request code 0 with FLAG_UPDATE_CURRENT. PendingIntents are matched by
					// action, data, type, component and categories but not by extras, so slots
					// whose intents match that way share one PendingIntent, and the last update
					// sets its extras.
					PendingIntent pIntent = PendingIntent.getActivity(context,
							0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification.setOnClickPendingIntent(Utilities
							.getViewIdByName(btnsNotId, res), pIntent);
					// Posting under the row's id replaces the earlier version of that row instead
					// of adding another notification.
					if (notificationLayout == "notification_second_layout") {
						mNotificationManager.notify(
								KEY_NOTIFICATION_ID_2,
								notificationBuilder.build());
					} else {
						mNotificationManager.notify(KEY_NOTIFICATION_ID,
								notificationBuilder.build());
					}
				}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Draws one preview slot from the preference buttonid + _appselected, e.g. img12_appselected.
	 * The label's visibility and colour are always applied. With no stored value, the icon, tag
	 * and text stay as they were.
	 */
	private void updateUI(String buttonid, TextView textview,
			Activity activity) {
		Drawable icon = null;
		String appsSelectedPackage = preferences.getString(buttonid
				+ KEY_BUILD_SUFIX_BUTTONID, "");
		// Label colour falls back to label_backcolor, the same default the notification uses.
		if (preferences.getBoolean(KEY_SHOW_APP_NAME, true)) {
			textview.setVisibility(View.VISIBLE);
			textview.setTextColor(preferences
					.getInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources()
							.getColor(R.color.label_backcolor)));
		} else {
			textview.setVisibility(View.GONE);

		}

		if (appsSelectedPackage.length() != 0) {
			// The shortcut path decodes the same Base64 Parcel format as updateNotification and
			// falls back to icons in the same order.
			if (preferences.getBoolean(buttonid
					+ HomeFragment.KEY_ISSHORTCUT_SUFIX_BUTTONID, false)) {

				byte[] data = Base64.decode(appsSelectedPackage, Base64.DEFAULT);
				Bundle shortcutBundle = new Bundle();
				Parcel shortcutParcel = Parcel.obtain();
				shortcutParcel.unmarshall(data, 0, data.length);
				shortcutParcel.setDataPosition(0);
				shortcutBundle.readFromParcel(shortcutParcel);

				Intent sourceIntent = new Intent();
				sourceIntent.putExtras(shortcutBundle);

				Bitmap img = sourceIntent
						.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
				String name = sourceIntent
						.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
				textview.setText(Utilities.sortTheLabel(name));

				// No stored bitmap: try the icon resource named in the shortcut, then this app's
				// launcher icon.
				if (img == null) {
					Intent.ShortcutIconResource iconResource = sourceIntent
							.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
					if (iconResource != null) {
						img = drawableToBitmap(getResourceIcon(
												iconResource.packageName,
												iconResource.resourceName,
												myApplication.mPackageManager));
					} else {
						img = drawableToBitmap(getActivity().getResources()
										.getDrawable(R.mipmap.ic_launcher));
					}
				}

                // The image is found by name in parentView, so onCreateView must have inflated it
                // first.
                ImageView imageView = (ImageView) parentView
                        .findViewById(Utilities.getViewIdByName(buttonid, res));
                // A shortcut slot launches nothing from the preview, so any earlier app tag goes.
                imageView.setTag(null);
                // Layer on: shaped icon. Otherwise the pack icon when a pack is active and named,
                // else the shortcut's own bitmap.
                if (preferences.getBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true)) {
                    imageView.setImageBitmap(myApplication.mIconGetter.getFinalIcon(img, myApplication.curentSelectedShape));
                } else {
                    if (myApplication.mysettings.getBoolean(
                            SettingFragment.KEY_IS_ICON_PACK_ACTIVE, false)) {
                        if (myApplication.mysettings
                                .getString(SettingFragment.KEY_ICON_PACK,
                                        "").length() > 0) {
                            imageView
                                    .setImageBitmap(myApplication.mIconGetter
                                            .getIconForPackage(
                                                    appsSelectedPackage, img));
                        } else {
                            imageView.setImageBitmap(img);
                        }
                    } else {
                        // if icon pack not enabaled then show the default icons
                        imageView.setImageBitmap(img);
                    }
                }

                // The Parcel is recycled only after the bitmap is set.
                shortcutParcel.recycle();
			} else {

				// Non-shortcut slot: the icon depends on whether the value is Blank, All Apps or a
				// package.
				ImageView imageView = (ImageView) parentView
						.findViewById(Utilities.getViewIdByName(buttonid, res));
				// The tag carries the stored package, "Blank" or "All Apps" for onClick to act on.
				// It is set only on this non-shortcut path; the shortcut path clears it.
				imageView.setTag(appsSelectedPackage);
				// Shows the add icon for Blank, for a package with no launch intent, or for one
				// that cannot be found; the grid icon for All Apps; and the app's own icon
				// otherwise.
				if (appsSelectedPackage
						.equalsIgnoreCase(KEY_CLEARAPP_STRING)) {
					icon = activity.getResources().getDrawable(
							R.drawable.add_app_icon);
				} else {
					if (appsSelectedPackage
							.equalsIgnoreCase(KEY_ALLAPP_STRING)) {
                        icon = activity.getResources().getDrawable(
                                R.drawable.allapp_icon);
                    } else {
                        // NameNotFoundException from getApplicationIcon also falls back to the add
                        // icon, so the preview never stays empty here.
                        try {
                            if (myApplication.mPackageManager
                                    .getLaunchIntentForPackage(appsSelectedPackage) == null) {
                                icon = activity.getResources().getDrawable(
                                        R.drawable.add_app_icon);
                            } else {
                                icon = myApplication.mPackageManager
                                        .getApplicationIcon(appsSelectedPackage);
                            }
                        } catch (PackageManager.NameNotFoundException exception) {
                            icon = activity.getResources().getDrawable(
                                    R.drawable.add_app_icon);
                        }
                    }
                }


                // Same layer-then-pack rule as the notification. With neither layer nor pack, the
                // drawable is set directly rather than as a bitmap.
                if (preferences.getBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true)) {
                    imageView.setImageBitmap(myApplication.mIconGetter.getFinalIcon(Utilities.drawableToBitmap(icon), myApplication.curentSelectedShape));
                } else {
                    if (myApplication.mysettings.getBoolean(
                            SettingFragment.KEY_IS_ICON_PACK_ACTIVE, false)) {
                        if (myApplication.mysettings
                                .getString(SettingFragment.KEY_ICON_PACK,
                                        "").length() > 0) {
                            imageView
                                    .setImageBitmap(myApplication.mIconGetter
                                            .getIconForPackage(
                                                    appsSelectedPackage,
                                                    drawableToBitmap(icon)));
                        } else {
                            imageView.setImageDrawable(icon);
                        }
                    } else {
                        imageView.setImageDrawable(icon);
                    }
                }

				// Label key, e.g. img12_resultselectedpackagelabel. No label is stored means an
				// empty string goes through sortTheLabel.
				textview.setText(Utilities.sortTheLabel(preferences.getString(
						buttonid + "_" + KEY_SELECTED_PACKAGE_LABEL, "")));
			}

		}

	}

	/**
	 * Returns the label view for a slot id; any unknown id falls back to txt1.
	 */
	public TextView getTextView(String uiBtnID) {
		TextView txtView = txt1;
		switch (uiBtnID) {
		case "img1":
			txtView = txt1;
			break;
		case "img2":
			txtView = txt2;
			break;
		case "img3":
			txtView = txt3;
			break;
		case "img4":
			txtView = txt4;
			break;
		case "img5":
			txtView = txt5;
			break;
		case "img6":
			txtView = txt6;
			break;
		case "img7":
			txtView = txt7;
			break;
		case "img8":
			txtView = txt8;
			break;
		case "img11":
			txtView = txt11;
			break;
		case "img12":
			txtView = txt12;
			break;
		case "img13":
			txtView = txt13;
			break;
		case "img14":
			txtView = txt14;
			break;
		case "img15":
			txtView = txt15;
			break;
		case "img16":
			txtView = txt16;
			break;
		case "img17":
			txtView = txt17;
			break;
		case "img18":
			txtView = txt18;
			break;
		}
		return txtView;
	}

	/**
	 * Binds every view of the inflated layout, loads switch states from the stored flags and sets
	 * this fragment as listener. It must run before updateUI, setUpUIRow or setUpViews, since
	 * those read the fields bound here, and onCreateView calls it before onResume's first refresh.
	 */
	public void initiateControls(View view) {

        // The promotion banner is hidden when the app is unlocked. It is also hidden when no
        // promoted app with a domain longer than ten characters is available. Otherwise it is
        // filled from that app, and its install button opens the market for that domain.
        if (myApplication.isUnlocked()) {
            LinearLayout viewAdMobBanner = (LinearLayout) view
					.findViewById(R.id.viewAppBrainAdBanner1);
            viewAdMobBanner.setVisibility(View.GONE);
        } else {

            // The adApp reference is final so the button's click listener can use it.
            final AppMaster adApp = myApplication.mHelper.getPromotedRandomApp();
            if (adApp != null && adApp.getKEY_APP_DOMAIN() != null &&
                    adApp.getKEY_APP_DOMAIN().length() > 10) {
                TextView txtAdsAppName = (TextView) view
						.findViewById(R.id.txtAdsAppName);
                txtAdsAppName.setText(adApp.getKEY_NAME());
                TextView txtAdsAppDescription = (TextView) view
						.findViewById(R.id.txtAdsAppDescription);
                txtAdsAppDescription.setText(adApp.getKEY_DESCRIPTION());
                ImageView img = (ImageView) view
						.findViewById(R.id.imgAdsAppIcon);
                // Loads the icon asynchronously, sized to fit the view, showing the placeholder
                // while loading and on error.
                Picasso.with(getActivity())
                        .load(adApp.getKEY_SMALL_ICON_URL())
                        .placeholder(R.drawable.placeholder_icon)
						.fit()
						.error(R.drawable.placeholder_icon)
						.into(img);
                Button btnAdsInstall = (Button) view.findViewById(R.id.btnAdsInstall);
                btnAdsInstall.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myApplication.mHelper.launchMarketForAD(adApp
										.getKEY_APP_DOMAIN());
                    }
                });
            } else {
                LinearLayout viewAdMobBanner = (LinearLayout) view
						.findViewById(R.id.viewAppBrainAdBanner1);
                viewAdMobBanner.setVisibility(View.GONE);
            }
        }

		// The fragment's own fields are set from here on; the banner code above reads the view and
		// getActivity directly.
		mActivity = this.getActivity();
		res = mActivity.getResources();
		// Points the shared static preferences at the default shared preferences.
		// setupNotification later points it at mysettings.
		preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

		viewIconPack = (LinearLayout) view.findViewById(R.id.viewIconPack);
		viewIconPack.setOnClickListener(this);
        viewEnableIconPacks = (RelativeLayout) view.findViewById(R.id.viewEnableIconPack);
        viewEnableIconPacks.setOnClickListener(this);
        chkEnableIconPacks = (SwitchCompat) view.findViewById(R.id.chkEnableIconPack);
        chkEnableIconPacks.setOnClickListener(this);
        // The pack switch is read from mysettings, while the other switches read preferences.
        chkEnableIconPacks.setChecked(myApplication.mysettings
                .getBoolean(
                        SettingFragment.KEY_IS_ICON_PACK_ACTIVE,
                        false));

		viewTopContainer = (LinearLayout) view.findViewById(R.id.viewTopContainer);
		viewBottomContainer = (LinearLayout) view.findViewById(R.id.viewBottomContainer);

        viewActivateService = (LinearLayout) view.findViewById(R.id.viewActivateService);
		viewActivateService.setOnClickListener(this);

		txtAccessibilityHeader = (TextView) view.findViewById(R.id.txtAccessibilityHeader);
		// The activate row and its header show only while the accessibility service is off;
		// onResume repeats this check.
		if (!Utilities.isAccessibilityEnabled(this.getActivity().getApplicationContext())) {
            viewActivateService.setVisibility(View.VISIBLE);
            txtAccessibilityHeader.setVisibility(View.VISIBLE);
		} else {
            viewActivateService.setVisibility(View.GONE);
            txtAccessibilityHeader.setVisibility(View.GONE);
        }


		viewPreviewTop = (LinearLayout) view.findViewById(R.id.viewPreviewTop);
		viewPreviewTop2 = (LinearLayout) view
				.findViewById(R.id.viewPreviewTop2);
		// The second preview row shows only when the second notification row is enabled. This is
		// set once each time the view is created.
		if (preferences.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false)) {
            viewPreviewTop2.setVisibility(View.VISIBLE);
        } else {
            viewPreviewTop2.setVisibility(View.GONE);
        }

		viewIsMostUsedApps = (RelativeLayout) view
				.findViewById(R.id.viewIsMostUsedApps);
		viewIsMostUsedApps.setOnClickListener(this);
		chkIsMostUsedApps = (SwitchCompat) view
				.findViewById(R.id.chkIsMostusedApps);
		chkIsMostUsedApps.setOnClickListener(this);
		chkIsMostUsedApps.setChecked(preferences.getBoolean(
				KEY_IS_MOST_USED_APPS, false));
		viewApplyLayer = (RelativeLayout) view
				.findViewById(R.id.viewApplyLayer);
		viewApplyLayer.setOnClickListener(this);
		chkApplyLayer = (SwitchCompat) view
				.findViewById(R.id.chkApplyLayer);
		chkApplyLayer.setOnClickListener(this);
		// The layer switch defaults to on, matching the default every reader of
		// KEY_ICON_IS_APPLY_LAYER uses.
		chkApplyLayer.setChecked(preferences.getBoolean(
				KEY_ICON_IS_APPLY_LAYER, true));

        viewUsage = (LinearLayout) view
                .findViewById(R.id.viewUsage);
        viewUsage.setOnClickListener(this);

		viewLayerShape = (LinearLayout) view
				.findViewById(R.id.viewLayerShape);
		viewLayerShape.setOnClickListener(this);

		viewLayerColor = (LinearLayout) view
				.findViewById(R.id.viewLayerColor);
		viewLayerColor.setOnClickListener(this);

		viewLabelColor = (LinearLayout) view
				.findViewById(R.id.viewLabelColor);
		viewLabelColor.setOnClickListener(this);

		viewBlackListApps = (LinearLayout) view
				.findViewById(R.id.viewBlackListApps);
		viewBlackListApps.setOnClickListener(this);

		viewAppsPerRow = (LinearLayout) view
				.findViewById(R.id.viewAppsPerRow);
		viewAppsPerRow.setOnClickListener(this);

		viewNotBackColor = (LinearLayout) view
				.findViewById(R.id.viewNotBackColor);
		viewNotBackColor.setOnClickListener(this);

		viewHideStatusIcon = (RelativeLayout) view
				.findViewById(R.id.viewHideStatusIcon);
		viewHideStatusIcon.setOnClickListener(this);

		viewShowAppName = (RelativeLayout) view
				.findViewById(R.id.viewShowAppName);
		viewShowAppName.setOnClickListener(this);

		viewClearable = (RelativeLayout) view
				.findViewById(R.id.viewClearable);
		viewClearable.setOnClickListener(this);

		chkHideStatusIcon = (SwitchCompat) view
				.findViewById(R.id.chkHideStatusIcon);
		chkHideStatusIcon.setOnClickListener(this);
		// Status icon hidden defaults to off and app names default to on, the same defaults
		// setupNotification and updateUI use.
		chkHideStatusIcon.setChecked(preferences.getBoolean(
				KEY_HIDE_STATUS_ICON, false));

		chkShowAppName = (SwitchCompat) view
				.findViewById(R.id.chkShowAppName);
		chkShowAppName.setOnClickListener(this);
		chkShowAppName.setChecked(preferences.getBoolean(KEY_SHOW_APP_NAME,
				true));

		chkClearable = (CheckBox) view.findViewById(R.id.chkClearable);
		chkClearable.setOnClickListener(this);
		chkClearable.setChecked(preferences.getBoolean(KEY_IS_CLEARABLE,
				false));

		// Each slot handles taps, which launch from the preview, and long presses, which pick a
		// new entry.
		img1 = (ImageView) view.findViewById(R.id.img1);
		img1.setOnClickListener(this);
		img1.setLongClickable(true);
		img1.setOnLongClickListener(this);

		img2 = (ImageView) view.findViewById(R.id.img2);
		img2.setOnClickListener(this);
		img2.setLongClickable(true);
		img2.setOnLongClickListener(this);

		img3 = (ImageView) view.findViewById(R.id.img3);
		img3.setOnClickListener(this);
		img3.setLongClickable(true);
		img3.setOnLongClickListener(this);

		img4 = (ImageView) view.findViewById(R.id.img4);
		img4.setOnClickListener(this);
		img4.setLongClickable(true);
		img4.setOnLongClickListener(this);

		img5 = (ImageView) view.findViewById(R.id.img5);
		img5.setOnClickListener(this);
		img5.setLongClickable(true);
		img5.setOnLongClickListener(this);

		img6 = (ImageView) view.findViewById(R.id.img6);
		img6.setOnClickListener(this);
		img6.setLongClickable(true);
		img6.setOnLongClickListener(this);

		img7 = (ImageView) view.findViewById(R.id.img7);
		img7.setOnClickListener(this);
		img7.setLongClickable(true);
		img7.setOnLongClickListener(this);

		img8 = (ImageView) view.findViewById(R.id.img8);
		img8.setOnClickListener(this);
		img8.setLongClickable(true);
		img8.setOnLongClickListener(this);

		img11 = (ImageView) view.findViewById(R.id.img11);
		img11.setOnClickListener(this);
		img11.setLongClickable(true);
		img11.setOnLongClickListener(this);

		img12 = (ImageView) view.findViewById(R.id.img12);
		img12.setOnClickListener(this);
		img12.setLongClickable(true);
		img12.setOnLongClickListener(this);

		img13 = (ImageView) view.findViewById(R.id.img13);
		img13.setOnClickListener(this);
		img13.setLongClickable(true);
		img13.setOnLongClickListener(this);

		img14 = (ImageView) view.findViewById(R.id.img14);
		img14.setOnClickListener(this);
		img14.setLongClickable(true);
		img14.setOnLongClickListener(this);

		img15 = (ImageView) view.findViewById(R.id.img15);
		img15.setOnClickListener(this);
		img15.setLongClickable(true);
		img15.setOnLongClickListener(this);

		img16 = (ImageView) view.findViewById(R.id.img16);
		img16.setOnClickListener(this);
		img16.setLongClickable(true);
		img16.setOnLongClickListener(this);

		img17 = (ImageView) view.findViewById(R.id.img17);
		img17.setOnClickListener(this);
		img17.setLongClickable(true);
		img17.setOnLongClickListener(this);

		img18 = (ImageView) view.findViewById(R.id.img18);
		img18.setOnClickListener(this);
		img18.setLongClickable(true);
		img18.setOnLongClickListener(this);

		// Slot containers, which setUpUIRow hides or shows to match the saved count.
		view1 = (LinearLayout) view.findViewById(R.id.view1);
		view2 = (LinearLayout) view.findViewById(R.id.view2);
		view3 = (LinearLayout) view.findViewById(R.id.view3);
		view4 = (LinearLayout) view.findViewById(R.id.view4);
		view5 = (LinearLayout) view.findViewById(R.id.view5);
		view6 = (LinearLayout) view.findViewById(R.id.view6);
		view7 = (LinearLayout) view.findViewById(R.id.view7);
		view8 = (LinearLayout) view.findViewById(R.id.view8);

		view11 = (LinearLayout) view.findViewById(R.id.view11);
		view12 = (LinearLayout) view.findViewById(R.id.view12);
		view13 = (LinearLayout) view.findViewById(R.id.view13);
		view14 = (LinearLayout) view.findViewById(R.id.view14);
		view15 = (LinearLayout) view.findViewById(R.id.view15);
		view16 = (LinearLayout) view.findViewById(R.id.view16);
		view17 = (LinearLayout) view.findViewById(R.id.view17);
		view18 = (LinearLayout) view.findViewById(R.id.view18);

		txt1 = (TextView) view.findViewById(R.id.txt1);
		txt2 = (TextView) view.findViewById(R.id.txt2);
		txt3 = (TextView) view.findViewById(R.id.txt3);
		txt4 = (TextView) view.findViewById(R.id.txt4);
		txt5 = (TextView) view.findViewById(R.id.txt5);
		txt6 = (TextView) view.findViewById(R.id.txt6);
		txt7 = (TextView) view.findViewById(R.id.txt7);
		txt8 = (TextView) view.findViewById(R.id.txt8);

		txt11 = (TextView) view.findViewById(R.id.txt11);
		txt12 = (TextView) view.findViewById(R.id.txt12);
		txt13 = (TextView) view.findViewById(R.id.txt13);
		txt14 = (TextView) view.findViewById(R.id.txt14);
		txt15 = (TextView) view.findViewById(R.id.txt15);
		txt16 = (TextView) view.findViewById(R.id.txt16);
		txt17 = (TextView) view.findViewById(R.id.txt17);
		txt18 = (TextView) view.findViewById(R.id.txt18);


		// Order matters. Both calls use switches and rows bound above, and running the layer check
		// first means the layer wins when both features were saved as on.
		hideShowIconLayerLayouts();
        ShowIconPackSelection();

		// First run: the flag is cleared before the intro starts, so the intro opens only once
		// even if this view is re-created.
		if (preferences.getBoolean("firsttimecheck", true)) {
            preferences.edit().putBoolean("firsttimecheck", false).commit();
            preferences.edit().putBoolean("issuedversionchecked", true)
                    .commit();
            Intent introIntent = new Intent(getActivity(),
					appIntroActivity.class);
            getActivity().startActivity(introIntent);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the slot picker's request code triggers a refresh; the result code and data are not
		// read.
		if (requestCode == KEY_REQ_CODE_FOR_DIALOG) {
			setUpViews();
		}
	}

	@Override
	public void onClick(View v) {
		// Every tap is ignored while the main menu is open.
		if(!MainActivity.isGuillotineMenuOpen){
			switch (v.getId()) {

				
				// A tap on a switch arrives after the switch has already toggled, so these cases
				// only save isChecked. The row cases below flip the switch first and then save.
				case R.id.chkIsMostusedApps:
					preferences.edit()
							.putBoolean(KEY_IS_MOST_USED_APPS,
									chkIsMostUsedApps.isChecked()).commit();
					setUpViews();
					break;

				// Saved in mysettings; ShowIconPackSelection then keeps the pack and the layer
				// exclusive.
				case R.id.chkEnableIconPack:
                    myApplication.mysettings.edit()
                            .putBoolean(SettingFragment.KEY_IS_ICON_PACK_ACTIVE, chkEnableIconPacks.isChecked())
                            .commit();
                    ShowIconPackSelection();
					setUpViews();
					break;

				// Saved before hideShowIconLayerLayouts, which reads the stored value rather than
				// the switch.
				case R.id.chkApplyLayer:
					preferences.edit()
							.putBoolean(KEY_ICON_IS_APPLY_LAYER,
									chkApplyLayer.isChecked()).commit();
					hideShowIconLayerLayouts();
					setUpViews();
					break;

				case R.id.chkShowAppName:
					preferences.edit()
							.putBoolean(KEY_SHOW_APP_NAME,
									chkShowAppName.isChecked()).commit();
					setUpViews();
					break;

				// The row and its switch are separate views, so a row tap flips the switch by code
				// before saving.
				case R.id.viewShowAppName:
					chkShowAppName
							.setChecked(!chkShowAppName.isChecked());
					preferences.edit()
							.putBoolean(KEY_SHOW_APP_NAME,
									chkShowAppName.isChecked()).commit();
					setUpViews();
					break;

				case R.id.chkHideStatusIcon:
					preferences.edit()
							.putBoolean(KEY_HIDE_STATUS_ICON,
									chkHideStatusIcon.isChecked()).commit();
					setUpViews();
					break;

				case R.id.viewHideStatusIcon:
					chkHideStatusIcon
							.setChecked(!chkHideStatusIcon.isChecked());
					preferences.edit()
							.putBoolean(KEY_HIDE_STATUS_ICON,
									chkHideStatusIcon.isChecked()).commit();
					setUpViews();
					break;

				// Clearable uses a CheckBox rather than a SwitchCompat, but it is toggled and
				// saved the same way.
				case R.id.viewClearable:
					chkClearable.setChecked(!chkClearable.isChecked());
					preferences.edit()
							.putBoolean(KEY_IS_CLEARABLE,
									chkClearable.isChecked()).commit();
					setUpViews();

					break;

				case R.id.viewApplyLayer:
					chkApplyLayer.setChecked(!chkApplyLayer.isChecked());
					preferences.edit()
							.putBoolean(KEY_ICON_IS_APPLY_LAYER,
									chkApplyLayer.isChecked()).commit();
					hideShowIconLayerLayouts();
					setUpViews();
					break;


				case R.id.viewIsMostUsedApps:
					chkIsMostUsedApps.setChecked(!chkIsMostUsedApps.isChecked());
					preferences.edit()
							.putBoolean(KEY_IS_MOST_USED_APPS,
									chkIsMostUsedApps.isChecked()).commit();
					setUpViews();
					break;

				case R.id.viewEnableIconPack:
                    chkEnableIconPacks.setChecked(!chkEnableIconPacks.isChecked());
                    myApplication.mysettings.edit()
                            .putBoolean(SettingFragment.KEY_IS_ICON_PACK_ACTIVE, chkEnableIconPacks.isChecked())
                            .commit();
                    ShowIconPackSelection();
					setUpViews();
					break;



				// Service off: opens the accessibility intro. Service on: just hides the prompt
				// row and its header.
				case R.id.viewActivateService:
					if (!Utilities.isAccessibilityEnabled(this.getActivity().getApplicationContext())) {
                        Intent accIntent = new Intent(this.getActivity(),
                                accessibilityIntroActivity.class);
                        startActivity(accIntent);
					} else {
                        viewActivateService.setVisibility(View.GONE);
                        txtAccessibilityHeader.setVisibility(View.GONE);
                    }

					break;

				// The dialog is asynchronous, so this immediate refresh still sees the old colour;
				// the dialog's own buttons refresh again after saving.
				case R.id.viewNotBackColor:
					showWheelColorDialog(preferences.getInt(KEY_NOT_BACKGROUND_COLOR, Color.WHITE), KEY_NOT_BACKGROUND_COLOR);
					setUpViews();
					break;

				// The count is saved only from the dialog's button, which then refreshes by
				// itself.
				case R.id.viewAppsPerRow:
					showNumberDialog();
					break;

				// The blacklist runs as its own activity; onResume refreshes when the user comes
				// back.
				case R.id.viewBlackListApps:
					Intent manageBlackListAppsIntent = new Intent(
							getActivity(), BlackListAppsActivity.class);
					getActivity().startActivity(manageBlackListAppsIntent);
					break;

				case R.id.viewIconPack:
					showIconPackDialog();
					break;
				case R.id.viewLayerShape:
					showShapeDialog();
					break;

                case R.id.viewUsage:
                    Intent usageIntent = new Intent(
                            getActivity(), AppUsageActivity.class);
                    getActivity().startActivity(usageIntent);
                    break;


				case R.id.viewLayerColor:
					showWheelColorDialog(preferences.getInt(KEY_ICON_LAYER_COLOR, this.getResources().getColor(R.color.guillotine_background)), KEY_ICON_LAYER_COLOR);
					break;


				case R.id.viewLabelColor:
					showWheelColorDialog(preferences.getInt(KEY_ICON_LABEL_COLOR, this.getResources().getColor(R.color.guillotine_background_dark)), KEY_ICON_LABEL_COLOR);
					break;

				case R.id.chkClearable:
					preferences.edit()
							.putBoolean(KEY_IS_CLEARABLE,
									chkClearable.isChecked()).commit();
					setUpViews();
					break;

				// A slot tap acts on the tag updateUI set. A package launches its app, All Apps
				// opens the grid, and a null tag, from a shortcut or a slot never filled, does
				// nothing.
				case R.id.img1:
				case R.id.img11:
				case R.id.img12:
				case R.id.img13:
				case R.id.img14:
				case R.id.img15:
				case R.id.img16:
				case R.id.img17:
				case R.id.img18:

				case R.id.img2:
				case R.id.img3:
				case R.id.img4:
				case R.id.img5:
				case R.id.img6:
				case R.id.img7:
				case R.id.img8:

					String packageName = null;
					if (v.getTag() != null) {
						packageName = v.getTag().toString();
						if (packageName.length() > 0) {
							if (!packageName.equalsIgnoreCase(KEY_ALLAPP_STRING)) {
								Intent launchIntent = myApplication.mPackageManager
										.getLaunchIntentForPackage(packageName);
								// blank or uninstalled slots have nothing to launch
								if (launchIntent != null) {
									this.getActivity().startActivity(launchIntent);
								}
							} else {
								Intent home = new Intent(this.getActivity(),
										allAppsGridActivity.class);
								// Only the grid launch adds NEW_TASK.
								home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getActivity().startActivity(home);
							}
						}
					}
					break;
			}
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// parentView is kept because updateUI finds slot images in it by name.
		parentView = inflater.inflate(R.layout.home_fragment_layout, container,
				false);
		// Set here for the fragment's lifetime; setupNotification also sets it again whenever it
		// runs.
		mNotificationManager = (NotificationManager) getActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		initiateControls(parentView);

		return parentView;
	}

	@Override
	public boolean onLongClick(View v) {


		// A long press on any slot opens the picker dialog with this fragment as target, so its
		// result reaches onActivityResult under KEY_REQ_CODE_FOR_DIALOG.
		switch (v.getId()) {
			case R.id.img1:
			case R.id.img2:
			case R.id.img3:
			case R.id.img4:
			case R.id.img5:
			case R.id.img6:
			case R.id.img7:
			case R.id.img8:
			case R.id.img11:
			case R.id.img12:
			case R.id.img13:
			case R.id.img14:
			case R.id.img15:
			case R.id.img16:
			case R.id.img17:
			case R.id.img18:


				appListFragment myFragment = new appListFragment();
				myFragment.setTargetFragment(this, KEY_REQ_CODE_FOR_DIALOG);
				Bundle bundle = new Bundle();
				// The slot id is the view's resource entry name, e.g. img12, the same form
				// updateUI and getNotImgIdByUIbtnId take.
				bundle.putString(KEY_BUTTON_ID,
						res.getResourceEntryName(v.getId()));
				myFragment.setArguments(bundle);
				myFragment.show(getActivity().getFragmentManager(),
						myFragment.getClass().getName());

				break;
		}
		// Always true, so a long press is consumed and no click follows it.
		return true;
	}

	/**
	 * Refreshes the preview and notifications every time the screen returns, for example after the
	 * picker, the blacklist or the usage screen. It then checks the accessibility prompt again,
	 * since the user may have just turned the service on.
	 */
	@Override
	public void onResume() {
		// refres ui very impotant
		SetupApps.setInitialApps(myApplication.mysettings);
		setUpViews();

		if (!Utilities.isAccessibilityEnabled(this.getActivity().getApplicationContext())) {
            viewActivateService.setVisibility(View.VISIBLE);
            txtAccessibilityHeader.setVisibility(View.VISIBLE);
		} else {
            viewActivateService.setVisibility(View.GONE);
            txtAccessibilityHeader.setVisibility(View.GONE);
        }
		// super.onResume runs after this fragment's own refresh.
		super.onResume();
	}



	/**
	 * Splits the preview height between the top and bottom containers: 3.5 to 1.5 (70% top) with
	 * the second row enabled, 4 to 1 (80% top) without. The LayoutParams objects are changed in
	 * place, so the new weights apply at the containers' next layout pass.
	 */
	public void setPreviewLayoutWeight() {
		LinearLayout.LayoutParams topParam = (LinearLayout.LayoutParams) viewTopContainer.getLayoutParams();
		LinearLayout.LayoutParams bottomParam = (LinearLayout.LayoutParams) viewBottomContainer.getLayoutParams();
		if (preferences.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false)) {
            topParam.weight = 3.5f;
            bottomParam.weight = 1.5f;
		} else {
            topParam.weight = 4.0f;
            bottomParam.weight = 1.0f;
        }


	}

	/**
	 * Does for the preview what setupNotification does for the notification. It hides all sixteen
	 * slots, then shows and fills the first n of each row, where n is the saved count. Both rows
	 * are filled whether or not the second row is enabled; initiateControls decides whether the
	 * second container is visible.
	 */
	public void setUpUIRow(Activity activity) {

		int appsRow = preferences.getInt(KEY_APPS_PER_ROW,
				Default_AppsPerRow);
		// Both previews use the notification background colour with the same white default, so the
		// preview matches the notification.
		viewPreviewTop.setBackgroundColor(preferences.getInt(
				KEY_NOT_BACKGROUND_COLOR, Color.WHITE));
		viewPreviewTop2.setBackgroundColor(preferences.getInt(
				KEY_NOT_BACKGROUND_COLOR, Color.WHITE));

		// Hiding every slot first means a smaller count leaves no old slots showing, as in the
		// notification.
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);
		view5.setVisibility(View.GONE);
		view6.setVisibility(View.GONE);
		view7.setVisibility(View.GONE);
		view8.setVisibility(View.GONE);

		view11.setVisibility(View.GONE);
		view12.setVisibility(View.GONE);
		view13.setVisibility(View.GONE);
		view14.setVisibility(View.GONE);
		view15.setVisibility(View.GONE);
		view16.setVisibility(View.GONE);
		view17.setVisibility(View.GONE);
		view18.setVisibility(View.GONE);

		// With a count of 3, view1 to view3 and view11 to view13 become visible and their six
		// slots are drawn. Counts outside 1 to 8 leave every slot hidden.
		switch (appsRow) {
			case 1:
				view1.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);

				view11.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);

				break;
			case 2:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				break;
			case 3:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);

				break;
			case 4:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);
				updateUI("img4", txt4, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				view14.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);
				updateUI("img14", txt14, activity);

				break;

			case 5:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.VISIBLE);
				view5.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);
				updateUI("img4", txt4, activity);
				updateUI("img5", txt5, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				view14.setVisibility(View.VISIBLE);
				view15.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);
				updateUI("img14", txt14, activity);
				updateUI("img15", txt15, activity);

				break;
			case 6:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.VISIBLE);
				view5.setVisibility(View.VISIBLE);
				view6.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);
				updateUI("img4", txt4, activity);
				updateUI("img5", txt5, activity);
				updateUI("img6", txt6, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				view14.setVisibility(View.VISIBLE);
				view15.setVisibility(View.VISIBLE);
				view16.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);
				updateUI("img14", txt14, activity);
				updateUI("img15", txt15, activity);
				updateUI("img16", txt16, activity);

				break;
			case 7:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.VISIBLE);
				view5.setVisibility(View.VISIBLE);
				view6.setVisibility(View.VISIBLE);
				view7.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);
				updateUI("img4", txt4, activity);
				updateUI("img5", txt5, activity);
				updateUI("img6", txt6, activity);
				updateUI("img7", txt7, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				view14.setVisibility(View.VISIBLE);
				view15.setVisibility(View.VISIBLE);
				view16.setVisibility(View.VISIBLE);
				view17.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);
				updateUI("img14", txt14, activity);
				updateUI("img15", txt15, activity);
				updateUI("img16", txt16, activity);
				updateUI("img17", txt17, activity);
				break;
			case 8:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.VISIBLE);
				view5.setVisibility(View.VISIBLE);
				view6.setVisibility(View.VISIBLE);
				view7.setVisibility(View.VISIBLE);
				view8.setVisibility(View.VISIBLE);
				updateUI("img1", txt1, activity);
				updateUI("img2", txt2, activity);
				updateUI("img3", txt3, activity);
				updateUI("img4", txt4, activity);
				updateUI("img5", txt5, activity);
				updateUI("img6", txt6, activity);
				updateUI("img7", txt7, activity);
				updateUI("img8", txt8, activity);

				view11.setVisibility(View.VISIBLE);
				view12.setVisibility(View.VISIBLE);
				view13.setVisibility(View.VISIBLE);
				view14.setVisibility(View.VISIBLE);
				view15.setVisibility(View.VISIBLE);
				view16.setVisibility(View.VISIBLE);
				view17.setVisibility(View.VISIBLE);
				view18.setVisibility(View.VISIBLE);
				updateUI("img11", txt11, activity);
				updateUI("img12", txt12, activity);
				updateUI("img13", txt13, activity);
				updateUI("img14", txt14, activity);
				updateUI("img15", txt15, activity);
				updateUI("img16", txt16, activity);
				updateUI("img17", txt17, activity);
				updateUI("img18", txt18, activity);

				break;
		}
	}


	/**
	 * Lists installed icon packs, found as activities that answer the org.adw.launcher.THEMES
	 * intent action, with their meta-data.
	 */
	public void showIconPackDialog() {
        final List<ResolveInfo> iconPacks = myApplication.mPackageManager
                .queryIntentActivities(
                        new Intent("org.adw.launcher.THEMES"),
                        PackageManager.GET_META_DATA);
        // No packs found: only an explanatory alert is shown and nothing is saved.
        if (iconPacks.size() == 0) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(
					getActivity());
			alertbox.setTitle(myApplication.mContext.getResources().getString(R.string.app_name));
			alertbox.setMessage("Icon packs not found !!, \n Please install icon packs from playstore to use this option.");
			alertbox.setPositiveButton("OK", null);
			alertbox.show();
		} else {

            // The adapter receives the same list, so a dialog position maps straight to an entry
            // in iconPacks.
            IconPackAdapter iconPackAdapter = new IconPackAdapter(
                    getActivity().getApplicationContext(), iconPacks);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setAdapter(iconPackAdapter,
					new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
								DialogInterface dialog,
								int which) {
                            // which indexes iconPacks directly, so the adapter must list packs
                            // in the same order. The first three packs, 0 to 2, are free. Later
                            // ones need "isappunlocked", and without it the unlock screen opens
                            // and nothing is saved.
                            if(which>2){
                                if (!myApplication.mysettings.getBoolean("isappunlocked", false)) {
									Bundle bundle = new Bundle();
									bundle.putBoolean("isfromSetting", false);
									Fragment pageContent = new unlockFragment();
									pageContent.setArguments(bundle);
									MainActivity.changeFragment(pageContent,getActivity());
								}
								else{
									myApplication.mysettings
											.edit()
											.putString(
													SettingFragment.KEY_ICON_PACK,
													iconPacks
															.get(which).activityInfo.packageName)
											.commit();
									// Reloads the icon getter so it uses the new pack before
									// setUpViews redraws.
									myApplication.reloadIconPack();
									setUpViews();
								}

							}else{
								// A free pack is saved directly, by the package name of the pack's
								// activity.
								myApplication.mysettings
										.edit()
										.putString(
												SettingFragment.KEY_ICON_PACK,
												iconPacks
														.get(which).activityInfo.packageName)
										.commit();
								myApplication.reloadIconPack();
								setUpViews();

							}


						}
					});
			builder.show();
		}
	}

	/**
	 * Simpler colour picker. Cancel removes the key, so readers fall back to their own defaults,
	 * such as white for the notification background; OK stores the colour. Either way the shape
	 * colour is worked out again before the refresh.
	 */
	public void showNormalColorPicker(int defaultColor, final String prefKey) {

		new AmbilWarnaDialog(getActivity(),
				defaultColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				preferences.edit().remove(prefKey).commit();
				myApplication.setCurrentShapeColor();
				setUpViews();

			}
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				preferences.edit()
						.putInt(prefKey,
								color).commit();
				myApplication.setCurrentShapeColor();
				setUpViews();
			}
		}).show();

	}

	/**
	 * Asks for the number of slots per row and saves it only from the positive button; closing the
	 * dialog any other way keeps the old count.
	 */
	public void showNumberDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		final NumberPicker appsPerRowPicker = new NumberPicker(
				getActivity());
		// Range 1 to 8 matches the cases setupNotification and setUpUIRow handle. The picker
		// starts at the saved count, or 5 when none is saved.
		appsPerRowPicker.setMaxValue(8);
		appsPerRowPicker.setMinValue(1);
		appsPerRowPicker.setValue(preferences.getInt(
				KEY_APPS_PER_ROW, Default_AppsPerRow));

		builder.setView(appsPerRowPicker);
		builder.setTitle(getString(R.string.txt_Select));

		builder.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialog, int which) {

						preferences
								.edit()
								.putInt(KEY_APPS_PER_ROW,
										appsPerRowPicker.getValue())
								.commit();
						setUpViews();
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * which is the adapter position and is stored as the shape index. Positions 0 and 1 are free.
	 * Later ones need isappunlocked, read here from preferences rather than mysettings; without it
	 * the unlock screen opens and nothing is saved.
	 */
	public void showShapeDialog() {
		shapeAdapter shapesAdapter = new shapeAdapter(getActivity().getApplicationContext());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setAdapter(shapesAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which > 1) {
							if (!preferences.getBoolean("isappunlocked", false)) {
								Bundle bundle = new Bundle();
								bundle.putBoolean("isfromSetting", false);
								Fragment pageContent = new unlockFragment();
								pageContent.setArguments(bundle);
								MainActivity.changeFragment(pageContent,
										getActivity());
							} else {
								preferences
										.edit()
										.putInt(KEY_ICON_LAYER_SHAPE,which)
										.commit();
								// setCurrentShape reloads the shape from the new index before the
								// redraw.
								myApplication.setCurrentShape();
								setUpViews();
							}
						} else {
							preferences
									.edit()
									.putInt(KEY_ICON_LAYER_SHAPE,
											which).commit();
							myApplication.setCurrentShape();
							setUpViews();
						}
					}
				});
		builder.show();
	}

	/**
	 * Uses the flower wheel picker when KEY_WHEEL_COLOR_PICKER is on (default true), else the
	 * simpler picker. Both save to prefKey and refresh in the same way.
	 */
	public void showWheelColorDialog(int defaultColor, final String prefKey) {

		if(myApplication.mysettings.getBoolean(SettingFragment.KEY_WHEEL_COLOR_PICKER, true))
		{

			ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(getActivity());
			builder.setTitle(getString(R.string.txt_Select)).initialColor(defaultColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
					.setOnColorSelectedListener(new OnColorSelectedListener() {

						// The live selection is ignored; only the Set button stores the colour.
						@Override
						public void onColorSelected(int color) {
						}

					}).setPositiveButton(getString(R.string.txt_Set),
					new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
												   int selectedColor, Integer[] allColors) {
							preferences.edit().putInt(prefKey, selectedColor).commit();
							myApplication.setCurrentShapeColor();
							setUpViews();
						}
					}).setNegativeButton(getString(R.string.txt_Reset), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					// Reset removes the key, so the reader's default colour applies again.
					preferences.edit().remove(prefKey).commit();
					myApplication.setCurrentShapeColor();
					setUpViews();

				}
			}).build().show();
		}
		else
		{
			showNormalColorPicker(defaultColor,prefKey);
		}
	}

}
