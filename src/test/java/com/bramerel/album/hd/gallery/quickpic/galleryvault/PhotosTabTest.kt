/*
 * Checks the Photos tab with three photos in two folders: two from today in DCIM/Camera, and one
 * three days old in Pictures/Trips, with sizes set by appended bytes. Before every test, start()
 * writes the photos, serves them, launches Home on tab 0 and waits for the list. The tests then
 * read the adapter's rows, where date headers (viewType 1) sit among photos (viewType 0), and the
 * laid-out cells after Home's grid, sort, select-all, camera or a system reclaim.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The Photos tab: photos by date, Home's grid, sort, select-all and camera acting on it. */
@RunWith(RobolectricTestRunner::class)
class PhotosTabTest {
    @get:Rule val process = AppHarness.NewProcess()

    private val now = System.currentTimeMillis()
    /**
     * 86 400 000 ms is one day, so c.jpg is three days old and gets its own date header.
     */
    private val old = now - 3 * 86_400_000L
    private lateinit var home: HomeActivity
    private lateinit var tab: PhotosFragment

    @Before
    fun start() {
        // Sizes: b is plain, c is plain + 1500 bytes and a is plain + 3000 bytes. Dates: c is
        // oldest, then a (now - 1 s), then b (now).
        AppHarness.jpeg("DCIM/Camera/a.jpg", now - 1000, extra = 3000)
        AppHarness.jpeg("DCIM/Camera/b.jpg", now)
        AppHarness.jpeg("Pictures/Trips/c.jpg", old, extra = 1500)
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        AppHarness.tab(home, 0)
        tab = home.page()
        AppHarness.loaded(tab.binding.recyclerLayout)
    }

    private fun names() = tab.photoAdapter.imageModelArrayList.filter { it.viewType == 0 }.map { it.imageName }

    @Test
    fun photosUnderDateHeaders() {
        // Newest first under each header: b (now) comes before a (now - 1 s), then c follows under
        // its own date.
        assertEquals(listOf("[${Constants.getDate("$now")}]", "b.jpg", "a.jpg", "[${Constants.getDate("$old")}]", "c.jpg"),
            AppHarness.rows(tab.photoAdapter.imageModelArrayList))
        // The first header's model title is a date, but the cell shows "Today".
        assertEquals("Today", AppHarness.text(tab.binding.recyclerLayout, 0, R.id.txtDateHeader))
    }

    @Test
    fun homeGridSetsPhotoColumns() {
        // Photos start marked at 4 columns. After 2 is picked, Albums keep 3 columns and Videos
        // keep 4.
        assertEquals(4, AppHarness.grid(home, 2))
        assertEquals(2, AppHarness.span(tab.binding.recyclerLayout))
        // The other tabs keep their own counts.
        assertEquals(3, AppHarness.span(home.page<AlbumsFragment>().binding.recyclerLayout))
        assertEquals(4, AppHarness.span(home.page<VideosFragment>().binding.recyclerLayout))
        assertEquals(2, AppHarness.grid(home, 3))
        assertEquals(3, PreferenceManager.getGridImageData(home, "gridImage"))
        assertEquals(3, AppHarness.span(tab.binding.recyclerLayout))
    }

    @Test
    fun homeSortsPhotos() {
        // By name the order is a, b, c; by size b < c < a; by date c, a, b; and each is then
        // reversed.
        val orders = AppHarness.sortOrders(home) { names() }
        assertEquals(listOf(
            listOf("a.jpg", "b.jpg", "c.jpg"), listOf("c.jpg", "b.jpg", "a.jpg"),
            listOf("b.jpg", "c.jpg", "a.jpg"), listOf("a.jpg", "c.jpg", "b.jpg"),
            listOf("c.jpg", "a.jpg", "b.jpg"), listOf("b.jpg", "a.jpg", "c.jpg")
        ), orders)
        // Only the last choice, under "sortImage", is stored, and the albums' sort key stays
        // unwritten.
        assertEquals(hashMapOf("Last Updated" to "Descending"), PreferenceManager.getHashMapJsonValueFromPreference(home, "sortImage"))
        assertEquals(false, home.getSharedPreferences("pp_gallery_new", 0).contains("sortAlbum"))
    }

    @Test
    fun homeSelectAllSelectsEveryPhoto() {
        // Position 1 is the first photo, since position 0 is the date header; a long click starts
        // selection.
        AppHarness.loaded(tab.binding.recyclerLayout).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        AppHarness.settle()
        assertEquals(View.VISIBLE, home.binding.conActionMode.visibility)
        home.binding.imageSelectAllLayout.performClick()
        AppHarness.settle()
        // Three photos are selected; the two headers are not counted.
        assertEquals(3, tab.photoAdapter.selectedImagesSize())
    }

    /** Home's camera: the camera app takes a photo; returns its file. */
    private fun takePhoto(): File {
        home.binding.imgCameraOptionMenu.performClick()
        AppHarness.settle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera app writes the photo where the app asked, then reports success.
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Writes a JPEG through the content resolver to the URI the app passed, as the camera app
        // would.
        home.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        AppHarness.settle()
        // The returned File is storage/Pictures plus the URI's last path segment.
        return File(AppHarness.storage, "Pictures/" + output.lastPathSegment)
    }

    @Test
    fun homeCameraAddsThePhotoUnderToday() {
        val taken = takePhoto()
        // Newest first, so the new photo heads the list. Its bucket "Pictures" holds only that
        // photo, because c.jpg sits in Pictures/Trips.
        assertEquals(listOf(taken.name, "b.jpg", "a.jpg", "c.jpg"), names())
        assertEquals("Today", AppHarness.text(tab.binding.recyclerLayout, 0, R.id.txtDateHeader))
        assertEquals(listOf(taken.path), Constants.bucketHashMap["Pictures"]!!.map { it.imagePath })
    }

    @Test
    fun homeCameraAddsTheFirstPhoto() {
        // Every photo deleted first.
        AppHarness.cell(tab.binding.recyclerLayout, 1).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearDeleteLayout.performClick()
        AppHarness.confirmDelete(home)
        // No rows at all, headers included, once every photo is gone.
        assertEquals(0, tab.photoAdapter.itemCount)
        val taken = takePhoto()
        // The first new photo brings back a header for its own date.
        assertEquals(listOf("[${Constants.getDate("${taken.lastModified()}")}]", taken.name), AppHarness.rows(tab.photoAdapter.imageModelArrayList))
    }

    @Test
    fun homeReclaimedByTheSystemLeavesNoReceiverBehind() {
        // The first Photos page's list, kept so the test can check it is untouched after the
        // reclaim.
        val shown = tab.lists
        home = AppHarness.reclaim(home)
        AppHarness.tab(home, 0)
        // A sort on the new Home reloads its own Photos tab, no longer the destroyed one.
        AppHarness.sort(home, R.id.linFileName, true)
        // The old page still holds the same lists object, so the sort on the new Home did not
        // reach the destroyed page.
        assertSame(shown, tab.lists)
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), home.page<PhotosFragment>().photoAdapter.imageModelArrayList.filter { it.viewType == 0 }.map { it.imageName })
    }
}
