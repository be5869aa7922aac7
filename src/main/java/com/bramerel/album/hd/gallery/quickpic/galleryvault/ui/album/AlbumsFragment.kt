/*
 * Shows albums from Constants.bucketHashMap as a grid that the user can search, sort and resize.
 * loadData reads the saved "sortAlbum" choice, orders the buckets into a LinkedHashMap, and hands
 * it to a new AlbumAdapter inside a GridLayoutManager whose column count is the saved "gridAlbum"
 * value. The sort sheet saves its choice and sends the "BROADCAST_REFRESH_ALBUM" broadcast, whose
 * receiver calls loadData half a second later. The grid sheet saves its value and swaps the layout
 * manager directly, with no reload. Search text, typed here or sent as an EventBus event, goes to
 * the adapter's filter, and EventBus events reach this fragment only between onStart and onStop.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.FragmentAlbumsLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ItemGridDialogLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ItemMenuLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ItemSortbyDialogLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentAndToolbarEvents
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentSearchAlbumEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentToolbarMoreOptionEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RelativePopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.GridLayoutManager

class AlbumsFragment : BaseFragment() {
    /**
     * Scope on the main dispatcher, so the view and adapter work in loadData runs on the main
     * thread.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    lateinit var binding: FragmentAlbumsLayoutBinding
    lateinit var albumAdapter: AlbumAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlbumsLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Data that arrived before this fragment was made missed its refresh broadcast.
        homeActivity.viewModel.imageList.value?.let { loadData() }
        // The album interstitial is loaded only when a network is available and only while
        // AdHelper's per-session flag says no interstitial has been shown yet.
        if (Helper.isNetworkAvailable(requireActivity())) {
            if (!AdHelper.isInterstitialShowedPerSessionOneTime) {
                AdHelper().loadInterstitialAdWithLoading(AdEnums.ALBUM_INTERSTITIAL)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentAndToolbarEvents: FragmentAndToolbarEvents) {
        if (fragmentAndToolbarEvents.isFragmentNotify) {
            if (fragmentAndToolbarEvents.currentFragment == FragmentsEnum.ALBUM_FRAGMENT) {
                if (!fragmentAndToolbarEvents.isCameraOptionClick && !fragmentAndToolbarEvents.isSearchOptionClick) {
                    fragmentAndToolbarEvents.isMoreOptionClick
                }
                requireActivity().runOnUiThread {
                }
            }
        }
    }

    /**
     * ASYNC delivery runs this off the main thread. The isInitialized check drops search events
     * that arrive before loadData has built the first adapter.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentSearchAlbumEvent: FragmentSearchAlbumEvent) {
        if (fragmentSearchAlbumEvent.currentFragment == FragmentsEnum.ALBUM_FRAGMENT && ::albumAdapter.isInitialized) {
            albumAdapter.getFilter().filter(fragmentSearchAlbumEvent.searchText)
        }
    }

    /**
     * Reacts to a grid-value change reported through EventBus by rebuilding the layout manager
     * from the saved "gridAlbum" value. ASYNC delivery is off the main thread, so the view change
     * is posted with runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarMoreOptionEvent: FragmentToolbarMoreOptionEvent) {
        if (fragmentToolbarMoreOptionEvent.isGridValueOptionClick) {
            requireActivity().runOnUiThread {
                binding.recyclerLayout.layoutManager = GridLayoutManager(
                    requireActivity(),
                    PreferenceManager.getGridAlbumData(requireContext(), "gridAlbum")
                )
                if (::albumAdapter.isInitialized) albumAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration follows the started state, so events posted while this fragment is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires the toolbar buttons and the search field. It runs before any adapter exists, so each
     * listener that touches albumAdapter checks isInitialized first.
     */
    private fun initView() {
        binding.imageMoreLayout.setOnClickListener {
            showMoreOption()
        }
        binding.imgSearch.setOnClickListener {
            binding.linearToolBarLayout.visibility = View.GONE
            binding.cardSearchLayout.visibility = View.VISIBLE
            // setText("") also fires the TextWatcher below, so the adapter's filter gets the empty
            // string too.
            binding.editSearchLayout.setText("")
            binding.editSearchLayout.requestFocus()
            Helper.showKeyboard(requireContext(), binding.editSearchLayout)
        }
        binding.editSearchLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Each change refilters with the whole current text, not just the characters that
            // changed.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (::albumAdapter.isInitialized) {
                    albumAdapter.getFilter().filter(p0)
                }
            }

            override fun afterTextChanged(p0: Editable?) = Unit
        })
        // Undoes the search-button steps in reverse. Clearing the text again passes an empty
        // string to the filter through the watcher.
        binding.imageSearchCloseLayout.setOnClickListener {
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.cardSearchLayout.visibility = View.GONE
            binding.editSearchLayout.setText("")
            binding.editSearchLayout.clearFocus()
            Helper.hideKeyboard(requireContext(), binding.editSearchLayout)
        }
    }

    /**
     * When the search field holds text, this closes search through the close button's own handler
     * and returns false. With an empty field it returns true and leaves the search card as it is.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.editSearchLayout.text.isNotEmpty()) {
            binding.imageSearchCloseLayout.performClick()
            false
        } else {
            true
        }
    }

    /**
     * Registered on the activity for the action the sort sheet's Done button sends, so a saved
     * sort reloads this grid; unregistered when this fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter("BROADCAST_REFRESH_ALBUM")
        requireActivity().registerReceiver(refreshAlbumReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(refreshAlbumReceiver)
    }

    // Reloads the albums shortly after a refresh broadcast arrives.
    var refreshAlbumReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("BROADCAST_REFRESH_ALBUM", ignoreCase = true)) {
                // The reload runs on the main looper 500 ms later rather than inside onReceive.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadData()
                }, 500)
            }
        }
    }

    /**
     * Rebuilds the grid from scratch on each call. The saved map is checked for sort names in a
     * fixed order: "File name", then "File size", then "Last Updated". The sort sheet saves a
     * single entry, so only one of them matches. For each name, the value "Ascending" takes the
     * ascending branch. Any other value, including "Descending" or an empty string, takes the
     * descending branch.
     */
    private fun loadData() {
        coroutineScope.launch(Dispatchers.Main) {
            Log.e("TAG", "loadData: ssssss")
            val savedSort = PreferenceManager.getHashMapJsonValueFromPreference(
                requireContext(), "sortAlbum"
            )
            val sortedAlbums =
                when {
                    savedSort.keys.contains("File name") -> {
                        when (savedSort.values.contains("Ascending")) {
                            true -> {
                                // toMap(LinkedHashMap()) keeps insertion order, so the sorted order
                                // survives. Names compare with case-sensitive String order: "Zoo"
                                // sorts before "apple".
                                Constants.bucketHashMap.toList().sortedBy { it.first }.toMap(LinkedHashMap())
                            }
                            else -> {
                                Constants.bucketHashMap.toList().sortedByDescending { it.first }.toMap(LinkedHashMap())
                            }
                        }
                    }
                    savedSort.keys.contains("File size") -> {
                        when (savedSort.values.contains("Ascending")) {
                            true -> {
                                // Orders albums by it.second.size. For example, ascending puts a
                                // value of size 3 before one of size 10, and descending puts them
                                // the other way round. sortedBy is stable, so equal sizes keep
                                // bucketHashMap's order.
                                Constants.bucketHashMap.toList().sortedBy { it.second.size }.toMap(LinkedHashMap())
                            }
                            else -> {
                                Constants.bucketHashMap.toList().sortedByDescending { it.second.size }.toMap(LinkedHashMap())
                            }
                        }
                    }
                    // "Last Updated" uses no comparator. Ascending is bucketHashMap's order
                    // reversed and descending is that order unchanged, so the result is only as
                    // ordered as bucketHashMap itself.
                    savedSort.keys.contains("Last Updated") -> {
                        when (savedSort.values.contains("Ascending")) {
                            true -> {
                                Constants.bucketHashMap.toList().reversed().toMap(LinkedHashMap())
                            }
                            else -> {
                                Constants.bucketHashMap
                            }
                        }
                    }
                    else -> {
                        // With no saved sort name the albums keep bucketHashMap's own order, the
                        // "Last Updated" that the sort sheets mark for this state.
                        Constants.bucketHashMap
                    }
                }
            binding.relProgress.visibility = View.GONE
            // The column count is read again on every load, so a value saved by the grid sheet
            // also holds after a sort refresh.
            binding.recyclerLayout.layoutManager = GridLayoutManager(
                requireContext(), PreferenceManager.getGridAlbumData(
                    requireContext(), "gridAlbum"
                )
            )
            // A new adapter is made on every reload. This is the only place albumAdapter is set,
            // so search and grid paths check isInitialized first.
            albumAdapter = AlbumAdapter(requireContext(), sortedAlbums)
            binding.recyclerLayout.adapter = albumAdapter
        }
    }

    /**
     * Opens the overflow menu anchored to the more button. Each entry dismisses the popup and then
     * opens the sort sheet, the grid sheet, or the settings screen.
     */
    private fun showMoreOption() {
        val popupWindow = RelativePopupWindow()
        val menuBinding = ItemMenuLayoutBinding.inflate(layoutInflater)
        popupWindow.contentView = menuBinding.root
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showOnAnchor(
            binding.imageMoreLayout,
            2,
            1,
            50, 0
        )
        menuBinding.textSortByLayout.setOnClickListener {
            showSortingSheet()
            popupWindow.dismiss()
        }
        menuBinding.textGridValueLayout.setOnClickListener {
            showGridSettingSheet()
            popupWindow.dismiss()
        }
        menuBinding.textSettingLayout.setOnClickListener {
            popupWindow.dismiss()
            // Request code 89 is the code that onActivityResult matches to react when settings
            // close.
            startActivityForResult(Intent(requireContext(), SettingsActivity::class.java), 89)
        }
    }

    /**
     * Lets the user pick 2, 3 or 4 album columns. Each choice saves the count, installs a layout
     * manager with that many columns, and notifies the existing adapter without rebuilding the
     * album map.
     */
    private fun showGridSettingSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val binding = ItemGridDialogLayoutBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)

        // Ticks the saved column count. Values 2 and 3 tick their own rows, and any other value
        // ticks the four-column row.
        when (PreferenceManager.getGridAlbumData(requireContext(), "gridAlbum")) {
            2 -> {
                binding.imgTwoGrid.setImageResource(R.drawable.ic_done)
                binding.imgThreeGrid.setImageResource(R.drawable.ic_unselect_all)
                binding.imgFourGrid.setImageResource(R.drawable.ic_unselect_all)
            }
            3 -> {
                binding.imgTwoGrid.setImageResource(R.drawable.ic_unselect_all)
                binding.imgThreeGrid.setImageResource(R.drawable.ic_done)
                binding.imgFourGrid.setImageResource(R.drawable.ic_unselect_all)
            }
            else -> {
                binding.imgTwoGrid.setImageResource(R.drawable.ic_unselect_all)
                binding.imgThreeGrid.setImageResource(R.drawable.ic_unselect_all)
                binding.imgFourGrid.setImageResource(R.drawable.ic_done)
            }
        }
        binding.linTwoGrid.setOnClickListener {
            PreferenceManager.saveIntData(
                requireContext(),
                "gridAlbum", 2
            )
            // this@AlbumsFragment is required because the sheet's local binding shadows the
            // fragment's binding here.
            this@AlbumsFragment.binding.recyclerLayout.layoutManager = GridLayoutManager(requireContext(), 2)
            if (::albumAdapter.isInitialized) albumAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        binding.linThreeGrid.setOnClickListener {
            PreferenceManager.saveIntData(
                requireContext(),
                "gridAlbum", 3
            )
            this@AlbumsFragment.binding.recyclerLayout.layoutManager = GridLayoutManager(requireContext(), 3)
            if (::albumAdapter.isInitialized) albumAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        binding.linFourGrid.setOnClickListener {
            PreferenceManager.saveIntData(
                requireContext(),
                "gridAlbum", 4
            )
            this@AlbumsFragment.binding.recyclerLayout.layoutManager = GridLayoutManager(requireContext(), 4)
            if (::albumAdapter.isInitialized) albumAdapter.notifyDataSetChanged()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Picks are held in sortName and newAscDesc and saved only when Done is pressed, so closing
     * the sheet any other way keeps the old sort. sortName starts from the saved name, or "Last
     * Updated" when neither other name is saved.
     */
    private fun showSortingSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val binding = ItemSortbyDialogLayoutBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        val newSort = HashMap<String, String>()
        var newAscDesc = ""
        val savedSort = PreferenceManager.getHashMapJsonValueFromPreference(
            requireContext(), "sortAlbum"
        )
        var sortName = when {
            savedSort.keys.contains("File name") -> {
                binding.imgFileName.setImageResource(R.drawable.ic_done)
                binding.imgFileSize.setImageResource(R.drawable.ic_unselect_all)
                binding.imgLastUpdate.setImageResource(R.drawable.ic_unselect_all)
                "File name"
            }
            savedSort.keys.contains("File size") -> {
                binding.imgFileSize.setImageResource(R.drawable.ic_done)
                binding.imgFileName.setImageResource(R.drawable.ic_unselect_all)
                binding.imgLastUpdate.setImageResource(R.drawable.ic_unselect_all)
                "File size"
            }
            else -> {
                binding.imgLastUpdate.setImageResource(R.drawable.ic_done)
                binding.imgFileName.setImageResource(R.drawable.ic_unselect_all)
                binding.imgFileSize.setImageResource(R.drawable.ic_unselect_all)
                "Last Updated"
            }
        }
        when {
            // When no direction is saved, neither icon is ticked and newAscDesc stays empty. For
            // example, with nothing saved, pressing Done straight away stores {"Last Updated":
            // ""}. loadData sends that to the descending branch and shows bucketHashMap unchanged.
            savedSort.values.contains("Ascending") -> {
                newAscDesc = "Ascending"
                binding.imgAscending.setImageResource(R.drawable.ic_done)
                binding.imgDescending.setImageResource(R.drawable.ic_unselect_all)
            }
            savedSort.values.contains("Descending") -> {
                newAscDesc = "Descending"
                binding.imgDescending.setImageResource(R.drawable.ic_done)
                binding.imgAscending.setImageResource(R.drawable.ic_unselect_all)
            }
        }
        // Row taps only move the tick and update the local choice. Nothing is written until Done.
        binding.linFileName.setOnClickListener {
            binding.imgFileName.setImageResource(R.drawable.ic_done)
            binding.imgFileSize.setImageResource(R.drawable.ic_unselect_all)
            binding.imgLastUpdate.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File name"
        }
        binding.linFileSize.setOnClickListener {
            binding.imgFileSize.setImageResource(R.drawable.ic_done)
            binding.imgFileName.setImageResource(R.drawable.ic_unselect_all)
            binding.imgLastUpdate.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File size"
        }
        binding.linLastUpdate.setOnClickListener {
            binding.imgLastUpdate.setImageResource(R.drawable.ic_done)
            binding.imgFileName.setImageResource(R.drawable.ic_unselect_all)
            binding.imgFileSize.setImageResource(R.drawable.ic_unselect_all)
            sortName = "Last Updated"
        }
        binding.linAscending.setOnClickListener {
            newAscDesc = "Ascending"
            binding.imgAscending.setImageResource(R.drawable.ic_done)
            binding.imgDescending.setImageResource(R.drawable.ic_unselect_all)
        }
        binding.linDescending.setOnClickListener {
            newAscDesc = "Descending"
            binding.imgDescending.setImageResource(R.drawable.ic_done)
            binding.imgAscending.setImageResource(R.drawable.ic_unselect_all)
        }
        // Replaces the whole saved map with one name-to-direction entry, for example {"File size":
        // "Ascending"}. It then broadcasts the refresh action, which the receiver registered in
        // onCreate turns into a delayed loadData.
        binding.txtDone.setOnClickListener {
            // Clearing first keeps exactly one key in the saved map, which is what loadData's
            // first-match key check relies on.
            newSort.clear()
            newSort[sortName] = newAscDesc
            PreferenceManager.setHashMapJsonValueFromPreference(
                requireContext(), newSort, "sortAlbum"
            )
            val intent = Intent("BROADCAST_REFRESH_ALBUM")
            requireContext().sendBroadcast(intent)
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings screen started with request code 89 and finishing with RESULT_OK
        // triggers homeActivity.changeLanguage(). Any other result is ignored.
        if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            homeActivity.changeLanguage()
        }
    }
}
