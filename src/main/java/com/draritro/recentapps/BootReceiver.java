/*
 * Reacts only to the boot-completed broadcast, and reads the reboot setting from
 * myApplication.mysettings, treating a value never saved as off.
 */
package com.draritro.recentapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts both notification rows after boot when "start on reboot" is on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && myApplication.mysettings.getBoolean(SettingFragment.KEY_START_ON_REBOOT, false)) {
            HomeFragment.setupNotification(context, "notification_layout");
            HomeFragment.setupNotification(context, "notification_second_layout");
        }
    }
}
