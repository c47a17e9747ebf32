/*
 * Robolectric tests that tap through MainActivity's settings, blacklist and usage screens via
 * AppRule. They check what lands in myApplication.mysettings, in myApplication's fields, in the
 * app notification and in the fragment on show. The helpers all act on the activity field, which
 * settings() or a test sets first. open() checks which activity a tap asked to start and builds it
 * from that intent, and toggle() uses it to tap one package's blacklist row.
 */
package com.draritro.recentapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draritro.recentapps.inappbilling.util.Owned;
import com.draritro.recentapps.model.BlackListedApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 18 (themes) and 19 (switches) on the settings screen, 12 (blacklist), 13 (usage). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity activity;

    @Before
    public void setUp() {
        AppRule.reset();
    }

    /** Starts the app and opens Settings from the side menu. */
    void settings() {
        // Each call starts a new MainActivity and replaces activity; the lock loop below relies on
        // this to get back to Settings after every unlock screen.
        activity = AppRule.start().get();
        AppRule.click(activity, R.id.menu_setting);
    }

    Fragment shown() {
        return activity.getFragmentManager().findFragmentByTag("fragment");
    }

    static boolean on(String key) {
        return myApplication.mysettings.getBoolean(key, false);
    }

    void theme(int index) {
        AppRule.click(activity, R.id.viewTheme);
        // index counts from 0 in the list of the newest alert dialog, which is the one the
        // viewTheme tap has just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    <T extends Activity> T open(int row, Class<T> type) {
        AppRule.click(activity, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void themePresetIsStoredAndApplied() {
        myApplication.mysettings.edit().putBoolean(SettingFragment.KEY_IS_ICON_PACK_ACTIVE, true).commit();
        settings();
        // Theme 8 sets the hexagon shape with the icon layer on. Theme 6 then stores its index,
        // turns the layer off, takes the theme_think colours and the circle shape, and clears the
        // icon pack flag set above.
        theme(8);
        assertEquals(R.drawable.icn_shape_hexagon, myApplication.curentSelectedShape);
        assertTrue(on(HomeFragment.KEY_ICON_IS_APPLY_LAYER));
        theme(6);
        assertEquals(6, myApplication.mysettings.getInt(SettingFragment.KEY_THEME, -1));
        assertFalse(on(HomeFragment.KEY_ICON_IS_APPLY_LAYER));
        assertEquals(activity.getColor(R.color.theme_think_back_color),
                myApplication.mysettings.getInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, 0));
        assertEquals(activity.getColor(R.color.theme_think_layer_color), myApplication.curentShapeColor);
        assertEquals(R.drawable.icn_shape_circle, myApplication.curentSelectedShape);
        assertFalse(on(SettingFragment.KEY_IS_ICON_PACK_ACTIVE));
    }

    @Test
    public void freeSwitchesStoreAndVersionIsShown() {
        AppRule.recent("app.one", 0);
        settings();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
        AppRule.click(activity, R.id.viewEnableWheelColorPicker);
        // The default is true, so this passes only if false was really written; the same holds
        // below.
        assertFalse(myApplication.mysettings.getBoolean(SettingFragment.KEY_WHEEL_COLOR_PICKER, true));

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 808080 is the app's notification id: it starts at minimum priority and is posted again
        // at maximum once the lock-screen switch is off.
        assertEquals(Notification.PRIORITY_MIN, shadowOf(nm).getNotification(808080).priority);
        AppRule.click(activity, R.id.viewHideFromLockScreen);
        assertFalse(myApplication.mysettings.getBoolean(SettingFragment.KEY_HIDE_FROM_LOCKSCREEN, true));
        assertEquals(Notification.PRIORITY_MAX, shadowOf(nm).getNotification(808080).priority);
    }

    @Test
    public void lockedSwitchesOpenUnlockWhileUnpaidAndToggleOncePaid() {
        // Each locked switch comes as a row and its checkbox, in this order: second row, all apps,
        // then start on reboot.
        int[] rows = {R.id.viewSecondRow, R.id.chkSecondRow, R.id.viewShowAllApps, R.id.chkShowAllApps,
                R.id.viewStartOnReboot, R.id.chkStartOnRestart};
        for (int i = 0; i < rows.length; i++) {
            settings();
            AppRule.click(activity, rows[i]);
            assertTrue(shown() instanceof unlockFragment);
            // Only the second-row pair passes isfromSetting as true, and UnlockTest shows this
            // decides whether back returns to Settings or to Home.
            assertEquals(i < 2, shown().getArguments().getBoolean("isfromSetting"));
        }
        assertFalse(on(SettingFragment.KEY_IS_SECOND_ROW_ENABLE) || on(SettingFragment.KEY_SHOW_ALL_APPS)
                || on(SettingFragment.KEY_START_ON_REBOOT));

        // The SKU is marked before the next start, as the unlock flag follows the inventory that
        // MainActivity queries when it starts.
        Owned.mark(MainActivity.ITEM_SKU);
        settings();
        AppRule.click(activity, R.id.viewSecondRow);
        AppRule.click(activity, R.id.viewShowAllApps);
        AppRule.click(activity, R.id.viewStartOnReboot);
        assertTrue(shown() instanceof SettingFragment);
        assertTrue(on(SettingFragment.KEY_IS_SECOND_ROW_ENABLE) && on(SettingFragment.KEY_SHOW_ALL_APPS)
                && on(SettingFragment.KEY_START_ON_REBOOT));
        AppRule.click(activity, R.id.chkStartOnRestart);
        assertFalse(on(SettingFragment.KEY_START_ON_REBOOT));
        for (int i = 1; i <= 6; i++) {
            AppRule.recent("app." + i, 0);
        }
        // app.6, recorded last, ends up in slot img1, and with the second row off no
        // img11_appselected key is stored.
        AppRule.click(activity, R.id.chkSecondRow);
        assertFalse(on(SettingFragment.KEY_IS_SECOND_ROW_ENABLE));
        assertEquals("app.6", myApplication.mysettings.getString("img1_appselected", ""));
        assertFalse(myApplication.mysettings.contains("img11_appselected"));
    }

    /** Opens the blacklist from the home screen, taps the row of pkg and gives the listed packages. */
    String toggle(String pkg) {
        ListView rows = open(R.id.viewBlackListApps, BlackListAppsActivity.class).findViewById(R.id.listBlacklist);
        AppRule.idle();
        String listed = "";
        // getChildCount covers only the rows the ListView has laid out, so only those are read and
        // tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.txtPackageName)).getText().toString();
            listed += name + " ";
            if (pkg.equals(name)) {
                row.performClick();
            }
        }
        return listed;
    }

    @Test
    public void blacklistedAppIsLeftOutOfTheSlotsUntilSwitchedOff() {
        AppRule.recent("app.two", 0);
        AppRule.recent("app.one", 0);
        ActivityController<MainActivity> main = AppRule.start();
        activity = main.get();
        AppRule.click(activity, R.id.guillotine_hamburger);
        View slot = activity.findViewById(R.id.img1);
        assertEquals("app.one", slot.getTag());
        assertEquals("app.one app.two " + activity.getPackageName() + " ", toggle("app.one"));
        assertTrue(BlackListedApp.isBlackListed("app.one"));
        // Pausing and resuming reloads the slots, so the blacklisted app.one drops out and
        // app.two, recorded earlier, moves into img1.
        main.pause().resume();
        assertEquals("app.two", slot.getTag());
        toggle("app.one");
        assertFalse(BlackListedApp.isBlackListed("app.one"));
        main.pause().resume();
        assertEquals("app.one", slot.getTag());
    }

    @Test
    public void usageRowsComeMostUsedFirstWithReadableDurations() {
        AppRule.recent("app.min", 182000);
        AppRule.recent("app.hour", 3785000);
        AppRule.recent("app.sec", 5000);
        // screenoff has the largest usage yet must not show, as only three rows are expected.
        AppRule.recent("screenoff", 9000000);
        activity = AppRule.startWithMenuClosed();
        ListView list = open(R.id.viewUsage, AppUsageActivity.class).findViewById(R.id.listUsage);
        // Usages are in milliseconds, largest first: 3785000 ms is 1 h 3 min 5 s, shown without
        // the seconds; 182000 ms is 3 min 2 s; 5000 ms is 5 s.
        String[] want = {"app.hour Usage: 1 h 3 min", "app.min Usage: 3 min 2 s", "app.sec Usage: 5 s"};
        assertEquals(want.length, list.getAdapter().getCount());
        for (int i = 0; i < want.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(want[i], ((TextView) row.findViewById(R.id.txtAppName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtUsage)).getText());
        }
    }
}
