package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow placed relative to its anchor. Vertical: 1 above, 2 below, otherwise centred.
 * Horizontal: 1 to the left, 2 to the right, otherwise centred. x and y are added offsets.
 */
class RelativePopupWindow : PopupWindow() {

    fun showOnAnchor(anchor: View, vertical: Int, horizontal: Int, x: Int, y: Int) {
        contentView.measure(measureSpec(width), measureSpec(height))
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        // showAsDropDown puts the popup's top-left corner at the anchor's bottom-left corner.
        val yOff = y + when (vertical) {
            1 -> -(popupHeight + anchor.height)
            2 -> 0
            else -> -(anchor.height + popupHeight) / 2
        }
        val xOff = x + when (horizontal) {
            1 -> -popupWidth
            2 -> anchor.width
            else -> (anchor.width - popupWidth) / 2
        }
        showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY)
    }

    private fun measureSpec(size: Int): Int =
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        else View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
