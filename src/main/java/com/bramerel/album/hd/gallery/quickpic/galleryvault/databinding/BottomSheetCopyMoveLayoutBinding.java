/*
 * Binds the copy/move bottom sheet layout: a RecyclerView for the folder list plus header, create
 * and done text views. Both inflate overloads inflate R.layout.bottom_sheet_copy_move_layout and
 * pass the root to bind. bind finds the four views by ID in a fixed order and returns an instance
 * only when all exist, otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class BottomSheetCopyMoveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvFolderList;

  @NonNull
  public final TextView txtCreate;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtHeader;

  private BottomSheetCopyMoveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvFolderList, @NonNull TextView txtCreate, @NonNull TextView txtDone,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.rcvFolderList = rcvFolderList;
    this.txtCreate = txtCreate;
    this.txtDone = txtDone;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCopyMoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetCopyMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_copy_move_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetCopyMoveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported: if txtDone and txtHeader are both absent, the break
    // at txtDone fires and txtHeader is never looked up, so the message names txtDone.
    missingId: {
      id = R.id.rcvFolderList;
      // findChildViewById returns the found view as the requested type, so a view with this ID
      // that is not a RecyclerView fails with ClassCastException, not the missing-ID error.
      RecyclerView rcvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rcvFolderList == null) {
        break missingId;
      }

      id = R.id.txtCreate;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new BottomSheetCopyMoveLayoutBinding((LinearLayout) rootView, rcvFolderList,
          txtCreate, txtDone, txtHeader);
    }
    // id holds the ID that failed, and getResourceName converts it to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
