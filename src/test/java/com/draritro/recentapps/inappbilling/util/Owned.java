package com.draritro.recentapps.inappbilling.util;

/**
 * Test code only: marks SKUs as owned in the billing stand-in, which otherwise answers unpaid.
 */
public class Owned {

    public static void mark(String sku) {
        Inventory.owned.add(sku);
    }

    public static void clear() {
        Inventory.owned.clear();
    }
}
