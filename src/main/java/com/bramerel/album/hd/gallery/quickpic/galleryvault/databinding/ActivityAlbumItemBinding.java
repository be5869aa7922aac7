/*
 * Gives typed, non-null access to eighteen child views of the activity_album_item layout and its
 * RelativeLayout root. Both inflate overloads end in bind. bind resolves each child id in a fixed
 * sequence and hands all of them to the private constructor at once, so an instance exists only
 * when every view was found. A missing id stops the sequence and becomes a NullPointerException
 * that carries that id's resource name. Every field is final and set once, so a caller can keep
 * the binding for as long as it holds the view tree.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class ActivityAlbumItemBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. It is typed as RelativeLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardSearchLayout;

  @NonNull
  public final EditText editSearchLayout;

  @NonNull
  public final ImageView imageCloseLayout;

  @NonNull
  public final ImageView imageMoreLayout;

  @NonNull
  public final ImageView imageSearchCloseLayout;

  @NonNull
  public final ImageView imageSelectAllLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout linearBottomLayout;

  @NonNull
  public final LinearLayout linearDeleteLayout;

  @NonNull
  public final LinearLayout linearMoreLayout;

  @NonNull
  public final LinearLayout linearMoveLayout;

  @NonNull
  public final LinearLayout linearSelectLayout;

  @NonNull
  public final LinearLayout linearShareLayout;

  @NonNull
  public final LinearLayout linearToolBarLayout;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it, so the caller
   * must attach both before any items are shown.
   */
  @NonNull
  public final RecyclerView recyclerLayout;

  @NonNull
  public final TextView textSelectedCountLayout;

  @NonNull
  public final TextView txtAlbumName;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores its arguments
   * without checks and relies on bind to pass only views it actually found.
   */
  private ActivityAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardSearchLayout, @NonNull EditText editSearchLayout,
      @NonNull ImageView imageCloseLayout, @NonNull ImageView imageMoreLayout,
      @NonNull ImageView imageSearchCloseLayout, @NonNull ImageView imageSelectAllLayout,
      @NonNull ImageView imgBack, @NonNull ImageView imgSearch,
      @NonNull LinearLayout linearBottomLayout, @NonNull LinearLayout linearDeleteLayout,
      @NonNull LinearLayout linearMoreLayout, @NonNull LinearLayout linearMoveLayout,
      @NonNull LinearLayout linearSelectLayout, @NonNull LinearLayout linearShareLayout,
      @NonNull LinearLayout linearToolBarLayout, @NonNull RecyclerView recyclerLayout,
      @NonNull TextView textSelectedCountLayout, @NonNull TextView txtAlbumName) {
    this.rootView = rootView;
    this.cardSearchLayout = cardSearchLayout;
    this.editSearchLayout = editSearchLayout;
    this.imageCloseLayout = imageCloseLayout;
    this.imageMoreLayout = imageMoreLayout;
    this.imageSearchCloseLayout = imageSearchCloseLayout;
    this.imageSelectAllLayout = imageSelectAllLayout;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.linearBottomLayout = linearBottomLayout;
    this.linearDeleteLayout = linearDeleteLayout;
    this.linearMoreLayout = linearMoreLayout;
    this.linearMoveLayout = linearMoveLayout;
    this.linearSelectLayout = linearSelectLayout;
    this.linearShareLayout = linearShareLayout;
    this.linearToolBarLayout = linearToolBarLayout;
    this.recyclerLayout = recyclerLayout;
    this.textSelectedCountLayout = textSelectedCountLayout;
    this.txtAlbumName = txtAlbumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind cast from its argument, which is the view that was
    // inflated or passed in.
    return rootView;
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no LayoutParams from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build matching
    // LayoutParams without adding the view. addView then attaches the view only when asked, and a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the lookup that failed,
    // and the order here decides which name is reported. For example, if edit_search_layout and
    // recycler_layout are both absent, the sequence stops at the second step and the message names
    // edit_search_layout.
    missingId: {
      id = R.id.card_search_layout;
      // The result is assigned to a typed local, so a view with this id but a different class
      // fails here with ClassCastException rather than a null check.
      CardView cardSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchLayout == null) {
        break missingId;
      }

      id = R.id.edit_search_layout;
      EditText editSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSearchLayout == null) {
        break missingId;
      }

      id = R.id.image_close_layout;
      ImageView imageCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseLayout == null) {
        break missingId;
      }

      id = R.id.image_more_layout;
      ImageView imageMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreLayout == null) {
        break missingId;
      }

      id = R.id.image_search_close_layout;
      ImageView imageSearchCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchCloseLayout == null) {
        break missingId;
      }

      id = R.id.image_select_all_layout;
      ImageView imageSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectAllLayout == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case, and each R.id constant must match the id spelled in the
      // layout XML. Renaming an id there needs the same change here.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.linear_bottom_layout;
      LinearLayout linearBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomLayout == null) {
        break missingId;
      }

      id = R.id.linear_delete_layout;
      LinearLayout linearDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearDeleteLayout == null) {
        break missingId;
      }

      id = R.id.linear_more_layout;
      LinearLayout linearMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearMoreLayout == null) {
        break missingId;
      }

      id = R.id.linear_move_layout;
      LinearLayout linearMoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearMoveLayout == null) {
        break missingId;
      }

      id = R.id.linear_select_layout;
      LinearLayout linearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectLayout == null) {
        break missingId;
      }

      id = R.id.linear_share_layout;
      LinearLayout linearShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearShareLayout == null) {
        break missingId;
      }

      id = R.id.linear_tool_bar_layout;
      LinearLayout linearToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearToolBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      RecyclerView recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.text_selected_count_layout;
      TextView textSelectedCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCountLayout == null) {
        break missingId;
      }

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAlbumItemBinding((RelativeLayout) rootView, cardSearchLayout,
          editSearchLayout, imageCloseLayout, imageMoreLayout, imageSearchCloseLayout,
          imageSelectAllLayout, imgBack, imgSearch, linearBottomLayout, linearDeleteLayout,
          linearMoreLayout, linearMoveLayout, linearSelectLayout, linearShareLayout,
          linearToolBarLayout, recyclerLayout, textSelectedCountLayout, txtAlbumName);
    }
    // getResourceName returns a package:type/entry string, for example one ending in
    // id/txtAlbumName. It throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
