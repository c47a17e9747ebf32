// Stand-in for the support library's ActionBar, handing on to the framework ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title; null shows none. */
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
