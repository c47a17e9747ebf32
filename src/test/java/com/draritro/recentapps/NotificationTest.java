/*
 * Checks the ongoing notification that mirrors the app's preview slots under Robolectric: its row
 * labels and icons, what its taps start, how many slots it shows, its status icon and clear flag,
 * and whether it is posted after boot. Every test starts from AppRule.reset() and three recorded
 * recent packages. Helpers fetch the notification posted under a fixed id from the shadow
 * NotificationManager and inflate its contentView against the application. That lets labels,
 * visibility and click listeners be checked on a real View. Taps are checked by reading the next
 * intent from the shadow application, so tests clear that queue first.
 */
package com.draritro.recentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * ROW1 and ROW2 are the ids the tests expect for the first and second notification rows;
     * posted() looks them up directly, so they must match the ids the app posts under.
     */
    private static final int ROW1 = 808080, ROW2 = 909090;
    /**
     * Masks the two bits the clearable switch toggles, so ANDing a notification's flags with it
     * leaves ongoing alone before the switch and auto-cancel alone after it.
     */
    private static final int FLAGS = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
    private Application app;
    private SharedPreferences prefs;
    private NotificationManager nm;

    @Before
    public void setUp() {
        AppRule.reset();
        app = RuntimeEnvironment.getApplication();
        // The app's own settings object, so values written here are the ones the app code reads.
        prefs = myApplication.mysettings;
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Recorded in this order with zero usage, com.c ends as the newest, which is why slot 1
        // expects com.c and slot 2 expects com.b.
        AppRule.recent("com.a", 0);
        AppRule.recent("com.b", 0);
        AppRule.recent("com.c", 0);
    }

    /**
     * Gives null when nothing is posted under the id, which the tests use to assert that a row is
     * absent.
     */
    private Notification posted(int id) {
        return shadowOf(nm).getNotification(id);
    }

    private View row(int id) {
        // Each call inflates a fresh view from the notification as last posted, so a row kept
        // across a repost would show stale content.
        return posted(id).contentView.apply(app, null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private Intent started() {
        // Takes the next intent from the application's started-activity queue, so callers clear
        // the queue before the tap they want to check.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationRowHoldsSlotLabelsIconsAndTapIntents() {
        AppRule.start();
        View row = row(ROW1);
        assertEquals("com.c", text(row, R.id.txt1Not));
        assertNotNull(((ImageView) row.findViewById(R.id.img3Not)).getDrawable());
        // Clearing drops anything started while the activity came up, so started() returns what
        // the tap on slot 2 launched.
        shadowOf(app).clearNextStartedActivities();
        row.findViewById(R.id.img2Not).performClick();
        assertEquals("com.b", started().getComponent().getPackageName());
        // With the second row off, only ROW1 is posted.
        assertNull(posted(ROW2));

        // The second row (a locked setting) takes the apps past the first row.
        prefs.edit().putBoolean("isSecondRowEnable", true).putInt("APPSPERROW", 2).commit();
        // With two apps per row, com.c and com.b fill the first row, so the second row begins at
        // com.a, the third newest.
        AppRule.start();
        assertEquals("com.a", text(row(ROW2), R.id.txt1Not));
    }

    @Test
    public void slotTapLaunchesAppAndAllAppsOpensGrid() {
        MainActivity activity = AppRule.startWithMenuClosed();
        shadowOf(app).clearNextStartedActivities();
        AppRule.click(activity, R.id.img1);
        assertEquals("com.c", started().getComponent().getPackageName());

        // The all-apps marker goes under slot 1's pinned, preview and notification keys, so both
        // the preview slot and the notification slot point at the grid.
        for (String key : new String[] {"is_pinned_img1", "img1", "img1Not"}) {
            prefs.edit().putString(key + "_appselected", HomeFragment.KEY_ALLAPP_STRING).commit();
        }
        activity = AppRule.startWithMenuClosed();
        shadowOf(app).clearNextStartedActivities();
        AppRule.click(activity, R.id.img1);
        String grid = allAppsGridActivity.class.getName();
        assertEquals(grid, started().getComponent().getClassName());

        // The notification tap must name the grid and carry the showallappgrid extra.
        row(ROW1).findViewById(R.id.img1Not).performClick();
        Intent fromNotification = started();
        assertEquals(grid, fromNotification.getComponent().getClassName());
        assertEquals("showallappgrid", fromNotification.getStringExtra("intentparamfromnot"));
        // MainActivity created with those same extras must also forward to the grid.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtras(fromNotification)).create();
        assertEquals(grid, started().getComponent().getClassName());
    }

    /**
     * Opens the apps-per-row dialog, sets the number on its custom NumberPicker view and confirms,
     * as a user would.
     */
    private void pickAppsPerRow(MainActivity activity, int n) {
        AppRule.click(activity, R.id.viewAppsPerRow);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(n);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
    }

    @Test
    public void numberDialogSetsSlotsInPreviewAndNotification() {
        MainActivity activity = AppRule.startWithMenuClosed();
        // Eight slots makes the last view, view8, visible in both the preview and the
        // notification; one slot then hides view2 while view1 stays.
        pickAppsPerRow(activity, 8);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view8).getVisibility());
        assertEquals(View.VISIBLE, vis(row(ROW1), R.id.view8Not));

        pickAppsPerRow(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.view2).getVisibility());
        assertEquals(View.VISIBLE, vis(row(ROW1), R.id.view1Not));
        assertEquals(View.GONE, vis(row(ROW1), R.id.view2Not));
    }

    @Test
    public void switchesSetNotificationLabelsStatusIconAndClearable() {
        MainActivity activity = AppRule.startWithMenuClosed();
        // Defaults: the diesel small icon, ongoing without auto-cancel, and visible labels.
        assertEquals(R.drawable.ic_diesel_small_icon, posted(ROW1).getSmallIcon().getResId());
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted(ROW1).flags & FLAGS);
        assertEquals(View.VISIBLE, vis(row(ROW1), R.id.txt1Not));

        // Each click flips one switch. After all three, the icon is the fully transparent
        // drawable, the notification is auto-cancel only, and labels are gone in both the
        // notification and the preview.
        AppRule.click(activity, R.id.viewShowAppName);
        AppRule.click(activity, R.id.viewHideStatusIcon);
        AppRule.click(activity, R.id.viewClearable);
        assertEquals(R.drawable.fulltransparent, posted(ROW1).getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted(ROW1).flags & FLAGS);
        assertEquals(View.GONE, vis(row(ROW1), R.id.txt1Not));
        assertEquals(View.GONE, activity.findViewById(R.id.txt1).getVisibility());
    }

    @Test
    public void bootPostsNotificationOnlyWhenStartOnRebootIsOn() {
        // The slots are filled first, so the missing notification after the first boot comes from
        // start-on-reboot being off. Turning it on and rebroadcasting posts the row with com.c
        // first.
        SetupApps.setInitialApps(prefs);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRule.idle();
        assertNull(posted(ROW1));

        prefs.edit().putBoolean(SettingFragment.KEY_START_ON_REBOOT, true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRule.idle();
        assertEquals("com.c", text(row(ROW1), R.id.txt1Not));
    }
}
