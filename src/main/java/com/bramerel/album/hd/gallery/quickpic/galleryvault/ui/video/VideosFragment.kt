/*
 * Shows the videos held in Constants.videoDataList as a grid grouped under header rows, and runs
 * selection, share, favorite, copy, move and delete on the chosen videos. loadData sorts that
 * shared list by the saved "sortVideo" choice. It builds lists from header rows (viewType 1) and
 * video rows (viewType 0) and hands it to a new VideoAdapter, whose selectedVideosList holds the
 * selection. Toolbar and selection changes arrive as EventBus events while the fragment is
 * started, and a "BROADCAST_REFRESH_VIDEO" broadcast reloads the grid. Copy and move start in
 * onItemClick, may detour through a folder picker, and end in copyFiles or copyFilesThroughTree; a
 * move then passes the copied sources to deleteAllSelectedVideos. Results from the camera (10),
 * the viewer (100), delete consent (1000), the picker (300) and settings (79) come back to
 * onActivityResult, which patches lists, Constants.bucketHashMap and the adapter in place.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.RecoverableSecurityException
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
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
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.FragmentVideosLayoutBinding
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
 * Serves as VideoAdapter's click listener, since it is passed in when the adapter is built, for
 * taps and long presses. It is also the listener of CopyMoveBottomSheetFragment for a chosen
 * destination. Both listener methods are named onItemClick and are told apart by their parameters.
 */
class VideosFragment : BaseFragment(), OnItemClickListener, CopyMoveBottomSheetFragment.OnSheetItemClick {

