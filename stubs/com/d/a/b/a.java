// Stand-in for the side menu library's open/close listener.
package com.d.a.b;

public interface a {
    void onGuillotineOpened();

    void onGuillotineClosed();
}
