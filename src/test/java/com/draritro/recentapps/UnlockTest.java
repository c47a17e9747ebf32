/*
 * Robolectric tests of the paid unlock. With nothing owned, the purchase flow is started for
 * ITEM_SKU, but the locks stay and the unlock screen's back link returns to whichever screen
 * opened it. With ITEM_SKU marked owned before start, the isappunlocked flag is set and the
 * second-row switch toggles without the unlock screen.
 */
package com.draritro.recentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draritro.recentapps.inappbilling.util.IabHelper;
import com.draritro.recentapps.inappbilling.util.Owned;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    /**
     * Collects each SKU passed to launchPurchaseFlow, so one tap on btnUnlock should leave exactly
     * ITEM_SKU.
     */
    private final StringBuilder asked = new StringBuilder();

    @Before
    public void setUp() {
        AppRule.reset();
    }

    private static Object fragment(MainActivity activity) {
        return activity.getFragmentManager().findFragmentByTag("fragment");
    }

    private static boolean unlocked() {
        return myApplication.mysettings.getBoolean("isappunlocked", false);
    }

    @Test
    public void unpaidPurchaseLeavesEveryLockAndBackReturnsToCaller() {
        // A stale flag does not survive the inventory query.
        myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
        MainActivity activity = AppRule.start().get();
        assertFalse(unlocked());
        // Billing as started by MainActivity, recording what is asked for.
        MainActivity.mHelper = new IabHelper(activity, "") {
            @Override
            public void launchPurchaseFlow(Activity a, String sku, int requestCode,
                                           OnIabPurchaseFinishedListener listener, String extraData) {
                asked.append(sku);
                super.launchPurchaseFlow(a, sku, requestCode, listener, extraData);
            }
        };
        AppRule.click(activity, R.id.menu_setting);
        AppRule.click(activity, R.id.viewSecondRow);
        assertTrue(fragment(activity) instanceof unlockFragment);
        AppRule.click(activity, R.id.btnUnlock);
        assertEquals(MainActivity.ITEM_SKU, asked.toString());
        // No purchase completes, so the flag stays false and the unlock screen stays up.
        assertFalse(unlocked());
        assertTrue(fragment(activity) instanceof unlockFragment);

        AppRule.click(activity, R.id.txtUnlockBack);
        // Back from an unlock opened by the second-row row returns to Settings, and the switch is
        // still off after a second try.
        assertTrue(fragment(activity) instanceof SettingFragment);
        AppRule.click(activity, R.id.viewSecondRow);
        assertTrue(fragment(activity) instanceof unlockFragment);
        assertFalse(myApplication.mysettings.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false));

        AppRule.click(activity, R.id.txtUnlockBack);
        AppRule.click(activity, R.id.viewShowAllApps);
        assertTrue(fragment(activity) instanceof unlockFragment);
        AppRule.click(activity, R.id.txtUnlockBack);
        // Back from the all-apps unlock returns to Home instead, matching the false isfromSetting
        // that row passes.
        assertTrue(fragment(activity) instanceof HomeFragment);
    }

    @Test
    public void ownedUnlockFromInventoryOpensTheLocks() {
        Owned.mark(MainActivity.ITEM_SKU);
        MainActivity activity = AppRule.start().get();
        // The owned SKU sets the flag during start, with no tap.
        assertTrue(unlocked());
        AppRule.click(activity, R.id.menu_setting);
        AppRule.click(activity, R.id.viewSecondRow);
        assertTrue(fragment(activity) instanceof SettingFragment);
        assertTrue(myApplication.mysettings.getBoolean(SettingFragment.KEY_IS_SECOND_ROW_ENABLE, false));
    }
}
