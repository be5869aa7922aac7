/*
 * Sets how many grid cells each item spans. Items of view type 1 span the count stored under the
 * "gridImage" preference, and every other item takes one cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import androidx.recyclerview.widget.GridLayoutManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class PhotosFragmentLoadDataSpanSize(private val photosFragment: PhotosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (photosFragment.photoAdapter.getItemViewType(position)) {
            // The preference is read on every call, so a changed value applies on the next layout
            // pass.
            1 -> PreferenceManager.getGridImageData(photosFragment.requireContext(), "gridImage")
            else -> 1
        }
    }
}
