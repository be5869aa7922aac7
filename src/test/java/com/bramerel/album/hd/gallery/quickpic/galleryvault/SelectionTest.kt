/*
 * Drives the Photos tab, the Videos tab and an album's screen the way a user selects media. It
 * then checks what select-all, close, share, delete, copy and move do to the files on disk, to
 * Constants.bucketHashMap and to each screen's list. The top-level steps click through the bottom
 * sheet and the dialogs and read back the share intent. TabSelectionTest holds the jobs both tabs
 * share, and its two subclasses supply the files, list and selection. AlbumSelectionTest opens the
 * album Trips from the Albums tab. Each setup writes its files before serveMedia and startHome,
 * and passes the list to AppHarness.loaded before anything is pressed.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumListItemsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import mediastore.standin.FakeMediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/* Steps shared by the selection tests of the three lists: each is what the user does on screen. */

/** Taps "Copy to" in the sheet that the bottom bar's "more" opens. */
private fun copyTo() {
    // The first idle lets the sheet opened by "more" show, so getLatestDialog returns it and not
    // an older dialog. The second lets the copy/move sheet that the caller works in next appear.
    AppHarness.idle()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.textCopyToLayout).performClick()
    AppHarness.idle()
}

/** In the copy/move sheet: "Create", the new album's name, "Create". */
private fun newAlbum(activity: AppCompatActivity, name: String) {
    // The first txtCreate is found on the copy/move sheet. The latest dialog after it must hold
    // edtAlbumName, and its own txtCreate confirms the name, so the two finds of the same id hit
    // different views.
    AppHarness.sheet(activity).findViewById<View>(R.id.txtCreate).performClick()
    AppHarness.idle()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.edtAlbumName).setText(name)
    dialog.findViewById<View>(R.id.txtCreate).performClick()
    AppHarness.idle()
}

/** The names of the files that the started share intent carries, as its receiver reads them. */
private fun shared(activity: Activity): List<String> {
    // Consumes the next started activity, so it must come right after the share click. Each
    // EXTRA_STREAM uri is resolved to its DISPLAY_NAME, so the result keeps the intent's order and
    // holds names such as b.jpg, not paths.
    AppHarness.idle()
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
    return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { uri ->
        AppHarness.app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
    }
}

/** The user grants [folder]; the copy it resumes runs in the background until its progress closes. */
private fun grant(activity: Activity, folder: String) {
    AppHarness.grantFolder(activity, folder)
    // The wait ends once the latest dialog is hidden, so it relies on the progress dialog being
    // the latest one shown.
    AppHarness.waitFor("the copy") { !ShadowDialog.getLatestDialog().isShowing }
}

/** Where the copy/move sheet makes new albums. */
private fun pictures() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

/**
 * A null list, as for an album missing from bucketHashMap, gives an empty set. That lets an
 * emptySet assertion cover albums that were removed, and order and duplicates are dropped.
 */
private fun paths(list: List<DataClassImageVideo>?) =
    list.orEmpty().map { it.imagePath }.toSet()

/**
 * Albums are keyed by the folder's own name, e.g. Trips for Pictures/Trips/b.jpg, as the tests use
 * first.parentFile!!.name.
 */
private fun albumPaths(name: String) = paths(Constants.bucketHashMap[name])

/**
 * The selection jobs that the Photos and Videos tabs share, each on the tab's own views (both layouts
 * give them the same ids): [first] is pressed first, [trip] lies in the album Trips.
 */
abstract class TabSelectionTest<T : Fragment>(private val type: Class<T>, private val refresh: String) {
    @get:Rule val process = AppHarness.NewProcess()

    protected lateinit var home: HomeActivity
    protected lateinit var tab: T
    // In both subclasses first lies alone in a folder other than Trips, so moving it empties its
    // album.
    private lateinit var first: File
    private lateinit var trip: File

    /** Writes the media files; returns the one pressed first and the one in Trips. */
    protected abstract fun files(): Pair<File, File>
    // The tab's rows, header rows included; media rows have viewType 0, as moveToANewAlbum
    // filters.
    protected abstract fun lists(): List<DataClassImageVideo>
    // Paths of the adapter's current selection as a set, so selection order is not checked.
    protected abstract fun selected(): Set<String?>

    @Before
    fun start() {
        // The files must exist before serveMedia and startHome so that Home lists them when it
        // starts.
        files().let { first = it.first; trip = it.second }
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        // single() fails the test unless exactly one fragment of the tab's type is attached.
        tab = home.supportFragmentManager.fragments.filterIsInstance(type).single()
        AppHarness.loaded(grid())
    }

