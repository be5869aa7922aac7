/*
 * Gives typed access to the views of the native_ad_layout_small resource, rooted in a
 * NativeAdView. It matches the medium and large ad bindings except that there is no cns container,
 * so eight children are required instead of nine. inflate delegates to bind, which finds each
 * child by id in a fixed order and builds the binding only when all are present. The root is cast
 * to NativeAdView after the lookups succeed.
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

public final class NativeAdLayoutSmallBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so callers reach the ad container from getRoot without casting.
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

  /**
   * There is no cns field here; the only required containers are cnsBody and cnsHeading.
   */
  @NonNull
  public final ConstraintLayout cnsBody;

  @NonNull
  public final ConstraintLayout cnsHeading;

  @NonNull
  public final MediaView mediaView;

  private NativeAdLayoutSmallBinding(@NonNull NativeAdView rootView,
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
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and the parent contributes only layout params. attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.native_ad_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing child leaves the root attached when the exception
    // propagates.
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adDescription;
      // Only views below rootView are searched. A match of the wrong class throws
      // ClassCastException at this assignment.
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

      // Eight children are passed; a root that is not a NativeAdView fails with ClassCastException
      // only at this point, after all lookups.
      return new NativeAdLayoutSmallBinding((NativeAdView) rootView, adDescription, adIcon,
          adLabel, adTitle, callToAction, cnsBody, cnsHeading, mediaView);
    }
    // id holds the last id tried. For example, if only cnsHeading is missing, the message names
    // cnsHeading in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A complete binding or an exception is the only outcome; null is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
