/*
 * Inflates item_other_more_sheet_layout, or binds an existing view of it, exposing the root
 * LinearLayout and the TextViews textCopyToLayout and textFavoriteLayout. The inflate overloads
 * end in bind, which returns a binding only when both children are present and throws otherwise.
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

public final class ItemOtherMoreSheetLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView textCopyToLayout;

   @NonNull
   public final TextView textFavoriteLayout;

   private ItemOtherMoreSheetLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull TextView textCopyToLayout, @NonNull TextView textFavoriteLayout) {
     this.rootView = rootView;
     this.textCopyToLayout = textCopyToLayout;
     this.textFavoriteLayout = textFavoriteLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemOtherMoreSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root is left detached and without parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOtherMoreSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates unattached and attaches afterwards when asked, so bind always receives the
     // layout's own root; a null parent with attachToParent true throws at addView.
     View root = inflater.inflate(R.layout.item_other_more_sheet_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemOtherMoreSheetLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // Checks textCopyToLayout first, then textFavoriteLayout. If both are absent, only the first
     // is reported, since the break at the first check skips the second lookup.
     missingId: {
       id = R.id.textCopyToLayout;
       TextView textCopyToLayout = ViewBindings.findChildViewById(rootView, id);
       if (textCopyToLayout == null) {
         break missingId;
       }

       id = R.id.textFavoriteLayout;
       TextView textFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
       if (textFavoriteLayout == null) {
         break missingId;
       }

       // The root view must be a LinearLayout, or the cast throws ClassCastException.
       return new ItemOtherMoreSheetLayoutBinding((LinearLayout) rootView, textCopyToLayout,
           textFavoriteLayout);
     }
     // Runs only after a break, building the message from the resource name of the ID that failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
