/*
 * Checks Home's per-tab chrome. Each bottom-bar tab sets the toolbar's title and whether the
 * camera and search buttons show. A select-all on Albums leaves the Photos page alone. Recreating
 * Home from Settings or from the drawer's language screen lands on a known tab, with the ViewPager
 * and both static positions agreeing. Every check reads the toolbar() triple.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.view.View
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.BottomNavigationBarAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's bottom bar and toolbar: each tab's own toolbar, kept through a recreate. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule val process = AppHarness.NewProcess()

    private fun toolbar(home: HomeActivity) = with(home.binding) {
        // Title, camera shown, search shown; e.g. the Albums tab gives ["Albums", false, true].
        listOf(txtToolbarTitle.text, imgCameraOptionMenu.visibility == View.VISIBLE, imgSearchOptionMenu.visibility == View.VISIBLE)
    }

    private fun start(): HomeActivity {
        // One photo and one video, so the Photos, Albums and Videos pages all have data.
        AppHarness.jpeg("DCIM/Camera/a.jpg"); AppHarness.video("Movies/Trips/c.mp4")
        AppHarness.serveMedia()
        return AppHarness.startHome()
    }

    @Test
    fun eachTabShowsItsToolbar() {
        val home = start()
        AppHarness.tab(home, 1)
        assertEquals(listOf("Albums", false, true), toolbar(home))
        AppHarness.tab(home, 2)
        assertEquals(listOf("Videos", true, false), toolbar(home))
        AppHarness.tab(home, 0)
        assertEquals(listOf("Gallery", true, false), toolbar(home))
        assertEquals(0, home.binding.viewPager.currentItem)
    }

    @Test
    fun selectAllOnTheAlbumsPageLeavesThePhotosUnselected() {
        val home = start()
        val photos = home.page<PhotosFragment>()
        // The photos must load before the select-all; with an empty adapter, the zero below would
        // prove nothing.
        AppHarness.loaded(photos.binding.recyclerLayout)
        AppHarness.tab(home, 1)
        home.binding.imageSelectAllLayout.performClick()
        AppHarness.settle()
        assertEquals(0, photos.photoAdapter.selectedImagesSize())
    }

    @Test
    fun homeKeepsOneTabThroughRecreate() {
        var home = start()
        AppHarness.tab(home, 2)
        // The Videos tab's menu -> Settings; a language change there recreates Home on the Photos page.
        home.page<VideosFragment>().binding.imageMoreLayout.performClick()
        shadowOf(AppHarness.app).latestPopupWindow.contentView.findViewById<View>(R.id.textSettingLayout).performClick()
        // The settings screen returns RESULT_OK, as after a language change, and Home then
        // recreates itself.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        AppHarness.settle()
        // The current Home is fetched through the Videos page's homeActivity, not kept in the
        // variable from before the recreate.
        home = home.page<VideosFragment>().homeActivity
        // The ViewPager and the two statics must agree: all on Photos (0) here, and all on Albums
        // (1) below.
        assertEquals(listOf(0, 0, 0), listOf(home.binding.viewPager.currentItem, HomeActivity.currentFragment, BottomNavigationBarAdapter.selectedBottomNavigationPos))
        assertEquals(listOf("Gallery", true, false), toolbar(home))
        // The drawer's language screen recreates Home on the page it showed.
        AppHarness.tab(home, 1)
        // Tapped while Albums is showing, so the recreated Home should come back on page 1.
        home.binding.layoutDrawerOption.constraintLanguage.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        AppHarness.settle()
        home = home.page<VideosFragment>().homeActivity
        assertEquals(listOf(1, 1, 1), listOf(home.binding.viewPager.currentItem, HomeActivity.currentFragment, BottomNavigationBarAdapter.selectedBottomNavigationPos))
        assertEquals(listOf("Albums", false, true), toolbar(home))
    }
}
