/*
 * Shows a swipeable full-screen pager over the shared Constants.imageDataListNew, starting at the
 * "position" extra, and acts on the item on screen: delete, share, favorite, edit, details, copy
 * or move, wallpaper, print and a timed slideshow. currentItemPosition is updated by the page
 * callback and picks the item for most actions, while the delete paths read viewPager.currentItem
 * directly. On Android R and above, deletes and moves go through a system MediaStore delete
 * request that reports back to onActivityResult with code 1000; below R the row or file is removed
 * directly. Afterwards the item is dropped from the shared image or video list, a refresh
 * broadcast is sent, and the activity finishes with the position and parent folder name as its
 * result.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer

import android.app.Dialog
import android.app.RecoverableSecurityException
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityPhotoViewerBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnPhotoVideoItemViewerClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.CopyMoveBottomSheetFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.imageediting.ImageEditingActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also receives taps on pager pages (onPhotoVideoItemClick) and the destination chosen in the
 * copy/move sheet (onItemClick).
 */
class PhotoViewerActivity : BaseActivity(),
    OnPhotoVideoItemViewerClickListener, CopyMoveBottomSheetFragment.OnSheetItemClick {

    lateinit var binding: ActivityPhotoViewerBinding
    lateinit var photoViewerAdapter: PhotoViewerAdapter

    /**
     * Index of the page the actions work on. It starts at the intent position and is overwritten
     * on every onPageScrolled call.
     */
    var currentItemPosition = 0
    /**
     * Position read once from the launching intent; it is used only to set the first page.
     */
    var mPosition = 0
    /**
     * Slideshow step created by slideShow. onPhotoVideoItemClick removes it, which assumes a
     * slideshow has been started before while isslideshow is true.
     */
    private lateinit var timeCounter: Runnable
    private lateinit var handler: Handler
    private lateinit var transitionTimeDialog: Dialog
    /**
     * True while the slideshow runs. The runnable clears it after showing the last page, and a tap
     * on a page also clears it.
     */
    private var isslideshow = false
    /**
     * Set by onItemClick and read by copyFiles: true copies the file, false moves it (copy
     * followed by delete of the source).
     */
    var isCopy = false
    /**
     * Destination folder from the copy/move sheet. It must be set by onItemClick before copyFiles
     * runs, including the deferred run after the folder picker returns.
     */
    lateinit var mDestinationPath: String

    /**
     * Absolute paths read from the "favorite" preference; the favorite icon is chosen by checking
     * the current file against this list.
     */
    var favoriteList = ArrayList<String>()

    /**
     * Coroutines launched here run on the main thread, so the file, MediaStore and bitmap work
     * inside them runs on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        binding = ActivityPhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.imgBack.setOnClickListener {
            finish()
        }

        // Falls back to the first item when the caller passes no position.
        mPosition = intent.getIntExtra("position", 0)
        currentItemPosition = mPosition

        // The adapter and the delete paths both index Constants.imageDataListNew, so pager
        // positions and list indexes match.
        photoViewerAdapter = PhotoViewerAdapter(this, Constants.imageDataListNew, this)
        binding.viewPager.adapter = photoViewerAdapter
        binding.viewPager.setCurrentItem(mPosition, false)
        // Sets the name before any scroll callback runs, because setCurrentItem without smooth
        // scroll may not have fired onPageScrolled yet.
        binding.txtFileName.text = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition).toString()).name
        // While dragging, ViewPager2 reports the page whose left part is visible, so
        // currentItemPosition can briefly point at the previous page until the scroll settles.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentItemPosition = position
                val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(position).toString())

                // Filled icon without a tint for a favorite, outline icon tinted with
                // colorHighlight otherwise.
                if (favoriteList.contains(currentItemFile.absolutePath)) {
                    binding.imgFavorite.setImageResource(R.drawable.p_menu_favourite_icon)
                    binding.imgFavorite.clearColorFilter()
                } else {
                    binding.imgFavorite.setImageResource(R.drawable.p_favourite_icon)
                    binding.imgFavorite.setColorFilter(resources.getColor(R.color.colorHighlight))
                }

                // Helper.getMediaType returning 0 means image everywhere in this class; any other value
                // is handled as video.
                if (Helper.getMediaType(File(photoViewerAdapter.getCurrentItemPath(position).toString())) == 0) {
                    // Editing is offered only for images.
                    binding.linEdit.visibility = View.VISIBLE
                } else {
                    binding.linEdit.visibility = View.GONE
                }
                binding.txtFileName.text = currentItemFile.name
            }
        })

        binding.linearDeleteLayout.setOnClickListener {
            // Delete flow. On R and above the file is not touched here; the system confirmation
            // result arrives in onActivityResult with code 1000, which finishes the cleanup.
            coroutineScope.launch {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    val urisList = ArrayList<Uri>()
                    val currentItemFilePath = File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString()).absolutePath
                    // The MediaStore row ID for the path is appended to the images or videos
                    // collection URI, since createDeleteRequest takes content URIs, not file
                    // paths.
                    val mediaId = Helper.getMediaID(currentItemFilePath, this@PhotoViewerActivity)

                    if (Helper.getMediaType(File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())) == 0) {

                        urisList.add(
                            ContentUris.withAppendedId(
                                MediaStore.Images.Media.getContentUri("external"),
                                mediaId
                            )
                        )

                    } else {
                        urisList.add(
                            ContentUris.withAppendedId(
                                MediaStore.Video.Media.getContentUri("external"),
                                mediaId
                            )
                        )
                    }
                    deleteFileAboveQVersion(urisList)

                } else {
                    // Below R: show progress, build the result intent, delete the MediaStore row
                    // matching the _data path, then check whether the file itself is gone.
                    showDeleteDialog()

                    val data = Intent()
                    data.putExtra("position", binding.viewPager.currentItem)

                    val itemPath = File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())
                    // The parent folder name goes back to the caller; a path with no parent sends
                    // an empty string.
                    val newParentName = if (itemPath.parentFile != null) itemPath.parentFile!!.name else ""
                    data.putExtra("parentDir", newParentName)

                    val itemFile = File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())

                    if (Helper.getMediaType(itemFile) == 0) {
                        contentResolver.delete(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "_data=?", arrayOf(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())
                        )
                    } else {
                        contentResolver.delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            "_data=?", arrayOf(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())
                        )
                    }

                    // If the file still exists after the row delete, the delete is treated as
                    // failed: the progress dialog is hidden, a toast is shown, and the lists and
                    // activity stay as they are.
                    if (File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString()).exists()) {
                        Toast.makeText(this@PhotoViewerActivity,
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        hideProgressDialog()
                        return@launch
                    } else {
                        if (Helper.getMediaType(File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())) == 0) {

                            // Removes the matching entry from the shared image list by path; if no
                            // entry matches, find returns null and remove leaves the list
                            // unchanged.
                            val findObject = Constants.imageDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                            Constants.imageDataList.remove(findObject)
                            sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

                        } else {

                            val findObject = Constants.videoDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                            Constants.videoDataList.remove(findObject)
                            sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
                        }


                        // Waits 500 ms before closing so the progress dialog stays visible
                        // briefly, then returns RESULT_OK with the position and parentDir extras.
                        Handler().postDelayed({
                            hideProgressDialog()
                            setResult(RESULT_OK, data)
                            finish()
                        }, 500)
                    }
                }
            }
        }

        binding.imgInfo.setOnClickListener { showItemInfoSheet() }
        binding.linearShareLayout.setOnClickListener { shareFile() }
        binding.linFavorite.setOnClickListener { addOrRemoveFavoriteList() }
        binding.linearMoreLayout.setOnClickListener { showMoreSheet() }

        binding.linEdit.setOnClickListener {
            val currentItem = photoViewerAdapter.getCurrentItemPath(currentItemPosition)
            val intent = Intent(this, ImageEditingActivity::class.java)
            intent.putExtra("imagePath", currentItem)
            // Request code 786 is handled in onActivityResult: when the editor returns RESULT_OK,
            // this viewer also finishes with RESULT_OK.
            startActivityForResult(intent, 786)
        }

        // Reads favorites after the pager is set up, because the check uses the current item's
        // path.
        loadFavoriteList()

        // Hides Edit for a starting item of media type 1, before any scroll callback has updated
        // the visibility.
        if (Helper.getMediaType(File(photoViewerAdapter.getCurrentItemPath(currentItemPosition).toString())) == 1) {
            binding.linEdit.visibility = View.GONE
        }
    }

    /**
     * Shares only the current file, but through ACTION_SEND_MULTIPLE with a one-element
     * EXTRA_STREAM list. The MIME type is image/jpeg for images and video/mp4 for everything else,
     * whatever the file's real format.
     */
    private fun shareFile() {
        coroutineScope.launch {
            val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition).toString())
            val fileList = ArrayList<Uri>()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")

            if (Helper.getMediaType(currentItemFile) == 0) {
                intent.type = "image/jpeg"
            } else {
                intent.type = "video/mp4"
            }

            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri =
                    FileProvider.getUriForFile(this@PhotoViewerActivity, "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider", currentItemFile)
            } else {
                uri = Uri.fromFile(currentItemFile)
            }
            fileList.add(uri)

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList)

            startActivity(intent)
        }
    }

    /**
     * Toggles the current file in favorites. The list is reloaded from preferences first, so a
     * change made elsewhere is not overwritten by the cached copy. Each add or remove is also
     * written to the "favorite" preference, and the icon is updated to match. Any exception is
     * only logged.
     */
    private fun addOrRemoveFavoriteList() {
        try {
            favoriteList = PreferenceManager.getJsonValueFromPreference(this, "favorite")
            val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition))
            if (favoriteList.size > 0) {
                if (favoriteList.contains(currentItemFile.absolutePath)) {
                    favoriteList.remove(currentItemFile.absolutePath)

                    PreferenceManager.removeJsonValueFromPreference(this, currentItemFile.absolutePath, "favorite")

                    binding.imgFavorite.setImageResource(R.drawable.p_favourite_icon)
                    binding.imgFavorite.setColorFilter(resources.getColor(R.color.colorHighlight))
                } else {
                    favoriteList.add(currentItemFile.absolutePath)
                    PreferenceManager.setJsonValueFromPreference(this, currentItemFile.absolutePath, "favorite")
                    binding.imgFavorite.setImageResource(R.drawable.p_menu_favourite_icon)
                    binding.imgFavorite.clearColorFilter()
                }
            } else {
                // An empty stored list is replaced with a new one, and the file becomes the first
                // favorite.
                favoriteList = ArrayList()
                favoriteList.add(currentItemFile.absolutePath)
                PreferenceManager.setJsonValueFromPreference(this, currentItemFile.absolutePath, "favorite")
                binding.imgFavorite.setImageResource(R.drawable.p_menu_favourite_icon)
                binding.imgFavorite.clearColorFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the favorite icon for the starting item. When nothing is stored, the layout's default
     * icon is left unchanged.
     */
    private fun loadFavoriteList() {
        try {
            favoriteList = PreferenceManager.getJsonValueFromPreference(this, "favorite")
            if (favoriteList.size > 0) {
                val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition))
                if (favoriteList.contains(currentItemFile.absolutePath)) {
                    binding.imgFavorite.setImageResource(R.drawable.p_menu_favourite_icon)
                } else {
                    binding.imgFavorite.setImageResource(R.drawable.p_favourite_icon)
                    binding.imgFavorite.setColorFilter(resources.getColor(R.color.colorHighlight))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows name, path, modified date, size and resolution of the current file in a bottom sheet;
     * date and size text come from the Constants helpers.
     */
    private fun showItemInfoSheet() {
        val alertDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        alertDialog.setContentView(R.layout.item_details_dialog_layout)

        val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition))

        val txtFileName = alertDialog.findViewById<TextView>(R.id.txtFileName)
        val txtFilePath = alertDialog.findViewById<TextView>(R.id.txtFilePath)
        val txtFileDate = alertDialog.findViewById<TextView>(R.id.txtFileDate)
        val txtFileSize = alertDialog.findViewById<TextView>(R.id.txtFileSize)
        val txtFileResolution = alertDialog.findViewById<TextView>(R.id.txtFileResolution)
        val txtClose = alertDialog.findViewById<TextView>(R.id.txtClose)


        // Images: inJustDecodeBounds reads only the header, so outWidth and outHeight are filled
        // without loading pixels; BitmapFactory sets both to -1 when the file cannot be decoded.
        if (Helper.getMediaType(currentItemFile) == 0) {

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(currentItemFile.absolutePath, options)

            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            txtFileResolution!!.text = "${imageWidth} x ${imageHeight}"

        } else {
            // Videos: width and height come from the container metadata. If setDataSource throws,
            // the resolution field keeps its layout text, and the retriever is released in every
            // case.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(currentItemFile.absolutePath)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                txtFileResolution!!.text = "${width} x ${height}"
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }

        }



        txtFileName!!.text = currentItemFile.name
        txtFilePath!!.text = currentItemFile.absolutePath
        txtFileDate!!.text = Constants.getDate(currentItemFile.lastModified().toString())
        txtFileSize!!.text = Constants.getStringSizeLengthFile(currentItemFile.length())

        txtClose!!.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * The more-actions sheet. Wallpaper, slideshow and print are shown only for images. Each
     * handler closes this sheet, either before or after starting its action.
     */
    private fun showMoreSheet() {
        val alertDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        alertDialog.setContentView(R.layout.item_photo_more_sheet_layout)

        val txtMoveTo = alertDialog.findViewById<TextView>(R.id.txtMoveTo)
        val textCopyToLayout = alertDialog.findViewById<TextView>(R.id.textCopyToLayout)
        val txtSetWallpaper = alertDialog.findViewById<TextView>(R.id.txtSetWallpaper)
        val txtSlideshow = alertDialog.findViewById<TextView>(R.id.txtSlideshow)
        val txtDetails = alertDialog.findViewById<TextView>(R.id.txtDetails)
        val txtPrint = alertDialog.findViewById<TextView>(R.id.txtPrint)



        if (Helper.getMediaType(File(photoViewerAdapter.getCurrentItemPath(currentItemPosition))) == 0) {
            txtSetWallpaper?.visibility = View.VISIBLE
            txtSlideshow?.visibility = View.VISIBLE
            txtPrint?.visibility = View.VISIBLE
        } else {
            txtSetWallpaper?.visibility = View.GONE
            txtSlideshow?.visibility = View.GONE
            txtPrint?.visibility = View.GONE
        }

        txtMoveTo?.setOnClickListener {
            // The sheet title decides the operation: onItemClick treats it as a copy only when the
            // text equals copy_to, so any other text, move_to included, is handled as a move.
            val moveBottomSheetFragment = CopyMoveBottomSheetFragment.newInstance()
            moveBottomSheetFragment.setTitle(resources.getString(R.string.move_to), this)
            moveBottomSheetFragment.show(
                supportFragmentManager,
                "CopyMoveBottomSheetFragment"
            )
            alertDialog.dismiss()
        }

        textCopyToLayout?.setOnClickListener {
            val moveBottomSheetFragment = CopyMoveBottomSheetFragment.newInstance()
            moveBottomSheetFragment.setTitle(resources.getString(R.string.copy_to), this)
            moveBottomSheetFragment.show(
                supportFragmentManager,
                "CopyMoveBottomSheetFragment"
            )
            alertDialog.dismiss()
        }

        txtSetWallpaper?.setOnClickListener {
            // Decodes the full image and sets it as the system wallpaper; errors thrown by
            // setBitmap are only logged.
            coroutineScope.launch {
                val wallpaper = BitmapFactory.decodeFile(photoViewerAdapter.getCurrentItemPath(currentItemPosition))
                val wallpaperManager = WallpaperManager.getInstance(this@PhotoViewerActivity)

                try {
                    wallpaperManager.setBitmap(wallpaper)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            alertDialog.dismiss()
        }

        // Closes the sheet and opens the interval dialog; the slideshow starts only when Apply is
        // pressed there.
        txtSlideshow?.setOnClickListener {
            alertDialog.dismiss()
            setSlideTimerDialog()
        }

        txtDetails?.setOnClickListener {
            alertDialog.dismiss()
            showItemInfoSheet()
        }

        txtPrint?.setOnClickListener {
            alertDialog.dismiss()

            val printHelper = PrintHelper(activity)
            // SCALE_MODE_FIT scales the whole image to the page without cropping; the file name is
            // used as the print job name.
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT

            val bitmap = BitmapFactory.decodeFile(photoViewerAdapter.getCurrentItemPath(currentItemPosition))
            printHelper.printBitmap(File(photoViewerAdapter.getCurrentItemPath(currentItemPosition).toString()).name, bitmap)
        }

        alertDialog.show()
    }

    /**
     * Called with the folder chosen in the copy/move sheet. Below R the copy starts at once. From
     * R on, the folder's tree URI is checked against the stored "uris" grants: a known folder
     * copies directly, otherwise the picker opens at that folder and copyFiles runs later from
     * onActivityResult code 300.
     */
    override fun onItemClick(destinationPath: String, copyOrMoveOperation: String) {
        Log.e("TAG", "onItemClick: $destinationPath for $copyOrMoveOperation")
        mDestinationPath = destinationPath
        isCopy = copyOrMoveOperation == resources.getString(R.string.copy_to)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val urisPaths = PreferenceManager.getJsonValueFromPreference(this, "uris")
            val storageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            val safDirectoryPath = Helper.getSAFDirectoryPath(destinationPath, intent, false)
            val uri: Uri = Uri.parse(safDirectoryPath)
            // Keeps only the text after the last slash, e.g. a URI ending in "/abc" gives "abc";
            // this is compared with the keys saved when access was granted.
            val dirName = uri.toString().substring(uri.toString().lastIndexOf("/")+1, uri.toString().length)

            if (urisPaths.contains(dirName)) {
                copyFiles()
            } else {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                startActivityForResult(intent, 300) //for scope take access
            }
        } else {
            copyFiles()
        }
    }

    /**
     * Copies the current file into mDestinationPath under the name from Helper.getCopyFileName,
     * and on success adds it to the front of the shared image or video list and to its folder
     * bucket. For a move, the source is then deleted: on R and above through the MediaStore
     * request, below R with File.delete. The original path is passed to scanFile so MediaStore
     * sees the change.
     */
    private fun copyFiles() {
        if (isCopy) {
            showCopyDialog()
        } else {
            showMoveDialog()
        }

        coroutineScope.launch {
            var newCreatedFileDataObject: DataClassImageVideo? = null

            val currentItemDC = photoViewerAdapter.getCurrentItem(currentItemPosition)

            val operatedFile = File(mDestinationPath, File(currentItemDC.imagePath).name)
            val newFilePath = Helper.getCopyFileName(operatedFile.path)
            val isCopied =
                Helper.copyFilesRecursively(this@PhotoViewerActivity, null, currentItemDC.imagePath.toString(), mDestinationPath, true, newFilePath)


            val scanFilePath = arrayOf(currentItemDC.imagePath!!)
            Helper.scanFile(this@PhotoViewerActivity, scanFilePath, null)

            if (isCopied) {
                if (Helper.getMediaType(File(newFilePath)) == 0) {
                    newCreatedFileDataObject = DataClassImageVideo(
                        File(newFilePath).name, newFilePath,
                        File(newFilePath).lastModified().toString(), File(newFilePath).length().toString(), 0
                    )
                    Constants.imageDataList.add(0, newCreatedFileDataObject)
                } else {
                    // Videos reuse the source item's duration, so the copy does not need to be
                    // probed again.
                    newCreatedFileDataObject = DataClassImageVideo(
                        File(newFilePath).name, newFilePath,
                        File(newFilePath).lastModified().toString(), File(newFilePath).length().toString(), 0, currentItemDC.videoDuration, null
                    )
                    Constants.videoDataList.add(0, newCreatedFileDataObject)
                }

                // Buckets are keyed by the parent folder name alone, so same-named folders on
                // different paths share one bucket; a missing key starts a new one-item list.
                if (Constants.bucketHashMap.containsKey(File(newCreatedFileDataObject.imagePath.toString()).parentFile!!.name)) {
                    Constants.bucketHashMap[File(newCreatedFileDataObject.imagePath.toString()).parentFile!!.name]?.add(0, newCreatedFileDataObject)
                } else {
                    val arrayList = ArrayList<DataClassImageVideo>()
                    arrayList.add(newCreatedFileDataObject)
                    Constants.bucketHashMap[File(newCreatedFileDataObject.imagePath.toString()).parentFile!!.name] = arrayList
                }


                // isCopied is already true in this branch, so this only checks for a move.
                if (!isCopy && isCopied) {
                    hideProgressDialog()

                    // The source is found again through viewPager.currentItem; if the page changed
                    // while copying, a different item would be deleted.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                        val urisList = ArrayList<Uri>()
                        val currentItemFilePath =
                            File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString()).absolutePath
                        val mediaId = Helper.getMediaID(currentItemFilePath, this@PhotoViewerActivity)
                        if (Helper.getMediaType(File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())) == 0) {
                            urisList.add(
                                ContentUris.withAppendedId(
                                    MediaStore.Images.Media.getContentUri("external"),
                                    mediaId
                                )
                            )
                        } else {
                            urisList.add(
                                ContentUris.withAppendedId(
                                    MediaStore.Video.Media.getContentUri("external"),
                                    mediaId
                                )
                            )
                        }
                        deleteFileAboveQVersion(urisList)

                    } else {
                        showDeleteDialog()

                        val data = Intent()
                        data.putExtra("position", binding.viewPager.currentItem)

                        val itemPath = File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())
                        val newParentName = if (itemPath.parentFile != null) itemPath.parentFile!!.name else ""
                        data.putExtra("parentDir", newParentName)

                        if (Helper.getMediaType(File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())) == 0) {
                            val findObject = Constants.imageDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                            Constants.imageDataList.remove(findObject)
                            sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

                        } else {
                            val findObject = Constants.videoDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                            Constants.videoDataList.remove(findObject)
                            sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
                        }

                        // Below R the move removes the source from the shared list and sends a
                        // broadcast before the file delete; a failed delete shows a toast, but the
                        // activity still finishes with RESULT_OK.
                        if (!File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString()).delete()) {
                            Toast.makeText(this@PhotoViewerActivity,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        Handler().postDelayed({
                            hideProgressDialog()
                            setResult(RESULT_OK, data)
                            finish()
                        }, 500)
                    }
                } else {
                    // Copy path: the source stays in place, so the photo, album and video screens
                    // are told to refresh, and progress hides after 500 ms.
                    sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

                    sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
                    sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
                    activity.hideProgressWithDelay(500)
                }
            } else {
                // Copy failed: nothing was added to any list.
                hideProgressDialog()
                Toast.makeText(
                    this@PhotoViewerActivity,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Lets the user pick a slideshow interval of 1 to 5 seconds, stored in milliseconds under
     * "slide_transform_time". The dialog cannot be cancelled with Back, only with Apply or Close.
     */
    private fun setSlideTimerDialog() {
        transitionTimeDialog = Dialog(this, R.style.WideDialog)
        transitionTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        transitionTimeDialog.setContentView(R.layout.dialog_slideshow_time_layout)
        transitionTimeDialog.setCancelable(false)

        val rgTime = transitionTimeDialog.findViewById<RadioGroup>(R.id.rgTime)
        val rd1s = transitionTimeDialog.findViewById<RadioButton>(R.id.rd1s)
        val rd2s = transitionTimeDialog.findViewById<RadioButton>(R.id.rd2s)
        val rd3s = transitionTimeDialog.findViewById<RadioButton>(R.id.rd3s)
        val rd4s = transitionTimeDialog.findViewById<RadioButton>(R.id.rd4s)
        val rd5s = transitionTimeDialog.findViewById<RadioButton>(R.id.rd5s)

        val txtApply = transitionTimeDialog.findViewById<TextView>(R.id.txtApply)
        val txtClose = transitionTimeDialog.findViewById<TextView>(R.id.txtClose)

        // 0 means no value has been saved yet: 1000 ms is stored as the default, but no radio
        // button is checked, so the first showing has none selected.
        when (PreferenceManager.getIntData(this, "slide_transform_time")) {
            0 -> {
                PreferenceManager.saveIntData(this, "slide_transform_time", 1000)
            }
            1000 -> {
                rd1s.isChecked = true
            }
            2000 -> {
                rd2s.isChecked = true
            }
            3000 -> {
                rd3s.isChecked = true
            }
            4000 -> {
                rd4s.isChecked = true
            }
            5000 -> {
                rd5s.isChecked = true
            }
        }

        // The choice is saved when it changes, not when Apply is pressed, so Close keeps the new
        // interval. The mapping uses the button labels; a label other than the five listed saves
        // nothing.
        rgTime.setOnCheckedChangeListener { group, checkedId ->
            val checkedIndex = group.indexOfChild(group.findViewById<View>(checkedId))
            val checkedRadioView = group.getChildAt(checkedIndex) as RadioButton
            checkedRadioView.isChecked = true
            when (checkedRadioView.text.toString()) {
                "1 Second" -> PreferenceManager.saveIntData(this, "slide_transform_time", 1000)
                "2 Second" -> PreferenceManager.saveIntData(this, "slide_transform_time", 2000)
                "3 Second" -> PreferenceManager.saveIntData(this, "slide_transform_time", 3000)
                "4 Second" -> PreferenceManager.saveIntData(this, "slide_transform_time", 4000)
                "5 Second" -> PreferenceManager.saveIntData(this, "slide_transform_time", 5000)
            }
        }

        txtApply.setOnClickListener {
            transitionTimeDialog.dismiss()

            isslideshow = true
            // Hides both bars for the slideshow; onPhotoVideoItemClick or the runnable's stop
            // branch shows them again.
            binding.linearBottomLayout.visibility = View.INVISIBLE
            binding.linearToolBarLayout.visibility = View.INVISIBLE

            slideShow(binding.viewPager.currentItem)

        }

        txtClose.setOnClickListener {
            transitionTimeDialog.dismiss()
        }

        transitionTimeDialog.show()
    }

    /**
     * Steps through pages on the handler. The first run, 200 ms in, shows the starting page, then
     * each run schedules the next using the stored interval, read again on every step. Example
     * with 3 items starting at 1: the first run shows page 1; the second shows page 2, the last
     * one, so it clears isslideshow but still reschedules; the third run stops, shows the bars and
     * sets the pager to currentItemPosition, which by then is 2.
     */
    private fun slideShow(currentPosition: Int) {
        // A one-element array so the runnable can change the index it captures.
        val indexOfImage = intArrayOf(currentPosition)
        handler = Handler()
        timeCounter = object : Runnable {
            override fun run() {
                if (isslideshow) {
                    binding.viewPager.setCurrentItem(indexOfImage[0])
                    if (indexOfImage[0] == Constants.imageDataListNew.size - 1) {
                        isslideshow = false
                    }
                    handler.postDelayed(this, PreferenceManager.getIntData(this@PhotoViewerActivity, "slide_transform_time").toLong())
                    indexOfImage[0] += 1
                } else {
                    isslideshow = false
                    handler.removeCallbacks(timeCounter)
                    binding.viewPager.setCurrentItem(currentItemPosition)
                    binding.linearBottomLayout.visibility = View.VISIBLE
                    binding.linearToolBarLayout.visibility = View.VISIBLE
                }
            }
        }
        handler.postDelayed(timeCounter, 200)
    }

    /**
     * Needs API 30 (createDeleteRequest). The system shows a confirmation dialog and returns its
     * result to onActivityResult with request code 1000. If a RecoverableSecurityException is
     * thrown, its user action is launched with the same code, and a failure to send either intent
     * is only logged.
     */
    fun deleteFileAboveQVersion(urisList: List<Uri>) {
        try {
            val deleteRequest = MediaStore.createDeleteRequest(
                contentResolver,
                urisList
            )

            startIntentSenderForResult(
                deleteRequest.intentSender, 1000,
                null, 0, 0, 0, null
            )
        } catch (securityException: SecurityException) {
            Log.e("TAG", "deleteFileAboveQVersion: $securityException")
            securityException.printStackTrace()
            if (securityException is RecoverableSecurityException
            ) {
                val intentSender = securityException.userAction
                    .actionIntent.intentSender

                try {
                    startIntentSenderForResult(
                        intentSender,
                        1000, null, 0, 0, 0, null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("TAG", "deleteFileAboveQVersion: $e")
                    e.printStackTrace()
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            Log.e("TAG", "deleteFileAboveQVersion: $e")
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The user confirmed the MediaStore delete. The system has already removed the file; here
        // the app removes it from favorites and from the shared image or video list, sends a
        // refresh broadcast, and finishes after 500 ms with the position and parentDir extras.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            showDeleteDialog()

            val dataIntent = Intent()
            dataIntent.putExtra("position", binding.viewPager.currentItem)

            val itemPath = File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())
            val newParentName = if (itemPath.parentFile != null) itemPath.parentFile!!.name else ""
            dataIntent.putExtra("parentDir", newParentName)

            // Reloads favorites so the deleted path is also removed from the stored preference,
            // not only from the cached list.
            favoriteList = PreferenceManager.getJsonValueFromPreference(this, "favorite")
            val currentItemFile = File(photoViewerAdapter.getCurrentItemPath(currentItemPosition).toString())

            if (favoriteList.size > 0) {
                if (favoriteList.contains(currentItemFile.absolutePath)) {
                    favoriteList.remove(currentItemFile.absolutePath)
                    PreferenceManager.removeJsonValueFromPreference(this, currentItemFile.absolutePath, "favorite")
                }
            }

            if (Helper.getMediaType(File(Constants.imageDataListNew[binding.viewPager.currentItem].imagePath.toString())) == 0) {

                val findObject = Constants.imageDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                Constants.imageDataList.remove(findObject)
                sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

            } else {

                val findObject = Constants.videoDataList.find { it.imagePath == Constants.imageDataListNew[binding.viewPager.currentItem].imagePath }
                Constants.videoDataList.remove(findObject)
                sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
            }


            Handler().postDelayed({
                hideProgressDialog()
                setResult(RESULT_OK, dataIntent)
                finish()
            }, 500)

        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // The grant is persisted for reading and writing, and its key is stored under "uris" so
            // later copies to the same folder skip the picker. copyFiles then reuses the
            // mDestinationPath that onItemClick set before the picker opened.
            val uri = data?.data ?: return
            val dirName = uri.toString().substring(uri.toString().lastIndexOf("/")+1, uri.toString().length)
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            PreferenceManager.setJsonValueFromPreference(this, dirName, "uris")

            // Runs the copy or move that onItemClick deferred until folder access was granted.
            copyFiles()
        } else if (requestCode == 786 && resultCode == RESULT_OK) {
            // The editor saved a result; the viewer closes and passes RESULT_OK on, without
            // extras.
            setResult(RESULT_OK)
            finish()
        }
    }


    /**
     * A tap on a page stops a running slideshow and shows the bars. Otherwise it toggles both bars
     * between VISIBLE and INVISIBLE, so the layout does not shift.
     */
    override fun onPhotoVideoItemClick() {
        if (isslideshow) {
            isslideshow = false
            handler.removeCallbacks(timeCounter)
            binding.linearBottomLayout.visibility = View.VISIBLE
            binding.linearToolBarLayout.visibility = View.VISIBLE
        } else {
            if (binding.linearBottomLayout.visibility == View.INVISIBLE) {
                binding.linearBottomLayout.visibility = View.VISIBLE
                binding.linearToolBarLayout.visibility = View.VISIBLE
            } else {
                binding.linearBottomLayout.visibility = View.INVISIBLE
                binding.linearToolBarLayout.visibility = View.INVISIBLE
            }
        }
    }
}
