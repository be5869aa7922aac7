/*
 * Binds the activity_favorite layout, which has a LinearLayout root and nine required children,
 * among them a FrameLayout named adsViewContainer, a RecyclerView and several ImageViews. inflate
 * inflates the layout and hands the result to bind. bind resolves the nine ids in declaration
 * order and builds the binding only if every one is present; otherwise it throws
 * NullPointerException with the first missing id's name. Several ids, such as image_close_layout
 * and recycler_layout, are the same R.id constants the album item binding uses, and each binding
 * searches only under its own root.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsViewContainer;

  @NonNull
  public final ImageView imageCloseLayout;

  @NonNull
  public final ImageView imageSelectAllLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgUnFavAll;

  @NonNull
  public final LinearLayout linearSelectLayout;

  @NonNull
  public final LinearLayout linearToolBarLayout;

  @NonNull
  public final RecyclerView recyclerLayout;

  @NonNull
  public final TextView textSelectedCountLayout;

  /**
   * Private constructor reached only from bind, which passes ten arguments: the cast root followed
   * by the nine children in the order they were found.
   */
  private ActivityFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adsViewContainer, @NonNull ImageView imageCloseLayout,
      @NonNull ImageView imageSelectAllLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgUnFavAll, @NonNull LinearLayout linearSelectLayout,
      @NonNull LinearLayout linearToolBarLayout, @NonNull RecyclerView recyclerLayout,
      @NonNull TextView textSelectedCountLayout) {
    this.rootView = rootView;
    this.adsViewContainer = adsViewContainer;
    this.imageCloseLayout = imageCloseLayout;
    this.imageSelectAllLayout = imageSelectAllLayout;
    this.imgBack = imgBack;
    this.imgUnFavAll = imgUnFavAll;
    this.linearSelectLayout = linearSelectLayout;
    this.linearToolBarLayout = linearToolBarLayout;
    this.recyclerLayout = recyclerLayout;
    this.textSelectedCountLayout = textSelectedCountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation rather than through inflate, so
    // the root is already in hand before it is added. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The nine lookups run in sequence. If imgUnFavAll is the only view missing, the first four
    // lookups succeed, id is left at R.id.imgUnFavAll, and the break skips the remaining four.
    missingId: {
      id = R.id.adsViewContainer;
      FrameLayout adsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsViewContainer == null) {
        break missingId;
      }

      id = R.id.image_close_layout;
      ImageView imageCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseLayout == null) {
        break missingId;
      }

      id = R.id.image_select_all_layout;
      ImageView imageSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgUnFavAll;
      ImageView imgUnFavAll = ViewBindings.findChildViewById(rootView, id);
      if (imgUnFavAll == null) {
        break missingId;
      }

      id = R.id.linear_select_layout;
      LinearLayout linearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectLayout == null) {
        break missingId;
      }

      id = R.id.linear_tool_bar_layout;
      LinearLayout linearToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearToolBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      RecyclerView recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.text_selected_count_layout;
      TextView textSelectedCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCountLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type of the
      // rootView field.
      return new ActivityFavoriteBinding((LinearLayout) rootView, adsViewContainer,
          imageCloseLayout, imageSelectAllLayout, imgBack, imgUnFavAll, linearSelectLayout,
          linearToolBarLayout, recyclerLayout, textSelectedCountLayout);
    }
    // Converts the numeric id to its resource name for the message. An id that is not in the
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
