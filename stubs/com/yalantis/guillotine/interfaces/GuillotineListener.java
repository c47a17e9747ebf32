// Stand-in for the side menu library's open/close listener.
package com.yalantis.guillotine.interfaces;

public interface GuillotineListener {
    void onGuillotineOpened();

    void onGuillotineClosed();
}
