/*
 * Settings screen for the app. onCreateView inflates the layout and loads the default
 * SharedPreferences into mysettings. It then calls initializeControls, which sets each switch from
 * its stored value, fills up to two promoted-app cards and shows the version label. Every row and
 * switch reports to the single onClick handler. That handler writes the matching boolean
 * preference and, for options that change the notification content, rebuilds both notification
 * layouts through HomeFragment.setupNotification. Three options only work when pref_Unlocked is
 * true and otherwise open unlockFragment. The theme dialog writes a preset of icon, label and
 * background preferences for the chosen list position.
 */
package com.draritro.recentapps;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.draritro.marketinglibrarytwo.MarketingHelper;
import com.draritro.marketinglibrarytwo.data.AppMaster;
import com.draritro.recentapps.adapter.ThemeAdapter;
import com.facebook.CallbackManager;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

/**
 * Handles clicks from both the clickable row containers and the switches inside them, so each
 * setting has two case labels in onClick that behave differently.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code passed to PlusOneButton.initialize in onResume; the result for this code comes
     * back through onActivityResult.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 1070;
    public static final String key_3 = "cEed2ua8yigQ/7onpK3WjvyaqmZM8XCmbl486dznkUg3NObMDkAQ6EQayVSXJ29DFL/rAjvN4IfGZDmlX5R9q+VaFmt6xCHL6++5fFUy3ppCZ3XQzekx00NmcQ9TpvNe32sw/h36T";
    /**
     * Preference keys are public so other classes can read the same entries; renaming a value here
     * leaves previously stored data under the old key.
     */
    public static final String KEY_ICON_PACK = "iconpackpackagename";
    public static final String KEY_THEME = "theme";
    public static final String KEY_SHOW_ALL_APPS = "isShowAllApps";
    public static final String KEY_START_ON_REBOOT = "STARTONREBOOT";
    public static final String KEY_IS_SECOND_ROW_ENABLE = "isSecondRowEnable";
    public static final String KEY_WHEEL_COLOR_PICKER = "isWheelcolorpicker";
    public static final String KEY_IS_ICON_PACK_ACTIVE = "isiconpackactive";
    public static final String KEY_HIDE_FROM_LOCKSCREEN = "hidefromlockscreen";
    /**
     * Checked in onClick to gate the second-row, show-all-apps and start-on-reboot options; a
     * missing key reads as false, so those options start locked.
     */
    public static final String pref_Unlocked = "isappunlocked";
    CardView cardviewAds;
    /**
     * Created in initializeControls; onActivityResult forwards every result to it.
     */
    CallbackManager callbackManager;
    LikeView likeView;
    LinearLayout viewAd1, viewAd2, viewAdMobBanner, viewMoreApps, viewRate, viewSuggestions, viewShare, viewTipUs;
    RelativeLayout viewEnableWheelColorPicker, viewShowAllApps, viewSecondRow, viewStartOnReboot, viewHideFromLockScreen;
    LinearLayout viewTheme;
    SwitchCompat chkEnableWheelColorPicker, chkHideFromLockScreen, chkShowAllApps, chkSecondRow, chkStartOnRestart;
    TextView txtAd1Title, txtAd1Description, txtAd2Title, txtAd2Description;
    /**
     * Assigned in onCreateView before initializeControls runs, because both initializeControls and
     * onClick read it.
     */
    SharedPreferences mysettings;
    PlusOneButton mPlusOneButton;
    /**
     * Filled in initializeControls; index 0 backs the first ad card and index 1 the second, and
     * onClick checks size before reading either.
     */
    private List<AppMaster> promotedApps;
    private View parentView;

    /**
     * Looks up every view in the inflated layout and registers this fragment as click listener on
     * rows and switches. It sets each switch from mysettings, fills or hides the ad cards and
     * shows the version text. It must run after mysettings is assigned.
     */
    private void initializeControls(View view) {
        cardviewAds = (CardView) view.findViewById(R.id.cardviewAds);
        // When the app is unlocked, the ad banner container is hidden straight away.
        if (myApplication.isUnlocked()) {
            LinearLayout viewAppBrainAdBanner = (LinearLayout) view.findViewById(R.id.viewAppBrainAdBanner1);
            viewAppBrainAdBanner.setVisibility(View.GONE);
        }
        mPlusOneButton = (PlusOneButton) view.findViewById(R.id.plus_one_button);
        // Created here so it exists before any activity result is forwarded to it.
        callbackManager = CallbackManager.Factory.create();
        likeView = (LikeView) view.findViewById(R.id.likeView);
        likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.TOP);
        // The like target is the market URL string with this app's package name appended.
        likeView.setObjectIdAndType(getString(R.string.txt_market_url) + myApplication.mContext.getPackageName(), LikeView.ObjectType.OPEN_GRAPH);
        viewAdMobBanner = (LinearLayout) view.findViewById(R.id.viewAppBrainAdBanner1);
        viewTipUs = (LinearLayout) view.findViewById(R.id.viewTipUs);
        viewTipUs.setOnClickListener(this);
        viewAd1 = (LinearLayout) view.findViewById(R.id.viewAd1);
        viewAd1.setOnClickListener(this);
        viewAd2 = (LinearLayout) view.findViewById(R.id.viewAd2);
        viewAd2.setOnClickListener(this);
        // Reads the app-wide preference object, not this.mysettings; once "istipgiven" is true the
        // tip row stays hidden.
        if (myApplication.mysettings.getBoolean("istipgiven", false)) {
            viewTipUs.setVisibility(View.GONE);
        }
        viewMoreApps = (LinearLayout) view.findViewById(R.id.viewMoreApps);
        viewMoreApps.setOnClickListener(this);
        viewRate = (LinearLayout) view.findViewById(R.id.viewRate);
        viewRate.setOnClickListener(this);
        viewShare = (LinearLayout) view.findViewById(R.id.viewShare);
        viewShare.setOnClickListener(this);
        viewSuggestions = (LinearLayout) view.findViewById(R.id.viewSuggestions);
        viewSuggestions.setOnClickListener(this);
        viewEnableWheelColorPicker = (RelativeLayout) view.findViewById(R.id.viewEnableWheelColorPicker);
        viewEnableWheelColorPicker.setOnClickListener(this);
        viewSecondRow = (RelativeLayout) view.findViewById(R.id.viewSecondRow);
        viewSecondRow.setOnClickListener(this);
        viewShowAllApps = (RelativeLayout) view.findViewById(R.id.viewShowAllApps);
        viewShowAllApps.setOnClickListener(this);
        viewStartOnReboot = (RelativeLayout) view.findViewById(R.id.viewStartOnReboot);
        viewStartOnReboot.setOnClickListener(this);
        viewTheme = (LinearLayout) view.findViewById(R.id.viewTheme);
        viewTheme.setOnClickListener(this);
        // Defaults matter when a key has never been written: wheel color picker and
        // hide-from-lockscreen show as on, the other three switches as off.
        chkEnableWheelColorPicker = (SwitchCompat) view.findViewById(R.id.chkEnableWheelColorPicker);
        chkEnableWheelColorPicker.setOnClickListener(this);
        chkEnableWheelColorPicker.setChecked(mysettings.getBoolean(KEY_WHEEL_COLOR_PICKER, true));
        chkSecondRow = (SwitchCompat) view.findViewById(R.id.chkSecondRow);
        chkSecondRow.setOnClickListener(this);
        chkSecondRow.setChecked(mysettings.getBoolean(KEY_IS_SECOND_ROW_ENABLE, false));
        chkShowAllApps = (SwitchCompat) view.findViewById(R.id.chkShowAllApps);
        chkShowAllApps.setOnClickListener(this);
        chkShowAllApps.setChecked(mysettings.getBoolean(KEY_SHOW_ALL_APPS, false));
        chkStartOnRestart = (SwitchCompat) view.findViewById(R.id.chkStartOnRestart);
        chkStartOnRestart.setOnClickListener(this);
        chkStartOnRestart.setChecked(mysettings.getBoolean(KEY_START_ON_REBOOT, false));
        viewHideFromLockScreen = (RelativeLayout) view.findViewById(R.id.viewHideFromLockScreen);
        viewHideFromLockScreen.setOnClickListener(this);
        chkHideFromLockScreen = (SwitchCompat) view.findViewById(R.id.chkHideFromLockscreen);
        chkHideFromLockScreen.setOnClickListener(this);
        chkHideFromLockScreen.setChecked(mysettings.getBoolean(KEY_HIDE_FROM_LOCKSCREEN, true));

        // Only the first two entries are used; the size checks below keep an empty or one-item
        // list from causing an out-of-range get.
        promotedApps = myApplication.mHelper.getRandomApps();

        // Unlocked users get the whole ad card hidden; otherwise each of the two inner ad rows is
        // either filled or hidden.
        if (myApplication.isUnlocked()) {
            cardviewAds.setVisibility(View.GONE);
        } else {

            // Example: a list of size 1 fills card one here, and the size > 1 test below fails, so
            // card two is hidden by its else branch.
            if (promotedApps.size() > 0) {
                final AppMaster adApp = promotedApps.get(0);

                // A null first entry hides the card instead of binding empty text.
                if (adApp != null) {
                    ((TextView) view.findViewById(R.id.txtAds1AppName)).setText(adApp.getKEY_NAME());
                    ((TextView) view.findViewById(R.id.txtAds1AppDescription)).setText(adApp.getKEY_DESCRIPTION());
                    ImageView appAdIcon = (ImageView) view.findViewById(R.id.imgAds1AppIcon);
                    // Picasso loads the icon off the main thread, showing placeholder_icon while
                    // loading and on error; fit() scales the image to the ImageView's measured
                    // size.
                    Picasso.with(getActivity())
                            .load(adApp.getKEY_SMALL_ICON_URL())
                            .placeholder(R.drawable.placeholder_icon)
                            .fit().error(R.drawable.placeholder_icon)
                            .into(appAdIcon);
                    Button btnAppAdInstall = (Button) view.findViewById(R.id.btnAds1Install);
                    // adApp is final so the listener can capture it; tapping Install opens the
                    // market for that app's domain.
                    btnAppAdInstall.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myApplication.mHelper.launchMarketForAD(adApp.getKEY_APP_DOMAIN());
                        }
                    });
                } else {
                    view.findViewById(R.id.viewAd1).setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.viewAd1).setVisibility(View.GONE);
            }

            if (promotedApps.size() > 1) {
                if (myApplication.isUnlocked()) {
                    view.findViewById(R.id.viewAd2).setVisibility(View.GONE);
                } else {
                    // Second promoted app, handled the same way as the first but bound to the Ads2
                    // views.
                    final AppMaster adApp = promotedApps.get(1);

                    if (adApp != null) {
                        ((TextView) view.findViewById(R.id.txtAds2AppName)).setText(adApp.getKEY_NAME());
                        ((TextView) view.findViewById(R.id.txtAds2AppDescription)).setText(adApp.getKEY_DESCRIPTION());
                        ImageView appAdIcon = (ImageView) view.findViewById(R.id.imgAds2AppIcon);
                        Picasso.with(getActivity())
                                .load(adApp.getKEY_SMALL_ICON_URL())
                                .placeholder(R.drawable.placeholder_icon)
                                .fit().error(R.drawable.placeholder_icon)
                                .into(appAdIcon);
                        Button btnAppAdInstall = (Button) view.findViewById(R.id.btnAds2Install);
                        btnAppAdInstall.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                myApplication.mHelper.launchMarketForAD(adApp.getKEY_APP_DOMAIN());
                            }
                        });
                    } else {
                        view.findViewById(R.id.viewAd2).setVisibility(View.GONE);
                    }
                }
            } else {
                view.findViewById(R.id.viewAd2).setVisibility(View.GONE);
            }
        }

        // The label is the txt_Version string followed by the installed versionName.
        TextView txtVersion = (TextView) view.findViewById(R.id.txtVersion);
        try {
            String packageName = getActivity().getApplicationContext().getPackageName();
            txtVersion.setText(getActivity().getString(R.string.txt_Version) + getActivity().getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, "?" is shown in place of the version.
            txtVersion.setText(getActivity().getString(R.string.txt_Version) + "?");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View view) {

        // While the menu flag is set, every click on this screen is ignored.
        if (!MainActivity.isGuillotineMenuOpen) {
            switch (view.getId()) {
                // The row itself was tapped, so the switch is flipped here and its new state is
                // saved; commit writes synchronously before the next line runs.
                case R.id.viewEnableWheelColorPicker:
                    chkEnableWheelColorPicker.setChecked(!chkEnableWheelColorPicker.isChecked());
                    mysettings.edit().putBoolean(KEY_WHEEL_COLOR_PICKER, chkEnableWheelColorPicker.isChecked()).commit();
                    break;
                case R.id.viewHideFromLockScreen:
                    chkHideFromLockScreen.setChecked(!chkHideFromLockScreen.isChecked());
                    mysettings.edit().putBoolean(KEY_HIDE_FROM_LOCKSCREEN, chkHideFromLockScreen.isChecked()).commit();

                    // Both notification layouts are rebuilt so the new lockscreen setting reaches
                    // each one.
                    HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                    HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");
                    break;

                // Only when unlocked: flip, save, then call SetupApps.setInitialApps with the
                // already committed preferences, and finally rebuild both notifications in that
                // order.
                case R.id.viewSecondRow:
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        chkSecondRow.setChecked(!chkSecondRow.isChecked());
                        mysettings.edit().putBoolean(KEY_IS_SECOND_ROW_ENABLE, chkSecondRow.isChecked()).commit();
                        SetupApps.setInitialApps(mysettings);
                        HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                        HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");

                    } else {
                        // Locked path: the switch is left untouched and unlockFragment opens with
                        // isfromSetting true, the only gated option besides its switch that passes
                        // true.
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isfromSetting", true);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }
                    break;
                // Same unlock gate and refresh sequence as the second-row option, but for the
                // show-all-apps key.
                case R.id.viewShowAllApps:
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        chkShowAllApps.setChecked(!chkShowAllApps.isChecked());
                        mysettings.edit().putBoolean(KEY_SHOW_ALL_APPS, chkShowAllApps.isChecked()).commit();
                        SetupApps.setInitialApps(mysettings);
                        HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                        HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");
                    } else {
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        // Show-all-apps passes isfromSetting false to the unlock screen.
                        bundle.putBoolean("isfromSetting", false);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }
                    break;
                // Start-on-reboot only stores the preference; neither notification is rebuilt.
                case R.id.viewStartOnReboot:
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        chkStartOnRestart.setChecked(!chkStartOnRestart.isChecked());
                        mysettings.edit().putBoolean(KEY_START_ON_REBOOT, chkStartOnRestart.isChecked()).commit();
                    } else {
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isfromSetting", false);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }
                    break;
                // The widget has already changed its checked state on this click, so the current
                // value is stored without flipping it again.
                case R.id.chkHideFromLockscreen:
                    mysettings.edit().putBoolean(KEY_HIDE_FROM_LOCKSCREEN, chkHideFromLockScreen.isChecked()).commit();
                    HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                    HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");
                    break;
                case R.id.chkSecondRow:
                    // Unlocked check mirrors the viewSecondRow case, but without flipping the
                    // switch in code.
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        mysettings.edit().putBoolean(KEY_IS_SECOND_ROW_ENABLE, chkSecondRow.isChecked()).commit();
                        SetupApps.setInitialApps(mysettings);
                        HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                        HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");

                    } else {
                        // Locked: the preference is not written and unlockFragment opens with
                        // isfromSetting true.
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isfromSetting", true);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }
                    break;
                case R.id.chkShowAllApps:
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        mysettings.edit().putBoolean(KEY_SHOW_ALL_APPS, chkShowAllApps.isChecked()).commit();
                        SetupApps.setInitialApps(mysettings);
                        HomeFragment.setupNotification(myApplication.mContext, "notification_layout");
                        HomeFragment.setupNotification(myApplication.mContext, "notification_second_layout");
                    } else {
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isfromSetting", false);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }

                    break;
                case R.id.chkStartOnRestart:
                    if (mysettings.getBoolean(pref_Unlocked, false)) {
                        mysettings.edit().putBoolean(KEY_START_ON_REBOOT, chkStartOnRestart.isChecked()).commit();
                    } else {
                        Fragment fragment = new unlockFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isfromSetting", false);
                        fragment.setArguments(bundle);
                        MainActivity.changeFragment(fragment, getActivity());
                    }
                    break;
                // The wheel color picker has no unlock gate and no notification refresh.
                case R.id.chkEnableWheelColorPicker:
                    mysettings.edit().putBoolean(KEY_WHEEL_COLOR_PICKER, chkEnableWheelColorPicker.isChecked()).commit();
                    break;
                case R.id.viewTheme:
                    showThemeDialog();
                    break;
                case R.id.viewSuggestions:
                    Utilities.sendSuggestion();
                    break;
                // Plain-text share with the app name as subject and the Play Store listing URL for
                // this package as body, offered through a chooser titled txt_Sharevia.
                case R.id.viewShare:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + myApplication.mContext.getPackageName());
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_Sharevia)));
                    break;
                case R.id.viewTipUs:
                    // Starts a purchase for this product id through MainActivity.
                    MainActivity.launchPurchase("com.draritro.recentapps.tipus");
                    break;
                case R.id.viewRate:
                    // Opens the market first, then records "isRateclicked" in the app-wide
                    // preferences.
                    Utilities.launchMarket(getActivity());
                    myApplication.mysettings.edit().putBoolean("isRateclicked", true).commit();
                    break;
                case R.id.viewMoreApps:
                    MarketingHelper.launchMarketForMoreApps();
                    break;
                // Same action as the card's Install button; the size check keeps the tap safe when
                // the list has fewer than one entry.
                case R.id.viewAd1:
                    if (promotedApps.size() > 0) {
                        myApplication.mHelper.launchMarketForAD(promotedApps.get(0).getKEY_APP_DOMAIN());
                    }
                    break;
                case R.id.viewAd2:
                    // Needs at least two promoted apps before reading index 1.
                    if (promotedApps.size() > 1) {
                        myApplication.mHelper.launchMarketForAD(promotedApps.get(1).getKEY_APP_DOMAIN());
                    }
                    break;
            }
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment system attaches the returned view
     * itself. mysettings is set before initializeControls, which reads it at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(
                R.layout.setting_layout, container, false);

        // Uses the default shared preferences of the stored activity; every switch on this screen
        // is read from and written to this object.
        mysettings = PreferenceManager.getDefaultSharedPreferences(myApplication.mActivity);
        initializeControls(parentView);
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The +1 button is initialized with the market URL plus package name and PLUS_ONE_REQUEST_CODE
     * each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPlusOneButton.initialize(getString(R.string.txt_market_url) + myApplication.mContext.getPackageName(), PLUS_ONE_REQUEST_CODE);
    }

    /**
     * Shows a list dialog backed by ThemeAdapter. The tapped position is stored as KEY_THEME, and
     * positions 0 to 8 each write a fixed preset of six HomeFragment preferences. Shape and
     * notification state are then refreshed.
     */
    public void showThemeDialog() {

        ThemeAdapter adapterTheme = new ThemeAdapter(getActivity().getApplicationContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapterTheme, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                // which is the tapped list position; it is stored first, so a position outside 0
                // to 8 still saves KEY_THEME but leaves the other theme preferences unchanged.
                mysettings.edit().putInt(KEY_THEME, which).commit();
                // Every case writes the same six keys: layer on/off, label color, layer color,
                // layer shape, notification background and show-name. Only case 6 turns the layer
                // off. Shape is 0 for cases 0 to 3 and 6, then 1, 2, 3 and 4 for cases 4, 5, 7 and
                // 8.
                switch (which) {
                    case 0:
                        // Each value is committed separately; getColor resolves the color resource
                        // to a packed ARGB int before it is stored.
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_ss_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_ss_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 0).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_ss_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();

                        break;
                    case 1:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_htc_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_htc_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 0).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_htc_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 2:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_tuffs_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_tuffs_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 0).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_tuffs_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 3:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_android_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_android_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 0).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_android_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 4:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_retro_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_retro_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 1).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_retro_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 5:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_intex_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_intex_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 2).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_intex_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 6:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, false).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_think_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_think_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 0).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_think_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();

                        break;
                    case 7:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_baueria_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_baueria_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 3).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_baueria_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                    case 8:
                        mysettings.edit().putBoolean(HomeFragment.KEY_ICON_IS_APPLY_LAYER, true).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LABEL_COLOR, getResources().getColor(R.color.theme_techno_label_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_COLOR, getResources().getColor(R.color.theme_techno_layer_color)).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_ICON_LAYER_SHAPE, 4).commit();
                        mysettings.edit().putInt(HomeFragment.KEY_NOT_BACKGROUND_COLOR, getResources().getColor(R.color.theme_techno_back_color)).commit();
                        mysettings.edit().putBoolean(HomeFragment.KEY_SHOW_APP_NAME, true).commit();
                        break;
                }

                // Called only after all preset values are committed, so these calls run with the
                // new theme already stored.
                myApplication.setCurrentShape();
                myApplication.setCurrentShapeColor();
                // Picking any theme clears the icon-pack-active flag in the app-wide preferences.
                myApplication.mysettings.edit().putBoolean(KEY_IS_ICON_PACK_ACTIVE, false).commit();
                // Both notification layouts are rebuilt with the activity as context so the chosen
                // theme is applied to them.
                HomeFragment.setupNotification(getActivity(), "notification_layout");
                HomeFragment.setupNotification(getActivity(), "notification_second_layout");
            }
        });

        // The dialog closes itself after a list item is chosen; no buttons are added.
        builder.show();
    }
}
