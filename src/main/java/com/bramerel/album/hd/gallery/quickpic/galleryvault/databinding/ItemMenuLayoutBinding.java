/*
 * Inflates item_menu_layout, or binds a view already inflated from it, and exposes the root
 * LinearLayout with three TextView children. The inflate overloads funnel into bind, which finds
 * the children in a fixed order and builds the binding only once all three are present. A missing
 * child makes bind throw instead of returning a partial binding.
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

public final class ItemMenuLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView textGridValueLayout;

   @NonNull
   public final TextView textSettingLayout;

   @NonNull
   public final TextView textSortByLayout;

   private ItemMenuLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull TextView textGridValueLayout, @NonNull TextView textSettingLayout,
       @NonNull TextView textSortByLayout) {
     this.rootView = rootView;
     this.textGridValueLayout = textGridValueLayout;
     this.textSettingLayout = textSettingLayout;
     this.textSortByLayout = textSortByLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with no parent and no attach, so the caller places the root itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach stays false here; attaching by hand below keeps the inflated root, not the parent,
     // as the value passed to bind.
     View root = inflater.inflate(R.layout.item_menu_layout, parent, false);
     // parent must not be null when attachToParent is true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemMenuLayoutBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first missing one is reported by its resource name.
     int id;
     // Lookups run textGridValueLayout, textSettingLayout, textSortByLayout. Example: if only the
     // second is missing, the break fires at the second check with id equal to
     // R.id.textSettingLayout, and the third lookup never runs.
     missingId: {
       id = R.id.textGridValueLayout;
       TextView textGridValueLayout = ViewBindings.findChildViewById(rootView, id);
       if (textGridValueLayout == null) {
         break missingId;
       }

       id = R.id.textSettingLayout;
       TextView textSettingLayout = ViewBindings.findChildViewById(rootView, id);
       if (textSettingLayout == null) {
         break missingId;
       }

       id = R.id.textSortByLayout;
       TextView textSortByLayout = ViewBindings.findChildViewById(rootView, id);
       if (textSortByLayout == null) {
         break missingId;
       }

       // ClassCastException results if the root view is not a LinearLayout.
       return new ItemMenuLayoutBinding((LinearLayout) rootView, textGridValueLayout,
           textSettingLayout, textSortByLayout);
     }
     // getResourceName converts the failing ID into its package:type/entry name for the exception
     // text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
