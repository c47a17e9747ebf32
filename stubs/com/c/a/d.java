// Stand-in for the colour wheel picker's live-selection listener.
package com.c.a;

public interface d {
    void onColorSelected(int color);
}
