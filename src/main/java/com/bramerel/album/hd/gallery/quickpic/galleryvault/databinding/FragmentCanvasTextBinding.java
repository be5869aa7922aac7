/*
 * Binds the text editing panel of the canvas layout to typed fields. The panel has three grids for
 * text colour, background colour and font, two of them wrapped in containers. It also has two
 * opacity seek bars, the edit text, and a toolbar of icons for cancel, confirm, keyboard, font,
 * colour and background colour. inflate builds the tree and passes its root to bind. bind finds
 * sixteen child views by id and takes the seventeenth field, the main layout, from the root
 * itself. A binding exists only when every lookup has succeeded.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FragmentCanvasTextBinding implements ViewBinding {
    /**
     * Holds the same object as textLibMainLayout, because bind stores the root in both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView gridViewBackgroundColor;

    @NonNull
    public final LinearLayout gridViewBackgroundColorContainer;

    @NonNull
    public final GridView gridViewColor;

    @NonNull
    public final LinearLayout gridViewColorContainer;

    @NonNull
    public final GridView gridviewFont;

    @NonNull
    public final SeekBar seekbarTextBackgroundColorOpacity;

    @NonNull
    public final SeekBar seekbarTextColorOpacity;

    @NonNull
    public final ImageView textLibBgColor;

    @NonNull
    public final ImageView textLibCancel;

    @NonNull
    public final ImageView textLibColor;

    @NonNull
    public final RelativeLayout textLibContainer;

    @NonNull
    public final EditText textLibEdittext;

    @NonNull
    public final ImageView textLibFont;

    @NonNull
    public final ImageView textLibKeyboard;

    /**
     * This field is not found by a child lookup. bind casts the root itself into it, so it is the
     * same view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout textLibMainLayout;

    @NonNull
    public final ImageView textLibOk;

    @NonNull
    public final LinearLayout textLibToolbar;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
     * textLibMainLayout.
     */
    private FragmentCanvasTextBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridViewBackgroundColor,
                                      @NonNull LinearLayout gridViewBackgroundColorContainer,
                                      @NonNull GridView gridViewColor,
                                      @NonNull LinearLayout gridViewColorContainer, @NonNull GridView gridviewFont,
                                      @NonNull SeekBar seekbarTextBackgroundColorOpacity,
                                      @NonNull SeekBar seekbarTextColorOpacity, @NonNull ImageView textLibBgColor,
                                      @NonNull ImageView textLibCancel, @NonNull ImageView textLibColor,
                                      @NonNull RelativeLayout textLibContainer, @NonNull EditText textLibEdittext,
                                      @NonNull ImageView textLibFont, @NonNull ImageView textLibKeyboard,
                                      @NonNull RelativeLayout textLibMainLayout, @NonNull ImageView textLibOk,
                                      @NonNull LinearLayout textLibToolbar) {
        this.rootView = rootView;
        this.gridViewBackgroundColor = gridViewBackgroundColor;
        this.gridViewBackgroundColorContainer = gridViewBackgroundColorContainer;
        this.gridViewColor = gridViewColor;
        this.gridViewColorContainer = gridViewColorContainer;
        this.gridviewFont = gridviewFont;
        this.seekbarTextBackgroundColorOpacity = seekbarTextBackgroundColorOpacity;
        this.seekbarTextColorOpacity = seekbarTextColorOpacity;
        this.textLibBgColor = textLibBgColor;
        this.textLibCancel = textLibCancel;
        this.textLibColor = textLibColor;
        this.textLibContainer = textLibContainer;
        this.textLibEdittext = textLibEdittext;
        this.textLibFont = textLibFont;
        this.textLibKeyboard = textLibKeyboard;
        this.textLibMainLayout = textLibMainLayout;
        this.textLibOk = textLibOk;
        this.textLibToolbar = textLibToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentCanvasTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCanvasTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only lets the inflater build fitting layout parameters; attaching is done by
        // addView below, so the root is added once. With attachToParent true a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.fragment_canvas_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCanvasTextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so on a null result the break leaves id pointing
        // at the first view that is missing. For example, if gridViewBackgroundColor is found but
        // gridViewColor is not, the later checks never run and the message names gridViewColor.
        missingId: {
            id = R.id.gridViewBackgroundColor;
            GridView gridViewBackgroundColor = ViewBindings.findChildViewById(rootView, id);
            if (gridViewBackgroundColor == null) {
                break missingId;
            }

            id = R.id.gridViewBackgroundColorContainer;
            LinearLayout gridViewBackgroundColorContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridViewBackgroundColorContainer == null) {
                break missingId;
            }

            id = R.id.gridViewColor;
            GridView gridViewColor = ViewBindings.findChildViewById(rootView, id);
            if (gridViewColor == null) {
                break missingId;
            }

            id = R.id.gridViewColorContainer;
            LinearLayout gridViewColorContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridViewColorContainer == null) {
                break missingId;
            }

            id = R.id.gridview_font;
            GridView gridviewFont = ViewBindings.findChildViewById(rootView, id);
            if (gridviewFont == null) {
                break missingId;
            }

            id = R.id.seekbar_text_background_color_opacity;
            SeekBar seekbarTextBackgroundColorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (seekbarTextBackgroundColorOpacity == null) {
                break missingId;
            }

            id = R.id.seekbar_text_color_opacity;
            SeekBar seekbarTextColorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (seekbarTextColorOpacity == null) {
                break missingId;
            }

            id = R.id.text_lib_bg_color;
            ImageView textLibBgColor = ViewBindings.findChildViewById(rootView, id);
            if (textLibBgColor == null) {
                break missingId;
            }

            id = R.id.text_lib_cancel;
            ImageView textLibCancel = ViewBindings.findChildViewById(rootView, id);
            if (textLibCancel == null) {
                break missingId;
            }

            id = R.id.text_lib_color;
            ImageView textLibColor = ViewBindings.findChildViewById(rootView, id);
            if (textLibColor == null) {
                break missingId;
            }

            id = R.id.text_lib_container;
            RelativeLayout textLibContainer = ViewBindings.findChildViewById(rootView, id);
            if (textLibContainer == null) {
                break missingId;
            }

            id = R.id.text_lib_edittext;
            EditText textLibEdittext = ViewBindings.findChildViewById(rootView, id);
            if (textLibEdittext == null) {
                break missingId;
            }

            id = R.id.text_lib_font;
            ImageView textLibFont = ViewBindings.findChildViewById(rootView, id);
            if (textLibFont == null) {
                break missingId;
            }

            id = R.id.text_lib_keyboard;
            ImageView textLibKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (textLibKeyboard == null) {
                break missingId;
            }

            // The main layout is the root, and findChildViewById only searches below the root, so
            // it is taken by cast instead. The cast throws ClassCastException right away if the
            // root is not a RelativeLayout. It leaves id untouched, so a later miss still reports
            // the right view.
            RelativeLayout textLibMainLayout = (RelativeLayout) rootView;

            id = R.id.text_lib_ok;
            ImageView textLibOk = ViewBindings.findChildViewById(rootView, id);
            if (textLibOk == null) {
                break missingId;
            }

            id = R.id.text_lib_toolbar;
            LinearLayout textLibToolbar = ViewBindings.findChildViewById(rootView, id);
            if (textLibToolbar == null) {
                break missingId;
            }

            // The same root is cast again here; it is the object already held in
            // textLibMainLayout.
            return new FragmentCanvasTextBinding((RelativeLayout) rootView, gridViewBackgroundColor,
                    gridViewBackgroundColorContainer, gridViewColor, gridViewColorContainer, gridviewFont,
                    seekbarTextBackgroundColorOpacity, seekbarTextColorOpacity, textLibBgColor, textLibCancel,
                    textLibColor, textLibContainer, textLibEdittext, textLibFont, textLibKeyboard, textLibMainLayout,
                    textLibOk, textLibToolbar);
        }
        // The id of the failed lookup is turned into its package:type/entry resource name, so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
