/*
 * Gives typed, null-checked access to the views of R.layout.layout_drawer: ten ConstraintLayout
 * rows, eleven ImageViews, seven TextViews and one plain View, under a ConstraintLayout root. Both
 * inflate overloads inflate that layout and pass the new root to bind. bind can also be called on
 * a view tree inflated elsewhere. bind looks up each child by ID, stops at the first one it cannot
 * find, and otherwise hands all the references to the private constructor. A binding holds only
 * these final references and keeps no other state, so it is valid only for the view tree it was
 * bound to.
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

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

/**
 * Every public field is non-null once construction succeeds, because bind refuses to build an
 * instance while any lookup has come back null.
 */
public final class LayoutDrawerBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, exposed only through getRoot so that callers use the ViewBinding
   * contract to add it to a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each row field holds the ConstraintLayout found under the ID of the same name in the inflated
   * tree.
   */
  @NonNull
  public final ConstraintLayout constraintAlbum;

  @NonNull
  public final ConstraintLayout constraintFavourite;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ConstraintLayout constraintLanguage;

  @NonNull
  public final ConstraintLayout constraintLightDark;

  @NonNull
  public final ConstraintLayout constraintPhotos;

  @NonNull
  public final ConstraintLayout constraintRateUs;

  @NonNull
  public final ConstraintLayout constraintSetting;

  @NonNull
  public final ConstraintLayout constraintShareApp;

  @NonNull
  public final ConstraintLayout constraintVideo;

  /**
   * Each image field is the ImageView that bind found under the matching R.id. The type is fixed
   * by the cast inside findChildViewById's generic return, so a view of another class under that
   * ID fails with a ClassCastException.
   */
  @NonNull
  public final ImageView imageAlbum;

  @NonNull
  public final ImageView imageDarkSwitch;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageLanguage;

  @NonNull
  public final ImageView imageLightDark;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageVideo;

  /**
   * Text fields are looked up the same way as the image fields. Any text a caller sets lives on
   * the view itself, not on this binding.
   */
  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textFavoriteCounter;

  @NonNull
  public final TextView textFavoriteTitle;

  @NonNull
  public final TextView textLanguageLabel;

  @NonNull
  public final TextView textLanguageSelected;

  @NonNull
  public final TextView textLightDark;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a bare View, so any view class placed under this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewHeaderDivider;

  /**
   * Private, so bind is the only way to get an instance. It only stores references and performs no
   * checks of its own, relying on bind to have verified each one.
   */
  private LayoutDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAlbum, @NonNull ConstraintLayout constraintFavourite,
      @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLanguage,
      @NonNull ConstraintLayout constraintLightDark, @NonNull ConstraintLayout constraintPhotos,
      @NonNull ConstraintLayout constraintRateUs, @NonNull ConstraintLayout constraintSetting,
      @NonNull ConstraintLayout constraintShareApp, @NonNull ConstraintLayout constraintVideo,
      @NonNull ImageView imageAlbum, @NonNull ImageView imageDarkSwitch,
      @NonNull ImageView imageFavourite, @NonNull ImageView imageIcon,
      @NonNull ImageView imageLanguage, @NonNull ImageView imageLightDark,
      @NonNull ImageView imagePhoto, @NonNull ImageView imageRate, @NonNull ImageView imageSetting,
      @NonNull ImageView imageShare, @NonNull ImageView imageVideo, @NonNull TextView textAppVersion,
      @NonNull TextView textFavoriteCounter, @NonNull TextView textFavoriteTitle,
      @NonNull TextView textLanguageLabel, @NonNull TextView textLanguageSelected,
      @NonNull TextView textLightDark, @NonNull TextView textTitle, @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.constraintAlbum = constraintAlbum;
    this.constraintFavourite = constraintFavourite;
    this.constraintHeader = constraintHeader;
    this.constraintLanguage = constraintLanguage;
    this.constraintLightDark = constraintLightDark;
    this.constraintPhotos = constraintPhotos;
    this.constraintRateUs = constraintRateUs;
    this.constraintSetting = constraintSetting;
    this.constraintShareApp = constraintShareApp;
    this.constraintVideo = constraintVideo;
    this.imageAlbum = imageAlbum;
    this.imageDarkSwitch = imageDarkSwitch;
    this.imageFavourite = imageFavourite;
    this.imageIcon = imageIcon;
    this.imageLanguage = imageLanguage;
    this.imageLightDark = imageLightDark;
    this.imagePhoto = imagePhoto;
    this.imageRate = imageRate;
    this.imageSetting = imageSetting;
    this.imageShare = imageShare;
    this.imageVideo = imageVideo;
    this.textAppVersion = textAppVersion;
    this.textFavoriteCounter = textFavoriteCounter;
    this.textFavoriteTitle = textFavoriteTitle;
    this.textLanguageLabel = textLanguageLabel;
    this.textLanguageSelected = textLanguageSelected;
    this.textLightDark = textLightDark;
    this.textTitle = textTitle;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, so code that attaches it must not attach it to two
    // parents.
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes from the XML are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached by the inflater; attaching is done
   * separately below. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams matching the
    // parent's type while leaving the choice of attaching to the check below.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound whether or not it was attached, so a missing child ID fails here after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Walks a fixed sequence of ID lookups. Any null lookup skips to the error path, and the root is
   * cast to ConstraintLayout only at the end, so a root of another class fails with a
   * ClassCastException only after every child was found.
   */
  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A labeled block, not a loop: each break jumps past the return straight to the exception
    // code, with id still holding the ID that was just tried.
    missingId: {
      // Lookup order sets which ID gets reported. For example, if constraintAlbum exists but
      // constraintFavourite does not, the break happens with id set to R.id.constraintFavourite,
      // and no later ID is ever checked.
      id = R.id.constraintAlbum;
      ConstraintLayout constraintAlbum = ViewBindings.findChildViewById(rootView, id);
      if (constraintAlbum == null) {
        break missingId;
      }

      id = R.id.constraintFavourite;
      ConstraintLayout constraintFavourite = ViewBindings.findChildViewById(rootView, id);
      if (constraintFavourite == null) {
        break missingId;
      }

      id = R.id.constraintHeader;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = R.id.constraintLanguage;
      ConstraintLayout constraintLanguage = ViewBindings.findChildViewById(rootView, id);
      if (constraintLanguage == null) {
        break missingId;
      }

      id = R.id.constraintLightDark;
      ConstraintLayout constraintLightDark = ViewBindings.findChildViewById(rootView, id);
      if (constraintLightDark == null) {
        break missingId;
      }

      id = R.id.constraintPhotos;
      ConstraintLayout constraintPhotos = ViewBindings.findChildViewById(rootView, id);
      if (constraintPhotos == null) {
        break missingId;
      }

      id = R.id.constraintRateUs;
      ConstraintLayout constraintRateUs = ViewBindings.findChildViewById(rootView, id);
      if (constraintRateUs == null) {
        break missingId;
      }

      id = R.id.constraintSetting;
      ConstraintLayout constraintSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintSetting == null) {
        break missingId;
      }

      id = R.id.constraintShareApp;
      ConstraintLayout constraintShareApp = ViewBindings.findChildViewById(rootView, id);
      if (constraintShareApp == null) {
        break missingId;
      }

      id = R.id.constraintVideo;
      ConstraintLayout constraintVideo = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideo == null) {
        break missingId;
      }

      // The image lookups start only after all ten rows were found, so a missing row is reported
      // ahead of any missing image.
      id = R.id.imageAlbum;
      ImageView imageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbum == null) {
        break missingId;
      }

      id = R.id.imageDarkSwitch;
      ImageView imageDarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageDarkSwitch == null) {
        break missingId;
      }

      id = R.id.imageFavourite;
      ImageView imageFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLanguage;
      ImageView imageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguage == null) {
        break missingId;
      }

      id = R.id.imageLightDark;
      ImageView imageLightDark = ViewBindings.findChildViewById(rootView, id);
      if (imageLightDark == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.imageRate;
      ImageView imageRate = ViewBindings.findChildViewById(rootView, id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.imageSetting;
      ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageVideo;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      // Text views are checked after every image, so with both an image and a text view missing,
      // only the image's ID is named.
      id = R.id.textAppVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textFavoriteCounter;
      TextView textFavoriteCounter = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteCounter == null) {
        break missingId;
      }

      id = R.id.textFavoriteTitle;
      TextView textFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteTitle == null) {
        break missingId;
      }

      id = R.id.textLanguageLabel;
      TextView textLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLanguageLabel == null) {
        break missingId;
      }

      id = R.id.textLanguageSelected;
      TextView textLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (textLanguageSelected == null) {
        break missingId;
      }

      id = R.id.textLightDark;
      TextView textLightDark = ViewBindings.findChildViewById(rootView, id);
      if (textLightDark == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 29 child IDs resolved.
      id = R.id.viewHeaderDivider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; several share a type, so a swap
      // would still compile but put the wrong view in a field.
      return new LayoutDrawerBinding((ConstraintLayout) rootView, constraintAlbum,
          constraintFavourite, constraintHeader, constraintLanguage, constraintLightDark,
          constraintPhotos, constraintRateUs, constraintSetting, constraintShareApp, constraintVideo,
          imageAlbum, imageDarkSwitch, imageFavourite, imageIcon, imageLanguage, imageLightDark,
          imagePhoto, imageRate, imageSetting, imageShare, imageVideo, textAppVersion,
          textFavoriteCounter, textFavoriteTitle, textLanguageLabel, textLanguageSelected,
          textLightDark, textTitle, viewHeaderDivider);
    }
    // getResourceName turns the int ID into its "package:type/entry" name for the message. It
    // throws Resources.NotFoundException instead if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
