// Stand-in for the side menu library's builder: (menu, close button, open button); a() gives the
// one menu object it builds.
package com.d.a.a.a;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class a_2 {

    private final View menu;
    private final View closeButton;
    private final View openButton;
    private com.d.a.b.a listener;
    private a built;

    public a_2(View menu, View closeButton, View openButton) {
        this.menu = menu;
        this.closeButton = closeButton;
        this.openButton = openButton;
    }

    /** Animation delay: the menu here shows and hides without animating, so it is not used. */
    public a_2 a(long delay) {
        return this;
    }

    /** The toolbar only takes part in the animation, which is not done here. */
    public a_2 a(Toolbar toolbar) {
        return this;
    }

    public a_2 a(com.d.a.b.a listener) {
        this.listener = listener;
        return this;
    }

    public a a() {
        if (built == null) {
            built = new a(menu, closeButton, openButton, listener);
        }
        return built;
    }
}
