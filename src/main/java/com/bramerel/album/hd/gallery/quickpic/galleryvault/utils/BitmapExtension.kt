/*
 * Return edited copies of a bitmap by shifting, scaling, desaturating or rotating its colours.
 * Most of them build an Android ColorMatrix and draw the source through a paint filter into an
 * ARGB_8888 bitmap, while the tint function reads the pixels into an int array and does the
 * arithmetic itself. The receiver bitmap is never modified.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * Adds brightness to red, green and blue in 0–255 units, so 20 turns a red of 100 into 120; sums
 * past 255 are clamped and alpha is left untouched.
 */
fun Bitmap.setBrightness(brightness: Float = 0f): Bitmap {
    var bm = copy(Bitmap.Config.ARGB_8888, true)
    var paint = Paint()
    var cMatrix = ColorMatrix(
        floatArrayOf(
            1f,
            0f,
            0f,
            0f,
            brightness,
            0f,
            1f,
            0f,
            0f,
            brightness,
            0f,
            0f,
            1f,
            0f,
            brightness,
            0f,
            0f,
            0f,
            1f,
            0f
        )
    )
    paint.colorFilter = ColorMatrixColorFilter(cMatrix)
    Canvas(bm!!).drawBitmap(this, 0f, 0f, paint)
    return bm
}




/**
 * Scales red, green and blue by contrast with no offset: 1.5 turns 100 into 150 and 200 into a
 * clamped 255, and alpha is kept.
 */
fun Bitmap.setContrast(contrast: Float = 1f): Bitmap {
    var bm = copy(Bitmap.Config.ARGB_8888, true)
    var paint = Paint()
    var cMatrix = ColorMatrix(floatArrayOf(contrast, 0f, 0f, 0f, 0f, 0f, contrast, 0f, 0f, 0f, 0f, 0f, contrast, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
    paint.colorFilter = ColorMatrixColorFilter(cMatrix)
    Canvas(bm!!).drawBitmap(this, 0f, 0f, paint)
    return bm
}


/**
 * Draws the copy into a blank bitmap through setSaturation, where 0 gives greyscale and 1 keeps
 * the original colours.
 */
fun Bitmap.setSaturationTemp(saturation: Float = 1f): Bitmap {
    val bm = copy(Bitmap.Config.ARGB_8888, true)
    var bmpSaturation = Bitmap.createBitmap(bm!!.width, bm.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmpSaturation)
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(saturation)
    val colorMatrixFilter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = colorMatrixFilter
    canvas.drawBitmap(bm, 0F, 0F, paint)
    return bmpSaturation
}


fun Bitmap.applyTintEffect(degree: Int): Bitmap {

    val bmp = copy(Bitmap.Config.ARGB_8888, true)

    val width = bmp!!.width
    val height = bmp.height
    val pixels = IntArray(width * height)
    bmp.getPixels(pixels, 0, width, 0, 0, width, height)
    var U: Int
    var V: Int
    var Y: Int

    // The colour-difference components are rotated by the given angle around the luminance axis
    val angle = degree.toDouble() * Math.PI / 180.0
    // Sine and cosine are scaled by 256 so the rotation runs in integer arithmetic, and the
    // products are divided back by 256 below.
    val sinScaled = (Math.sin(angle) * 256).toInt()
    val cosScaled = (Math.cos(angle) * 256).toInt()
    for (y in 0 until height) {
        for (x in 0 until width) {
            val index = y * width + x
            val r = pixels[index] shr 16 and 0xFF
            val g = pixels[index] shr 8 and 0xFF
            val b = pixels[index] and 0xFF
            // A grey pixel 100,100,100 gives V=0, U=0 and Y=100, so it comes out unchanged at any
            // angle.
            V = (70 * r - 59 * g - 11 * b) / 100
            U = (-30 * r - 59 * g + 89 * b) / 100
            Y = (30 * r + 59 * g + 11 * b) / 100

            val redShift = (sinScaled * U + cosScaled * V) / 256
            val blueShift = (U * cosScaled - V * sinScaled) / 256
            val greenShift = (redShift * -51 - blueShift * 19) / 100

            // U, V and Y are reused from here to hold the new red, green and blue, each clamped to
            // 0..255.
            U = redShift + Y
            if (U < 0) U = 0 else if (U > 255) U = 255
            V = greenShift + Y
            if (V < 0) V = 0 else if (V > 255) V = 255
            Y += blueShift
            if (Y < 0) Y = 0 else if (Y > 255) Y = 255
            // Alpha is forced to opaque, so any transparency in the source is dropped.
            pixels[index] = -0x1000000 or (U shl 16) or (V shl 8) or Y

        }
    }
    val tintedBitmap = Bitmap.createBitmap(width, height, bmp.config)
    tintedBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return tintedBitmap
}


/**
 * Adds multiples of alpha to the colours: red gains sharpness times alpha, green half of that and
 * blue a quarter, so at sharpness 1 an opaque pixel's red clamps to 255.
 */
fun Bitmap.setSharpen(sharpness: Float = 1f): Bitmap {
    val bm = copy(Bitmap.Config.ARGB_8888, true)
    var paint = Paint()
    val sharpenValues = floatArrayOf(
        1f,
        0f,
        0f,
        sharpness,
        0f,
        0f,
        1f,
        0f,
        sharpness / 2,
        0f,
        0f,
        0f,
        1f,
        sharpness / 4,
        0f,
        0f,
        0f,
        0f,
        1f,
        0f
    )
    val bitmapResult = Bitmap.createBitmap(bm!!.width, bm.height, bm.config)
    val canvasResult = Canvas(bitmapResult)
    var cMatrix = ColorMatrix(sharpenValues)
    paint.colorFilter = ColorMatrixColorFilter(cMatrix)
    canvasResult.drawBitmap(bm, 0f, 0f, paint)
    return bitmapResult
}
