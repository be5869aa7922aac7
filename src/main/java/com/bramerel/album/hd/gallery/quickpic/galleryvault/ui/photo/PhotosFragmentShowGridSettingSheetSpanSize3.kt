/*
 * Maps each grid position to a span. Positions of view type 1 span the "gridImage" preference
 * value, and the rest span exactly one cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import androidx.recyclerview.widget.GridLayoutManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class PhotosFragmentShowGridSettingSheetSpanSize3(private val photosFragment: PhotosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (photosFragment.photoAdapter.getItemViewType(position)) {
            // Each call reads the stored value anew, so a changed preference takes effect on
            // relayout.
            1 -> PreferenceManager.getGridImageData(photosFragment.requireContext(),
                "gridImage")
            else -> 1
        }
    }
}
