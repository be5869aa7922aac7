/*
 * Holds typed references to the views of the home screen layout, whose root is a DrawerLayout. The
 * inflate overloads build the layout and pass its root to bind. bind looks up each required child
 * by id and hands them to the private constructor, so a caller gets either a binding with every
 * field set or an exception. The nested drawer view is exposed as its own LayoutDrawerBinding
 * rather than as a plain View.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adsViewContainer;

  @NonNull
  public final ConstraintLayout conActionMode;

  @NonNull
  public final ConstraintLayout consToolbarLayout;

  @NonNull
  public final ConstraintLayout constToolbar;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it and getRoot always refer
   * to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText editSearchAlbums;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView imageCloseLayout;

  @NonNull
  public final ImageView imageDrawerOption;

  @NonNull
  public final ImageView imageSelectAllLayout;

  @NonNull
  public final ImageView imgCameraOptionMenu;

  @NonNull
  public final ImageView imgMoreOptionMenu;

  @NonNull
  public final ImageView imgSearchOptionMenu;

  /**
   * Wraps the drawer view found under the root in its own binding, built in bind only after that
   * view is found.
   */
  @NonNull
  public final LayoutDrawerBinding layoutDrawerOption;

  @NonNull
  public final RecyclerView recyclerBottomNavigationBarLayout;

  @NonNull
  public final TextView textSelectedCountLayout;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * constructed binding is null.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adsViewContainer,
      @NonNull ConstraintLayout conActionMode, @NonNull ConstraintLayout consToolbarLayout,
      @NonNull ConstraintLayout constToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText editSearchAlbums, @NonNull ExpandableLayout expandableLayout,
      @NonNull ImageView imageCloseLayout, @NonNull ImageView imageDrawerOption,
      @NonNull ImageView imageSelectAllLayout, @NonNull ImageView imgCameraOptionMenu,
      @NonNull ImageView imgMoreOptionMenu, @NonNull ImageView imgSearchOptionMenu,
      @NonNull LayoutDrawerBinding layoutDrawerOption,
      @NonNull RecyclerView recyclerBottomNavigationBarLayout,
      @NonNull TextView textSelectedCountLayout, @NonNull TextView txtToolbarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsViewContainer = adsViewContainer;
    this.conActionMode = conActionMode;
    this.consToolbarLayout = consToolbarLayout;
    this.constToolbar = constToolbar;
    this.drawerLayout = drawerLayout;
    this.editSearchAlbums = editSearchAlbums;
    this.expandableLayout = expandableLayout;
    this.imageCloseLayout = imageCloseLayout;
    this.imageDrawerOption = imageDrawerOption;
    this.imageSelectAllLayout = imageSelectAllLayout;
    this.imgCameraOptionMenu = imgCameraOptionMenu;
    this.imgMoreOptionMenu = imgMoreOptionMenu;
    this.imgSearchOptionMenu = imgSearchOptionMenu;
    this.layoutDrawerOption = layoutDrawerOption;
    this.recyclerBottomNavigationBarLayout = recyclerBottomNavigationBarLayout;
    this.textSelectedCountLayout = textSelectedCountLayout;
    this.txtToolbarTitle = txtToolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root is neither attached to a container nor
    // given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand if requested.
    // That way root stays the layout's own root, which bind needs, rather than the parent that an
    // attaching inflate would return. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the id that failed. For example, if imageDrawerOption is absent,
    // id is R.id.imageDrawerOption and the message names that resource. Lookups run in the order
    // written, so only the first missing view is reported.
    missingId: {
      id = R.id.adsViewContainer;
      // findChildViewById searches the views below the root, so a view whose id matches only the
      // root itself is not found here.
      FrameLayout adsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsViewContainer == null) {
        break missingId;
      }

      id = R.id.conActionMode;
      ConstraintLayout conActionMode = ViewBindings.findChildViewById(rootView, id);
      if (conActionMode == null) {
        break missingId;
      }

      id = R.id.consToolbarLayout;
      ConstraintLayout consToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (consToolbarLayout == null) {
        break missingId;
      }

      id = R.id.constToolbar;
      ConstraintLayout constToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not updated first. A root that is not a
      // DrawerLayout fails with ClassCastException here, not with the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editSearchAlbums;
      EditText editSearchAlbums = ViewBindings.findChildViewById(rootView, id);
      if (editSearchAlbums == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.image_close_layout;
      ImageView imageCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseLayout == null) {
        break missingId;
      }

      id = R.id.imageDrawerOption;
      ImageView imageDrawerOption = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawerOption == null) {
        break missingId;
      }

      id = R.id.image_select_all_layout;
      ImageView imageSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectAllLayout == null) {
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

      id = R.id.layoutDrawerOption;
      View layoutDrawerOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerOption == null) {
        break missingId;
      }
      // The drawer view's own children are resolved inside LayoutDrawerBinding.bind, not by the
      // lookups in this method.
      LayoutDrawerBinding binding_layoutDrawerOption = LayoutDrawerBinding.bind(layoutDrawerOption);

      id = R.id.recyclerBottomNavigationBarLayout;
      RecyclerView recyclerBottomNavigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottomNavigationBarLayout == null) {
        break missingId;
      }

      id = R.id.text_selected_count_layout;
      TextView textSelectedCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCountLayout == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView field and the drawerLayout argument hold the
      // same object.
      return new ActivityHomeBinding((DrawerLayout) rootView, adsViewContainer, conActionMode,
          consToolbarLayout, constToolbar, drawerLayout, editSearchAlbums, expandableLayout,
          imageCloseLayout, imageDrawerOption, imageSelectAllLayout, imgCameraOptionMenu,
          imgMoreOptionMenu, imgSearchOptionMenu, binding_layoutDrawerOption,
          recyclerBottomNavigationBarLayout, textSelectedCountLayout, txtToolbarTitle, viewPager);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the error names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
