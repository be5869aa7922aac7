/*
 * Robolectric tests that drive the image editor through its bound views and check the edited
 * picture, the paint layer, the live text, the saved file and the Adjust filters. Every test
 * starts with openEditor. It fills photo and photos, reports GL ES 2 and walks from home through
 * the photos grid and the viewer to the editor. Bitmaps are compared through the descriptions that
 * Robolectric's canvas records rather than by pixels, so equal descriptions mean the same drawing
 * calls. One test swaps GPUImage's render for RecordingGPUImage and then clears and reads that
 * class's shared list of (input, filter) pairs.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.imageediting

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.SeekBar
import android.graphics.Canvas
import com.bramerel.album.hd.gallery.quickpic.galleryvault.AppHarness
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker.RainbowPickerAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.page
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.sharepreview.SavedPhotoPreviewActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.flask.colorpicker.ColorPickerView
import com.lyrebirdstudio.croppylib.CropActivity
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import javax.imageio.ImageIO

/** The image editor, opened from the viewer's Edit button: crop, draw, text, adjust, save. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule val process = AppHarness.NewProcess()

    /**
     * Both lateinit fields are set only by openEditor; reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photo: File
    private lateinit var photos: PhotosFragment

    /** Photos tab -> viewer -> Edit, with the GL ES 2 that GPUImageView asks the device for. */
    private fun openEditor(): ImageEditingActivity {
        // Kept so that tests can check the editor's imagePath against it and the saved bytes
        // against its bytes.
        photo = AppHarness.jpeg("DCIM/Camera/a.jpg")
        AppHarness.serveMedia()
        val activityManager = AppHarness.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion packs the major version into the high 16 bits and the minor into the low
        // 16, so 0x20000 reads as 2.0.
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val home = AppHarness.startHome()
        photos = home.page()
        // The click below goes to adapter position 1, so at least two items must be bound; a count
        // of 0 or 1, or no adapter yet, keeps waiting.
        AppHarness.waitFor("the photos grid") { photos.view != null && (photos.binding.recyclerLayout.adapter?.itemCount ?: 0) > 1 }
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, and the !!
        // would then throw, so pending main-loop work runs first.
        AppHarness.idle()
        photos.binding.recyclerLayout.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = AppHarness.next(home, PhotoViewerActivity::class.java).also { AppHarness.idle() }
        viewer.binding.linEdit.performClick()
        return AppHarness.next(viewer, ImageEditingActivity::class.java).also { AppHarness.idle() }
    }

    /** Robolectric's legacy canvas records what is drawn on a bitmap as its description. */
    private fun drawn(bitmap: Bitmap) = shadowOf(bitmap).description

    /**
     * Depth-first, with the parent checked before its children, and the first match wins; a
     * non-ViewGroup that fails the match gives null.
     */
    private fun find(root: View, match: (View) -> Boolean): View? = if (match(root)) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    @Test
    fun opensThePhotoFromTheViewer() {
        val editor = openEditor()
        assertEquals(photo.path, editor.imagePath)
        // The 40 x 30 photo is fitted to the picture area and the view takes its size.
        assertEquals(320, editor.originalBitmap.width); assertEquals(240, editor.originalBitmap.height)
        assertEquals(240, editor.binding.imgEdit.height)
    }

    @Test
    fun cropComesBackAsTheNewPicture() {
        val editor = openEditor()
        editor.binding.linCrop.performClick()
        // Robolectric records a started-for-result intent instead of launching it, so the test
        // builds the crop activity from that intent itself.
        val started = shadowOf(editor).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropActivity::class.java, started.intent).setup().get()
        // The crop screen starts on the first allowed ratio, 9:16.
        find(crop.window.decorView) { it is Button && it.text == "Crop" }!!.performClick()
        // The crop screen's result code and intent are handed back by hand, because the two
        // activities are not linked here.
        shadowOf(editor).receiveResult(started.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        AppHarness.idle()
        // Compares the ratio rather than the sizes, within 0.01 for integer rounding: for example,
        // 180 x 320 gives exactly 0.5625, which is 9/16.
        assertEquals(9f / 16, editor.originalBitmap.width.toFloat() / editor.originalBitmap.height, 0.01f)
        assertEquals(editor.originalBitmap.height, editor.binding.imgEdit.height)
    }

    @Test
    fun colourThenStrokeUndoRedo() {
        val editor = openEditor()
        val paint = editor.binding.paintView
        editor.binding.linDraw.performClick()
        editor.binding.linColor.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // In the stub picker each swatch sits in a row inside ColorPickerView, so the picker is
        // its grandparent, and it is tagged with its colour; the hue swatch at 0 degrees is
        // Color.RED.
        find(dialog.window!!.decorView) { it.parent?.parent is ColorPickerView && it.tag == Color.RED }!!.performClick()
        // In the stub the chosen colour reaches the click listener only through the positive
        // button, so selecting a swatch alone does not pass it on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Color.RED, paint.color)

        // A save taken before any touch gives the baseline description that the stroke must
        // change.
        val blank = drawn(paint.save())
        // One stroke from (10, 10) to (100, 100), with x equal to y: down, move, then up, in that
        // order.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f))
            paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        val stroke = drawn(paint.save())
        assertNotEquals(blank, stroke)
        editor.binding.linUndo.performClick()
        // Undo must restore the blank description exactly, and redo must restore the stroke's.
        assertEquals(blank, drawn(paint.save()))
        editor.binding.linRedo.performClick()
        assertEquals(stroke, drawn(paint.save()))
        editor.binding.imgDonePaint.performClick()
        // After Done, the committed picture must record the same drawing calls as the paint view's
        // save.
        assertEquals(stroke, drawn(editor.originalBitmap))
    }

    @Test
    fun placesText() {
        val editor = openEditor()
        val before = editor.originalBitmap
        editor.binding.linText.performClick()
        editor.findViewById<EditText>(R.id.text_lib_edittext).setText("Hello")
        editor.findViewById<View>(R.id.text_lib_ok).performClick()
        // A bare Canvas records drawText calls in its shadow; event 0 is the first text that the
        // container draws.
        val canvas = Canvas()
        editor.binding.textViewContainer.draw(canvas)
        assertEquals("Hello", shadowOf(canvas).getDrawnTextEvent(0).text)
        // Done merges the text into the picture and takes the live text off.
        editor.binding.imgDoneText.performClick()
        // before holds the bitmap object from the start; drawing into that same object would make
        // both descriptions equal, so this passes only if originalBitmap is now a different bitmap
        // with other drawing.
        assertNotEquals(drawn(before), drawn(editor.originalBitmap))
        assertEquals(0, editor.binding.textViewContainer.childCount)
    }

    @Test
    fun saveWritesANewJpegThatThePreviewAndPhotosShow() {
        val editor = openEditor()
        editor.binding.txtSave.performClick()
        AppHarness.idle()
        val preview = AppHarness.next(editor, SavedPhotoPreviewActivity::class.java)
        val saved = File(preview.intent.getStringExtra("imagePath")!!)
        // javax.imageio reads the JPEG on the JVM test host; its width must match the edited
        // picture.
        assertEquals(editor.originalBitmap.width, ImageIO.read(saved).width)
        // Different bytes from the source show that a newly encoded file was written.
        assertFalse(saved.readBytes().contentEquals(photo.readBytes()))
        assertEquals(saved.name, preview.binding.txtImageName.text.toString())
        AppHarness.waitFor("the saved photo in the preview") { preview.binding.imgPhoto.drawable != null }
        // photos is the fragment captured in openEditor, so its list must have picked up the new
        // file's path.
        assertTrue(photos.lists.any { it.imagePath == saved.path })
    }

    /** Issue 9 item 2: leaving Adjust (Done or Cancel) with the sharpen bar open. */
    @Test
    fun leavingAdjustHidesEverySeekBar() {
        val editor = openEditor()
        // Both exits are tried in turn on one editor; each round ends with Cancel so that the next
        // round starts with Adjust closed.
        for (leave in listOf(editor.binding.imgDoneAdjust, editor.binding.imgCancelAdjust)) {
            editor.binding.linAdjust.performClick()
            editor.binding.linSharpen.performClick()
            leave.performClick()
            editor.binding.linAdjust.performClick()
            assertEquals(View.GONE, editor.binding.linSharpenSeekLayout.visibility)
            editor.binding.imgCancelAdjust.performClick()
        }
    }

    /** Issue 16 items 7, 20, 28: each Adjust move draws the committed picture, with each filter in its range. */
    @Test
    @Config(shadows = [RecordingGPUImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
    fun adjustSlidersSetTheirFiltersOnTheCommittedPicture() {
        val editor = openEditor()
        // Cleared so that only this test's renders are read.
        val renders = RecordingGPUImage.renders.apply { clear() }
        // Moves the bar step by step with the arrow keys to [to].
        fun slide(bar: SeekBar, to: Int) { while (bar.progress != to) {
            bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, if (to > bar.progress) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT))
            AppHarness.idle()
        } }
        // Reads a float field by reflection from the filter at index filter in the last render's
        // GPUImageFilterGroup; index 0 holds brightness and index 1 holds contrast, in one group.
        fun last(filter: Int, field: String) =
            ReflectionHelpers.getField<Float>((renders.last().second as GPUImageFilterGroup).filters[filter], field)
        editor.binding.linAdjust.performClick()
        editor.binding.linBrightness.performClick()
        slide(editor.binding.seekBrightness, 200) // from the middle to the end
        // Progress 200 gives brightness 1 and progress 100 gives 0, consistent with (progress -
        // 100) / 100.
        assertEquals(1f, last(0, "brightness"), 0.001f)
        slide(editor.binding.seekBrightness, 100) // back to the middle
        assertEquals(0f, last(0, "brightness"), 0.001f)
        editor.binding.linContrast.performClick()
        slide(editor.binding.seekContrast, 90) // a little below the middle
        // Progress 90 gives contrast 0.9, consistent with progress / 100.
        assertEquals(0.9f, last(1, "contrast"), 0.001f)
        // Every render was handed the same originalBitmap object, so moves do not stack on an
        // earlier render's output.
        renders.forEach { assertSame(editor.originalBitmap, it.first) }
    }

    /** Issue 9 item 7: a colour cell recycled into the "none" cell keeps its colour. */
    @Test
    fun noneCellDropsARecycledColour() {
        val grid = GridView(AppHarness.app)
        val adapter = RainbowPickerAdapter(AppHarness.app, Color.BLACK)
        // getView(5) builds a colour cell, and position 0 then reuses it as convertView; the
        // reused cell's background must come back null.
        assertNull(adapter.getView(0, adapter.getView(5, null, grid), grid).background)
    }
}

/** GPUImage's off-screen render needs OpenGL ES, which Robolectric lacks: this records the picture and filter it is given. */
@Implements(GPUImage::class, isInAndroidSdk = false)
class RecordingGPUImage {
    /**
     * Robolectric injects the GPUImage being shadowed, whose private filter field is read at each
     * render.
     */
    @field:RealObject lateinit var real: GPUImage

    @Implementation
    fun getBitmapWithFilterApplied(bitmap: Bitmap, recycle: Boolean): Bitmap {
        // The filter is stored by reference, not copied, so last() reads its fields as they are
        // when the assertion runs.
        renders += bitmap to ReflectionHelpers.getField<GPUImageFilter>(real, "filter")
        return bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }

    /**
     * Kept in the companion object so that the test reads it without reaching the shadow instance.
     */
    companion object { val renders = ArrayList<Pair<Bitmap, GPUImageFilter>>() }
}
