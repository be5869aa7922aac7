/*
 * Inflates item_video_layout, or binds an existing view of it, exposing a SquareRelativeLayout
 * root with the ImageViews imgPhoto and imgSelect and the TextView txtDuration. The inflate
 * overloads end in bind, which finds the three children in order and returns a binding only when
 * all are present. Otherwise it throws, naming the first child that is absent.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.SquareRelativeLayout;

public final class ItemVideoLayoutBinding implements ViewBinding {
   /**
    * Declared as SquareRelativeLayout, so getRoot returns that class instead of a plain View.
    */
   @NonNull
   private final SquareRelativeLayout rootView;

   @NonNull
   public final ImageView imgPhoto;

   @NonNull
   public final ImageView imgSelect;

   @NonNull
   public final TextView txtDuration;

   private ItemVideoLayoutBinding(@NonNull SquareRelativeLayout rootView,
       @NonNull ImageView imgPhoto, @NonNull ImageView imgSelect, @NonNull TextView txtDuration) {
     this.rootView = rootView;
     this.imgPhoto = imgPhoto;
     this.imgSelect = imgSelect;
     this.txtDuration = txtDuration;
   }

   @Override
   @NonNull
   public SquareRelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent and no attach, the returned root is detached and the caller places it.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates unattached so bind receives the layout root; when attaching, the parent must be
     // non-null or addView throws NullPointerException.
     View root = inflater.inflate(R.layout.item_video_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // Lookups run imgPhoto, imgSelect, then txtDuration. Example: if both images are present but
     // txtDuration is not, the third check breaks with id equal to R.id.txtDuration.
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

       id = R.id.txtDuration;
       TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
       if (txtDuration == null) {
         break missingId;
       }

       // Throws ClassCastException unless the root view is a SquareRelativeLayout.
       return new ItemVideoLayoutBinding((SquareRelativeLayout) rootView, imgPhoto, imgSelect,
           txtDuration);
     }
     // Runs only after a break; getResourceName turns the failing ID into a package:type/entry
     // name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
