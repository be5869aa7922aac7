/*
 * Returns the span per grid position. View type 1 takes the number saved as "gridImage" and every
 * other type takes one cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import androidx.recyclerview.widget.GridLayoutManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class PhotosFragmentShowGridSettingSheetSpanSize2(private val photosFragment: PhotosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (photosFragment.photoAdapter.getItemViewType(position)) {
            // Since nothing is cached, a saved change to "gridImage" shows on the next layout.
            1 -> PreferenceManager.getGridImageData(photosFragment.requireContext(),
                "gridImage")
            else -> 1
        }
    }
}
