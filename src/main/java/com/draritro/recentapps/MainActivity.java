/*
 * Hosts the app's main screen, swapping home and settings fragments under a toolbar with a
 * guillotine-style slide menu, and keeps the purchase state in shared preferences. onStart creates
 * the static IabHelper and, once its async setup succeeds, queries inventory so
 * mGotInventoryListener can rewrite the unlock flags. The static helpers launchPurchase and
 * consumeItem2 use that helper and myApplication.mActivity, so they need onCreate and a successful
 * onStart setup to have run first. Purchase results return through onActivityResult to the helper
 * and then to mPurchaseFinishedListener. The back button and the Exit menu entry share one rule:
 * locked users who may see ads get an ad instead of leaving.
 */
package com.draritro.recentapps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.draritro.marketinglibrarytwo.MarketingHelper;
import com.draritro.recentapps.appintro.appIntroActivity;
import com.draritro.recentapps.inappbilling.util.IabHelper;
import com.draritro.recentapps.inappbilling.util.IabResult;
import com.draritro.recentapps.inappbilling.util.Inventory;
import com.draritro.recentapps.inappbilling.util.Purchase;
import com.yalantis.guillotine.animation.GuillotineAnimation;
import com.yalantis.guillotine.interfaces.GuillotineListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    FrameLayout root;
    View contentHamburger;
    Toolbar toolbar;
    GuillotineAnimation.GuillotineBuilder guillotineMenuBuilder;
    /**
     * Owning either this product or ITEM_TIP counts as a full unlock in both the inventory and
     * purchase listeners.
     */
    public static final String ITEM_SKU = "com.draritro.recentapps.unlock";

    /**
     * Preference key set to true only when a tip purchase completes.
     */
    public static final String KEY_IS_TIP_GIVEN = "istipgiven";
    public static final String ITEM_TIP = "com.draritro.recentapps.tipus";

    public static final String key_1 = "YOUR_LICENSE_KEY_PART";

    /**
     * Static so the static purchase and consume methods can reach it; replaced on every onStart,
     * set to null when setup fails, and disposed and cleared in onDestroy.
     */
    static IabHelper mHelper;
    /**
     * Passed to launchPurchaseFlow and matched in onActivityResult, so only results carrying this
     * code are forwarded to the billing helper.
     */
    static final int KEY_PURCHASE_REQUESTCODE = 10001;
    /**
     * Milliseconds the guillotine animation waits before starting.
     */
    private static final long RIPPLE_DURATION = 250;
    /**
     * Kept in step by the guillotine listener; onBackPressed reads it to decide whether back
     * should reopen the menu or go on to exit handling.
     */
    public static boolean isGuillotineMenuOpen = true;
    /**
     * Records the id of the last clicked menu view, including Help and Exit, since it is set
     * before the switch in onClick.
     */
    public static int CurrentMenuId = R.id.menu_home;

    /**
     * Request code for the CALL_PHONE request, checked in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 1234;

    /**
     * Does nothing once CALL_PHONE is granted. If the platform says no rationale is needed, which
     * is the case before the first request, an explanatory dialog is shown: OK makes the system
     * request, and Cancel stores isAskedForCallPermission so onCreate stops calling this.
     * Otherwise the system request is made directly.
     */
    @SuppressLint("NewApi")
    private void askAllPermission() {
        int hasCallPhone = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        if (hasCallPhone != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel("You need to allow access to Call Phone for Direct Dial shortcut option in app.",
                        (dialog, which) -> requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_CODE_ASK_PERMISSIONS),
                        (dialog, which) -> myApplication.mysettings.edit().putBoolean("isAskedForCallPermission", true).commit());
                // Returns so the system request is only made from the dialog's OK button, not
                // twice.
                return;
            }
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", cancelListener).create().show();
    }

    // Listener that's is called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On failure nothing is written, so the flags stored earlier stay. Owning either product
        // sets both itsrealunlock and isappunlocked; owning neither clears isappunlocked, then
        // sets it back to true if appgratisunlocked is stored. itsrealunlock is never cleared
        // here.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (!result.isFailure()) {
                boolean isUnlockPurchased = inventory.hasPurchase(ITEM_SKU);
                boolean isTipPurchased = inventory.hasPurchase(ITEM_TIP);
                if (isUnlockPurchased || isTipPurchased) {
                    myApplication.mysettings.edit().putBoolean("itsrealunlock", true).commit();
                    myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
                } else {
                    myApplication.mysettings.edit().putBoolean("isappunlocked", false).commit();
                    if (myApplication.mysettings.getBoolean("appgratisunlocked", false)) {
                        myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
                    }
                }
            }
        }
    };
    /**
     * Failed purchases change nothing. A tip also records KEY_IS_TIP_GIVEN; both products set
     * itsrealunlock and isappunlocked, and any other SKU is ignored. The toast uses the activity
     * stored in myApplication.mActivity, and duration 1 is Toast.LENGTH_LONG.
     */
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            }
            if (purchase.getSku().equals(ITEM_TIP)) {
                myApplication.mysettings.edit().putBoolean("itsrealunlock", true).commit();
                myApplication.mysettings.edit().putBoolean(KEY_IS_TIP_GIVEN, true).commit();
                myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
                Toast.makeText(myApplication.mActivity, myApplication.mActivity.getString(R.string.txt_ThanksForBuy), 1).show();
            } else if (purchase.getSku().equals(ITEM_SKU)) {
                myApplication.mysettings.edit().putBoolean("itsrealunlock", true).commit();
                myApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();
                Toast.makeText(myApplication.mActivity, myApplication.mActivity.getString(R.string.txt_ThanksForBuy), 1).show();
            }
        }
    };

    /**
     * Starts a fresh inventory query whose listener then consumes the tip purchase, so mHelper
     * must exist and have finished setup.
     */
    public static void consumeItem2() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    // Callback we can get notified when queries inventory finished
    static IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        // Consumes only the ITEM_TIP purchase from the returned inventory, and only when the query
        // succeeded.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (!result.isFailure()) {
                mHelper.consumeAsync(inventory.getPurchase(ITEM_TIP), mConsumeFinishedListener);
            }
        }
    };

    // Callback-Call back when finish consuming
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (result.isSuccess()) {
                    }
                }
            };

    /**
     * Runs the purchase flow on the activity stored in myApplication.mActivity with
     * KEY_PURCHASE_REQUESTCODE, so the result comes back through onActivityResult of that
     * activity.
     */
    public static void launchPurchase(String Iteasku) {
        mHelper.launchPurchaseFlow(myApplication.mActivity, Iteasku, KEY_PURCHASE_REQUESTCODE, mPurchaseFinishedListener, "mypurchasetoken");
    }

    /**
     * Uses the framework fragment manager of the given activity to replace whatever is in
     * main_fragment, tagged "fragment", with a fade; commit() applies the change asynchronously.
     */
    public static void changeFragment(Fragment fragment, Activity activity) {
        activity.getFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment, "fragment").setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status and navigation bars with the menu background on Lollipop and later;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for these colours to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.guillotine_background));
            window.setNavigationBarColor(getResources().getColor(R.color.guillotine_background));
        }

        // A launch whose extra matches the all-apps grid parameter, ignoring case, opens the grid
        // and finishes before any layout or billing-related state is set. A missing extra defaults
        // to "" and falls through.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String strFromService = getIntent().getExtras().getString(HomeFragment.KEY_INTENT_PARAMS, "");
            if (strFromService.length() > 0) {
                if (strFromService.equalsIgnoreCase(HomeFragment.KEY_PARAM_ALLAPPS_GRID)) {
                    startActivity(new Intent(getApplicationContext(), allAppsGridActivity.class));
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.main_activity_layout);
        // Publishes this instance through statics, which the purchase listener needs for its
        // toasts.
        myApplication.mActivity = this;
        MarketingHelper.mActivity = this;

        // Cleared on every creation; the back button and Exit menu set it to true just before
        // showing ads.
        MarketingHelper.isExitClicked = false;

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.root = (FrameLayout) findViewById(R.id.root);
        this.contentHamburger = findViewById(R.id.content_hamburger);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Clears the title so only the toolbar's own views show.
            getSupportActionBar().setTitle(null);
        }

        // Clicks are wired before the menu is added to root. The builder links the menu's own
        // hamburger with the content hamburger and animates the toolbar as well, and its listener
        // keeps isGuillotineMenuOpen current.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        setupGuillotineMenu(guillotineMenu);
        root.addView(guillotineMenu);
        guillotineMenuBuilder = new GuillotineAnimation.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger);
        guillotineMenuBuilder.setStartDelay(RIPPLE_DURATION);
        guillotineMenuBuilder.setActionBarViewForAnimation(toolbar);
        guillotineMenuBuilder.setGuillotineListener(new GuillotineListener() {
            public void onGuillotineOpened() {
                isGuillotineMenuOpen = true;
            }

            public void onGuillotineClosed() {
                isGuillotineMenuOpen = false;
            }
        });
        guillotineMenuBuilder.build();

        // On recreation the fragment manager restores the earlier fragment, so the home fragment
        // is only added on a fresh start to avoid replacing it.
        if (savedInstanceState == null) {
            changeFragment(new HomeFragment(), this);
        }

        MarketingHelper.askForRating();
        myApplication.mHelper.askForInvite();
        myApplication.mHelper.askForInviteFirstTime();
        // Asks again on each creation until the user cancels the rationale dialog; once the
        // permission is granted, askAllPermission returns without doing anything.
        if (!myApplication.mysettings.getBoolean("isAskedForCallPermission", false)) {
            askAllPermission();
        }
    }

    /**
     * While the menu is closed, back reopens it. With the menu open, unlocked users leave
     * normally; locked users who may see ads get the exit flag set and an ad instead; anyone else
     * leaves normally.
     */
    public void onBackPressed() {
        if (!isGuillotineMenuOpen) {
            guillotineMenuBuilder.build().open();
            return;
        }
        if (myApplication.isUnlocked()) {
            super.onBackPressed();
            return;
        }

        if (!myApplication.isUnlocked() && myApplication.isOkToShowAds()) {
            MarketingHelper.isExitClicked = true;
            myApplication.mHelper.showRandomAds();
            return;
        }

        super.onBackPressed();
    }

    /**
     * The toolbar switch stores its checked state under KEY_IS_APP_ON and rebuilds both
     * notification layouts on each click.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.switch_menu, menu);

        SwitchCompat switch_action = (SwitchCompat) MenuItemCompat.getActionView(menu.findItem(R.id.toggleservice));
        switch_action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myApplication.mysettings.edit().putBoolean(HomeFragment.KEY_IS_APP_ON, switch_action.isChecked()).commit();
                HomeFragment.setupNotification(getApplicationContext(), "notification_layout");
                HomeFragment.setupNotification(getApplicationContext(), "notification_second_layout");
            }
        });

        // Both branches write back the value just read, so a missing key (default true) ends up
        // stored as true; both notifications are then rebuilt to match.
        if (myApplication.mysettings.getBoolean(HomeFragment.KEY_IS_APP_ON, true)) {
            switch_action.setChecked(true);
            myApplication.mysettings.edit().putBoolean(HomeFragment.KEY_IS_APP_ON, switch_action.isChecked()).commit();
        } else {
            switch_action.setChecked(false);
            myApplication.mysettings.edit().putBoolean(HomeFragment.KEY_IS_APP_ON, switch_action.isChecked()).commit();
        }

        HomeFragment.setupNotification(getApplicationContext(), "notification_layout");
        HomeFragment.setupNotification(getApplicationContext(), "notification_second_layout");
        return true;

    }

    private void setupGuillotineMenu(View guillotineMenu) {
        guillotineMenu.findViewById(R.id.menu_home).setOnClickListener(this);
        guillotineMenu.findViewById(R.id.menu_setting).setOnClickListener(this);
        guillotineMenu.findViewById(R.id.menu_about).setOnClickListener(this);
        guillotineMenu.findViewById(R.id.menu_help).setOnClickListener(this);
        guillotineMenu.findViewById(R.id.menu_exit).setOnClickListener(this);
    }

    /**
     * About and the fragment entries close the menu after acting, while Help opens the intro
     * activity and leaves the menu as it is. Exit follows the same ad rule as onBackPressed and
     * finishes only when no ad is shown. Home and Settings build a new fragment on every click.
     */
    public void onClick(View v) {
        CurrentMenuId = v.getId();
        switch (v.getId()) {
            case R.id.menu_about:
                MarketingHelper.showAboutActivity();
                guillotineMenuBuilder.build().close();
                return;
            case R.id.menu_exit:
                if (!myApplication.isUnlocked() && myApplication.isOkToShowAds()) {
                    MarketingHelper.isExitClicked = true;
                    myApplication.mHelper.showRandomAds();
                    return;
                }

                finish();
                return;
            case R.id.menu_help:
                startActivity(new Intent(this, appIntroActivity.class));
                return;
            case R.id.menu_home:
                changeFragment(new HomeFragment(), this);

                guillotineMenuBuilder.build().close();
                return;
            case R.id.menu_setting:
                changeFragment(new SettingFragment(), this);
                guillotineMenuBuilder.build().close();
                return;
            default:
                return;
        }
    }

    /**
     * Disposes the billing helper and clears the static reference, so the static purchase methods
     * have no helper until the next onStart.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }

    /**
     * Only the first result is checked because a single permission is requested. An empty result
     * array leads to no action; a denial shows a toast and then a dialog whose buttons do nothing.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permisson Denied", Toast.LENGTH_SHORT).show();
                    showMessageOKCancel("There is Direct Dial shortcut, it will not work if you not allow.",
                            (dialog, which) -> { },
                            (dialog, which) -> { });
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Purchase results go to the helper first, and super is called only when the helper does not
     * handle them. Other request codes leave the switch with no call.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case KEY_PURCHASE_REQUESTCODE:
                if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
                    return;
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                    // we wont call super if we use in app billing
                    return;
                }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on every return to the foreground, so a new helper is made and the inventory check
     * rewrites the unlock flags each time.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Creates a new helper object
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // Now launch background set up process to initialize our in application billing.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Clearing mHelper on failure means the later inventory query is skipped and
                // onDestroy has nothing to dispose.
                if (!result.isSuccess()) {
                    // Problem setting up in-app billing
                    mHelper = null;
                    return;
                }

                // now initialization is done, so query the items and subscriptions owned
                mHelper.queryInventoryAsync(mGotInventoryListener);

            }
        });
    }

}
