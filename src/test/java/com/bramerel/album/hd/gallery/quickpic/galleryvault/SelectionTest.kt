package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumListItemsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.CopyMoveBottomSheetFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import mediastore.standin.FakeMediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/* Steps shared by the selection tests of the three lists: each is what the user does on screen. */

/**
 * The device as a phone has it: Robolectric lists no storage volume (the copy asks for the primary
 * one), and FileProvider keeps the storage root of the first test that shared a file.
 */
private fun device() {
    val storage = AppHarness.app.getSystemService(StorageManager::class.java)
    shadowOf(storage).addStorageVolume(
        StorageVolumeBuilder("primary", AppHarness.storage, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build()
    )
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}

private fun loaded(list: RecyclerView): RecyclerView {
    AppHarness.waitFor("the list") { list.adapter != null }
    return list
}

private fun cell(list: RecyclerView, position: Int): View {
    list.measure(0, 0)
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps "Copy to" in the sheet that the bottom bar's "more" opens. */
private fun copyTo() {
    AppHarness.idle()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.textCopyToLayout).performClick()
    AppHarness.idle()
}

private fun sheet(activity: AppCompatActivity): View {
    AppHarness.idle()
    return (activity.supportFragmentManager.findFragmentByTag("CopyMoveBottomSheetFragment") as CopyMoveBottomSheetFragment).requireView()
}

/** In the copy/move sheet: taps the album named [name], then the sheet's button. */
private fun pickAlbum(activity: AppCompatActivity, name: String) {
    val albums = sheet(activity).findViewById<RecyclerView>(R.id.rcvFolderList)
    val row = (0 until albums.adapter!!.itemCount).map { cell(albums, it) }
        .single { it.findViewById<TextView>(R.id.txtAlbumName).text == name }
    row.performClick()
    sheet(activity).findViewById<View>(R.id.txtDone).performClick()
    AppHarness.idle()
}

/** In the copy/move sheet: "Create", the new album's name, "Create". */
private fun newAlbum(activity: AppCompatActivity, name: String) {
    sheet(activity).findViewById<View>(R.id.txtCreate).performClick()
    AppHarness.idle()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.edtAlbumName).setText(name)
    dialog.findViewById<View>(R.id.txtCreate).performClick()
    AppHarness.idle()
}

/** The folder picker the copy opens first: the user grants the destination folder [folder]. */
private fun grantFolder(activity: Activity, folder: String) {
    val picker = shadowOf(activity).nextStartedActivityForResult
    val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:$folder")
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
    AppHarness.idle(1000)
}

/** The user agrees to the system's delete request (SDK 30+). */
private fun confirmDelete(activity: Activity) {
    AppHarness.idle()
    val request = shadowOf(activity).lastIntentSenderRequest
    FakeMediaStoreProvider.confirmPendingDeletes()
    shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
    AppHarness.idle(1000)
}

/** The names of the files that the started share intent carries, as its receiver reads them. */
private fun shared(activity: Activity): List<String> {
    AppHarness.idle()
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
    return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { uri ->
        AppHarness.app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
    }
}

/** Where the copy/move sheet makes new albums (under Robolectric not below AppHarness.storage). */
private fun pictures() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

private fun paths(list: List<DataClassImageVideo>?) =
    list.orEmpty().map { it.imagePath }.toSet()

private fun albumPaths(name: String) = paths(Constants.bucketHashMap[name])

@RunWith(RobolectricTestRunner::class)
class PhotoSelectionTest {
    private lateinit var home: HomeActivity
    private lateinit var tab: PhotosFragment
    private lateinit var camera: File
    private lateinit var trip: File

    @Before
    fun start() {
        camera = AppHarness.jpeg("DCIM/Camera/a.jpg")
        trip = AppHarness.jpeg("Pictures/Trips/b.jpg")
        AppHarness.serveMedia()
        device()
        home = AppHarness.startHome()
        tab = home.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().single()
        loaded(tab.binding.recyclerLayout)
    }

    private fun press(file: File) = cell(tab.binding.recyclerLayout, tab.lists.indexOfFirst { it.imagePath == file.path })
    private fun selected() = paths(tab.photoAdapter.selectedImagesList)

    @Test
    fun longPressSelectAllAndClose() {
        press(camera).performLongClick()
        assertEquals(View.VISIBLE, tab.binding.linearBottomLayout.visibility)
        assertEquals(setOf(camera.path), selected())
        tab.binding.imageSelectAllLayout.performClick()
        assertEquals(setOf(camera.path, trip.path), selected())
        tab.binding.imageCloseLayout.performClick()
        assertEquals(emptySet<String>(), selected())
        assertEquals(View.GONE, tab.binding.linearBottomLayout.visibility)
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        press(camera).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearShareLayout.performClick()
        assertEquals(setOf("a.jpg", "b.jpg"), shared(home).toSet())
    }