    private fun view(id: Int): View = tab.requireView().findViewById(id)
    private fun grid() = view(R.id.recycler_layout) as RecyclerView
    // The index in lists() is used as the grid position, header rows included, so both must count
    // the same rows.
    private fun press(file: File) = AppHarness.cell(grid(), lists().indexOfFirst { it.imagePath == file.path })

    @Test
    fun longPressSelectAllAndClose() {
        // A long press starts selection with that one file and shows the bottom bar; select-all
        // then adds both files, and close clears the selection and hides the bar.
        press(first).performLongClick()
        assertEquals(View.VISIBLE, view(R.id.linear_bottom_layout).visibility)
        assertEquals(setOf(first.path), selected())
        view(R.id.image_select_all_layout).performClick()
        assertEquals(setOf(first.path, trip.path), selected())
        view(R.id.image_close_layout).performClick()
        assertEquals(emptySet<String>(), selected())
        assertEquals(View.GONE, view(R.id.linear_bottom_layout).visibility)
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        press(first).performLongClick()
        view(R.id.image_select_all_layout).performClick()
        view(R.id.linear_share_layout).performClick()
        // Names are compared as a set, so the order of the stream list is not checked here.
        assertEquals(setOf(first.name, trip.name), shared(home).toSet())
    }

    @Test
    fun selectAllThenDeleteRemovesTheFiles() {
        press(first).performLongClick()
        view(R.id.image_select_all_layout).performClick()
        view(R.id.linear_delete_layout).performClick()
        AppHarness.confirmDelete(home)
        // Both files are gone from disk, the grid has no rows left (itemCount counts headers too),
        // and both albums are empty or removed.
        assertFalse(first.exists() || trip.exists())
        assertEquals(0, grid().adapter!!.itemCount)
        assertEquals(emptySet<String>(), albumPaths(first.parentFile!!.name) + albumPaths("Trips"))
        // The grid built again (as after a new sort) does not bring them back.
        AppHarness.app.sendBroadcast(Intent(refresh))
        // Lets the rebuild started by the refresh broadcast run before the count is read again.
        AppHarness.idle(1000)
        assertEquals(0, grid().adapter!!.itemCount)
    }

    /** Copies [first] to the album Trips, its folder granted; returns the copy, listed in the album. */
    protected fun copyFirstToTrips(): File {
        press(first).performLongClick()
        view(R.id.linear_more_layout).performClick()
        copyTo()
        AppHarness.pickAlbum(home, "Trips")
        // The grant is for Trips' folder relative to the harness storage root: Pictures/Trips on
        // the Photos tab, Movies/Trips on the Videos tab.
        AppHarness.grantFolder(home, trip.parentFile!!.relativeTo(AppHarness.storage).path)
        // The copy keeps first's name in trip's folder, e.g. Pictures/Trips/a.jpg.
        val copy = File(trip.parentFile, first.name)
        // The disk and album checks only hold once the copy shows in the Trips album, so the test
        // polls for it first.
        AppHarness.waitFor("the copy, made off the main thread") { copy.path in albumPaths("Trips") }
        // A copy leaves the original in place, unlike a move.
        assertTrue(copy.exists() && first.exists())
        assertTrue(copy.path in albumPaths("Trips"))
        return copy
    }

    @Test
    fun moveToANewAlbum() {
        press(first).performLongClick()
        view(R.id.linear_move_layout).performClick()
        newAlbum(home, "Holiday")
        // New albums are made under Pictures, so the grant is Pictures/Holiday whatever folder the
        // file came from.
        AppHarness.grantFolder(home, "Pictures/Holiday")
        // A move asks to delete the originals, and the test confirms that like a delete.
        AppHarness.confirmDelete(home)
        val moved = File(pictures(), "Holiday/${first.name}")
        assertTrue(moved.exists())
        assertFalse(first.exists())
        assertEquals(setOf(moved.path), albumPaths("Holiday"))
        // first was the only file in its folder, so its album key leaves bucketHashMap.
        assertFalse(Constants.bucketHashMap.containsKey(first.parentFile!!.name))
        // Among the media rows the tab now lists the moved file and the untouched trip.
        assertEquals(setOf(moved.path, trip.path), paths(lists().filter { it.viewType == 0 }))
    }

