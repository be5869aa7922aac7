/*
 * Shows the images in Constants.imageDataList as a grid grouped under full-width header rows, and
 * runs move, copy, share, delete and favorite actions on a selection of them. loadData sorts that
 * shared list by the stored "sortImage" choice, builds `lists` from header rows (viewType 1) and
 * image rows (viewType 0), and binds a new PhotoAdapter to it. Toolbar actions arrive as EventBus
 * events while the fragment is started, and a "BROADCAST_REFRESH_PHOTO" broadcast rebuilds the
 * grid. Copy, move, camera capture and delete update `lists`, Constants.imageDataList and
 * Constants.bucketHashMap, then send "BROADCAST_REFRESH_ALBUM". Flows that leave the app (camera,
 * viewer, delete consent, folder grant, settings) finish in onActivityResult, keyed by request
 * code.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.FragmentPhotosLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.CopyMoveBottomSheetFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentAndToolbarEvents
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentToolbarActionBarEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentToolbarMoreOptionEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RealPathUtil
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RelativePopupWindow

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the grid's tap and long-press listener, and as the copy/move sheet's callback, which
 * receives the destination folder.
 */
class PhotosFragment : BaseFragment(), OnItemClickListener, CopyMoveBottomSheetFragment.OnSheetItemClick {

    /* ===========================
        Objects
    ========================== */

    lateinit var lists: ArrayList<DataClassImageVideo>
    /**
     * Assigned only at the end of loadData's coroutine, so every handler that touches it depends
     * on at least one load having finished. Each load replaces it, and the selection held by the
     * old adapter goes with it.
     */
    lateinit var photoAdapter: PhotoAdapter
    lateinit var binding: FragmentPhotosLayoutBinding

    /**
     * Coroutines launched here start on the main thread and leave it only inside withContext
     * blocks; the Job gives them one shared parent.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Key of the last header written while `lists` is built. It is reset to "" before each
     * grouping pass, so the first image opens a header unless its own key is empty.
     */
    private var oldDateValue = ""
    /**
     * Set by cameraIntent before the camera starts, and read back by the request-code-10 result to
     * find the captured file.
     */
    lateinit var imageUri: Uri
    /**
     * Destination folder picked in the copy/move sheet. It stays set across the folder-picker
     * round trip, so copyFiles and copyFilesThroughTree can still read it after request 300
     * returns.
     */
    lateinit var mDestinationPath: String
    /**
     * True for copy and false for move. After the copy loop it decides whether the copied
     * originals are then deleted.
     */
    var isCopy = false

    /**
     * Whether Helper judged the destination to be on removable storage. Kept so the request-300
     * result picks the same copy path that onItemClick would have picked.
     */
    var copyOnSdCard = false
    /**
     * Tree URI returned by the folder picker for request 300, handed straight to
     * copyFilesThroughTree.
     */
    lateinit var copyTreeUri: Uri

    /**
     * Rebuilds the grid from Constants.imageDataList when the refresh action arrives.
     * showSortingSheet sends this action after saving a new sort order.
     */
    var refreshPhotoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Kotlin's nullable String.equals returns false for a null action, so an intent
            // without an action is ignored.
            if (intent.action.equals("BROADCAST_REFRESH_PHOTO", true)) {
                loadData()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // to the container itself.
        binding = FragmentPhotosLayoutBinding.inflate(layoutInflater, container, false)

        return binding.root

    }

    /**
     * init only wires click listeners; listeners that use photoAdapter work once loadData has
     * built one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        // Data that arrived before this fragment was made missed its refresh broadcast.
        homeActivity.viewModel.imgList.value?.let { loadData() }

    }

    /**
     * ASYNC delivery runs on an EventBus background thread, so each handler hops to the main
     * thread before touching views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentAndToolbarEvents: FragmentAndToolbarEvents) {

        // Acts only on a camera tap aimed at this fragment; other fragments' camera events fall
        // through.
        if (fragmentAndToolbarEvents.currentFragment == FragmentsEnum.PHOTO_FRAGMENT && fragmentAndToolbarEvents.isCameraOptionClick) {

            requireActivity().runOnUiThread {
                try {
                    // getUriForFile throws IllegalArgumentException when the provider's paths
                    // don't cover the file, and a missing camera app throws on start. Either is
                    // printed and the tap does nothing.
                    cameraIntent()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Unlike the other two handlers, this one does not check currentFragment, so every grid-option
     * event rebuilds this grid.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarMoreOptionEvent: FragmentToolbarMoreOptionEvent) {

        if (fragmentToolbarMoreOptionEvent.isGridValueOptionClick) {

            requireActivity().runOnUiThread {
                // Reads the column count from the "gridImage" preference, the same value
                // showGridSettingSheet saves.
                val layoutManager = GridLayoutManager(
                    context,
                    PreferenceManager.getGridImageData(requireContext(), "gridImage")
                )
                // Header rows take the full width of the grid
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Header rows return the full column count and images return 1. With 3
                    // columns, a header takes all 3, so the next image starts a new row. `lists`
                    // is read at layout time, so the lookup follows whatever list loadData last
                    // built.
                    override fun getSpanSize(position: Int): Int {
                        return if (lists[position].viewType == 1) {
                            PreferenceManager.getGridImageData(requireContext(), "gridImage")
                        } else {
                            1
                        }
                    }
                }
                binding.recyclerLayout.layoutManager = layoutManager
                // Rebinds every row so cells are measured again for the new column count.
                photoAdapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Branches are tried in order. The third one also catches an isEffectOnFragment event that
     * carries neither select-all nor unselect-all.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarActionBarEvent: FragmentToolbarActionBarEvent) {

        if (fragmentToolbarActionBarEvent.currentFragment == FragmentsEnum.PHOTO_FRAGMENT) {

            when {
                // The event posted here has isEffectOnFragment false. When this fragment receives
                // its own event back, the first two branches skip it.
                fragmentToolbarActionBarEvent.isEffectOnFragment && fragmentToolbarActionBarEvent.isSelectAll -> {

                    requireActivity().runOnUiThread {
                        photoAdapter.selectAllImages()
                        PhotoAdapter.isSelectAll = true
                        PhotoAdapter.isSelected = true
                        // Tells the toolbar how many images are now selected, taking the count
                        // from the adapter after selectAllImages.
                        EventBus.getDefault().post(
                            FragmentToolbarActionBarEvent(
                                FragmentsEnum.PHOTO_FRAGMENT, true, false, photoAdapter.selectedImagesSize(),
                                true, false, false
                            )
                        )
                    }

                }

                // removeActionBar posts an unselect event with isEffectOnFragment false, so this
                // branch does not run again on that event.
                fragmentToolbarActionBarEvent.isEffectOnFragment && fragmentToolbarActionBarEvent.isUnSelectAll -> {

                    removeActionBar()

                }

                // Clears the adapter's selection and hides the bottom action bar. The top toolbar
                // views are left as they are.
                fragmentToolbarActionBarEvent.isEffectOnFragment || fragmentToolbarActionBarEvent.isCloseActionBar -> {

                    requireActivity().runOnUiThread {

                        photoAdapter.removeSelectAll()
                        binding.linearBottomLayout.visibility = View.GONE
                        PhotoAdapter.isSelectAll = false
                        PhotoAdapter.isSelected = false

                    }

                }

                else -> {}
            }

        }

    }

    /* ===========================
        Implementation of base methods
    ========================== */

