/*
 * Holds typed references to the views of the fragment_sticker_gallery layout, whose root is a
 * CoordinatorLayout, so callers reach the download button, the two RecyclerViews, the progress bar
 * and the status texts without looking up ids again. Both inflate overloads build the view tree
 * from the layout resource and hand its root to bind. bind finds each required child by id and
 * then calls the private constructor. bind can also be called directly on a tree that was inflated
 * some other way. An instance only stores the references it is given and keeps no other state.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FragmentStickerGalleryBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btDownload;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutMoreStickers;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvSticker;

  @NonNull
  public final TextView tvDownloadPercentage;

  @NonNull
  public final TextView tvDownloadStatus;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each public field is non-null
   * for the life of the object.
   */
  private FragmentStickerGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btDownload, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutMoreStickers, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvCategory, @NonNull RecyclerView rcvSticker,
      @NonNull TextView tvDownloadPercentage, @NonNull TextView tvDownloadStatus) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.layoutDownload = layoutDownload;
    this.layoutMoreStickers = layoutMoreStickers;
    this.progressBar = progressBar;
    this.rcvCategory = rcvCategory;
    this.rcvSticker = rcvSticker;
    this.tvDownloadPercentage = tvDownloadPercentage;
    this.tvDownloadStatus = tvDownloadStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached for
   * the caller to place.
   */
  @NonNull
  public static FragmentStickerGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, still supplies layout params
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_sticker_gallery, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing id, this throws ClassCastException if rootView
   * is not a CoordinatorLayout or if a found view is not of its field's declared type.
   */
  @NonNull
  public static FragmentStickerGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first one's id
    // reaches the message.
    missingId: {
      id = R.id.btDownload;
      MaterialButton btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutMoreStickers;
      LinearLayout layoutMoreStickers = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreStickers == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rcvSticker;
      RecyclerView rcvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rcvSticker == null) {
        break missingId;
      }

      id = R.id.tvDownloadPercentage;
      TextView tvDownloadPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPercentage == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      return new FragmentStickerGalleryBinding((CoordinatorLayout) rootView, btDownload,
          layoutDownload, layoutMoreStickers, progressBar, rcvCategory, rcvSticker,
          tvDownloadPercentage, tvDownloadStatus);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; e.g. if
    // btDownload is found but layoutDownload is not, id still holds R.id.layoutDownload and the
    // message ends in ":id/layoutDownload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
