/*
 * Inflates the item_grid_dialog_layout resource, or wraps a view already inflated from it, and
 * exposes the root LinearLayout along with three ImageView and three LinearLayout children as
 * final fields. Both inflate overloads end in bind, which looks up each child by ID and throws if
 * one is absent. Instances are created only through bind, so every field of a returned binding
 * holds a view.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ItemGridDialogLayoutBinding implements ViewBinding {
   /**
    * Private and reachable only through getRoot, whose return type narrows the ViewBinding root to
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView imgFourGrid;

   @NonNull
   public final ImageView imgThreeGrid;

   @NonNull
   public final ImageView imgTwoGrid;

   @NonNull
   public final LinearLayout linFourGrid;

   @NonNull
   public final LinearLayout linThreeGrid;

   @NonNull
   public final LinearLayout linTwoGrid;

   private ItemGridDialogLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView imgFourGrid, @NonNull ImageView imgThreeGrid,
       @NonNull ImageView imgTwoGrid, @NonNull LinearLayout linFourGrid,
       @NonNull LinearLayout linThreeGrid, @NonNull LinearLayout linTwoGrid) {
     this.rootView = rootView;
     this.imgFourGrid = imgFourGrid;
     this.imgThreeGrid = imgThreeGrid;
     this.imgTwoGrid = imgTwoGrid;
     this.linFourGrid = linFourGrid;
     this.linThreeGrid = linThreeGrid;
     this.linTwoGrid = linTwoGrid;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemGridDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means the new root gets no parent layout params and is attached to nothing.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGridDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation itself never attaches; a non-null parent only supplies layout params. Attaching
     // by hand afterwards makes bind receive the inflated root rather than the parent that an
     // attaching inflate would return.
     View root = inflater.inflate(R.layout.item_grid_dialog_layout, parent, false);
     // Needs a non-null parent whenever attachToParent is true, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemGridDialogLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // id is set before each lookup, so a break leaves it naming the view that failed. Example: if
     // imgFourGrid and imgThreeGrid are found but imgTwoGrid is not, the third check breaks with
     // id equal to R.id.imgTwoGrid.
     missingId: {
       id = R.id.imgFourGrid;
       // findChildViewById searches the root's descendants, not the root itself, and yields null
       // when nothing matches.
       ImageView imgFourGrid = ViewBindings.findChildViewById(rootView, id);
       if (imgFourGrid == null) {
         break missingId;
       }

       id = R.id.imgThreeGrid;
       ImageView imgThreeGrid = ViewBindings.findChildViewById(rootView, id);
       if (imgThreeGrid == null) {
         break missingId;
       }

       id = R.id.imgTwoGrid;
       ImageView imgTwoGrid = ViewBindings.findChildViewById(rootView, id);
       if (imgTwoGrid == null) {
         break missingId;
       }

       id = R.id.linFourGrid;
       LinearLayout linFourGrid = ViewBindings.findChildViewById(rootView, id);
       if (linFourGrid == null) {
         break missingId;
       }

       id = R.id.linThreeGrid;
       LinearLayout linThreeGrid = ViewBindings.findChildViewById(rootView, id);
       if (linThreeGrid == null) {
         break missingId;
       }

       id = R.id.linTwoGrid;
       LinearLayout linTwoGrid = ViewBindings.findChildViewById(rootView, id);
       if (linTwoGrid == null) {
         break missingId;
       }

       // The cast throws ClassCastException unless the root view is a LinearLayout.
       return new ItemGridDialogLayoutBinding((LinearLayout) rootView, imgFourGrid, imgThreeGrid,
           imgTwoGrid, linFourGrid, linThreeGrid, linTwoGrid);
     }
     // Reached only by a break; getResourceName turns the numeric ID into a package:type/entry
     // name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
