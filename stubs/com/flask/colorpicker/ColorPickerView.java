// Stand-in for the colour wheel picker view: a preview strip over a row of swatches, one per hue.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE { FLOWER }

    private final View preview;
    private int selected;

    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        preview = new View(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        for (int i = 0; i < density; i++) {
            // Only density pure hues are offered at full saturation and brightness, e.g. density
            // 10 gives hues 0, 36, …, 324 degrees, unlike the library's colour wheel.
            final int color = Color.HSVToColor(new float[]{i * 360f / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                select(color);
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            row.addView(swatch, new LayoutParams(0, size, 1));
        }
        select(initialColor);
    }

    private void select(int color) {
        selected = color;
        preview.setBackgroundColor(color);
    }

    public int getSelectedColor() {
        return selected;
    }
}
