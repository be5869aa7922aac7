/*
 * Inflates item_sortby_dialog_layout, or binds an existing view of it, and exposes the root
 * LinearLayout with eleven children: five ImageViews, five LinearLayouts and one TextView,
 * txtDone. Each img field has a lin field with the same suffix: Ascending, Descending, FileName,
 * FileSize and LastUpdate. Both inflate overloads end in bind, which looks up all eleven children
 * and builds the binding only when every one is found; otherwise it throws. The constructor is
 * private, so bind is the only way to get an instance.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ItemSortbyDialogLayoutBinding implements ViewBinding {
   /**
    * Private; getRoot returns it typed as LinearLayout instead of a plain View.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * The five ImageView fields come first in the constructor, followed by the five LinearLayout
    * fields and then txtDone, and bind searches in that same order.
    */
   @NonNull
   public final ImageView imgAscending;

   @NonNull
   public final ImageView imgDescending;

   @NonNull
   public final ImageView imgFileName;

   @NonNull
   public final ImageView imgFileSize;

   @NonNull
   public final ImageView imgLastUpdate;

   /**
    * The LinearLayout fields use the same suffixes as the ImageView fields above, giving five img
    * and lin pairs.
    */
   @NonNull
   public final LinearLayout linAscending;

   @NonNull
   public final LinearLayout linDescending;

   @NonNull
   public final LinearLayout linFileName;

   @NonNull
   public final LinearLayout linFileSize;

   @NonNull
   public final LinearLayout linLastUpdate;

   /**
    * The only TextView in the binding, and the last view bind looks up.
    */
   @NonNull
   public final TextView txtDone;

   /**
    * Private and called only by bind after every lookup has succeeded, which is why each parameter
    * can be non-null.
    */
   private ItemSortbyDialogLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView imgAscending, @NonNull ImageView imgDescending,
       @NonNull ImageView imgFileName, @NonNull ImageView imgFileSize,
       @NonNull ImageView imgLastUpdate, @NonNull LinearLayout linAscending,
       @NonNull LinearLayout linDescending, @NonNull LinearLayout linFileName,
       @NonNull LinearLayout linFileSize, @NonNull LinearLayout linLastUpdate,
       @NonNull TextView txtDone) {
     this.rootView = rootView;
     this.imgAscending = imgAscending;
     this.imgDescending = imgDescending;
     this.imgFileName = imgFileName;
     this.imgFileSize = imgFileSize;
     this.imgLastUpdate = imgLastUpdate;
     this.linAscending = linAscending;
     this.linDescending = linDescending;
     this.linFileName = linFileName;
     this.linFileSize = linFileSize;
     this.linLastUpdate = linLastUpdate;
     this.txtDone = txtDone;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemSortbyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with a null parent and no attach, leaving the root detached and without parent
     // layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSortbyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent, if given, only supplies layout params here; inflation never attaches, so bind
     // works on this layout's root.
     View root = inflater.inflate(R.layout.item_sortby_dialog_layout, parent, false);
     // When attachToParent is true the parent must be non-null, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemSortbyDialogLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // Each step sets id before searching, so a break reports the first absent view in lookup
     // order. Example: if linFileSize and txtDone are both missing, the five image lookups and
     // linAscending, linDescending and linFileName succeed, the ninth check breaks with id equal
     // to R.id.linFileSize, and txtDone is never searched.
     missingId: {
       id = R.id.imgAscending;
       // findChildViewById searches the root's descendants but not the root itself, and returns
       // null when nothing matches.
       ImageView imgAscending = ViewBindings.findChildViewById(rootView, id);
       if (imgAscending == null) {
         break missingId;
       }

       id = R.id.imgDescending;
       ImageView imgDescending = ViewBindings.findChildViewById(rootView, id);
       if (imgDescending == null) {
         break missingId;
       }

       id = R.id.imgFileName;
       ImageView imgFileName = ViewBindings.findChildViewById(rootView, id);
       if (imgFileName == null) {
         break missingId;
       }

       id = R.id.imgFileSize;
       ImageView imgFileSize = ViewBindings.findChildViewById(rootView, id);
       if (imgFileSize == null) {
         break missingId;
       }

       id = R.id.imgLastUpdate;
       ImageView imgLastUpdate = ViewBindings.findChildViewById(rootView, id);
       if (imgLastUpdate == null) {
         break missingId;
       }

       // The image lookups are all done by this point; the five lin lookups follow in the same
       // suffix order.
       id = R.id.linAscending;
       LinearLayout linAscending = ViewBindings.findChildViewById(rootView, id);
       if (linAscending == null) {
         break missingId;
       }

       id = R.id.linDescending;
       LinearLayout linDescending = ViewBindings.findChildViewById(rootView, id);
       if (linDescending == null) {
         break missingId;
       }

       id = R.id.linFileName;
       LinearLayout linFileName = ViewBindings.findChildViewById(rootView, id);
       if (linFileName == null) {
         break missingId;
       }

       id = R.id.linFileSize;
       LinearLayout linFileSize = ViewBindings.findChildViewById(rootView, id);
       if (linFileSize == null) {
         break missingId;
       }

       id = R.id.linLastUpdate;
       LinearLayout linLastUpdate = ViewBindings.findChildViewById(rootView, id);
       if (linLastUpdate == null) {
         break missingId;
       }

       // Last lookup; once it succeeds, the block can no longer break.
       id = R.id.txtDone;
       TextView txtDone = ViewBindings.findChildViewById(rootView, id);
       if (txtDone == null) {
         break missingId;
       }

       // The cast throws ClassCastException unless the root view is a LinearLayout.
       return new ItemSortbyDialogLayoutBinding((LinearLayout) rootView, imgAscending,
           imgDescending, imgFileName, imgFileSize, imgLastUpdate, linAscending, linDescending,
           linFileName, linFileSize, linLastUpdate, txtDone);
     }
     // Reached only by a break; getResourceName gives the package:type/entry name of the failing
     // ID for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
