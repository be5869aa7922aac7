/*
 * Wraps the permission-request layout as thirteen typed view fields plus a private root, so
 * callers get its views without repeated id lookups. Both inflate overloads create the view tree
 * from the layout resource and hand it to bind, which does all the lookups. bind resolves every
 * required child by id in a fixed order and builds the binding only when each lookup succeeds. It
 * throws on the first child it cannot find. Instances exist only through bind, because the
 * constructor is private.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ConstraintLayout consCameraPermissionLayout;

  @NonNull
  public final ConstraintLayout consFirstLayout;

  @NonNull
  public final ConstraintLayout consPhotosPermissionLayout;

  @NonNull
  public final ConstraintLayout consSecondLayout;

  @NonNull
  public final ImageView imgCameraIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgImagesIcon;

  @NonNull
  public final TextView txtAccessToCamera;

  @NonNull
  public final TextView txtAccessToPhotos;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtNeedAllowPermission;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that no argument is
   * null.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull ConstraintLayout consCameraPermissionLayout,
      @NonNull ConstraintLayout consFirstLayout,
      @NonNull ConstraintLayout consPhotosPermissionLayout,
      @NonNull ConstraintLayout consSecondLayout, @NonNull ImageView imgCameraIcon,
      @NonNull ImageView imgIcon, @NonNull ImageView imgImagesIcon,
      @NonNull TextView txtAccessToCamera, @NonNull TextView txtAccessToPhotos,
      @NonNull TextView txtAppName, @NonNull TextView txtNeedAllowPermission,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.consCameraPermissionLayout = consCameraPermissionLayout;
    this.consFirstLayout = consFirstLayout;
    this.consPhotosPermissionLayout = consPhotosPermissionLayout;
    this.consSecondLayout = consSecondLayout;
    this.imgCameraIcon = imgCameraIcon;
    this.imgIcon = imgIcon;
    this.imgImagesIcon = imgImagesIcon;
    this.txtAccessToCamera = txtAccessToCamera;
    this.txtAccessToPhotos = txtAccessToPhotos;
    this.txtAppName = txtAppName;
    this.txtNeedAllowPermission = txtNeedAllowPermission;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, leaving the root
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, because attach is false; the optional
    // attach is done separately below. Setting attachToParent to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed below, and each failure jumps past the return with id
    // set to the id just tried. If both consSecondLayout and txtTitle are absent, only
    // consSecondLayout is reported, because it is checked first.
    missingId: {
      id = R.id.bottomBtn;
      // findChildViewById is generic, so the assignment casts the found view to TextView. A view
      // of another class under this id throws a ClassCastException here rather than returning
      // null.
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.consCameraPermissionLayout;
      ConstraintLayout consCameraPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consCameraPermissionLayout == null) {
        break missingId;
      }

      id = R.id.consFirstLayout;
      ConstraintLayout consFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (consFirstLayout == null) {
        break missingId;
      }

      id = R.id.consPhotosPermissionLayout;
      ConstraintLayout consPhotosPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consPhotosPermissionLayout == null) {
        break missingId;
      }

      id = R.id.consSecondLayout;
      ConstraintLayout consSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (consSecondLayout == null) {
        break missingId;
      }

      id = R.id.imgCameraIcon;
      ImageView imgCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraIcon == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgImagesIcon;
      ImageView imgImagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgImagesIcon == null) {
        break missingId;
      }

      id = R.id.txtAccessToCamera;
      TextView txtAccessToCamera = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessToCamera == null) {
        break missingId;
      }

      id = R.id.txtAccessToPhotos;
      TextView txtAccessToPhotos = ViewBindings.findChildViewById(rootView, id);
      if (txtAccessToPhotos == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtNeedAllowPermission;
      TextView txtNeedAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedAllowPermission == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The root itself must be a
      // ConstraintLayout for this cast to pass.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, bottomBtn,
          consCameraPermissionLayout, consFirstLayout, consPhotosPermissionLayout,
          consSecondLayout, imgCameraIcon, imgIcon, imgImagesIcon, txtAccessToCamera,
          txtAccessToPhotos, txtAppName, txtNeedAllowPermission, txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, for example a name ending in ":id/txtAppName", so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