    @Test
    fun moveDeletesOnlyTheOriginalsThatWereCopied() {
        press(first).performLongClick()
        // A plain click while selecting adds trip, so two files are selected.
        press(trip).performClick()
        // Gone from the disk after the list loaded, so its copy fails; the later one succeeds.
        first.delete()
        view(R.id.linear_move_layout).performClick()
        newAlbum(home, "Holiday")
        AppHarness.grantFolder(home, "Pictures/Holiday")
        // The delete request follows the background copy, so the test polls until it appears.
        AppHarness.waitFor("the delete request") { FakeMediaStoreProvider.pendingDeletes.isNotEmpty() }
        // The system is asked to delete the copied original only.
        assertEquals(listOf(trip.path), FakeMediaStoreProvider.pendingDeletes.map { uri ->
            AppHarness.app.contentResolver.query(uri, arrayOf("_data"), null, null, null)!!.use { if (it.moveToFirst()) it.getString(0) else null }
        })
        // Confirming must cover the one pending delete. Afterwards trip's copy is in Holiday and
        // its original is gone, while first was already deleted by hand.
        assertEquals(1, AppHarness.confirmDelete(home))
        assertTrue(File(pictures(), "Holiday/${trip.name}").exists())
        assertFalse(trip.exists())
    }
}

/**
 * Runs every shared job on the Photos tab, plus a check that a copy also joins the tab's own list.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSelectionTest : TabSelectionTest<PhotosFragment>(PhotosFragment::class.java, "BROADCAST_REFRESH_PHOTO") {
    override fun files() = AppHarness.jpeg("DCIM/Camera/a.jpg") to AppHarness.jpeg("Pictures/Trips/b.jpg")
    override fun lists() = tab.lists
    override fun selected() = paths(tab.photoAdapter.selectedImagesList)

    @Test
    fun copyToAnExistingAlbum() {
        val copy = copyFirstToTrips()
        assertTrue(tab.lists.any { it.imagePath == copy.path })
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoSelectionTest : TabSelectionTest<VideosFragment>(VideosFragment::class.java, "BROADCAST_REFRESH_VIDEO") {
    /**
     * The extra photo in Pictures/Beach is written but not returned. The Photos tab has an entry
     * while the selection jobs see only the two videos.
     */
    override fun files() = (AppHarness.video("Movies/Clips/c.mp4") to AppHarness.video("Movies/Trips/d.mp4"))
        .also { AppHarness.jpeg("Pictures/Beach/b.jpg") }
    override fun lists() = tab.lists
    override fun selected() = paths(tab.videoAdapter.selectedVideosList)

    @Test
    fun copiedVideoIsListedUnderVideos() {
        val copy = copyFirstToTrips()
        // Both tabs built again from the app's lists: the copy is a video, not a photo.
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_VIDEO"))
        AppHarness.app.sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
        AppHarness.idle(1000)
        assertTrue(tab.lists.any { it.imagePath == copy.path })
        // The copy is a video, so it must not be among the Photos tab's rows.
        assertFalse(home.page<PhotosFragment>().lists.any { it.imagePath == copy.path })
    }
}

