/*
 * Gives typed access to the views of the native_ad_layout_large resource, whose root is a
 * NativeAdView. inflate inflates the layout and passes the root to bind. bind requires nine
 * children, found by id in a fixed order: text views, an icon, three ConstraintLayouts and a
 * MediaView. The root is cast to NativeAdView only after all children are found. getRoot returns
 * the NativeAdView type, so callers need no cast to reach it.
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

public final class NativeAdLayoutLargeBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, unlike the ConstraintLayout roots of the toolbar bindings.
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

  private NativeAdLayoutLargeBinding(@NonNull NativeAdView rootView,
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
  public static NativeAdLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent used only to build layout params. It
    // is added by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a failed lookup leaves the root attached to the parent.
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adDescription;
      // findChildViewById searches below rootView only. A view with this id but a different class
      // throws ClassCastException at this assignment.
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
      // cns, cnsBody and cnsHeading are separate required containers; the absence of any one stops
      // the binding.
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

      // The root's type is checked only here. A root that is not a NativeAdView passes all nine
      // lookups and then fails with ClassCastException.
      return new NativeAdLayoutLargeBinding((NativeAdView) rootView, adDescription, adIcon,
          adLabel, adTitle, callToAction, cns, cnsBody, cnsHeading, mediaView);
    }
    // Reports the first missing id only. If adTitle and mediaView are both absent, the break
    // happens at adTitle, and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No null is returned, so callers get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
