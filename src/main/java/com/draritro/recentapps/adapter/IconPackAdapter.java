/*
 * BaseAdapter for a spinner list of ResolveInfo entries, drawing each as a label and an icon
 * loaded through myApplication.mPackageManager. Inflated views are reused through a ListContent
 * holder stored in the view's tag. The list sits in a static field, so every instance reads the
 * list given to the most recently built adapter.
 */
package com.draritro.recentapps.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.R;
import com.draritro.recentapps.myApplication;

import java.util.List;

public class IconPackAdapter extends BaseAdapter
{
	public Context mContext;
	private LayoutInflater mInflater;
	ResolveInfo mResolveInfo;
	Drawable icon=null;
	
	/**
	 * Static: each constructor call replaces the list for all live instances of this adapter.
	 */
	private static List<ResolveInfo> mResolveInfos=null;

	public IconPackAdapter(Context context, List<ResolveInfo> listphones) {
		this.mContext = context;
		mResolveInfos= listphones;
		mInflater = LayoutInflater.from(context);
		icon=context.getResources().getDrawable(R.mipmap.ic_launcher);
	}

	@Override
	public int getCount() {
		// The count comes from the shared static list, not from a list owned by this instance.
		return mResolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// The position is returned as the item, not the ResolveInfo, so callers must look the
		// entry up in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListContent contents;
		// only inflate the view if it's null
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.spinner_layout, null);
			contents = new ListContent();
			contents.shapename = ((TextView) convertView.findViewById(R.id.txtShapeName));
			contents.imgPreviewIcon = ((ImageView) convertView.findViewById(R.id.imgPreviewIcon));
			// The holder stored in the tag lets a recycled view skip the findViewById lookups.
			convertView.setTag(contents);
		} else
		{
			// recycle the already inflated view
			contents = (ListContent) convertView.getTag();
		}
		// This field is overwritten on every call and holds only the entry bound last.
		mResolveInfo= mResolveInfos.get(position);
		contents.shapename.setText(mResolveInfo.loadLabel(myApplication.mPackageManager));
		contents.imgPreviewIcon.setImageDrawable(mResolveInfo.loadIcon(myApplication.mPackageManager));

		return convertView;
	}

	static class ListContent {
		TextView shapename;
		ImageView imgPreviewIcon;
	}
}
