/*
 * Loads an image from the path passed in the intent, shows it in a GPUImage view, and lets the
 * user crop it, apply a preset filter, adjust five tone sliders, add text and draw on it.
 * originalBitmap is the working image that every tool shares. Each tool previews its change into a
 * separate bitmap or overlay, and its Done step writes the result back into originalBitmap, while
 * Cancel redraws originalBitmap as it was. Crop runs through Croppy, and its output comes back
 * through onActivityResult, handleResult and setBitmap. All asynchronous work is launched on one
 * main-thread scope, which onDestroy cancels.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.imageediting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.slider.Slider
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio
import com.lyrebirdstudio.croppylib.Croppy
import com.lyrebirdstudio.croppylib.main.CropRequest
import com.lyrebirdstudio.croppylib.main.CroppyTheme
import com.lyrebirdstudio.croppylib.util.file.FileCreator
import com.lyrebirdstudio.croppylib.util.file.FileOperationRequest
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityImageEditingBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker.TextLibHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.filter.FilterAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RealPathUtil
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every tool panel follows the same pattern: opening it hides the other panels and linOptions, and
 * Done or Cancel shows linOptions again.
 */
class ImageEditingActivity : BaseActivity() {
    lateinit var binding: ActivityImageEditingBinding
    /**
     * Set once in init from the "imagePath" extra. The crop request reads the image from this
     * path.
     */
    lateinit var imagePath: String
    /**
     * The committed result of all edits so far. It is first assigned inside init's coroutine after
     * decoding, so any read before that load finishes throws, because the property is lateinit.
     */
    lateinit var originalBitmap: Bitmap
    /**
     * Preview produced by the filter tool. Opening the filter panel resets it to originalBitmap,
     * and Done in that panel copies it back into originalBitmap.
     */
    lateinit var filterBitmap: Bitmap
   /**
    * Assigned only inside setFilterOnBitmap's coroutine, so it exists only after the filter panel
    * has been opened at least once.
    */
   lateinit var  filterAdapter: FilterAdapter
    /**
     * Built on Dispatchers.Main, so every block launched here runs on the UI thread, after the
     * handler that launched it returns. The Job is the parent of every launch, so the single
     * cancel in onDestroy stops all of them.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Kept parallel to filters: entry i is the 200-pixel preview of filters[i] rendered over the
     * current image.
     */
    var filterThumbnails: ArrayList<Bitmap> = arrayListOf()
    var filters: ArrayList<GPUImageFilter> = arrayListOf()
    /**
     * Created on the first text session and then reused, so texts from every later session go
     * through the same helper.
     */
    private var  textLibHelper: TextLibHelper?= null
    /**
     * Last stroke width confirmed in the pencil dialog, and the value that dialog's slider opens
     * at. Each time the draw panel opens, it is reset to 8 to match the stroke width set there.
     */
    private var previousSliderValue: Float = 0f
    /**
     * Passed to TextLibHelper.addCanvasText as the activity that hosts the text fragment
     * container.
     */
    var fragmentActivity: FragmentActivity = this



