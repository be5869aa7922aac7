/*
 * Callback reporting a clicked bottom sheet item by its directory name.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces

interface OnBottomSheetItemClickListener {
    fun onBottomSheetItemClick(directoryName: String)
}
