/*
 * Binds the slideshow time dialog layout, exposing five radio buttons rd1s to rd5s, their
 * RadioGroup rgTime and apply and close text views. The inflate overloads inflate
 * R.layout.dialog_slideshow_time_layout and hand the root to bind. bind looks up all eight views
 * by ID in a fixed order and builds the instance only when every one is found. The first missing
 * view ends the lookup with a NullPointerException naming its ID.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class DialogSlideshowTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each radio button is found by its own ID anywhere under the root, independently of the rgTime
   * lookup.
   */
  @NonNull
  public final RadioButton rd1s;

  @NonNull
  public final RadioButton rd2s;

  @NonNull
  public final RadioButton rd3s;

  @NonNull
  public final RadioButton rd4s;

  @NonNull
  public final RadioButton rd5s;

  /**
   * Held apart from the buttons, so code reading a selection through the group and code reading
   * individual buttons use different fields.
   */
  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final TextView txtApply;

  @NonNull
  public final TextView txtClose;

  private DialogSlideshowTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rd1s, @NonNull RadioButton rd2s, @NonNull RadioButton rd3s,
      @NonNull RadioButton rd4s, @NonNull RadioButton rd5s, @NonNull RadioGroup rgTime,
      @NonNull TextView txtApply, @NonNull TextView txtClose) {
    this.rootView = rootView;
    this.rd1s = rd1s;
    this.rd2s = rd2s;
    this.rd3s = rd3s;
    this.rd4s = rd4s;
    this.rd5s = rd5s;
    this.rgTime = rgTime;
    this.txtApply = txtApply;
    this.txtClose = txtClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideshowTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static DialogSlideshowTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_slideshow_time_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static DialogSlideshowTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are checked from rd1s to rd5s, then rgTime, txtApply and txtClose. For example,
    // if rd3s is absent, rd1s and rd2s are found, id becomes R.id.rd3s, the break fires and none
    // of the five later lookups run.
    missingId: {
      id = R.id.rd1s;
      RadioButton rd1s = ViewBindings.findChildViewById(rootView, id);
      if (rd1s == null) {
        break missingId;
      }

      id = R.id.rd2s;
      RadioButton rd2s = ViewBindings.findChildViewById(rootView, id);
      if (rd2s == null) {
        break missingId;
      }

      id = R.id.rd3s;
      RadioButton rd3s = ViewBindings.findChildViewById(rootView, id);
      if (rd3s == null) {
        break missingId;
      }

      id = R.id.rd4s;
      RadioButton rd4s = ViewBindings.findChildViewById(rootView, id);
      if (rd4s == null) {
        break missingId;
      }

      id = R.id.rd5s;
      RadioButton rd5s = ViewBindings.findChildViewById(rootView, id);
      if (rd5s == null) {
        break missingId;
      }

      id = R.id.rgTime;
      // A view with this ID that is not a RadioGroup fails with ClassCastException on assignment
      // rather than through the missing-ID path.
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.txtApply;
      TextView txtApply = ViewBindings.findChildViewById(rootView, id);
      if (txtApply == null) {
        break missingId;
      }

      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the dialog's root to be a
      // LinearLayout.
      return new DialogSlideshowTimeLayoutBinding((LinearLayout) rootView, rd1s, rd2s, rd3s, rd4s,
          rd5s, rgTime, txtApply, txtClose);
    }
    // id holds the ID whose lookup returned null, and getResourceName converts it to a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
