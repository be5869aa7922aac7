/*
 * Holds typed references to the views of the item_album_item_layout layout, whose root is a
 * SquareRelativeLayout: two ImageViews, a LinearLayout and a TextView. Both inflate overloads
 * inflate the layout resource and pass the root to bind. bind resolves the four children by id and
 * then builds the instance through the private constructor, which only stores what it is given.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.SquareRelativeLayout;

public final class ItemAlbumItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a SquareRelativeLayout; bind casts to that
   * type, so the layout's root has to be one.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final TextView txtDuration;

  /**
   * Only bind calls this, after all four lookups succeeded, so every public field is non-null.
   */
  private ItemAlbumItemLayoutBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgSelect, @NonNull LinearLayout linVideo,
      @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgSelect = imgSelect;
    this.linVideo = linVideo;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only supplies layout params for the
    // root, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_album_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root or
   * a found child is not of the declared type.
   */
  @NonNull
  public static ItemAlbumItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.linVideo;
      LinearLayout linVideo = ViewBindings.findChildViewById(rootView, id);
      if (linVideo == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      return new ItemAlbumItemLayoutBinding((SquareRelativeLayout) rootView, imgPhoto, imgSelect,
          linVideo, txtDuration);
    }
    // e.g. if imgPhoto and imgSelect are found but linVideo is not, id still holds R.id.linVideo,
    // and getResourceName turns it into a name ending in ":id/linVideo" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