    /**
     * binding must be inflated and set as content before init runs, because every listener that
     * init installs reads views through it.
     */
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityImageEditingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
         }
    /**
     * The scope is cancelled before super.onDestroy, so pending launches do not touch views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }
    /**
     * Order matters here: the decode coroutine is only queued, so every click listener below is
     * installed before the image is loaded.
     */
    private  fun init (){
        // filterPos is read through the class name rather than an instance, so it outlives this
        // activity. It is reset here so a new editing session starts on position 0, the plain
        // filter.
        FilterAdapter.filterPos = 0
        // The extra must be present, since the !! throws if it is missing.
        imagePath= intent.getStringExtra("imagePath")!!
            coroutineScope.launch {
               // A null result, for a path that cannot be decoded, takes the else branch: the user
               // sees a toast and the activity closes.
               val bitmap= Helper.getBitmapFromPath(imagePath)
                if (bitmap != null) {
                    originalBitmap=bitmap

                    binding.imgEdit.setScaleType(GPUImage.ScaleType.CENTER_CROP)
                    binding.imgEdit.setBackgroundColor(
                        resources.getInteger(R.integer.white_bg).toFloat(),
                        resources.getInteger(R.integer.white_bg).toFloat(),
                        resources.getInteger(R.integer.white_bg).toFloat()
                    )
                    // post defers this step until imgEdit has been laid out, so its width and
                    // height are measured values rather than 0 when the bitmap is resized against
                    // them.
                    binding.imgEdit.post {
                        originalBitmap=Helper.bitmapResize(originalBitmap ,binding.imgEdit.width,binding.imgEdit.height)
                        // The same params object is given to imgEdit and to textViewContainer, so
                        // the text overlay has exactly the image's size. createBitmapFromLayout
                        // later relies on this when it merges the texts onto the image.
                        val params = binding.imgEdit.layoutParams as FrameLayout.LayoutParams
                        params.width = originalBitmap.width
                        params.height = originalBitmap.height
                        binding.imgEdit.layoutParams = params
                        binding.textViewContainer.layoutParams=params
                        binding.imgEdit.setImage(originalBitmap)
                    }
                } else {
                    Toast.makeText(this@ImageEditingActivity,resources.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
                    finish()
                }

            }
            // Closes the editor without setting a result, so every uncommitted edit is dropped.
            binding.txtCancel.setOnClickListener {
              finish()
            }
       cropClicks()
        filterClicks()
        adjustClicks()
        textClicks()
        drawClicks()
        saveClicks()

    }
 /**
  * Redisplays originalBitmap after it has been replaced by a crop, resizing both views to its
  * size. Unlike init, it does not resize the bitmap itself, so the caller must do that first, as
  * handleResult does.
  */
 fun setBitmap(){
     coroutineScope.launch {
         binding.imgEdit.setScaleType(GPUImage.ScaleType.CENTER_CROP)
         binding.imgEdit.setBackgroundColor(
             resources.getInteger(R.integer.white_bg).toFloat(),
             resources.getInteger(R.integer.white_bg).toFloat(),
             resources.getInteger(R.integer.white_bg).toFloat()
         )
         binding.imgEdit.post {
             val params = binding.imgEdit.layoutParams as FrameLayout.LayoutParams
             params.width = originalBitmap.width
             params.height = originalBitmap.height
             binding.imgEdit.layoutParams = params
             binding.textViewContainer.layoutParams=params
             binding.imgEdit.setImage(originalBitmap)
         }

     }
 }
    private fun cropClicks() {
        binding.linCrop.setOnClickListener {
            // Gives a file-scheme Uri with the package name as authority and imagePath as path.
            // The crop source is the file on disk, while the bitmap is passed separately to
            // Croppy.start.
            val sourceUri = Uri.Builder()
                .scheme("file")
                .path(imagePath)
                .authority(packageName)
                .build()
            // Croppy writes the cropped image to a new randomly named file. The result comes back
            // through onActivityResult under RC_CROP_IMAGE, and that branch reads the file through
            // RealPathUtil.
            val destinationUri = Uri.fromFile(
                FileCreator.createFile(
                    FileOperationRequest.createRandom(),
                    this
                )
            )
            val customTheme = CroppyTheme(R.color.purple_700)
            val cropRequest = CropRequest.Manual(
                sourceUri,
                destinationUri,
                requestCode = Constants.RC_CROP_IMAGE,
                allowedAspectRatios = arrayListOf(
                    AspectRatio.ASPECT_INS_STORY,
                    AspectRatio.ASPECT_4_3,
                    AspectRatio.ASPECT_FACE_POST,
                    AspectRatio.ASPECT_FACE_COVER,
                    AspectRatio.ASPECT_1_2,
                    AspectRatio.ASPECT_YOU_COVER,
                    AspectRatio.ASPECT_TWIT_POST,
                    AspectRatio.ASPECT_TWIT_HEADER,
                    AspectRatio.ASPECT_A_4,
                    AspectRatio.ASPECT_A_5,
                ),
                croppyTheme = customTheme
            )
            Croppy.start(this,cropRequest,originalBitmap)

        }
    }
    private fun filterClicks(){
        // Each opening rebuilds the filter list, thumbnails and adapter from the current
        // originalBitmap, so the thumbnails show any edits already committed.
        binding.linFilter.setOnClickListener {
            binding.linOptions.visibility=View.GONE
            binding.linAdjustOptions.visibility=View.GONE
            binding.linPaintOptions.visibility = View.GONE
            binding.linFilterRecycler.visibility=View.VISIBLE
            // Done without picking a filter keeps the current image
            filterBitmap=originalBitmap
            setFilterOnBitmap()
        }
        // Commits whatever previewFilter last rendered. filterPos is not reset here, unlike
        // Cancel.
        binding.imgDoneFilter.setOnClickListener {
            originalBitmap=filterBitmap
            binding.imgEdit.setImage(originalBitmap)
            binding.linOptions.visibility=View.VISIBLE
            binding.linFilterRecycler.visibility=View.GONE
        }
        // Moves the adapter's selection back to position 0 and redraws the committed image.
        // filterBitmap keeps the preview, but the next opening overwrites it before it can be
        // used.
        binding.imgCancelFilter.setOnClickListener {
            FilterAdapter.filterPos = 0
            filterAdapter.notifyDataSetChanged()
            binding.imgEdit.setImage(originalBitmap)
            binding.linOptions.visibility=View.VISIBLE
            binding.linFilterRecycler.visibility=View.GONE
        }
    }
    /**
     * adjustBitmap and adjustFilters are locals captured by the closures below, so they keep their
     * state across clicks for the life of the activity.
     */
    private fun adjustClicks(){
        // This is a local captured by every adjust listener. It is null outside an adjust session,
        // and Done dereferences it with !!, so it relies on linAdjust having set it first.
        var adjustBitmap:Bitmap? = null
        // One filter per slider, in the order brightness, contrast, saturation, hue, sharpen, each
        // at its slider's value. Every move renders originalBitmap through all five, so a move
        // replaces its slider's earlier setting instead of stacking on it.
        val adjustFilters = arrayListOf<GPUImageFilter>()
        // Starts an adjust session from the committed image. Every slider and filter goes back to
        // neutral, so nothing from an earlier session carries over.
        binding.linAdjust.setOnClickListener {
            binding.linAdjustOptions.visibility=View.VISIBLE
            binding.linOptions.visibility=View.GONE
            binding.linFilterRecycler.visibility=View.GONE
            binding.linPaintOptions.visibility = View.GONE
            adjustBitmap=originalBitmap
            // These starting positions are the neutral value of each mapping below: brightness 100
            // gives 0, contrast 100 gives 1, saturation 50 gives 1.0, hue 100 gives 360 degrees (a
            // full turn) and sharpen 50 gives 0. Setting progress from code reports fromUser as
            // false, so no filter runs here; the filters start at those same neutral values.
            binding.seekBrightness.progress=100
            binding.seekContrast.progress=100
            binding.seekSaturation.progress=50
            binding.seekHue.progress=100
            binding.seekSharpen.progress=50
            adjustFilters.clear()
            adjustFilters.addAll(listOf(GPUImageBrightnessFilter(0f), GPUImageContrastFilter(1f), GPUImageSaturationFilter(1f), GPUImageHueFilter(360f), GPUImageSharpenFilter(0f)))
            // All five icons start black. Each tab listener below tints its own icon purple_700
            // and the other four black, so at most one is highlighted.
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
        }
        // The five tab listeners differ only in which seek layout they show and which icon they
        // tint. Each shows exactly one of the five seek layouts.
        binding.linBrightness.setOnClickListener {
            binding.linBrightnessSeekLayout.visibility=View.VISIBLE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.purple_700))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
        }
        binding.linContrast.setOnClickListener {
            binding.linContrastSeekLayout.visibility=View.VISIBLE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.purple_700))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))

        }
        binding.linSaturation.setOnClickListener {
            binding.linSaturationSeekLayout.visibility=View.VISIBLE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.purple_700))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
        }
        binding.linHue.setOnClickListener {
            binding.linHueSeekLayout.visibility=View.VISIBLE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.purple_700))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
        }
        binding.linSharpen.setOnClickListener {
            binding.linSharpenSeekLayout.visibility=View.VISIBLE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.imgBrightness.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgContrast.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSaturation.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgHue.setColorFilter(ContextCompat.getColor(this, R.color.pure_black))
            binding.imgSharpen.setColorFilter(ContextCompat.getColor(this, R.color.purple_700))
        }
        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The value is computed and logged for every progress event, including those set from
            // code, but the filter is rebuilt only for user moves.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                coroutineScope.launch {
                    val brightnessProgress: Float = when {
                        // Below 100 this gives progress/100 - 1, so 50 gives -0.5 and 0 gives -1.
                        // Above 100 it gives the same, so 150 gives 0.5 and 200 gives 1, the
                        // filter's -1..1 range.
                        progress < 100 -> (1 - (progress.toFloat().div(100))) * -1
                        progress > 100 -> progress.toFloat().div(100) - 1
                        else -> 0f
                    }
                    Log.e("tag", "onProgressChanged: $brightnessProgress")
                    if (fromUser) {
                        // The filters are applied to originalBitmap, not to adjustBitmap, which
                        // already holds the result of the earlier moves. So successive slider
                        // events replace the previous setting rather than compounding on it.
                        adjustFilters[0] = GPUImageBrightnessFilter(brightnessProgress)
                        adjustBitmap = Helper.getBitmapWithMultipleFilter(
                            originalBitmap,
                            GPUImageFilterGroup(adjustFilters)
                        )
                        binding.imgEdit.setImage(adjustBitmap)

                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        // Follows the same pattern as the brightness listener, at index 1 of adjustFilters.
        binding.seekContrast.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                coroutineScope.launch {
                    val contrast: Float = when {
                        // Below 100 this gives progress/100, so 50 gives 0.5 and 0 gives 0. Above
                        // 100 it rises three times as fast, so 150 gives 2.5 and 200 gives 4, the
                        // filter's 0..4 range. Exactly 100 gives 1.
                        progress < 100 -> progress.toFloat().div(100)
                        progress > 100 -> (progress.toFloat().div(100) - 1) * 3 + 1
                        else -> 1f
                    }
                    Log.e("tag", "onProgressChanged: $contrast")
                    if (fromUser) {
                        // Replacing just index 1 keeps the other four sliders' current settings in
                        // the group that is rendered next.
                        adjustFilters[1] = GPUImageContrastFilter(contrast)
                        adjustBitmap = Helper.getBitmapWithMultipleFilter(
                            originalBitmap,
                            GPUImageFilterGroup(adjustFilters)
                        )
                        binding.imgEdit.setImage(adjustBitmap)

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekSaturation.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                coroutineScope.launch {
                    // Maps the progress linearly, twice as fast as progress/100: 0 gives 0, 25
                    // gives 0.5 and 50 gives 1.0, the neutral value set when the panel opens.
                    val saturation: Float = (progress.toFloat().div(100) * 2)
                    Log.e("tag", "onProgressChanged: $saturation")
                    if (fromUser) {
                        adjustFilters[2] = GPUImageSaturationFilter(saturation)
                        adjustBitmap = Helper.getBitmapWithMultipleFilter(
                            originalBitmap,
                            GPUImageFilterGroup(adjustFilters)
                        )
                        binding.imgEdit.setImage(adjustBitmap)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekHue.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                coroutineScope.launch {
                    // Equals progress times 3.6 degrees: 25 gives 90, 50 gives 180 and 100 gives
                    // 360.
                    val hue: Float = 0f + ((progress.toFloat().div(100) * 2) * 180)
                    Log.e("tag", "onProgressChanged: $hue")
                    if (fromUser) {
                        // Index 3 is the hue slot, matching the order in which linAdjust fills
                        // adjustFilters.
                        adjustFilters[3] = GPUImageHueFilter(hue)
                        adjustBitmap = Helper.getBitmapWithMultipleFilter(
                            originalBitmap,
                            GPUImageFilterGroup(adjustFilters)
                        )
                        binding.imgEdit.setImage(adjustBitmap)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekSharpen.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                coroutineScope.launch {
                    // Centres the range on 50: 0 gives -4, 25 gives -2, 50 gives 0 and 100 gives
                    // 4.
                    val sharpness: Float = (progress.toFloat().div(50) - 1) * 4
                    Log.e("tag", "onProgressChanged: $sharpness")
                    if (fromUser) {
                        // Index 4 is the sharpen slot, the last of the five.
                        adjustFilters[4] = GPUImageSharpenFilter(sharpness)
                        adjustBitmap = Helper.getBitmapWithMultipleFilter(
                            originalBitmap,
                            GPUImageFilterGroup(adjustFilters)
                        )
                        binding.imgEdit.setImage(adjustBitmap)
                    }
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Discards the session: the committed image is redrawn, and the sliders stay where they
        // were until linAdjust resets them at the next opening.
        binding.imgCancelAdjust.setOnClickListener {
            binding.linAdjustOptions.visibility=View.GONE
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.linOptions.visibility=View.VISIBLE
            binding.imgEdit.setImage(originalBitmap)
            adjustBitmap=null
        }
        binding.imgDoneAdjust.setOnClickListener {
            // Done commits the adjusted result. Cancel instead discards it by resetting
            // adjustBitmap to null.
            originalBitmap=adjustBitmap!!
            binding.imgEdit.setImage(adjustBitmap!!)
            binding.linSharpenSeekLayout.visibility=View.GONE
            binding.linHueSeekLayout.visibility=View.GONE
            binding.linSaturationSeekLayout.visibility=View.GONE
            binding.linContrastSeekLayout.visibility=View.GONE
            binding.linBrightnessSeekLayout.visibility=View.GONE
            binding.linAdjustOptions.visibility=View.GONE
            binding.linOptions.visibility=View.VISIBLE
        }
    }
    /**
     * Each click on linText adds another text through setTextStickerView, even while the text
     * panel is already open.
     */
    private fun textClicks(){
        binding.linText.setOnClickListener {
            if (binding.cnsTextLayout.isGone) {
                binding.cnsTextLayout.visibility = View.VISIBLE
            }
            binding.linTextOptions.visibility = View.VISIBLE
            binding.linOptions.visibility = View.GONE
            setTextStickerView()
        }
        // Removes the session's texts from the overlay without touching originalBitmap, so nothing
        // is committed.
        binding.imgCancelText.setOnClickListener {
           textLibHelper?.removeTexts(binding.textViewContainer)
            binding.linTextOptions.visibility=View.GONE
            binding.linOptions.visibility=View.VISIBLE


        }
        binding.imgDoneText.setOnClickListener {
           // Runs before the container is drawn into a bitmap, so whatever state it clears is not
           // captured.
           textLibHelper?.deselectTexts(binding.textViewContainer)

            binding.linTextOptions.visibility=View.GONE
            binding.linOptions.visibility=View.VISIBLE
            // textViewContainer has the image's size, as set in init and setBitmap, so the capture
            // lines up with originalBitmap when the two are combined.
            val textBitmap = createBitmapFromLayout(binding.textViewContainer)
            originalBitmap= Helper.createFromMultipleImages(originalBitmap, textBitmap)
            binding.imgEdit.setImage(originalBitmap)
            // Once the texts are merged into originalBitmap, they are removed from the overlay so
            // they are not shown a second time above the merged image.
            textLibHelper?.removeTexts(binding.textViewContainer)
        }
    }
    private fun saveClicks(){
        // The save runs in a coroutine on the main scope, so it is cancelled along with everything
        // else in onDestroy.
        binding.txtSave.setOnClickListener {
            coroutineScope.launch {
              saveImage(this@ImageEditingActivity)
            }
        }
    }
    /**
     * Constructs a SaveImageTask for this activity and invokes it at once.
     */
    private fun saveImage(activity: ImageEditingActivity) = SaveImageTask(activity)()
    @SuppressLint("UseRequireInsteadOfGet")
    private fun createBitmapFromLayout(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        // The result is resized to the view's own width and height, the same size the bitmap was
        // created with.
        return  Helper.bitmapResize(returnedBitmap ,view.width,view.height)
    }
    /**
     * The helper is created only once. Every call then adds a new canvas text inside
     * textViewContainer, using the fragment container's id.
     */
    private  fun setTextStickerView(){
        if (textLibHelper == null) {
            textLibHelper = TextLibHelper()
        }
        (textLibHelper)!!.addCanvasText(
            fragmentActivity,
            binding.textViewContainer,
            binding.textFragmentContainer.id
        )

    }
    private fun drawClicks(){
        // Each opening resets the colour to black and the stroke to 8, sizes paintView to
        // imgEdit's current size, and loads the committed image into it. Note that init receives
        // the height before the width.
        binding.linDraw.setOnClickListener {
            binding.linPaintOptions.visibility = View.VISIBLE
            binding.linOptions.visibility = View.GONE
            binding.linAdjustOptions.visibility = View.GONE
            binding.linFilterRecycler.visibility = View.GONE
            binding.paintView.visibility = View.VISIBLE
            binding.paintView.setColor(ContextCompat.getColor(this, R.color.black))
            binding.paintView.setStrokeWidth(8f)
            previousSliderValue = 8f
            val params = binding.paintView.layoutParams as FrameLayout.LayoutParams
            params.width = binding.imgEdit.width
            params.height = binding.imgEdit.height
            binding.paintView.layoutParams = params
            binding.paintView.init(params.height, params.width)
            binding.paintView.setBitmap(originalBitmap)
        }
        // The colour is applied both while the user picks and on OK, so a colour picked and then
        // dismissed with Cancel stays in use.
        binding.linColor.setOnClickListener {
            ColorPickerDialogBuilder.with(this)
                .setTitle(resources.getString(R.string.choose_color))
                .initialColor(binding.paintView.color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener { selectedColor ->
                    binding.paintView.setColor(selectedColor)
                }
                .setPositiveButton(resources.getString(R.string.ok_button)) { dialog, selectedColor, allColors ->

                    binding.paintView.setColor(selectedColor)
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which -> }
                .build()
                .show()
        }
        binding.linUndo.setOnClickListener {
            binding.paintView.undo()
        }
        binding.linRedo.setOnClickListener {
            binding.paintView.redo()
        }
        // Each shape button sets all five modes, turning exactly one on. This makes the result
        // independent of which mode was active before.
        binding.linCircle.setOnClickListener {
            binding.paintView.setLineMode(false)
            binding.paintView.setCircleMode(true)
            binding.paintView.setEraseMode(false)
            binding.paintView.setColorFillMode(false)
            binding.paintView.setRectangleMode(false)
        }
        binding.linLine.setOnClickListener {
            binding.paintView.setCircleMode(false)
            binding.paintView.setLineMode(true)
            binding.paintView.setEraseMode(false)
            binding.paintView.setColorFillMode(false)
            binding.paintView.setRectangleMode(false)
        }
        binding.linSquare.setOnClickListener {
            binding.paintView.setColorFillMode(false)
            binding.paintView.setLineMode(false)
            binding.paintView.setEraseMode(false)
            binding.paintView.setCircleMode(false)
            binding.paintView.setRectangleMode(true)
        }
        // Pencil turns all five modes off, leaving plain freehand drawing, then asks for a stroke
        // width.
        binding.linPencil.setOnClickListener {
            binding.paintView.setEraseMode(false)
            binding.paintView.setCircleMode(false)
            binding.paintView.setColorFillMode(false)
            binding.paintView.setLineMode(false)
            binding.paintView.setRectangleMode(false)
            val dialogLayout = layoutInflater.inflate(R.layout.layout_paint_stroke_width_alert, null)
            val builder =  AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.stroke_width))
            builder.setView(dialogLayout)
            val slider = dialogLayout.findViewById<Slider>(R.id.sliderStrokeWidth)
            slider.value=previousSliderValue
            // Only OK applies the width and remembers it. Cancel changes neither the stroke nor
            // previousSliderValue.
            builder.setPositiveButton(resources.getString(R.string.ok_button)) { dialog, id ->
                binding.paintView.setStrokeWidth(slider.value)
                previousSliderValue=slider.value
            }
            builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, id -> }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
        // The drawing is committed from paintView.save, and clearPathOnDone runs after the save so
        // the saved image still contains the paths.
        binding.imgDonePaint.setOnClickListener {
            originalBitmap = binding.paintView.save()
            binding.paintView.clearPathOnDone()
            binding.linOptions.visibility = View.VISIBLE
            binding.linPaintOptions.visibility = View.GONE
            binding.paintView.visibility = View.GONE
            binding.imgEdit.setImage(originalBitmap)
        }
        // Hides the panel without writing anything back, so originalBitmap and the displayed image
        // stay as they were before drawing.
        binding.imgCancelPaint.setOnClickListener {
            binding.linOptions.visibility = View.VISIBLE
            binding.linPaintOptions.visibility = View.GONE
            binding.linAdjustOptions.visibility = View.GONE
            binding.linFilterRecycler.visibility = View.GONE
            binding.paintView.visibility = View.GONE
        }


    }
    /**
     * The order of filters is the contract with the adapter. Index i in filters matches thumbnail
     * i in filterThumbnails, and previewFilter looks the filter up by that same position. Index 0 is the
     * plain GPUImageFilter, the position that filterPos = 0 selects.
     */
    private  fun setFilterOnBitmap(){
        // Runs on the main thread after the click returns. filters and filterThumbnails are
        // cleared before refilling, so reopening the panel never duplicates entries.
        coroutineScope.launch {
            filters.clear()
            filters.add(GPUImageFilter())
            filters.add(GPUImageHueFilter())
            filters.add(GPUImageHueFilter(180f))
            filters.add(GPUImageHueFilter(270f))
            filters.add(GPUImageHueFilter(45f))
            filters.add(GPUImageHueFilter(135f))
            filters.add(GPUImageHueFilter(225f))
            filters.add(GPUImageHueFilter(315f))
            filters.add(GPUImageAlphaBlendFilter())
            filters.add(GPUImageWhiteBalanceFilter(0f, 0f))
            filters.add(GPUImageToonFilter(0.5f, 20f))
            filters.add(GPUImageSaturationFilter(0f))
            filters.add(GPUImageSaturationFilter(1.5f))
            filters.add(GPUImagePosterizeFilter())
            filters.add(GPUImageMonochromeFilter())
            filters.add(GPUImageLookupFilter(0.25f))
            filters.add(GPUImageHazeFilter())
            filters.add(GPUImageRGBDilationFilter())
            filters.add(GPUImageExposureFilter())
            filters.add(GPUImageEmbossFilter())
             // One shared 200x200 base, per Helper.bitmapResize, keeps the twenty thumbnail
             // renders small compared with the full image.
             val bitmap=Helper.bitmapResize(originalBitmap,200,200)
            filterThumbnails.clear()
            for (i in filters.indices) {
               // Each thumbnail comes from its own GPUImage render, so the thumbnails stay in the
               // same order as filters.
               filterThumbnails.add(getBitmapWithFilterApplied(bitmap, filters[i]))
            }
            // The adapter reports a clicked position, and previewFilter uses that position to look
            // up filters.
            filterAdapter=FilterAdapter(this@ImageEditingActivity ,filterThumbnails){
                previewFilter(it)
            }
            binding.rcvFilter.adapter=filterAdapter
        }
    }
    /**
     * The preview always starts again from originalBitmap, so choosing filter 3 and then filter 5
     * shows only filter 5, never both. pos must be a valid index of filters.
     */
    fun previewFilter(pos:Int){
        coroutineScope.launch {
            filterBitmap=originalBitmap
            filterBitmap=getBitmapWithFilterApplied(filterBitmap,filters[pos])
            binding.imgEdit.setImage(filterBitmap)
        }
    }
    private fun getBitmapWithFilterApplied(bitmap: Bitmap, filter: GPUImageFilter): Bitmap {
        // A new GPUImage is made for every render, so no filter state is shared between thumbnails
        // or previews.
        val gpuImage = GPUImage(this)
        gpuImage.setFilter(filter)
        return gpuImage.getBitmapWithFilterApplied(bitmap)
    }
    @SuppressLint("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var imgPath: String? = null
        // Only a successful crop with result data is handled. A cancelled crop leaves the
        // committed image unchanged.
        if (requestCode == Constants.RC_CROP_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val resultUri = data.data
            if (resultUri != null) {
                imgPath = RealPathUtil.getRealPathFromURI(this, resultUri)
            }
            coroutineScope.launch {
                 handleResult(imgPath, this@ImageEditingActivity)
            }
        }
        else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
    /** The cropped file is fitted to imgEdit's parent, the area init fitted the first image to. */
    private fun handleResult(imgPath: String?, activity: ImageEditingActivity) {
        // Both a null path and a file that fails to decode end here without changing
        // originalBitmap.
        val bitmap = imgPath?.let { Helper.getBitmapFromPath(it) } ?: return
        val area = binding.imgEdit.parent as View
        activity.originalBitmap = Helper.bitmapResize(bitmap, area.width, area.height)
        // setBitmap is only queued, so the views are resized to the new originalBitmap on a later
        // main-thread pass.
        activity.setBitmap()
    }
}
