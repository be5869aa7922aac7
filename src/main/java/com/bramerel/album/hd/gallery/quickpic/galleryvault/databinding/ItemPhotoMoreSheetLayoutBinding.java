/*
 * Inflates item_photo_more_sheet_layout, or binds a view already inflated from it, and exposes the
 * root LinearLayout with six TextView children as final fields. Both inflate overloads end in
 * bind, which checks the children one by one and builds the binding only if all six are present.
 * The constructor is private, so no instance can exist with a missing child.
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

public final class ItemPhotoMoreSheetLayoutBinding implements ViewBinding {
   /**
    * Held privately and returned by getRoot, whose return type narrows the ViewBinding root to
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView textCopyToLayout;

   @NonNull
   public final TextView txtDetails;

   @NonNull
   public final TextView txtMoveTo;

   @NonNull
   public final TextView txtPrint;

   @NonNull
   public final TextView txtSetWallpaper;

   @NonNull
   public final TextView txtSlideshow;

   private ItemPhotoMoreSheetLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull TextView textCopyToLayout, @NonNull TextView txtDetails, @NonNull TextView txtMoveTo,
       @NonNull TextView txtPrint, @NonNull TextView txtSetWallpaper,
       @NonNull TextView txtSlideshow) {
     this.rootView = rootView;
     this.textCopyToLayout = textCopyToLayout;
     this.txtDetails = txtDetails;
     this.txtMoveTo = txtMoveTo;
     this.txtPrint = txtPrint;
     this.txtSetWallpaper = txtSetWallpaper;
     this.txtSlideshow = txtSlideshow;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemPhotoMoreSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent and no attach; the caller adds the returned root to a hierarchy itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemPhotoMoreSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is always false at inflation, so bind receives this layout's root rather than the
     // parent an attaching inflate would return.
     View root = inflater.inflate(R.layout.item_photo_more_sheet_layout, parent, false);
     // attachToParent set to true requires a non-null parent, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemPhotoMoreSheetLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // Order is textCopyToLayout, txtDetails, txtMoveTo, txtPrint, txtSetWallpaper, txtSlideshow.
     // Example: if txtMoveTo and txtSlideshow are both absent, the third check breaks with id
     // equal to R.id.txtMoveTo, so only txtMoveTo appears in the message.
     missingId: {
       id = R.id.textCopyToLayout;
       // findChildViewById looks only below the root, never at the root itself, and returns null
       // on no match.
       TextView textCopyToLayout = ViewBindings.findChildViewById(rootView, id);
       if (textCopyToLayout == null) {
         break missingId;
       }

       id = R.id.txtDetails;
       TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
       if (txtDetails == null) {
         break missingId;
       }

       id = R.id.txtMoveTo;
       TextView txtMoveTo = ViewBindings.findChildViewById(rootView, id);
       if (txtMoveTo == null) {
         break missingId;
       }

       id = R.id.txtPrint;
       TextView txtPrint = ViewBindings.findChildViewById(rootView, id);
       if (txtPrint == null) {
         break missingId;
       }

       id = R.id.txtSetWallpaper;
       TextView txtSetWallpaper = ViewBindings.findChildViewById(rootView, id);
       if (txtSetWallpaper == null) {
         break missingId;
       }

       id = R.id.txtSlideshow;
       TextView txtSlideshow = ViewBindings.findChildViewById(rootView, id);
       if (txtSlideshow == null) {
         break missingId;
       }

       // The root must be a LinearLayout, or the cast throws ClassCastException.
       return new ItemPhotoMoreSheetLayoutBinding((LinearLayout) rootView, textCopyToLayout,
           txtDetails, txtMoveTo, txtPrint, txtSetWallpaper, txtSlideshow);
     }
     // Reached only by a break; the failing ID is turned into its package:type/entry name for the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
