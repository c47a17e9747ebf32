package com.draritro.recentapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Draws app icons on the chosen shape, and reads icons from an ADW style icon pack. A pack maps
 * components to its drawables in res/xml/appfilter.xml (or assets/appfilter.xml), one
 * item component="ComponentInfo{pkg/cls}" drawable="name" each.
 */
public class myIconGetter {

	private Context mContext;
	private String mIconPackPackage;
	private Resources mIconPackResources;
	/**
	 * Component ("pkg/cls") to drawable name, and package to the first drawable name seen for it.
	 */
	private HashMap<String, String> mComponentDrawables = new HashMap<String, String>();
	private HashMap<String, String> mPackageDrawables = new HashMap<String, String>();

	/**
	 * An empty iconPackPackage means no pack; so does a pack that is no longer installed.
	 */
	public myIconGetter(Context context, String iconPackPackage) {
		mContext = context;
		mIconPackPackage = iconPackPackage;
		if (iconPackPackage.length() > 0) {
			loadAppFilter();
		}
	}

	private void loadAppFilter() {
		try {
			mIconPackResources = mContext.getPackageManager().getResourcesForApplication(
					mIconPackPackage);
			XmlPullParser parser;
			int xmlId = mIconPackResources.getIdentifier("appfilter", "xml", mIconPackPackage);
			if (xmlId > 0) {
				parser = mIconPackResources.getXml(xmlId);
			} else {
				InputStream stream = mIconPackResources.getAssets().open("appfilter.xml");
				parser = Xml.newPullParser();
				parser.setInput(stream, "UTF-8");
			}
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					String component = parser.getAttributeValue(null, "component");
					String drawable = parser.getAttributeValue(null, "drawable");
					if (component != null && drawable != null
							&& component.startsWith("ComponentInfo{") && component.endsWith("}")) {
						ComponentName cn = ComponentName.unflattenFromString(
								component.substring(14, component.length() - 1));
						if (cn != null) {
							mComponentDrawables.put(cn.flattenToString(), drawable);
							if (!mPackageDrawables.containsKey(cn.getPackageName())) {
								mPackageDrawables.put(cn.getPackageName(), drawable);
							}
						}
					}
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// pack not installed or without an appfilter: icons stay the app's own
			e.printStackTrace();
		}
	}

	/**
	 * The shape drawable filled with myApplication.curentShapeColor at the icon's size, with the
	 * icon drawn over its middle.
	 */
	public Bitmap getFinalIcon(Bitmap icon, int shapeDrawable) {
		int width = icon.getWidth();
		int height = icon.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Drawable shape = mContext.getResources().getDrawable(shapeDrawable).mutate();
		shape.setColorFilter(myApplication.curentShapeColor, PorterDuff.Mode.SRC_IN);
		shape.setBounds(0, 0, width, height);
		shape.draw(canvas);

		// The icon keeps a sixth of the size as margin on each side, so the shape shows round it.
		int insetX = width / 6;
		int insetY = height / 6;
		canvas.drawBitmap(icon, null, new Rect(insetX, insetY, width - insetX, height - insetY),
				null);
		return result;
	}

	/**
	 * The pack's icon for the launcher activity of packageName (or, failing that, for any of its
	 * components), else fallback.
	 */
	public Bitmap getIconForPackage(String packageName, Bitmap fallback) {
		if (mIconPackResources == null) {
			return fallback;
		}
		String drawableName = null;
		Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null && launchIntent.getComponent() != null) {
			drawableName = mComponentDrawables.get(launchIntent.getComponent().flattenToString());
		}
		if (drawableName == null) {
			drawableName = mPackageDrawables.get(packageName);
		}
		if (drawableName == null) {
			return fallback;
		}
		int drawableId = mIconPackResources.getIdentifier(drawableName, "drawable",
				mIconPackPackage);
		if (drawableId == 0) {
			return fallback;
		}
		return Utilities.drawableToBitmap(mIconPackResources.getDrawable(drawableId));
	}
}
