// Stand-in for the support library's AppCompatActivity as MainActivity names it (obfuscated "d"):
// the toolbar becomes the framework action bar.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class d extends AppCompatActivity {

    /** The window must have no action bar of its own (a NoActionBar theme), or the framework throws. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a getSupportActionBar() {
        return new a(getActionBar());
    }
}
