/*
 * Builds app listing records and writes them to the Firebase Realtime Database. Public fields hold
 * one app's values, and toMap copies them into a map. createApp, updateApp and updateAppold read
 * that map from the app passed in, not from this instance, and push it with updateChildren under a
 * key made by turning each dot of the app's domain into an underscore. The other three methods
 * fill AppMaster objects with fixed promotion values and write selected ones with setValue to
 * apps/<target>/promotedapps/<entry key>, skipping any entry whose key matches the target. Nothing
 * is kept between calls, and every write is asynchronous, so each method returns before the
 * database confirms it.
 */
package com.draritro.marketinglibrarytwo.data;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one app's listing values in public fields that toMap reads directly. The write methods
 * take the app to store as a parameter, so an instance used only to call them can leave every
 * field unset.
 */
public class BhanuApps {
    /**
     * toMap stores this under the key "uid" rather than "appuid", so code that reads the written
     * record must use "uid". The database key of the record comes from appdomain, not from this
     * field.
     */
    public String  appuid;
    /**
     * Dotted app id. createApp, updateApp and updateAppold replace each '.' with '_' to form the
     * database key, because Realtime Database keys may not contain dots. It must be non-null
     * before those calls, or replace throws NullPointerException before anything is written.
     */
    public String appdomain;
    public String appname;
    /**
     * The short and long descriptions are copied into the map under their own field names,
     * unchanged and with no length check.
     */
    public String appshortdescription;
    public String applongdescription;
    /**
     * Written as given, with no URL check in toMap. A null value goes into the map as null.
     */
    public String appiconurl;
    /**
     * Defaults to 0, and as a primitive int it is always present in the map. An app stored without
     * setting it gets priority 0, whereas every promotion entry built in this file is given
     * priority 1.
     */
    public int apppriority = 0;
    /**
     * Free text with no check here. The promotion entries below set their own status of "active"
     * through AppMaster instead of using this field.
     */
    public String appstatus;

