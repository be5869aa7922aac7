/*
 * Holds typed references to the fifteen child views of the fragment_videos_layout layout, whose
 * root is a RelativeLayout: image buttons, a set of LinearLayout rows, a RecyclerView, two nested
 * RelativeLayouts and a count TextView. Both inflate overloads inflate the layout resource and
 * pass the root to bind. bind resolves every required child by id, in field order, and only then
 * builds the instance through the private constructor, so a half-filled binding is never returned.
 * The object stores the references and nothing else, and it gives no access to views that have no
 * id in the layout.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FragmentVideosLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as RelativeLayout, which bind enforces with a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name is the camel-case form of its id, e.g. R.id.image_close_layout becomes
   * imageCloseLayout, while ids already in camel case such as imgCamera and relProgress keep their
   * spelling; renaming an id in the layout therefore renames the field its callers use.
   */
  @NonNull
  public final ImageView imageCloseLayout;

  @NonNull
  public final ImageView imageMoreLayout;

  @NonNull
  public final ImageView imageSelectAllLayout;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final LinearLayout linearBottomLayout;

  @NonNull
  public final LinearLayout linearDeleteLayout;

  @NonNull
  public final LinearLayout linearMoreLayout;

  @NonNull
  public final LinearLayout linearMoveLayout;

  @NonNull
  public final LinearLayout linearSelectLayout;

  @NonNull
  public final LinearLayout linearShareLayout;

  @NonNull
  public final LinearLayout linearToolBarLayout;

  @NonNull
  public final RecyclerView recyclerLayout;

  @NonNull
  public final RelativeLayout relProgress;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView textSelectedCountLayout;

  /**
   * Only bind calls this, after all fifteen lookups succeeded, so none of the public fields can be
   * null.
   */
  private FragmentVideosLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCloseLayout, @NonNull ImageView imageMoreLayout,
      @NonNull ImageView imageSelectAllLayout, @NonNull ImageView imgCamera,
      @NonNull LinearLayout linearBottomLayout, @NonNull LinearLayout linearDeleteLayout,
      @NonNull LinearLayout linearMoreLayout, @NonNull LinearLayout linearMoveLayout,
      @NonNull LinearLayout linearSelectLayout, @NonNull LinearLayout linearShareLayout,
      @NonNull LinearLayout linearToolBarLayout, @NonNull RecyclerView recyclerLayout,
      @NonNull RelativeLayout relProgress, @NonNull RelativeLayout relTop,
      @NonNull TextView textSelectedCountLayout) {
    this.rootView = rootView;
    this.imageCloseLayout = imageCloseLayout;
    this.imageMoreLayout = imageMoreLayout;
    this.imageSelectAllLayout = imageSelectAllLayout;
    this.imgCamera = imgCamera;
    this.linearBottomLayout = linearBottomLayout;
    this.linearDeleteLayout = linearDeleteLayout;
    this.linearMoreLayout = linearMoreLayout;
    this.linearMoveLayout = linearMoveLayout;
    this.linearSelectLayout = linearSelectLayout;
    this.linearShareLayout = linearShareLayout;
    this.linearToolBarLayout = linearToolBarLayout;
    this.recyclerLayout = recyclerLayout;
    this.relProgress = relProgress;
    this.relTop = relTop;
    this.textSelectedCountLayout = textSelectedCountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, leaving the root detached and without container layout
   * params.
   */
  @NonNull
  public static FragmentVideosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; a given parent only shapes the root's layout
    // params here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_videos_layout, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found, and ClassCastException if rootView
   * is not a RelativeLayout or a found view does not match its field's declared type.
   */
  @NonNull
  public static FragmentVideosLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id always holds the id of the lookup that ran last, so a break leaves it pointing at the
    // view that was not found.
    missingId: {
      id = R.id.image_close_layout;
      ImageView imageCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseLayout == null) {
        break missingId;
      }

      id = R.id.image_more_layout;
      ImageView imageMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreLayout == null) {
        break missingId;
      }

      id = R.id.image_select_all_layout;
      ImageView imageSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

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
      LinearLayout linearMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearMoreLayout == null) {
        break missingId;
      }

      id = R.id.linear_move_layout;
      LinearLayout linearMoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearMoveLayout == null) {
        break missingId;
      }

      id = R.id.linear_select_layout;
      LinearLayout linearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectLayout == null) {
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

      id = R.id.recycler_layout;
      RecyclerView recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      // relProgress and relTop are RelativeLayouts found among the root's descendants, so they are
      // views distinct from the RelativeLayout root.
      id = R.id.relProgress;
      RelativeLayout relProgress = ViewBindings.findChildViewById(rootView, id);
      if (relProgress == null) {
        break missingId;
      }

      id = R.id.relTop;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.text_selected_count_layout;
      TextView textSelectedCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCountLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast of rootView is the only check
      // on the root's type.
      return new FragmentVideosLayoutBinding((RelativeLayout) rootView, imageCloseLayout,
          imageMoreLayout, imageSelectAllLayout, imgCamera, linearBottomLayout, linearDeleteLayout,
          linearMoreLayout, linearMoveLayout, linearSelectLayout, linearShareLayout,
          linearToolBarLayout, recyclerLayout, relProgress, relTop, textSelectedCountLayout);
    }
    // getResourceName gives a package:id/entry name; e.g. if everything up to recycler_layout is
    // found but relProgress is not, id still holds R.id.relProgress and the message ends in
    // ":id/relProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
