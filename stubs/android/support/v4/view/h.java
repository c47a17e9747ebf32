// Stand-in for the support library's MenuItemCompat (obfuscated "h").
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class h {
    public static View a(MenuItem item) {
        return item.getActionView();
    }
}
