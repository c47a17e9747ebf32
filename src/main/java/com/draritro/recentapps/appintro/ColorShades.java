package com.draritro.recentapps.appintro;

import android.graphics.Color;

/**
 * The colour a given fraction of the way from one colour to another, each ARGB channel moved
 * separately: shade 0 gives the from colour, 1 the to colour.
 */
public class ColorShades {

    private int fromColor;
    private int toColor;
    private float shade;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public ColorShades setShade(float shade) {
        this.shade = shade;
        return this;
    }

    private int between(int from, int to) {
        return Math.round(from + (to - from) * shade);
    }

    public int generate() {
        return Color.argb(between(Color.alpha(fromColor), Color.alpha(toColor)),
                between(Color.red(fromColor), Color.red(toColor)),
                between(Color.green(fromColor), Color.green(toColor)),
                between(Color.blue(fromColor), Color.blue(toColor)));
    }
}
