// Stand-in for the in-app billing helper's purchase record.
package com.draritro.recentapps.inappbilling.util;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
