/*
 * BaseAdapter that supplies one preview layout per theme. The number of entries is the length of
 * the arrayThemes string array, and getView picks a fixed layout for each position from 0 to 8 in
 * order, so the array's order decides which theme each preview stands for. Views are not reused: a
 * new layout is inflated on every call for those positions.
 */
package com.draritro.recentapps.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draritro.recentapps.R;

public class ThemeAdapter extends BaseAdapter
{
	public Context mContext;
	private LayoutInflater mInflater;
	Drawable icon=null;
	/**
	 * Static, and reloaded from resources by every constructor call.
	 */
	private static String[] themes=null;

	public ThemeAdapter(Context context)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		themes=context.getResources().getStringArray(R.array.arrayThemes);
		icon=context.getResources().getDrawable(R.mipmap.ic_launcher);
	}

	@Override
	public int getCount() {
		// The count is taken from the string array, while the layouts come from the position chain
		// in getView.
		return themes.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Each position shows the preview layout of one theme
	@Override
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and a new layout inflated with no parent each time, which is why
		// the ViewHolder and InflateParams lint warnings are suppressed.
		if (position == 0) 
		{
			convertView = mInflater.inflate(R.layout.theme_ss_layout, null);			
		}else if(position == 1)
		{
			convertView = mInflater.inflate(R.layout.theme_htc_layout, null);
		}else if(position == 2)
		{
			convertView = mInflater.inflate(R.layout.theme_tuffs_layout, null);

		}else if(position == 3)
		{
			convertView = mInflater.inflate(R.layout.theme_android_layout, null);

		}else if(position == 4)
		{
			convertView = mInflater.inflate(R.layout.theme_retro_layout, null);

		}
		else if(position == 5)
		{
			convertView = mInflater.inflate(R.layout.theme_intex_layout, null);

		}
		else if(position == 6)
		{
			convertView = mInflater.inflate(R.layout.theme_think_layout, null);

		}
		else if(position == 7)
		{
			convertView = mInflater.inflate(R.layout.theme_baueria_layout, null);

		}
		else if(position == 8)
		{
			convertView = mInflater.inflate(R.layout.theme_techno_layout, null);
		}
		return convertView;
	}
}
