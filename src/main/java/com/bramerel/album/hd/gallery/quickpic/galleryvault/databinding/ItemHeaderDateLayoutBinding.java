/*
 * Inflates item_header_date_layout, or binds an existing view of it, exposing the root
 * LinearLayout and its single TextView txtDateHeader. Both inflate overloads end in bind, and bind
 * returns only when that child is found, otherwise it throws.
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

public final class ItemHeaderDateLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView txtDateHeader;

   private ItemHeaderDateLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull TextView txtDateHeader) {
     this.rootView = rootView;
     this.txtDateHeader = txtDateHeader;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemHeaderDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemHeaderDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates without attaching so that bind gets the new root; a non-null parent only provides
     // layout params.
     View root = inflater.inflate(R.layout.item_header_date_layout, parent, false);
     // attachToParent set to true with a null parent fails with NullPointerException at addView.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemHeaderDateLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // With one lookup, a break can only mean txtDateHeader is absent, so id is always
     // R.id.txtDateHeader when the message is built.
     missingId: {
       id = R.id.txtDateHeader;
       TextView txtDateHeader = ViewBindings.findChildViewById(rootView, id);
       if (txtDateHeader == null) {
         break missingId;
       }

       // The root must be a LinearLayout, or the cast throws ClassCastException.
       return new ItemHeaderDateLayoutBinding((LinearLayout) rootView, txtDateHeader);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
