/*
 * Binds the albums screen layout to typed fields: a search card with its text field and its search
 * and close icons, a more button, a toolbar row, a list, a progress overlay and a top bar. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind resolves the
 * nine child views in a fixed order and throws on the first one that is absent. A binding is only
 * constructed after every lookup succeeds, so each public field holds a view from the same tree
 * that getRoot returns.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FragmentAlbumsLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardSearchLayout;

    @NonNull
    public final EditText editSearchLayout;

    @NonNull
    public final ImageView imageMoreLayout;

    @NonNull
    public final ImageView imageSearchCloseLayout;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final LinearLayout linearToolBarLayout;

    @NonNull
    public final RecyclerView recyclerLayout;

    @NonNull
    public final RelativeLayout relProgress;

    @NonNull
    public final RelativeLayout relTop;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views that it has
     * already checked for null.
     */
    private FragmentAlbumsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardSearchLayout,
                                        @NonNull EditText editSearchLayout, @NonNull ImageView imageMoreLayout,
                                        @NonNull ImageView imageSearchCloseLayout, @NonNull ImageView imgSearch,
                                        @NonNull LinearLayout linearToolBarLayout, @NonNull RecyclerView recyclerLayout,
                                        @NonNull RelativeLayout relProgress, @NonNull RelativeLayout relTop) {
        this.rootView = rootView;
        this.cardSearchLayout = cardSearchLayout;
        this.editSearchLayout = editSearchLayout;
        this.imageMoreLayout = imageMoreLayout;
        this.imageSearchCloseLayout = imageSearchCloseLayout;
        this.imgSearch = imgSearch;
        this.linearToolBarLayout = linearToolBarLayout;
        this.recyclerLayout = recyclerLayout;
        this.relProgress = relProgress;
        this.relTop = relTop;
    }

    /**
     * Returns the RelativeLayout that was handed to bind, which is the top of the tree that holds
     * every field's view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere; the caller adds it where needed.
     */
    @NonNull
    public static FragmentAlbumsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attaching is always left to the
        // addView call below. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.fragment_albums_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The views are checked in the order written, and id always holds the id of the current
        // lookup. If both edit_search_layout and relTop are missing, the break happens at
        // edit_search_layout and only that view is reported.
        missingId: {
            id = R.id.card_search_layout;
            CardView cardSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardSearchLayout == null) {
                break missingId;
            }

            id = R.id.edit_search_layout;
            EditText editSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (editSearchLayout == null) {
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

            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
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

            id = R.id.relProgress;
            RelativeLayout relProgress = ViewBindings.findChildViewById(rootView, id);
            if (relProgress == null) {
                break missingId;
            }

            id = R.id.relTop;
            RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
            if (relTop == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a RelativeLayout ends in
            // ClassCastException instead of the missing-view error.
            return new FragmentAlbumsLayoutBinding((RelativeLayout) rootView, cardSearchLayout, editSearchLayout,
                    imageMoreLayout, imageSearchCloseLayout, imgSearch, linearToolBarLayout, recyclerLayout,
                    relProgress, relTop);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
