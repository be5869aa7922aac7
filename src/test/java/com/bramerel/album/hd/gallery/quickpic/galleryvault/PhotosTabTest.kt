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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The Photos tab: photos by date, Home's grid, sort, select-all and camera acting on it. */
@RunWith(RobolectricTestRunner::class)
class PhotosTabTest {
    private val now = System.currentTimeMillis()
    private val old = now - 3 * 86_400_000L
    private lateinit var home: HomeActivity
    private lateinit var tab: PhotosFragment

    /** A photo [extra] bytes larger than the plain one. */
    private fun photo(path: String, modified: Long, extra: Int) =
        AppHarness.jpeg(path).apply { appendBytes(ByteArray(extra)); setLastModified(modified) }

    @Before
    fun start() {
        photo("DCIM/Camera/a.jpg", now - 1000, 3000)
        photo("DCIM/Camera/b.jpg", now, 0)
        photo("Pictures/Trips/c.jpg", old, 1500)
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        Browse.tab(home, 0)
        tab = home.page()
        Browse.loaded(tab.binding.recyclerLayout)
    }

    private fun names() = tab.photoAdapter.imageModelArrayList.filter { it.viewType == 0 }.map { it.imageName }

    @Test
    fun photosUnderDateHeaders() {
        assertEquals(listOf("[${Constants.getDate("$now")}]", "b.jpg", "a.jpg", "[${Constants.getDate("$old")}]", "c.jpg"),
            Browse.rows(tab.photoAdapter.imageModelArrayList))
        assertEquals("Today", Browse.text(tab.binding.recyclerLayout, 0, R.id.txtDateHeader))
    }

    @Test
    fun homeGridSetsPhotoColumns() {
        assertEquals(4, Browse.grid(home, 2))
        assertEquals(2, Browse.span(tab.binding.recyclerLayout))
        // The other tabs keep their own counts.
        assertEquals(3, Browse.span(home.page<AlbumsFragment>().binding.recyclerLayout))
        assertEquals(4, Browse.span(home.page<VideosFragment>().binding.recyclerLayout))
        assertEquals(2, Browse.grid(home, 3))
        assertEquals(3, PreferenceManager.getGridImageData(home, "gridImage"))
        assertEquals(3, Browse.span(tab.binding.recyclerLayout))
    }

    @Test
    fun homeSortsPhotos() {
        val orders = listOf(R.id.linFileName, R.id.linFileSize, R.id.linLastUpdate).flatMap { field ->
            listOf(true, false).map { Browse.sort(home, field, it); names() }
        }
        assertEquals(listOf(
            listOf("a.jpg", "b.jpg", "c.jpg"), listOf("c.jpg", "b.jpg", "a.jpg"),
            listOf("b.jpg", "c.jpg", "a.jpg"), listOf("a.jpg", "c.jpg", "b.jpg"),
            listOf("c.jpg", "a.jpg", "b.jpg"), listOf("b.jpg", "a.jpg", "c.jpg")
        ), orders)
        assertEquals(hashMapOf("Last Updated" to "Descending"), PreferenceManager.getHashMapJsonValueFromPreference(home, "sortImage"))
        assertEquals(false, home.getSharedPreferences("pp_gallery_new", 0).contains("sortAlbum"))
    }

    @Test
    fun homeSelectAllSelectsEveryPhoto() {
        Browse.loaded(tab.binding.recyclerLayout).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        Browse.settle()
        assertEquals(View.VISIBLE, home.binding.conActionMode.visibility)
        home.binding.imageSelectAllLayout.performClick()
        Browse.settle()
        assertEquals(3, tab.photoAdapter.selectedImagesSize())
    }

    @Test
    fun homeCameraAddsThePhotoUnderToday() {
        // On a device the public Pictures folder lies on external storage; Robolectric puts it elsewhere.
        ShadowEnvironment.setExternalStoragePublicDirectory(AppHarness.storage.toPath())
        home.binding.imgCameraOptionMenu.performClick()
        Browse.settle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera app writes the photo where the app asked, then reports success.
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        home.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        Browse.settle()
        val taken = File(AppHarness.storage, "Pictures/" + output.lastPathSegment)
        assertEquals(listOf(taken.name, "b.jpg", "a.jpg", "c.jpg"), names())
        assertEquals("Today", Browse.text(tab.binding.recyclerLayout, 0, R.id.txtDateHeader))
        assertEquals(listOf(taken.path), Constants.bucketHashMap["Pictures"]!!.map { it.imagePath })
    }
}
