/*
 * Binds the photos screen layout to typed fields: a list, a progress overlay, a top bar, a toolbar
 * row and a bottom row. The rows hold action views for delete, more, move, select and share, along
 * with close, select-all, camera and more icons and a selected-count label. inflate builds the
 * tree from the layout resource and passes its root to bind. bind resolves fifteen child views in
 * a fixed order and throws on the first one that is absent. Because construction comes only after
 * all lookups succeed, every public field refers to a view under the root that getRoot returns.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;

public final class FragmentPhotosLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCloseLayout;

    @NonNull
    public final ImageView imageMoreLayout;

    @NonNull
    public final ImageView imageSelectAllLayout;

    @NonNull
    public final ImageView imgCamera;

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

    @NonNull
    public final RecyclerView recyclerLayout;

    @NonNull
    public final RelativeLayout relProgress;

    @NonNull
    public final RelativeLayout relTop;

    @NonNull
    public final TextView textSelectedCountLayout;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private FragmentPhotosLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCloseLayout,
                                        @NonNull ImageView imageMoreLayout, @NonNull ImageView imageSelectAllLayout,
                                        @NonNull ImageView imgCamera, @NonNull LinearLayout linearBottomLayout,
                                        @NonNull LinearLayout linearDeleteLayout,
                                        @NonNull LinearLayout linearMoreLayout,
                                        @NonNull LinearLayout linearMoveLayout,
                                        @NonNull LinearLayout linearSelectLayout,
                                        @NonNull LinearLayout linearShareLayout,
                                        @NonNull LinearLayout linearToolBarLayout,
                                        @NonNull RecyclerView recyclerLayout, @NonNull RelativeLayout relProgress,
                                        @NonNull RelativeLayout relTop,
                                        @NonNull TextView textSelectedCountLayout) {
        this.rootView = rootView;
        this.imageCloseLayout = imageCloseLayout;
        this.imageMoreLayout = imageMoreLayout;
        this.imageSelectAllLayout = imageSelectAllLayout;
        this.imgCamera = imgCamera;
        this.linearBottomLayout = linearBottomLayout;
        this.linearDeleteLayout = linearDeleteLayout;
        this.linearMoreLayout = linearMoreLayout;
        this.linearMoveLayout = linearMoveLayout;
        this.linearSelectLayout = linearSelectLayout;
        this.linearShareLayout = linearShareLayout;
        this.linearToolBarLayout = linearToolBarLayout;
        this.recyclerLayout = recyclerLayout;
        this.relProgress = relProgress;
        this.relTop = relTop;
        this.textSelectedCountLayout = textSelectedCountLayout;
    }

    /**
     * Returns the RelativeLayout given to bind; every field's view is a descendant of it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout parameters from a
     * container; the caller decides where it goes.
     */
    @NonNull
    public static FragmentPhotosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotosLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only shapes the root's layout parameters. Attaching is always left to addView
        // below, and a null parent with attachToParent true makes that call throw.
        View root = inflater.inflate(R.layout.fragment_photos_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotosLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a null result breaks out with id naming the
        // first missing view in the order written. If image_close_layout and
        // text_selected_count_layout were both missing, only image_close_layout would be reported.
        missingId: {
            id = R.id.image_close_layout;
            ImageView imageCloseLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageCloseLayout == null) {
                break missingId;
            }

            // The albums binding uses this same id name too, but each lookup searches only under
            // the root it is given, so the two screens' views stay apart.
            id = R.id.image_more_layout;
            ImageView imageMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageMoreLayout == null) {
                break missingId;
            }

            id = R.id.image_select_all_layout;
            ImageView imageSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageSelectAllLayout == null) {
                break missingId;
            }

            id = R.id.imgCamera;
            ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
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

            id = R.id.text_selected_count_layout;
            TextView textSelectedCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedCountLayout == null) {
                break missingId;
            }

            // The root is cast here; a root that is not a RelativeLayout fails with
            // ClassCastException, even though all fifteen child lookups passed.
            return new FragmentPhotosLayoutBinding((RelativeLayout) rootView, imageCloseLayout, imageMoreLayout,
                    imageSelectAllLayout, imgCamera, linearBottomLayout, linearDeleteLayout, linearMoreLayout,
                    linearMoveLayout, linearSelectLayout, linearShareLayout, linearToolBarLayout, recyclerLayout,
                    relProgress, relTop, textSelectedCountLayout);
        }
        // getResourceName turns the numeric id of the failed lookup into its package:type/entry
        // name, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
