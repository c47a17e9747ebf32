package com.draritro.recentapps;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.draritro.recentapps.inappbilling.util.Owned;
import com.draritro.recentapps.model.RecentApp;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers: installs launchable apps, starts the app the way the launcher does and resets the
 * process-wide state that Robolectric keeps between tests.
 */
public class AppRule {

    /** Resets the statics that outlive one test: call first in each @Before. */
    public static void reset() {
        MainActivity.isGuillotineMenuOpen = true;
        MainActivity.CurrentMenuId = R.id.menu_home;
        FirebaseDatabase.getInstance().getReference().setValue(null);
        Owned.clear();
        // The first start opens the intro; tests that want it clear this flag themselves.
        myApplication.mysettings.edit().putBoolean("firsttimecheck", false).commit();
    }

    /** Installs a package with a launcher activity named pkg + ".Main" and the given label. */
    public static void install(String pkg, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Without an icon, getApplicationIcon throws and the notification is never posted.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Installs pkg and records it as the newest recent app, with usage in milliseconds. */
    public static void recent(String pkg, long usage) {
        install(pkg, pkg);
        RecentApp app = new RecentApp(pkg, pkg + ".Main");
        app.setUsage(usage);
        RecentApp.saveRecentApp(app, "insert");
    }

    /** Starts MainActivity from the manifest's launcher intent, through to resumed. */
    public static ActivityController<MainActivity> start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Starts the app and closes the side menu, so that the home screen takes clicks. */
    public static MainActivity startWithMenuClosed() {
        MainActivity activity = start().get();
        activity.findViewById(R.id.guillotine_hamburger).performClick();
        idle();
        return activity;
    }

    public static void click(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
