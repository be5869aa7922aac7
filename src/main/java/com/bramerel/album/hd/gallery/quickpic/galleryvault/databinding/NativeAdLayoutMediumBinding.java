/*
 * Gives typed access to the views of the native_ad_layout_medium resource, rooted in a
 * NativeAdView. The fields, ids, types and lookup order match NativeAdLayoutLargeBinding; only the
 * inflated resource differs. inflate inflates that layout and calls bind. bind resolves nine
 * children and builds the binding only if all are present. The root cast to NativeAdView happens
 * after the lookups, so a wrong root type is caught last.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class NativeAdLayoutMediumBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so getRoot hands callers the ad container directly.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final ConstraintLayout cns;

  @NonNull
  public final ConstraintLayout cnsBody;

  @NonNull
  public final ConstraintLayout cnsHeading;

  @NonNull
  public final MediaView mediaView;

  private NativeAdLayoutMediumBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adDescription, @NonNull ImageView adIcon, @NonNull TextView adLabel,
      @NonNull TextView adTitle, @NonNull TextView callToAction, @NonNull ConstraintLayout cns,
      @NonNull ConstraintLayout cnsBody, @NonNull ConstraintLayout cnsHeading,
      @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adLabel = adLabel;
    this.adTitle = adTitle;
    this.callToAction = callToAction;
    this.cns = cns;
    this.cnsBody = cnsBody;
    this.cnsHeading = cnsHeading;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, if given, only shapes the layout params, and the
    // addView below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_layout_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already happened, an exception from bind leaves the root inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutMediumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adDescription;
      // Lookups search below rootView only. A view with the right id but the wrong class fails
      // with ClassCastException at the assignment.
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.callToAction;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.cns;
      // The three ConstraintLayouts are each mandatory; any one missing stops the binding with its
      // id.
      ConstraintLayout cns = ViewBindings.findChildViewById(rootView, id);
      if (cns == null) {
        break missingId;
      }

      id = R.id.cnsBody;
      ConstraintLayout cnsBody = ViewBindings.findChildViewById(rootView, id);
      if (cnsBody == null) {
        break missingId;
      }

      id = R.id.cnsHeading;
      ConstraintLayout cnsHeading = ViewBindings.findChildViewById(rootView, id);
      if (cnsHeading == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The only check of the root's class. A root other than a NativeAdView clears every lookup
      // and then throws ClassCastException here.
      return new NativeAdLayoutMediumBinding((NativeAdView) rootView, adDescription, adIcon,
          adLabel, adTitle, callToAction, cns, cnsBody, cnsHeading, mediaView);
    }
    // Only the first missing id is reported. With adIcon and cnsBody both absent, id still holds
    // adIcon's id, so that package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The method returns a full binding or throws; it never yields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
