/*
 * Wraps the photo-viewer layout, whose root is a LinearLayout, as twelve typed child views so
 * callers avoid repeated id lookups. The inflate overloads create the view tree and delegate to
 * bind. bind resolves each child by id in declaration order and returns a binding only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find. The field types
 * follow the views' classes rather than their name prefixes.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFavorite;

  /**
   * Typed LinearLayout despite its img prefix, so the view with this id must be a LinearLayout or
   * bind fails.
   */
  @NonNull
  public final LinearLayout imgInfo;

  @NonNull
  public final LinearLayout linEdit;

  @NonNull
  public final LinearLayout linFavorite;

  @NonNull
  public final LinearLayout linearBottomLayout;

  @NonNull
  public final LinearLayout linearDeleteLayout;

  /**
   * Typed ImageView despite its linear prefix; the cast in bind relies on the view with this id
   * being an ImageView.
   */
  @NonNull
  public final ImageView linearMoreLayout;

  @NonNull
  public final LinearLayout linearShareLayout;

  @NonNull
  public final LinearLayout linearToolBarLayout;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPhotoViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgFavorite, @NonNull LinearLayout imgInfo,
      @NonNull LinearLayout linEdit, @NonNull LinearLayout linFavorite,
      @NonNull LinearLayout linearBottomLayout, @NonNull LinearLayout linearDeleteLayout,
      @NonNull ImageView linearMoreLayout, @NonNull LinearLayout linearShareLayout,
      @NonNull LinearLayout linearToolBarLayout, @NonNull TextView txtFileName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgFavorite = imgFavorite;
    this.imgInfo = imgInfo;
    this.linEdit = linEdit;
    this.linFavorite = linFavorite;
    this.linearBottomLayout = linearBottomLayout;
    this.linearDeleteLayout = linearDeleteLayout;
    this.linearMoreLayout = linearMoreLayout;
    this.linearShareLayout = linearShareLayout;
    this.linearToolBarLayout = linearToolBarLayout;
    this.txtFileName = txtFileName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater only derives layout params from parent. The attach is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view just tried, so the first
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      // The generic lookup casts its result to the variable's type. A view with this id that is
      // not a LinearLayout throws a ClassCastException rather than being treated as missing.
      LinearLayout imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.linEdit;
      LinearLayout linEdit = ViewBindings.findChildViewById(rootView, id);
      if (linEdit == null) {
        break missingId;
      }

      id = R.id.linFavorite;
      LinearLayout linFavorite = ViewBindings.findChildViewById(rootView, id);
      if (linFavorite == null) {
        break missingId;
      }

      // This id is written with underscores while its field is camelCase, so renaming the id
      // requires changing this reference too.
      id = R.id.linear_bottom_layout;
      LinearLayout linearBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomLayout == null) {
        break missingId;
      }

      id = R.id.linear_delete_layout;
      LinearLayout linearDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearDeleteLayout == null) {
        break missingId;
      }

      id = R.id.linear_more_layout;
      ImageView linearMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearMoreLayout == null) {
        break missingId;
      }

      id = R.id.linear_share_layout;
      LinearLayout linearShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearShareLayout == null) {
        break missingId;
      }

      id = R.id.linear_tool_bar_layout;
      LinearLayout linearToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearToolBarLayout == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must itself be a LinearLayout for
      // this cast to pass.
      return new ActivityPhotoViewerBinding((LinearLayout) rootView, imgBack, imgFavorite, imgInfo,
          linEdit, linFavorite, linearBottomLayout, linearDeleteLayout, linearMoreLayout,
          linearShareLayout, linearToolBarLayout, txtFileName, viewPager);
    }
    // Only reached through a break. getResourceName gives the package:id/name form, for example a
    // missing viewPager produces a message ending in ":id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
