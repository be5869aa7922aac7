/*
 * Holds a typed handle to an inflated native-ad placeholder layout, exposing eight child views:
 * four TextViews, an ImageView, a MediaView and two ConstraintLayout containers. Both inflate
 * overloads inflate the layout and pass the root to bind, which can also be called directly on an
 * existing view. bind resolves each view by id and throws a NullPointerException naming the first
 * id it cannot find, so every field of a returned instance is set.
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

public final class NativeAdShimmerLayoutSmallBinding implements ViewBinding {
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
  public final ConstraintLayout cnsBody;

  @NonNull
  public final ConstraintLayout cnsHeading;

  @NonNull
  public final MediaView mediaView;

  private NativeAdShimmerLayoutSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adDescription, @NonNull ImageView adIcon, @NonNull TextView adLabel,
      @NonNull TextView adTitle, @NonNull TextView callToAction,
      @NonNull ConstraintLayout cnsBody, @NonNull ConstraintLayout cnsHeading,
      @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adLabel = adLabel;
    this.adTitle = adTitle;
    this.callToAction = callToAction;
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
  public static NativeAdShimmerLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not applied against a container and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdShimmerLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root, which bind
    // requires; attaching, when asked for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.native_ad_shimmer_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdShimmerLayoutSmallBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the id that was being searched for, which the code
    // after the labeled block uses to build the message.
    int id;
    // The eight lookups run in a fixed order, so with several views missing, only the earliest one
    // in that order appears in the exception.
    missingId: {
      id = R.id.adDescription;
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

      // Only reached once every lookup has produced a view.
      return new NativeAdShimmerLayoutSmallBinding((ConstraintLayout) rootView, adDescription,
          adIcon, adLabel, adTitle, callToAction, cnsBody, cnsHeading, mediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
