/*
 * Tests how foreground changes reported to the accessibility service become recent-app rows, and
 * how time in the previous app is charged as usage. It also tests how SetupApps maps recent rows
 * into preview and notification slot keys. Window-state events are fed straight to
 * onAccessibilityEvent, and elapsed time is simulated by moving the stored lastappopentime back a
 * minute instead of waiting. Slots are read from the <key>_appselected settings: img1 and up for
 * the first row, img11 and up for the second, and Not or notification_second_layout suffixes for
 * the notification.
 */
package com.draritro.recentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.draritro.recentapps.model.BlackListedApp;
import com.draritro.recentapps.model.RecentApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppRule.reset();
        prefs = myApplication.mysettings;
    }

    /**
     * Builds a window-state-changed event naming pkg and a class pkg.Main, so the service sees pkg
     * come to the front.
     */
    private static void front(RecentAppsAccessibilityService service, String pkg) {
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(pkg + ".Main");
        service.onAccessibilityEvent(event);
    }

    /** The service reads the wall clock: moves the last open one minute back. */
    private void rewindLastOpen() {
        prefs.edit().putLong("lastappopentime", prefs.getLong("lastappopentime", 0) - 60000).commit();
    }

    private String slot(String key) {
        // Gives null when the slot key is absent, which the tests use to assert an empty slot.
        return prefs.getString(key + "_appselected", null);
    }

    private static long usage(String pkg) {
        return RecentApp.getRecentAppByPackageName(pkg).getUsage();
    }

    @Test
    public void appSwitchRecordsRowChargesPreviousAppAndRefreshesSlots() {
        AppRule.install("com.a", "Alpha");
        AppRule.install("com.b", "Beta");
        RecentAppsAccessibilityService service = Robolectric.setupService(RecentAppsAccessibilityService.class);
        front(service, "com.a");
        rewindLastOpen();
        front(service, "com.b");
        // com.a was in front for the rewound minute, so it is charged about 60000 ms; the bound
        // allows up to 10 seconds of test run time. com.b, now newest, takes slot 1.
        assertTrue(usage("com.a") >= 60000 && usage("com.a") < 70000);
        assertEquals("com.b", slot("img1"));
        assertEquals("com.a", slot("img2"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(HomeFragment.KEY_NOTIFICATION_ID));

        // The same app again, or a package with no launcher activity, records and charges nothing.
        rewindLastOpen();
        front(service, "com.b");
        front(service, "com.nolauncher");
        // com.b's usage staying 0 shows that the repeated front event did not charge the rewound
        // minute.
        assertEquals(0, usage("com.b"));
        assertNull(RecentApp.getRecentAppByPackageName("com.nolauncher"));
    }

    @Test
    public void usageChargesTimeSinceLastOpenOnTopOfPreviousUsage() {
        // com.a starts with 500 usage and is stored as the last app.
        AppRule.recent("com.a", 500);
        prefs.edit().putString("lastapp", "com.a").commit();
        // No lastappopentime yet: the first call charges nothing.
        RecentApp.updateUsage("com.a", 10000, RecentApp.getRecentAppByPackageName("com.a"));
        assertEquals(500, usage("com.a"));
        // Worked numbers: the first update at 10000 leaves 500, and the second at 70000 adds 70000
        // - 10000 = 60000 for 60500, which implies the first call stored 10000 as the open time.
        RecentApp.updateUsage("com.b", 70000, RecentApp.getRecentAppByPackageName("com.a"));
        assertEquals(60500, usage("com.a"));
    }

    @Test
    public void previewShowsNewestAppsAndMostUsedOrdersByUsage() {
        // Recency order is com.c, com.b, com.a, newest first, while usage order is com.a 300,
        // com.c 200, com.b 100. The default preview follows recency, so img3 shows com.a; the
        // most-used switch makes img1 com.a and img3 com.b.
        AppRule.recent("com.a", 300);
        AppRule.recent("com.b", 100);
        AppRule.recent("com.c", 200);
        MainActivity activity = AppRule.startWithMenuClosed();
        assertEquals("com.c", activity.findViewById(R.id.img1).getTag());
        assertEquals("com.a", activity.findViewById(R.id.img3).getTag());
        assertEquals("com.c", ((TextView) activity.findViewById(R.id.txt1)).getText().toString());

        AppRule.click(activity, R.id.viewIsMostUsedApps);
        assertEquals("com.a", activity.findViewById(R.id.img1).getTag());
        assertEquals("com.b", activity.findViewById(R.id.img3).getTag());
    }

    @Test
    public void slotsLeaveOutBlacklistedLauncherAndScreenoffRows() throws Exception {
        // com.home is registered as a home-screen activity, com.black is blacklisted and
        // "screenoff" is recorded as a package. Only com.a fills a slot, and img2 stays empty.
        AppRule.recent("com.a", 0);
        AppRule.recent("com.home", 0);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName("com.home", "com.home.Main"), home);
        AppRule.recent("com.black", 0);
        BlackListedApp.addBlackListApp(new BlackListedApp("com.black"));
        AppRule.recent("screenoff", 0);

        SetupApps.setInitialApps(prefs);
        assertEquals("com.a", slot("img1"));
        assertNull(slot("img2"));
    }

    @Test
    public void secondRowSlotsStartAtImg11() {
        for (String p : new String[] {"com.a", "com.b", "com.c", "com.d"}) {
            AppRule.recent(p, 0);
        }
        // Four apps at two per row: without the second row, img3 and img11 stay empty.
        prefs.edit().putInt("APPSPERROW", 2).commit();
        SetupApps.setInitialApps(prefs);
        assertNull(slot("img3"));
        assertNull(slot("img11"));

        // With the second row, com.d and com.c fill img1 and img2, and com.b and com.a continue at
        // img11 and img12. The notification mirrors this under the Not and second-layout keys.
        prefs.edit().putBoolean("isSecondRowEnable", true).commit();
        SetupApps.setInitialApps(prefs);
        assertEquals("com.c", slot("img2Not"));
        assertNull(slot("img3"));
        assertEquals("com.b", slot("img11"));
        assertEquals("com.b", slot("img1Notnotification_second_layout"));
        assertEquals("com.a", prefs.getString("img2Notnotification_second_layout_resultselectedpackagelabel", null));
        assertEquals("com.a", slot("img12"));
    }

    @Test
    public void clearAllAppsEmptiesImg1ToImg18ButKeepsPinnedSlots() {
        SharedPreferences.Editor e = prefs.edit();
        // Slots across both rows, including a notification second-layout key, are filled; img3
        // also has an is_pinned_ copy.
        for (String k : new String[] {"img1", "img18", "img8Notnotification_second_layout", "img3"}) {
            e.putString(k + "_appselected", "com.x");
        }
        e.putString("is_pinned_img3_appselected", "com.x").commit();
        // Every unpinned slot key is removed, while img3, which has a pinned copy, keeps its
        // value.
        SetupApps.clearAllApps(prefs);
        assertFalse(prefs.contains("img1_appselected"));
        assertFalse(prefs.contains("img18_appselected"));
        assertFalse(prefs.contains("img8Notnotification_second_layout_appselected"));
        assertTrue(prefs.contains("img3_appselected"));
    }
}
