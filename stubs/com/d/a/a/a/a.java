// Stand-in for the side menu library's menu animation: a() opens the menu, b() closes it; the open
// and close buttons do the same. The menu starts open.
package com.d.a.a.a;

import android.view.View;

public class a {

    private final View menu;
    private final com.d.a.b.a listener;

    a(View menu, View closeButton, View openButton, com.d.a.b.a listener) {
        this.menu = menu;
        this.listener = listener;
        menu.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(v -> a());
        closeButton.setOnClickListener(v -> b());
    }

    public void a() {
        menu.setVisibility(View.VISIBLE);
        listener.onGuillotineOpened();
    }

    public void b() {
        menu.setVisibility(View.GONE);
        listener.onGuillotineClosed();
    }
}
