/*
 * Drives the app picker opened by long-pressing a preview slot under Robolectric, together with
 * the shortcut flow, unpinning and the all-apps grid. setUp makes AsyncTask work run inline, so
 * app lists loaded by the picker or by pull-to-refresh are ready on the next line. Each pick is
 * checked through the settings keys the app writes per slot: appselected, the label and
 * isshortcut, along with their is_pinned_ copies and Not-suffixed notification keys. It is also
 * checked through the preview's text and tag. Adapter rows are built directly with getView for
 * each position, so they need not be on screen.
 */
package com.draritro.recentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draritro.recentapps.model.RecentApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppRule.reset();
        // Runnable::run executes each AsyncTask on the calling thread; without it the list could
        // still be empty when a row is looked up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = myApplication.mysettings;
    }

    /** Long-presses a preview slot and returns the picker it opens. */
    private static appListFragment longPress(Activity activity, int slotId) {
        // performLongClick returns true only when a listener consumed it, so this also asserts
        // that the slot has a long-click handler.
        assertTrue(activity.findViewById(slotId).performLongClick());
        AppRule.idle();
        // The picker is looked up by its class name used as the fragment tag; null means it was
        // not shown under that tag.
        appListFragment picker = (appListFragment) activity.getFragmentManager()
                .findFragmentByTag(appListFragment.class.getName());
        assertNotNull(picker);
        return picker;
    }

    /**
     * Builds each row fresh with getView and no recycled view, and matches on the app name text;
     * returns null when no row matches, so it also serves as an absence check.
     */
    private static View row(appListFragment picker, int listId, String label) {
        ListView list = (ListView) picker.getDialog().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtAppName)).getText().toString().equals(label)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Sends a downward drag at x 50: down at y 50, moves to 150 and then 450, and up at 450, a 400
     * pixel pull over the swipe container.
     */
    private static void pull(View swipe) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        float[] ys = {50, 150, 450, 450};
        for (int i = 0; i < 4; i++) {
            // Every event uses downTime 0, the current uptime and meta state 0.
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], 50, ys[i], 0));
        }
        AppRule.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void longPressPinsChosenAppAndPullReloadsList() {
        AppRule.install("com.example.alpha", "Alpha");
        Activity activity = AppRule.start().get();
        appListFragment picker = longPress(activity, R.id.img1);
        // Only Alpha is installed when the picker opens, so Beta appears only after the pull
        // reloads the list.
        assertNotNull(row(picker, R.id.list, "Alpha"));
        assertNull(row(picker, R.id.list, "Beta"));

        AppRule.install("com.example.beta", "Beta");
        pull(picker.getDialog().findViewById(R.id.swipe_container));
        row(picker, R.id.list, "Beta").performClick();
        AppRule.idle();

        // Choosing Beta stores it under img1, shows its label in txt1 and removes the picker.
        assertEquals("com.example.beta", prefs.getString("img1_appselected", ""));
        assertEquals("Beta", text(activity, R.id.txt1));
        assertFalse(picker.isAdded());
    }

    @Test
    public void pickerKeyLayoutForBothRowsAndAllAppsRow() {
        AppRule.install("com.example.alpha", "Alpha");
        // With the second row on, a pick on img3 must be written under img3, img3Not and both
        // is_pinned_ copies, each with its label and an isshortcut entry.
        prefs.edit().putBoolean("isSecondRowEnable", true).commit();
        Activity activity = AppRule.start().get();

        row(longPress(activity, R.id.img3), R.id.list, "Alpha").performClick();
        AppRule.idle();
        for (String id : new String[] {"img3", "img3Not", "is_pinned_img3", "is_pinned_img3Not"}) {
            assertEquals(id, "com.example.alpha", prefs.getString(id + "_appselected", ""));
            assertEquals(id, "Alpha", prefs.getString(id + "_resultselectedpackagelabel", ""));
            assertTrue(id, prefs.contains(id + "_isshortcut"));
        }

        // "All Apps" is itself a row in the picker list.
        row(longPress(activity, R.id.img13), R.id.list, "All Apps").performClick();
        AppRule.idle();
        // Slot img13 is the third slot of the second row, so its notification keys end in
        // img3Notnotification_second_layout.
        for (String id : new String[] {"img13", "img3Notnotification_second_layout",
                "is_pinned_img13", "is_pinned_img3Notnotification_second_layout"}) {
            assertEquals(id, "All Apps", prefs.getString(id + "_appselected", ""));
        }
        assertEquals("All Apps", activity.findViewById(R.id.img13).getTag());
        // The first row's img3Not keeps Alpha, so the second-row pick did not overwrite it.
        assertEquals("com.example.alpha", prefs.getString("img3Not_appselected", ""));
    }

    @Test
    public void shortcutResultIsStoredAndShownInSlot() {
        AppRule.install("com.example.maker", "Maker");
        // Registers an activity in the Maker package that answers ACTION_CREATE_SHORTCUT, so the
        // shortcut list has exactly one entry; the checked exception is rethrown unchecked.
        ComponentName maker = new ComponentName("com.example.maker", "com.example.maker.Make");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maker);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // With the icon layer setting off, the test expects the slot to show the returned bitmap
        // unchanged, checked through the red pixel at (4, 4).
        prefs.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, false).commit();
        Activity activity = AppRule.start().get();
        appListFragment picker = longPress(activity, R.id.img1);
        picker.getDialog().findViewById(R.id.viewShortCuts).performClick();
        AppRule.idle();
        ListView shortcuts = (ListView) picker.getDialog().findViewById(R.id.listShortcuts);
        assertEquals(1, shortcuts.getAdapter().getCount());
        shortcuts.getAdapter().getView(0, null, shortcuts).performClick();

        // The shortcut tap must start Maker's activity for a result with ACTION_CREATE_SHORTCUT;
        // the test then plays that activity's reply.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, asked.getAction());
        assertEquals(maker, asked.getComponent());
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        // The reply carries a name, the intent to launch and an 8 by 8 bitmap icon filled red.
        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        AppRule.idle();

        // The shortcut flag lands on both the preview key and the pinned notification key. Preview
        // and notification must store the same selection; the different defaults stop two missing
        // keys from passing.
        assertTrue(prefs.getBoolean("img1_isshortcut", false));
        assertTrue(prefs.getBoolean("is_pinned_img1Not_isshortcut", false));
        assertEquals(prefs.getString("img1_appselected", "x"), prefs.getString("img1Not_appselected", "y"));
        assertEquals("Call", text(activity, R.id.txt1));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img1)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(4, 4));

        picker = longPress(activity, R.id.img2);
        picker.getDialog().findViewById(R.id.viewShortCuts).performClick();
        AppRule.idle();
        shortcuts = (ListView) picker.getDialog().findViewById(R.id.listShortcuts);
        shortcuts.getAdapter().getView(0, null, shortcuts).performClick();
        asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Second case: the icon comes as a resource from a package that is not installed, and the
        // slot must still show the label and some drawable.
        Intent.ShortcutIconResource gone = new Intent.ShortcutIconResource();
        gone.packageName = "com.example.uninstalled";
        gone.resourceName = "com.example.uninstalled:drawable/icon";
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Gone")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, gone));
        AppRule.idle();
        assertEquals("Gone", text(activity, R.id.txt2));
        assertNotNull(((ImageView) activity.findViewById(R.id.img2)).getDrawable());
    }

    @Test
    public void unpinReturnsSlotToRecentAppAndPinSurvivesSetup() {
        AppRule.install("com.example.alpha", "Alpha");
        AppRule.install("com.example.beta", "Beta");
        // Records Beta as a recent app, so before any pin slot 1 shows Beta.
        RecentApp.saveRecentApp(new RecentApp("com.example.beta", "com.example.beta.Main"), "insert");
        Activity activity = AppRule.start().get();
        assertEquals("Beta", text(activity, R.id.txt1));

        row(longPress(activity, R.id.img1), R.id.list, "Alpha").performClick();
        AppRule.idle();
        // Recomputing slots after the pin checks that a pinned slot keeps its pick.
        SetupApps.setInitialApps(prefs);
        assertEquals("com.example.alpha", prefs.getString("img1_appselected", ""));
        assertEquals("Alpha", text(activity, R.id.txt1));

        // Unpin must remove every pinned key and the shortcut flag, and slot 1 falls back to the
        // recent app, Beta.
        longPress(activity, R.id.img1).getDialog().findViewById(R.id.viewUnpin).performClick();
        AppRule.idle();
        for (String key : new String[] {"is_pinned_img1_appselected", "is_pinned_img1_isshortcut",
                "is_pinned_img1Not_appselected", "is_pinned_img1Not_isshortcut", "img1_isshortcut"}) {
            assertFalse(key, prefs.contains(key));
        }
        assertEquals("com.example.beta", prefs.getString("img1_appselected", ""));
        assertEquals("Beta", text(activity, R.id.txt1));
    }

    @Test
    public void allAppsGridListsSortedLaunchesAndExits() {
        AppRule.install("com.example.zeta", "Zeta");
        // Alpha's label is lower case, so the expected order alpha, Mid, Zeta holds only when the
        // grid sorts ignoring case; a plain string sort would put "alpha" after "Zeta".
        AppRule.install("com.example.alpha", "alpha");
        AppRule.install("com.example.mid", "Mid");
        // Opened with the all-apps grid parameter, MainActivity must start the grid and finish
        // itself.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(HomeFragment.KEY_INTENT_PARAMS, HomeFragment.KEY_PARAM_ALLAPPS_GRID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();
        assertTrue(main.isFinishing());
        Intent gridIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(allAppsGridActivity.class.getName(), gridIntent.getComponent().getClassName());

        allAppsGridActivity grid = Robolectric.buildActivity(allAppsGridActivity.class, gridIntent).setup().get();
        AppRule.idle();
        GridView cells = (GridView) grid.findViewById(R.id.gridViewKidApps);
        List<String> labels = new ArrayList<String>();
        View zeta = null;
        // Only the three installed labels are collected; zeta is left holding the last match,
        // which is Zeta when the order is right.
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            View cell = cells.getAdapter().getView(i, null, cells);
            String label = ((TextView) cell.findViewById(R.id.txtGridLabel)).getText().toString();
            if (label.equals("alpha") || label.equals("Mid") || label.equals("Zeta")) {
                labels.add(label);
                zeta = cell;
            }
        }
        assertEquals(Arrays.asList("alpha", "Mid", "Zeta"), labels);

        zeta.performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.zeta", launched.getComponent().getPackageName());
        // The exit image must finish the grid.
        grid.findViewById(R.id.imgExit).performClick();
        assertTrue(grid.isFinishing());
    }
}
