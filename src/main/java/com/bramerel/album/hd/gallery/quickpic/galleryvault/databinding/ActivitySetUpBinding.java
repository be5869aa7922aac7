/*
 * Declares the data-binding wrapper for the set-up layout: six typed view fields and the static
 * factories that create a binding. Each inflate and bind overload without a component parameter
 * supplies DataBindingUtil's default component and forwards to the overload that takes one. Those
 * overloads pass the layout id to ViewDataBinding, which creates the concrete subclass that fills
 * these fields.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public abstract class ActivitySetUpBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkPrivacy;

  @NonNull
  public final ConstraintLayout consBottomLayout;

  @NonNull
  public final ConstraintLayout consTopLayout;

  @NonNull
  public final ImageView squareImageView;

  @NonNull
  public final TextView tvGetStarted;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Receives the already-resolved views from the concrete subclass, plus the component, root and
   * number of observed local fields that ViewDataBinding needs.
   */
  protected ActivitySetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkPrivacy, ConstraintLayout consBottomLayout, ConstraintLayout consTopLayout,
      ImageView squareImageView, TextView tvGetStarted, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkPrivacy = checkPrivacy;
    this.consBottomLayout = consBottomLayout;
    this.consTopLayout = consTopLayout;
    this.squareImageView = squareImageView;
    this.tvGetStarted = tvGetStarted;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new root is attached to root depends on attachToRoot, and component is passed
    // through to the created binding.
    return ViewDataBinding.<ActivitySetUpBinding>inflateInternal(inflater, R.layout.activity_set_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<ActivitySetUpBinding>inflateInternal(inflater, R.layout.activity_set_up, null, false, component);
  }

  public static ActivitySetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetUpBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its general binding type; the cast assumes the view was
    // inflated from activity_set_up.
    return (ActivitySetUpBinding)bind(component, view, R.layout.activity_set_up);
  }
}
