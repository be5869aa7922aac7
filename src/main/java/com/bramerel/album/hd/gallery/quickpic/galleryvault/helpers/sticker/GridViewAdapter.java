/*
 * Shows a grid of font samples, one cell per typeface that could be loaded. The constructor
 * resolves each given asset name through FontCache and keeps only the successful results, and
 * getView and getCount both read that list.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter<ClipData.Item> {
    Context context;
    int layoutResourceId;
    ArrayList<Typeface> typeFaceArray = new ArrayList<Typeface>();

    public GridViewAdapter(Context context, int layoutResourceId,
                           String[] data) {
        super(context, layoutResourceId);
        this.layoutResourceId = layoutResourceId;
        this.context = context;

        // Names whose font fails to load are dropped, so positions follow the loaded list: for
        // data {"a.ttf", "missing.ttf", "b.ttf"} with the middle one failing, getCount is 2 and
        // position 1 shows b.ttf.
        for (String fontName : data) {
            Typeface font = FontCache.get(context, fontName);
            if (font != null)
                typeFaceArray.add(font);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled cell when one is given and inflates item_font_style_layout only for
        // a new cell.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_font_style_layout, parent, false);
        }
        TextView textView = view.findViewById(R.id.item_text);
        textView.setTypeface(typeFaceArray.get(position));
        return view;
    }


    @Override
    public int getCount() {
        // The super constructor was given no items, so the count comes from the typeface list
        // instead of the ArrayAdapter's own storage.
        return typeFaceArray.size();
    }

}
