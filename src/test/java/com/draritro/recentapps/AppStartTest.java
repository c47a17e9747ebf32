/*
 * Robolectric tests of how MainActivity starts and answers at the top level: the fragment shown on
 * launch, side-menu navigation, the service switch in the toolbar and the notifications it
 * controls, the one-time call-permission prompt and the exit ad. Each test begins with
 * AppRule.reset(), so statics, the Firebase tree and preferences carry nothing over from an
 * earlier test. AppRule.start() drives the activity to resumed and drains the main looper, so
 * dialogs and fragment transactions are already in place when the assertions run. Several tests
 * start the activity more than once to check what a launch stores in myApplication.mysettings for
 * the next one.
 */
package com.draritro.recentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;

import com.draritro.marketinglibrarytwo.MarketingHelper;
import com.draritro.marketinglibrarytwo.data.BhanuApps;
import com.draritro.recentapps.appintro.appIntroActivity;
import com.draritro.recentapps.model.RecentApp;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The exact text of the dialog that asks for CALL_PHONE; tests compare dialog messages with it
     * to tell this prompt apart from any other dialog.
     */
    private static final String ASK = "You need to allow access to Call Phone for Direct Dial shortcut option in app.";

    @Before
    public void setUp() {
        // Runs before every test so that statics such as isGuillotineMenuOpen and CurrentMenuId
        // start from their launch values.
        AppRule.reset();
    }

    /**
     * The switch is the action view of the toggleservice item in the toolbar's menu, not a view in
     * the layout, so it has to be reached through the Toolbar's Menu.
     */
    private static SwitchCompat appSwitch(MainActivity activity) {
        return (SwitchCompat) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.toggleservice).getActionView();
    }

    /**
     * The content fragment is looked up by the tag "fragment"; callers test its class with
     * instanceof, so a missing fragment (null) fails every such check.
     */
    private static Object fragment(MainActivity activity) {
        return activity.getFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void launcherIntentShowsHomeBehindOpenSideMenu() {
        // No start flag is set, so the launch values apply: HomeFragment under the still-open side
        // menu, and the service switch checked.
        MainActivity activity = AppRule.start().get();
        assertTrue(fragment(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.menu_home).isShown());
        assertTrue(MainActivity.isGuillotineMenuOpen);
        assertTrue(appSwitch(activity).isChecked());
    }

    @Test
    public void sideMenuSwapsFragmentsOpensHelpAboutAndExits() {
        MainActivity activity = AppRule.start().get();
        // Picking a menu entry both swaps the tagged fragment and closes the menu, which hides the
        // menu's own entries.
        AppRule.click(activity, R.id.menu_setting);
        assertTrue(fragment(activity) instanceof SettingFragment);
        assertFalse(MainActivity.isGuillotineMenuOpen);
        assertFalse(activity.findViewById(R.id.menu_home).isShown());
        // With the menu closed, back reopens the menu instead of finishing the activity.
        activity.onBackPressed();
        assertTrue(MainActivity.isGuillotineMenuOpen);
        assertFalse(activity.isFinishing());
        AppRule.click(activity, R.id.menu_home);
        assertTrue(fragment(activity) instanceof HomeFragment);
        assertFalse(MainActivity.isGuillotineMenuOpen);
        // Reopens the menu so that the help entry is visible and clickable.
        activity.onBackPressed();
        AppRule.click(activity, R.id.menu_help);
        // Help does not swap fragments; it starts appIntroActivity, taken here from the queue of
        // started intents.
        assertEquals(appIntroActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppRule.click(activity, R.id.menu_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertTrue(shadowOf(about).getMessage().toString().startsWith("Version "));
        // The reset database holds no promoted apps, so exit finishes the activity without an ad
        // dialog getting in the way.
        AppRule.click(activity, R.id.menu_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSwitchOffCancelsBothRowsAndOnPostsThem() {
        // Two apps are installed and stored as recent apps so that, with one app per row and the
        // second row on, both notification rows have an app to show.
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            AppRule.install(pkg, pkg);
            RecentApp.insertRecentApp(new RecentApp(pkg, pkg + ".Main"), null);
        }
        myApplication.mysettings.edit().putInt(HomeFragment.KEY_APPS_PER_ROW, 1)
                .putBoolean("isSecondRowEnable", true).commit();
        MainActivity activity = AppRule.start().get();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications are already posted after the start alone, before the switch is
        // touched.
        assertNotNull(shadowOf(nm).getNotification(808080));
        assertNotNull(shadowOf(nm).getNotification(909090));
        appSwitch(activity).performClick();
        // The default of true means this check fails if turning the switch off never wrote the key
        // at all.
        assertFalse(myApplication.mysettings.getBoolean(HomeFragment.KEY_IS_APP_ON, true));
        assertNull(shadowOf(nm).getNotification(808080));
        assertNull(shadowOf(nm).getNotification(909090));
        appSwitch(activity).performClick();
        // Likewise, the default of false makes this fail unless turning the switch back on wrote
        // true.
        assertTrue(myApplication.mysettings.getBoolean(HomeFragment.KEY_IS_APP_ON, false));
        assertNotNull(shadowOf(nm).getNotification(808080));
        assertNotNull(shadowOf(nm).getNotification(909090));
    }

    @Test
    public void directDialPermissionIsAskedOnceAndDenialShowsMessage() {
        MainActivity activity = AppRule.start().get();
        // On the first start after reset the call-permission prompt is the latest dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ASK, shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The test calls the result callback itself with a denial, as if the user had refused the
        // system prompt.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CODE_ASK_PERMISSIONS,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permisson Denied", ShadowToast.getTextOfLatestToast());
        assertEquals("There is Direct Dial shortcut, it will not work if you not allow.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Cancel stores the answer: the next start does not ask again.
        AppRule.start();
        // Denying did not count as an answer: the prompt comes back on this second start.
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ASK, shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.idle();
        assertTrue(myApplication.mysettings.getBoolean("isAskedForCallPermission", false));
        // Dialogs from earlier starts stay in the shown list, so the count is taken first and the
        // loop checks only the dialogs that the third start adds.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity third = AppRule.start().get();
        // Null means the third activity requested no permission at all.
        assertNull(shadowOf(third).getLastRequestedPermission());
        for (int i = shown; i < ShadowDialog.getShownDialogs().size(); i++) {
            AlertDialog d = (AlertDialog) ShadowDialog.getShownDialogs().get(i);
            assertFalse(ASK.equals(String.valueOf(shadowOf(d).getMessage())));
        }
    }

    @Test
    public void exitAdRunsFromThirdExitUnlessUnlocked() {
        // Promoted apps are written first, because with an empty database the exit ad finishes the
        // activity at once.
        new BhanuApps().createPromotedApps(FirebaseDatabase.getInstance().getReference(), "com_draritro_recentapps");
        MainActivity activity = AppRule.start().get();
        // These two calls stand for two earlier exits, so the back press below is the third and
        // shows the ad instead of finishing.
        myApplication.isOkToShowAds();
        myApplication.isOkToShowAds();
        activity.onBackPressed();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity.isFinishing());
        // Closing the ad with its negative button is what finishes the activity.
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.idle();
        assertTrue(activity.isFinishing());

        // Unlocked: finishes without an ad.
        activity = AppRule.start().get();
        // The unlock flag is set after the start, so it is read at exit time; back then finishes
        // directly and the ad's exit click is never recorded.
        myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(MarketingHelper.isExitClicked);

        // No promoted apps: the ad finishes the activity at once.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        activity = AppRule.start().get();
        // With the database cleared, the exit still goes through the ad path, which records the
        // exit click and finishes immediately.
        AppRule.click(activity, R.id.menu_exit);
        assertTrue(MarketingHelper.isExitClicked);
        assertTrue(activity.isFinishing());
    }
}
