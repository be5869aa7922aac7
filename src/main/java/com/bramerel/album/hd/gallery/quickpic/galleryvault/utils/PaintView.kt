package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the user's strokes over a picture. Strokes sit on their own layer, so the eraser (CLEAR)
 * uncovers the picture. With every mode off a touch draws freehand.
 */
class PaintView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val strokes = ArrayList<Pair<Path, Paint>>()
    private val undone = ArrayList<Pair<Path, Paint>>()
    private var picture: Bitmap? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var lineMode = false
    private var circleMode = false
    private var rectangleMode = false
    private var eraseMode = false
    private var colorFillMode = false
    private var startX = 0f
    private var startY = 0f

    val color: Int get() = paint.color

    fun setColor(color: Int) { paint.color = color }
    fun setStrokeWidth(width: Float) { paint.strokeWidth = width }
    fun setLineMode(on: Boolean) { lineMode = on }
    fun setCircleMode(on: Boolean) { circleMode = on }
    fun setRectangleMode(on: Boolean) { rectangleMode = on }
    fun setEraseMode(on: Boolean) { eraseMode = on }
    fun setColorFillMode(on: Boolean) { colorFillMode = on }

    /** A new session: the surface takes this size and starts without strokes. */
    fun init(height: Int, width: Int) {
        surfaceWidth = width
        surfaceHeight = height
        clearPathOnDone()
    }

    fun setBitmap(bitmap: Bitmap) {
        picture = Bitmap.createScaledBitmap(bitmap, surfaceWidth, surfaceHeight, true)
        invalidate()
    }

    fun undo() {
        if (strokes.isNotEmpty()) undone.add(strokes.removeAt(strokes.lastIndex))
        invalidate()
    }

    fun redo() {
        if (undone.isNotEmpty()) strokes.add(undone.removeAt(undone.lastIndex))
        invalidate()
    }

    fun clearPathOnDone() {
        strokes.clear()
        undone.clear()
        invalidate()
    }

    /** The picture with the strokes drawn on it. */
    fun save(): Bitmap = Image(picture!!).also { drawStrokes(it.canvas) }.bitmap

    private fun drawStrokes(canvas: Canvas) {
        val layer = canvas.saveLayer(null, null)
        for ((path, strokePaint) in strokes) canvas.drawPath(path, strokePaint)
        canvas.restoreToCount(layer)
    }

    override fun onDraw(canvas: Canvas) {
        picture?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        drawStrokes(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                undone.clear()
                if (colorFillMode) fill(x.toInt(), y.toInt()) else {
                    startX = x
                    startY = y
                    strokes.add(Path().apply { moveTo(x, y) } to Paint(paint).apply {
                        if (eraseMode) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    })
                }
            }
            MotionEvent.ACTION_MOVE -> if (!colorFillMode) strokes.last().first.run {
                when {
                    lineMode -> { reset(); moveTo(startX, startY); lineTo(x, y) }
                    circleMode -> { reset(); addCircle(startX, startY, hypot(x - startX, y - startY), Path.Direction.CW) }
                    rectangleMode -> { reset(); addRect(min(startX, x), min(startY, y), max(startX, x), max(startY, y), Path.Direction.CW) }
                    else -> lineTo(x, y)
                }
            }
        }
        invalidate()
        return true
    }

    /** Fills the region of the touched pixel's exact colour, one rectangle per row run. */
    private fun fill(x: Int, y: Int) {
        val bitmap = save()
        val w = bitmap.width
        if (x !in 0 until w || y !in 0 until bitmap.height) return
        val pixels = IntArray(w * bitmap.height).also { bitmap.getPixels(it, 0, w, 0, 0, w, bitmap.height) }
        val target = pixels[y * w + x]
        val path = Path()
        val queue = ArrayDeque(listOf(y * w + x))
        while (queue.isNotEmpty()) {
            val i = queue.removeFirst()
            if (pixels[i] != target) continue
            val rowStart = i - i % w
            var l = i
            var r = i
            while (l > rowStart && pixels[l - 1] == target) l--
            while (r < rowStart + w - 1 && pixels[r + 1] == target) r++
            // Filled pixels take another value, so no run is visited twice.
            pixels.fill(target.inv(), l, r + 1)
            path.addRect((l - rowStart).toFloat(), (i / w).toFloat(), (r - rowStart + 1).toFloat(), (i / w + 1).toFloat(), Path.Direction.CW)
            for (j in l..r) {
                if (j >= w && pixels[j - w] == target) queue.add(j - w)
                if (j + w < pixels.size && pixels[j + w] == target) queue.add(j + w)
            }
        }
        strokes.add(path to Paint(paint).apply { style = Paint.Style.FILL; isAntiAlias = false })
    }
}
