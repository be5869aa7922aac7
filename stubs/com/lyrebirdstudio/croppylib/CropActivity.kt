// Stand-in for Croppy's crop screen, built in code: the picture cropped to the chosen ratio (a
// centre crop; the first allowed ratio is chosen at start), one button per allowed ratio, and
// Crop / Cancel. Crop writes the JPEG to the destination URI and answers RESULT_OK with that URI.
package com.lyrebirdstudio.croppylib

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio
import java.io.File
import java.io.FileOutputStream

class CropActivity : Activity() {
    private lateinit var cropped: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = Croppy.bitmap
        if (source == null) {
            finish()
            return
        }
        val destination: Uri = intent.getParcelableExtra(EXTRA_DESTINATION)!!
        val ratios = intent.getStringArrayExtra(EXTRA_RATIOS)!!.map { AspectRatio.valueOf(it) }
        val accent = ContextCompat.getColor(this, intent.getIntExtra(EXTRA_ACCENT, 0))

        val image = ImageView(this)
        val ratioRow = LinearLayout(this)
        val buttons = ratios.map { ratio ->
            Button(this).apply { text = ratio.label; ratioRow.addView(this) }
        }
        buttons.forEachIndexed { i, button ->
            button.setOnClickListener {
                cropped = centreCrop(source, ratios[i])
                image.setImageBitmap(cropped)
                buttons.forEach { it.setTextColor(if (it == button) accent else Color.BLACK) }
            }
        }
        buttons.first().performClick()

        val actions = LinearLayout(this)
        actions.addView(Button(this).apply {
            text = "Cancel"
            setOnClickListener { finish() }
        })
        actions.addView(Button(this).apply {
            text = "Crop"
            setOnClickListener { save(destination) }
        })

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(HorizontalScrollView(this@CropActivity).apply { addView(ratioRow) })
            addView(actions)
        })
    }

    /**
     * Always the largest rectangle of the ratio centred in the picture, while Croppy's own screen
     * lets the user drag and resize the crop box.
     */
    private fun centreCrop(source: Bitmap, ratio: AspectRatio): Bitmap {
        val wanted = ratio.widthRatio / ratio.heightRatio
        var width = source.width
        var height = source.height
        if (width.toFloat() / height > wanted) width = (height * wanted).toInt() else height = (width / wanted).toInt()
        width = width.coerceAtLeast(1)
        height = height.coerceAtLeast(1)
        return Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
    }

    private fun save(destination: Uri) {
        val out = if (destination.scheme == "file") FileOutputStream(File(destination.path!!))
        else contentResolver.openOutputStream(destination)!!
        out.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().setData(destination))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) Croppy.bitmap = null
    }

    companion object {
        const val EXTRA_DESTINATION = "croppy.destination"
        const val EXTRA_RATIOS = "croppy.ratios"
        const val EXTRA_ACCENT = "croppy.accent"
    }
}
