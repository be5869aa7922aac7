/*
 * Holds typed references to the views of the item_album_layout layout: a CardView, a
 * SquareImageView and two TextViews, plus the RelativeLayout root, which is exposed both through
 * getRoot and as folderLayout. Both inflate overloads inflate the layout resource and pass the
 * root to bind. bind looks up the three children by id, takes folderLayout from the root itself,
 * and then builds the instance through the private constructor.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.SquareImageView;

public final class ItemAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAlbum;

  /**
   * The same object as rootView, since bind fills it by casting the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout folderLayout;

  @NonNull
  public final SquareImageView imgAlbum;

  @NonNull
  public final TextView txtFolderName;

  @NonNull
  public final TextView txtFolderTotal;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is null.
   */
  private ItemAlbumLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardAlbum,
      @NonNull RelativeLayout folderLayout, @NonNull SquareImageView imgAlbum,
      @NonNull TextView txtFolderName, @NonNull TextView txtFolderTotal) {
    this.rootView = rootView;
    this.cardAlbum = cardAlbum;
    this.folderLayout = folderLayout;
    this.imgAlbum = imgAlbum;
    this.txtFolderName = txtFolderName;
    this.txtFolderTotal = txtFolderTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the root's layout params, and
    // a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child id, and ClassCastException if the
   * root is not a RelativeLayout or a found view is not of its declared type.
   */
  @NonNull
  public static ItemAlbumLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardAlbum;
      CardView cardAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cardAlbum == null) {
        break missingId;
      }

      // The folderLayout id is on the root view, which a search of the root's children would not
      // return, so the root is cast instead; this step cannot break out, and id still holds
      // R.id.cardAlbum until the next assignment.
      RelativeLayout folderLayout = (RelativeLayout) rootView;

      id = R.id.imgAlbum;
      SquareImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.txtFolderName;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      id = R.id.txtFolderTotal;
      TextView txtFolderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderTotal == null) {
        break missingId;
      }

      return new ItemAlbumLayoutBinding((RelativeLayout) rootView, cardAlbum, folderLayout, imgAlbum,
          txtFolderName, txtFolderTotal);
    }
    // e.g. if cardAlbum is found but imgAlbum is not, id holds R.id.imgAlbum and the message ends
    // in ":id/imgAlbum"; the name of folderLayout can never appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
