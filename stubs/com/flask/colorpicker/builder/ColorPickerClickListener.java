// Stand-in for the colour picker's ColorPickerClickListener: the positive button's listener, given
// the chosen colour (allColors holds just that colour).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
