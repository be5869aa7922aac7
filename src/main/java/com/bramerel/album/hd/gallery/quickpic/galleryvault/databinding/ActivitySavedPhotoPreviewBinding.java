/*
 * Wraps the saved-photo preview layout, whose root is a LinearLayout, exposing the back button,
 * the photo, the caption text and a set of share icons as typed fields. The inflate overloads
 * build the view tree and pass it to bind. bind looks up nine children by id in a fixed order and
 * constructs the binding only if all are present. A missing child makes it throw with that child's
 * resource name.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivitySavedPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgTelegram;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final TextView txtImageName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivitySavedPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgFacebook, @NonNull ImageView imgInstagram,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgShare, @NonNull ImageView imgTelegram,
      @NonNull ImageView imgTwitter, @NonNull ImageView imgWhatsapp,
      @NonNull TextView txtImageName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgPhoto = imgPhoto;
    this.imgShare = imgShare;
    this.imgTelegram = imgTelegram;
    this.imgTwitter = imgTwitter;
    this.imgWhatsapp = imgWhatsapp;
    this.txtImageName = txtImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach false supplies parent-derived layout params. The
    // optional attach happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saved_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a failure breaks out with id holding the id just tried. If
    // two share icons are both missing, the one checked earlier is the one reported.
    missingId: {
      id = R.id.imgBack;
      // The generic lookup casts to ImageView at this assignment, so a view of another class under
      // this id throws a ClassCastException instead of being reported as missing.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgTelegram;
      ImageView imgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (imgTelegram == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgWhatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.txtImageName;
      TextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root must be a LinearLayout for this
      // cast to pass.
      return new ActivitySavedPhotoPreviewBinding((LinearLayout) rootView, imgBack, imgFacebook,
          imgInstagram, imgPhoto, imgShare, imgTelegram, imgTwitter, imgWhatsapp, txtImageName);
    }
    // Only reached by a break. A missing txtImageName, for example, yields a message ending in
    // ":id/txtImageName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
