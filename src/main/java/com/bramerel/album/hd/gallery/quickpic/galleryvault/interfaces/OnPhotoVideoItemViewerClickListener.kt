/*
 * Callback with no arguments for a click in the photo/video viewer.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces

interface OnPhotoVideoItemViewerClickListener {
    fun onPhotoVideoItemClick()
}
