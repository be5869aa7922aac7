package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * One piece of text on the picture: what it says, its font (an asset path for FontCache), its
 * colours with their opacities (a TRANSPARENT background means none) and where it sits (matrix).
 */
data class TextData(
    var message: String = "",
    var fontPath: String? = null,
    var textColor: Int = Color.BLACK,
    var textAlpha: Int = 255,
    var backgroundColor: Int = Color.TRANSPARENT,
    var backgroundAlpha: Int = 255,
    val matrix: MyMatrix = MyMatrix()
) {
    fun textArgb() = ColorUtils.setAlphaComponent(textColor, textAlpha)
    fun backgroundArgb() =
        if (backgroundColor == Color.TRANSPARENT) backgroundColor else ColorUtils.setAlphaComponent(backgroundColor, backgroundAlpha)
}
