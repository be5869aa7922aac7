/*
 * Checks the Albums tab against real files: each folder becomes an album with a count and a cover,
 * Home's grid and sort sheets resize or reorder the list, search filters it, and tapping an album
 * opens its items. Each test writes its files under the shared storage first. start() then serves
 * them, launches Home through splash and set-up, switches to tab 1 and waits for the list. The
 * NewProcess rule resets the app's statics after every test, so no test sees another test's
 * albums.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumListItemsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Albums tab: albums with cover and count, Home's grid, sort and search acting on it; an album's items. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTabTest {
    @get:Rule val process = AppHarness.NewProcess()

    /**
     * JUnit builds a new instance for each test, so each test dates its files from its own start.
     */
    private val now = System.currentTimeMillis()
    private lateinit var home: HomeActivity
    private lateinit var tab: AlbumsFragment

    private fun start(): RecyclerView {
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        AppHarness.tab(home, 1)
        tab = home.page()
        // Returns only once the list has rows and has been laid out, so view holders can be read.
        return AppHarness.loaded(tab.binding.recyclerLayout)
    }

    /** Three albums: Camera (3 items, newest), Trips (1), Zoo (2, oldest). */
    private fun threeAlbums(): RecyclerView {
        // Every photo is the same plain JPEG, so by size Trips (one photo) < Zoo (two photos) <
        // Camera (two photos plus a 64-byte video).
        AppHarness.jpeg("DCIM/Camera/a.jpg", now); AppHarness.jpeg("DCIM/Camera/b.jpg", now - 1); AppHarness.video("DCIM/Camera/v.mp4", now - 2)
        AppHarness.jpeg("Pictures/Trips/c.jpg", now - 10_000)
        AppHarness.jpeg("Pictures/Zoo/d.jpg", now - 20_000); AppHarness.jpeg("Pictures/Zoo/e.jpg", now - 20_001)
        return start()
    }

    /**
     * Each row as its name then its total, e.g. "Camera (3)".
     */
    private fun albums(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        "${AppHarness.text(list, it, R.id.txtFolderName)} ${AppHarness.text(list, it, R.id.txtFolderTotal)}"
    }

    @Test
    fun albumsShowCoverAndCount() {
        val list = threeAlbums()
        assertEquals(listOf("Camera (3)", "Trips (1)", "Zoo (2)"), albums(list))
        val cover = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgAlbum)
        // The cover is drawn after the list shows, so the test polls until a bitmap arrives.
        AppHarness.waitFor("the cover") { cover.drawable is BitmapDrawable }
    }

    @Test
    fun homeGridAndSortActOnAlbums() {
        val list = threeAlbums()
        // grid() returns the column count marked before the change, so 3 is where the albums
        // start; the test then picks 2.
        assertEquals(3, AppHarness.grid(home, 2))
        assertEquals(2, AppHarness.span(list))
        assertEquals(2, PreferenceManager.getGridAlbumData(home, "gridAlbum"))
        // Sorts by name, size and date, each ascending then descending, and keeps only the name
        // from each row.
        val orders = AppHarness.sortOrders(home) { albums(list).map { it.substringBefore(" ") } }
        assertEquals(listOf(
            listOf("Camera", "Trips", "Zoo"), listOf("Zoo", "Trips", "Camera"),
            listOf("Trips", "Zoo", "Camera"), listOf("Camera", "Zoo", "Trips"),
            listOf("Zoo", "Trips", "Camera"), listOf("Camera", "Trips", "Zoo")
        ), orders)
    }

    @Test
    fun homeSortsASingleAlbum() {
        AppHarness.jpeg("DCIM/Camera/a.jpg")
        val list = start()
        // A failure in the grid's reload would crash the app on a device.
        val crashes = mutableListOf<Throwable>()
        // Collects whatever the main thread throws during the sort, so a crash shows up in the
        // assertion below; the old handler is put back afterwards.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        AppHarness.sort(home, R.id.linFileName, true)
        main.uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(listOf("Camera (1)"), albums(list))
    }

    @Test
    fun homeSearchFindsAlbumsByName() {
        val list = threeAlbums()
        home.binding.imgSearchOptionMenu.performClick()
        // Matching ignores case, so "TRI" finds Trips. settle() lets the toolbar's text event
        // reach the list.
        home.binding.editSearchAlbums.setText("TRI")
        AppHarness.settle()
        assertEquals(listOf("Trips (1)"), albums(list))
        // Another tab clears the search.
        AppHarness.tab(home, 0)
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun albumOpensItsItemsSearchableByName() {
        val list = threeAlbums()
        // Position 2 is Zoo in the default order asserted above.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHarness.idle()
        val album = AppHarness.next(home, AlbumListItemsActivity::class.java)
        assertEquals("Zoo", album.binding.txtAlbumName.text)
        assertEquals(2, album.binding.recyclerLayout.adapter!!.itemCount)
        album.binding.imgSearch.performClick()
        // "E.J" occurs only in e.jpg, so one of Zoo's two items is left.
        album.binding.editSearchLayout.setText("E.J")
        AppHarness.idle()
        assertEquals(1, album.binding.recyclerLayout.adapter!!.itemCount)
    }
}
