/*
 * Binds a list of AppInfo entries into RecyclerView rows that show each app's name and icon. A tap
 * on a row does one of two things, depending on whether the dialog fragment is in shortcut mode.
 * If it is, the app is handed to the fragment to ask for a shortcut. Otherwise the chosen app is
 * stored in HomeFragment's shared preferences, under keys built from the clicked button id and
 * from the id that HomeFragment.getNotImgIdByUIbtnId maps it to, and the fragment is then told to
 * send its result. addApplications and clearApplications change the backing list in place and
 * notify only the affected range of rows.
 */
package com.draritro.recentapps.adapter;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.AppInfo;
import com.draritro.recentapps.HomeFragment;
import com.draritro.recentapps.R;
import com.draritro.recentapps.appListFragment;

import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder>
{
	private List<AppInfo> applications;
	private int rowLayout;
	/**
	 * Starts as "-1" and is replaced by the constructor; every preference key written on a click
	 * begins with this id.
	 */
	String ClickedButtonId="-1";
	appListFragment dialogFragment;

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView name;
		public ImageView image;

		public ViewHolder(View v)
		{
			super(v);
			name = (TextView) v.findViewById(R.id.txtAppName);
			image = (ImageView) v.findViewById(R.id.imgAppIcon);
		}
	}

	public ApplicationAdapter(List<AppInfo> applications, int rowLayout,
			String clickedButtonId, appListFragment dialogFragment) {
		// The caller's list is kept by reference, so addApplications and clearApplications also
		// change the caller's list.
		this.applications = applications;
		this.rowLayout = rowLayout;
		this.ClickedButtonId = clickedButtonId;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position)
	{
		final AppInfo appInfo= applications.get(position);
		holder.name.setText(appInfo.getName());
		holder.image.setImageDrawable(appInfo.getIcon());

		// A new listener is made on every bind so that it captures this position's AppInfo; a
		// recycled holder therefore never acts on the app it showed before.
		holder.itemView.setOnClickListener(new ExternalOnClickListener(holder,appInfo));
	}
	
	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows instead of throwing.
		return applications == null ? 0 : applications.size();
	}

	public void addApplications(List<AppInfo> applications)
	{
		this.applications.addAll(applications);
		// The start index is taken after addAll: with 5 rows and 3 added, the size is 8 and the
		// start is 8 - 3 = 5, for a count of 3.
		notifyItemRangeInserted(this.applications.size() - applications.size(), applications.size());
	}

	public void clearApplications()
	{
		// The size is read before the loop because the list shrinks on each pass; removing index 0
		// that many times empties it, and the whole range 0..size is then notified at once.
		int size = applications.size();
		if(size > 0)
		{
			for (int i = 0; i < size; i++)
			{
				applications.remove(0);
			}
			notifyItemRangeRemoved(0, size);
		}
	}
	public class ExternalOnClickListener implements View.OnClickListener
	{
		ViewHolder viewHolder;
		AppInfo appInfo;
		
		public ExternalOnClickListener(ViewHolder viewHolder, AppInfo appInfo)
		{
			this.viewHolder=viewHolder;
			this.appInfo= appInfo;
		}
		
		@Override
		public void onClick(View v) {
			// Store the picked app for the clicked button, or ask for a shortcut
			if(!dialogFragment.isShortCut())
			{	
				// The stored value is the display name for the special clear and all-apps entries
				// (compared ignoring case), and the package name for any other app.
				String appSelected = appInfo.getName();
				if (!appInfo.getName().equalsIgnoreCase(HomeFragment.KEY_CLEARAPP_STRING)) 
				{
					if (!appInfo.getName().equalsIgnoreCase(HomeFragment.KEY_ALLAPP_STRING)) 
					{
						appSelected = appInfo.getPackageName();
					}
				}
				// Each value is written twice, with and without the "is_pinned_" prefix, for both
				// the button id and its mapped id: 8 strings and 4 booleans, with the shortcut
				// flag set to false.
				SharedPreferences.Editor edit = HomeFragment.preferences.edit();
				edit.putString("is_pinned_" + ClickedButtonId + "_appselected", appSelected);
				edit.putString("is_pinned_" + ClickedButtonId+ "_resultselectedpackagelabel", appInfo.getName());
				edit.putString("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_resultselectedpackagelabel", appInfo.getName());
				edit.putString("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_appselected", appSelected);
				edit.putBoolean("is_pinned_" + ClickedButtonId+"_isshortcut", false);
				edit.putBoolean("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_isshortcut", false);	

				edit.putString(ClickedButtonId+ "_appselected", appSelected);
				edit.putString(ClickedButtonId+ "_resultselectedpackagelabel", appInfo.getName());
				edit.putString(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_resultselectedpackagelabel", appInfo.getName());
				edit.putString(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_appselected", appSelected);
				edit.putBoolean(ClickedButtonId+"_isshortcut", false);
				edit.putBoolean(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_isshortcut", false);	
				// commit writes synchronously, so the values are stored before sendResult is
				// called.
				edit.commit();	

				dialogFragment.sendResult(HomeFragment.KEY_REQ_CODE_FOR_DIALOG);
			}else 
			{
				// In shortcut mode nothing is stored here; the choice is passed on to the fragment
				// as it is.
				dialogFragment.askShortcutResult(appInfo);
			}
		}	
	}
}
