/*
 * Sets grid cell widths for the video list. A row whose view type equals
 * VideoAdapter.VIEW_TYPE_HEADER spans the column count saved under "gridVideo", and every other
 * row takes one cell.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video

import androidx.recyclerview.widget.GridLayoutManager

import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class GridSettingSheetSpanSizeLookup1(val videosFragment: VideosFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (videosFragment.videoAdapter.getItemViewType(position) == VideoAdapter.VIEW_TYPE_HEADER) {
            PreferenceManager.getGridImageData(videosFragment.requireContext(), "gridVideo")
        } else {
            1
        }
    }
}
