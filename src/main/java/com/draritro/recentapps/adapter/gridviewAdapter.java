/*
 * Backs the all-apps grid with a list of ApplicationInfo and reuses recycled cells through a
 * holder kept in each view's tag. The list passed in is kept as is, so addApplications and
 * clearApplications change the caller's list and then refresh the grid. A tap on a cell asks the
 * package manager for that app's launch intent and starts it from the stored context.
 */
package com.draritro.recentapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.R;

import java.util.List;

/**
 * Cells of the all-apps grid: icon and label of each app; a tap launches it.
 */
public class gridviewAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	private PackageManager packageManager;
	/**
	 * The caller's own list, shared with this adapter and not copied.
	 */
	private List<ApplicationInfo> applications;

	public gridviewAdapter(Context context, List<ApplicationInfo> applications) {
		this.mContext = context;
		this.applications = applications;
		this.mInflater = LayoutInflater.from(context);
		this.packageManager = context.getPackageManager();
	}

	@Override
	public int getCount() {
		return applications.size();
	}

	@Override
	public Object getItem(int position) {
		return applications.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	public void addApplications(List<ApplicationInfo> applications)
	{
		this.applications.addAll(applications);
		notifyDataSetChanged();
	}

	public void clearApplications()
	{
		applications.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListContent contents;
		// Views are looked up only when a new cell is inflated; a recycled cell brings its holder
		// in the tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.grid_cell_item, parent, false);
			contents = new ListContent();
			contents.txtGridLabel = ((TextView) convertView.findViewById(R.id.txtGridLabel));
			contents.imgGridIcon = ((ImageView) convertView.findViewById(R.id.imgGridIcon));
			convertView.setTag(contents);
		} else
		{
			contents = (ListContent) convertView.getTag();
		}
		final ApplicationInfo appInfo = applications.get(position);
		// Label and icon are loaded from the package manager again on every bind.
		contents.txtGridLabel.setText(appInfo.loadLabel(packageManager));
		contents.imgGridIcon.setImageDrawable(appInfo.loadIcon(packageManager));
		// The listener is replaced on every bind, so a recycled cell launches the app it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchIntent = packageManager.getLaunchIntentForPackage(appInfo.packageName);
				// The adapter holds the application context, which needs a new task to start in.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(launchIntent);
			}
		});

		return convertView;
	}

	static class ListContent {
		TextView txtGridLabel;
		ImageView imgGridIcon;
	}
}
