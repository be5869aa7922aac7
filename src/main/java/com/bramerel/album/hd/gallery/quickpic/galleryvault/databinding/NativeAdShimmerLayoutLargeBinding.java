/*
 * Gives typed access to the views of the native_ad_shimmer_layout_large resource. It carries the
 * same nine children as NativeAdLayoutLargeBinding, including a MediaView, but its root is a plain
 * ConstraintLayout rather than a NativeAdView. inflate inflates the layout and passes the root to
 * bind, which resolves each child by id in a fixed order. bind returns a binding only when all
 * nine are found, and casts the root to ConstraintLayout last.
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
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class NativeAdShimmerLayoutLargeBinding implements ViewBinding {
  /**
   * ConstraintLayout rather than NativeAdView, so getRoot here cannot be used where a NativeAdView
   * is required.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * A MediaView is still required even though the root is not a NativeAdView.
   */
  @NonNull
  public final MediaView mediaView;

  private NativeAdShimmerLayoutLargeBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdShimmerLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdShimmerLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching; the parent only shapes the layout params.
    // It is attached by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_shimmer_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a failed lookup in bind leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static NativeAdShimmerLayoutLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adDescription;
      // The search covers only views below rootView. A view with this id but a different class
      // throws ClassCastException on assignment.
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
      // cns, cnsBody and cnsHeading are each required; any one absent ends the binding with its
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

      // The root's class is checked only here. A root that is not a ConstraintLayout clears all
      // nine lookups and then fails with ClassCastException.
      return new NativeAdShimmerLayoutLargeBinding((ConstraintLayout) rootView, adDescription,
          adIcon, adLabel, adTitle, callToAction, cns, cnsBody, cnsHeading, mediaView);
    }
    // Only the first gap is named. With adLabel and mediaView both missing, the block exits at
    // adLabel, so that package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a full binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
