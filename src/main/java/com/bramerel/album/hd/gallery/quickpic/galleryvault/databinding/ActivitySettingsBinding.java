/*
 * Holds direct references to the views of the settings screen layout so callers skip repeated
 * lookups. An instance comes from either inflate overload, which inflates
 * R.layout.activity_settings and passes the root to bind, or from calling bind on a view already
 * inflated from that layout. bind looks up the ten child views by ID in a fixed order and builds
 * the immutable instance only when every one is found. The first missing view stops the lookup and
 * raises a NullPointerException naming that ID, and getRoot hands back the outer LinearLayout.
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

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts whatever root it receives to
   * LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDarkSwitch;

  @NonNull
  public final LinearLayout linChooseLanguage;

  @NonNull
  public final LinearLayout linDarkMode;

  @NonNull
  public final LinearLayout linFavorites;

  @NonNull
  public final LinearLayout linPolicy;

  @NonNull
  public final LinearLayout linRate;

  /**
   * Field name is camel case, but bind finds it under R.id.linear_share_layout, so a search of the
   * layout XML must use the underscored ID.
   */
  @NonNull
  public final LinearLayout linearShareLayout;

  @NonNull
  public final TextView textFavoriteLayout;

  @NonNull
  public final TextView txtLanguage;

  /**
   * Private so every instance comes from bind, which only calls this after each argument has been
   * found non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgDarkSwitch, @NonNull LinearLayout linChooseLanguage,
      @NonNull LinearLayout linDarkMode, @NonNull LinearLayout linFavorites,
      @NonNull LinearLayout linPolicy, @NonNull LinearLayout linRate,
      @NonNull LinearLayout linearShareLayout, @NonNull TextView textFavoriteLayout,
      @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDarkSwitch = imgDarkSwitch;
    this.linChooseLanguage = linChooseLanguage;
    this.linDarkMode = linDarkMode;
    this.linFavorites = linFavorites;
    this.linPolicy = linPolicy;
    this.linRate = linRate;
    this.linearShareLayout = linearShareLayout;
    this.textFavoriteLayout = textFavoriteLayout;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // adding getRoot() to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type without adding the view, leaving the attach step below to this method.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Lookups run top to bottom and the first null breaks out of the block, skipping the later
    // lookups and the constructor. For example, if imgDarkSwitch is absent, imgBack is found, id
    // becomes R.id.imgDarkSwitch, the break fires and the message below names that ID.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDarkSwitch;
      ImageView imgDarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgDarkSwitch == null) {
        break missingId;
      }

      id = R.id.linChooseLanguage;
      LinearLayout linChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linChooseLanguage == null) {
        break missingId;
      }

      id = R.id.linDarkMode;
      LinearLayout linDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (linDarkMode == null) {
        break missingId;
      }

      id = R.id.linFavorites;
      LinearLayout linFavorites = ViewBindings.findChildViewById(rootView, id);
      if (linFavorites == null) {
        break missingId;
      }

      id = R.id.linPolicy;
      LinearLayout linPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linPolicy == null) {
        break missingId;
      }

      id = R.id.linRate;
      LinearLayout linRate = ViewBindings.findChildViewById(rootView, id);
      if (linRate == null) {
        break missingId;
      }

      id = R.id.linear_share_layout;
      LinearLayout linearShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearShareLayout == null) {
        break missingId;
      }

      id = R.id.textFavoriteLayout;
      TextView textFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, imgBack, imgDarkSwitch,
          linChooseLanguage, linDarkMode, linFavorites, linPolicy, linRate, linearShareLayout,
          textFavoriteLayout, txtLanguage);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