    /**
     * Set in onCreateView; every handler below reads it through the view, so none of them can run
     * before the view exists.
     */
    lateinit var binding: FragmentVideosLayoutBinding
    /**
     * Replaced by each loadData run together with lists, so the selection it holds does not
     * survive a reload; listeners that use it depend on loadData having run once.
     */
    lateinit var videoAdapter: VideoAdapter
    /**
     * Rows the grid shows: header rows with viewType 1 and a headerTitle, and video rows with
     * viewType 0. loadData replaces the whole list, while copyFiles, the delete paths and the
     * camera result insert and remove rows in place and then notify the adapter.
     */
    lateinit var lists: ArrayList<DataClassImageVideo>
    /**
     * Launches on the main thread; file copies are moved to Dispatchers.IO with withContext inside
     * each launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Destination folder from the copy/move sheet; copyFiles and copyFilesThroughTree build each
     * target path as this folder plus the source file name.
     */
    lateinit var mDestinationPath: String
    /**
     * MediaStore row created by cameraIntent for the recording; read back when request 10 returns.
     */
    var videoUri: Uri = Uri.EMPTY
    /**
     * Tree URI granted by the folder picker; assigned only when request 300 returns.
     */
    lateinit var copyTreeUri: Uri
    /**
     * Title of the last header added while loadData builds lists; reset to empty before each sort,
     * and not used by the "File size" branch.
     */
    var oldDateValue: String = ""
    /**
     * True for copy, false for move. It is set in onItemClick and read again after the picker
     * returns, so it must keep its value across the round trip through request 300.
     */
    var isCopy = false
    /**
     * Whether mDestinationPath is on removable storage according to Helper.isOnRemovableStorage;
     * it chooses copyFilesThroughTree over copyFiles, both directly and after request 300.
     */
    var copyOnSdCard = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentVideosLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only wires click listeners; the ones that use videoAdapter depend on loadData having
        // created it.
        init()
        // Data that arrived before this fragment was made missed its refresh broadcast.
        homeActivity.viewModel.vidList.value?.let { loadData() }
    }

    /**
     * ASYNC mode delivers on a background thread, so the camera intent is posted to the UI thread.
     * Exceptions from cameraIntent, such as the !! on a null insert result, are printed instead of
     * thrown.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentAndToolbarEvents: FragmentAndToolbarEvents) {
        // Only events aimed at VIDEO_FRAGMENT are handled, and the when has a single branch, so
        // other flags on this event are ignored.
        if (fragmentAndToolbarEvents.currentFragment == FragmentsEnum.VIDEO_FRAGMENT)
            when {
                fragmentAndToolbarEvents.isCameraOptionClick -> {
                    requireActivity().runOnUiThread {
                        try {
                            cameraIntent()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
    }

    /**
     * Unlike the other two handlers, this one does not check currentFragment, so every grid-value
     * event rebuilds this fragment's layout manager from the saved "gridVideo" span count.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarMoreOptionEvent: FragmentToolbarMoreOptionEvent) {
        when {
            fragmentToolbarMoreOptionEvent.isGridValueOptionClick -> {
                requireActivity().runOnUiThread {
                    val spanCount = PreferenceManager.getGridImageData(requireContext(), "gridVideo")
                    val gridLayoutManager = GridLayoutManager(context, spanCount)
                    // Headers span the whole row and videos take one cell; with span 3, a section
                    // of four videos fills one header row, one full row of three and one row
                    // holding a single video.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            when (videoAdapter.getItemViewType(position)) {
                                VideoAdapter.VIEW_TYPE_VIDEO -> {
                                    return 1
                                }
                                VideoAdapter.VIEW_TYPE_HEADER -> {
                                    return spanCount
                                }
                            }
                            return -1
                        }
                    }
                    binding.recyclerLayout.layoutManager = gridLayoutManager
                    // Rebinds every row after the span change.
                    videoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Branch order matters: select-all is tested before unselect-all, and the plain
     * isEffectOnFragment branch catches any other effect; isCloseActionBar is reached only when
     * isEffectOnFragment is false.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarActionBarEvent: FragmentToolbarActionBarEvent) {
        if (fragmentToolbarActionBarEvent.currentFragment == FragmentsEnum.VIDEO_FRAGMENT) {
            when {
                fragmentToolbarActionBarEvent.isEffectOnFragment && fragmentToolbarActionBarEvent.isSelectAll -> {
                    requireActivity().runOnUiThread {
                        videoAdapter.selectAllVideos()
                        VideoAdapter.isSelectAllVideo = true
                        VideoAdapter.isSelectedVideo = true
                        // Posts the count from selectedVideosSize only after selectAllVideos has
                        // run, so listeners receive the full total.
                        EventBus.getDefault().post(
                            FragmentToolbarActionBarEvent(
                                FragmentsEnum.VIDEO_FRAGMENT,
                                true,
                                false,
                                videoAdapter.selectedVideosSize(),
                                true,
                                false,
                                false
                            )
                        )
                    }
                }
                fragmentToolbarActionBarEvent.isEffectOnFragment && fragmentToolbarActionBarEvent.isUnSelectAll -> {
                    requireActivity().runOnUiThread {
                        videoAdapter.removeSelectAll()
                        VideoAdapter.isSelectAllVideo = false
                        VideoAdapter.isSelectedVideo = false
                        // Unlike select-all, this branch also hides the bottom action bar and
                        // posts a count of zero.
                        binding.linearBottomLayout.visibility = View.GONE
                        EventBus.getDefault().post(
                            FragmentToolbarActionBarEvent(
                                FragmentsEnum.VIDEO_FRAGMENT,
                                false,
                                true,
                                0,
                                false,
                                true,
                                false
                            )
                        )
                    }
                }
                // Any other effect on this fragment clears the selection and hides the bottom bar
                // without posting a new event.
                fragmentToolbarActionBarEvent.isEffectOnFragment -> {
                    requireActivity().runOnUiThread {
                        videoAdapter.removeSelectAll()
                        binding.linearBottomLayout.visibility = View.GONE
                        VideoAdapter.isSelectAllVideo = false
                        VideoAdapter.isSelectedVideo = false
                    }
                }

                fragmentToolbarActionBarEvent.isCloseActionBar -> {
                    requireActivity().runOnUiThread {
                        videoAdapter.removeSelectAll()
                        binding.linearBottomLayout.visibility = View.GONE
                        VideoAdapter.isSelectAllVideo = false
                        VideoAdapter.isSelectedVideo = false
                    }
                }
            }
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while the fragment is stopped
     * are not delivered here. The two calls must stay paired, because EventBus throws when the
     * same subscriber registers twice.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun init() {

        // Resets selection mode: clears the adapter and the two static VideoAdapter flags, swaps
        // the selection bar back for the normal toolbar and restores the unformatted count text.
        // Other methods trigger this through performClick so that they share the same reset.
        binding.imageCloseLayout.setOnClickListener {
            videoAdapter.removeSelectAll()
            VideoAdapter.isSelectAllVideo = false
            VideoAdapter.isSelectedVideo = false
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
            binding.imageSelectAllLayout.setImageResource(R.drawable.ic_unselect_all)
        }
        // Acts as a toggle: when everything is already selected, a second tap behaves like the
        // close button; otherwise it selects all and shows the selection bar with the count
        // formatted into items_selected.
        binding.imageSelectAllLayout.setOnClickListener {
            if (VideoAdapter.isSelectAllVideo) {
                binding.imageCloseLayout.performClick()
            } else {
                videoAdapter.selectAllVideos()
                VideoAdapter.isSelectAllVideo = true
                VideoAdapter.isSelectedVideo = true
                binding.linearBottomLayout.visibility = View.VISIBLE
                binding.linearSelectLayout.visibility = View.VISIBLE
                binding.linearToolBarLayout.visibility = View.GONE
                binding.textSelectedCountLayout.text = String.format(
                    resources.getString(R.string.items_selected),
                    videoAdapter.selectedVideosSize()
                )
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
        // The sheet is titled move_to. onItemClick sets isCopy only when the operation text it
        // receives equals copy_to, so this button leads to a move.
        binding.linearMoveLayout.setOnClickListener {
            val bottomSheetFragment = CopyMoveBottomSheetFragment.newInstance()
            bottomSheetFragment.setTitle(
                resources.getString(R.string.move_to),
                this
            )
            bottomSheetFragment.show(
                requireActivity().supportFragmentManager,
                "CopyMoveBottomSheetFragment"
            )
        }
        binding.linearShareLayout.setOnClickListener {
            shareSelectedVideos()
        }
        // On Android 11 and later this only asks for system consent; the rows are removed when
        // request 1000 returns.
        binding.linearDeleteLayout.setOnClickListener {
            deleteAllSelectedVideos()
        }
        binding.linearMoreLayout.setOnClickListener {
            showBottomMoreSheet()
        }
    }

    /**
     * Returns false after clearing a non-empty selection, so the first back press only leaves
     * selection mode; it returns true when nothing was selected.
     */
    override fun onBackPressed(): Boolean {
        return if (videoAdapter.selectedVideosList!!.size > 0) {
            binding.imageCloseLayout.performClick()
            false
        } else {
            true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the application in onCreate, as this retained fragment outlives its
        // activity, and released in onDestroy. loadData also runs when BROADCAST_REFRESH_VIDEO
        // arrives, including the one showSortingSheet sends.
        requireActivity().applicationContext.registerReceiver(
            refreshVideoReceiver,
            IntentFilter("BROADCAST_REFRESH_VIDEO")
        )
    }

    /**
     * Unregisters from the same application context used in onCreate; Android throws when a
     * receiver that is not registered is unregistered, so this must stay paired with onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().applicationContext.unregisterReceiver(refreshVideoReceiver)
    }

    /**
     * The action is compared ignoring case; any other action is ignored.
     */
    var refreshVideoReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("BROADCAST_REFRESH_VIDEO", true)) {
                // The reload runs 500 ms later on the main looper, because loadData touches views.
                // Each broadcast schedules its own reload, so two broadcasts within that delay run
                // loadData twice.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadData()
                }, 500)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // The list is replaced rather than cleared, so rows from the previous load are dropped
        // before the new ones are built.
        lists = ArrayList()
        coroutineScope.launch(Dispatchers.Main) {
            // The saved map holds one sort key ("File name", "File size" or "Last Updated") mapped
            // to "Ascending" or "Descending", as showSortingSheet writes it. Any value other than
            // "Ascending", including an empty one, falls into the descending sort. If no known key
            // is present, no branch runs and lists stays empty.
            val sortPreference =
                PreferenceManager.getHashMapJsonValueFromPreference(
                    activity,
                    "sortVideo"
                )

            // Rows with viewType 1 are section headers, viewType 0 rows are videos
            if (sortPreference.keys.contains("File name")) {
                if (sortPreference.values.contains("Ascending")) {
                    oldDateValue = ""
                    // Sorts the shared Constants.videoDataList in place, so other readers of that
                    // list see the new order. String.compareTo is case-sensitive: every uppercase
                    // initial sorts before any lowercase one, so "Zoo.mp4" comes before "ant.mp4".
                    Constants.videoDataList.sortWith { x, y ->
                        x.imageName.toString().compareTo(
                            y.imageName.toString()
                        )
                    }
                } else {
                    oldDateValue = ""
                    Constants.videoDataList.sortWith { x, y ->
                        y.imageName.toString().compareTo(
                            x.imageName.toString()
                        )
                    }
                }
                // Example, ascending: "ant.mp4", "apple.mp4" and "bee.mp4" give header "a", ant,
                // apple, header "b", bee. apple joins the "a" section because oldDateValue "a"
                // starts with its header "a".
                for (data in Constants.videoDataList) {
                    // The header is the first character of the name; a null name throws on the !!,
                    // and an empty name throws in substring.
                    val header: String = data.imageName!!.substring(
                        0,
                        1
                    )
                    if (oldDateValue.startsWith(header)) {
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    } else {
                        oldDateValue = header
                        lists.add(
                            DataClassImageVideo(
                                viewType = 1,
                                headerTitle = header
                            )
                        )
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    }
                }
            } else if (sortPreference.keys.contains("File size")) {
                if (sortPreference.values.contains("Ascending")) {
                    oldDateValue = ""
                    // imageSize is stored as text and parsed with toLong, so a null or non-numeric
                    // size throws inside the comparator.
                    Constants.videoDataList.sortWith { x, y ->
                        x.imageSize!!.toLong().compareTo(y.imageSize!!.toLong())
                    }
                } else {
                    oldDateValue = ""
                    Constants.videoDataList.sortWith { x, y ->
                        y.imageSize!!.toLong().compareTo(x.imageSize!!.toLong())
                    }
                }
                for (data in Constants.videoDataList) {
                    // Split at 1000000 bytes: 500000 gives "Kb" and 2500000 gives "Mb". An
                    // ascending sort puts the "Kb" section first, a descending sort puts the "Mb"
                    // section first.
                    val header: String =
                        if (data.imageSize!!.toLong() < 1000000L) "Kb" else "Mb"
                    val headerRow = DataClassImageVideo(
                        viewType = 1,
                        headerTitle = header
                    )
                    // Searches the whole list, not just the previous row. Because the list is
                    // sorted by size, each bucket is contiguous and at most two headers are made.
                    // existingHeader is null when no row has this title yet, and lists.contains(null) is then
                    // false.
                    val existingHeader = lists.firstOrNull {
                        it.headerTitle == header
                    }
                    if (lists.contains(existingHeader)){
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    }else{
                        lists.add(headerRow)
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    }
                }
            } else if (sortPreference.keys.contains("Last Updated")) {
                if (sortPreference.values.contains("Ascending")) {
                    oldDateValue = ""
                    Constants.videoDataList.sortWith { x, y ->
                        x.imageDate.toString().compareTo(y.imageDate.toString())
                    }
                } else {
                    oldDateValue = ""
                    Constants.videoDataList.sortWith { x, y ->
                        y.imageDate.toString().compareTo(
                            x.imageDate.toString()
                        )
                    }
                }
                // Consecutive videos with equal Constants.getDate text share one header, and a
                // change of text opens a new one. The header comes from the formatted date, while
                // the sort above compared the raw imageDate text.
                for (data in Constants.videoDataList) {
                    val header: String =
                        Constants.getDate(data.imageDate.toString())
                    if (oldDateValue == header) {
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    } else {
                        oldDateValue = header
                        lists.add(
                            DataClassImageVideo(
                                viewType = 1,
                                headerTitle = header
                            )
                        )
                        lists.add(
                            DataClassImageVideo(
                                data.imageName, data.imagePath, data.imageDate, data.imageSize,
                                0, data.videoDuration, header
                            )
                        )
                    }
                }
            }
            // The layout is rebuilt from the saved span count on every load; then a new
            // VideoAdapter receives lists and this fragment as its click listener.
            binding.relProgress.visibility = View.GONE
            val spanCount = PreferenceManager.getGridImageData(activity, "gridVideo")
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            // Same span rule as the grid handlers: header rows fill all spanCount cells and video
            // rows take one.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (videoAdapter.getItemViewType(position)) {
                        VideoAdapter.VIEW_TYPE_VIDEO -> 1
                        VideoAdapter.VIEW_TYPE_HEADER -> spanCount
                        else -> -1
                    }
                }
            }
            binding.recyclerLayout.layoutManager = gridLayoutManager
            // Replacing the adapter drops any selection kept in the old one; the static
            // VideoAdapter flags are not reset here.
            videoAdapter = VideoAdapter(activity, lists, this@VideosFragment)
            binding.recyclerLayout.adapter = videoAdapter

        }
    }

    /**
     * Clears the selection and posts a zero-count event for VIDEO_FRAGMENT, the same event the
     * unselect-all branch posts. It runs on the UI thread, so it can be called from any thread.
     */
    fun removeActionBar() {
        requireActivity().runOnUiThread {
            videoAdapter.removeSelectAll()
            VideoAdapter.isSelectAllVideo = false
            VideoAdapter.isSelectedVideo = false
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.VIDEO_FRAGMENT,
                    false,
                    true,
                    0,
                    false,
                    true,
                    false
                )
            )
        }
    }

    /**
     * Anchors a transparent-background popup to the more button. It is focusable and
     * outside-touchable, so a tap elsewhere dismisses it.
     */
    private fun showMoreOption() {
        val inflater: LayoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupWindow = RelativePopupWindow()
        @SuppressLint("InflateParams") val popupView: View =
            inflater.inflate(R.layout.item_menu_layout, null)
        popupWindow.contentView = popupView
        val textSortBy = popupView.findViewById(R.id.textSortByLayout) as TextView
        val textGridValue = popupView.findViewById(R.id.textGridValueLayout) as TextView
        val textSetting = popupView.findViewById(R.id.textSettingLayout) as TextView
        popupWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Vertical position 2, horizontal position 1, x offset 50, y offset 0
        popupWindow.showOnAnchor(
            binding.imageMoreLayout,
            2,
            1, 50, 0
        )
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
            // Uses request code 79; onActivityResult calls homeActivity.changeLanguage when
            // settings returns RESULT_OK.
            startActivityForResult(Intent(requireContext(), SettingsActivity::class.java), 79)
        }
    }

    /**
     * A second menu with copy and favorite; move, share and delete have their own buttons in the
     * bottom bar.
     */
    private fun showBottomMoreSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.item_other_more_sheet_layout)
        val textCopyToLayout = bottomSheetDialog.findViewById<TextView>(R.id.textCopyToLayout)
        val textFavoriteLayout = bottomSheetDialog.findViewById<TextView>(R.id.textFavoriteLayout)
        textCopyToLayout?.setOnClickListener {
            val bottomSheetFragment = CopyMoveBottomSheetFragment.newInstance()
            bottomSheetFragment.setTitle(
                resources.getString(R.string.copy_to),
                this
            )
            bottomSheetFragment.show(
                requireActivity().supportFragmentManager,
                "CopyMoveBottomSheetFragment"
            )
            bottomSheetDialog.dismiss()
        }
        // addOrRemoveFavoriteList reads selectedVideosList, so the list is cleared only after it
        // returns; the close click then resets the rest of the selection state.
        textFavoriteLayout?.setOnClickListener {
            addOrRemoveFavoriteList()
            bottomSheetDialog.dismiss()
            videoAdapter.selectedVideosList!!.clear()
            binding.imageCloseLayout.performClick()
        }
        bottomSheetDialog.show()
    }

    /**
     * Called by the copy/move sheet with the chosen folder. isCopy is true only when the operation
     * text equals copy_to; anything else is treated as a move.
     */
    override fun onItemClick(destinationPath: String, copyOrMoveOperation: String) {
        mDestinationPath = destinationPath
        isCopy = copyOrMoveOperation == resources.getString(R.string.copy_to)

        // On Android 11 and later the code first looks for a stored folder grant; older versions
        // copy straight away with copyFiles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Base paths of trees granted earlier, saved under "uris" when request 300 returns.
            val storedUris = PreferenceManager.getJsonValueFromPreference(requireContext(), "uris")

            copyOnSdCard = Helper.isOnRemovableStorage(destinationPath)

            val storageManager =
                requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // storageVolumes[1] is taken as the removable volume, so when copyOnSdCard is true
            // this expects at least two storage volumes.
            val intent =
                if (copyOnSdCard) storageManager.storageVolumes[1].createOpenDocumentTreeIntent() else storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            // Helper.getSAFDirectoryPath turns the destination path into a URI string for the
            // chosen volume. That URI serves both as the lookup key below and as the picker's
            // starting folder.
            val uri = Uri.parse(
                Helper.getSAFDirectoryPath(
                    mDestinationPath,
                    intent,
                    copyOnSdCard
                )
            )

            // Keeps the text after the last "/", so a URI ending in "/abc" yields "abc". A match
            // is found only when an earlier request 300 stored the same tail from the tree the
            // user picked.
            val basePath =
                uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().length)


            if (storedUris.contains(basePath)) {
                // SD-card targets need the granted tree: the one the picker returned for this
                // folder.
                if (copyOnSdCard) copyFilesThroughTree(DocumentsContract.buildTreeDocumentUri(uri.authority, DocumentsContract.getDocumentId(uri))) else copyFiles()
            } else {
                // No grant yet: open the system folder picker at the destination. Work continues
                // in onActivityResult with request 300, which reuses mDestinationPath, isCopy and
                // copyOnSdCard.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                startActivityForResult(intent, 300)
            }

        } else {
            copyFiles()
        }
    }

    /**
     * Copies each selected video on Dispatchers.IO with no tree URI, and for each success adds
     * rows to lists, Constants.videoDataList and Constants.bucketHashMap. The coroutine itself
     * runs on the main thread.
     */
    private fun copyFiles() {
        var result = false
        // isCopy true means copy and false means move; it is set from the sheet title in
        // onItemClick.
        if (isCopy) {
            activity.showCopyDialog()
        } else {
            activity.showMoveDialog()
        }
        coroutineScope.launch {
            // Iterates over a copy made by toList, because failed videos are removed from
            // selectedVideosList inside the loop.
            for (video in videoAdapter.selectedVideosList!!.toList()) {
                // Helper.getCopyFileName receives the intended target path and returns the path
                // used for the copy; the new row is built from that returned path.
                val copyFileName = Helper.getCopyFileName(
                    File(mDestinationPath, File(video.imagePath).name).path
                )
                // Only the copy runs on IO; the row updates after it stay on the main thread, one
                // video at a time.
                result = withContext(Dispatchers.IO) {
                    Helper.copyFilesRecursively(
                        requireContext(),
                        null,
                        video.imagePath.toString(),
                        mDestinationPath,
                        true,
                        copyFileName
                    )
                }
                // The new row takes the name, path and length of the file at the copy's path, and
                // its date text from Constants.getDate of the file's modification time.
                if (result) {
                    val imageModel = DataClassImageVideo(
                        File(copyFileName).name,
                        copyFileName,
                        Constants.getDate(File(copyFileName).lastModified().toString()),
                        File(copyFileName).length().toString(),
                        0, video.videoDuration, null
                    )
                    // lists must hold at least one row here, because lists[0] is read. If the top
                    // header translates to today, the copy joins that section at index 1;
                    // otherwise a new header is inserted at 0 above it.
                    if (Helper.getTranslatedDate(
                            requireContext(),
                            lists[0].headerTitle.toString()
                        ).equals(requireContext().resources.getString(R.string.today), true)
                    ) {
                        lists.add(1, imageModel)
                        imageModel.imageDate = File(copyFileName).lastModified().toString()
                        Constants.videoDataList.add(1, imageModel)
                    } else {
                        // The new header's title is the formatted date still held in imageDate.
                        // imageDate is switched to the raw lastModified text only after the header
                        // is made, and that raw value is what Constants.videoDataList receives.
                        lists.add(
                            0, DataClassImageVideo(
                                viewType = 1, headerTitle = imageModel.imageDate
                            )
                        )
                        lists.add(1, imageModel)
                        imageModel.imageDate = File(copyFileName).lastModified().toString()
                        Constants.videoDataList.add(1, imageModel)
                    }
                    // Buckets are keyed by the parent folder's name, not its full path, so two
                    // folders with the same name share one bucket; the copy is placed first in its
                    // bucket.
                    if (Constants.bucketHashMap.containsKey(File(imageModel.imagePath).parentFile!!.name)) {
                        Constants.bucketHashMap[File(imageModel.imagePath).parentFile!!.name]?.add(0, imageModel)
                    } else {
                        val listImages = ArrayList<DataClassImageVideo>()
                        listImages.add(imageModel)
                        Constants.bucketHashMap[File(imageModel.imagePath).parentFile!!.name] = listImages
                    }
                } else {
                    videoAdapter.selectedVideosList!!.remove(video)
                }
            }
            // For a move, the sources are deleted through deleteAllSelectedVideos, which reads
            // selectedVideosList, so the selection must not be cleared before this point. A video
            // whose copy failed has left the selection, so only copied sources are deleted.
            if (!isCopy && videoAdapter.selectedVideosList!!.isNotEmpty()) {
                activity.hideProgressDialog()
                deleteAllSelectedVideos()
            } else {
                // Reached after a copy, or after a move in which every copy failed. Rows were
                // added without per-item notices, so the whole adapter is refreshed, selection
                // mode is closed, albums are told to refresh and the progress dialog hides after
                // 500 ms.
                videoAdapter.selectedVideosList!!.clear()
                videoAdapter.notifyDataSetChanged()
                removeActionBar()
                binding.imageCloseLayout.performClick()
                requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
                activity.hideProgressWithDelay(500L)
            }
        }
    }

    /**
     * Follows the same flow as copyFiles, but passes the granted tree URI to
     * Helper.copyFilesRecursively and runs the whole loop on Dispatchers.IO. It adds no rows to
     * lists, Constants.videoDataList or Constants.bucketHashMap.
     */
    private fun copyFilesThroughTree(treeUri: Uri) {
        var result = false
        if (isCopy) {
            activity.showCopyDialog()
        } else {
            activity.showMoveDialog()
        }
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // Uses a toList snapshot for the same reason as in copyFiles: failed videos are
                // removed from the selection during the loop.
                for (video in videoAdapter.selectedVideosList!!.toList()) {
                    val copyFileName = Helper.getCopyFileName(
                        File(mDestinationPath, File(video.imagePath).name).path
                    )
                    result = Helper.copyFilesRecursively(
                        requireContext(),
                        treeUri,
                        video.imagePath.toString(),
                        mDestinationPath,
                        true,
                        copyFileName
                    )
                    if (!result) videoAdapter.selectedVideosList!!.remove(video)
                }
                // Switches back to the main thread before touching the adapter, the views and
                // deleteAllSelectedVideos.
                withContext(Dispatchers.Main) {
                    if (!isCopy && videoAdapter.selectedVideosList!!.isNotEmpty()) {
                        activity.hideProgressDialog()
                        deleteAllSelectedVideos()
                    } else {
                        videoAdapter.selectedVideosList!!.clear()
                        videoAdapter.notifyDataSetChanged()
                        removeActionBar()
                        binding.imageCloseLayout.performClick()
                        requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
                        activity.hideProgressWithDelay(500L)
                    }
                }
            }
        }
    }

    /**
     * Toggles each selected path in the "favorite" preference: a stored path is removed and an
     * unstored one is added. Example: favorites [A] and selection [A, B] leave [B]. An exception
     * stops the loop, keeps the toggles already saved and skips removeActionBar.
     */
    private fun addOrRemoveFavoriteList() {
        try {
            var favoriteList =
                PreferenceManager.getJsonValueFromPreference(requireContext(), "favorite")
            for (i in 0 until videoAdapter.selectedVideosList!!.size) {
                val currentFile = File(videoAdapter.selectedVideosList!![i].imagePath)
                // favoriteList is the local copy used to decide each toggle, while the preference
                // itself is changed by the set and remove calls. When the local list is empty, the
                // else branch starts a new one, so a path appearing twice in the selection is
                // toggled twice.
                if (favoriteList.size > 0) {
                    if (favoriteList.contains(currentFile.absolutePath)) {
                        favoriteList.remove(currentFile.absolutePath)
                        PreferenceManager.removeJsonValueFromPreference(
                            requireContext(),
                            currentFile.absolutePath,
                            "favorite"
                        )
                    } else {
                        favoriteList.add(currentFile.absolutePath)
                        PreferenceManager.setJsonValueFromPreference(
                            requireContext(),
                            currentFile.absolutePath,
                            "favorite"
                        )
                    }
                } else {
                    favoriteList = ArrayList()
                    favoriteList.add(currentFile.absolutePath)
                    PreferenceManager.setJsonValueFromPreference(
                        requireContext(),
                        currentFile.absolutePath,
                        "favorite"
                    )
                }
            }
            removeActionBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ticks the saved span count: 2 and 3 tick their own rows, and any other value ticks four.
     * Each option saves its count, reads it back and rebuilds the grid the same way the grid-value
     * event does.
     */
    private fun showGridSettingSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.item_grid_dialog_layout)
        val linTwoGrid = bottomSheetDialog.findViewById<LinearLayout>(R.id.linTwoGrid)
        val linThreeGrid = bottomSheetDialog.findViewById<LinearLayout>(R.id.linThreeGrid)
        val linFourGrid = bottomSheetDialog.findViewById<LinearLayout>(R.id.linFourGrid)
        val imgTwoGrid = bottomSheetDialog.findViewById<ImageView>(R.id.imgTwoGrid)
        val imgThreeGrid = bottomSheetDialog.findViewById<ImageView>(R.id.imgThreeGrid)
        val imgFourGrid = bottomSheetDialog.findViewById<ImageView>(R.id.imgFourGrid)
        when (PreferenceManager.getGridImageData(requireContext(), "gridVideo")) {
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
            PreferenceManager.saveIntData(requireContext(), "gridVideo", 2)
            // Reads the count back from preferences instead of using 2 directly, so the layout
            // matches what later loads will read.
            val spanCount = PreferenceManager.getGridImageData(requireContext(), "gridVideo")
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (videoAdapter.getItemViewType(position)) {
                        VideoAdapter.VIEW_TYPE_VIDEO -> 1
                        VideoAdapter.VIEW_TYPE_HEADER -> spanCount
                        else -> -1
                    }
                }
            }
            binding.recyclerLayout.layoutManager = gridLayoutManager
            videoAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        linThreeGrid?.setOnClickListener {
            PreferenceManager.saveIntData(requireContext(), "gridVideo", 3)
            val spanCount = PreferenceManager.getGridImageData(requireContext(), "gridVideo")
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (videoAdapter.getItemViewType(position)) {
                        VideoAdapter.VIEW_TYPE_VIDEO -> 1
                        VideoAdapter.VIEW_TYPE_HEADER -> spanCount
                        else -> -1
                    }
                }
            }
            binding.recyclerLayout.layoutManager = gridLayoutManager
            videoAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        linFourGrid?.setOnClickListener {
            PreferenceManager.saveIntData(requireContext(), "gridVideo", 4)
            val spanCount = PreferenceManager.getGridImageData(requireContext(), "gridVideo")
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (videoAdapter.getItemViewType(position)) {
                        VideoAdapter.VIEW_TYPE_VIDEO -> 1
                        VideoAdapter.VIEW_TYPE_HEADER -> spanCount
                        else -> -1
                    }
                }
            }
            binding.recyclerLayout.layoutManager = gridLayoutManager
            videoAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Starts from the saved choice and defaults the key to "Last Updated" when neither "File name"
     * nor "File size" is stored. Row taps only change the ticks and the two local choices; nothing
     * is saved until Done.
     */
    private fun showSortingSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.item_sortby_dialog_layout)
        val linFileName = bottomSheetDialog.findViewById<LinearLayout>(R.id.linFileName)
        val linFileSize = bottomSheetDialog.findViewById<LinearLayout>(R.id.linFileSize)
        val linLastUpdate = bottomSheetDialog.findViewById<LinearLayout>(R.id.linLastUpdate)
        val linAscending = bottomSheetDialog.findViewById<LinearLayout>(R.id.linAscending)
        val linDescending = bottomSheetDialog.findViewById<LinearLayout>(R.id.linDescending)
        val imgFileName = bottomSheetDialog.findViewById<ImageView>(R.id.imgFileName)
        val imgFileSize = bottomSheetDialog.findViewById<ImageView>(R.id.imgFileSize)
        val imgLastUpdate = bottomSheetDialog.findViewById<ImageView>(R.id.imgLastUpdate)
        val imgAscending = bottomSheetDialog.findViewById<ImageView>(R.id.imgAscending)
        val imgDescending = bottomSheetDialog.findViewById<ImageView>(R.id.imgDescending)
        val txtDone = bottomSheetDialog.findViewById<TextView>(R.id.txtDone)
        val saveSort = HashMap<String, String>()
        var newAscDesc = ""
        var sortName = ""
        val sortPreference =
            PreferenceManager.getHashMapJsonValueFromPreference(requireContext(), "sortVideo")
        if (sortPreference.keys.contains("File name")) {
            sortName = "File name"
            imgFileName?.setImageResource(R.drawable.ic_done)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
        } else if (sortPreference.keys.contains("File size")) {
            sortName = "File size"
            imgFileSize?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
        } else {
            sortName = "Last Updated"
            imgLastUpdate?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
        }
        // When neither "Ascending" nor "Descending" is stored, newAscDesc stays empty and no order
        // is ticked; pressing Done then saves an empty order, which loadData sorts as descending.
        if (sortPreference.values.contains("Ascending")) {
            newAscDesc = "Ascending"
            imgAscending?.setImageResource(R.drawable.ic_done)
            imgDescending?.setImageResource(R.drawable.ic_unselect_all)
        } else if (sortPreference.values.contains("Descending")) {
            newAscDesc = "Descending"
            imgDescending?.setImageResource(R.drawable.ic_done)
            imgAscending?.setImageResource(R.drawable.ic_unselect_all)
        }
        linFileName?.setOnClickListener {
            imgFileName?.setImageResource(R.drawable.ic_done)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File name"
        }
        linFileSize?.setOnClickListener {
            imgFileSize?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgLastUpdate?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File size"
        }
        linLastUpdate?.setOnClickListener {
            imgLastUpdate?.setImageResource(R.drawable.ic_done)
            imgFileName?.setImageResource(R.drawable.ic_unselect_all)
            imgFileSize?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "Last Updated"
        }
        linAscending?.setOnClickListener {
            newAscDesc = "Ascending"
            imgAscending?.setImageResource(R.drawable.ic_done)
            imgDescending?.setImageResource(R.drawable.ic_unselect_all)
        }
        linDescending?.setOnClickListener {
            newAscDesc = "Descending"
            imgDescending?.setImageResource(R.drawable.ic_done)
            imgAscending?.setImageResource(R.drawable.ic_unselect_all)
        }
        // Saves a map with exactly one entry, sortName to newAscDesc, then sends
        // BROADCAST_REFRESH_VIDEO, whose receiver reloads the grid 500 ms later.
        txtDone?.setOnClickListener {
            saveSort.clear()
            saveSort[sortName] = newAscDesc
            PreferenceManager.setHashMapJsonValueFromPreference(requireContext(), saveSort, "sortVideo")
            requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Sends every selected video in one ACTION_SEND_MULTIPLE intent of type video/mp4, then clears
     * the selection. The intent is started directly, without a chooser.
     */
    private fun shareSelectedVideos() {
        coroutineScope.launch {
            val files = ArrayList<Uri>()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            intent.type = "video/mp4"
            (0..videoAdapter.selectedVideosList!!.size - 1).map {
                if (videoAdapter.selectedVideosList != null) {
                    if (videoAdapter.selectedVideosList!!.size > 0) {
                        val file = File(videoAdapter.selectedVideosList!![it].imagePath)
                        // From Android 7, file URIs in intents throw, so content URIs are made
                        // through the app's FileProvider authority; earlier versions send the
                        // plain file URI.
                        files.add(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                requireContext(),
                                "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider",
                                file
                            ) else Uri.fromFile(file)
                        )
                    } else {
                        Toast.makeText(activity, "Select Videos", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "Select Videos", Toast.LENGTH_SHORT).show()
                }
            }
            removeActionBar()
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            activity.startActivity(intent)
            binding.imageCloseLayout.performClick()
        }
    }

    /**
     * On Android 11 and later this gathers MediaStore content URIs, asks for delete consent and
     * finishes in onActivityResult with request 1000. Earlier versions delete right away through
     * the content resolver and update lists here. copyFiles also calls it to remove the sources of
     * a move.
     */
    fun deleteAllSelectedVideos() {
        coroutineScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uris = ArrayList<Uri>()
                (0..videoAdapter.selectedVideosList!!.size - 1).map {
                    // Helper.getMediaID maps the absolute path to a MediaStore id, which is
                    // appended to the external video collection URI.
                    val mediaID = Helper.getMediaID(
                        File(videoAdapter.selectedVideosList!![it].imagePath).absolutePath,
                        requireContext()
                    )
                    uris.add(
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.getContentUri("external"),
                            mediaID
                        )
                    )
                }
                deleteFileAboveQVersion(uris)
            } else {
                // Rows are matched by the _data column, which holds the file path.
                activity.showDeleteDialog()
                for (i in 0 until videoAdapter.selectedVideosList!!.size) {
                    activity.contentResolver.delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "_data=?",
                        arrayOf(videoAdapter.selectedVideosList!![i].imagePath.toString())
                    )
                    // Success is judged by the file no longer existing, not by the returned delete
                    // count; a file that remains keeps its row and triggers something_went_wrong.
                    if (!File(videoAdapter.selectedVideosList!![i].imagePath).exists()) {
                        // indexOf matches by equals, so the selected entry must be present in
                        // lists. The header check below reads lists[deletedPosition - 1],
                        // which assumes the video is never at index 0 and so always follows a
                        // header.
                        val deletedPosition = lists.indexOf(videoAdapter.selectedVideosList!![i])
                        val folderName =
                            File(videoAdapter.selectedVideosList!![i].imagePath).parentFile?.name

                        val bucketEntry = Constants.bucketHashMap[folderName]!!.firstOrNull {
                            it.imagePath == videoAdapter.selectedVideosList!![i].imagePath
                        }
                        Constants.bucketHashMap[folderName]?.remove(bucketEntry)
                        Constants.videoDataList.removeAll { it.imagePath == videoAdapter.selectedVideosList!![i].imagePath }
                        if (Constants.bucketHashMap[folderName]?.size == 0) {
                            Constants.bucketHashMap.remove(folderName)
                        }
                        // Drop the section header too when the removed video was its only item
                        if (lists[deletedPosition - 1].viewType == 1) {
                            // Example: in [header, v1, header, v2], deleting v1 at 1 also removes
                            // the header at 0, leaving [header, v2]; in [header, v1, v2], only v1
                            // goes. The video is removed before its header so that deletedPosition
                            // - 1 still points at the header.
                            if (deletedPosition + 1 >= lists.size || lists[deletedPosition + 1].viewType == 1) {
                                lists.removeAt(deletedPosition)
                                lists.removeAt(deletedPosition - 1)
                                videoAdapter.notifyItemRangeRemoved(deletedPosition - 1, 2)
                            } else {
                                lists.removeAt(deletedPosition)
                                videoAdapter.notifyItemRemoved(deletedPosition)
                            }
                        } else {
                            lists.removeAt(deletedPosition)
                            videoAdapter.notifyItemRemoved(deletedPosition)
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The selection is cleared only after the loop, because the loop reads
                // selectedVideosList by index.
                videoAdapter.selectedVideosList!!.clear()
                EventBus.getDefault().post(
                    FragmentToolbarActionBarEvent(
                        FragmentsEnum.VIDEO_FRAGMENT,
                        false,
                        true,
                        0,
                        false,
                        true,
                        false
                    )
                )
                binding.imageCloseLayout.performClick()
                requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
                // Hides the dialog opened by showDeleteDialog one second later.
                activity.hideProgressWithDelay(1000L)
            }
        }
    }

    /**
     * Inserts an empty MediaStore video row titled with the current time in milliseconds and asks
     * the camera app to record into it; request code 10 brings control back to onActivityResult. A
     * null insert result throws on the !!, and both callers catch and print it.
     */
    private fun cameraIntent() {
        val resolver = requireContext().contentResolver
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, System.currentTimeMillis().toString())
        videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivityForResult(intent, 10)
        }
    }

    /**
     * createDeleteRequest exists from Android 11 and is called only from the Android 11 branch of
     * deleteAllSelectedVideos. It opens a system consent screen whose answer returns as request
     * 1000. A RecoverableSecurityException carries its own consent intent, which is launched with
     * the same request code.
     */
    private fun deleteFileAboveQVersion(urisList: List<Uri>) {
        try {
            val intentSender = MediaStore.createDeleteRequest(
                requireActivity().contentResolver,
                urisList
            ).intentSender
            startIntentSenderForResult(intentSender, 1000, null, 0, 0, 0, null)
        } catch (securityException: SecurityException) {
            Log.e("TAG", "deleteFileAboveQVersion: $securityException")
            securityException.printStackTrace()
            if (securityException is RecoverableSecurityException) {
                val intentSender = securityException.userAction.actionIntent.intentSender
                try {
                    startIntentSenderForResult(intentSender, 1000, null, 0, 0, 0, null)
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

    /**
     * Builds Constants.imageDataListNew from video rows only, so the viewer gets positions that
     * skip headers. Example: lists [header, v1, v2, header, v3] and pos 4 give [v1, v2, v3] and
     * position 2.
     */
    override fun onItemClick(pos: Int) {
        Constants.imageDataListNew.clear()
        for (i in 0 until lists.size) {
            try {
                if (lists[i].viewType == 0) {
                    Constants.imageDataListNew.add(lists[i])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // indexOf matches by equals, so lists[pos] must be a video row; for a header it returns
        // -1.
        val clickedPosition = Constants.imageDataListNew.indexOf(lists[pos])
        val intent = Intent(requireContext(), PhotoViewerActivity::class.java)
        intent.putExtra("position", clickedPosition)
        startActivityForResult(intent, 100)
    }

    /**
     * VideoAdapter.isSelectedVideo picks the mode: while it is true the selection bar shows the
     * current count, otherwise the normal toolbar returns. Both states are also posted over
     * EventBus with the count.
     */
    override fun onLongItemClick(pos: Int) {
        if (VideoAdapter.isSelectedVideo) {
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.VIDEO_FRAGMENT,
                    true,
                    false,
                    videoAdapter.selectedVideosSize(),
                    false,
                    false,
                    false
                )
            )
            binding.linearBottomLayout.visibility = View.VISIBLE
            binding.linearSelectLayout.visibility = View.VISIBLE
            binding.linearToolBarLayout.visibility = View.GONE
            binding.textSelectedCountLayout.text =
                String.format(
                    resources.getString(R.string.items_selected),
                    videoAdapter.selectedVideosSize()
                )
        } else {
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    FragmentsEnum.VIDEO_FRAGMENT,
                    false,
                    false,
                    videoAdapter.selectedVideosSize(),
                    false,
                    false,
                    false
                )
            )
            binding.linearBottomLayout.visibility = View.GONE
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera result: the recording's path is resolved from videoUri, its duration is read in
        // milliseconds through MediaMetadataRetriever, and a row is built with Constants.getDate
        // of the modification time as its date.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            val realPath = RealPathUtil.getRealPathFromURI(requireContext(), videoUri)
            val videoFile = File(realPath)
            val uri = Uri.fromFile(videoFile)
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), uri)
            // Null when the file carries no duration metadata; toLong throws on a non-numeric
            // value.
            val duration: Long? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong()
            retriever.release()
            val data = DataClassImageVideo(
                videoFile.name,
                videoFile.absolutePath,
                Constants.getDate(videoFile.lastModified().toString()),
                videoFile.length().toString(),
                0,
                duration,
                ""
            )
            // Same rule as in copyFiles, lists[0] being a header; an empty lists gets a new header.
            if (lists.isNotEmpty() && Helper.getTranslatedDate(
                    requireContext(),
                    lists[0].headerTitle.toString()
                ).equals(requireContext().resources.getString(R.string.today), true)
            ) {
                lists.add(1, data)
                videoAdapter.notifyItemInserted(1)
            } else {
                lists.add(
                    0, DataClassImageVideo(
                        viewType = 1, headerTitle = data.imageDate
                    )
                )
                lists.add(1, data)
                videoAdapter.notifyItemRangeInserted(0, 2)
                // The media scan runs only in the branch that adds a new header.
                Helper.scanFile(requireContext(), arrayOf(videoFile.absolutePath), null)
            }
            // Scrolls to the top, where the new row was inserted.
            binding.recyclerLayout.scrollToPosition(0)

            // The recording is placed first in the bucket named after its parent folder; a missing
            // bucket is created.
            if (Constants.bucketHashMap.containsKey(videoFile.parentFile!!.name)) {
                Constants.bucketHashMap[videoFile.parentFile!!.name]?.add(0, data)
            } else {
                val listImages = ArrayList<DataClassImageVideo>()
                listImages.add(data)
                Constants.bucketHashMap[videoFile.parentFile!!.name] = listImages
            }

            removeActionBar()
            requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val clickedPosition = data.getIntExtra("position", 0)
            val parentDir = data.getStringExtra("parentDir")
            lists.indexOf(Constants.imageDataListNew[clickedPosition])
            // parentDir must name an existing bucket, because the !! throws otherwise.
            val deletedVideo = Constants.bucketHashMap[parentDir]!!.firstOrNull {
                it.imagePath == Constants.imageDataListNew[clickedPosition].imagePath
            }
            Constants.bucketHashMap[parentDir]?.remove(deletedVideo)
            if (Constants.bucketHashMap[parentDir]?.size == 0) {
                Constants.bucketHashMap.remove(parentDir)
            }
            requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
            Constants.imageDataListNew.removeAt(clickedPosition)
            removeActionBar()
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            activity.showDeleteDialog()
            // The size is read once; the selection is not changed inside the loop, so its indexes
            // stay valid.
            val lastSize = videoAdapter.selectedVideosList!!.size
            for (i in 0 until lastSize) {
                val deletedPosition = lists.indexOf(videoAdapter.selectedVideosList!![i])
                val folderName =
                    File(videoAdapter.selectedVideosList!![i].imagePath).parentFile?.name

                val bucketEntry = Constants.bucketHashMap[folderName]!!.firstOrNull {
                    it.imagePath == videoAdapter.selectedVideosList!![i].imagePath
                }
                Constants.bucketHashMap[folderName]?.remove(bucketEntry)
                Constants.videoDataList.removeAll { it.imagePath == videoAdapter.selectedVideosList!![i].imagePath }
                if (Constants.bucketHashMap[folderName]?.size == 0) {
                    Constants.bucketHashMap.remove(folderName)
                }
                // Drop the section header too when the removed video was its only item
                if (lists[deletedPosition - 1].viewType == 1) {
                    if (deletedPosition + 1 >= lists.size || lists[deletedPosition + 1].viewType == 1) {
                        lists.removeAt(deletedPosition)
                        lists.removeAt(deletedPosition - 1)
                        videoAdapter.notifyItemRangeRemoved(deletedPosition - 1, 2)
                    } else {
                        lists.removeAt(deletedPosition)
                        videoAdapter.notifyItemRemoved(deletedPosition)
                    }
                } else {
                    lists.removeAt(deletedPosition)
                    videoAdapter.notifyItemRemoved(deletedPosition)
                }
            }
            removeActionBar()
            videoAdapter.selectedVideosList!!.clear()
            binding.imageCloseLayout.performClick()
            requireActivity().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
            activity.hideProgressWithDelay(1000L)
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data != null) {
                val copyUri = data.data
                if (copyUri != null) {
                    copyTreeUri = copyUri
                    val basePath = copyTreeUri.toString()
                        .substring(copyTreeUri.toString().lastIndexOf("/") + 1, copyTreeUri.toString().length)
                    // Persisting both read and write keeps the grant across app restarts, so the
                    // stored "uris" entry stays usable later.
                    requireContext().contentResolver.takePersistableUriPermission(
                        copyTreeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    PreferenceManager.setJsonValueFromPreference(requireContext(), basePath, "uris")
                    if (copyOnSdCard) {
                        copyFilesThroughTree(copyTreeUri)
                    } else {
                        copyFiles()
                    }
                }
            }
        } else if (requestCode == 79 && resultCode == RESULT_OK) {
            // Only a RESULT_OK from settings triggers homeActivity.changeLanguage; a cancelled
            // settings screen leaves the UI as it is.
            homeActivity.changeLanguage()
        }
    }
}