    // Writes the live wallpapers entry into the promoted apps of the given app, unless it is that app itself
    public void addPromotedAppToDomain(DatabaseReference databaseReference, String appDomainNew){
        // A new AppMaster on every call, so the map built below holds only the values set in this
        // method and nothing left over from earlier calls.
        AppMaster appMaker = new AppMaster();
        appMaker.setKEY_STATUS("active");
        // The domain is stored in dotted form, while the key used for the write below is the
        // underscore form of the same id. The two are separate literals, so they must be changed
        // together.
        appMaker.setKEY_APP_DOMAIN("com.draritro.bestlivewallpapers");
        // Order 17 here, while the entry for the same app built inside createPromotedApps is given
        // 18.
        appMaker.setKEY_APP_ORDER(17);
        // The small and big icon use the same image. Header slots 3 and 4 below reuse the images
        // of slots 1 and 2 under different titles.
        appMaker.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/bestlivewallpapers_icon_zpslidwjd0m.png");
        appMaker.setKEY_NAME("Best Live Wallpapers");
        appMaker.setKEY_LONG_DESCRIPTION("Relaxing awesome animated backgrounds to keep your phone dynamic");
        // Every entry built in this file starts with the installed flag at 0, and nothing in this
        // file changes it afterwards.
        appMaker.setKEY_IS_INSTALLED(0);
        // Every entry built in this file is given the flag "new".
        appMaker.setKEY_FLAG("new");
        appMaker.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/bestlivewallpapers_icon_zpslidwjd0m.png");
        // Each System.currentTimeMillis call reads the clock separately, in milliseconds since the
        // epoch. The created time here and the last execution time set at the end of the block can
        // therefore differ by a few milliseconds.
        appMaker.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        appMaker.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header1_zps5cvt3wah.jpg");
        appMaker.setKEY_HEADER_URL_1_TITLE("Relaxing awesome backgrounds");
        appMaker.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header2_zpsniornnlm.jpg");
        appMaker.setKEY_HEADER_URL_2_TITLE("400+ Premium wallpapers");
        appMaker.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header1_zps5cvt3wah.jpg");
        appMaker.setKEY_HEADER_URL_3_TITLE("Waterfall live wallpapers");
        appMaker.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header2_zpsniornnlm.jpg");
        appMaker.setKEY_HEADER_URL_4_TITLE("HD Nature wallpapers");
        // Header slots 5 to 8 get empty strings rather than being left unset, so only slots 1 to 4
        // carry an image and a title. Every entry in this file follows that pattern.
        appMaker.setKEY_HEADER_URL_5("");
        appMaker.setKEY_HEADER_URL_5_TITLE("");
        appMaker.setKEY_HEADER_URL_6("");
        appMaker.setKEY_HEADER_URL_6_TITLE("");
        appMaker.setKEY_HEADER_URL_7("");
        appMaker.setKEY_HEADER_URL_7_TITLE("");
        appMaker.setKEY_HEADER_URL_8("");
        appMaker.setKEY_HEADER_URL_8_TITLE("");
        // Priority 1 is used for every promotion entry in this file, unlike the default 0 of the
        // apppriority field above.
        appMaker.setKEY_APP_PRIORITY(1);
        // The short description repeats the long description word for word here. Some other
        // entries below use different texts for the two.
        appMaker.setKEY_DESCRIPTION("Relaxing awesome animated backgrounds to keep your phone dynamic");
        // Second clock read. See the note on the created time above.
        appMaker.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // The map returned by AppMaster.toMap is exactly what setValue stores below, so any value
        // that toMap leaves out is not written.
        Map<String, Object> appObjects = appMaker.toMap();
        // Compares the caller's key with this entry's key without regard to case, so an app never
        // lists itself. The target must already be in underscore form to match. A null
        // appDomainNew throws NullPointerException here, before any write. For example, with "x_y"
        // the check passes and the entry goes to apps/x_y/promotedapps/<entry key>.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_bestlivewallpapers")){
            // setValue replaces everything stored at that exact path. Running this again
            // overwrites the earlier entry, timestamps included, and never creates a second copy,
            // while other children of promotedapps stay as they are. appDomainNew reaches child
            // unchanged, so a '/' in it nests the write deeper, and a character not allowed in
            // keys makes child throw.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_bestlivewallpapers").setValue(appObjects);
        }
    }

    // Writes the round corners entry into the promoted apps of the given app, unless it is that app itself
    public void addRoundCornerPromotedAppToDomain(DatabaseReference databaseReference, String appDomainNew){
        // Same steps as addPromotedAppToDomain, with this entry's values and key in their place.
        AppMaster appMaker = new AppMaster();
        appMaker.setKEY_STATUS("active");
        appMaker.setKEY_APP_DOMAIN("com.draritro.roundcornerlite");
        // Also order 17, the same value the wallpaper method above uses. The matching entry built
        // inside createPromotedApps is given 19.
        appMaker.setKEY_APP_ORDER(17);
        // The small and big icon share one image. Headers 3 and 4 below reuse the images of
        // headers 1 and 2.
        appMaker.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/ic_launcher_zpsvky2nep2.png");
        appMaker.setKEY_NAME("Round Corners");
        appMaker.setKEY_LONG_DESCRIPTION("Rounded corners for screen with 40 superimpose curvy designs");
        appMaker.setKEY_IS_INSTALLED(0);
        appMaker.setKEY_FLAG("new");
        appMaker.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/ic_launcher_zpsvky2nep2.png");
        // The created time and the last execution time come from two clock reads, so they may
        // differ by a few milliseconds.
        appMaker.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        appMaker.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%201_zpsnffmzism.jpg");
        appMaker.setKEY_HEADER_URL_1_TITLE("Rounded corners of your display");
        appMaker.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%202_zpsakcjr7uc.jpg");
        appMaker.setKEY_HEADER_URL_2_TITLE("40+ superimpose designs");
        appMaker.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%201_zpsnffmzism.jpg");
        appMaker.setKEY_HEADER_URL_3_TITLE("Its rounded UI like LG G6");
        appMaker.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%202_zpsakcjr7uc.jpg");
        appMaker.setKEY_HEADER_URL_4_TITLE("Its rounded UI like Samsung S8");
        // Slots 5 to 8 stay empty strings, as in every entry in this file.
        appMaker.setKEY_HEADER_URL_5("");
        appMaker.setKEY_HEADER_URL_5_TITLE("");
        appMaker.setKEY_HEADER_URL_6("");
        appMaker.setKEY_HEADER_URL_6_TITLE("");
        appMaker.setKEY_HEADER_URL_7("");
        appMaker.setKEY_HEADER_URL_7_TITLE("");
        appMaker.setKEY_HEADER_URL_8("");
        appMaker.setKEY_HEADER_URL_8_TITLE("");
        appMaker.setKEY_APP_PRIORITY(1);
        appMaker.setKEY_DESCRIPTION("Rounded corners for screen with 40 superimpose curvy designs");
        appMaker.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // Built before the key check, so the map is made even when the target is this app and no
        // write follows.
        Map<String, Object> appObjects = appMaker.toMap();
        // Skips the write when the target is this entry's own key, compared without regard to
        // case. A null target throws here.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_roundcornerlite")){
            // Replaces only this one child of promotedapps. Entries written for other keys by
            // addPromotedAppToDomain or createPromotedApps stay in place.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_roundcornerlite").setValue(appObjects);
        }
    }

    // Create new app entry
    public void createApp(BhanuApps newApp, DatabaseReference databaseReference) {
        // Derives the key from the argument's domain by turning every dot into an underscore. For
        // example, "a.b.c" gives "a_b_c", and a domain without dots is used unchanged. A null
        // appdomain throws NullPointerException here, before any write.
        String appUid = newApp.appdomain.replace(".","_");
        // The values come from newApp, not from this instance, so the caller must fill the
        // argument. If databaseReference is the same apps node that the promotion methods write
        // under, replacing apps/<key> here also removes that entry's promotedapps child, so those
        // writes have to come after this one.
        Map<String, Object> appValues = newApp.toMap();
        // A one-entry map keyed by the derived id, so the app record becomes a direct child of
        // databaseReference.
        Map<String, Object> newAppInfo = new HashMap<>();
        newAppInfo.put(appUid, appValues);
        // updateChildren writes only this entry, so other children already at that reference
        // stay in place.
        databaseReference.updateChildren(newAppInfo);
    }


    /**
     * The Exclude annotation tells the Firebase object mapper to skip this member when a BhanuApps
     * object is converted automatically. The write methods here pass this map instead of the
     * object.
     */
    @Exclude
    public Map<String, Object> toMap() {
        // A fresh HashMap on every call, so changing the returned map does not affect the fields.
        // The order of its keys is not defined.
        HashMap<String, Object> result = new HashMap<>();
        // The field appuid is written under "uid". Every other key below matches its field name.
        result.put("uid", appuid);
        result.put("appdomain", appdomain);
        result.put("appname", appname);
        result.put("appshortdescription", appshortdescription);
        // Descriptions are copied as they are. A null stays null in the map.
        result.put("applongdescription", applongdescription);

        result.put("appiconurl", appiconurl);
        // The int is boxed to Integer. It is 0 when never set.
        result.put("apppriority", apppriority);

        // Status is copied as free text, with no check against allowed values.
        result.put("appstatus", appstatus);


        // Fields left null stay in the map as null values. The Realtime Database does not store
        // nulls, so those fields are absent from the written record rather than kept as empty
        // values.
        return result;
    }


    // Builds every promoted app entry; only some of them are written under apps/<domain>/promotedapps
    public void createPromotedApps(DatabaseReference databaseReference, String appDomainNew){
        // Each block below builds one AppMaster with fixed values, calls toMap, and then compares
        // appDomainNew with that entry's key. The order values run from 1 to 16 and then 18 and
        // 19, with 6 and 17 not used in this method. Five blocks write their map: orders 2, 3, 4,
        // 12 and 16.
        AppMaster appmaker = new AppMaster();
        appmaker.setKEY_STATUS("active");
        appmaker.setKEY_APP_DOMAIN("com.draritro.appshortcutmaker");
        // Order 1, the lowest value used in this method.
        appmaker.setKEY_APP_ORDER(1);
        appmaker.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/small_icon_zpspshzbvxu.png");
        appmaker.setKEY_NAME("App Shortcut Maker");
        appmaker.setKEY_LONG_DESCRIPTION("Create Shortcuts for any apps, activities, Custom Icons and more.");
        appmaker.setKEY_IS_INSTALLED(0);
        appmaker.setKEY_FLAG("new");
        appmaker.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/big_icon_zpsldajqmyo.png");
        // Created and last execution times come from separate clock reads, as in every block here.
        appmaker.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        appmaker.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/header_2_zpsrdnhegzy.jpg");
        appmaker.setKEY_HEADER_URL_1_TITLE("Create shortcuts of apps, actvities");
        appmaker.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/header_1_zps9pin2vpy.jpg");
        appmaker.setKEY_HEADER_URL_2_TITLE("Icon from Images");
        appmaker.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/header_3_zpsocgbe9w3.jpg");
        appmaker.setKEY_HEADER_URL_3_TITLE("Icon Pack Supports");
        appmaker.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/App%20Shortcut%20Maker/header_1_zps9pin2vpy.jpg");
        appmaker.setKEY_HEADER_URL_4_TITLE("Find Favorite Apps easily");
        // Slots 5 to 8 are empty strings, as in every entry in this file.
        appmaker.setKEY_HEADER_URL_5("");
        appmaker.setKEY_HEADER_URL_5_TITLE("");
        appmaker.setKEY_HEADER_URL_6("");
        appmaker.setKEY_HEADER_URL_6_TITLE("");
        appmaker.setKEY_HEADER_URL_7("");
        appmaker.setKEY_HEADER_URL_7_TITLE("");
        appmaker.setKEY_HEADER_URL_8("");
        appmaker.setKEY_HEADER_URL_8_TITLE("");
        appmaker.setKEY_APP_PRIORITY(1);
        appmaker.setKEY_DESCRIPTION("Create shorcuts of any apps, activities");
        appmaker.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        appmaker.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_appshortcutmaker")){
        }

        // Order 2, the first block whose map is written. Its key check is the second in this
        // method. Because the first check already dereferenced appDomainNew, a null target has
        // thrown before any write, so no partial set of entries is ever written for null.
        AppMaster dieselapp = new AppMaster();
        dieselapp.setKEY_STATUS("active");
        dieselapp.setKEY_APP_DOMAIN("com.draritro.recentapps");
        dieselapp.setKEY_APP_ORDER(2);
        // The small and big icon use one image. Header slots 3 and 4 repeat the images of 1 and 2.
        dieselapp.setKEY_SMALL_ICON_URL("http://i.imgur.com/gNwNIWg.png");
        dieselapp.setKEY_NAME("DIESEL : Most used apps");
        dieselapp.setKEY_LONG_DESCRIPTION("Quickly access recent apps from notification with lot more options");
        dieselapp.setKEY_IS_INSTALLED(0);
        dieselapp.setKEY_FLAG("new");
        dieselapp.setKEY_BIG_ICON_URL("http://i.imgur.com/gNwNIWg.png");
        dieselapp.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        dieselapp.setKEY_HEADER_URL_1("http://i.imgur.com/613iMTb.jpg");
        dieselapp.setKEY_HEADER_URL_1_TITLE("Quickly access apps from notification");
        dieselapp.setKEY_HEADER_URL_2("http://i.imgur.com/XLCdsa3.jpg");
        dieselapp.setKEY_HEADER_URL_2_TITLE("Icon packs Support, Unique Icon shapes");
        dieselapp.setKEY_HEADER_URL_3("http://i.imgur.com/613iMTb.jpg");
        dieselapp.setKEY_HEADER_URL_3_TITLE("Blacklist unwanted apps");
        dieselapp.setKEY_HEADER_URL_4("http://i.imgur.com/XLCdsa3.jpg");
        dieselapp.setKEY_HEADER_URL_4_TITLE("Fully customizable!");
        dieselapp.setKEY_HEADER_URL_5("");
        dieselapp.setKEY_HEADER_URL_5_TITLE("");
        dieselapp.setKEY_HEADER_URL_6("");
        dieselapp.setKEY_HEADER_URL_6_TITLE("");
        dieselapp.setKEY_HEADER_URL_7("");
        dieselapp.setKEY_HEADER_URL_7_TITLE("");
        dieselapp.setKEY_HEADER_URL_8("");
        dieselapp.setKEY_HEADER_URL_8_TITLE("");
        // Priority 1, matching every other entry here.
        dieselapp.setKEY_APP_PRIORITY(1);
        dieselapp.setKEY_DESCRIPTION("Quickly access recent apps from notification");
        dieselapp.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // The map is held in a local because the write below passes it to setValue.
        Map<String, Object> appObject2 = dieselapp.toMap();
        // Skipped when the caller's key equals this entry's key, compared without regard to case.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_recentapps")){
            // setValue replaces only this child of promotedapps. A rerun overwrites it with new
            // timestamps instead of adding a second entry.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_recentapps").setValue(appObject2);
        }

        // Order 3 entry. It is built and written the same way as the order 2 entry.
        AppMaster noteRem = new AppMaster();
        noteRem.setKEY_STATUS("active");
        noteRem.setKEY_APP_DOMAIN("com.draritro.notificationreminders");
        noteRem.setKEY_APP_ORDER(3);
        noteRem.setKEY_SMALL_ICON_URL("http://i.imgur.com/lo3fQ4R.png");
        noteRem.setKEY_NAME("Notification Reminder : Quick Notes");
        // The long description and the short description set at the end of the block differ
        // slightly here.
        noteRem.setKEY_LONG_DESCRIPTION("Quick Notes on the go in just 3 seconds !!");
        noteRem.setKEY_IS_INSTALLED(0);
        noteRem.setKEY_FLAG("new");
        noteRem.setKEY_BIG_ICON_URL("http://i.imgur.com/lo3fQ4R.png");
        noteRem.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        noteRem.setKEY_HEADER_URL_1("http://i.imgur.com/l6uFZdk.png");
        noteRem.setKEY_HEADER_URL_1_TITLE("Quick Notes on the go");
        noteRem.setKEY_HEADER_URL_2("http://i.imgur.com/RPSUN0m.jpg");
        noteRem.setKEY_HEADER_URL_2_TITLE("Schedule Reminders");
        noteRem.setKEY_HEADER_URL_3("http://i.imgur.com/l6uFZdk.png");
        noteRem.setKEY_HEADER_URL_3_TITLE("Daily, Monthly Reminders");
        noteRem.setKEY_HEADER_URL_4("http://i.imgur.com/RPSUN0m.jpg");
        noteRem.setKEY_HEADER_URL_4_TITLE("Notes in Notification");
        noteRem.setKEY_HEADER_URL_5("");
        noteRem.setKEY_HEADER_URL_5_TITLE("");
        noteRem.setKEY_HEADER_URL_6("");
        noteRem.setKEY_HEADER_URL_6_TITLE("");
        noteRem.setKEY_HEADER_URL_7("");
        noteRem.setKEY_HEADER_URL_7_TITLE("");
        noteRem.setKEY_HEADER_URL_8("");
        noteRem.setKEY_HEADER_URL_8_TITLE("");
        noteRem.setKEY_APP_PRIORITY(1);
        noteRem.setKEY_DESCRIPTION("Notes on the go in just 3 seconds !!");
        noteRem.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // This map is stored as it is by setValue below.
        Map<String, Object> appObject3 = noteRem.toMap();
        // The same case-insensitive self check as the other written entries.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_notificationreminders")){
            // Same path pattern as every write in this file: apps, then the target key, then
            // promotedapps, then this entry's key.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_notificationreminders").setValue(appObject3);
        }





        // Order 4 entry, written unless the target is its own key.
        AppMaster screenOff = new AppMaster();
        screenOff.setKEY_STATUS("active");
        screenOff.setKEY_APP_DOMAIN("com.draritro.screenoff");
        screenOff.setKEY_APP_ORDER(4);
        screenOff.setKEY_SMALL_ICON_URL("http://i.imgur.com/rkCRkfk.png");
        screenOff.setKEY_NAME("Screen off Pro");
        // The long and short description texts are identical in this entry.
        screenOff.setKEY_LONG_DESCRIPTION("Lock phone with cool animations, Save power button !!");
        screenOff.setKEY_IS_INSTALLED(0);
        screenOff.setKEY_FLAG("new");
        screenOff.setKEY_BIG_ICON_URL("http://i.imgur.com/rkCRkfk.png");
        screenOff.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        screenOff.setKEY_HEADER_URL_1("http://i.imgur.com/qb6vTib.jpg");
        screenOff.setKEY_HEADER_URL_1_TITLE("Save Power Button");
        screenOff.setKEY_HEADER_URL_2("http://i.imgur.com/3BWr27c.jpg");
        screenOff.setKEY_HEADER_URL_2_TITLE("Cool Lock Animations");
        screenOff.setKEY_HEADER_URL_3("http://i.imgur.com/qb6vTib.jpg");
        screenOff.setKEY_HEADER_URL_3_TITLE("Light App for simple use");
        screenOff.setKEY_HEADER_URL_4("http://i.imgur.com/3BWr27c.jpg");
        screenOff.setKEY_HEADER_URL_4_TITLE("Floating Options to lock");
        screenOff.setKEY_HEADER_URL_5("");
        screenOff.setKEY_HEADER_URL_5_TITLE("");
        screenOff.setKEY_HEADER_URL_6("");
        screenOff.setKEY_HEADER_URL_6_TITLE("");
        screenOff.setKEY_HEADER_URL_7("");
        screenOff.setKEY_HEADER_URL_7_TITLE("");
        screenOff.setKEY_HEADER_URL_8("");
        screenOff.setKEY_HEADER_URL_8_TITLE("");
        screenOff.setKEY_APP_PRIORITY(1);
        screenOff.setKEY_DESCRIPTION("Lock phone with cool animations, Save power button !!");
        screenOff.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // Map for the write below.
        Map<String, Object> appObject4 = screenOff.toMap();
        // Self check against this entry's key.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_screenoff")){
            // Replaces any earlier copy of this entry under the same target.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_screenoff").setValue(appObject4);
        }





        // Order 5 entry.
        AppMaster appinNo = new AppMaster();
        appinNo.setKEY_STATUS("active");
        appinNo.setKEY_APP_DOMAIN("com.draritro.appsinnotification");
        appinNo.setKEY_APP_ORDER(5);
        // The small and big icon share one image. The four headers each use a different image.
        appinNo.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_medium_icon_icon_zpscinmbtqt.png");
        appinNo.setKEY_NAME("TUFFS : Notification Shortcuts");
        appinNo.setKEY_LONG_DESCRIPTION("Access apps, contacts and more from notification.");
        appinNo.setKEY_IS_INSTALLED(0);
        appinNo.setKEY_FLAG("new");
        appinNo.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_medium_icon_icon_zpscinmbtqt.png");
        appinNo.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        appinNo.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_header_4_zpspjjzirci.jpg");
        appinNo.setKEY_HEADER_URL_1_TITLE("100000+ Downloads");
        appinNo.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_header_1_zps9dsq5jmk.jpg");
        appinNo.setKEY_HEADER_URL_2_TITLE("Style Notification bar");
        appinNo.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_header_3_zpsfydrsrio.jpg");
        appinNo.setKEY_HEADER_URL_3_TITLE("Favorite apps on tap");
        appinNo.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/tuffs_header_2_zpsrspbbk7n.jpg");
        appinNo.setKEY_HEADER_URL_4_TITLE("Icon pack Support");
        appinNo.setKEY_HEADER_URL_5("");
        appinNo.setKEY_HEADER_URL_5_TITLE("");
        appinNo.setKEY_HEADER_URL_6("");
        appinNo.setKEY_HEADER_URL_6_TITLE("");
        appinNo.setKEY_HEADER_URL_7("");
        appinNo.setKEY_HEADER_URL_7_TITLE("");
        appinNo.setKEY_HEADER_URL_8("");
        appinNo.setKEY_HEADER_URL_8_TITLE("");
        appinNo.setKEY_APP_PRIORITY(1);
        appinNo.setKEY_DESCRIPTION("Access apps, contacts and more from notification !!");
        // Last clock read for this entry.
        appinNo.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        appinNo.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_appsinnotification")){
        }



        // Order 7. The value 6 is not used by any entry in this method.
        AppMaster lockLaunch = new AppMaster();
        lockLaunch.setKEY_STATUS("active");
        lockLaunch.setKEY_APP_DOMAIN("com.draritro.childlocklauncher");
        lockLaunch.setKEY_APP_ORDER(7);
        lockLaunch.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_Medium_icon_zps6olozl1g.png");
        lockLaunch.setKEY_NAME("Child Lock: Parental Control");
        lockLaunch.setKEY_LONG_DESCRIPTION("Give your phone to your kids without any worry");
        lockLaunch.setKEY_IS_INSTALLED(0);
        lockLaunch.setKEY_FLAG("new");
        lockLaunch.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_Medium_icon_zps6olozl1g.png");
        lockLaunch.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // All four header slots point to distinct images here.
        lockLaunch.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_header_3_zps5xueykov.jpg");
        lockLaunch.setKEY_HEADER_URL_1_TITLE("Control kids access to phone");
        lockLaunch.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_header_2_zps3jdm8ilp.jpg");
        lockLaunch.setKEY_HEADER_URL_2_TITLE("Locks the Volume keys");
        lockLaunch.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_header_4_zpsu0pand4j.jpg");
        lockLaunch.setKEY_HEADER_URL_3_TITLE("Give phone to kids, No worries");
        lockLaunch.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/childlock_header_1_zpshkl8uh3o.jpg");
        lockLaunch.setKEY_HEADER_URL_4_TITLE("Complete Parental controls");
        lockLaunch.setKEY_HEADER_URL_5("");
        lockLaunch.setKEY_HEADER_URL_5_TITLE("");
        lockLaunch.setKEY_HEADER_URL_6("");
        lockLaunch.setKEY_HEADER_URL_6_TITLE("");
        lockLaunch.setKEY_HEADER_URL_7("");
        lockLaunch.setKEY_HEADER_URL_7_TITLE("");
        lockLaunch.setKEY_HEADER_URL_8("");
        lockLaunch.setKEY_HEADER_URL_8_TITLE("");
        lockLaunch.setKEY_APP_PRIORITY(1);
        lockLaunch.setKEY_DESCRIPTION("Give your phone to your kids without any worry");
        lockLaunch.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        lockLaunch.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_childlocklauncher")){
        }




        // Order 8 entry.
        AppMaster app3in1 = new AppMaster();
        app3in1.setKEY_STATUS("active");
        app3in1.setKEY_APP_DOMAIN("com.draritro.bhanuapplocker");
        app3in1.setKEY_APP_ORDER(8);
        app3in1.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_medium_icon_zpsrxsb3q94.png");
        app3in1.setKEY_NAME("3 in 1 App Locker");
        app3in1.setKEY_LONG_DESCRIPTION("App lock, Screen off lock, Rotation lock");
        app3in1.setKEY_IS_INSTALLED(0);
        app3in1.setKEY_FLAG("new");
        app3in1.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_medium_icon_zpsrxsb3q94.png");
        // Created time read from the clock at this point in the sequence, so entries built later
        // in the method get slightly later times.
        app3in1.setKEY_CREATED_DATETIME(System.currentTimeMillis());

        app3in1.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_header_3_zpsurlzsare.jpg");
        app3in1.setKEY_HEADER_URL_1_TITLE("3 in 1 App Locker");
        app3in1.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_header_1_zpskx52q3ss.jpg");
        app3in1.setKEY_HEADER_URL_2_TITLE("App lock, Screen lock, Rotation lock");
        app3in1.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_header_2_zpsubapydem.jpg");
        app3in1.setKEY_HEADER_URL_3_TITLE("Material Design with Themes");
        app3in1.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/applocker_header_1_zpskx52q3ss.jpg");
        app3in1.setKEY_HEADER_URL_4_TITLE("Secure your apps");
        app3in1.setKEY_HEADER_URL_5("");
        app3in1.setKEY_HEADER_URL_5_TITLE("");
        app3in1.setKEY_HEADER_URL_6("");
        app3in1.setKEY_HEADER_URL_6_TITLE("");
        app3in1.setKEY_HEADER_URL_7("");
        app3in1.setKEY_HEADER_URL_7_TITLE("");
        app3in1.setKEY_HEADER_URL_8("");
        app3in1.setKEY_HEADER_URL_8_TITLE("");
        app3in1.setKEY_APP_PRIORITY(1);
        app3in1.setKEY_DESCRIPTION("App lock, Screen off lock, Rotation lock");
        app3in1.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        app3in1.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_bhanuapplocker")){
        }


        // Order 9 entry.
        AppMaster anyTextWidget = new AppMaster();
        anyTextWidget.setKEY_STATUS("active");
        anyTextWidget.setKEY_APP_DOMAIN("com.draritro.anytextwidget");
        anyTextWidget.setKEY_APP_ORDER(9);
        anyTextWidget.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_medium_icon_zpslmjfzjqt.png");
        anyTextWidget.setKEY_NAME("Simple Text Widget");
        anyTextWidget.setKEY_LONG_DESCRIPTION("Create stylist text with lot more customization options.");
        anyTextWidget.setKEY_IS_INSTALLED(0);
        anyTextWidget.setKEY_FLAG("new");
        anyTextWidget.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_medium_icon_zpslmjfzjqt.png");
        anyTextWidget.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Headers 3 and 4 reuse the images of headers 1 and 2 under different titles.
        anyTextWidget.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_header_1_zpswetho69q.jpg");
        anyTextWidget.setKEY_HEADER_URL_1_TITLE("Beautiful Home screen");
        anyTextWidget.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_header_2_zpsmznqemp0.jpg");
        anyTextWidget.setKEY_HEADER_URL_2_TITLE("Cool Stylist Fonts");
        anyTextWidget.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_header_1_zpswetho69q.jpg");
        anyTextWidget.setKEY_HEADER_URL_3_TITLE("Open app on click");
        anyTextWidget.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/any_header_2_zpsmznqemp0.jpg");
        anyTextWidget.setKEY_HEADER_URL_4_TITLE("Any Text Widget");
        anyTextWidget.setKEY_HEADER_URL_5("");
        anyTextWidget.setKEY_HEADER_URL_5_TITLE("");
        anyTextWidget.setKEY_HEADER_URL_6("");
        anyTextWidget.setKEY_HEADER_URL_6_TITLE("");
        anyTextWidget.setKEY_HEADER_URL_7("");
        anyTextWidget.setKEY_HEADER_URL_7_TITLE("");
        anyTextWidget.setKEY_HEADER_URL_8("");
        anyTextWidget.setKEY_HEADER_URL_8_TITLE("");
        anyTextWidget.setKEY_APP_PRIORITY(1);
        anyTextWidget.setKEY_DESCRIPTION("Simple and very usefull app");
        anyTextWidget.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        anyTextWidget.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_anytextwidget")){
        }


        // Order 10 entry.
        AppMaster bestQuote = new AppMaster();
        bestQuote.setKEY_STATUS("active");
        bestQuote.setKEY_APP_DOMAIN("com.draritro.bhanuquoteoftheday");
        bestQuote.setKEY_APP_ORDER(10);
        bestQuote.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_medium_icon_zps1irg0rei.png");
        bestQuote.setKEY_NAME("Quote of the day");
        bestQuote.setKEY_LONG_DESCRIPTION("Place best quotes with best fonts and style on home screen");
        bestQuote.setKEY_IS_INSTALLED(0);
        bestQuote.setKEY_FLAG("new");
        bestQuote.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_medium_icon_zps1irg0rei.png");
        bestQuote.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Four distinct header images, each with its own title.
        bestQuote.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_header_2_zps4fptzwpw.jpg");
        bestQuote.setKEY_HEADER_URL_1_TITLE("Daily Inspirational Quotes");
        bestQuote.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_header_4_zps5nsktehu.jpg");
        bestQuote.setKEY_HEADER_URL_2_TITLE("4000+ quotes of all categories");
        bestQuote.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_header_3_zpsecu7dsjf.jpg");
        bestQuote.setKEY_HEADER_URL_3_TITLE("Transparent Widget, Cool fonts");
        bestQuote.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/quote_header_1_zpsrkzlbxad.jpg");
        bestQuote.setKEY_HEADER_URL_4_TITLE("Positive Thinking all time");
        bestQuote.setKEY_HEADER_URL_5("");
        bestQuote.setKEY_HEADER_URL_5_TITLE("");
        bestQuote.setKEY_HEADER_URL_6("");
        bestQuote.setKEY_HEADER_URL_6_TITLE("");
        bestQuote.setKEY_HEADER_URL_7("");
        bestQuote.setKEY_HEADER_URL_7_TITLE("");
        bestQuote.setKEY_HEADER_URL_8("");
        bestQuote.setKEY_HEADER_URL_8_TITLE("");
        bestQuote.setKEY_APP_PRIORITY(1);
        bestQuote.setKEY_DESCRIPTION("The only app that allows custom stylist fonts on widget");
        bestQuote.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        bestQuote.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_bhanuquoteoftheday")){
        }


        // Order 11 entry.
        AppMaster learnByfun = new AppMaster();
        learnByfun.setKEY_STATUS("active");
        learnByfun.setKEY_APP_DOMAIN("com.draritro.abcdforkids");
        learnByfun.setKEY_APP_ORDER(11);
        learnByfun.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_medium_icon_zpsxlpyz8ju.png");
        learnByfun.setKEY_NAME("Learn By Fun: Education App");
        learnByfun.setKEY_LONG_DESCRIPTION("Encourage early learning through interactive flashcards spanning 18 topics.");
        learnByfun.setKEY_IS_INSTALLED(0);
        learnByfun.setKEY_FLAG("new");
        learnByfun.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_medium_icon_zpsxlpyz8ju.png");
        learnByfun.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Four distinct header images, each with its own title.
        learnByfun.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_header_3_zpsddg0vwxe.jpg");
        learnByfun.setKEY_HEADER_URL_1_TITLE("Interactive flashcards on 18 topics");
        learnByfun.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_header_4_zpslrdnxobs.jpg");
        learnByfun.setKEY_HEADER_URL_2_TITLE("Identifying numbers, letters, animals, and more");
        learnByfun.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_header_1_zpsm0y3ejmx.jpg");
        learnByfun.setKEY_HEADER_URL_3_TITLE("Finger painting on the free canvas");
        learnByfun.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/learnfun_header_2_zpsl7qrz69g.jpg");
        learnByfun.setKEY_HEADER_URL_4_TITLE("Fun educational games");
        learnByfun.setKEY_HEADER_URL_5("");
        learnByfun.setKEY_HEADER_URL_5_TITLE("");
        learnByfun.setKEY_HEADER_URL_6("");
        learnByfun.setKEY_HEADER_URL_6_TITLE("");
        learnByfun.setKEY_HEADER_URL_7("");
        learnByfun.setKEY_HEADER_URL_7_TITLE("");
        learnByfun.setKEY_HEADER_URL_8("");
        learnByfun.setKEY_HEADER_URL_8_TITLE("");
        learnByfun.setKEY_APP_PRIORITY(1);
        learnByfun.setKEY_DESCRIPTION("Keep your child occupied with a variety of useful words and fun pictures");
        learnByfun.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        learnByfun.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_abcdforkids")){
        }


        // Order 12, one of the written entries.
        AppMaster claro = new AppMaster();
        claro.setKEY_STATUS("active");
        claro.setKEY_APP_DOMAIN("com.draritro.claro");
        claro.setKEY_APP_ORDER(12);
        // The small and big icon share one image. Headers 3 and 4 repeat 1 and 2.
        claro.setKEY_SMALL_ICON_URL("http://i.imgur.com/kCbLO60.png");
        claro.setKEY_NAME("CLARO : Wallpaper Changer");
        claro.setKEY_LONG_DESCRIPTION("Automatically Changes wallpaper from personal gallery");
        claro.setKEY_IS_INSTALLED(0);
        claro.setKEY_FLAG("new");
        claro.setKEY_BIG_ICON_URL("http://i.imgur.com/kCbLO60.png");
        claro.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        claro.setKEY_HEADER_URL_1("http://i.imgur.com/uKMenam.png");
        claro.setKEY_HEADER_URL_1_TITLE("Auto Wallpaper Changer");
        claro.setKEY_HEADER_URL_2("http://i.imgur.com/ZvAMjEw.png");
        claro.setKEY_HEADER_URL_2_TITLE("Automate Personal Pictures");
        claro.setKEY_HEADER_URL_3("http://i.imgur.com/uKMenam.png");
        claro.setKEY_HEADER_URL_3_TITLE("Schedule wallpaper changes");
        claro.setKEY_HEADER_URL_4("http://i.imgur.com/ZvAMjEw.png");
        claro.setKEY_HEADER_URL_4_TITLE("Blur Wallpaper & Color Effects");
        claro.setKEY_HEADER_URL_5("");
        claro.setKEY_HEADER_URL_5_TITLE("");
        claro.setKEY_HEADER_URL_6("");
        claro.setKEY_HEADER_URL_6_TITLE("");
        claro.setKEY_HEADER_URL_7("");
        claro.setKEY_HEADER_URL_7_TITLE("");
        claro.setKEY_HEADER_URL_8("");
        claro.setKEY_HEADER_URL_8_TITLE("");
        claro.setKEY_APP_PRIORITY(1);
        claro.setKEY_DESCRIPTION("Smart Wallpaper changer with cool photo effects");
        claro.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // Map for the write below.
        Map<String, Object> appObject11 = claro.toMap();
        // Self check as in every block.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_claro")){
            // Written under apps/<target>/promotedapps with this entry's underscore key, replacing
            // any earlier copy there.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_claro").setValue(appObject11);
        }

        // Order 13 entry.
        AppMaster sirap = new AppMaster();
        sirap.setKEY_STATUS("active");
        sirap.setKEY_APP_DOMAIN("com.draritro.volumescheduler");
        sirap.setKEY_APP_ORDER(13);
        sirap.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_medium_icon_zps4tf3wvcn.png");
        sirap.setKEY_NAME("Volume Scheduler");
        sirap.setKEY_LONG_DESCRIPTION("Simple and easy way to schedule and change the ringtones and volume levels");
        sirap.setKEY_IS_INSTALLED(0);
        sirap.setKEY_FLAG("new");
        sirap.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_medium_icon_zps4tf3wvcn.png");
        sirap.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Four distinct header images in this entry.
        sirap.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_header_3_zpsd7nvqb71.jpg");
        sirap.setKEY_HEADER_URL_1_TITLE("Automatically change ringtone");
        sirap.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_header_2_zpszzt1hihe.jpg");
        sirap.setKEY_HEADER_URL_2_TITLE("Simple and easy to use");
        sirap.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_header_4_zpsbginkxdy.jpg");
        sirap.setKEY_HEADER_URL_3_TITLE("Set volume levels on time");
        sirap.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/sirap_header_1_zpscleo92pn.jpg");
        sirap.setKEY_HEADER_URL_4_TITLE("Easy app of its category");
        sirap.setKEY_HEADER_URL_5("");
        sirap.setKEY_HEADER_URL_5_TITLE("");
        sirap.setKEY_HEADER_URL_6("");
        sirap.setKEY_HEADER_URL_6_TITLE("");
        sirap.setKEY_HEADER_URL_7("");
        sirap.setKEY_HEADER_URL_7_TITLE("");
        sirap.setKEY_HEADER_URL_8("");
        sirap.setKEY_HEADER_URL_8_TITLE("");
        sirap.setKEY_APP_PRIORITY(1);
        sirap.setKEY_DESCRIPTION("Automatically change the ringtone volume of your phone ");
        sirap.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        sirap.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_volumescheduler")){
        }




        // Order 14 entry.
        AppMaster quickVoice = new AppMaster();
        quickVoice.setKEY_STATUS("active");
        quickVoice.setKEY_APP_DOMAIN("com.draritro.bestaudiorecorder");
        quickVoice.setKEY_APP_ORDER(14);
        quickVoice.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_medium_icon_zpsgss19aik.png");
        quickVoice.setKEY_NAME("Best Voice Recorder");
        quickVoice.setKEY_LONG_DESCRIPTION("Best Voice Recorder gives you all basic functions with ease to use");
        quickVoice.setKEY_IS_INSTALLED(0);
        quickVoice.setKEY_FLAG("new");
        quickVoice.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_medium_icon_zpsgss19aik.png");
        quickVoice.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Four distinct header images in this entry.
        quickVoice.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_header_4_zpswpelb6js.jpg");
        quickVoice.setKEY_HEADER_URL_1_TITLE("Best Voice Recorder");
        quickVoice.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_header_3_zpsst4lm3zl.jpg");
        quickVoice.setKEY_HEADER_URL_2_TITLE("Smart Audio Recording");
        quickVoice.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_header_1_zpsqs42srsa.jpg");
        quickVoice.setKEY_HEADER_URL_3_TITLE("Best UI with great visualizer");
        quickVoice.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_header_2_zps1fcxd90v.jpg");
        quickVoice.setKEY_HEADER_URL_4_TITLE("All features are available for free");
        quickVoice.setKEY_HEADER_URL_5("");
        quickVoice.setKEY_HEADER_URL_5_TITLE("");
        quickVoice.setKEY_HEADER_URL_6("");
        quickVoice.setKEY_HEADER_URL_6_TITLE("");
        quickVoice.setKEY_HEADER_URL_7("");
        quickVoice.setKEY_HEADER_URL_7_TITLE("");
        quickVoice.setKEY_HEADER_URL_8("");
        quickVoice.setKEY_HEADER_URL_8_TITLE("");
        quickVoice.setKEY_APP_PRIORITY(1);
        quickVoice.setKEY_DESCRIPTION("Best Voice Recorder gives you all basic functions with ease to use");
        quickVoice.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        quickVoice.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_bestaudiorecorder")){

        }


        // Order 15 entry.
        AppMaster christmasAppNew = new AppMaster();
        christmasAppNew.setKEY_STATUS("active");
        christmasAppNew.setKEY_APP_DOMAIN("com.draritro.christmaslivewallpaper");
        christmasAppNew.setKEY_APP_ORDER(15);
        christmasAppNew.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/christmas_medium_icon_zpslxwdtkv3.png");
        christmasAppNew.setKEY_NAME("Christmas Live Wallpapers");
        christmasAppNew.setKEY_LONG_DESCRIPTION("Christmas Tree, Snow, Lights, Sparkling, Santa Claus, new year Live Wallpapers in 1 app");
        christmasAppNew.setKEY_IS_INSTALLED(0);
        christmasAppNew.setKEY_FLAG("new");
        christmasAppNew.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/voicerecord_medium_icon_zpsgss19aik.png");
        christmasAppNew.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        // Four distinct header images in this entry.
        christmasAppNew.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/christmas_header_2_zpstiwp0i26.jpg");
        christmasAppNew.setKEY_HEADER_URL_1_TITLE("Christmas Live Wallpapers");
        christmasAppNew.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/christmas_header_3_zpsxhn8hni8.jpg");
        christmasAppNew.setKEY_HEADER_URL_2_TITLE("50+ Live Wallpapers in 1 app");
        christmasAppNew.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/christmas_header_1_zpsqg3dlrde.jpg");
        christmasAppNew.setKEY_HEADER_URL_3_TITLE("Santa Claus Live Wallpapers");
        christmasAppNew.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/christmas_header_4_zps4bdndbvd.jpg");
        christmasAppNew.setKEY_HEADER_URL_4_TITLE("New Year Live Wallpapers");
        christmasAppNew.setKEY_HEADER_URL_5("");
        christmasAppNew.setKEY_HEADER_URL_5_TITLE("");
        christmasAppNew.setKEY_HEADER_URL_6("");
        christmasAppNew.setKEY_HEADER_URL_6_TITLE("");
        christmasAppNew.setKEY_HEADER_URL_7("");
        christmasAppNew.setKEY_HEADER_URL_7_TITLE("");
        christmasAppNew.setKEY_HEADER_URL_8("");
        christmasAppNew.setKEY_HEADER_URL_8_TITLE("");
        christmasAppNew.setKEY_APP_PRIORITY(1);
        christmasAppNew.setKEY_DESCRIPTION("Christmas Tree, Snow, Lights, Sparkling, Santa Claus, new year Live Wallpapers in 1 app");
        christmasAppNew.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        christmasAppNew.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_christmaslivewallpaper")){

        }




        // Order 16, the last entry in this method whose map is written.
        AppMaster flashlight = new AppMaster();
        flashlight.setKEY_STATUS("active");
        flashlight.setKEY_APP_DOMAIN("com.draritro.torch");
        flashlight.setKEY_APP_ORDER(16);
        // The small and big icon share one image. Headers 3 and 4 repeat 1 and 2.
        flashlight.setKEY_SMALL_ICON_URL("http://i.imgur.com/QG80mRV.png");
        flashlight.setKEY_NAME("LED Flashlight - Smallest size");
        flashlight.setKEY_LONG_DESCRIPTION("Smallest size Flashlight app on playstore, Free and no ads.");
        flashlight.setKEY_IS_INSTALLED(0);
        flashlight.setKEY_FLAG("new");
        flashlight.setKEY_BIG_ICON_URL("http://i.imgur.com/QG80mRV.png");
        flashlight.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        flashlight.setKEY_HEADER_URL_1("http://i.imgur.com/wZaQvBr.jpg");
        flashlight.setKEY_HEADER_URL_1_TITLE("196kb, Smallest size Flashlight app");
        flashlight.setKEY_HEADER_URL_2("http://i.imgur.com/3uyUXL7.jpg");
        flashlight.setKEY_HEADER_URL_2_TITLE("Free and no ads");
        flashlight.setKEY_HEADER_URL_3("http://i.imgur.com/wZaQvBr.jpg");
        flashlight.setKEY_HEADER_URL_3_TITLE("Bright LED Flashlight");
        flashlight.setKEY_HEADER_URL_4("http://i.imgur.com/3uyUXL7.jpg");
        flashlight.setKEY_HEADER_URL_4_TITLE("Quick Torch for your need");
        flashlight.setKEY_HEADER_URL_5("");
        flashlight.setKEY_HEADER_URL_5_TITLE("");
        flashlight.setKEY_HEADER_URL_6("");
        flashlight.setKEY_HEADER_URL_6_TITLE("");
        flashlight.setKEY_HEADER_URL_7("");
        flashlight.setKEY_HEADER_URL_7_TITLE("");
        flashlight.setKEY_HEADER_URL_8("");
        flashlight.setKEY_HEADER_URL_8_TITLE("");
        flashlight.setKEY_APP_PRIORITY(1);
        flashlight.setKEY_DESCRIPTION("Smallest size Flashlight app on playstore, Free and no ads.");
        flashlight.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        // Map for the final write in this method.
        Map<String, Object> appObject15 = flashlight.toMap();
        // Self check against this entry's key.
        if (!appDomainNew.equalsIgnoreCase("com_draritro_torch")){
            // Replaces this child only. The entries written above for the same target are kept.
            databaseReference.child("apps").child(appDomainNew).child("promotedapps")
                    .child("com_draritro_torch").setValue(appObject15);
        }



        // Same app and values as the entry that addPromotedAppToDomain writes, but with order 18
        // instead of 17.
        AppMaster promotedlivewallpaper2 = new AppMaster();
        promotedlivewallpaper2.setKEY_STATUS("active");
        promotedlivewallpaper2.setKEY_APP_DOMAIN("com.draritro.bestlivewallpapers");
        promotedlivewallpaper2.setKEY_APP_ORDER(18);
        promotedlivewallpaper2.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/bestlivewallpapers_icon_zpslidwjd0m.png");
        promotedlivewallpaper2.setKEY_NAME("Best Live Wallpapers");
        promotedlivewallpaper2.setKEY_LONG_DESCRIPTION("Relaxing awesome animated backgrounds to keep your phone dynamic");
        promotedlivewallpaper2.setKEY_IS_INSTALLED(0);
        promotedlivewallpaper2.setKEY_FLAG("new");
        promotedlivewallpaper2.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/bestlivewallpapers_icon_zpslidwjd0m.png");
        promotedlivewallpaper2.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        promotedlivewallpaper2.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header1_zps5cvt3wah.jpg");
        promotedlivewallpaper2.setKEY_HEADER_URL_1_TITLE("Relaxing awesome backgrounds");
        promotedlivewallpaper2.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header2_zpsniornnlm.jpg");
        promotedlivewallpaper2.setKEY_HEADER_URL_2_TITLE("400+ Premium wallpapers");
        promotedlivewallpaper2.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header1_zps5cvt3wah.jpg");
        promotedlivewallpaper2.setKEY_HEADER_URL_3_TITLE("Waterfall live wallpapers");
        promotedlivewallpaper2.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/beslivewallpapers_header2_zpsniornnlm.jpg");
        promotedlivewallpaper2.setKEY_HEADER_URL_4_TITLE("HD Nature wallpapers");
        promotedlivewallpaper2.setKEY_HEADER_URL_5("");
        promotedlivewallpaper2.setKEY_HEADER_URL_5_TITLE("");
        promotedlivewallpaper2.setKEY_HEADER_URL_6("");
        promotedlivewallpaper2.setKEY_HEADER_URL_6_TITLE("");
        promotedlivewallpaper2.setKEY_HEADER_URL_7("");
        promotedlivewallpaper2.setKEY_HEADER_URL_7_TITLE("");
        promotedlivewallpaper2.setKEY_HEADER_URL_8("");
        promotedlivewallpaper2.setKEY_HEADER_URL_8_TITLE("");
        promotedlivewallpaper2.setKEY_APP_PRIORITY(1);
        promotedlivewallpaper2.setKEY_DESCRIPTION("Relaxing awesome animated backgrounds to keep your phone dynamic");
        promotedlivewallpaper2.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        promotedlivewallpaper2.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_bestlivewallpapers")){

        }


        // Same values as the entry that addRoundCornerPromotedAppToDomain writes, but with order
        // 19 instead of 17.
        AppMaster promotedRoundCorner = new AppMaster();
        promotedRoundCorner.setKEY_STATUS("active");
        promotedRoundCorner.setKEY_APP_DOMAIN("com.draritro.roundcornerlite");
        promotedRoundCorner.setKEY_APP_ORDER(19);
        promotedRoundCorner.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/ic_launcher_zpsvky2nep2.png");
        promotedRoundCorner.setKEY_NAME("Round Corners");
        promotedRoundCorner.setKEY_LONG_DESCRIPTION("Rounded corners for screen with 40 superimpose curvy designs");
        promotedRoundCorner.setKEY_IS_INSTALLED(0);
        promotedRoundCorner.setKEY_FLAG("new");
        promotedRoundCorner.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/ic_launcher_zpsvky2nep2.png");
        promotedRoundCorner.setKEY_CREATED_DATETIME(System.currentTimeMillis());
        promotedRoundCorner.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%201_zpsnffmzism.jpg");
        promotedRoundCorner.setKEY_HEADER_URL_1_TITLE("Rounded corners of your display");
        promotedRoundCorner.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%202_zpsakcjr7uc.jpg");
        promotedRoundCorner.setKEY_HEADER_URL_2_TITLE("40+ superimpose designs");
        promotedRoundCorner.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%201_zpsnffmzism.jpg");
        promotedRoundCorner.setKEY_HEADER_URL_3_TITLE("Its rounded UI like LG G6");
        promotedRoundCorner.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/demouser/MarketingLibImages/Round%20Corner%20Header%202_zpsakcjr7uc.jpg");
        promotedRoundCorner.setKEY_HEADER_URL_4_TITLE("Its rounded UI like Samsung S8");
        promotedRoundCorner.setKEY_HEADER_URL_5("");
        promotedRoundCorner.setKEY_HEADER_URL_5_TITLE("");
        promotedRoundCorner.setKEY_HEADER_URL_6("");
        promotedRoundCorner.setKEY_HEADER_URL_6_TITLE("");
        promotedRoundCorner.setKEY_HEADER_URL_7("");
        promotedRoundCorner.setKEY_HEADER_URL_7_TITLE("");
        promotedRoundCorner.setKEY_HEADER_URL_8("");
        promotedRoundCorner.setKEY_HEADER_URL_8_TITLE("");
        promotedRoundCorner.setKEY_APP_PRIORITY(1);
        promotedRoundCorner.setKEY_DESCRIPTION("Rounded corners for screen with 40 superimpose curvy designs");
        promotedRoundCorner.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());

        promotedRoundCorner.toMap();
        if (!appDomainNew.equalsIgnoreCase("com_draritro_roundcornerlite")){

        }

    }

    /**
     * Writes one app to two places in a single updateChildren call. Keys containing slashes are
     * treated as paths relative to databaseReference, and a multi-path update applies all of its
     * paths or none.
     */
    public void updateAppold(BhanuApps newApp, DatabaseReference databaseReference) {
        // The key is derived the same way as in createApp: for example, "a.b" gives "a_b". A null
        // appdomain throws here.
        String appUid = newApp.appdomain.replace(".","_");
        Map<String, Object> appValues = newApp.toMap();
        Map<String, Object> newAppInfo = new HashMap<>();
        // The value at this path is replaced as a whole, so afterwards the bhanuapps node holds
        // only this one app's fields, not a collection of apps.
        newAppInfo.put("/bhanuapps/", appValues);
        // For appdomain "a.b" this writes to <ref>/apps/a_b, the same map that is stored at the
        // bhanuapps path above.
        newAppInfo.put("/apps/"+appUid, appValues);
        databaseReference.updateChildren(newAppInfo);
    }


    /**
     * Same steps as createApp. The child at the derived key is replaced by the new map as a whole
     * rather than merged field by field, so anything stored under it that toMap does not produce
     * is removed, while sibling keys stay. For example, appdomain "a.b.c" with reference R writes
     * R/a_b_c.
     */
    public void updateApp(BhanuApps newApp, DatabaseReference databaseReference) {
        String appUid = newApp.appdomain.replace(".","_");
        Map<String, Object> appValues = newApp.toMap();
        Map<String, Object> newAppInfo = new HashMap<>();
        // One entry, so only that child of databaseReference changes.
        newAppInfo.put(appUid, appValues);
        databaseReference.updateChildren(newAppInfo);
    }

}
