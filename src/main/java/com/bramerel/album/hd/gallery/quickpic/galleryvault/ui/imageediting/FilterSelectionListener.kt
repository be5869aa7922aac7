/*
 * Handles a tap on a filter position by storing it in FilterAdapter's shared filterPos, asking the
 * activity to preview that filter, and redrawing every filter row.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.imageediting

import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.filter.FilterAdapter

internal class FilterSelectionListener(private val activity: ImageEditingActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        FilterAdapter.filterPos = position
        activity.previewFilter(position)
        activity.filterAdapter.notifyDataSetChanged()
    }
}
