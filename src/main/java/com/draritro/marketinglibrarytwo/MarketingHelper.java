package com.draritro.marketinglibrarytwo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.draritro.marketinglibrarytwo.data.AppMaster;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Promoted apps, store links and the rating and invite prompts. Dialogs and store pages open on
 * mActivity, which the activity sets when it starts.
 *
 * Launch counts, one per prompt, each counted by its own call:
 * - askForRating: every 5th launch, until "isRateclicked" is set (tapping Rate sets it).
 * - askForInvite: every 8th launch.
 * - askForInviteFirstTime: once, on the 2nd launch.
 */
public class MarketingHelper {
    public static Activity mActivity;
    /**
     * When true, finishIfExitClicked finishes mActivity; showRandomAds checks it after its dialog
     * closes.
     */
    public static boolean isExitClicked = false;

    /**
     * Publisher name used in the store search for this maker's apps.
     */
    private static final String MAKER = "draritro";
    /**
     * Static, so a later constructor call replaces the values every caller sees.
     */
    private static Context mContext;
    private static SharedPreferences mysettings;

    public MarketingHelper(Context context, SharedPreferences settings) {
        mContext = context;
        mysettings = settings;
    }

    public static void askForRating() {
        // Because || stops at the first true test, the counter is neither read nor bumped once the
        // rated flag is set. Before that, counts 1 to 4 return and count 5 shows the dialog, then
        // 10, 15 and so on.
        if (mysettings.getBoolean("isRateclicked", false) || countLaunch("rateLaunchCount") % 5 != 0) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("Rate " + appName())
                .setMessage("Enjoying " + appName() + "? Please rate it on the store.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes at once, so the flag is stored before the store page
                        // opens.
                        mysettings.edit().putBoolean("isRateclicked", true).commit();
                        openStorePage(mActivity.getPackageName());
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public void askForInvite() {
        // Every call bumps the counter, and the dialog shows at counts 8, 16, 24 and so on.
        if (countLaunch("inviteLaunchCount") % 8 == 0) {
            showInviteDialog();
        }
    }

    public void askForInviteFirstTime() {
        // The count only rises, so it equals 2 on a single call and the dialog shows just that
        // once.
        if (countLaunch("firstInviteLaunchCount") == 2) {
            showInviteDialog();
        }
    }

    public static void showAboutActivity() {
        // If the lookup fails the version stays empty and the message reads just "Version ".
        String version = "";
        try {
            version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(appName())
                .setMessage("Version " + version)
                .setPositiveButton("More apps", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        launchMarketForMoreApps();
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    /** The maker's developer listing on the store. */
    public static void launchMarketForMoreApps() {
        openMarket("market://search?q=pub:" + MAKER, "https://play.google.com/store/search?q=pub:" + MAKER);
    }

    /**
     * domain is the package name of the promoted app, sent on to its store page.
     */
    public void launchMarketForAD(String domain) {
        openStorePage(domain);
    }

    /** One promoted app in a dialog; once it closes (or at once when there is none) an exit finishes the activity. */
    public void showRandomAds() {
        final AppMaster app = getPromotedRandomApp();
        // No active promoted app: the exit check still runs, so exiting is not held up.
        if (app == null) {
            finishIfExitClicked();
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(app.getKEY_NAME())
                .setMessage(app.getKEY_DESCRIPTION())
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        launchMarketForAD(app.getKEY_APP_DOMAIN());
                    }
                })
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        finishIfExitClicked();
                    }
                })
                .show();
    }

    public AppMaster getPromotedRandomApp() {
        ArrayList<AppMaster> apps = getRandomApps();
        // The list is already shuffled, so index 0 is a random active entry.
        return apps.isEmpty() ? null : apps.get(0);
    }

    /**
     * The active entries under apps/<this package, dots as underscores>/promotedapps, in random
     * order. The database stand-in answers the read at once, so the list is full on return.
     */
    public ArrayList<AppMaster> getRandomApps() {
        final ArrayList<AppMaster> apps = new ArrayList<>();
        // Realtime Database keys cannot contain '.', so a package such as com.example.app is read
        // under apps/com_example_app/promotedapps.
        FirebaseDatabase.getInstance().getReference().child("apps")
                .child(mContext.getPackageName().replace(".", "_")).child("promotedapps")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot entry : dataSnapshot.getChildren()) {
                            // Writing the literal first means an entry with no status gives false,
                            // not an exception, and is skipped.
                            if ("active".equals(entry.child("KEY_STATUS").getValue())) {
                                AppMaster app = new AppMaster();
                                // Each field is cast to String, and a missing child gives null.
                                app.setKEY_APP_DOMAIN((String) entry.child("KEY_APP_DOMAIN").getValue());
                                app.setKEY_NAME((String) entry.child("KEY_NAME").getValue());
                                app.setKEY_DESCRIPTION((String) entry.child("KEY_DESCRIPTION").getValue());
                                app.setKEY_SMALL_ICON_URL((String) entry.child("KEY_SMALL_ICON_URL").getValue());
                                apps.add(app);
                            }
                        }
                    }

                    // A failed read adds nothing, so getPromotedRandomApp returns null.
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        Collections.shuffle(apps);
        return apps;
    }

    private void showInviteDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Invite friends")
                .setMessage("Share " + appName() + " with your friends.")
                .setPositiveButton("Invite", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName());
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
                        // The chooser makes the system show its app picker every time.
                        mActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    private static int countLaunch(String key) {
        // A missing key reads as 0, so the first call returns 1, and each call saves the new count
        // before returning it.
        int count = mysettings.getInt(key, 0) + 1;
        mysettings.edit().putInt(key, count).commit();
        return count;
    }

    private static String appName() {
        return mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();
    }

    private static void finishIfExitClicked() {
        if (isExitClicked) {
            mActivity.finish();
        }
    }

    private static void openStorePage(String domain) {
        openMarket("market://details?id=" + domain, "https://play.google.com/store/apps/details?id=" + domain);
    }

    // The store app's address, or the web page when nothing handles it.
    private static void openMarket(String marketUrl, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent.setData(Uri.parse(webUrl));
        }
        mActivity.startActivity(intent);
    }
}
