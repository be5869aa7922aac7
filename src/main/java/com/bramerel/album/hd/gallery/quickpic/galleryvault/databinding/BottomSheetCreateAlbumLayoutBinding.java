/*
 * Binds the create-album bottom sheet layout, exposing an EditText for the album name and cancel
 * and create text views. Either inflate overload inflates
 * R.layout.bottom_sheet_create_album_layout and hands the root to bind. bind looks up the three
 * views in order and builds the instance only when each is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class BottomSheetCreateAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAlbumName;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCreate;

  private BottomSheetCreateAlbumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtAlbumName, @NonNull TextView txtCancel, @NonNull TextView txtCreate) {
    this.rootView = rootView;
    this.edtAlbumName = edtAlbumName;
    this.txtCancel = txtCancel;
    this.txtCreate = txtCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetCreateAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_create_album_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
  @NonNull
  public static BottomSheetCreateAlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order edtAlbumName, txtCancel, txtCreate; the first null breaks out with id
    // still set to that view's ID.
    missingId: {
      id = R.id.edtAlbumName;
      // A view with this ID that is not an EditText fails with ClassCastException on assignment
      // rather than through the missing-ID path.
      EditText edtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (edtAlbumName == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtCreate;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      // Only reached when all three lookups found views; the root must be a LinearLayout for the
      // cast.
      return new BottomSheetCreateAlbumLayoutBinding((LinearLayout) rootView, edtAlbumName,
          txtCancel, txtCreate);
    }
    // getResourceName turns the failing numeric ID into its readable package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
