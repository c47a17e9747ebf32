/*
 * Lists installed apps as ApplicationInfo rows, each with a label, package name, icon and a switch
 * that shows whether BlackListedApp contains the package. Labels and icons are loaded through the
 * PackageManager each time a row is bound. Tapping the switch or anywhere on the row goes to the
 * same listener, which adds the package to BlackListedApp or removes it according to the switch's
 * new state. The default home launcher's package is looked up once, and its switch is always drawn
 * as on.
 */
package com.draritro.recentapps.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.R;
import com.draritro.recentapps.Utilities;
import com.draritro.recentapps.model.BlackListedApp;

import java.util.List;

public class BlacklistAppsAdapter extends RecyclerView.Adapter<BlacklistAppsAdapter.ViewHolder>
{
	private List<ApplicationInfo> applications;
	private Context context;
	private PackageManager packageManager;
	private String strDefaultHomeLauncher;

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView name;
		public TextView txtPackageName;
		public ImageView image;
		public SwitchCompat chkBlocked;

		public ViewHolder(View v)
		{
			super(v);
			name = (TextView) v.findViewById(R.id.txtAppName);
			txtPackageName = (TextView) v.findViewById(R.id.txtPackageName);
			image = (ImageView) v.findViewById(R.id.imgAppIcon);
			chkBlocked = (SwitchCompat) v.findViewById(R.id.chkBlocked);
		}
	}

	public BlacklistAppsAdapter(List<ApplicationInfo> applications,Context context) {
		this.applications = applications;
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		// This is read only once, when the adapter is built, so a later change of the default home
		// app is not seen by this adapter.
		this.strDefaultHomeLauncher = Utilities.getDefaultHomePackageName(this.context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blacklistapp_row_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position)
	{
		final ApplicationInfo appInfo= applications.get(position);
		holder.name.setText(appInfo.loadLabel(packageManager));
		holder.txtPackageName.setText(appInfo.packageName);
		holder.image.setImageDrawable(appInfo.loadIcon(packageManager));	
		// This is set before the listeners are attached, so the switch shows the stored state when
		// a recycled holder is rebound.
		holder.chkBlocked.setChecked(BlackListedApp.isBlackListed(appInfo.packageName));
		// When the switch itself is tapped, it has already toggled by the time onClick runs, so
		// the handler reads the new state and does not flip it again.
		holder.chkBlocked.setOnClickListener(new ExternalOnClickListener(holder.chkBlocked,appInfo, !holder.chkBlocked.isChecked(),holder.chkBlocked));


		// A tap on the row does not toggle the switch, so for this listener onClick flips it first
		// and then stores the result.
		holder.itemView.setOnClickListener(new ExternalOnClickListener(holder.itemView, appInfo, holder.chkBlocked.isChecked(),holder.chkBlocked));

		// This runs after the stored state is applied, so the home launcher's switch shows on even
		// when the launcher is not in the blacklist; setChecked fires no click listener, so
		// nothing is stored.
		if(appInfo.packageName.equalsIgnoreCase(strDefaultHomeLauncher))
			holder.chkBlocked.setChecked(true);
	}
	
	@Override
	public int getItemCount()
	{
		return applications == null ? 0 : applications.size();
	}

	public void addApplications(List<ApplicationInfo> applications)
	{
		this.applications.addAll(applications);
		// As in the other list adapters, the start index is the new size minus the number added.
		notifyItemRangeInserted(this.applications.size() - applications.size(), applications.size());
	}

	public void clearApplications()
	{
		// The size is captured before the list starts to shrink, and one range notification covers
		// every removed row.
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
		View viewHolder;
		ApplicationInfo appInfo;
		SwitchCompat chkBlocked;
		boolean isBlocked;

		public ExternalOnClickListener(View viewHolder, ApplicationInfo appInfo,boolean isBlocked,SwitchCompat chkBlocked)
		{
			this.viewHolder=viewHolder;
			this.appInfo= appInfo;
			this.isBlocked = isBlocked;
			this.chkBlocked= chkBlocked;
		}

		@Override
		public void onClick(View v) 
		{
			// A click on the row toggles the switch itself
			if(v.getId() != R.id.chkBlocked)
			{
				chkBlocked.setChecked(!chkBlocked.isChecked());
			}

			// The state after the toggle decides whether the package is added to the blacklist or
			// removed from it.
			if(chkBlocked.isChecked())
			{
				BlackListedApp.addBlackListApp(new BlackListedApp(appInfo.packageName));
			}else{
				BlackListedApp.removeFromBlackList(appInfo.packageName);
			}
		}
	}
}
