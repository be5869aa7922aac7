/*
 * Gives typed access to the two image views of the filter item layout, the filter icon and the
 * selection frame. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind finds both views by id and only then creates the
 * binding, so its fields are never null. Callers use getRoot for the view itself and the two
 * fields to set images.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FilterItemsLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgFilterIcon;

    @NonNull
    public final RoundedImageView imgSelectedFrame;

    private FilterItemsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgFilterIcon,
                                     @NonNull RoundedImageView imgSelectedFrame) {
        this.rootView = rootView;
        this.imgFilterIcon = imgFilterIcon;
        this.imgSelectedFrame = imgSelectedFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is given only so the inflater can build layout parameters that suit it;
        // attaching stays false and addView does it below. With attachToParent true the parent
        // must not be null, or addView throws.
        View root = inflater.inflate(R.layout.filter_items_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterItemsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a null result breaks out with id naming
        // the first missing view. For example, if only imgSelectedFrame is absent, the message
        // ends with its resource name.
        missingId: {
            id = R.id.imgFilterIcon;
            RoundedImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFilterIcon == null) {
                break missingId;
            }

            id = R.id.imgSelectedFrame;
            RoundedImageView imgSelectedFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectedFrame == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the view passed to bind is not a
            // RelativeLayout.
            return new FilterItemsLayoutBinding((RelativeLayout) rootView, imgFilterIcon, imgSelectedFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
