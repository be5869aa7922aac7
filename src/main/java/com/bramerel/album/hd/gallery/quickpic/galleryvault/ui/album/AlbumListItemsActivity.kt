/*
 * Shows the photos and videos of one album in a grid and lets the user sort, resize the grid,
 * search, select, share, favorite, copy, move and delete them. The list comes from the shared
 * AlbumAdapter.shownAlbums map. Selection lives in the adapter's selectedImagesList and in static
 * flags on AlbumPhotoVideoAdapter, and the toolbar, select bar and bottom bar are shown or hidden
 * to match it; a programmatic click on imageCloseLayout is the common way every flow leaves
 * selection mode. Copy and move start from a destination picked in CopyMoveBottomSheetFragment and
 * arrive in onItemClick, which on Android R and later may first ask for a folder tree grant.
 * Changes are mirrored into the shared image, video and bucket collections in Constants, and
 * broadcasts ask other screens to reload; request codes 100, 300 and 1000 route results back into
 * onActivityResult.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityAlbumItemBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ItemMenuLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.CopyMoveBottomSheetFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RelativePopupWindow
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the grid's item listener, where a tap opens the viewer and a long press refreshes the
 * selection bars. It is also the callback of the copy/move sheet, which delivers the chosen
 * destination folder and the operation title.
 */
