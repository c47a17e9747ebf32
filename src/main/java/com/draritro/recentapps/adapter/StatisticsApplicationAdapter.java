/*
 * Binds RecentApp usage entries into RecyclerView rows that show the app name, package name, usage
 * time and icon. For the icon, the package name is looked up in the PackageManager; when the
 * lookup fails, the launcher icon is used instead. addApplications and clearApplications change
 * the backing list in place and notify only the affected range of rows.
 */
package com.draritro.recentapps.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.R;
import com.draritro.recentapps.Utilities;
import com.draritro.recentapps.model.RecentApp;

import java.util.List;

public class StatisticsApplicationAdapter extends RecyclerView.Adapter<StatisticsApplicationAdapter.ViewHolder>
{
	private List<RecentApp> applications;
	private Context context;
	private PackageManager packageManager;

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView name;
		public TextView txtPackageName;
		public ImageView image;
		public TextView txtUsage;

		public ViewHolder(View v)
		{
			super(v);
			name = (TextView) v.findViewById(R.id.txtAppName);
			txtPackageName = (TextView) v.findViewById(R.id.txtPackageName);
			txtUsage = (TextView) v.findViewById(R.id.txtUsage);
			image = (ImageView) v.findViewById(R.id.imgAppIcon);
		}
	}

	public StatisticsApplicationAdapter(List<RecentApp> applications, Context context) {
		// The caller's list is kept by reference, so changes made through this adapter also appear
		// in the caller's list.
		this.applications = applications;
		this.context = context;
		this.packageManager = this.context.getPackageManager();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.usage_row_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position)
	{
		final RecentApp appInfo= applications.get(position);
		ApplicationInfo ainfo = null;
		try
		{
			// getApplicationInfo throws for a package that is not installed; the catch takes any
			// exception and leaves ainfo null.
			ainfo = packageManager.getApplicationInfo(appInfo.getPackageName(), 0);
		}catch(Exception e)
		{
			// app no longer installed; the default icon is shown
		}
		holder.name.setText(appInfo.getAppName());
		holder.txtPackageName.setText(appInfo.getPackageName());	
		// The raw usage value is turned into readable text by Utilities.getDurationFromMilis.
		holder.txtUsage.setText("Usage: "+ Utilities.getDurationFromMilis(appInfo.getUsage()));	
		// Both branches set an image, so a recycled holder never keeps the previous row's icon.
		if(ainfo!=null)
			holder.image.setImageDrawable(packageManager.getApplicationIcon(ainfo));
		else
			holder.image.setImageResource(R.mipmap.ic_launcher);

		holder.itemView.setOnClickListener(new ExternalOnClickListener(holder.itemView, appInfo));
	}
	
	@Override
	public int getItemCount()
	{
		return applications == null ? 0 : applications.size();
	}

	public void addApplications(List<RecentApp> applications)
	{
		this.applications.addAll(applications);
		// The start index is the size after adding minus the number of entries added.
		notifyItemRangeInserted(this.applications.size() - applications.size(), applications.size());
	}

	public void clearApplications()
	{
		// The size is captured before the loop because each remove(0) shrinks the list.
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
	/**
	 * Holds the row view and its RecentApp; onClick has an empty body, so tapping a row changes
	 * nothing.
	 */
	public class ExternalOnClickListener implements View.OnClickListener
	{
		View viewHolder;
		RecentApp appInfo;

		public ExternalOnClickListener(View viewHolder, RecentApp appInfo)
		{
			this.viewHolder=viewHolder;
			this.appInfo= appInfo;
		}

		@Override
		public void onClick(View v) 
		{
		}
	}
}