    override fun onStart() {
        super.onStart()
        // Pairing register with unregister in onStop keeps the two balanced. EventBus throws if an
        // already registered subscriber registers again, and events posted while stopped are not
        // seen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun init() {

        // Resets the selection UI to browsing mode. Other flows call performClick on this view to
        // reuse the same reset.
        binding.imageCloseLayout.setOnClickListener {

            photoAdapter.removeSelectAll()
            PhotoAdapter.isSelectAll = false
            PhotoAdapter.isSelected = false
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
            binding.imageSelectAllLayout.setImageResource(R.drawable.ic_unselect_all)

        }

        // Acts as a toggle: a second tap after select-all behaves like the close button.
        binding.imageSelectAllLayout.setOnClickListener {

            if (PhotoAdapter.isSelectAll) {
                binding.imageCloseLayout.performClick()
            } else {
                photoAdapter.selectAllImages()
                PhotoAdapter.isSelectAll = true
                PhotoAdapter.isSelected = true
                binding.linearBottomLayout.visibility = View.VISIBLE
                binding.linearSelectLayout.visibility = View.VISIBLE
                binding.linearToolBarLayout.visibility = View.GONE
                // Formats the adapter's selected count into the items_selected string, so the
                // label shows the real number.
                binding.textSelectedCountLayout.text =
                    String.format(resources.getString(R.string.items_selected), photoAdapter.selectedImagesSize())
                binding.imageSelectAllLayout.setImageResource(R.drawable.ic_done)
            }

        }

        binding.imgCamera.setOnClickListener {

            try {
                cameraIntent()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        binding.imageMoreLayout.setOnClickListener {

            showMoreOption()

        }

        // The sheet is titled move_to. onItemClick later compares the title against copy_to, so
        // any title other than copy_to means move.
        binding.linearMoveLayout.setOnClickListener {

            val fragment = CopyMoveBottomSheetFragment.newInstance()
            fragment.setTitle(resources.getString(R.string.move_to), this)
            fragment.show(requireActivity().supportFragmentManager, "CopyMoveBottomSheetFragment")

        }

        binding.linearShareLayout.setOnClickListener {

            shareSelectedImages()

        }

        binding.linearDeleteLayout.setOnClickListener {

            deleteAllSelectedImages()

        }

        binding.linearMoreLayout.setOnClickListener {

            showBottomMoreSheet()

        }

    }

    /**
     * Returns false after clearing a non-empty selection, and true when nothing is selected.
     */
    override fun onBackPressed(): Boolean {

        if (photoAdapter.selectedImagesList!!.size > 0) {

            binding.imageCloseLayout.performClick()

            return false

        } else {
            return true
        }

    }

    /* ===========================
         Function to load data
     ========================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, so a sort change reloads the grid even while
        // the fragment is not visible. The application holds it, as this retained fragment
        // outlives its activity; onDestroy releases it.
        requireActivity().applicationContext.registerReceiver(refreshPhotoReceiver, IntentFilter("BROADCAST_REFRESH_PHOTO"))
    }

    /**
     * Unregisters from the same application context used in onCreate. unregisterReceiver throws
     * IllegalArgumentException for a receiver that context never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().applicationContext.unregisterReceiver(refreshPhotoReceiver)
    }

    /**
     * Everything runs on the main thread: Constants.imageDataList is sorted in place, and that new
     * order is visible to every other reader of the shared list. If the stored map has none of the
     * three known keys, `lists` stays empty and an empty adapter is still bound.
     */
    private fun loadData() {

        coroutineScope.launch(Dispatchers.Main) {
            // A new list object; the adapter made at the end of the coroutine is bound to this one.
            lists = ArrayList()

            // showSortingSheet stores a map with one entry, the sort field as key and "Ascending"
            // or "Descending" as value. The key picks the branch and the value picks the
            // direction.
            val sortPreference = PreferenceManager.getHashMapJsonValueFromPreference(activity, "sortImage")
            when {
                // Name mode sorts by imageName with a case-sensitive string compare, so "Zoo"
                // sorts before "apple" in ascending order. A null name sorts as the text "null".
                sortPreference.keys.contains("File name") -> {

                    if (sortPreference.values.contains("Ascending")) {
                        oldDateValue = ""
                        Constants.imageDataList.sortBy { it.imageName.toString() }
                    } else {
                        oldDateValue = ""
                        Constants.imageDataList.sortByDescending { it.imageName.toString() }
                    }

                    for (data in Constants.imageDataList) {
                        // An empty name makes substring throw. A null name gives null, which
                        // toString turns into the header key "null".
                        val firstLetter = data.imageName?.substring(0, 1)
                        // oldDateValue holds a single character here, so startsWith behaves as
                        // equality. Example: "apple", "avocado", "beet" give header "a", apple,
                        // avocado, header "b", beet, while "Apple" and "apple" get separate
                        // headers "A" and "a".
                        if (oldDateValue.startsWith(firstLetter.toString())) {
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName, data.imagePath, data.imageDate, data.imageSize, 0
                                )
                            )
                        } else {
                            oldDateValue = firstLetter.toString()
                            lists.add(
                                DataClassImageVideo(
                                    null, null, null, null, viewType = 1, headerTitle = firstLetter
                                )
                            )
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName, data.imagePath, data.imageDate, data.imageSize, 0
                                )
                            )
                        }

                    }

                }

                // Size mode sorts numerically. imageSize!! and toLong throw for a null or
                // non-numeric size.
                sortPreference.keys.contains("File size") -> {

                    if (sortPreference.values.contains("Ascending")) {
                        oldDateValue = ""
                        Constants.imageDataList.sortBy { it.imageSize!!.toLong() }
                    } else {
                        oldDateValue = ""
                        Constants.imageDataList.sortByDescending { it.imageSize!!.toLong() }
                    }

                    for (data in Constants.imageDataList) {
                        // Sizes below 1,000,000 group under "Kb" and the rest under "Mb". Because
                        // the list is already sorted, each group is contiguous, so there are at
                        // most two headers.
                        val fileCategory = if (data.imageSize!!.toLong() < 1000000L) {
                            "Kb"
                        } else {
                            "Mb"
                        }

                        val headerRow = DataClassImageVideo(
                            null, null, null, null,
                            viewType = 1,
                            headerTitle = fileCategory
                        )

                        // Scans all of `lists` for every image. Example, ascending sizes 500000,
                        // 900000 and 2000000 give header Kb, 500000, 900000, header Mb, 2000000;
                        // descending gives the Mb header first.
                        val existingHeader = lists.find { it.headerTitle == fileCategory }

                        // When no header exists yet, existingHeader is null and contains(null) is false,
                        // so the header is added first.
                        if (lists.contains(existingHeader)) {
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName,
                                    data.imagePath,
                                    data.imageDate,
                                    data.imageSize,
                                    0
                                )
                            )
                        } else {
                            lists.add(headerRow)
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName,
                                    data.imagePath,
                                    data.imageDate,
                                    data.imageSize,
                                    0
                                )
                            )
                        }
                    }

                }

                // Date mode sorts on imageDate as text. Digit strings of different lengths compare
                // character by character, so "1000" sorts before "999".
                sortPreference.keys.contains("Last Updated") -> {

                    if (sortPreference.values.contains("Ascending")) {
                        oldDateValue = ""
                        Constants.imageDataList.sortBy { it.imageDate.toString() }
                    } else {
                        oldDateValue = ""
                        Constants.imageDataList.sortByDescending { it.imageDate.toString() }
                    }

                    for (data in Constants.imageDataList) {
                        // Constants.getDate turns each raw value into its header key.
                        val date = Constants.getDate(data.imageDate.toString())
                        // Compares only with the previous header, so equal keys that are not
                        // adjacent after the sort each get their own header.
                        if (oldDateValue == date) {
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName, data.imagePath, data.imageDate, data.imageSize, 0
                                )
                            )
                        } else {
                            oldDateValue = date
                            lists.add(
                                DataClassImageVideo(
                                    null, null, null, null, viewType = 1, headerTitle = date
                                )
                            )
                            lists.add(
                                DataClassImageVideo(
                                    data.imageName, data.imagePath, data.imageDate, data.imageSize, 0
                                )
                            )
                        }

                    }

                }

                else -> {}
            }

            // Builds a fresh layout manager and adapter on every load, using the same full-width
            // header rule as the grid-option handler.
            binding.relProgress.visibility = View.GONE
            val layoutManager = GridLayoutManager(
                requireActivity(),
                PreferenceManager.getGridImageData(requireActivity(), "gridImage")
            )
            // Header rows take the full width of the grid
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (lists[position].viewType == 1) {
                        PreferenceManager.getGridImageData(requireContext(), "gridImage")
                    } else {
                        1
                    }
                }
            }
            binding.recyclerLayout.layoutManager = layoutManager
            // The adapter is bound to the `lists` object just built. Later inserts and removals on
            // `lists` must be followed by notify calls on this adapter.
            photoAdapter = PhotoAdapter(requireContext(), lists, this@PhotosFragment)
            binding.recyclerLayout.adapter = photoAdapter
            Log.e("TAG", "finish Photos ===> ${Constants.imageDataList.size}")

        }

    }

    /**
     * Saves the capture as "<current epoch milliseconds>.jpg" in the public Pictures directory.
     * The URI's authority is the package name plus ".provider", and that provider's path config
     * must cover the directory. The result comes back as request code 10.
     */
    private fun cameraIntent() {

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), System.currentTimeMillis().toString() + ".jpg"
        )
        // Kept in the imageUri field, because the activity result does not reliably return the
        // output URI.
        imageUri = FileProvider.getUriForFile(
            requireContext(), requireActivity().packageName + ".provider", file
        )
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, 10)

    }

    /**
     * A sheet with copy and favorite actions for the current selection.
     */
    private fun showBottomMoreSheet() {

        val bottomDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomDialog.setContentView(R.layout.item_other_more_sheet_layout)

        val textCopyTo = bottomDialog.findViewById<TextView>(R.id.textCopyToLayout)
        val textFavorite = bottomDialog.findViewById<TextView>(R.id.textFavoriteLayout)
        textCopyTo?.setOnClickListener {

            // Titled copy_to, which makes onItemClick set isCopy to true.
            val fragment = CopyMoveBottomSheetFragment.newInstance()
            fragment.setTitle(resources.getString(R.string.copy_to), this)
            fragment.show(requireActivity().supportFragmentManager, "CopyMoveBottomSheetFragment")

            bottomDialog.dismiss()

        }

        textFavorite?.setOnClickListener {

            // Reads the selection before it is cleared below, so the order of these calls matters.
            addOrRemoveFavoriteList()

            bottomDialog.dismiss()

            // Cleared before the close click, so removeSelectAll in the close handler starts from
            // an empty selection.
            photoAdapter.selectedImagesList!!.clear()
            binding.imageCloseLayout.performClick()

        }

        bottomDialog.show()

    }

    /**
     * Called by the copy/move sheet. isCopy is true for copy and false for move, decided by
     * comparing against the localized "copy to" title.
     */
    override fun onItemClick(destinationPath: String, copyOrMoveOperation: String) {

        mDestinationPath = destinationPath

        isCopy = copyOrMoveOperation == resources.getString(R.string.copy_to)

        // On Android 11 and later, writing to the destination goes through a document-tree grant.
        // Earlier versions copy with plain file paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // A list of last URI segments of trees already granted, saved by the request-300 and
            // request-400 results.
            val storedUri = PreferenceManager.getJsonValueFromPreference(requireContext(), "uris")
            copyOnSdCard = Helper.isOnRemovableStorage(destinationPath)
            val storageManager = requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val intent: Intent = if (copyOnSdCard) {
                // Removable targets use the picker intent of the volume at index 1 of
                // storageVolumes; all others use the primary volume.
                storageManager.storageVolumes[1].createOpenDocumentTreeIntent()
            } else {
                storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            }

            val uri = Uri.parse(Helper.getSAFDirectoryPath(destinationPath, intent, copyOnSdCard))
            val subUri = uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().length)
            when {
                // contains on the stored list matches a whole saved entry, not part of one. A
                // match skips the picker.
                storedUri.contains(subUri) -> {
                    // SD-card targets need the granted tree: the one the picker returned for this
                    // folder.
                    if (copyOnSdCard) copyFilesThroughTree(DocumentsContract.buildTreeDocumentUri(uri.authority, DocumentsContract.getDocumentId(uri))) else copyFiles()
                }

                else -> {

                    // EXTRA_INITIAL_URI opens the picker at the destination. The grant returns as
                    // request 300, which resumes the copy.
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                    startActivityForResult(intent, 300)

                }
            }

        } else {
            // Below Android 11 no grant is asked for, and copying starts at once.
            copyFiles()
        }

    }

    /**
     * Runs on the main thread and moves each single copy onto the IO dispatcher. Each successful
     * copy is inserted at the top of `lists`, of Constants.imageDataList and of its folder bucket.
     */
    private fun copyFiles() {

        // Holds the outcome of the file just copied. A file whose copy failed leaves the selection,
        // so the move branch below deletes only the originals that were copied.
        var result = false

        // The dialog is shown before the coroutine starts and is hidden at the end of either
        // outcome branch below.
        if (isCopy) {
            activity.showCopyDialog()
        } else {
            activity.showMoveDialog()
        }

        coroutineScope.launch {

            // Iterates a snapshot from toList, so removing failed items from selectedImagesList
            // inside the loop does not disturb the iteration.
            for (photo in photoAdapter.selectedImagesList!!.toList()) {

                val file = File(photo.imagePath)
                // The target name starts from the destination folder plus the source file name.
                // Helper.getCopyFileName derives the final path from it, and the same path is used
                // for the new row.
                val copiedFilePath = Helper.getCopyFileName(File(mDestinationPath, file.name).path)

                result = withContext(Dispatchers.IO) {
                    Helper.copyFilesRecursively(
                        requireContext(), null, photo.imagePath.toString(),
                        mDestinationPath, true, copiedFilePath
                    )
                }

                if (result) {

                    val data = DataClassImageVideo(
                        imageName = File(copiedFilePath).name,
                        imagePath = copiedFilePath,
                        imageDate = Constants.getDate(File(copiedFilePath).lastModified().toString()),
                        imageSize = File(copiedFilePath).length().toString(),
                        viewType = 0
                    )

                    // If the first header's translated title equals today's string, the copy goes
                    // right under it at index 1. Otherwise a new header titled with the formatted
                    // date is inserted at index 0, followed by the copy.
                    if (Helper.getTranslatedDate(requireContext(), lists[0].headerTitle.toString())
                            .equals(requireContext().resources.getString(R.string.today), ignoreCase = true)
                    ) {
                        lists.add(1, data)
                        // The header was already built from the formatted date. Overwriting
                        // imageDate with the raw lastModified value afterward gives the shared
                        // list entry the raw form that loadData passes to Constants.getDate.
                        data.imageDate = File(copiedFilePath).lastModified().toString()
                        Constants.imageDataList.add(1, data)
                    } else {
                        lists.add(
                            0,
                            DataClassImageVideo(null, null, null, null, viewType = 1, headerTitle = data.imageDate)
                        )
                        lists.add(1, data)

                        data.imageDate = File(copiedFilePath).lastModified().toString()
                        Constants.imageDataList.add(1, data)
                    }

                    // Buckets are keyed by the parent folder's name only, so folders with the same
                    // name in different places share a bucket. Newest entries go first.
                    val bucketList = Constants.bucketHashMap

                    val imagesList = bucketList[File(data.imagePath).parentFile!!.name]
                    if (bucketList.containsKey(File(data.imagePath).parentFile!!.name)) {
                        imagesList?.add(0, data)
                    } else {
                        bucketList[File(data.imagePath).parentFile!!.name] = arrayListOf(data)
                    }
                } else {
                    // A failed copy leaves the selection and shows a toast; the coroutine is on
                    // the main thread, so the toast can be shown directly.
                    photoAdapter.selectedImagesList!!.remove(photo)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A move with at least one copied file hands the remaining selection to
            // deleteAllSelectedImages. On Android 11 and later, that waits for the user's consent
            // through request 1000.
            if (!isCopy && photoAdapter.selectedImagesList!!.isNotEmpty()) {
                activity.hideProgressDialog()
                deleteAllSelectedImages()
            } else {
                // Reached for every copy, and for a move where every file failed. It clears the
                // selection and tells album views to reload.
                photoAdapter.selectedImagesList!!.clear()
                photoAdapter.notifyDataSetChanged()
                removeActionBar()
                binding.imageCloseLayout.performClick()

                requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

                activity.hideProgressWithDelay(500)

            }

        }


    }

    /**
     * Copies through the granted tree on removable storage. Unlike copyFiles, it does not insert
     * the copies into `lists`, Constants.imageDataList or the buckets; only the album refresh
     * broadcast follows.
     */
    private fun copyFilesThroughTree(treeUri: Uri) {

        var result = false

        if (isCopy) {
            activity.showCopyDialog()
        } else {
            activity.showMoveDialog()
        }
        coroutineScope.launch {

            // The whole loop runs on the IO dispatcher, and UI work switches back to Main below.
            withContext(Dispatchers.IO) {

                // Copy through the granted document tree on removable storage
                for (photo in photoAdapter.selectedImagesList!!.toList()) {
                    // Same naming rule as copyFiles. A file whose copy failed leaves the selection,
                    // so a move deletes only the originals that were copied.
                    val copiedFilePath = Helper.getCopyFileName(File(mDestinationPath, File(photo.imagePath).name).path)
                    // Passes the granted tree where copyFiles passes null.
                    result = Helper.copyFilesRecursively(
                        requireContext(), treeUri, photo.imagePath.toString(),
                        mDestinationPath, true, copiedFilePath
                    )
                    if (!result) photoAdapter.selectedImagesList!!.remove(photo)
                }

                // Views, the adapter and the dialogs must be touched on the main thread, so the
                // outcome branch switches back to Main.
                withContext(Dispatchers.Main) {
                    if (!isCopy && photoAdapter.selectedImagesList!!.isNotEmpty()) {
                        activity.hideProgressDialog()
                        deleteAllSelectedImages()
                    } else {
                        photoAdapter.selectedImagesList!!.clear()
                        photoAdapter.notifyDataSetChanged()
                        removeActionBar()
                        binding.imageCloseLayout.performClick()

                        requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

                        activity.hideProgressWithDelay(500)
                    }
                }

            }

        }

    }

    /**
     * Toggles each selected path in the "favorite" preference list. A path already stored is
     * removed and a new path is added.
     */
    private fun addOrRemoveFavoriteList() {

        try {
            // This local copy is updated along with each preference write, so later items in the
            // same pass see earlier changes.
            var listImages = PreferenceManager.getJsonValueFromPreference(requireContext(), "favorite")
            for (i in 0 until photoAdapter.selectedImagesList!!.size) {
                val selectedFile = File(photoAdapter.selectedImagesList!![i].imagePath)

                // Example: with nothing stored and A and B selected, A takes the empty branch and
                // listImages becomes [A]. B then finds a non-empty list without B and is added.
                if (listImages.size > 0) {
                    if (listImages.contains(selectedFile.absolutePath)) {
                        listImages.remove(selectedFile.absolutePath)
                        PreferenceManager.removeJsonValueFromPreference(requireContext(), selectedFile.absolutePath, "favorite")
                    } else {
                        listImages.add(selectedFile.absolutePath)
                        PreferenceManager.setJsonValueFromPreference(requireContext(), selectedFile.absolutePath, "favorite")
                    }
                } else {
                    // A fresh list replaces the empty one, so the next selected item takes the
                    // non-empty branch.
                    listImages = ArrayList()
                    listImages.add(selectedFile.absolutePath)
                    PreferenceManager.setJsonValueFromPreference(requireContext(), selectedFile.absolutePath, "favorite")
                }
            }

            // Skipped if a preference call throws, because the exception jumps straight to the
            // catch.
            removeActionBar()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Called from click handlers, coroutines and activity results. runOnUiThread runs the block at
     * once on the main thread and queues it from other threads.
     */
    internal fun removeActionBar() {

        requireActivity().runOnUiThread {
            photoAdapter.removeSelectAll()
            PhotoAdapter.isSelectAll = false
            PhotoAdapter.isSelected = false
            // Posts a count of 0 with isUnSelectAll true and isEffectOnFragment false, so the
            // toolbar leaves selection mode without this fragment's handler acting on the event
            // again.
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.PHOTO_FRAGMENT, false, true, 0,
                    isSelectAll = false, isUnSelectAll = true, isEffectOnFragment = false
                )
            )
        }

    }

    /**
     * A popup anchored to the more button, with sort, grid and settings entries.
     */
    private fun showMoreOption() {

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupWindow = RelativePopupWindow()
        val layout = inflater.inflate(R.layout.item_menu_layout, null)
        popupWindow.contentView = layout

        val textSortBy = layout.findViewById<TextView>(R.id.textSortByLayout)
        val textGridValue = layout.findViewById<TextView>(R.id.textGridValueLayout)
        val textSetting = layout.findViewById<TextView>(R.id.textSettingLayout)

        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable with a transparent background, so a tap outside closes
        // the popup.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showOnAnchor(binding.imageMoreLayout, 2, 1, 50, 0)

        textSortBy.setOnClickListener {
            showSortingSheet()
            popupWindow.dismiss()
        }

        textGridValue.setOnClickListener {
            showGridSettingSheet()
            popupWindow.dismiss()
        }

        textSetting.setOnClickListener {
            popupWindow.dismiss()
            // Settings returns as request 99, which makes the host activity apply a language
            // change.
            startActivityForResult(Intent(requireContext(), SettingsActivity::class.java), 99)
        }

    }

    /**
     * Offers 2, 3 or 4 columns. The three listeners differ only in the value saved.
     */
    private fun showGridSettingSheet() {

        val bottomDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomDialog.setContentView(R.layout.item_grid_dialog_layout)

        val twoGridLayout = bottomDialog.findViewById<LinearLayout>(R.id.linTwoGrid)
        val threeGridLayout = bottomDialog.findViewById<LinearLayout>(R.id.linThreeGrid)
        val fourGridLayout = bottomDialog.findViewById<LinearLayout>(R.id.linFourGrid)

        val twoGridImage = bottomDialog.findViewById<ImageView>(R.id.imgTwoGrid)
        val threeGridImage = bottomDialog.findViewById<ImageView>(R.id.imgThreeGrid)
        val fourGridImage = bottomDialog.findViewById<ImageView>(R.id.imgFourGrid)

        // Any stored value other than 2 or 3 shows the 4-column option as checked.
        when (PreferenceManager.getGridImageData(requireContext(), "gridImage")) {

            2 -> {

                twoGridImage?.setImageResource(R.drawable.ic_done)
                threeGridImage?.setImageResource(R.drawable.ic_unselect_all)
                fourGridImage?.setImageResource(R.drawable.ic_unselect_all)

            }

            3 -> {

                twoGridImage?.setImageResource(R.drawable.ic_unselect_all)
                threeGridImage?.setImageResource(R.drawable.ic_done)
                fourGridImage?.setImageResource(R.drawable.ic_unselect_all)

            }

            else -> {

                twoGridImage?.setImageResource(R.drawable.ic_unselect_all)
                threeGridImage?.setImageResource(R.drawable.ic_unselect_all)
                fourGridImage?.setImageResource(R.drawable.ic_done)

            }

        }

        twoGridLayout?.setOnClickListener {

            // Saved before the layout manager is built, because both the constructor and the span
            // lookup read the preference back.
            PreferenceManager.saveIntData(requireContext(), "gridImage", 2)
            val layoutManager = GridLayoutManager(
                context,
                PreferenceManager.getGridImageData(requireContext(), "gridImage")
            )
            // The lookup reads the preference on every call, so header rows always span the
            // current column count.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (lists[position].viewType == 1) {
                        PreferenceManager.getGridImageData(requireContext(), "gridImage")
                    } else {
                        1
                    }
                }
            }

            binding.recyclerLayout.layoutManager = layoutManager
            photoAdapter.notifyDataSetChanged()
            bottomDialog.dismiss()

        }

        threeGridLayout?.setOnClickListener {

            PreferenceManager.saveIntData(requireContext(), "gridImage", 3)
            val layoutManager = GridLayoutManager(
                context,
                PreferenceManager.getGridImageData(requireContext(), "gridImage")
            )
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (lists[position].viewType == 1) {
                        PreferenceManager.getGridImageData(requireContext(), "gridImage")
                    } else {
                        1
                    }
                }
            }

            binding.recyclerLayout.layoutManager = layoutManager
            photoAdapter.notifyDataSetChanged()
            bottomDialog.dismiss()

        }

        fourGridLayout?.setOnClickListener {

            PreferenceManager.saveIntData(requireContext(), "gridImage", 4)
            val layoutManager = GridLayoutManager(
                context,
                PreferenceManager.getGridImageData(requireContext(), "gridImage")
            )
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (lists[position].viewType == 1) {
                        PreferenceManager.getGridImageData(requireContext(), "gridImage")
                    } else {
                        1
                    }
                }
            }

            binding.recyclerLayout.layoutManager = layoutManager
            photoAdapter.notifyDataSetChanged()
            bottomDialog.dismiss()

        }

        bottomDialog.show()

    }

    /**
     * Choices stay in local variables until Done. Closing the sheet without Done changes nothing.
     */
    private fun showSortingSheet() {

        val bottomDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomDialog.setContentView(R.layout.item_sortby_dialog_layout)

        val fileNameLayout = bottomDialog.findViewById<LinearLayout>(R.id.linFileName)
        val fileSizeLayout = bottomDialog.findViewById<LinearLayout>(R.id.linFileSize)
        val lastUpdateLayout = bottomDialog.findViewById<LinearLayout>(R.id.linLastUpdate)
        val ascendingLayout = bottomDialog.findViewById<LinearLayout>(R.id.linAscending)
        val descendingLayout = bottomDialog.findViewById<LinearLayout>(R.id.linDescending)

        val fileNameImage = bottomDialog.findViewById<ImageView>(R.id.imgFileName)
        val fileSizeImage = bottomDialog.findViewById<ImageView>(R.id.imgFileSize)
        val lastUpdateImage = bottomDialog.findViewById<ImageView>(R.id.imgLastUpdate)

        val ascendingImage = bottomDialog.findViewById<ImageView>(R.id.imgAscending)
        val descendingImage = bottomDialog.findViewById<ImageView>(R.id.imgDescending)

        val doneText = bottomDialog.findViewById<TextView>(R.id.txtDone)

        // Seeded from the stored map below. The field defaults to "Last Updated" when neither name
        // nor size is stored.
        var sortByName = ""
        var ascOrDesc = ""
        val tempHashMap = HashMap<String, String>()

        // The stored map is read only to check the current choices; Done writes a new map.
        val sortPreference = PreferenceManager.getHashMapJsonValueFromPreference(requireContext(), "sortImage")

        if (sortPreference.keys.contains("File name")) {
            sortByName = "File name"
            fileNameImage?.setImageResource(R.drawable.ic_done)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
        } else if (sortPreference.keys.contains("File size")) {
            sortByName = "File size"
            fileSizeImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
        } else {
            sortByName = "Last Updated"
            lastUpdateImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        // If neither direction is stored, ascOrDesc stays "" and Done saves it that way. loadData
        // treats any value other than "Ascending" as descending.
        if (sortPreference.values.contains("Ascending")) {
            ascOrDesc = "Ascending"
            ascendingImage?.setImageResource(R.drawable.ic_done)
            descendingImage?.setImageResource(R.drawable.ic_unselect_all)
        } else if (sortPreference.values.contains("Descending")) {
            ascOrDesc = "Descending"
            descendingImage?.setImageResource(R.drawable.ic_done)
            ascendingImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        fileNameLayout?.setOnClickListener {
            fileNameImage?.setImageResource(R.drawable.ic_done)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
            sortByName = "File name"
        }

        fileSizeLayout?.setOnClickListener {
            fileSizeImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
            sortByName = "File size"
        }

        lastUpdateLayout?.setOnClickListener {
            lastUpdateImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            sortByName = "Last Updated"
        }

        ascendingLayout?.setOnClickListener {
            ascOrDesc = "Ascending"
            ascendingImage?.setImageResource(R.drawable.ic_done)
            descendingImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        descendingLayout?.setOnClickListener {
            ascOrDesc = "Descending"
            descendingImage?.setImageResource(R.drawable.ic_done)
            ascendingImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        // Clearing first leaves exactly one entry, which is the shape loadData expects.
        doneText?.setOnClickListener {
            tempHashMap.clear()
            tempHashMap[sortByName] = ascOrDesc
            PreferenceManager.setHashMapJsonValueFromPreference(requireContext(), tempHashMap, "sortImage")

            // The fragment's own receiver picks this up and calls loadData with the new order.
            requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))

            bottomDialog.dismiss()
        }

        bottomDialog.show()

    }

    /**
     * Shares every selected image in one ACTION_SEND_MULTIPLE intent with type image/jpeg, then
     * leaves selection mode.
     */
    private fun shareSelectedImages() {

        coroutineScope.launch {

            val fileUris = ArrayList<Uri>()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            intent.type = "image/jpeg"
            // The loop bound is read before the body runs, so an empty selection sends an intent
            // with an empty stream list.
            for (j in 0 until photoAdapter.selectedImagesList!!.size) {
                if (photoAdapter.selectedImagesList != null && photoAdapter.selectedImagesList!!.size > 0) {
                    val imageFile = File(photoAdapter.selectedImagesList!![j].imagePath)
                    // From Android 7 on, file URIs sent to other apps are rejected, so content
                    // URIs from the FileProvider are used. Older versions use plain file URIs.
                    val photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider",
                            imageFile
                        )
                    } else {
                        Uri.fromFile(imageFile)
                    }
                    fileUris.add(photoUri)
                } else {
                    Toast.makeText(getActivity(), "Select Photos", Toast.LENGTH_SHORT).show()
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
            activity.startActivity(intent)

            // The close click clears the adapter's selection, and removeActionBar then resets the
            // toolbar.
            binding.imageCloseLayout.performClick()
            removeActionBar()

        }

    }

    /**
     * Android 11 and later asks the user to approve deletion, and the removal from the lists runs
     * in the request-1000 result. Earlier versions delete through the content resolver and update
     * the lists right here.
     */
    internal fun deleteAllSelectedImages() {

        coroutineScope.launch {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uriList = ArrayList<Uri>()

                for (i in 0 until photoAdapter.selectedImagesList!!.size) {
                    val imagePath = File(photoAdapter.selectedImagesList!![i].imagePath)
                    // Helper.getMediaID maps each path to its MediaStore row id, which becomes a
                    // content URI under the external images collection.
                    val id: Long = Helper.getMediaID(imagePath.absolutePath, requireContext())
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), id
                    )
                    uriList.add(uri)
                }

                // Nothing is removed from the lists here; the outcome arrives in onActivityResult
                // with request code 1000.
                deleteFileAboveQVersion(uriList)
            } else {

                activity.showDeleteDialog()

                for (i in 0 until photoAdapter.selectedImagesList!!.size) {
                    // Deletes the MediaStore row whose DATA column equals the path.
                    activity.contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.ImageColumns.DATA + "=?",
                        arrayOf(photoAdapter.selectedImagesList!![i].imagePath.toString())
                    )
                    // Success is judged by the file being gone afterward, not by the count the
                    // delete call returns.
                    if (!File(photoAdapter.selectedImagesList!![i].imagePath).exists()) {

                        // The image is removed from its folder bucket, from
                        // Constants.imageDataList and from `lists`, and an emptied bucket is
                        // dropped entirely.
                        val delPosition = lists.indexOf(photoAdapter.selectedImagesList!![i])
                        val parentName = File(photoAdapter.selectedImagesList!![i].imagePath).parentFile?.name
                        val listDel = Constants.bucketHashMap[parentName]
                        val keyToRemove =
                            listDel?.find { it.imagePath == photoAdapter.selectedImagesList!![i].imagePath }
                        listDel?.remove(keyToRemove)
                        Constants.imageDataList.removeAll { it.imagePath == photoAdapter.selectedImagesList!![i].imagePath }

                        listDel?.let {
                            if (it.isEmpty()) {
                                Constants.bucketHashMap.remove(parentName)
                            }
                        }

                        // Drop the header too when its only item is removed
                        if (lists[delPosition - 1].viewType == 1) {
                            // Example with [H1, a, H2, b, c]: deleting a at index 1 sees H2 next,
                            // so H1 and a go and two rows are notified from 0. Deleting b at index
                            // 3 sees c next and removes b alone. A last item at the end of the
                            // list counts as alone.
                            if (delPosition + 1 >= lists.size || lists[delPosition + 1].viewType == 1) {
                                lists.removeAt(delPosition)
                                lists.removeAt(delPosition - 1)
                                photoAdapter.notifyItemRangeRemoved(delPosition - 1, 2)
                            } else {
                                lists.removeAt(delPosition)
                                photoAdapter.notifyItemRemoved(delPosition)
                            }
                        } else {
                            lists.removeAt(delPosition)
                            photoAdapter.notifyItemRemoved(delPosition)
                        }
                    } else {
                        Toast.makeText(
                            requireContext(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // Cleared only after the loop, because the loop reads selectedImagesList by index.
                photoAdapter.selectedImagesList!!.clear()
                binding.imageCloseLayout.performClick()

                requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

                activity.hideProgressWithDelay(1000)
            }

        }

    }

    /**
     * createDeleteRequest returns a PendingIntent whose sender shows the system consent dialog.
     * Approval returns as request 1000. A RecoverableSecurityException is retried through its own
     * user action under the same request code.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun deleteFileAboveQVersion(urisList: List<Uri>) {
        try {
            // Throws if any URI is not a MediaStore item URI.
            val intentSender = MediaStore.createDeleteRequest(requireActivity().contentResolver, urisList).intentSender
            startIntentSenderForResult(
                intentSender, 1000,
                null, 0, 0, 0, null
            )
        } catch (securityException: SecurityException) {
            securityException.printStackTrace()
            // Other security exceptions, and send failures, are only printed, and the selection is
            // left as it was.
            if (securityException is RecoverableSecurityException) {
                val intentSender = securityException.userAction.actionIntent.intentSender
                try {
                    startIntentSenderForResult(
                        intentSender, 1000, null, 0, 0, 0, null
                    )
                } catch (sendIntentException: IntentSender.SendIntentException) {
                    sendIntentException.printStackTrace()
                }
            }
        } catch (sendIntentException: IntentSender.SendIntentException) {
            sendIntentException.printStackTrace()
        }
    }

    /* ===========================
        Click image to open the viewer
    ========================== */

    override fun onItemClick(pos: Int) {

        // Rebuilds the viewer's list from image rows only, in grid order. Example: [H, a, b, H, c]
        // gives [a, b, c], and tapping index 4 (c) sends position 2.
        Constants.imageDataListNew.clear()
        for (i in 0 until lists.size) {

            try {
                if (lists[i].viewType == 0) {
                    Constants.imageDataListNew.add(lists[i])
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // A tapped header is not in the list, so indexOf returns -1.
        val position = Constants.imageDataListNew.indexOf(lists[pos])

        val intent = Intent(requireContext(), PhotoViewerActivity::class.java)
        intent.putExtra("position", position)
        startActivityForResult(intent, 100)

    }

    /**
     * Reads PhotoAdapter.isSelected after the adapter's long-press handling and switches the bars
     * between selection mode and browsing mode to match.
     */
    override fun onLongItemClick(pos: Int) {

        // The posted event carries the adapter's current selected count for the toolbar.
        if (PhotoAdapter.isSelected) {
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.PHOTO_FRAGMENT, true, false, photoAdapter.selectedImagesSize(),
                    isSelectAll = false, isUnSelectAll = false, isEffectOnFragment = false
                )
            )
            binding.linearBottomLayout.visibility = View.VISIBLE
            binding.linearSelectLayout.visibility = View.VISIBLE
            binding.linearToolBarLayout.visibility = View.GONE
            binding.textSelectedCountLayout.text =
                String.format(resources.getString(R.string.items_selected), photoAdapter.selectedImagesSize())
        } else {
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.PHOTO_FRAGMENT, false, false, photoAdapter.selectedImagesSize(),
                    isSelectAll = false, isUnSelectAll = false, isEffectOnFragment = false
                )
            )
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
        }

    }

    /**
     * Request codes: 10 camera, 100 viewer, 1000 delete consent, 300 folder grant for copy/move,
     * 400 folder grant, 99 settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are handled in one chain; results that are not OK fall through without
        // effect.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {

            // Turns the content URI handed to the camera back into a file path, so the new row
            // gets a name, path, size and date.
            val realPath: String? = RealPathUtil.getRealPathFromURI(requireContext(), imageUri)
            val imageFile = File(realPath)
            val data = DataClassImageVideo(
                imageName = imageFile.name,
                imagePath = imageFile.absolutePath,
                imageDate = Constants.getDate(imageFile.lastModified().toString()),
                imageSize = imageFile.length().toString(),
                viewType = 0
            )

            // Same placement rule as copyFiles: under an existing today header at index 1, or with
            // a new header at index 0. Only the new-header branch asks Helper to scan the file.
            when {
                lists.isNotEmpty() && Helper.getTranslatedDate(requireContext(), lists[0].headerTitle.toString())
                    .equals(requireContext().resources.getString(R.string.today), ignoreCase = true) -> {
                    lists.add(1, data)
                    photoAdapter.notifyItemInserted(1)
                }

                else -> {
                    lists.add(0, DataClassImageVideo(null, null, null, null, viewType = 1, headerTitle = data.imageDate))
                    lists.add(1, data)
                    photoAdapter.notifyItemRangeInserted(0, 2)
                    Helper.scanFile(requireContext(), arrayOf<String>(imageFile.absolutePath), null)
                }
            }

            binding.recyclerLayout.scrollToPosition(0)

            // Adds the photo at the front of its folder bucket, keyed by the folder name.
            val listBucket = Constants.bucketHashMap
            val bucketImages = listBucket[imageFile.parentFile!!.name]

            if (listBucket.containsKey(imageFile.parentFile!!.name)) {
                bucketImages?.add(0, data)
            } else {
                listBucket[imageFile.parentFile!!.name] = arrayListOf(data)
            }

            requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            removeActionBar()
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {

            // position indexes Constants.imageDataListNew as sent to the viewer, and parentDir
            // names the bucket to update.
            val position = data.getIntExtra("position", 0)
            val parentDir = data.getStringExtra("parentDir")
            lists.indexOf(Constants.imageDataListNew[position])

            // The bucket must exist, or `!!` throws.
            val listDel = Constants.bucketHashMap[parentDir]!!
            val keyToRemove =
                listDel.find { it.imagePath == Constants.imageDataListNew[position].imagePath }
            listDel.remove(keyToRemove)

            if (listDel.isEmpty()) {
                Constants.bucketHashMap.remove(parentDir)
            }

            requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            removeActionBar()
            // Removed last, because the bucket lookup above still reads this entry.
            Constants.imageDataListNew.removeAt(position)

        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The user approved the system delete request. The cleanup mirrors the pre-Android-11
            // loop but does not check whether each file still exists.
            activity.showDeleteDialog()
            for (i in 0 until photoAdapter.selectedImagesList!!.size) {
                // Each selected row is looked up in `lists`; its bucket must exist, or `!!`
                // throws.
                val delPosition = lists.indexOf(photoAdapter.selectedImagesList!![i])
                val parentName = File(photoAdapter.selectedImagesList!![i].imagePath).parentFile?.name
                val listDel = Constants.bucketHashMap[parentName]!!
                val keyToRemove =
                    listDel.find { it.imagePath == photoAdapter.selectedImagesList!![i].imagePath }
                Constants.bucketHashMap[parentName]?.remove(keyToRemove)
                Constants.imageDataList.removeAll { it.imagePath == photoAdapter.selectedImagesList!![i].imagePath }

                Constants.bucketHashMap[parentName]?.let {
                    if (it.isEmpty()) {
                        Constants.bucketHashMap.remove(parentName)
                    }
                }

                // Drop the header too when its only item is removed
                if (lists[delPosition - 1].viewType == 1) {
                    // Same header rule as the older-version delete: the header is dropped with its
                    // image when the next row is a header or the list ends.
                    if (delPosition + 1 >= lists.size || lists[delPosition + 1].viewType == 1) {
                        lists.removeAt(delPosition)
                        lists.removeAt(delPosition - 1)
                        photoAdapter.notifyItemRangeRemoved(delPosition - 1, 2)
                    } else {
                        lists.removeAt(delPosition)
                        photoAdapter.notifyItemRemoved(delPosition)
                    }
                } else {
                    lists.removeAt(delPosition)
                    photoAdapter.notifyItemRemoved(delPosition)
                }
            }
            // Resets the toolbar before clearing the selection and returning the bottom bars to
            // browsing mode.
            removeActionBar()

            photoAdapter.selectedImagesList!!.clear()
            binding.imageCloseLayout.performClick()

            requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            activity.hideProgressWithDelay(1000)

        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            // Keep read and write access to the tree the user picked
            data?.data?.also { uri ->

                copyTreeUri = uri

                // The last segment is saved so onItemClick can recognize this folder and skip the
                // picker.
                val subUri = uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().length)
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // A persistable grant keeps read and write access to the tree after the app
                // restarts.
                requireContext().contentResolver.takePersistableUriPermission(uri, flags)
                // Stored under "uris", the list onItemClick checks on Android 11 and later.
                PreferenceManager.setJsonValueFromPreference(requireContext(), subUri, "uris")

                // Resumes the copy or move chosen before the picker opened, using the mode stored
                // in copyOnSdCard.
                if (copyOnSdCard) {
                    copyFilesThroughTree(copyTreeUri)
                } else {
                    copyFiles()
                }

            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // Keep read and write access to the tree the user picked
            data?.data?.also { uri ->

                val subUri = uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().length)

                // Write access too, since later copies to this folder skip the picker.
                requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // Saved under the same "uris" key as the request-300 result, then the copy runs
                // through plain paths.
                PreferenceManager.setJsonValueFromPreference(requireContext(), subUri, "uris")
                copyFiles()

            }
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {

            // Settings reported a change, so the host activity reapplies its language.
            homeActivity.changeLanguage()

        }

    }

}