/**
 * Runs the selection jobs inside the album screen, where the photos and the video share one list.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumSelectionTest {
    @get:Rule val process = AppHarness.NewProcess()

    private lateinit var home: HomeActivity
    private lateinit var album: AlbumListItemsActivity
    private lateinit var first: File
    private lateinit var second: File
    private lateinit var clip: File

    /** Opens the album "Trips" from the Albums tab, as the user taps it. */
    @Before
    fun start() {
        // The list assertions below expect the album's order first, second, clip, matching the
        // descending values passed here.
        first = AppHarness.jpeg("Pictures/Trips/b.jpg", 3_000_000_000_000)
        second = AppHarness.jpeg("Pictures/Trips/e.jpg", 2_000_000_000_000)
        clip = AppHarness.video("Pictures/Trips/c.mp4", 1_000_000_000_000)
        // A photo outside Trips, giving the Camera album that copyToAnExistingAlbum targets.
        AppHarness.jpeg("DCIM/Camera/a.jpg")
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        // The row is found by its shown name rather than its position; single() fails unless
        // exactly one row reads Trips.
        val albums = AppHarness.loaded(home.page<AlbumsFragment>().binding.recyclerLayout)
        (0 until albums.adapter!!.itemCount).map { AppHarness.cell(albums, it) }
            .single { it.findViewById<TextView>(R.id.txtFolderName).text == "Trips" }.performClick()
        AppHarness.idle()
        album = AppHarness.next(home, AlbumListItemsActivity::class.java)
    }

    /**
     * The index in albumPhotoVideoList is used as the grid position.
     */
    private fun press(file: File) = AppHarness.cell(album.binding.recyclerLayout, album.albumPhotoVideoList.indexOfFirst { it.imagePath == file.path })
    private fun selected() = paths(album.albumPhotoVideoAdapter.selectedImagesList)

    @Test
    fun longPressSelectAllAndClose() {
        press(first).performLongClick()
        assertEquals(View.VISIBLE, album.binding.linearBottomLayout.visibility)
        assertEquals(setOf(first.path), selected())
        album.binding.imageSelectAllLayout.performClick()
        assertEquals(setOf(first.path, second.path, clip.path), selected())
        val highlight = ContextCompat.getColor(album, R.color.colorHighlight)
        // With all three items selected, the select-all icon carries the highlight tint in
        // SRC_ATOP mode.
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
        // Compared as a list: b.jpg comes before c.mp4, which is both the album's order and the
        // selection's order here.
        assertEquals(listOf("b.jpg", "c.mp4"), shared(album))
    }

    @Test
    fun deletingOneItemRemovesThatItemOnly() {
        press(second).performLongClick()
        album.binding.linearDeleteLayout.performClick()
        AppHarness.confirmDelete(album)
        assertFalse(second.exists())
        // Deleting the middle item leaves the other two in their order, in both the screen's list
        // and the Trips album.
        assertEquals(listOf(first.path, clip.path), album.albumPhotoVideoList.map { it.imagePath })
        assertEquals(setOf(first.path, clip.path), albumPaths("Trips"))
    }

    @Test
    fun deletingOneItemInTheViewerRemovesThatItemOnly() {
        // A click outside selection opens the item in PhotoViewerActivity rather than selecting
        // it.
        press(second).performClick()
        val viewer = AppHarness.next(album, PhotoViewerActivity::class.java)
        viewer.binding.linearDeleteLayout.performClick()
        AppHarness.confirmDelete(viewer)
        assertTrue(viewer.isFinishing)
        // The viewer's result code and intent are handed to the album by hand, and the album's
        // list is checked only after that.
        shadowOf(album).receiveResult(Intent(album, PhotoViewerActivity::class.java), shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        assertFalse(second.exists())
        assertEquals(listOf(first.path, clip.path), album.albumPhotoVideoList.map { it.imagePath })
        assertEquals(setOf(first.path, clip.path), albumPaths("Trips"))
    }

    @Test
    fun deletedVideoLeavesTheVideosTab() {
        press(clip).performLongClick()
        album.binding.linearDeleteLayout.performClick()
        AppHarness.confirmDelete(album)
        assertFalse(clip.exists())
        val videos = home.page<VideosFragment>()
        // The Videos tab, a page of Home, gets time to rebuild before it is checked for the
        // deleted clip.
        AppHarness.idle(1000)
        assertFalse(videos.lists.any { it.imagePath == clip.path })
    }

    @Test
    fun copyToAnExistingAlbum() {
        press(first).performLongClick()
        album.binding.linearMoreLayout.performClick()
        copyTo()
        // Camera is the album made from DCIM/Camera/a.jpg.
        AppHarness.pickAlbum(album, "Camera")
        grant(album, "DCIM/Camera")
        val copy = File(AppHarness.storage, "DCIM/Camera/b.jpg")
        assertTrue(copy.exists() && first.exists())
        assertTrue(copy.path in albumPaths("Camera"))
        // Copying leaves Trips unchanged: the album still lists its three items.
        assertEquals(3, album.albumPhotoVideoList.size)
    }

    @Test
    fun moveAllToANewAlbum() {
        press(first).performLongClick()
        album.binding.imageSelectAllLayout.performClick()
        album.binding.linearMoveLayout.performClick()
        newAlbum(album, "Holiday")
        grant(album, "Pictures/Holiday")
        AppHarness.confirmDelete(album)
        val holiday = File(pictures(), "Holiday")
        // All three files land in Pictures/Holiday under their own names, and none is left in
        // Trips.
        assertEquals(setOf("b.jpg", "e.jpg", "c.mp4"), holiday.list()!!.toSet())
        assertFalse(first.exists() || second.exists() || clip.exists())
        assertEquals(holiday.listFiles()!!.map { it.path }.toSet(), albumPaths("Holiday"))
        // Trips is emptied, so its key leaves bucketHashMap.
        assertFalse(Constants.bucketHashMap.containsKey("Trips"))
    }

    @Test
    fun moveDeletesOnlyTheFilesItCopied() {
        press(first).performLongClick()
        album.binding.imageSelectAllLayout.performClick()
        // The first selected file left the disk after the album was listed: its copy fails.
        first.delete()
        album.binding.linearMoveLayout.performClick()
        newAlbum(album, "Holiday")
        grant(album, "Pictures/Holiday")
        AppHarness.idle()
        // Exactly two deletes are asked for, for second and clip, whose copies succeeded; first,
        // already gone, is not among them.
        assertEquals(2, FakeMediaStoreProvider.pendingDeletes.size)
        AppHarness.confirmDelete(album)
        assertEquals(setOf("e.jpg", "c.mp4"), File(pictures(), "Holiday").list()!!.toSet())
        // first stays listed as the one item not moved, though its file is gone.
        assertEquals(listOf(first.path), album.albumPhotoVideoList.map { it.imagePath })
    }
}
