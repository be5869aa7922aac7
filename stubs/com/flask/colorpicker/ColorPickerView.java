// Stand-in for the colour picker's ColorPickerView: instead of a colour wheel, rows of colour
// swatches (black, grey, white and `density` hues); tapping one selects it and outlines it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private static final int PER_ROW = 5;
    private final List<View> swatches = new ArrayList<>();
    private int selectedColor;
    private OnColorSelectedListener listener;

    /**
     * The library's ColorPickerView has no constructor that takes a colour and a density; this
     * stub builds its swatches from them here.
     */
    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setOrientation(VERTICAL);
        selectedColor = initialColor;
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.GRAY);
        colors.add(Color.WHITE);
        for (int i = 0; i < density; i++) colors.add(Color.HSVToColor(new float[]{360f * i / density, 1f, 1f}));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int color : colors) {
            if (swatches.size() % PER_ROW == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setOnClickListener(v -> select((Integer) v.getTag()));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        outline();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int color) {
        selectedColor = color;
        outline();
        if (listener != null) listener.onColorSelected(color);
    }

    private void outline() {
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setStroke(color == selectedColor ? 6 : 2, color == selectedColor ? Color.DKGRAY : Color.LTGRAY);
            swatch.setBackground(background);
        }
    }
}