    @Test
    fun selectAllThenDeleteRemovesTheFiles() {
        press(camera).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearDeleteLayout.performClick()
        confirmDelete(home)
        assertFalse(camera.exists() || trip.exists())
        assertEquals(0, tab.binding.recyclerLayout.adapter!!.itemCount)
        assertEquals(emptySet<String>(), albumPaths("Camera") + albumPaths("Trips"))
        // The grid built again (as after a new sort) does not bring them back.
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
        AppHarness.idle(1000)
        assertEquals(0, tab.binding.recyclerLayout.adapter!!.itemCount)
    }

    @Test
    fun copyToAnExistingAlbum() {
        press(camera).performLongClick()
        tab.binding.linearMoreLayout.performClick()
        copyTo()
        pickAlbum(home, "Trips")
        grantFolder(home, "Pictures/Trips")
        val copy = File(trip.parentFile, "a.jpg")
        assertTrue(copy.exists() && camera.exists())
        assertTrue(copy.path in albumPaths("Trips"))
        assertTrue(tab.lists.any { it.imagePath == copy.path })
    }

    @Test
    fun moveToANewAlbum() {
        press(camera).performLongClick()
        tab.binding.linearMoveLayout.performClick()
        newAlbum(home, "Holiday")
        grantFolder(home, "Pictures/Holiday")
        confirmDelete(home)
        val moved = File(pictures(), "Holiday/a.jpg")
        assertTrue(moved.exists())
        assertFalse(camera.exists())
        assertEquals(setOf(moved.path), albumPaths("Holiday"))
        assertFalse(Constants.bucketHashMap.containsKey("Camera"))
        assertEquals(setOf(moved.path, trip.path), paths(tab.lists.filter { it.viewType == 0 }))
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoSelectionTest {
    private lateinit var home: HomeActivity
    private lateinit var tab: VideosFragment
    private lateinit var clip: File
    private lateinit var trip: File

    @Before
    fun start() {
        clip = AppHarness.video("Movies/Clips/c.mp4")
        trip = AppHarness.video("Movies/Trips/d.mp4")
        AppHarness.jpeg("Pictures/Beach/b.jpg")
        AppHarness.serveMedia()
        device()
        home = AppHarness.startHome()
        tab = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().single()
        loaded(tab.binding.recyclerLayout)
    }

    private fun press(file: File) = cell(tab.binding.recyclerLayout, tab.lists.indexOfFirst { it.imagePath == file.path })
    private fun selected() = paths(tab.videoAdapter.selectedVideosList)

    @Test
    fun longPressSelectAllAndClose() {
        press(clip).performLongClick()
        assertEquals(View.VISIBLE, tab.binding.linearBottomLayout.visibility)
        assertEquals(setOf(clip.path), selected())
        tab.binding.imageSelectAllLayout.performClick()
        assertEquals(setOf(clip.path, trip.path), selected())
        tab.binding.imageCloseLayout.performClick()
        assertEquals(emptySet<String>(), selected())
        assertEquals(View.GONE, tab.binding.linearBottomLayout.visibility)
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        press(clip).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearShareLayout.performClick()
        assertEquals(setOf("c.mp4", "d.mp4"), shared(home).toSet())
    }

    @Test
    fun selectAllThenDeleteRemovesTheFiles() {
        press(clip).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearDeleteLayout.performClick()
        confirmDelete(home)
        assertFalse(clip.exists() || trip.exists())
        assertEquals(0, tab.binding.recyclerLayout.adapter!!.itemCount)
        assertEquals(emptySet<String>(), albumPaths("Clips") + albumPaths("Trips"))
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
        AppHarness.idle(1000)
        assertEquals(0, tab.binding.recyclerLayout.adapter!!.itemCount)
    }

    @Test
    fun copiedVideoIsListedUnderVideos() {
        press(clip).performLongClick()
        tab.binding.linearMoreLayout.performClick()
        copyTo()
        pickAlbum(home, "Trips")
        grantFolder(home, "Movies/Trips")
        val copy = File(trip.parentFile, "c.mp4")
        assertTrue(copy.exists() && clip.exists())
        assertTrue(copy.path in albumPaths("Trips"))
        // Both tabs built again from the app's lists: the copy is a video, not a photo.
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
        AppHarness.idle(1000)
        assertTrue(tab.lists.any { it.imagePath == copy.path })
        val photos = home.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().single()
        assertFalse(photos.lists.any { it.imagePath == copy.path })
    }

    @Test
    fun moveToANewAlbum() {
        press(clip).performLongClick()
        tab.binding.linearMoveLayout.performClick()
        newAlbum(home, "Holiday")
        grantFolder(home, "Pictures/Holiday")
        confirmDelete(home)
        val moved = File(pictures(), "Holiday/c.mp4")
        assertTrue(moved.exists())
        assertFalse(clip.exists())
        assertEquals(setOf(moved.path), albumPaths("Holiday"))
        assertFalse(Constants.bucketHashMap.containsKey("Clips"))
        assertEquals(setOf(moved.path, trip.path), paths(tab.lists.filter { it.viewType == 0 }))
    }
}

@RunWith(RobolectricTestRunner::class)
class AlbumSelectionTest {
    private lateinit var home: HomeActivity
    private lateinit var album: AlbumListItemsActivity
    private lateinit var first: File
    private lateinit var second: File
    private lateinit var clip: File

    /** Opens the album "Trips" from the Albums tab, as the user taps it. */
    @Before
    fun start() {
        first = AppHarness.jpeg("Pictures/Trips/b.jpg", 3_000_000_000_000)
        second = AppHarness.jpeg("Pictures/Trips/e.jpg", 2_000_000_000_000)
        clip = AppHarness.video("Pictures/Trips/c.mp4", 1_000_000_000_000)
        AppHarness.jpeg("DCIM/Camera/a.jpg")
        AppHarness.serveMedia()
        device()
        home = AppHarness.startHome()
        val albums = loaded(
            home.supportFragmentManager.fragments.filterIsInstance<AlbumsFragment>().single().binding.recyclerLayout
        )
        (0 until albums.adapter!!.itemCount).map { cell(albums, it) }
            .single { it.findViewById<TextView>(R.id.txtFolderName).text == "Trips" }.performClick()
        AppHarness.idle()
        album = AppHarness.next(home, AlbumListItemsActivity::class.java)
    }

    private fun press(file: File) = cell(album.binding.recyclerLayout, album.albumPhotoVideoList.indexOfFirst { it.imagePath == file.path })
    private fun selected() = paths(album.albumPhotoVideoAdapter.selectedImagesList)

    @Test
    fun longPressSelectAllAndClose() {
        press(first).performLongClick()
        assertEquals(View.VISIBLE, album.binding.linearBottomLayout.visibility)
        assertEquals(setOf(first.path), selected())
        album.binding.imageSelectAllLayout.performClick()
        assertEquals(setOf(first.path, second.path, clip.path), selected())
        val highlight = ContextCompat.getColor(album, R.color.colorHighlight)
        assertEquals(PorterDuffColorFilter(highlight, PorterDuff.Mode.SRC_ATOP), album.binding.imageSelectAllLayout.colorFilter)
        album.binding.imageCloseLayout.performClick()
        assertEquals(emptySet<String>(), selected())
        assertEquals(View.GONE, album.binding.linearBottomLayout.visibility)
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        press(first).performLongClick()
        press(clip).performClick()
        album.binding.linearShareLayout.performClick()
        assertEquals(listOf("b.jpg", "c.mp4"), shared(album))
    }

    @Test
    fun deletingOneItemRemovesThatItemOnly() {
        press(second).performLongClick()
        album.binding.linearDeleteLayout.performClick()
        confirmDelete(album)
        assertFalse(second.exists())
        assertEquals(listOf(first.path, clip.path), album.albumPhotoVideoList.map { it.imagePath })
        assertEquals(setOf(first.path, clip.path), albumPaths("Trips"))
    }

    @Test
    fun deletingOneItemInTheViewerRemovesThatItemOnly() {
        press(second).performClick()
        val viewer = AppHarness.next(album, PhotoViewerActivity::class.java)
        viewer.binding.linearDeleteLayout.performClick()
        confirmDelete(viewer)
        assertTrue(viewer.isFinishing)
        shadowOf(album).receiveResult(Intent(album, PhotoViewerActivity::class.java), shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        assertFalse(second.exists())
        assertEquals(listOf(first.path, clip.path), album.albumPhotoVideoList.map { it.imagePath })
        assertEquals(setOf(first.path, clip.path), albumPaths("Trips"))
    }

    @Test
    fun deletedVideoLeavesTheVideosTab() {
        press(clip).performLongClick()
        album.binding.linearDeleteLayout.performClick()
        confirmDelete(album)
        assertFalse(clip.exists())
        val videos = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().single()
        AppHarness.idle(1000)
        assertFalse(videos.lists.any { it.imagePath == clip.path })
    }

    @Test
    fun copyToAnExistingAlbum() {
        press(first).performLongClick()
        album.binding.linearMoreLayout.performClick()
        copyTo()
        pickAlbum(album, "Camera")
        grantFolder(album, "DCIM/Camera")
        val copy = File(AppHarness.storage, "DCIM/Camera/b.jpg")
        assertTrue(copy.exists() && first.exists())
        assertTrue(copy.path in albumPaths("Camera"))
        assertEquals(3, album.albumPhotoVideoList.size)
    }

    @Test
    fun moveAllToANewAlbum() {
        press(first).performLongClick()
        album.binding.imageSelectAllLayout.performClick()
        album.binding.linearMoveLayout.performClick()
        newAlbum(album, "Holiday")
        grantFolder(album, "Pictures/Holiday")
        confirmDelete(album)
        val holiday = File(pictures(), "Holiday")
        assertEquals(setOf("b.jpg", "e.jpg", "c.mp4"), holiday.list()!!.toSet())
        assertFalse(first.exists() || second.exists() || clip.exists())
        assertEquals(holiday.listFiles()!!.map { it.path }.toSet(), albumPaths("Holiday"))
        assertFalse(Constants.bucketHashMap.containsKey("Trips"))
    }
}
