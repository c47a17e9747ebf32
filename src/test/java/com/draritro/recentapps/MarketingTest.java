/*
 * Robolectric tests of the marketing features: the share, rate, mail, more-apps and tip entries in
 * settings, banners filled from promoted apps in the Firebase database, prompts driven by launch
 * counts, the exit ad and how the promoted-app helper writes its records. Setup marks the call
 * permission as already asked, so that prompt never joins the dialogs these tests count or press.
 * Helpers read the database synchronously through a single-value listener and read started intents
 * from the activity's shadow.
 */
package com.draritro.recentapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draritro.marketinglibrarytwo.data.BhanuApps;
import com.draritro.recentapps.inappbilling.util.*;
import com.google.firebase.database.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.*;

/** Jobs 21, 23, 24, 28. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    /**
     * STORE is the store-page prefix that a package name is appended to; ROUND is the package of
     * the round-corner promoted app.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=", ROUND = "com.draritro.roundcornerlite";
    /**
     * This app's database key: its package name with dots written as underscores.
     */
    static final String ME = "com_draritro_recentapps";
    /**
     * One helper instance that the tests use to write promoted-app records into the database.
     */
    final BhanuApps b = new BhanuApps();

    @Before
    public void setUp() {
        AppRule.reset();
        myApplication.mysettings.edit().putBoolean("isAskedForCallPermission", true).commit();
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    static Object read(String path) {
        // The one-element array lets the anonymous listener hand its value back to this method.
        Object[] value = new Object[1];
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        // The value is returned only if the listener has run by the time the call returns;
        // otherwise this is null.
        return value[0];
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String url(Activity a) {
        return next(a).getDataString();
    }

    // The store page of the promoted app named in that view.
    static String store(Activity a, int id) {
        // Two display names map to fixed packages; any other name is used as the package as it
        // stands.
        String name = ((TextView) a.findViewById(id)).getText().toString();
        return STORE + (name.equals("Round Corners") ? ROUND : name.equals("Best Live Wallpapers")
                ? "com.draritro.bestlivewallpapers" : name);
    }

    @Test
    public void settingsShareRateMailMoreAppsAndTip() {
        MainActivity a = AppRule.start().get();
        AppRule.click(a, R.id.menu_setting);
        List<String> asked = new ArrayList<>();
        // The static billing helper is replaced with one that records each requested SKU and then
        // carries on as usual.
        MainActivity.mHelper = new IabHelper(a, "") {
            public void launchPurchaseFlow(Activity c, String sku, int r, OnIabPurchaseFinishedListener l, String x) {
                asked.add(sku);
                super.launchPurchaseFlow(c, sku, r, l, x);
            }
        };
        AppRule.click(a, R.id.viewShare);
        // Sharing goes through a chooser, so the ACTION_SEND intent is the one wrapped in
        // EXTRA_INTENT.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        AppRule.click(a, R.id.viewRate);
        assertEquals(STORE + a.getPackageName(), url(a));
        assertTrue(myApplication.mysettings.getBoolean("isRateclicked", false));
        AppRule.click(a, R.id.viewSuggestions);
        assertEquals("mailto", ((Intent) next(a).getParcelableExtra(Intent.EXTRA_INTENT)).getScheme());
        AppRule.click(a, R.id.viewMoreApps);
        assertTrue(url(a).endsWith("q=pub:draritro"));
        AppRule.click(a, R.id.viewTipUs);
        // The tip entry requests ITEM_TIP exactly once; no purchase completes, so the tip-given
        // flag stays false.
        assertEquals(Arrays.asList(MainActivity.ITEM_TIP), asked);
        assertFalse(myApplication.mysettings.getBoolean(MainActivity.KEY_IS_TIP_GIVEN, false));
    }

    @Test
    public void promotedAppsFillBannersAndOpenTheirStorePages() {
        // Both promoted records are written before the start so the banners have data when they
        // are built.
        b.addPromotedAppToDomain(db(""), ME);
        b.addRoundCornerPromotedAppToDomain(db(""), ME);
        MainActivity a = AppRule.startWithMenuClosed();
        AppRule.click(a, R.id.btnAdsInstall);
        assertEquals(store(a, R.id.txtAdsAppName), url(a));
        AppRule.click(a, R.id.menu_setting);
        // The two banners in settings show different promoted apps.
        assertNotEquals(store(a, R.id.txtAds1AppName), store(a, R.id.txtAds2AppName));
        AppRule.click(a, R.id.viewAd1);
        assertEquals(store(a, R.id.txtAds1AppName), url(a));
        AppRule.click(a, R.id.btnAds2Install);
        assertEquals(store(a, R.id.txtAds2AppName), url(a));
    }

    @Test
    public void bannersHiddenWithoutPromotedAppsAndWhenUnlocked() {
        MainActivity a = AppRule.startWithMenuClosed();
        // With no promoted apps the home banner is hidden, and so is the first settings banner.
        assertEquals(View.GONE, a.findViewById(R.id.viewAppBrainAdBanner1).getVisibility());
        AppRule.click(a, R.id.menu_setting);
        assertEquals(View.GONE, a.findViewById(R.id.viewAd1).getVisibility());
        b.addPromotedAppToDomain(db(""), ME);
        // Opening settings again rebuilds it, so the newly written app shows; one app fills only
        // the first banner.
        AppRule.click(a, R.id.menu_setting);
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewAd1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewAd2).getVisibility());
        // Once the unlock is owned, the settings ad card is hidden altogether.
        Owned.mark(MainActivity.ITEM_SKU);
        a = AppRule.startWithMenuClosed();
        AppRule.click(a, R.id.menu_home); // the inventory answer comes after the first screen is built
        assertEquals(View.GONE, a.findViewById(R.id.viewAppBrainAdBanner1).getVisibility());
        AppRule.click(a, R.id.menu_setting);
        assertEquals(View.GONE, a.findViewById(R.id.cardviewAds).getVisibility());
    }

    @Test
    public void ratingAndInviteFollowLaunchCountsUntilRated() {
        List<String> shown = new ArrayList<>();
        for (int launch = 1; launch <= 10; launch++) {
            // Only dialogs added by this launch are pressed, so the shown count is taken before
            // the start.
            int before = ShadowDialog.getShownDialogs().size();
            MainActivity a = AppRule.start().get();
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (Dialog d : dialogs.subList(before, dialogs.size())) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                AppRule.idle();
                // Each entry is the launch number, the first word of the dialog title and the
                // action of the intent its positive button started.
                shown.add(launch + " " + shadowOf((AlertDialog) d).getTitle().toString().split(" ")[0]
                        + " " + next(a).getAction());
            }
        }
        // Invite comes at launches 2 and 8 and rate at 5; once rate has been pressed, no later
        // launch asks to rate again.
        assertEquals(Arrays.asList("2 Invite " + Intent.ACTION_CHOOSER, "5 Rate " + Intent.ACTION_VIEW,
                "8 Invite " + Intent.ACTION_CHOOSER), shown);
    }

    @Test
    public void thirdExitShowsAnAdAndFinishesWhenItCloses() {
        b.addRoundCornerPromotedAppToDomain(db(""), ME);
        MainActivity a = null;
        // Three separate starts, each exiting through the menu: the first two finish, the third
        // shows the ad instead.
        for (int exit = 1; exit <= 3; exit++) {
            a = AppRule.start().get();
            AppRule.click(a, R.id.menu_exit);
            assertEquals(exit < 3, a.isFinishing());
        }
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Round Corners", shadowOf(ad).getTitle().toString());
        // The ad's positive button opens the promoted app's store page and finishes the activity.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertEquals(STORE + ROUND, url(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void promotedAppRecordsGoUnderTheDomainButNeverForItself() {
        b.createPromotedApps(db(""), ME);
        b.addPromotedAppToDomain(db(""), ME);
        b.addRoundCornerPromotedAppToDomain(db(""), ME);
        b.addPromotedAppToDomain(db(""), "com_draritro_bestlivewallpapers");
        // The upper-case domain is still taken as the app itself, so like the previous call it
        // writes nothing.
        b.addRoundCornerPromotedAppToDomain(db(""), "COM_DRARITRO_ROUNDCORNERLITE");
        String promoted = "apps/" + ME + "/promotedapps/com_draritro_";
        // Five promoted apps come from createPromotedApps and round-corner from the add calls; the
        // own app never appears among them.
        assertEquals("[bestlivewallpapers, claro, notificationreminders, roundcornerlite, screenoff, torch]",
                ((Map<?, ?>) read("apps/" + ME + "/promotedapps")).keySet().toString().replace("com_draritro_", ""));
        assertEquals("active", read(promoted + "torch/KEY_STATUS"));
        assertEquals(ROUND, read(promoted + "roundcornerlite/KEY_APP_DOMAIN"));
        // Only this app's domain exists under apps, so neither call for another app's own domain
        // wrote anything.
        assertEquals(1, ((Map<?, ?>) read("apps")).size());
        b.createPromotedApps(db(""), "com_other");
        // Built for another domain, the list does include this app, under its package name.
        assertEquals("com.draritro.recentapps", read("apps/com_other/promotedapps/" + ME + "/KEY_APP_DOMAIN"));
    }

    @Test
    public void createAndUpdateKeepSiblingsUpdateOldWritesBothPaths() {
        BhanuApps one = new BhanuApps(), two = new BhanuApps();
        one.appdomain = "a.one";
        two.appdomain = "a.two";
        two.appstatus = "on";
        // The stale sibling checks that create and update add to the list without overwriting the
        // other children.
        db("list/stale").setValue("x");
        b.createApp(one, db("list"));
        // The record's key is its domain with dots as underscores, and an unset priority is
        // written as 0.
        assertEquals("{a_one={appdomain=a.one, apppriority=0}, stale=x}", String.valueOf(read("list")));
        b.updateApp(two, db("list"));
        assertEquals("{a_one={appdomain=a.one, apppriority=0}, a_two={appdomain=a.two, apppriority=0, appstatus=on}, stale=x}",
                String.valueOf(read("list")));
        // The old-style update writes the same record twice: once at a fixed top-level path and
        // once under apps.
        b.updateAppold(one, db(""));
        assertEquals(read("list/a_one"), read("bhanuapps"));
        assertEquals(read("list/a_one"), read("apps/a_one"));
    }
}
