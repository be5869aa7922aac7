/*
 * Binds R.layout.layout_paint_stroke_width_alert, a RelativeLayout root holding a Slider. The
 * inflate overloads delegate to bind, which looks up only the slider by ID and reuses the root as
 * strokeWidthLayout.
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
 * strokeWidthLayout is the same object that getRoot returns, not a separate child view.
 */
public final class LayoutPaintStrokeWidthAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Slider sliderStrokeWidth;

  @NonNull
  public final RelativeLayout strokeWidthLayout;

  private LayoutPaintStrokeWidthAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull Slider sliderStrokeWidth, @NonNull RelativeLayout strokeWidthLayout) {
    this.rootView = rootView;
    this.sliderStrokeWidth = sliderStrokeWidth;
    this.strokeWidthLayout = strokeWidthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintStrokeWidthAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for LayoutParams. A true attachToParent needs a non-null parent for
   * the addView below.
   */
  @NonNull
  public static LayoutPaintStrokeWidthAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paint_stroke_width_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaintStrokeWidthAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The slider is checked before the root is cast, so a missing slider is reported by name
      // even when the root is not a RelativeLayout, the reverse of the eraser binding's order.
      id = R.id.sliderStrokeWidth;
      Slider sliderStrokeWidth = ViewBindings.findChildViewById(rootView, id);
      if (sliderStrokeWidth == null) {
        break missingId;
      }

      // The root is taken as-is because findChildViewById only searches below the root. This cast
      // throws ClassCastException if the root is another class.
      RelativeLayout strokeWidthLayout = (RelativeLayout) rootView;

      return new LayoutPaintStrokeWidthAlertBinding((RelativeLayout) rootView, sliderStrokeWidth,
          strokeWidthLayout);
    }
    // Only reached from the slider check, so the message always names R.id.sliderStrokeWidth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
