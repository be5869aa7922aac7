/*
 * Wraps the language-selection layout so callers get its views as typed fields instead of repeated
 * id lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id, in field order, and constructs the binding only when all four are found.
 * Otherwise it throws an exception naming the first id that was absent. The layout root is kept
 * privately and returned by getRoot.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consToolbarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final RecyclerView rcvLanguages;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consToolbarLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgDone, @NonNull RecyclerView rcvLanguages) {
    this.rootView = rootView;
    this.consToolbarLayout = consToolbarLayout;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.rcvLanguages = rcvLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent,
    // while the attach itself happens below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.consToolbarLayout;
      ConstraintLayout consToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (consToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.rcvLanguages;
      RecyclerView rcvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguages == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a ConstraintLayout itself; any other root
      // type fails here with a ClassCastException.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, consToolbarLayout, imgBack,
          imgDone, rcvLanguages);
    }
    // getResourceName gives the full package:type/entry form, so a missing imgDone yields a
    // message ending in ":id/imgDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