class AlbumListItemsActivity : BaseActivity(), OnItemClickListener,
    CopyMoveBottomSheetFragment.OnSheetItemClick {

    lateinit var binding: ActivityAlbumItemBinding
    /**
     * The list the adapter shows. It is the same object held as a value in
     * AlbumAdapter.shownAlbums, so in-place sorting here reorders that shared entry as well.
     */
    lateinit var albumPhotoVideoList: ArrayList<DataClassImageVideo>
    lateinit var albumPhotoVideoAdapter: AlbumPhotoVideoAdapter
    /**
     * Set only by onItemClick. copyFiles and copyFile read it, so they must run after a
     * destination was chosen; before that, the lateinit read throws.
     */
    lateinit var mDestinationPath: String
    /**
     * True when the sheet's title equals the copy_to string. False means move, which copies the
     * files and then deletes the originals through the delete flow.
     */
    var isCopy = false
    /**
     * Set from Helper.isOnRemovableStorage on R and later. After the tree grant (request 300) it
     * chooses between the tree copy and the path copy.
     */
    var copyOnSdCard = false
    /**
     * Tree URI granted through the folder picker in request 300; it is passed on to copyFile.
     */
    lateinit var copyTreeUri: Uri
    /**
     * Work launched here starts on the main thread. Blocks that need IO switch dispatchers
     * explicitly. It is cancelled when the activity is destroyed.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Column count of the grid. The grid dialog offers 2, 3 or 4, and any value other than 2 or 3
     * shows the 4 option as checked.
     */
    var albumGridValue = 3
    /**
     * Sort key and direction. They must match exactly the string literals compared in sortDataList
     * and the sort dialog; an unknown value leaves the list in its current order.
     */
    var albumSortByType = ""
    var albumSortByOrder = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView also runs the first sort and creates the adapter, so the binding must already
        // be set before it runs.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope's job means coroutines launched from it do not resume into this
        // activity after it is destroyed.
        coroutineScope.cancel()
    }

    private fun initView() {
        // The defaults must be set before the first sortDataList call below; only the sort dialog
        // changes them afterwards.
        albumSortByType = "Last Updated"
        albumSortByOrder = "Descending"
        binding.imgBack.setOnClickListener { finish() }
        // The "albumName" extra must be present and be a key of AlbumAdapter.shownAlbums,
        // or the !! throws. The list taken here is the map's own value, so sorting and removals
        // here also change the shared map.
        albumPhotoVideoList = AlbumAdapter.shownAlbums[intent.getStringExtra("albumName")!!]!!
        binding.txtAlbumName.text = intent.getStringExtra("albumName")
        // Sorts the shared list and creates albumPhotoVideoAdapter. Every handler below that
        // touches the adapter depends on this running first.
        sortDataList()
        // Leaves selection mode: clears the adapter's selection and both static flags, hides the
        // bottom and select bars, restores the toolbar and resets the icon. Many flows call
        // performClick on this view to reuse exactly this reset.
        binding.imageCloseLayout.setOnClickListener {
            albumPhotoVideoAdapter.removeSelectAll()
            AlbumPhotoVideoAdapter.isSelectAllAlbum = false
            AlbumPhotoVideoAdapter.isSelectedAlbum = false
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            // Resets the count label to the raw items_selected string, without a number formatted
            // in.
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
            binding.imageSelectAllLayout.setImageResource(R.drawable.ic_unselect_all)

        }
        binding.imageSelectAllLayout.setOnClickListener {
            // Toggle the selection state
            if (AlbumPhotoVideoAdapter.isSelectAllAlbum) {
                // When everything is already selected, a second tap deselects all of it by running
                // the close handler.
                binding.imageCloseLayout.performClick()
            } else {
                albumPhotoVideoAdapter.selectAllImages()
                AlbumPhotoVideoAdapter.isSelectAllAlbum = true
                AlbumPhotoVideoAdapter.isSelectedAlbum = true
                binding.linearBottomLayout.visibility = View.VISIBLE
                binding.linearSelectLayout.visibility = View.VISIBLE
                binding.linearToolBarLayout.visibility = View.GONE
                // Example: with 12 items in the album, selecting all formats items_selected with
                // 12, assuming selectedImagesSize reports the adapter's selection.
                binding.textSelectedCountLayout.text =  String.format(resources.getString(R.string.items_selected),albumPhotoVideoAdapter.selectedImagesSize())
                binding.imageSelectAllLayout.setImageResource(R.drawable.ic_done)
                binding.imageSelectAllLayout.setColorFilter(getColor(R.color.colorHighlight))

            }
        }
        binding.imageMoreLayout.setOnClickListener { showMoreOption() }
        // Replaces the toolbar with the search card. Clearing the old text first makes the filter
        // start again from the full list.
        binding.imgSearch.setOnClickListener {
            binding.linearToolBarLayout.visibility = View.GONE
            binding.cardSearchLayout.visibility = View.VISIBLE
            binding.editSearchLayout.setText("")
            binding.editSearchLayout.requestFocus()
            Helper.showKeyboard(this, binding.editSearchLayout)

        }
        binding.editSearchLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke passes the whole current text to the adapter's filter; the
                // matching rules belong to the adapter.
                albumPhotoVideoAdapter.getFilter().filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.imageSearchCloseLayout.setOnClickListener {
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.cardSearchLayout.visibility = View.GONE
            // Setting empty text fires onTextChanged, so closing the search also sends an empty
            // query to the filter, which should restore the unfiltered list.
            binding.editSearchLayout.setText("")
            binding.editSearchLayout.clearFocus()
            Helper.hideKeyboard(this, binding.editSearchLayout)
        }

        // The move_to title passed here is what onItemClick compares against copy_to, so it sets
        // isCopy to false.
        binding.linearMoveLayout.setOnClickListener {
            val fragment = CopyMoveBottomSheetFragment.newInstance()
            fragment.setTitle(resources.getString(R.string.move_to), this)
            fragment.show(supportFragmentManager, "CopyMoveBottomSheetFragment")

        }
        // Share and delete both act on the adapter's current selectedImagesList.
        binding.linearShareLayout.setOnClickListener { shareSelectedImages() }
        binding.linearDeleteLayout.setOnClickListener { deleteAllSelectedImages() }
        binding.linearMoreLayout.setOnClickListener {
            showBottomMoreSheet()
        }

    }

    /**
     * Sorts the list in place by the chosen key and direction. It then builds a new
     * GridLayoutManager and a new adapter, so the grid is redrawn from scratch. An unmatched sort
     * type leaves the order unchanged but still rebuilds the grid.
     */
    private fun sortDataList() {
        if (albumSortByType == "File name") {
            if (albumSortByOrder == "Ascending") {
                // Names compare as strings: the order is by character code, so "B.jpg" comes
                // before "b.jpg" and "img10" before "img2".
                albumPhotoVideoList.sortBy { it.imageName.toString() }
            } else {
                albumPhotoVideoList.sortByDescending { it.imageName.toString() }
            }
        } else if (albumSortByType == "File size") {
            if (albumSortByOrder == "Ascending") {
                // Sizes are parsed to Long, so 900 sorts before 1200. A null size throws through
                // !!, and non-numeric text throws NumberFormatException.
                albumPhotoVideoList.sortBy { it.imageSize!!.toLong() }
            } else {
                albumPhotoVideoList.sortByDescending { it.imageSize!!.toLong() }
            }

        } else if (albumSortByType == "Last Updated") {
            if (albumSortByOrder == "Ascending") {
                // Dates compare as text. For numeric strings such as the lastModified values built
                // in copyFiles, equal-length values sort numerically, but "999" sorts after
                // "1000".
                albumPhotoVideoList.sortBy { it.imageDate.toString() }
            } else {
                albumPhotoVideoList.sortByDescending { it.imageDate.toString() }
            }
        }
        // The new layout manager takes the current albumGridValue, so grid changes made earlier
        // carry over into a re-sort.
        binding.recyclerLayout.layoutManager = GridLayoutManager(this, albumGridValue)
        albumPhotoVideoAdapter = AlbumPhotoVideoAdapter(this, albumPhotoVideoList, this)
        binding.recyclerLayout.adapter = albumPhotoVideoAdapter
    }
    /**
     * Secondary actions sheet for the current selection. It offers copying to another folder or
     * toggling favorites.
     */
    private fun showBottomMoreSheet() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.item_other_more_sheet_layout)
        val textCopy = dialog.findViewById<TextView>(R.id.textCopyToLayout)
        val textFavorite = dialog.findViewById<TextView>(R.id.textFavoriteLayout)
        // The copy_to title makes onItemClick set isCopy to true. The chooser sheet is shown
        // before this dialog is dismissed.
        textCopy?.setOnClickListener {
            val fragment = CopyMoveBottomSheetFragment.newInstance()
            fragment.setTitle(resources.getString(R.string.copy_to), this)
            fragment.show(supportFragmentManager, "CopyMoveBottomSheetFragment")
            dialog.dismiss()
        }
        // Toggles favorites for every selected file, then leaves selection mode.
        textFavorite?.setOnClickListener {
            addOrRemoveFavoriteList()
            dialog.dismiss()

            // Empties the selection before the close handler resets the flags and bars.
            albumPhotoVideoAdapter.selectedImagesList!!.clear()
            binding.imageCloseLayout.performClick()
        }

        dialog.show()
    }

    /**
     * Receives the destination folder and the operation title. On R and later it derives a tree
     * URI for the destination and checks that URI's last path segment against the keys stored
     * under "uris". A known key means access was granted before, so the path copy runs at once.
     * Otherwise the system folder picker opens at that location with request 300, and
     * onActivityResult stores the key and continues. Below R the path copy always runs.
     */
    override fun onItemClick(destinationPath: String, copyOrMoveOperation: String) {
        mDestinationPath = destinationPath
        // Compared against the localized string, so both sheet callers must pass exactly the same
        // resource text.
        isCopy =
            copyOrMoveOperation == resources.getString(R.string.copy_to)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uris: ArrayList<String> =
                PreferenceManager.getJsonValueFromPreference(this, "uris")

            // Chooses which storage volume's folder picker is opened below.
            copyOnSdCard = Helper.isOnRemovableStorage(destinationPath)

            val storageManager = getSystemService(STORAGE_SERVICE) as StorageManager

            val intent: Intent = if (copyOnSdCard) {
                // Index 1 of storageVolumes is taken as the removable volume. With only one volume
                // in the list this access throws IndexOutOfBoundsException.
                storageManager.storageVolumes[1].createOpenDocumentTreeIntent()
            } else {
                storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            }
            val directoryPath = Helper.getSAFDirectoryPath(destinationPath, intent, copyOnSdCard)

            val treeUri: Uri = Uri.parse(directoryPath)
            val uriStr = treeUri.toString()
            // Keeps everything after the last slash. Example: a string ending in "/tree/abc"
            // yields "abc". The same extraction in onActivityResult(300) stores the key, so the
            // two must stay identical.
            val treeKey = uriStr.substring(uriStr.lastIndexOf("/") + 1, treeUri.toString().length)
            if (uris.contains(treeKey)) {
                // Even with a stored key this branch uses the path copy; copyFile is reached only
                // from onActivityResult(300).
                copyFiles()
            } else {
                // Opens the picker at the destination folder, so the user confirms that folder
                // rather than browsing to it.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri)
                startActivityForResult(intent, 300)
            }

        } else {
            copyFiles()
        }

    }
    /**
     * Runs on the main-dispatcher scope and copies each selected file by path on the IO
     * dispatcher. Every successful copy is also added to the shared image or video list and to its
     * bucket; a file whose copy failed leaves the selection, so a move keeps it.
     */
    private fun copyFiles() {
        // Holds only the latest file's outcome; each loop iteration overwrites it.
        var result = false

        // The progress dialog is shown first. The end of the coroutine either hides it or hands
        // over to the delete flow.
        if (isCopy) {
            showCopyDialog()
        } else {
            showMoveDialog()
        }
        coroutineScope.launch() {
            // Iterates over a snapshot because failed items are removed from the live selection
            // inside the loop. Iterating the live list instead would throw
            // ConcurrentModificationException.
            for (data in ArrayList(albumPhotoVideoAdapter.selectedImagesList!!)) {
                // Joins the destination folder with the source file's name. Helper.getCopyFileName
                // returns the final target path, and the new entry records that path.
                val newPath = Helper.getCopyFileName(
                    File(
                        mDestinationPath, File(
                            data.imagePath.toString()
                        ).name
                    ).path
                )

                // Only the copy runs on IO. The loop resumes on Main, so the shared lists and the
                // views below are updated on the main thread.
                result = withContext(Dispatchers.IO) { Helper.copyFilesRecursively(
                    this@AlbumListItemsActivity,
                    null,
                    data.imagePath.toString(),
                    mDestinationPath,
                    true,
                    newPath
                ) }

                if (result) {
                    val dataClass: DataClassImageVideo
                    // Media type 0 is treated as an image and any other value as a video, matching
                    // the checks in share and delete.
                    if (Helper.getMediaType(File(newPath)) == 0) {
                        dataClass =
                            DataClassImageVideo(
                                File(
                                    newPath
                                ).name,
                                newPath,
                                File(newPath).lastModified().toString(),
                                File(newPath).length().toString(),
                                0
                            )

                        // Inserted at index 0, so the new file comes first in lists shown in
                        // insertion order.
                        Constants.imageDataList.add(
                            0,
                            dataClass
                        )

                    } else {
                        dataClass =
                            DataClassImageVideo(
                                File(newPath).name,
                                newPath,
                                File(newPath).lastModified().toString(),
                                File(newPath).length().toString(),
                                0,
                                data.videoDuration, null
                            )

                        Constants.videoDataList.add(
                            0,
                            dataClass
                        )
                    }

                    // Buckets are keyed by the parent folder's name only, so two folders with the
                    // same name at different paths share one bucket.
                    if (Constants.bucketHashMap.containsKey(
                            File(dataClass.imagePath.toString()).parentFile!!.name
                        )
                    ) {
                        Constants.bucketHashMap[File(dataClass.imagePath.toString()).parentFile?.name]?.add(
                            0, dataClass
                        )
                    } else {
                        val bucket = ArrayList<DataClassImageVideo>()
                        bucket.add(dataClass)
                        // The first file copied into a folder that has no bucket yet starts a new
                        // one-item bucket.
                        Constants.bucketHashMap[File(dataClass.imagePath.toString()).parentFile!!.name] =
                            bucket
                    }

                } else {
                    // Example: with three files selected where the second copy fails, the
                    // selection keeps the first and third. A move then deletes only those two
                    // originals.
                    albumPhotoVideoAdapter.selectedImagesList!!.remove(data)
                }
            }
            // The selection now holds only the files that were copied. A move is a copy followed by
            // deleting those originals through the normal delete flow.
            if (!isCopy && albumPhotoVideoAdapter.selectedImagesList!!.isNotEmpty()) {
                // Hides the copy dialog before the delete flow runs. Below R that flow shows its
                // own dialog; on R and later it starts the system delete request.
                hideProgressDialog()
                deleteAllSelectedImages()
            } else {
                // clear the selection
                albumPhotoVideoAdapter.selectedImagesList!!.clear()
                binding.imageCloseLayout.performClick()
                activity.hideProgressWithDelay(500)
            }

            // Sent in both branches. For a move on R and later, these go out before the user has
            // confirmed the system delete.
            sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

            sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
        }
    }
    /**
     * Copies the whole selection into a granted document tree with one Helper call on IO. For each
     * selected file whose name now exists in the destination folder, it adds an entry at the end
     * of the shared lists and buckets. It runs only from onActivityResult(300), when the
     * destination is on removable storage.
     */
    private fun copyFile(treeUri: Uri) {

        // One outcome for the whole batch, written inside the IO block and read on Main.
        var result = false

        if (isCopy) {
            activity.showCopyDialog()
        } else {
            activity.showMoveDialog()
        }
        coroutineScope.launch() {
            withContext(Dispatchers.IO) {
                // Source paths are mapped from the current selection. The destination path, the
                // tree URI and isCopy are handed to Helper.copyFileToTree as they are.
                result = Helper.copyFileToTree(
                    this@AlbumListItemsActivity,
                    albumPhotoVideoAdapter.selectedImagesList!!.map { it.imagePath.toString() },
                    mDestinationPath,
                    treeUri,
                    isCopy
                )

                if (result) {
                    for (data in albumPhotoVideoAdapter.selectedImagesList!!) {
                        // Unlike copyFiles, the target name is not passed through getCopyFileName;
                        // a file is expected at the destination under its original name.
                        val newPath = File(mDestinationPath, File(data.imagePath.toString()).name)

                        // Only files actually present at that path are recorded. Missing ones are
                        // skipped without touching the selection.
                        if (newPath.exists()) {
                            val dataClass: DataClassImageVideo
                            if (Helper.getMediaType(File(newPath.toString())) == 0) {
                                dataClass =
                                    DataClassImageVideo(
                                        File(newPath.toString()).name,
                                        newPath.toString(),
                                        File(newPath.toString()).lastModified().toString(),
                                        File(newPath.toString()).length().toString(),
                                        0
                                    )

                                // Appended at the end here, whereas copyFiles inserts at index 0.
                                Constants.imageDataList.add(
                                    dataClass
                                )

                            } else {
                                dataClass =
                                    DataClassImageVideo(
                                        File(newPath.toString()).name,
                                        newPath.toString(),
                                        File(newPath.toString()).lastModified().toString(),
                                        File(newPath.toString()).length().toString(),
                                        0,
                                        data.videoDuration, null
                                    )

                                Constants.videoDataList.add(
                                    dataClass
                                )
                            }

                            if (Constants.bucketHashMap.containsKey(
                                    File(dataClass.imagePath.toString()).parentFile.name
                                )
                            ) {
                                Constants.bucketHashMap[File(dataClass.imagePath.toString()).parentFile.name]?.add(
                                    dataClass
                                )
                            } else {
                                val bucket = ArrayList<DataClassImageVideo>()
                                bucket.add(dataClass)
                                Constants.bucketHashMap[File(dataClass.imagePath.toString()).parentFile.name] =
                                    bucket
                            }
                        }
                    }
                }
                // Same move rule as copyFiles, but here result is the single outcome of
                // copyFileToTree for the whole batch. Views are touched on Main only.
                withContext(Dispatchers.Main) {
                    // A successful move deletes the originals of the whole selection. A failed
                    // batch, or a copy, just leaves selection mode.
                    if (!isCopy && result) {
                        hideProgressDialog()
                        deleteAllSelectedImages()
                    } else {
                        // clear the selection
                        albumPhotoVideoAdapter.selectedImagesList!!.clear()
                        binding.imageCloseLayout.performClick()
                        activity.hideProgressWithDelay(500)
                    }

                    sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

                    sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

                    sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
                }
            }
        }
    }
    /**
     * For each selected file, a path already in the stored "favorite" list is removed, and any
     * other path is added. The change is made both in the local list and in preferences. Example:
     * selecting favorite a and non-favorite b removes a and adds b. Any exception is printed and
     * swallowed, so the toggles made before it stay saved.
     */
    private fun addOrRemoveFavoriteList() {
        try {
            var favoriteList: ArrayList<String> =
                PreferenceManager.getJsonValueFromPreference(this, "favorite")
            for (index in albumPhotoVideoAdapter.selectedImagesList!!.indices) {
                val file = File(albumPhotoVideoAdapter.selectedImagesList!!.get(index).imagePath.toString())

                // With an empty stored list, the current path is always added without a contains
                // check.
                if (favoriteList.size > 0) {
                    if (favoriteList.contains(file.absolutePath)) {
                        favoriteList.remove(file.absolutePath)
                        PreferenceManager.removeJsonValueFromPreference(
                            this,
                            file.absolutePath,
                            "favorite"
                        )
                    } else {
                        favoriteList.add(file.absolutePath)
                        PreferenceManager.setJsonValueFromPreference(
                            this,
                            file.absolutePath,
                            "favorite"
                        )
                    }
                } else {
                    // A fresh local list holding this path means later paths in the same loop take
                    // the contains branch.
                    favoriteList = ArrayList<String>()
                    favoriteList.add(file.absolutePath)
                    PreferenceManager.setJsonValueFromPreference(
                        this,
                        file.absolutePath,
                        "favorite"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Opens an overflow popup anchored to the more button, with sort, grid size and settings
     * entries.
     */
    private fun showMoreOption() {

        val popup = RelativePopupWindow()
        val menuBinding = ItemMenuLayoutBinding.inflate(layoutInflater)
        popup.contentView = menuBinding.root
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it.
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // vertical position 2, horizontal position 1
        popup.showOnAnchor(this.binding.imageMoreLayout, 2, 1, 50, 0)
        menuBinding.textSortByLayout.setOnClickListener {
            showSortingBottomSheetDialog()
            popup.dismiss()
        }

        menuBinding.textGridValueLayout.setOnClickListener {
            showGridSettingBottomSheetDialog()
            popup.dismiss()
        }

        menuBinding.textSettingLayout.setOnClickListener {
            popup.dismiss()
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
    }
    /**
     * Marks the current column count as checked. Each option then stores its count, installs a new
     * GridLayoutManager and redraws the grid.
     */
    private fun showGridSettingBottomSheetDialog() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.item_grid_dialog_layout)
        val linTwoGrid = dialog.findViewById<LinearLayout>(R.id.linTwoGrid)
        val linThreeGrid = dialog.findViewById<LinearLayout>(R.id.linThreeGrid)
        val linFourGrid = dialog.findViewById<LinearLayout>(R.id.linFourGrid)
        val imgTwoGrid = dialog.findViewById<ImageView>(R.id.imgTwoGrid)
        val imgThreeGrid = dialog.findViewById<ImageView>(R.id.imgThreeGrid)
        val imgFourGrid = dialog.findViewById<ImageView>(R.id.imgFourGrid)
        when (albumGridValue) {
            2 -> {
                imgTwoGrid?.setImageResource(R.drawable.ic_done)
                imgThreeGrid?.setImageResource(R.drawable.ic_unselect_all)
                imgFourGrid?.setImageResource(R.drawable.ic_unselect_all)
            }

            3 -> {
                imgTwoGrid?.setImageResource(R.drawable.ic_unselect_all)
                imgThreeGrid?.setImageResource(R.drawable.ic_done)
                imgFourGrid?.setImageResource(R.drawable.ic_unselect_all)
            }

            else -> {
                imgTwoGrid?.setImageResource(R.drawable.ic_unselect_all)
                imgThreeGrid?.setImageResource(R.drawable.ic_unselect_all)
                imgFourGrid?.setImageResource(R.drawable.ic_done)
            }
        }

        linTwoGrid?.setOnClickListener {
            albumGridValue = 2
            binding.recyclerLayout.layoutManager = GridLayoutManager(this, albumGridValue)
            // Keeps the same adapter and only rebinds every item, so the current selection and
            // filter survive the column change.
            albumPhotoVideoAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        linThreeGrid?.setOnClickListener {
            albumGridValue = 3
            binding.recyclerLayout.layoutManager = GridLayoutManager(this, albumGridValue)
            albumPhotoVideoAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        linFourGrid?.setOnClickListener {
            albumGridValue = 4
            binding.recyclerLayout.layoutManager = GridLayoutManager(this, albumGridValue)
            albumPhotoVideoAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Taps on the rows update the fields and the check icons at once. The list is re-sorted only
     * when Done calls sortDataList. Closing the dialog without Done keeps the changed fields,
     * which the next sort then uses.
     */
    private fun showSortingBottomSheetDialog() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.item_sortby_dialog_layout)
        val linFileName = dialog.findViewById<LinearLayout>(R.id.linFileName)
        val linFileSize = dialog.findViewById<LinearLayout>(R.id.linFileSize)
        val linLastUpdate = dialog.findViewById<LinearLayout>(R.id.linLastUpdate)
        val linAscending = dialog.findViewById<LinearLayout>(R.id.linAscending)
        val linDescending = dialog.findViewById<LinearLayout>(R.id.linDescending)
        val imgFileName = dialog.findViewById<ImageView>(R.id.imgFileName)
        val imgFileSize = dialog.findViewById<ImageView>(R.id.imgFileSize)
        val imgLastUpdate = dialog.findViewById<ImageView>(R.id.imgLastUpdate)
        val imgAscending = dialog.findViewById<ImageView>(R.id.imgAscending)
        val imgDescending = dialog.findViewById<ImageView>(R.id.imgDescending)
        val btnDone = dialog.findViewById<TextView>(R.id.txtDone)

        when (albumSortByType) {
            "File name" -> {
                imgFileName?.setImageResource(R.drawable.ic_done)
                imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
                imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            }

            "File size" -> {
                imgFileSize?.setImageResource(R.drawable.ic_done)
                imgFileName?.setImageResource(R.drawable.ic_unselect_all)
                imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            }

            else -> {
                imgLastUpdate?.setImageResource(R.drawable.ic_done)
                imgFileName?.setImageResource(R.drawable.ic_unselect_all)
                imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            }
        }

        // No else branch here: an unmatched order leaves both order icons as the layout set them.
        when (albumSortByOrder) {
            "Ascending" -> {
                imgAscending?.setImageResource(R.drawable.ic_done)
                imgDescending?.setImageResource(R.drawable.ic_unselect_all)
            }

            "Descending" -> {
                imgDescending?.setImageResource(R.drawable.ic_done)
                imgAscending?.setImageResource(R.drawable.ic_unselect_all)
            }
        }

        linFileName?.setOnClickListener {
            imgFileName?.setImageResource(R.drawable.ic_done)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            albumSortByType = "File name"
        }
        linFileSize?.setOnClickListener {
            imgFileSize?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            albumSortByType = "File size"
        }
        linLastUpdate?.setOnClickListener {
            imgLastUpdate?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            albumSortByType = "Last Updated"
        }
        linAscending?.setOnClickListener {
            albumSortByOrder = "Ascending"
            imgAscending?.setImageResource(R.drawable.ic_done)
            imgDescending?.setImageResource(R.drawable.ic_unselect_all)
        }
        linDescending?.setOnClickListener {
            albumSortByOrder = "Descending"
            imgDescending?.setImageResource(R.drawable.ic_done)
            imgAscending?.setImageResource(R.drawable.ic_unselect_all)
        }

        // Sorting rebuilds the adapter, so whatever the grid showed is replaced by a new adapter
        // over the re-sorted list.
        btnDone?.setOnClickListener {
            sortDataList()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds an ACTION_SEND_MULTIPLE intent with a URI for every selected file and starts it
     * directly, without a chooser. It then leaves selection mode.
     */
    private fun shareSelectedImages() {
        coroutineScope.launch {
            val sendImageList: ArrayList<Uri> = ArrayList()

            val share = Intent()
            share.action = Intent.ACTION_SEND_MULTIPLE
            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            // A selection of photos only is shared as "image/jpeg"; one with a video as any type.
            share.type = if (albumPhotoVideoAdapter.selectedImagesList!!.any { Helper.getMediaType(File(it.imagePath.toString())) == 1 }) "*/*" else "image/jpeg"
            // With an empty selection the loop body never runs, so the intent is sent with an
            // empty EXTRA_STREAM list.
            for (pos in 0..<albumPhotoVideoAdapter.selectedImagesList!!.size) {
                var uri: Uri? = null
                if (albumPhotoVideoAdapter.selectedImagesList != null) {
                    if (albumPhotoVideoAdapter.selectedImagesList!!.size > 0) {
                        val file = File(
                            albumPhotoVideoAdapter.selectedImagesList!!.get(pos).imagePath.toString()
                        )
                        // From N on, paths are turned into content URIs through FileProvider. This
                        // authority must match a provider declared for the app, or getUriForFile
                        // throws.
                        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                this@AlbumListItemsActivity,
                                "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }

                        sendImageList.add(uri)
                    } else {
                        Toast.makeText(
                            this@AlbumListItemsActivity, "Select Photos", Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@AlbumListItemsActivity, "Select Photos", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sendImageList)
            startActivity(share)
            // Leaves selection mode right after starting the share; the intent already carries the
            // URIs.
            binding.imageCloseLayout.performClick()
        }
    }
    /**
     * On R and later, collects a MediaStore content URI for each selected file and asks the system
     * to delete them. The lists are cleaned up only in onActivityResult(1000), after the user
     * agrees. Below R, it deletes MediaStore rows by file path and cleans up the shared
     * collections for each file that no longer exists.
     */
    internal fun deleteAllSelectedImages() {
        coroutineScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val permissionNeededForDelete = ArrayList<Uri>()
                for (pos in 0..<albumPhotoVideoAdapter.selectedImagesList!!.size) {
                    // Looks up the media ID by absolute path. The URI is built in the Images
                    // collection for media type 0 and in the Video collection otherwise.
                    var id = Helper.getMediaID(
                        File(
                            albumPhotoVideoAdapter.selectedImagesList!!.get(pos).imagePath.toString()
                        ).absolutePath,
                        this@AlbumListItemsActivity
                    )
                    if (Helper.getMediaType(
                            File(
                                albumPhotoVideoAdapter.selectedImagesList!!.get(pos).imagePath.toString()
                            )
                        ) == 0
                    ) (permissionNeededForDelete.add(
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.getContentUri("external"), id
                        )
                    )) else (permissionNeededForDelete.add(
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.getContentUri("external"), id
                        )
                    ))
                }
                // Nothing is removed locally at this point; cleanup waits for request 1000.
                deleteFileAboveQVersion(permissionNeededForDelete)
            } else {
                showDeleteDialog()
                for (pos in 0..<albumPhotoVideoAdapter.selectedImagesList!!.size) {
                    // Deletes the MediaStore row whose DATA column equals the path. Whether the
                    // file itself is gone is checked right after.
                    if (Helper.getMediaType(
                            File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString())
                        ) == 0
                    ) contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", arrayOf<String>(
                            albumPhotoVideoAdapter.selectedImagesList!!.get(pos).imagePath.toString()
                        )
                    )
                    else contentResolver.delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", arrayOf<String>(
                            albumPhotoVideoAdapter.selectedImagesList!!.get(pos).imagePath.toString()
                        )
                    )
                    // Local state changes only when the file is really gone. Otherwise a toast is
                    // shown and the entry stays in every list.
                    if (!File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString()).exists()) {

                        // The adapter position is looked up before the bucket removal and then
                        // passed to notifyItemRemoved.
                        val adapterPos = albumPhotoVideoList.indexOf(albumPhotoVideoAdapter.selectedImagesList!![pos])
                        val bucketItem = Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString()).parentFile?.name]?.find {
                            it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath
                        }

                        Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString()).parentFile?.name]?.remove(bucketItem)
                        // A bucket left empty is dropped, so its folder no longer appears as an
                        // album.
                        if (Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString()).parentFile?.name]?.size == 0) Constants.bucketHashMap.remove(
                            File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath.toString()).parentFile?.name
                        )

                        albumPhotoVideoAdapter.notifyItemRemoved(adapterPos)

                        // Removes only the first image entry with this path, while every video
                        // entry with the path is removed.
                        val listItem = Constants.imageDataList.find {
                            it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath
                        }
                        Constants.imageDataList.remove(listItem)
                        Constants.videoDataList.removeAll { it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath }

                    } else {
                        Toast.makeText(
                            this@AlbumListItemsActivity,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Empties the selection before the close handler resets the flags and bars, then
                // tells other screens to reload.
                albumPhotoVideoAdapter.selectedImagesList!!.clear()
                binding.imageCloseLayout.performClick()

                sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

                sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

                sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
                hideProgressWithDelay(700)
            }
        }
    }
    /**
     * Asks the system for the user's consent to delete the given URIs; the answer arrives in
     * onActivityResult as request 1000. createDeleteRequest exists from API 30, and this is called
     * only from the R branch.
     */
    private fun deleteFileAboveQVersion(urisList: List<Uri>) {
        try {
            val deleteRequest = MediaStore.createDeleteRequest(contentResolver, urisList).intentSender
            startIntentSenderForResult(deleteRequest, 1000, null, 0, 0, 0, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
            // A RecoverableSecurityException launches its own user action under the same request
            // code. Other failures are printed, and nothing is deleted.
            if (e is RecoverableSecurityException) {
                val intentSender: IntentSender = e.userAction.actionIntent.intentSender
                try {
                    startIntentSenderForResult(intentSender, 1000, null, 0, 0, 0, null)
                } catch (sendIntentException: IntentSender.SendIntentException) {
                    sendIntentException.printStackTrace()
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds Constants.imageDataListNew from this album's items with viewType 0 and opens the
     * viewer at the tapped item's index in that list. Example: if items 0 and 2 have viewType 0
     * and item 1 does not, tapping item 2 sends position 1.
     */
    override fun onItemClick(pos: Int) {
        Constants.imageDataListNew.clear()
        for (i in 0..<albumPhotoVideoList.size) {
            try {
                if (albumPhotoVideoList.get(i).viewType == 0) Constants.imageDataListNew.add(
                    albumPhotoVideoList.get(i)
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // A tapped item without viewType 0 is not in the new list, so indexOf gives -1.
        val newPos: Int = Constants.imageDataListNew.indexOf(albumPhotoVideoList[pos])

        val intent = Intent(this, PhotoViewerActivity::class.java)
        intent.putExtra("position", newPos)
        // Request 100 returns the position of an item deleted in the viewer.
        startActivityForResult(intent, 100)
    }

    /**
     * Called after a long press. The adapter's static isSelectedAlbum flag decides whether the
     * selection bars or the toolbar are shown.
     */
    override fun onLongItemClick(pos: Int) {
        if (AlbumPhotoVideoAdapter.isSelectedAlbum) {
            binding.linearBottomLayout.visibility = View.VISIBLE
            binding.linearSelectLayout.visibility = View.VISIBLE
            binding.linearToolBarLayout.visibility = View.GONE
            binding.textSelectedCountLayout.text = String.format(resources.getString(R.string.items_selected),albumPhotoVideoAdapter.selectedImagesSize())
        } else {
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)

        }
    }

    /**
     * Dispatches on request code: 100 for a deletion in the viewer, 1000 for consent to the system
     * delete request, 300 for a granted folder tree.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Indexes imageDataListNew as built in onItemClick, so that list must be unchanged
            // while the viewer was open. A missing extra defaults to 0.
            val imageDeletePos = data.getIntExtra("position", 0)
            val parentDir = data.getStringExtra("parentDir")
            // Only the bucket entry is removed and the adapter notified; albumPhotoVideoList
            // itself is not changed here.
            val adapterPos = albumPhotoVideoList.indexOf(Constants.imageDataListNew[imageDeletePos])

            val bucketItem = Constants.bucketHashMap[parentDir]?.find {
                it.imagePath == Constants.imageDataListNew[imageDeletePos].imagePath

            }
            // The bucket is found by the parentDir extra. A null or unknown name finds no bucket,
            // and nothing is removed.
            Constants.bucketHashMap[parentDir]?.remove(bucketItem)

            if (Constants.bucketHashMap[parentDir]?.size == 0) Constants.bucketHashMap.remove(
                parentDir
            )

            sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            albumPhotoVideoAdapter.notifyItemRemoved(adapterPos)
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // RESULT_OK means the user allowed the delete request. The same per-file cleanup as
            // the pre-R delete path follows, this time without checking whether each file exists.
            showDeleteDialog()
            for (pos in 0..<albumPhotoVideoAdapter.selectedImagesList!!.size) {
                // Positions are looked up again for each item, because each removal shifts the
                // items after it.
                val adapterPos = albumPhotoVideoList.indexOf(albumPhotoVideoAdapter.selectedImagesList!![pos])

                //remove from bucketHashmapList
                val bucketItem = Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath).parentFile?.name]!!.find {
                    it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath
                }

                Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath).parentFile?.name]?.remove(bucketItem)
                if (Constants.bucketHashMap[File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath).parentFile?.name]?.size == 0) Constants.bucketHashMap.remove(
                    File(albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath).parentFile?.name
                )
                // Notifies the position that was found before this item's bucket entry was
                // removed.
                albumPhotoVideoAdapter.notifyItemRemoved(adapterPos)

                val listItem = Constants.imageDataList.find {
                    it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath
                }
                Constants.imageDataList.remove(listItem)
                Constants.videoDataList.removeAll { it.imagePath == albumPhotoVideoAdapter.selectedImagesList!![pos].imagePath }
            }
            albumPhotoVideoAdapter.selectedImagesList!!.clear()
            binding.imageCloseLayout.performClick()

            sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
            sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
            sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
            hideProgressWithDelay(700)
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // The folder tree the user chose in the picker.
            val treeUri = data?.data

            if (treeUri != null) {
                copyTreeUri = treeUri
                val uriStr = treeUri.toString()
                val treeKey =
                    uriStr.substring(uriStr.lastIndexOf("/") + 1, treeUri.toString().length)
                // Persisting the grant keeps tree access after restarts. That matches the key
                // stored in "uris", which lets onItemClick skip the picker next time.
                contentResolver.takePersistableUriPermission(
                    treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Stores the same last-segment key that onItemClick extracts and compares against.
                PreferenceManager.setJsonValueFromPreference(
                    this,
                    treeKey,
                    "uris"
                )
                // A removable destination uses the tree copy; any other destination uses the path
                // copy.
                if (copyOnSdCard) {
                    copyFile(copyTreeUri)
                } else {
                    copyFiles()
                }
            }
        }

    }
}
