/*
 * Wraps the splash screen layout, whose root LinearLayout is the only view it exposes. No child
 * views are looked up, so bind cannot fail on a missing ID. Both inflate overloads inflate
 * R.layout.activity_splash and hand the result to bind.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming rootView instead of deferring the failure; a root that
    // is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashBinding((LinearLayout) rootView);
  }
}
