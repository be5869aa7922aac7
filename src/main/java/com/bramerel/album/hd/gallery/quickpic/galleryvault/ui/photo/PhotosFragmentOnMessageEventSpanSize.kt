/*
 * Gives each grid item its span. View type 1 spans the "gridImage" preference value, and any other
 * type spans a single cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import androidx.recyclerview.widget.GridLayoutManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class PhotosFragmentOnMessageEventSpanSize(private val photosFragment: PhotosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (photosFragment.photoAdapter.getItemViewType(position)) {
            // The value is read on each call rather than cached, so a newly saved setting is
            // picked up.
            1 -> PreferenceManager.getGridImageData(photosFragment.requireContext(),
                "gridImage")
            else -> 1
        }
    }
}
