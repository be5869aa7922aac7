/*
 * Holds typed references to the two child views, an ImageView icon and a TextView title, of the
 * item_bottom_navigation_layout layout, whose root is a ConstraintLayout. Both inflate overloads
 * inflate the layout resource and pass the root to bind. bind resolves both children by id and
 * then builds the instance through the private constructor, which stores the references and
 * nothing else.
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

public final class ItemBottomNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBottomNavigationIcon;

  @NonNull
  public final TextView txtBottomNavigationTitle;

  /**
   * Only bind calls this, after both lookups succeeded, so neither public field is null.
   */
  private ItemBottomNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBottomNavigationIcon,
      @NonNull TextView txtBottomNavigationTitle) {
    this.rootView = rootView;
    this.imgBottomNavigationIcon = imgBottomNavigationIcon;
    this.txtBottomNavigationTitle = txtBottomNavigationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, if given, only supplies the root's layout
    // params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bottom_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if the root is
   * not a ConstraintLayout or a found view is not of the declared type.
   */
  @NonNull
  public static ItemBottomNavigationLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgBottomNavigationIcon;
      ImageView imgBottomNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.txtBottomNavigationTitle;
      TextView txtBottomNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomNavigationTitle == null) {
        break missingId;
      }

      return new ItemBottomNavigationLayoutBinding((ConstraintLayout) rootView,
          imgBottomNavigationIcon, txtBottomNavigationTitle);
    }
    // e.g. if the icon is found but the title is not, id still holds R.id.txtBottomNavigationTitle
    // and the message ends in ":id/txtBottomNavigationTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
