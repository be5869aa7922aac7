/*
 * Inflates item_photo_layout, or binds an existing view of it, exposing a SquareRelativeLayout
 * root with the ImageViews imgPhoto and imgSelect. The inflate overloads end in bind, which
 * returns a binding only when both images are found and otherwise throws naming the first absent
 * one.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.SquareRelativeLayout;

public final class ItemPhotoLayoutBinding implements ViewBinding {
   /**
    * Typed as SquareRelativeLayout, so getRoot returns that class instead of a plain View.
    */
   @NonNull
   private final SquareRelativeLayout rootView;

   @NonNull
   public final ImageView imgPhoto;

   @NonNull
   public final ImageView imgSelect;

   private ItemPhotoLayoutBinding(@NonNull SquareRelativeLayout rootView,
       @NonNull ImageView imgPhoto, @NonNull ImageView imgSelect) {
     this.rootView = rootView;
     this.imgPhoto = imgPhoto;
     this.imgSelect = imgSelect;
   }

   @Override
   @NonNull
   public SquareRelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent is not passed to inflate; the manual addView below keeps bind working on the
     // inflated root, and requires a non-null parent when attaching.
     View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemPhotoLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // imgPhoto is checked before imgSelect. Example: if imgPhoto exists but imgSelect does not,
     // the second check breaks with id set to R.id.imgSelect.
     missingId: {
       id = R.id.imgPhoto;
       ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
       if (imgPhoto == null) {
         break missingId;
       }

       id = R.id.imgSelect;
       ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
       if (imgSelect == null) {
         break missingId;
       }

       // Fails with ClassCastException unless the root view is a SquareRelativeLayout.
       return new ItemPhotoLayoutBinding((SquareRelativeLayout) rootView, imgPhoto, imgSelect);
     }
     // getResourceName maps the failing ID to its package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
