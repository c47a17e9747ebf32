// Stand-in for the support library's ActionBar (obfuscated "a"), handing on to the framework ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title; null shows none. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
