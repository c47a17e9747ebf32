/*
 * Creates, on Android O and later, the single notification channel the app posts to. The channel
 * uses low importance, no lights or sound, and public lock-screen visibility. The
 * NotificationManager comes from the application context held in myApplication.mContext and is
 * cached in a static field. The same channel is created each time a NotificationUtils is
 * constructed.
 */
package com.draritro.recentapps;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationUtils extends ContextWrapper {
    public static final String ANDROID_CHANNEL_ID = "com.draritro.recentappspro.DIESEL";

    public static final String ANDROID_CHANNEL_NAME = "DIESEL CHANNEL";
    private static NotificationManager mManager;


    public NotificationUtils(Context base) {
        super(base);
        createChannels();
    }

    /**
     * Does nothing below API 26, where channels do not exist. Creating a channel with an existing
     * id again does not duplicate it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannels() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel diesel
                    = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

            diesel.enableLights(false);
            diesel.setSound(null, null);
            diesel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            getManager().createNotificationChannel(diesel);


        }
    }

    /**
     * Fetched once and then reused; needs myApplication.mContext to be set before the first call.
     */
    public static NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) myApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


}
