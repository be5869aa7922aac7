/*
 * Gives typed access to the views of the layout_toolbar_search resource. Its fields, ids, types
 * and lookup order match LayoutToolbarBinding; only the inflated resource differs. inflate builds
 * the view tree and delegates to bind, which collects the five required children under a
 * ConstraintLayout root. A complete binding is returned, or an exception is thrown naming the
 * first child id it could not find.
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

public final class LayoutToolbarSearchBinding implements ViewBinding {
  /**
   * Same object as constToolbar: bind passes the cast root for both.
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

  private LayoutToolbarSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; the parent only supplies layout params. When attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already added, so a missing child leaves the root inside the
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting first means a root of the wrong class throws ClassCastException before any child
      // id is tried.
      ConstraintLayout constToolbar = (ConstraintLayout) rootView;

      id = R.id.imageView;
      // Lookup covers only views below rootView. A match of the wrong class fails at this
      // assignment.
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

      return new LayoutToolbarSearchBinding((ConstraintLayout) rootView, constToolbar, imageView,
          imgCameraOptionMenu, imgMoreOptionMenu, imgSearchOptionMenu, txtToolbarTitle);
    }
    // id holds the last value assigned before the break. For example, if only txtToolbarTitle is
    // absent, the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; callers get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
