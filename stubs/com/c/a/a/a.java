// Stand-in for the colour wheel picker's Set button listener.
package com.c.a.a;

import android.content.DialogInterface;

public interface a {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
