/*
 * Holds one promoted app's fields in a map keyed by each field's name. The setters fill it and
 * four getters read back the String fields used for display. toMap returns a copy of the map, and
 * @Exclude tells Firebase Realtime Database's object mapping to skip that method.
 */
package com.draritro.marketinglibrarytwo.data;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One promoted app. Each property is kept, and stored by toMap, under its own name (KEY_NAME,
 * KEY_APP_DOMAIN, ...); a property never set is left out.
 */
public class AppMaster {
    /**
     * Insertion ordered: a key keeps the place it had when first set, and setting it again only
     * replaces the value. Int and long setters store boxed Integer and Long values, so a map
     * reader should not expect Strings in those fields.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setKEY_STATUS(String value) { values.put("KEY_STATUS", value); }
    public void setKEY_APP_DOMAIN(String value) { values.put("KEY_APP_DOMAIN", value); }
    public void setKEY_APP_ORDER(int value) { values.put("KEY_APP_ORDER", value); }
    public void setKEY_SMALL_ICON_URL(String value) { values.put("KEY_SMALL_ICON_URL", value); }
    public void setKEY_NAME(String value) { values.put("KEY_NAME", value); }
    public void setKEY_LONG_DESCRIPTION(String value) { values.put("KEY_LONG_DESCRIPTION", value); }
    public void setKEY_IS_INSTALLED(int value) { values.put("KEY_IS_INSTALLED", value); }
    public void setKEY_FLAG(String value) { values.put("KEY_FLAG", value); }
    public void setKEY_BIG_ICON_URL(String value) { values.put("KEY_BIG_ICON_URL", value); }
    public void setKEY_CREATED_DATETIME(long value) { values.put("KEY_CREATED_DATETIME", value); }
    public void setKEY_HEADER_URL_1(String value) { values.put("KEY_HEADER_URL_1", value); }
    public void setKEY_HEADER_URL_1_TITLE(String value) { values.put("KEY_HEADER_URL_1_TITLE", value); }
    public void setKEY_HEADER_URL_2(String value) { values.put("KEY_HEADER_URL_2", value); }
    public void setKEY_HEADER_URL_2_TITLE(String value) { values.put("KEY_HEADER_URL_2_TITLE", value); }
    public void setKEY_HEADER_URL_3(String value) { values.put("KEY_HEADER_URL_3", value); }
    public void setKEY_HEADER_URL_3_TITLE(String value) { values.put("KEY_HEADER_URL_3_TITLE", value); }
    public void setKEY_HEADER_URL_4(String value) { values.put("KEY_HEADER_URL_4", value); }
    public void setKEY_HEADER_URL_4_TITLE(String value) { values.put("KEY_HEADER_URL_4_TITLE", value); }
    public void setKEY_HEADER_URL_5(String value) { values.put("KEY_HEADER_URL_5", value); }
    public void setKEY_HEADER_URL_5_TITLE(String value) { values.put("KEY_HEADER_URL_5_TITLE", value); }
    public void setKEY_HEADER_URL_6(String value) { values.put("KEY_HEADER_URL_6", value); }
    public void setKEY_HEADER_URL_6_TITLE(String value) { values.put("KEY_HEADER_URL_6_TITLE", value); }
    public void setKEY_HEADER_URL_7(String value) { values.put("KEY_HEADER_URL_7", value); }
    public void setKEY_HEADER_URL_7_TITLE(String value) { values.put("KEY_HEADER_URL_7_TITLE", value); }
    public void setKEY_HEADER_URL_8(String value) { values.put("KEY_HEADER_URL_8", value); }
    public void setKEY_HEADER_URL_8_TITLE(String value) { values.put("KEY_HEADER_URL_8_TITLE", value); }
    public void setKEY_APP_PRIORITY(int value) { values.put("KEY_APP_PRIORITY", value); }
    public void setKEY_DESCRIPTION(String value) { values.put("KEY_DESCRIPTION", value); }
    public void setKEY_LAST_EXECUTION_DATETIME(long value) { values.put("KEY_LAST_EXECUTION_DATETIME", value); }

    /**
     * Each getter casts the stored value to String and returns null for a property never set.
     */
    public String getKEY_APP_DOMAIN() { return (String) values.get("KEY_APP_DOMAIN"); }
    public String getKEY_NAME() { return (String) values.get("KEY_NAME"); }
    public String getKEY_DESCRIPTION() { return (String) values.get("KEY_DESCRIPTION"); }
    public String getKEY_SMALL_ICON_URL() { return (String) values.get("KEY_SMALL_ICON_URL"); }

    @Exclude
    public Map<String, Object> toMap() {
        // A HashMap copy, so changes to the result leave this object untouched, though the copy
        // drops the insertion order.
        return new HashMap<>(values);
    }
}
