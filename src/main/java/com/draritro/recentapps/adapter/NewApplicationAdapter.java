/*
 * Binds installed ApplicationInfo entries into RecyclerView rows. Index 0 is always drawn as "All
 * Apps" with its own icon, and every other row shows the label and icon loaded through
 * myApplication.mPackageManager. A tap works out a value and a display name from the entry's label
 * and writes them, with a shortcut flag of false, into HomeFragment's shared preferences under
 * keys for the clicked button id and its mapped id, then asks the dialog fragment to send its
 * result. addApplications and clearApplications change the backing list in place and notify only
 * the affected range of rows.
 */
package com.draritro.recentapps.adapter;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.HomeFragment;
import com.draritro.recentapps.R;
import com.draritro.recentapps.appListFragment;
import com.draritro.recentapps.myApplication;

import java.util.List;

public class NewApplicationAdapter extends RecyclerView.Adapter<NewApplicationAdapter.ViewHolder>
{
	private List<ApplicationInfo> applications;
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

	public NewApplicationAdapter(List<ApplicationInfo> applications,
			int rowLayout, String clickedButtonId, appListFragment dialogFragment) {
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
		// The entry is read even for position 0, so index 0 must hold an entry although its own
		// label and icon are never shown.
		final ApplicationInfo appInfo= applications.get(position);
		// The first row stands for "All Apps"
		if(position==0)
		{
			holder.name.setText("All Apps");
			holder.image.setImageDrawable(myApplication.mContext.getResources().getDrawable(R.drawable.allapp_icon));			
			// The row 0 listener gets the entry at index 0, and the click handler builds the
			// stored value from that entry's label, the same way as for any other row.
			holder.itemView.setOnClickListener(new ExternalOnClickListener(holder,appInfo));
		}else{			
			holder.name.setText(appInfo.loadLabel(myApplication.mPackageManager));
			holder.image.setImageDrawable(appInfo.loadIcon(myApplication.mPackageManager));			
			holder.itemView.setOnClickListener(new ExternalOnClickListener(holder,appInfo));
		}
	}
	
	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows.
		return applications == null ? 0 : applications.size();
	}

	public void addApplications(List<ApplicationInfo> applications)
	{
		this.applications.addAll(applications);
		// For example, with 4 rows and 2 added, the new size is 6, so rows 4 and 5 are reported as
		// inserted.
		notifyItemRangeInserted(this.applications.size() - applications.size(), applications.size());
	}

	public void clearApplications()
	{
		// The size is captured before the removals, because the list shrinks on each pass.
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
		ApplicationInfo appInfo;

		public ExternalOnClickListener(ViewHolder viewHolder, ApplicationInfo appInfo)
		{
			this.viewHolder=viewHolder;
			this.appInfo= appInfo;
		}

		@Override
		public void onClick(View v) 
		{
			// Store the picked app for the clicked button
			String appSelected=HomeFragment.KEY_ALLAPP_STRING;
			String appSelectedName="All Apps";
			// The label is first used as both the value and the display name; the else branch
			// falls back to the all-apps key with the "All Apps" name.
			if(appInfo.loadLabel(myApplication.mPackageManager)!=null)
			{
				appSelectedName = appInfo.loadLabel(myApplication.mPackageManager).toString();
				appSelected = appSelectedName;
			}else{
				appSelected=HomeFragment.KEY_ALLAPP_STRING;
				appSelectedName="All Apps";
			}

			// Unless the label matches the clear or all-apps key (ignoring case), the value is
			// replaced by the package name: a label "Maps" with package "a.b" stores value "a.b"
			// and name "Maps".
			if (!appSelected.equalsIgnoreCase(HomeFragment.KEY_CLEARAPP_STRING)) 
			{
				if (!appSelected.equalsIgnoreCase(HomeFragment.KEY_ALLAPP_STRING)) 
				{
					appSelected = appInfo.packageName;
				}
			}
			// Each value is written twice, with and without the "is_pinned_" prefix, for both the
			// button id and its mapped id: 8 strings and 4 booleans.
			SharedPreferences.Editor edit = HomeFragment.preferences.edit();
			edit.putString("is_pinned_" + ClickedButtonId+ "_appselected", appSelected);			
			edit.putString("is_pinned_" + ClickedButtonId+ "_resultselectedpackagelabel", appSelectedName);	
			edit.putString("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_resultselectedpackagelabel", appSelectedName);
			edit.putString("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_appselected", appSelected);
			edit.putBoolean("is_pinned_" + ClickedButtonId+"_isshortcut", false);
			edit.putBoolean("is_pinned_"+ HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_isshortcut", false);	

			edit.putString(ClickedButtonId+ "_appselected", appSelected);
			edit.putString(ClickedButtonId+ "_resultselectedpackagelabel", appSelectedName);	
			edit.putString(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_resultselectedpackagelabel", appSelectedName);
			edit.putString(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_appselected", appSelected);
			edit.putBoolean(ClickedButtonId+"_isshortcut", false);
			edit.putBoolean(HomeFragment.getNotImgIdByUIbtnId(ClickedButtonId)+ "_isshortcut", false);								
			// commit writes synchronously, so the values are stored before sendResult is called.
			edit.commit();	

			dialogFragment.sendResult(HomeFragment.KEY_REQ_CODE_FOR_DIALOG);
		}	
	}
}
