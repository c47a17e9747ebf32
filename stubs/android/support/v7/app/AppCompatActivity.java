// Stand-in for the support library's AppCompatActivity: a framework Activity whose toolbar becomes
// the framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** The window must have no action bar of its own (a NoActionBar theme), or the framework throws. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
