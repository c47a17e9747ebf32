/*
 * Fills the shape picker from the arrayShapes names, giving each row the drawable for its position
 * tinted with myApplication.curentShapeColor. The row count is the array length, and any position
 * above 4 gets the circle from getDrawableByIndexNew.
 */
package com.draritro.recentapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.recentapps.R;
import com.draritro.recentapps.Utilities;
import com.draritro.recentapps.myApplication;

/**
 * One row per icon layer shape, in Utilities.getDrawableByIndexNew order, so the clicked
 * position is the shape index to store. Each row shows the shape in the current layer colour and
 * its name from arrayShapes.
 */
public class shapeAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private String[] shapeNames;

	public shapeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		shapeNames = context.getResources().getStringArray(R.array.arrayShapes);
	}

	@Override
	public int getCount() {
		return shapeNames.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, which is the shape index the caller stores.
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
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.spinner_layout, parent, false);
			contents = new ListContent();
			contents.shapename = ((TextView) convertView.findViewById(R.id.txtShapeName));
			contents.imgPreviewIcon = ((ImageView) convertView.findViewById(R.id.imgPreviewIcon));
			convertView.setTag(contents);
		} else
		{
			contents = (ListContent) convertView.getTag();
		}
		contents.shapename.setText(shapeNames[position]);
		contents.imgPreviewIcon.setImageResource(Utilities.getDrawableByIndexNew(position));
		// The colour is read when a row is bound, so rows show whatever colour is current then.
		contents.imgPreviewIcon.setColorFilter(myApplication.curentShapeColor);

		return convertView;
	}

	static class ListContent {
		TextView shapename;
		ImageView imgPreviewIcon;
	}
}
