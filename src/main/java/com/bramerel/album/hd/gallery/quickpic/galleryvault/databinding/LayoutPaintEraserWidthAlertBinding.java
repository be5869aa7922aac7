/*
 * Binds R.layout.layout_paint_eraser_width_alert, whose RelativeLayout root holds a Slider.
 * inflate delegates to bind, which uses the root itself as eraserWidthLayout and checks only the
 * slider's ID, throwing with that ID's name if the slider is missing.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

/**
 * eraserWidthLayout and getRoot both return the same RelativeLayout object.
 */
public final class LayoutPaintEraserWidthAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout eraserWidthLayout;

  @NonNull
  public final Slider sliderEraserWidth;

  private LayoutPaintEraserWidthAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout eraserWidthLayout, @NonNull Slider sliderEraserWidth) {
    this.rootView = rootView;
    this.eraserWidthLayout = eraserWidthLayout;
    this.sliderEraserWidth = sliderEraserWidth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintEraserWidthAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static LayoutPaintEraserWidthAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paint_eraser_width_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaintEraserWidthAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken directly instead of looked up, since findChildViewById searches the
      // root's children and would not match the root's own ID. This cast runs first, so a
      // non-RelativeLayout root fails with a ClassCastException before the slider is checked.
      RelativeLayout eraserWidthLayout = (RelativeLayout) rootView;

      id = R.id.sliderEraserWidth;
      Slider sliderEraserWidth = ViewBindings.findChildViewById(rootView, id);
      if (sliderEraserWidth == null) {
        break missingId;
      }

      return new LayoutPaintEraserWidthAlertBinding((RelativeLayout) rootView, eraserWidthLayout,
          sliderEraserWidth);
    }
    // id can only hold R.id.sliderEraserWidth here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
