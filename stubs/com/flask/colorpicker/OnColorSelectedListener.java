// Stand-in for the colour wheel picker's live-selection listener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
