// Stand-in for the colour wheel picker's dialog builder: an AlertDialog holding a c_2 picker view.
package com.c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.c.a.c_2;
import com.c.a.d;

public class b {

    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 10;
    private d listener;
    private String setText;
    private a setListener;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int color) {
        initialColor = color;
        return this;
    }

    /** Only one wheel type exists here. */
    public b a(c_2.a type) {
        return this;
    }

    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(d listener) {
        this.listener = listener;
        return this;
    }

    public b a(String text, a listener) {
        setText = text;
        setListener = listener;
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        final c_2 picker = new c_2(builder.getContext(), initialColor, density, listener);
        builder.setView(picker);
        builder.setPositiveButton(setText, (dialog, which) -> {
            int color = picker.getSelectedColor();
            setListener.onClick(dialog, color, new Integer[]{color});
        });
        return builder.create();
    }
}
