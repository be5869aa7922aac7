/*
 * Hosts the main screen: a pager of photo, album and video fragments with swiping turned off, a
 * toolbar, a selection action bar, a bottom bar and a side drawer, plus bottom sheets for sorting
 * and grid columns. Each page switch stores the page index in the static currentFragment, moves
 * the pager and posts a toolbar event on EventBus. This activity also subscribes to those events,
 * so its toolbar is redrawn from events it posts itself as well as from events the fragments post.
 * Sort and column choices are saved through PreferenceManager and then announced: sort choices by
 * a broadcast, column choices by an EventBus event. DataViewModel lists are observed only to send
 * refresh broadcasts and to decide whether the native ad is shown.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.NativeAdType
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.getAdId
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityHomeBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum.ALBUM_FRAGMENT
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum.PHOTO_FRAGMENT
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum.VIDEO_FRAGMENT
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnBottomSheetItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassBottomNavigation
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentAndToolbarEvents
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentSearchAlbumEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentToolbarActionBarEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events.FragmentToolbarMoreOptionEvent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language.LanguageActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotoAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideoAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RelativePopupWindow
import com.bramerel.album.hd.gallery.quickpic.galleryvault.viewmodel.DataViewModel
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BaseActivity(), OnBottomSheetItemClickListener {
    /**
     * Set in onCreate before init runs. Every handler, observer and event callback reaches the
     * views through it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Obtained from the activity-scoped provider, so the same instance survives configuration
     * changes. loadData observes three of its lists.
     */
    lateinit var viewModel: DataViewModel
    /**
     * Built once per activity instance in init from getFragmentList. The page order it receives is
     * the order that every index check in this class relies on.
     */
    private lateinit var pagerAdapter: PageStateAdapter<BaseFragment>
    /**
     * Taps on the bar itself arrive through the lambda passed in init. The drawer handlers move
     * the bar's highlight through setCurrentItem instead.
     */
    lateinit var bottomNavigationBarAdapter: BottomNavigationBarAdapter

    companion object {
        /**
         * Holds the index of the shown page: 0 photos, 1 albums, 2 videos, the same order as
         * getFragmentList. It lives in the companion, so it lasts as long as the process rather
         * than the activity. A recreate() therefore reopens the same page unless changeLanguage
         * has reset the index to 0 first.
         */
        var currentFragment = 0
    }

    /**
     * The order matters. The binding must exist before setContentView, and the view model must be
     * set before init, because init calls loadData, which observes the view model's lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(DataViewModel::class.java)
        // This is written on every creation of the screen, not only the first, so the stored flag
        // is true after any launch of this activity.
        AdPreferenceHelper.set("first_time_app_open", true)
        init()
    }


    /**
     * Shows the small native ad only when Helper reports a network connection. Offline, the
     * container is set to GONE, so it takes no space in the layout. It is called from the photo
     * list observer, so it runs again each time that list emits and has more than two items.
     */
    private fun requestAndShowNativeAd() {
        if (Helper.isNetworkAvailable(this)) {
            binding.adsViewContainer.visibility = View.VISIBLE
            // The ad unit id is looked up for the home bottom slot. AdHelper receives the
            // container and fills it itself.
            AdHelper().loadNativeAd(
                this.getAdId(AdEnums.HOME_BOTTOM_NATIVE),
                binding.adsViewContainer,
                NativeAdType.SMALL
            )

        } else {
            binding.adsViewContainer.visibility = View.GONE
        }
    }

    /**
     * ASYNC mode delivers on a background thread, which is why updateToolbar wraps each view
     * change in runOnUiThread. The toolbar follows the enum carried in the event rather than
     * currentFragment, and any value other than the three pages is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentAndToolbarEvents: FragmentAndToolbarEvents) {
        when (fragmentAndToolbarEvents.currentFragment) {
            ALBUM_FRAGMENT -> {
                updateToolbar(ALBUM_FRAGMENT)
            }

            PHOTO_FRAGMENT -> {
                updateToolbar(PHOTO_FRAGMENT)
            }

            VIDEO_FRAGMENT -> {
                updateToolbar(VIDEO_FRAGMENT)
            }

            else -> {
            }
        }
    }

    /**
     * Also delivered on a background thread. It acts only when the event is not aimed at a
     * fragment, or when it closes the action bar. Events with isEffectOnFragment set and no close
     * flag pass through with no change here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(fragmentToolbarActionBarEvent: FragmentToolbarActionBarEvent) {
        if (!fragmentToolbarActionBarEvent.isEffectOnFragment || fragmentToolbarActionBarEvent.isCloseActionBar) {
            // The two branches swap which bar is visible. INVISIBLE keeps each bar's layout space
            // while it is hidden. The selected-count text is written in both branches, so it holds
            // the event's counter even while the action bar is being hidden.
            if (fragmentToolbarActionBarEvent.isShowActionBar) {
                runOnUiThread {
                    binding.constToolbar.visibility = View.INVISIBLE
                    binding.conActionMode.visibility = View.VISIBLE
                    // Fills the event's counter into the items_selected resource string.
                    binding.textSelectedCountLayout.text = String.format(
                        resources.getString(R.string.items_selected),
                        fragmentToolbarActionBarEvent.counter
                    )
                }
            } else if (!fragmentToolbarActionBarEvent.isShowActionBar) {
                runOnUiThread {
                    binding.constToolbar.visibility = View.VISIBLE
                    binding.conActionMode.visibility = View.INVISIBLE
                    binding.textSelectedCountLayout.text = String.format(
                        resources.getString(R.string.items_selected),
                        fragmentToolbarActionBarEvent.counter
                    )
                }

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with the unregister call in onStop, so events posted while the
        // screen is stopped are not delivered to it. EventBus throws if an object is registered
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets the title and which toolbar buttons show. Albums get search but no camera; photos and
     * videos get camera but no search; the more button shows on all three. Views are changed
     * inside runOnUiThread because the event handlers call this from a background thread. When
     * init calls it on the main thread, runOnUiThread runs the block at once.
     */
    private fun updateToolbar(fragment: FragmentsEnum) {


        when (fragment) {
            ALBUM_FRAGMENT -> {
                runOnUiThread {
                    binding.txtToolbarTitle.text =
                        resources.getString(R.string.albums)
                    binding.imgCameraOptionMenu.visibility = View.GONE
                    binding.imgSearchOptionMenu.visibility = View.VISIBLE
                    binding.imgMoreOptionMenu.visibility = View.VISIBLE
                }
            }

            PHOTO_FRAGMENT -> {
                runOnUiThread {
                    // The photo page uses the app name as its title rather than a page label.
                    binding.txtToolbarTitle.text =
                        resources.getString(R.string.app_name)
                    binding.imgCameraOptionMenu.visibility = View.VISIBLE
                    binding.imgSearchOptionMenu.visibility = View.GONE
                    binding.imgMoreOptionMenu.visibility = View.VISIBLE
                }
            }

            VIDEO_FRAGMENT -> {
                runOnUiThread {
                    binding.txtToolbarTitle.text =
                        resources.getString(R.string.videos)
                    binding.imgCameraOptionMenu.visibility = View.VISIBLE
                    binding.imgSearchOptionMenu.visibility = View.GONE
                    binding.imgMoreOptionMenu.visibility = View.VISIBLE
                }
            }

            else -> {
            }
        }
    }


    //-------------- Init & Create  ----------------------------------------------------
    private fun init() {
        // Sets the toolbar before the pager exists, for the page kept through a recreate.
        updateToolbar(FragmentsEnum.values()[currentFragment])
        // The fragment instances come from getFragmentList once per activity instance, so each
        // recreate builds a fresh set of fragments.
        pagerAdapter = PageStateAdapter(this, getFragmentList())
        binding.viewPager.adapter = pagerAdapter
        // A limit of 3 with three pages keeps every fragment alive once it has been created.
        // Switching pages therefore does not rebuild them, and onBackPressed can find the current
        // page's fragment among supportFragmentManager.fragments.
        binding.viewPager.offscreenPageLimit = 3
        // With swiping turned off, pages change only through the bottom bar and drawer handlers,
        // and each of those also updates currentFragment.
        binding.viewPager.isUserInputEnabled = false
        // Restores the page kept in currentFragment. On the first launch in a process it is 0, the
        // photo page.
        binding.viewPager.currentItem = currentFragment
        // The labels are fixed English strings here. The first constructor argument is 1, 0, 2 in
        // list order. The click lambda below opens photos for 0, albums for 1 and videos for 2.
        val arrayList = ArrayList<DataClassBottomNavigation>()
        arrayList.add(
            DataClassBottomNavigation(
                1,
                "Photos",
                R.drawable.p_bottom_navigation_images_icon
            )
        )
        arrayList.add(
            DataClassBottomNavigation(
                0,
                "Albums",
                R.drawable.p_bottom_navigation_album_icon
            )
        )
        arrayList.add(
            DataClassBottomNavigation(
                2,
                "Videos",
                R.drawable.p_bottom_navigation_video_icon
            )
        )
        // Every tap first collapses the search row and clears any album filter by posting an empty
        // search, so a filter typed on the album page does not linger after leaving it. It then
        // updates currentFragment, moves the pager and posts the page's enum with isActivityNotify
        // set. This activity's own subscriber receives that event and redraws the toolbar.
        bottomNavigationBarAdapter = BottomNavigationBarAdapter(this, arrayList) {
            binding.expandableLayout.collapse()
            if (binding.editSearchAlbums.text.isNotEmpty()) {
                binding.editSearchAlbums.setText("")
                EventBus.getDefault().post(FragmentSearchAlbumEvent(ALBUM_FRAGMENT, ""))
            }
            // Any value other than 0, 1 or 2 collapses the search row and changes no page.
            when (it) {
                0 -> {
                    currentFragment = 0
                    binding.viewPager.currentItem = 0
                    EventBus.getDefault().post(
                        FragmentAndToolbarEvents(
                            PHOTO_FRAGMENT,
                            isActivityNotify = true,
                            isFragmentNotify = false,
                            isCameraOptionClick = false,
                            isSearchOptionClick = false,
                            isMoreOptionClick = false
                        )
                    )

                }

                1 -> {
                    currentFragment = 1
                    binding.viewPager.currentItem = 1
                    EventBus.getDefault().post(
                        FragmentAndToolbarEvents(
                            ALBUM_FRAGMENT,
                            isActivityNotify = true,
                            isFragmentNotify = false,
                            isCameraOptionClick = false,
                            isSearchOptionClick = false,
                            isMoreOptionClick = false
                        )
                    )
                }

                2 -> {
                    currentFragment = 2
                    binding.viewPager.currentItem = 2
                    EventBus.getDefault().post(
                        FragmentAndToolbarEvents(
                            VIDEO_FRAGMENT,
                            isActivityNotify = true,
                            isFragmentNotify = false,
                            isCameraOptionClick = false,
                            isSearchOptionClick = false,
                            isMoreOptionClick = false
                        )
                    )
                }
            }
        }

        // Three columns place the three items in a single row.
        binding.recyclerBottomNavigationBarLayout.layoutManager =
            GridLayoutManager(this, 3)
        binding.recyclerBottomNavigationBarLayout.isNestedScrollingEnabled = false
        binding.recyclerBottomNavigationBarLayout.adapter = bottomNavigationBarAdapter


        // The three trailing booleans are positional. For each tab the page index is mapped to an
        // enum: 0 to PHOTO_FRAGMENT, 2 to VIDEO_FRAGMENT, anything else to ALBUM_FRAGMENT.
        binding.imgCameraOptionMenu.setOnClickListener {

            // currentFragment is read when the click happens, so the event carries the page shown
            // at that moment.
            EventBus.getDefault().post(
                FragmentAndToolbarEvents(
                    when (currentFragment) {
                        0 -> {
                            PHOTO_FRAGMENT
                        }

                        2 -> {
                            VIDEO_FRAGMENT
                        }

                        else -> {
                            ALBUM_FRAGMENT
                        }
                    },
                    false,
                    true,
                    true,
                    false,
                    false
                )
            )

        }
        binding.imgSearchOptionMenu.setOnClickListener {
            EventBus.getDefault()
                .post(
                    FragmentAndToolbarEvents(
                        ALBUM_FRAGMENT,
                        false,
                        true,
                        false,
                        true,
                        false
                    )
                )
        }

        // Opens the anchored popup with sort, grid and settings entries; see showMoreOption.
        binding.imgMoreOptionMenu.setOnClickListener {
            showMoreOption()
        }

        // Closing action mode posts a count of 0 with isEffectOnFragment set, for whichever tab is
        // current.
        binding.imageCloseLayout.setOnClickListener {
            EventBus.getDefault().post(
                FragmentToolbarActionBarEvent(
                    when (currentFragment) {
                        0 -> {
                            PHOTO_FRAGMENT
                        }

                        2 -> {
                            VIDEO_FRAGMENT
                        }

                        else -> {
                            ALBUM_FRAGMENT
                        }
                    },
                    false,
                    true,
                    0,
                    false,
                    false,
                    true
                )
            )
        }
        binding.imageSelectAllLayout.setOnClickListener {
            // The check is read from static adapter state. On any index other than 0 or 2 it stays
            // false, so the else branch runs.
            var check = false
            when (currentFragment) {
                0 -> {
                    check = PhotoAdapter.isSelectAll
                }

                2 -> {
                    check = VideoAdapter.isSelectAllVideo
                }
            }
            // check decides which of two events is posted and which icon is shown. When the
            // adapter reports everything selected, the event is posted and ic_unselect_all is
            // shown; otherwise the other event is posted and ic_done is shown. The icon is not
            // read back later: the adapter flags decide what the next tap does.
            if (check) {
                EventBus.getDefault().post(
                    FragmentToolbarActionBarEvent(
                        when (currentFragment) {
                            0 -> {
                                PHOTO_FRAGMENT
                            }

                            2 -> {
                                VIDEO_FRAGMENT
                            }

                            else -> {
                                ALBUM_FRAGMENT
                            }
                        },
                        false,
                        true,
                        0,
                        false,
                        true,
                        true
                    )
                )
                binding.imageSelectAllLayout.setImageResource(
                    R.drawable.ic_unselect_all
                )
            } else {
                EventBus.getDefault().post(
                    FragmentToolbarActionBarEvent(
                        when (currentFragment) {
                            0 -> {
                                PHOTO_FRAGMENT
                            }

                            2 -> {
                                VIDEO_FRAGMENT
                            }

                            else -> {
                                ALBUM_FRAGMENT
                            }
                        },
                        true,
                        false,
                        0,
                        true,
                        false,
                        true
                    )
                )
                binding.imageSelectAllLayout.setImageResource(
                    R.drawable.ic_done
                )
            }
        }

        // Opens or closes the album search row.
        binding.imgSearchOptionMenu.setOnClickListener {
            binding.expandableLayout.toggle()
        }
        // Filters the albums as the search text changes
        binding.editSearchAlbums.addTextChangedListener { text ->
            EventBus.getDefault().post(FragmentSearchAlbumEvent(ALBUM_FRAGMENT, text ?: ""))
        }

        // Starts observing the view model's lists. Each emission sends a refresh broadcast for the
        // matching page.
        loadData()
        binding.imageDrawerOption.setOnClickListener {
            // The favourite count is read again before the drawer opens or closes, so the count
            // stays current while this screen stays running.
            updateDrawerFavValue()
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START)
            } else {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }

        // Must run after the pager and bottom adapter exist, because its handlers move both.
        setDrawerOptionClick()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here keeps the counter current after returning from any screen, including
        // FavoriteActivity when it finishes without RESULT_OK.
        updateDrawerFavValue()
    }

    /**
     * The counter shows the size of the list that PreferenceManager returns for the "favorite"
     * key. setDrawerOptionClick and onActivityResult repeat the same read.
     */
    private fun updateDrawerFavValue() {
        val favArray = PreferenceManager.getJsonValueFromPreference(
            this,
            "favorite"
        )

        binding.layoutDrawerOption.textFavoriteCounter.text = favArray.size.toString()
    }

    private fun setDrawerOptionClick() {
        // Closes the drawer first, so a drawer restored open after a recreate starts shut.
        binding.drawerLayout.closeDrawer(Gravity.START)

        val favArray = PreferenceManager.getJsonValueFromPreference(
            this,
            "favorite"
        )

        binding.layoutDrawerOption.textFavoriteCounter.text = favArray.size.toString()
        binding.layoutDrawerOption.textAppVersion.text = "Version : 8.0"
        // Shows the value stored under KEY_LANGUAGE as it is, with no lookup.
        binding.layoutDrawerOption.textLanguageSelected.text =
            PreferenceManager.getStringData(this, "KEY_LANGUAGE")

        // checkMode reads the current configuration, so the switch image matches the theme
        // actually in use. When it returns the empty string, neither branch runs and the image
        // keeps its layout default.
        if (checkMode() == "Yes") {
            binding.layoutDrawerOption.imageDarkSwitch.setImageResource(R.drawable.ic_switch_on)
        } else if (checkMode() == "No") {
            binding.layoutDrawerOption.imageDarkSwitch.setImageResource(R.drawable.ic_switch_off)
        }

        binding.layoutDrawerOption.constraintLanguage.setOnClickListener {
            closeDrawer()
            // Request code 69 comes back through onActivityResult, where RESULT_OK recreates this
            // activity so the chosen language takes effect.
            startActivityForResult(
                Intent(this, LanguageActivity::class.java),
                69
            )
        }

        binding.layoutDrawerOption.constraintShareApp.setOnClickListener {
            closeDrawer()
            Helper.goToShareApp(this)
        }
        binding.layoutDrawerOption.constraintRateUs.setOnClickListener {
            closeDrawer()
            Helper.goToRateUs(this)
        }

        // The image is flipped first, and the new mode is the opposite of the one the
        // configuration reports. When checkMode returns the empty string, the tap only closes the
        // drawer.
        binding.layoutDrawerOption.imageDarkSwitch.setOnClickListener {
            closeDrawer()
            if (checkMode() == "Yes") {
                binding.layoutDrawerOption.imageDarkSwitch.setImageResource(R.drawable.ic_switch_off)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (checkMode() == "No") {
                binding.layoutDrawerOption.imageDarkSwitch.setImageResource(R.drawable.ic_switch_on)
                // setDefaultNightMode sets the default for all of the app's AppCompat activities,
                // not only this one.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        binding.layoutDrawerOption.constraintFavourite.setOnClickListener {
            closeDrawer()
            // Request code 10 comes back through onActivityResult, where RESULT_OK reads the
            // favourite count again.
            startActivityForResult(
                Intent(this, FavoriteActivity::class.java),
                10
            )

        }
        binding.layoutDrawerOption.constraintSetting.setOnClickListener {
            closeDrawer()
            // A language chosen there comes back as RESULT_OK to request code 89, which
            // onActivityResult answers like 69.
            startActivityForResult(Intent(this, SettingsActivity::class.java), 89)
        }

        // Mirrors a bottom bar tap on the album entry. It also calls setCurrentItem so the bar's
        // highlight follows, because the bar's own lambda does not run on this path.
        binding.layoutDrawerOption.constraintAlbum.setOnClickListener {
            closeDrawer()
            binding.expandableLayout.collapse()
            if (binding.editSearchAlbums.text.isNotEmpty()) {
                binding.editSearchAlbums.setText("")
                EventBus.getDefault().post(FragmentSearchAlbumEvent(ALBUM_FRAGMENT, ""))
            }
            currentFragment = 1
            binding.viewPager.currentItem = 1
            bottomNavigationBarAdapter.setCurrentItem(1)
            EventBus.getDefault().post(
                FragmentAndToolbarEvents(
                    ALBUM_FRAGMENT,
                    isActivityNotify = true,
                    isFragmentNotify = false,
                    isCameraOptionClick = false,
                    isSearchOptionClick = false,
                    isMoreOptionClick = false
                )
            )
        }

        // The same steps as the album entry, for the photo page at index 0.
        binding.layoutDrawerOption.constraintPhotos.setOnClickListener {
            closeDrawer()
            binding.expandableLayout.collapse()
            if (binding.editSearchAlbums.text.isNotEmpty()) {
                binding.editSearchAlbums.setText("")
                EventBus.getDefault().post(FragmentSearchAlbumEvent(ALBUM_FRAGMENT, ""))
            }
            currentFragment = 0
            binding.viewPager.currentItem = 0
            bottomNavigationBarAdapter.setCurrentItem(0)
            EventBus.getDefault().post(
                FragmentAndToolbarEvents(
                    PHOTO_FRAGMENT,
                    isActivityNotify = true,
                    isFragmentNotify = false,
                    isCameraOptionClick = false,
                    isSearchOptionClick = false,
                    isMoreOptionClick = false
                )
            )
        }

        // Switches to the video page at index 2 with the same page, highlight and event steps. On
        // this path the search row and the album filter are left as they are.
        binding.layoutDrawerOption.constraintVideo.setOnClickListener {
            closeDrawer()
            currentFragment = 2
            binding.viewPager.currentItem = 2
            bottomNavigationBarAdapter.setCurrentItem(2)
            EventBus.getDefault().post(
                FragmentAndToolbarEvents(
                    VIDEO_FRAGMENT,
                    isActivityNotify = true,
                    isFragmentNotify = false,
                    isCameraOptionClick = false,
                    isSearchOptionClick = false,
                    isMoreOptionClick = false
                )
            )
        }
    }

    /**
     * Does nothing when the drawer is already shut. Every drawer item calls it before acting.
     */
    public fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
    }

    /**
     * Maps the night bits of the current configuration to "Yes" or "No", with undefined counted as
     * "No". Any other value gives the empty string, which both callers treat as neither, changing
     * nothing.
     */
    private fun checkMode(): String {
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (mode) {
            Configuration.UI_MODE_NIGHT_YES -> "Yes"
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> "No"
            else -> ""
        }
    }

    /**
     * Request code 10 with RESULT_OK only refreshes the favourite counter. Codes 69 and 89 lead to
     * recreate() only on RESULT_OK, so a cancelled language or settings screen leaves this one
     * unchanged. All other codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == RESULT_OK) {


            val favArray = PreferenceManager.getJsonValueFromPreference(
                this,
                "favorite"
            )
            binding.layoutDrawerOption.textFavoriteCounter.text = favArray.size.toString()
        } else if ((requestCode == 69 || requestCode == 89) && resultCode == RESULT_OK) {
            // recreate keeps the static currentFragment, so the same page is shown again with the
            // new resources.
            recreate()

        }
    }

    /**
     * Resets the pager, the current page and the bottom bar to page 0 before recreating.
     */
    fun changeLanguage() {
        binding.viewPager.currentItem = 0
        currentFragment = 0
        BottomNavigationBarAdapter.selectedBottomNavigationPos = 0
        recreate()
    }

    /**
     * The popup is built fresh on each tap, and each of its three entries dismisses it when
     * chosen. The settings entry uses request code 89, the same as the drawer's settings item, so
     * both return through the same branch of onActivityResult.
     */
    private fun showMoreOption() {

        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val popupWindow = RelativePopupWindow()

        val itemMenu = inflater!!.inflate(R.layout.item_menu_layout, null)

        popupWindow.contentView = itemMenu

        val textSortByLayout = itemMenu.findViewById<TextView>(R.id.textSortByLayout)
        val textGridValueLayout = itemMenu.findViewById<TextView>(R.id.textGridValueLayout)
        val textSettingLayout = itemMenu.findViewById<TextView>(R.id.textSettingLayout)


        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Making the popup focusable and outside-touchable, with a background set, lets a tap
        // outside it or the back key dismiss it. The transparent drawable supplies that background
        // without drawing anything.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showOnAnchor(
            binding.imgMoreOptionMenu,
            2,
            1,
            50,
            0,
        )


        // The sort and grid sheets each read currentFragment when they open to choose which stored
        // setting they show and edit.
        textSortByLayout.setOnClickListener {
            showSortingSheet()
            popupWindow.dismiss()

        }
        textGridValueLayout.setOnClickListener {
            showGridSettingSheet()
            popupWindow.dismiss()
        }
        textSettingLayout.setOnClickListener {
            popupWindow.dismiss()
            startActivityForResult(Intent(this, SettingsActivity::class.java), 89)
        }


    }


    /**
     * Marks the stored column count for the current tab. Values other than 2, 3 or 4 show four as
     * selected. Example: a stored 0 marks the four-column row.
     */
    private fun showGridSettingSheet() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.item_grid_dialog_layout)
        val twoGridLayout = dialog.findViewById<LinearLayout>(R.id.linTwoGrid)
        val threeGridLayout = dialog.findViewById<LinearLayout>(R.id.linThreeGrid)
        val fourGridLayout = dialog.findViewById<LinearLayout>(R.id.linFourGrid)
        val twoGridImage = dialog.findViewById<ImageView>(R.id.imgTwoGrid)
        val threeGridImage = dialog.findViewById<ImageView>(R.id.imgThreeGrid)
        val fourGridImage = dialog.findViewById<ImageView>(R.id.imgFourGrid)


        // This compares currentFragment with enum ordinals, while the rest of the class treats it
        // as a page index. The right key is picked only while each enum's ordinal equals its page
        // index in getFragmentList. If it matches none of the three, no row is marked.
        if (currentFragment == ALBUM_FRAGMENT.ordinal) {
            // Album columns are read with getGridAlbumData under "gridAlbum". Photos and videos
            // below are read with getGridImageData under their own keys.
            when (PreferenceManager.getGridAlbumData(this, "gridAlbum")) {
                2 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                }

                3 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )

                }

                4 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
                else -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
            }
        } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
            when (PreferenceManager.getGridImageData(this, "gridImage")) {
                2 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                }

                3 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                }

                4 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
                else -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
            }
        } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
            when (PreferenceManager.getGridImageData(this, "gridVideo")) {
                2 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                }

                3 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                }

                4 -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
                else -> {
                    twoGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    threeGridImage?.setImageResource(
                        R.drawable.ic_unselect_all
                    )
                    fourGridImage?.setImageResource(
                        R.drawable.ic_done
                    )
                }
            }
        }
        // Each column choice saves its count under the current page's key, then posts the count on
        // EventBus and dismisses the sheet. If currentFragment matches none of the three ordinals,
        // nothing is saved, but the event is still posted.
        twoGridLayout?.setOnClickListener {
            if (currentFragment == ALBUM_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridAlbum", 2)
            } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridImage", 2)
            } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridVideo", 2)
            }
            EventBus.getDefault().post(
                FragmentToolbarMoreOptionEvent(
                    isSortByOptionClick = false,
                    sortByVal = HashMap(),
                    isGridValueOptionClick = true,
                    gridValue = 2
                )
            )
            dialog.dismiss()
        }
        threeGridLayout?.setOnClickListener {
            if (currentFragment == ALBUM_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridAlbum", 3)
            } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridImage", 3)
            } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridVideo", 3)
            }
            EventBus.getDefault().post(
                FragmentToolbarMoreOptionEvent(
                    isSortByOptionClick = false,
                    sortByVal = HashMap(),
                    isGridValueOptionClick = true,
                    gridValue = 3
                )
            )
            dialog.dismiss()
        }
        fourGridLayout?.setOnClickListener {
            if (currentFragment == ALBUM_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridAlbum", 4)
            } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridImage", 4)
            } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
                PreferenceManager.saveIntData(this, "gridVideo", 4)
            }
            EventBus.getDefault().post(
                FragmentToolbarMoreOptionEvent(
                    isSortByOptionClick = false,
                    sortByVal = HashMap(),
                    isGridValueOptionClick = true,
                    gridValue = 4
                )
            )
            dialog.dismiss()
        }
        dialog.show()


    }

