/*
 * Callback pair reporting a plain or long click at a position.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces

interface OnItemClickListener {
    fun onItemClick(pos: Int)
    fun onLongItemClick(pos: Int)
}
