/*
 * Lets the user pick what a home-screen button launches, either an installed app or a shortcut
 * offered by an app, or unpin it, all inside a dialog. The button being edited comes from the
 * fragment arguments as ClickedButtonId, which prefixes every preference key this dialog writes or
 * removes. The applications tab is filled by InitializeApplicationsTask into mAdapterNew, and the
 * shortcuts tab by InitShortCutsTask into mAdapter. A shortcut pick goes through
 * askShortcutResult, then onActivityResult, which stores the result and dismisses. Every dismissal
 * runs sendResult, which reports the stored selection to the target fragment.
 */
package com.draritro.recentapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.draritro.recentapps.adapter.ApplicationAdapter;
import com.draritro.recentapps.adapter.NewApplicationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class appListFragment extends DialogFragment implements View.OnClickListener {

	public static final String key_2 = "LICENSE_KEY_PART_2_PLACEHOLDER";
	/**
	 * Request code that onActivityResult matches to recognise a returning shortcut pick.
	 */
	public static int KEY_REQ_CODE_PICK_SHORTCUT = 202020;
	Activity mActivity;
	private ApplicationAdapter mAdapter;
	private NewApplicationAdapter mAdapterNew;
	RecyclerView mRecyclerView;
	RecyclerView mRecyclerViewShortcuts;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private SwipeRefreshLayout mSwipeRefreshLayoutShortcuts;

	private View parentView;
	LinearLayout viewApplications, viewShortcuts, viewApps,
			viewShortcutsHolder;

	CardView viewUnpin;

	private List<AppInfo> applicationList = new ArrayList<AppInfo>();
	private List<ApplicationInfo> applicationListNew = new ArrayList<ApplicationInfo>();

	/**
	 * True while the shortcuts tab is shown. sendResult reports it and uses it to decide whether
	 * to dismiss.
	 */
	boolean isShortcut = false;
	/**
	 * Stays "-1" when no arguments are given. onCreateView must set it before initView, because
	 * both adapters take it at construction.
	 */
	String ClickedButtonId = "-1";

	/**
	 * Binds the views and starts with the applications tab highlighted and the shortcuts pane
	 * hidden. The adapters start empty and the tasks fill them. The spinner is turned on here
	 * because onActivityCreated starts the first load.
	 */
	@SuppressLint("NewApi")
	private void initView(View view) {

		viewUnpin = (CardView) view.findViewById(R.id.viewUnpin);
		viewUnpin.setOnClickListener(this);
		viewApplications = (LinearLayout) view
				.findViewById(R.id.viewApplications);
		viewApplications.setOnClickListener(this);
		viewShortcuts = (LinearLayout) view.findViewById(R.id.viewShortCuts);
		viewShortcuts.setOnClickListener(this);
		viewApps = (LinearLayout) view.findViewById(R.id.viewApps);
		viewShortcutsHolder = (LinearLayout) view
				.findViewById(R.id.viewShortcutsHolder);
		viewShortcutsHolder.setVisibility(View.GONE);
		viewApplications
				.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		viewShortcuts.setBackgroundResource(R.drawable.button_rect_list_normal);

		mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

		mRecyclerViewShortcuts = (RecyclerView) view
				.findViewById(R.id.listShortcuts);
		mRecyclerViewShortcuts.setLayoutManager(new LinearLayoutManager(
				mActivity));

		mAdapter = new ApplicationAdapter(
				new ArrayList<AppInfo>(), R.layout.row_application, ClickedButtonId, this);
		mAdapterNew = new NewApplicationAdapter(
				new ArrayList<ApplicationInfo>(), R.layout.row_application, ClickedButtonId, this);
		mRecyclerView.setAdapter(mAdapterNew);

		mSwipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.theme_accent));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				new InitializeApplicationsTask().execute();
			}
		});

		mSwipeRefreshLayoutShortcuts = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container_shortcuts);
		mSwipeRefreshLayoutShortcuts.setColorSchemeColors(getResources()
				.getColor(R.color.theme_accent));
		mSwipeRefreshLayoutShortcuts
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					public void onRefresh() {
						new InitShortCutsTask().execute();
					}
				});

		Display display = mActivity.getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		// Display.getSize exists only from API 13, so older devices use the deprecated width and
		// height getters.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenSize.set(display.getWidth(), display.getHeight());
		} else {
			display.getSize(screenSize);
		}
		int screenHeight = screenSize.y;
		// The spinner moves from -10 to a ninth of the screen height, e.g. 1920 / 9 = 213 pixels
		// with integer division.
		mSwipeRefreshLayout.setProgressViewOffset(false, -10, screenHeight / 9);
		mSwipeRefreshLayout.setRefreshing(true);

	}

	/**
	 * Starts the shortcut-creating activity of the given app, addressed by package and activity
	 * name. The result comes back to onActivityResult under KEY_REQ_CODE_PICK_SHORTCUT.
	 */
	public void askShortcutResult(AppInfo appInfo) {
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

		intent.setClassName(appInfo.getPackageName(),
				appInfo.getActivityName());

		this.startActivityForResult(intent, KEY_REQ_CODE_PICK_SHORTCUT);
	}

	public boolean isShortCut() {
		return isShortcut;
	}

	/**
	 * Loads the applications list once the host activity is ready; the views already exist from
	 * onCreateView.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		new InitializeApplicationsTask().execute();
		super.onActivityCreated(savedInstanceState);
	}

	// This returns when user picks a short cut.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request does nothing, so the dialog stays open.
		if (requestCode == KEY_REQ_CODE_PICK_SHORTCUT
				&& resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			// The returned extras Bundle is written to a Parcel and marshalled to bytes. The bytes
			// are Base64-encoded with default flags so they can be kept as a preference string.
			Parcel parcel = Parcel.obtain();
			extras.writeToParcel(parcel, 0);
			byte[] extrasBytes = parcel
					.marshall();
			parcel.recycle();
			String value = Base64.encodeToString(extrasBytes, 0,
					extrasBytes.length, Base64.DEFAULT);
			// The same value goes under four key families: the button id, the id from
			// getNotImgIdByUIbtnId, and the "is_pinned_" form of both. For button "3" that gives
			// "3_appselected", "is_pinned_3_appselected" and the matching "_isshortcut" flags.
			SharedPreferences.Editor editor = HomeFragment.preferences.edit();
			editor.putString(ClickedButtonId + "_appselected", value);
			editor.putBoolean(ClickedButtonId + "_isshortcut", true);

			editor.putString(
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_appselected",
					value);
			editor.putBoolean(
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_isshortcut",
					true);

			editor.putString("is_pinned_" + ClickedButtonId + "_appselected", value);
			editor.putBoolean("is_pinned_" + ClickedButtonId + "_isshortcut", true);

			editor.putString("is_pinned_" + 
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_appselected", value);
			editor.putBoolean("is_pinned_" + 
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_isshortcut", true);
			
			// The commit comes before dismiss so that sendResult, run from onDismiss, reads the
			// new "_appselected" value.
			editor.commit();
			this.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		// Each tab button swaps which pane is visible, moves the highlight, sets isShortcut and
		// reloads that tab's list.
		switch (view.getId()) {
		case R.id.viewApplications:
			viewApps.setVisibility(View.VISIBLE);
			viewShortcutsHolder.setVisibility(View.GONE);
			viewApplications
					.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
			viewShortcuts.setBackgroundResource(R.drawable.button_rect_list_normal);
			isShortcut = false;
			new InitializeApplicationsTask().execute();
			break;
		case R.id.viewShortCuts:
			viewApps.setVisibility(View.GONE);
			viewShortcutsHolder.setVisibility(View.VISIBLE);
			viewShortcuts
					.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
			viewApplications.setBackgroundResource(R.drawable.button_rect_list_normal);
			isShortcut = true;
			new InitShortCutsTask().execute();
			break;
		// Removes all eight keys that onActivityResult writes, so sendResult then reports an empty
		// selected package.
		case R.id.viewUnpin:
			SharedPreferences.Editor editor = HomeFragment.preferences.edit();
			editor.remove(ClickedButtonId + "_appselected");
			editor.remove(ClickedButtonId + "_isshortcut");
			editor.remove(
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_appselected");
			editor.remove(
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_isshortcut");
			
			editor.remove("is_pinned_" + ClickedButtonId + "_appselected");
			editor.remove("is_pinned_" + ClickedButtonId + "_isshortcut");
			editor.remove("is_pinned_" + 
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_appselected");
			editor.remove("is_pinned_" + 
					HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId) + "_isshortcut");
			editor.commit();
			this.dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		parentView = inflater.inflate(R.layout.applist_layout, container,
				false);

		// Hides the dialog title. requestFeature has to be called before the window content is
		// set, which is why it runs here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		if (getArguments() != null) {
			ClickedButtonId = getArguments().getString(HomeFragment.KEY_BUTTON_ID, "-1");
		}
		initView(parentView);

		return parentView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Every dismissal, whether from a pick, an unpin or a cancel, reports back to the target
		// fragment.
		sendResult(HomeFragment.KEY_REQ_CODE_FOR_DIALOG);
	}

	/**
	 * Sends the current selection back to the target fragment.
	 */
	public void sendResult(int resultCode) {
		// Reads whatever is stored for this button, or "" when nothing is stored.
		String selectedPackage = HomeFragment.preferences.getString(
				ClickedButtonId + "_appselected", "");
		Intent intent = new Intent();
		Bundle resultBundle = new Bundle();
		resultBundle.putString(HomeFragment.KEY_PACKAGE_SELECTED, selectedPackage);
		resultBundle.putString(HomeFragment.KEY_BUTTON_ID, ClickedButtonId);
		resultBundle.putBoolean(HomeFragment.KEY_IS_SHORTCUT, isShortCut());
		intent.putExtras(resultBundle);
		// Needs a target fragment to have been set on this dialog, because the result is delivered
		// directly to it.
		getTargetFragment().onActivityResult(getTargetRequestCode(),
				resultCode, intent);
		// Only the applications tab dismisses here; the shortcuts flow already closes through
		// onActivityResult.
		if (!isShortcut) {
			dismiss();
		}
	}

	/**
	 * Finds the activities that answer ACTION_CREATE_SHORTCUT, wraps each one as an AppInfo, sorts
	 * them by AppInfo's own ordering and preloads their icons.
	 */
	private class InitShortCutsTask extends AsyncTask<Void, Void, Void> {

		protected Void doInBackground(Void... params) {
			// applicationList is a field reused on every run, so it is cleared before it is
			// refilled.
			applicationList.clear();
			Intent shortcut = new Intent(Intent.ACTION_CREATE_SHORTCUT);
			List<ResolveInfo> apps = mActivity.getPackageManager()
					.queryIntentActivities(shortcut, 0);
			for (ResolveInfo ri : apps) {
				AppInfo app = new AppInfo(mActivity, ri);
				applicationList.add(app);
			}
			Collections.sort(applicationList);
			// Load each icon in the background
			// Calling getIcon here loads every icon off the UI thread before the adapter shows the
			// rows.
			for (AppInfo app : applicationList) {
				app.getIcon();
			}
			return null;
		}

		/**
		 * Runs on the UI thread. It hands the list to the adapter and stops both refresh spinners.
		 */
		protected void onPostExecute(Void result) {
			mAdapter.addApplications(applicationList);
			mSwipeRefreshLayout.setRefreshing(false);
			mSwipeRefreshLayoutShortcuts.setRefreshing(false);
			super.onPostExecute(result);
		}

		/**
		 * Shows the shortcuts pane and attaches mAdapter. Clearing the rows means old entries
		 * don't stay visible while the load runs.
		 */
		protected void onPreExecute() {
			viewApps.setVisibility(View.GONE);
			viewShortcutsHolder.setVisibility(View.VISIBLE);
			mRecyclerViewShortcuts.setAdapter(mAdapter);
			mAdapter.clearApplications();

			super.onPreExecute();
		}
	}

	/**
	 * Builds the applications list from installed apps that pass checkForLaunchIntent, then adds
	 * one made-up entry for "all apps".
	 */
	private class InitializeApplicationsTask extends
			AsyncTask<Void, Void, Void> {

		protected Void doInBackground(Void... params) {
			applicationListNew.clear();
			// The field is replaced by the returned list, so the clear above only empties the
			// previous list.
			applicationListNew = allAppsGridActivity.checkForLaunchIntent(myApplication.mPackageManager
					.getInstalledApplications(PackageManager.GET_META_DATA));
			ApplicationInfo allAppsEntry = new ApplicationInfo();
			allAppsEntry.name = HomeFragment.KEY_ALLAPP_STRING;
			allAppsEntry.packageName = HomeFragment.KEY_ALLAPP_STRING;
			// Inserted at index 0 so the all-apps entry always shows as the first row. Its name
			// and packageName are both KEY_ALLAPP_STRING.
			applicationListNew.add(0, allAppsEntry);
			return null;
		}

		protected void onPostExecute(Void result) {
			// Only the applications spinner is stopped here.
			mAdapterNew.addApplications(applicationListNew);
			mSwipeRefreshLayout.setRefreshing(false);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			viewApps.setVisibility(View.VISIBLE);
			viewShortcutsHolder.setVisibility(View.GONE);
			mRecyclerView.setAdapter(mAdapterNew);
			mAdapterNew.clearApplications();

			super.onPreExecute();
		}
	}
}
