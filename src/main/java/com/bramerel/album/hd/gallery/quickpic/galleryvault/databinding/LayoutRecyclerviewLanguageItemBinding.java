/*
 * Binds R.layout.layout_recyclerview_language_item, a ConstraintLayout row holding an ImageView
 * and a TextView. The inflate overloads inflate it and call bind, which looks up both children by
 * ID. bind builds the binding only when both exist and throws a NullPointerException naming the
 * first missing one otherwise.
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

/**
 * Holds final references to one inflated row, so a row that is reused can keep its binding instead
 * of searching again.
 */
public final class LayoutRecyclerviewLanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null after bind; set from the child with R.id.imgItemBackground.
   */
  @NonNull
  public final ImageView imgItemBackground;

  @NonNull
  public final TextView txtLanguageName;

  private LayoutRecyclerviewLanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgItemBackground, @NonNull TextView txtLanguageName) {
    this.rootView = rootView;
    this.imgItemBackground = imgItemBackground;
    this.txtLanguageName = txtLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, passing a parent still lets the inflater give the row
   * LayoutParams of the parent's type. When it is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static LayoutRecyclerviewLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recyclerview_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The background image is checked before the name. With both missing, the exception names
      // R.id.imgItemBackground.
      id = R.id.imgItemBackground;
      ImageView imgItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBackground == null) {
        break missingId;
      }

      id = R.id.txtLanguageName;
      TextView txtLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class fails with
      // a ClassCastException instead of the missing-view error.
      return new LayoutRecyclerviewLanguageItemBinding((ConstraintLayout) rootView,
          imgItemBackground, txtLanguageName);
    }
    // getResourceName turns the failing int ID into a readable name. It throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
