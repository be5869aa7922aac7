/*
 * Gives typed access to the views of the layout_toolbar resource, whose root is a ConstraintLayout
 * holding four ImageViews and a title TextView. Both inflate overloads inflate that layout and
 * hand the root to bind. bind looks up each child by id and passes them, with the root, to the
 * private constructor. A binding is returned only when every child is found; otherwise an
 * exception names the first missing id.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * Holds the same object as constToolbar, because bind casts the one root and passes it for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCameraOptionMenu;

  @NonNull
  public final ImageView imgMoreOptionMenu;

  @NonNull
  public final ImageView imgSearchOptionMenu;

  @NonNull
  public final TextView txtToolbarTitle;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constToolbar, @NonNull ImageView imageView,
      @NonNull ImageView imgCameraOptionMenu, @NonNull ImageView imgMoreOptionMenu,
      @NonNull ImageView imgSearchOptionMenu, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.constToolbar = constToolbar;
    this.imageView = imageView;
    this.imgCameraOptionMenu = imgCameraOptionMenu;
    this.imgMoreOptionMenu = imgMoreOptionMenu;
    this.imgSearchOptionMenu = imgSearchOptionMenu;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand below. The parent is still passed so
    // LayoutInflater can build layout params that suit it. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if bind throws, the root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout constToolbar = (ConstraintLayout) rootView;

      id = R.id.imageView;
      // findChildViewById searches only below rootView. A view with this id but another type fails
      // here with ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgCameraOptionMenu;
      ImageView imgCameraOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraOptionMenu == null) {
        break missingId;
      }

      id = R.id.imgMoreOptionMenu;
      ImageView imgMoreOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreOptionMenu == null) {
        break missingId;
      }

      id = R.id.imgSearchOptionMenu;
      ImageView imgSearchOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchOptionMenu == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((ConstraintLayout) rootView, constToolbar, imageView,
          imgCameraOptionMenu, imgMoreOptionMenu, imgSearchOptionMenu, txtToolbarTitle);
    }
    // Only the first gap is reported. With imgMoreOptionMenu and txtToolbarTitle both absent, the
    // block exits at imgMoreOptionMenu, and only that name, in package:type/entry form, reaches
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
