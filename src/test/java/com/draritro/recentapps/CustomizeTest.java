/*
 * Robolectric tests, with native graphics so bitmap pixels can be read, of the home screen's
 * icon-layer shape and colour rows and of the icon-pack picker. Each test closes the side menu,
 * then drives a row through AppRule.click and the latest AlertDialog, and reads back stored
 * preferences, myApplication statics, the preview background and the bitmaps in the icon slots.
 * Choices beyond the free ones replace the content with unlockFragment and leave the stored value
 * unchanged, unless Owned.mark has recorded ITEM_SKU as bought before the start.
 */
package com.draritro.recentapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.*;
import android.graphics.drawable.*;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.*;

import com.draritro.recentapps.inappbilling.util.Owned;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;

/** Jobs 16 (icon layer shape and colours) and 17 (icon packs), from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeTest {
    /**
     * Assigned by each test after the start; every instance helper reads it, so none may run
     * before that assignment.
     */
    MainActivity activity;

    @Before
    public void setUp() {
        AppRule.reset();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Opens the list dialog behind a row and taps the item at the given position, counted from 0.
     */
    void pick(int row, int item) {
        AppRule.click(activity, row);
        shadowOf(dialog()).clickOnItem(item);
        AppRule.idle();
    }

    /**
     * Drains the looper after the press so that whatever the dialog's button posts has run before
     * the caller asserts.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        AppRule.idle();
    }

    /** Opens the wheel dialog from row, taps its first swatch (red) and presses Set. */
    void red(int row) {
        // The swatches are reached by position, as child 0 of the dialog content's second child,
        // so a change to that dialog's layout breaks this helper.
        AppRule.click(activity, row);
        ((ViewGroup) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(1)).getChildAt(0).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
    }

    Bitmap slot(int id) {
        // The cast requires the slot's drawable to be a BitmapDrawable; any other drawable makes
        // it throw.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    int preview() {
        return ((ColorDrawable) activity.findViewById(R.id.viewPreviewTop).getBackground()).getColor();
    }

    static int stored(String key) {
        // A missing key reads as -1, which is also Color.WHITE (0xFFFFFFFF), so a stored white and
        // no value at all look the same here.
        return myApplication.mysettings.getInt(key, -1);
    }

    boolean locked() {
        // A locked choice shows as unlockFragment in the tagged content slot.
        return activity.getFragmentManager().findFragmentByTag("fragment") instanceof unlockFragment;
    }

    @Test
    public void freeShapesAreStoredAndLaterOnesNeedTheUnlock() {
        activity = AppRule.startWithMenuClosed();
        // Item 1 is free: it is stored as 1 and sets the current shape to the rounded-square
        // drawable.
        pick(R.id.viewLayerShape, 1);
        assertEquals(1, stored(HomeFragment.KEY_ICON_LAYER_SHAPE));
        assertEquals(R.drawable.icn_shape_rounded_square, myApplication.curentSelectedShape);
        // Item 2 is past the free range, so it opens the unlock screen and the stored shape stays
        // at 1.
        pick(R.id.viewLayerShape, 2);
        assertTrue(locked());
        assertEquals(1, stored(HomeFragment.KEY_ICON_LAYER_SHAPE));
    }

    @Test
    public void paidShapeIsStoredAndIconsAreDrawnOnItInTheLayerColour() {
        // Marked as owned before the start so the purchase is known when the screen is built.
        Owned.mark(MainActivity.ITEM_SKU);
        // A recent app is needed so that img1 holds an icon whose pixels can be read.
        AppRule.recent("app.one", 0);
        activity = AppRule.startWithMenuClosed();
        // With the default circle the corner pixel of the icon stays transparent.
        assertEquals(0, Color.alpha(slot(R.id.img1).getPixel(0, 0))); // circle: corner left clear
        red(R.id.viewLayerColor);
        pick(R.id.viewLayerShape, 2);
        assertEquals(2, stored(HomeFragment.KEY_ICON_LAYER_SHAPE));
        assertEquals(Color.RED, myApplication.curentShapeColor);
        // After a red layer colour and shape 2, the corner pixel (0, 0) is covered by the layer
        // and reads pure red.
        assertEquals(Color.RED, slot(R.id.img1).getPixel(0, 0));
    }

    @Test
    public void colourDialogsStoreBackgroundAndLabelColoursAndResetRemovesThem() {
        activity = AppRule.startWithMenuClosed();
        red(R.id.viewNotBackColor);
        red(R.id.viewLabelColor);
        assertEquals(Color.RED, stored(HomeFragment.KEY_NOT_BACKGROUND_COLOR));
        // The stored background colour also reaches the preview, and the label colour reaches the
        // text of txt1.
        assertEquals(Color.RED, preview());
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.txt1)).getCurrentTextColor());
        AppRule.click(activity, R.id.viewNotBackColor);
        // The negative button resets: the key is removed, so stored() returns its -1 default and
        // the preview goes back to white.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(-1, stored(HomeFragment.KEY_NOT_BACKGROUND_COLOR));
        assertEquals(Color.WHITE, preview());

        // With the wheel picker off the same row opens the plain picker, whose second child is a
        // hue bar.
        myApplication.mysettings.edit().putBoolean(SettingFragment.KEY_WHEEL_COLOR_PICKER, false).commit();
        AppRule.click(activity, R.id.viewNotBackColor); // the plain picker: a hue bar
        ((SeekBar) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(1)).setProgress(120);
        press(AlertDialog.BUTTON_POSITIVE);
        // Progress 120 is expected to give hue 120 at full saturation and value, which is exactly
        // Color.GREEN.
        assertEquals(Color.GREEN, stored(HomeFragment.KEY_NOT_BACKGROUND_COLOR));
    }

    @Test
    public void packsAreFoundPickedAndDrawnAndPastIndexTwoNeedTheUnlock() throws Exception {
        // app.one is recorded last, so it is the newest recent app and fills img1, while app.two
        // fills img2.
        AppRule.recent("app.two", 0);
        AppRule.recent("app.one", 0);
        activity = AppRule.startWithMenuClosed();
        // Icon packs are switched on first; the picker is then opened while no pack is installed,
        // which gives the not-found message.
        AppRule.click(activity, R.id.viewEnableIconPack);
        AppRule.click(activity, R.id.viewIconPack);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Icon packs not found"));

        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (String pack : new String[] {"pack.a", "pack.b", "pack.c", "pack.d"}) {
            AppRule.install(pack, pack);
            // Each package also gets the theme intent filter, which is what makes it appear as an
            // icon pack.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                    new ComponentName(pack, pack + ".Main"), new IntentFilter("org.adw.launcher.THEMES"));
            // The fake Resources are registered under the package name, so resources looked up for
            // that package come from pack(icon).
            ShadowPackageManager.resources.put(pack, pack(icon));
        }
        pick(R.id.viewIconPack, 0);
        assertEquals("pack.a", myApplication.mysettings.getString(SettingFragment.KEY_ICON_PACK, ""));
        // assertSame checks the very same Bitmap object, so img1's icon came straight from the
        // pack and not from a redrawn copy.
        assertSame(icon, slot(R.id.img1));
        Drawable own = myApplication.mPackageManager.getApplicationIcon("app.two");
        // app.two has no appfilter entry, so its slot keeps the app's own icon bitmap.
        assertSame(((BitmapDrawable) own).getBitmap(), slot(R.id.img2)); // not in the appfilter
        // Item 3 (pack.d) is past index 2, so it locks and the stored pack stays pack.a.
        pick(R.id.viewIconPack, 3);
        assertTrue(locked());
        assertEquals("pack.a", myApplication.mysettings.getString(SettingFragment.KEY_ICON_PACK, ""));
    }

    /** An ADW pack's resources: an appfilter naming app.one's launcher activity, and its icon. */
    static Resources pack(final Bitmap icon) throws Exception {
        // The appfilter holds a single item mapping app.one's launcher component to the drawable
        // named one.
        final XmlPullParser filter = Xml.newPullParser();
        filter.setInput(new StringReader(
                "<r><item component=\"ComponentInfo{app.one/app.one.Main}\" drawable=\"one\"/></r>"));
        // XmlResourceParser calls are forwarded by name to the XmlPullParser, so only methods
        // declared on XmlPullParser can be forwarded this way.
        final Object parser = Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                new Class[] {XmlResourceParser.class}, (p, m, args) -> XmlPullParser.class
                        .getMethod(m.getName(), m.getParameterTypes()).invoke(filter, args));
        Resources base = RuntimeEnvironment.getApplication().getResources();
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            public int getIdentifier(String name, String type, String pkg) {
                // Returns 1 for the appfilter and 2 for the drawable one; 0, the usual not-found
                // value, for any other name.
                return name.equals("appfilter") ? 1 : name.equals("one") ? 2 : 0;
            }

            // The id is ignored: every XML lookup returns the appfilter parser.
            public XmlResourceParser getXml(int id) {
                return (XmlResourceParser) parser;
            }

            // Likewise every drawable lookup returns the same icon, wrapped in a new
            // BitmapDrawable each time.
            public Drawable getDrawable(int id) {
                return new BitmapDrawable(this, icon);
            }
        };
    }
}
