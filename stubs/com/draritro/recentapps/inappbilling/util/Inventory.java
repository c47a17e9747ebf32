// Stand-in for the in-app billing helper's inventory of owned products. Nothing is owned: the set
// below is package-private, so only a test in this package can mark a product owned.
package com.draritro.recentapps.inappbilling.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

    static final Set<String> owned = new HashSet<>();

    Inventory() {
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }

    public Purchase getPurchase(String sku) {
        return owned.contains(sku) ? new Purchase(sku) : null;
    }
}