//-------------- Bottom Sheet dialog for Sorting  ----------------------------------------------------
    private fun showSortingSheet() {
        // The sheet starts from the sort saved for the current page. Choices made in it live only
        // in local variables until Done writes them and sends the page's refresh broadcast;
        // closing the sheet any other way stores nothing.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.item_sortby_dialog_layout)

        val fileNameLayout = dialog.findViewById<LinearLayout>(R.id.linFileName)
        val fileSizeLayout = dialog.findViewById<LinearLayout>(R.id.linFileSize)
        val lastUpdateLayout = dialog.findViewById<LinearLayout>(R.id.linLastUpdate)
        val ascLayout = dialog.findViewById<LinearLayout>(R.id.linAscending)
        val descLayout = dialog.findViewById<LinearLayout>(R.id.linDescending)
        val fileNameImage = dialog.findViewById<ImageView>(R.id.imgFileName)
        val fileSizeImage = dialog.findViewById<ImageView>(R.id.imgFileSize)
        val lastUpdateImage = dialog.findViewById<ImageView>(R.id.imgLastUpdate)
        val ascImage = dialog.findViewById<ImageView>(R.id.imgAscending)
        val descImage = dialog.findViewById<ImageView>(R.id.imgDescending)
        val done = dialog.findViewById<TextView>(R.id.txtDone)

        // The row listeners below capture these variables, which hold the pending field and
        // direction until Done runs.
        var action = HashMap<String, String>()
        var sortName = ""
        var newAscDesc = ""

        // The saved sort is a one-entry map from field name to direction, the same shape that Done
        // writes. For example, {"File size": "Descending"} marks File size and Descending. Any
        // other currentFragment gives an empty map.
        val savedSort: HashMap<String, String> = if (currentFragment == ALBUM_FRAGMENT.ordinal) {
            PreferenceManager.getHashMapJsonValueFromPreference(this, "sortAlbum")
        } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
            PreferenceManager.getHashMapJsonValueFromPreference(this, "sortImage")
        } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
            PreferenceManager.getHashMapJsonValueFromPreference(this, "sortVideo")
        } else {
            HashMap()
        }
        // An empty map, or any key other than these two names, falls through to Last Updated.
        if (savedSort.keys.contains("File name")) {
            sortName = "File name"
            fileNameImage?.setImageResource(R.drawable.ic_done)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
        } else if (savedSort.keys.contains("File size")) {
            sortName = "File size"
            fileSizeImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
        } else {
            sortName = "Last Updated"
            lastUpdateImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        // When neither direction is stored, no direction image is set and newAscDesc stays empty.
        // Pressing Done without choosing a direction then saves the field with an empty direction,
        // for example {"Last Updated": ""}.
        if (savedSort.values.contains("Ascending")) {
            newAscDesc = "Ascending"
            ascImage?.setImageResource(R.drawable.ic_done)
            descImage?.setImageResource(R.drawable.ic_unselect_all)
        } else if (savedSort.values.contains("Descending")) {
            newAscDesc = "Descending"
            descImage?.setImageResource(R.drawable.ic_done)
            ascImage?.setImageResource(R.drawable.ic_unselect_all)
        }

        fileNameLayout?.setOnClickListener {
            fileNameImage?.setImageResource(R.drawable.ic_done)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File name"
        }
        fileSizeLayout?.setOnClickListener {
            fileSizeImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            lastUpdateImage?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "File size"
        }
        lastUpdateLayout?.setOnClickListener {
            lastUpdateImage?.setImageResource(R.drawable.ic_done)
            fileNameImage?.setImageResource(R.drawable.ic_unselect_all)
            fileSizeImage?.setImageResource(R.drawable.ic_unselect_all)
            sortName = "Last Updated"
        }
        ascLayout?.setOnClickListener {
            newAscDesc = "Ascending"
            ascImage?.setImageResource(R.drawable.ic_done)
            descImage?.setImageResource(R.drawable.ic_unselect_all)
        }
        descLayout?.setOnClickListener {
            newAscDesc = "Descending"
            descImage?.setImageResource(R.drawable.ic_done)
            ascImage?.setImageResource(R.drawable.ic_unselect_all)

        }
        done?.setOnClickListener {
            // Clearing first keeps the stored map to exactly one entry, which the read above
            // depends on when it checks keys and values separately.
            action.clear()
            action[sortName] = newAscDesc

            // Each page has its own preference key and its own refresh broadcast. The broadcast is
            // sent after the save, so the new value is already stored when any receiver runs. If
            // currentFragment matches no page, the sheet just closes.
            if (currentFragment == ALBUM_FRAGMENT.ordinal) {
                PreferenceManager.setHashMapJsonValueFromPreference(
                    this,
                    action,
                    "sortAlbum"
                )
                sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
            } else if (currentFragment == PHOTO_FRAGMENT.ordinal) {
                PreferenceManager.setHashMapJsonValueFromPreference(
                    this,
                    action,
                    "sortImage"
                )
                sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
            } else if (currentFragment == VIDEO_FRAGMENT.ordinal) {
                PreferenceManager.setHashMapJsonValueFromPreference(
                    this,
                    action,
                    "sortVideo"
                )

                sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
            }

            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * This order defines the page indices used throughout the class: 0 photos, 1 albums, 2 videos.
     * Each call creates new fragment instances.
     */
    private fun getFragmentList(): ArrayList<BaseFragment> {
        val fragmentList: ArrayList<BaseFragment> = ArrayList()
        fragmentList.add((PhotosFragment()))
        fragmentList.add((AlbumsFragment()))
        fragmentList.add((VideosFragment()))
        return fragmentList
    }

    /**
     * Each observer is tied to this activity's lifecycle and turns a non-null emission into a
     * refresh broadcast for one page. The photo list also decides whether the ad is shown.
     */
    private fun loadData() {
        Log.e("TAG", "loadData:iiiii =>  start")
        viewModel.imgList.observe(this) { list ->
            Log.e("TAG", "loadData:iiiii =>  ${list.size}")
            if (list != null) {
                sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
                // The ad shows only when the photo list has more than two items; with 0, 1 or 2
                // items the container is hidden. For example, a list of 3 sets the container
                // visible, and requestAndShowNativeAd then hides it again if there is no network.
                if (list.size > 2) {
                    binding.adsViewContainer.visibility = View.VISIBLE
                    requestAndShowNativeAd()
                } else {
                    binding.adsViewContainer.visibility = View.GONE
                }
            }
        }
        Log.e("TAG", "loadData:AAAAA =>  start")

        // An emission of imageList refreshes the album page, not the photo page.
        viewModel.imageList.observe(this) {
            Log.e("TAG", "loadData:AAAAA =>  ${it.size}")
            if (it != null) {
                sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
            }

        }
        Log.e("TAG", "loadData:vvvvv =>  start")

        viewModel.vidList.observe(this) {
            Log.e("TAG", "loadData:vvvvv =>  ${it.size}")
            if (it != null) {
                sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
            }
        }
    }

    /**
     * Set by a back press that counts, and cleared by a task posted 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false
    override fun onBackPressed() {
        var isEffectOnFrag = false
        // Offers the back press only to the fragment of the shown page, matched by type and index,
        // and stops at the first one that reports it handled the press.
        for (fragment in supportFragmentManager.fragments) {

            if (fragment is PhotosFragment) {
                if (currentFragment == 0) {
                    if (fragment.onBackPressed()) {
                        isEffectOnFrag = true
                        break
                    }
                }
            } else if (fragment is VideosFragment) {
                if (currentFragment == 2) {
                    if (fragment.onBackPressed()) {
                        isEffectOnFrag = true
                        break
                    }
                }
            } else if (fragment is AlbumsFragment) {
                if (currentFragment == 1) {
                    if (fragment.onBackPressed()) {
                        isEffectOnFrag = true
                        break
                    }
                }
            }
        }
        if (isEffectOnFrag) {
            if (doubleBackToExitPressedOnce) {
                // Stores firstTimeApp as true, then finishAffinity closes the activities of this
                // task and exitProcess ends the process.
                PreferenceManager.saveBooleanData(this, "firstTimeApp", true)
                finishAffinity()
                exitProcess(0)
            }
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            // The reset is posted to the main looper, so a second counting press within 2000 ms
            // still sees the flag set.
            Handler(Looper.getMainLooper()).postDelayed({
                doubleBackToExitPressedOnce = false
            }, 2000)
        }

    }

    /**
     * Left empty, so bottom sheet item clicks routed to this activity have no effect.
     */
    override fun onBottomSheetItemClick(directoryName: String) {
    }


}
