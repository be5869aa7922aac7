/*
 * Robolectric tests of favourites. The favourites are a list of absolute file paths that
 * PreferenceManager stores under favorite. Each test seeds three photos and may pre-mark some. It
 * then marks or unmarks through the photo list's more sheet, the viewer's favourite button or
 * Favourites' unfavourite button. stored() reads the list back, and the counts shown in the
 * drawer, Settings and the Favourites list are compared with it. home() must run first; the other
 * helpers drive the activity it returns.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.AppHarness
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.page
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Favourites: marked from a list and from the viewer, listed, opened and unfavoured, counted in the drawer and settings. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule val process = AppHarness.NewProcess()

    private val now = System.currentTimeMillis()
    /**
     * Favourites are stored as these absolute paths, so comparisons use the same form.
     */
    private fun path(name: String) = File(AppHarness.storage, "DCIM/Camera/$name").absolutePath
    private fun stored() = PreferenceManager.getJsonValueFromPreference(AppHarness.app, "favorite")

    /** Home on a, b and c (newest first), with [favourites] already stored. */
    private fun home(vararg favourites: String): HomeActivity {
        // Each photo is one second older than the last, giving the order a, b, c.
        listOf("a.jpg", "b.jpg", "c.jpg").forEachIndexed { i, name -> AppHarness.jpeg("DCIM/Camera/$name", now - i * 1000) }
        // Favourites are written before Home starts, so the first load already sees them.
        favourites.forEach { PreferenceManager.setJsonValueFromPreference(AppHarness.app, path(it), "favorite") }
        AppHarness.serveMedia()
        return AppHarness.startHome().also { AppHarness.waitFor("the photos") { Constants.imageDataList.size == 3 } }
    }

    private fun photos(home: HomeActivity): Pair<PhotosFragment, RecyclerView> {
        val photos = home.page<PhotosFragment>()
        // Four items are the three photos plus one date header, which is why photo cells start at
        // position 1.
        AppHarness.waitFor("the photos grid") { photos.binding.recyclerLayout.adapter?.itemCount == 4 }
        AppHarness.idle()
        return photos to photos.binding.recyclerLayout
    }

    private fun favourites(home: HomeActivity): FavoriteActivity {
        home.binding.layoutDrawerOption.constraintFavourite.performClick()
        return AppHarness.next(home, FavoriteActivity::class.java).also { AppHarness.idle() }
    }

    /**
     * The drawable resource the favourite icon was created from, used to tell the marked icon from
     * the unmarked one.
     */
    private fun icon(viewer: PhotoViewerActivity) = shadowOf(viewer.binding.imgFavorite.drawable).createdFromResId

    @Test
    fun markedFromTheListAreListedCountedAndOpen() {
        val home = home()
        val (fragment, grid) = photos(home)
        // A long-click on a starts selection and a click on b adds it; the more sheet's favourite
        // item then stores both in list order.
        AppHarness.cell(grid, 1).performLongClick()
        AppHarness.cell(grid, 2).performClick()
        fragment.binding.linearMoreLayout.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.textFavoriteLayout)!!.performClick()
        assertEquals(listOf(path("a.jpg"), path("b.jpg")), stored())

        home.binding.imageDrawerOption.performClick()
        // Opening the drawer shows the stored count, 2.
        assertEquals("2", home.binding.layoutDrawerOption.textFavoriteCounter.text.toString())
        val favourites = favourites(home)
        // The Favourites list has no header rows, so position 1 is b.
        assertEquals(2, favourites.binding.recyclerLayout.adapter!!.itemCount)
        AppHarness.cell(favourites.binding.recyclerLayout, 1).performClick()
        val viewer = AppHarness.next(favourites, PhotoViewerActivity::class.java)
        assertEquals("b.jpg", viewer.binding.txtFileName.text.toString())
    }

    @Test
    fun viewerMarksAndUnmarksWithTheRightIcon() {
        val home = home()
        AppHarness.cell(photos(home).second, 1).performClick()
        val viewer = AppHarness.next(home, PhotoViewerActivity::class.java).also { AppHarness.idle() }
        // An unmarked photo shows p_favourite_icon with a colour filter; a marked one shows
        // p_menu_favourite_icon with none.
        assertEquals(R.drawable.p_favourite_icon, icon(viewer))
        assertNotNull(viewer.binding.imgFavorite.colorFilter)

        viewer.binding.linFavorite.performClick()
        assertEquals(listOf(path("a.jpg")), stored())
        assertEquals(R.drawable.p_menu_favourite_icon, icon(viewer))
        assertNull(viewer.binding.imgFavorite.colorFilter)

        // Swiping to the unmarked b brings the filter back, and returning to a shows it marked
        // again, so the icon follows the current page.
        viewer.binding.viewPager.currentItem = 1
        AppHarness.idle(1000)
        assertNotNull(viewer.binding.imgFavorite.colorFilter)
        viewer.binding.viewPager.currentItem = 0
        AppHarness.idle(1000)
        assertEquals(R.drawable.p_menu_favourite_icon, icon(viewer))
        assertNull(viewer.binding.imgFavorite.colorFilter)

        // A second tap removes a, leaving the stored list empty.
        viewer.binding.linFavorite.performClick()
        assertEquals(emptyList<String>(), stored())
        assertEquals(R.drawable.p_favourite_icon, icon(viewer))
    }

    @Test
    fun selectedAreUnfavouredAndSettingsCounts() {
        val home = home("a.jpg", "b.jpg", "c.jpg")
        home.binding.layoutDrawerOption.constraintSetting.performClick()
        val settings = AppHarness.next(home, SettingsActivity::class.java)
        // Settings shows the stored count of three.
        assertEquals("3", settings.binding.textFavoriteLayout.text.toString())
        settings.binding.linFavorites.performClick()
        // The request intent is kept so Favourites' result can be delivered back to Settings
        // later.
        val request = shadowOf(settings).peekNextStartedActivityForResult().intent
        val favourites = AppHarness.next(settings, FavoriteActivity::class.java).also { AppHarness.idle() }
        val list = favourites.binding.recyclerLayout
        // Selecting positions 0 and 2 picks a and c, so only b remains after unfavouring.
        AppHarness.cell(list, 0).performLongClick()
        AppHarness.cell(list, 2).performClick()
        assertEquals("2 selected", favourites.binding.textSelectedCountLayout.text.toString())

        favourites.binding.imgUnFavAll.performClick()
        AppHarness.idle()
        assertEquals(listOf(path("b.jpg")), stored())
        assertEquals(1, list.adapter!!.itemCount)
        // The selection bar hides once the selected items are unfavoured.
        assertEquals(View.GONE, favourites.binding.linearSelectLayout.visibility)

        favourites.onBackPressed()
        // Delivering Favourites' result code makes Settings recount, now to 1.
        shadowOf(settings).receiveResult(request, shadowOf(favourites).resultCode, null)
        assertEquals("1", settings.binding.textFavoriteLayout.text.toString())
    }

    @Test
    fun leftInSelectionModeTheNextVisitOpensOnTap() {
        val home = home("a.jpg", "b.jpg")
        val first = favourites(home)
        // The first Favourites is left in selection mode; the next visit is a new activity, so a
        // plain tap opens the viewer.
        AppHarness.cell(first.binding.recyclerLayout, 0).performLongClick()
        assertEquals(View.VISIBLE, first.binding.linearSelectLayout.visibility)
        first.onBackPressed()

        val again = favourites(home)
        AppHarness.cell(again.binding.recyclerLayout, 0).performClick()
        assertEquals("a.jpg", AppHarness.next(again, PhotoViewerActivity::class.java).binding.txtFileName.text.toString())
    }
}
