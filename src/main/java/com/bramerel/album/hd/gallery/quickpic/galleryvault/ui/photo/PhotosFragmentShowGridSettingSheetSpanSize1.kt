/*
 * Decides each grid item's span. Items whose view type is 1 stretch across the "gridImage"
 * preference count, and all others occupy one cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import androidx.recyclerview.widget.GridLayoutManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class PhotosFragmentShowGridSettingSheetSpanSize1(private val photosFragment: PhotosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (photosFragment.photoAdapter.getItemViewType(position)) {
            // The preference is looked up per call, so the span tracks the currently stored
            // setting.
            1 -> PreferenceManager.getGridImageData(photosFragment.requireContext(),
                "gridImage")
            else -> 1
        }
    }
}
