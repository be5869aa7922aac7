/*
 * Binds the copy progress dialog layout, exposing a ProgressBar and a status text view. The
 * inflate overloads inflate R.layout.dialog_copy_progress and pass the root to bind. bind finds
 * both views by ID and returns an instance only when each exists, otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class DialogCopyProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCopy;

  @NonNull
  public final TextView tvProgressStatus;

  private DialogCopyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCopy, @NonNull TextView tvProgressStatus) {
    this.rootView = rootView;
    this.progressCopy = progressCopy;
    this.tvProgressStatus = tvProgressStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static DialogCopyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copy_progress, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static DialogCopyProgressBinding bind(@NonNull View rootView) {
    int id;
    // progressCopy is checked before tvProgressStatus; a null from either breaks out with id
    // naming that view, and the constructor is skipped.
    missingId: {
      id = R.id.progressCopy;
      // A view with this ID of another type fails with ClassCastException on assignment, not with
      // the missing-ID error.
      ProgressBar progressCopy = ViewBindings.findChildViewById(rootView, id);
      if (progressCopy == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      TextView tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast.
      return new DialogCopyProgressBinding((LinearLayout) rootView, progressCopy, tvProgressStatus);
    }
    // getResourceName turns the failing numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
