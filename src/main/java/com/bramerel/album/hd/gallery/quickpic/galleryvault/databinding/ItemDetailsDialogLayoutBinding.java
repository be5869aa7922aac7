/*
 * Holds typed references to the six TextViews of the item_details_dialog_layout layout, whose root
 * is a LinearLayout; one is txtClose and the rest show file name, path, date, size and resolution.
 * Both inflate overloads inflate the layout resource and pass the root to bind. bind resolves
 * every TextView by id, in field order, before the private constructor stores them. The object
 * keeps no other state, and how the texts get filled is up to its callers.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ItemDetailsDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a LinearLayout; bind's cast makes that the
   * required type of the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtFileDate;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFilePath;

  @NonNull
  public final TextView txtFileResolution;

  @NonNull
  public final TextView txtFileSize;

  /**
   * Only bind calls this, after all six lookups succeeded, so every public field is non-null.
   */
  private ItemDetailsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtClose, @NonNull TextView txtFileDate, @NonNull TextView txtFileName,
      @NonNull TextView txtFilePath, @NonNull TextView txtFileResolution,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.txtClose = txtClose;
    this.txtFileDate = txtFileDate;
    this.txtFileName = txtFileName;
    this.txtFilePath = txtFilePath;
    this.txtFileResolution = txtFileResolution;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ItemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only supplies layout params here, and
    // the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_details_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if the root is
   * not a LinearLayout or a found view is not a TextView.
   */
  @NonNull
  public static ItemDetailsDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookup order follows the fields, not the positions of the views in the layout, so it
    // alone decides which id is reported when several are absent.
    missingId: {
      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtFileDate;
      TextView txtFileDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFileDate == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFilePath;
      TextView txtFilePath = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath == null) {
        break missingId;
      }

      id = R.id.txtFileResolution;
      TextView txtFileResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtFileResolution == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      return new ItemDetailsDialogLayoutBinding((LinearLayout) rootView, txtClose, txtFileDate,
          txtFileName, txtFilePath, txtFileResolution, txtFileSize);
    }
    // e.g. if txtClose and txtFileDate are found but txtFileName is not, id holds R.id.txtFileName
    // and the message ends in ":id/txtFileName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
