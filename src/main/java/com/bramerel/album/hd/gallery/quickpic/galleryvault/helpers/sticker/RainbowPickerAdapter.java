/*
 * Supplies the swatches for a color grid. The constructor builds a fixed list: the caller's
 * initial color at position 0, then six 16-step hue ramps around the red, yellow, green, cyan,
 * blue and magenta wheel, then a gray ramp. getView draws each swatch as a square ImageView of the
 * colorGridColumnWidth dimension, and getItem returns the packed color int at a position.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

import java.util.ArrayList;
import java.util.List;

public class RainbowPickerAdapter extends BaseAdapter {

    private List<Integer> colorList = new ArrayList<Integer>();
    private Context context;
    int colorGridColumnWidth;

    public RainbowPickerAdapter(Context context, int inicialColor) {
        this.context = context;

        // Position 0 keeps this color, but getView shows the "none" icon for it, not a swatch.
        colorList.add(inicialColor);

        colorGridColumnWidth = (int) context.getResources().getDimension(R.dimen.colorGridColumnWidth);

        // Ascending loops step 0, 16, …, 240, giving 16 entries, so 255 itself is never reached;
        // descending loops give 255, 239, …, 15, also 16 entries. The six ramps add 96 colors.
        for (int i = 0; i <= 255; i = i + 16) {
            int color = Color.rgb(255, i, 0);
            colorList.add(color);
        }

        for (int i = 255; i >= 0; i = i - 16) {
            int color = Color.rgb(i, 255, 0);
            colorList.add(color);
        }

        for (int i = 0; i <= 255; i = i + 16) {
            int color = Color.rgb(0, 255, i);
            colorList.add(color);
        }

        for (int i = 255; i >= 0; i = i - 16) {
            int color = Color.rgb(0, i, 255);
            colorList.add(color);
        }

        for (int i = 0; i <= 255; i = i + 16) {
            int color = Color.rgb(i, 0, 255);
            colorList.add(color);
        }

        for (int i = 255; i >= 0; i = i - 16) {
            int color = Color.rgb(255, 0, i);
            colorList.add(color);
        }

        // Steps of 11 from 255 give 24 grays ending at 2, so the list holds 1 + 96 + 24 = 121
        // entries.
        for (int i = 255; i >= 0; i = i - 11) {
            int color = Color.rgb(i, i, i);
            colorList.add(color);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgView;
        // Only newly created cells get the square layout parameters; recycled cells keep the ones
        // they already have.
        if (convertView == null) {
            imgView = new ImageView(context);
            imgView.setLayoutParams(new AbsListView.LayoutParams(colorGridColumnWidth, colorGridColumnWidth));
        } else {
            imgView = (ImageView) convertView;
        }

        if (position == 0) {
            imgView.setImageResource(R.drawable.p_icon_color_none);
            // The background is cleared because a recycled cell may still carry a swatch color
            // from another position.
            imgView.setBackground(null);
        } else {
            // A transparent image replaces any "none" icon left on a recycled cell, so only the
            // background color shows.
            imgView.setImageResource(android.R.color.transparent);
            imgView.setBackgroundColor(colorList.get(position));
        }

        // The view's id equals its position, so code that receives the view can recover which
        // entry it shows.
        imgView.setId(position);
        return imgView;
    }


    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Integer getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; items are told apart by position only.
        return 0;
    }
}
