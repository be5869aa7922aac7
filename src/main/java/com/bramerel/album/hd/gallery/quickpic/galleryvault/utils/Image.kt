/*
 * Wraps a mutable ARGB_8888 copy of a bitmap with a canvas that draws into that copy.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.graphics.Bitmap
import android.graphics.Canvas

class Image(bitmap: Bitmap) {

    @JvmField
    var bitmap : Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    var canvas : Canvas = Canvas(this.bitmap)

}
