/*
 * Binds one row of the bottom sheet item list, exposing a RoundedImageView icon, a selection image
 * and two text views for album count and name. The inflate overloads inflate
 * R.layout.bottom_sheet_item_list_layout and pass the root to bind. bind looks up the four views
 * in a fixed order and returns an instance only when all exist, throwing a NullPointerException
 * that names the first missing ID otherwise.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class BottomSheetItemListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView, so the layout must declare that class for R.id.imgIcon; a plain
   * ImageView under this ID fails the lookup's cast.
   */
  @NonNull
  public final RoundedImageView imgIcon;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtAlbumCount;

  @NonNull
  public final TextView txtAlbumName;

  private BottomSheetItemListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgIcon, @NonNull ImageView imgSelected,
      @NonNull TextView txtAlbumCount, @NonNull TextView txtAlbumName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSelected = imgSelected;
    this.txtAlbumCount = txtAlbumCount;
    this.txtAlbumName = txtAlbumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_item_list_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetItemListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view. For example, if
    // txtAlbumCount is absent, imgIcon and imgSelected are found, id becomes R.id.txtAlbumCount,
    // and txtAlbumName is never checked.
    missingId: {
      id = R.id.imgIcon;
      RoundedImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtAlbumCount;
      TextView txtAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumCount == null) {
        break missingId;
      }

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the row's root to be a
      // LinearLayout.
      return new BottomSheetItemListLayoutBinding((LinearLayout) rootView, imgIcon, imgSelected,
          txtAlbumCount, txtAlbumName);
    }
    // getResourceName converts the failing ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
