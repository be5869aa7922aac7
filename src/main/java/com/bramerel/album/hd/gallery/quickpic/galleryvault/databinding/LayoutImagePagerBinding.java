/*
 * Binds R.layout.layout_image_pager, a RelativeLayout root holding a GestureImageView, a
 * VideoView, a play ImageView, a seek row with a SeekBar and two TextViews, and a RelativeLayout
 * container. The inflate overloads inflate the layout and delegate to bind. bind finds the eight
 * children by ID, building the binding only when all are present and otherwise throwing with the
 * first missing ID's name.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

/**
 * All eight child fields are final, non-null and fixed to the tree passed to bind. Re-inflating,
 * as a pager page might, needs a new binding.
 */
public final class LayoutImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureImageView imgDisplay;

  @NonNull
  public final VideoView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout linSeek;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Only bind calls this, after every reference has been checked for null.
   */
  private LayoutImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView imgDisplay, @NonNull VideoView ivImage, @NonNull ImageView ivPlay,
      @NonNull LinearLayout linSeek, @NonNull RelativeLayout rlVideo, @NonNull SeekBar seekBar,
      @NonNull TextView txtEndTime, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.imgDisplay = imgDisplay;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.linSeek = linSeek;
    this.rlVideo = rlVideo;
    this.seekBar = seekBar;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting LayoutParams. Attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID. The cast to RelativeLayout happens
   * only at the return, after all lookups succeed.
   */
  @NonNull
  public static LayoutImagePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id still set.
    missingId: {
      // Lookups run top to bottom. If imgDisplay is present but ivImage is missing, the message
      // names R.id.ivImage, whatever else may be absent.
      id = R.id.imgDisplay;
      GestureImageView imgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      id = R.id.ivImage;
      VideoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.linSeek;
      LinearLayout linSeek = ViewBindings.findChildViewById(rootView, id);
      if (linSeek == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // The root itself is cast here, not looked up, so it needs no ID.
      return new LayoutImagePagerBinding((RelativeLayout) rootView, imgDisplay, ivImage, ivPlay,
          linSeek, rlVideo, seekBar, txtEndTime, txtStartTime);
    }
    // The ID is resolved to its resource name only on failure, so a successful bind does no
    // resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
