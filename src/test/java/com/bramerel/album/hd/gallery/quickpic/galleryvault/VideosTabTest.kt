/*
 * Robolectric tests of the Videos tab, the third page of Home. Each test runs in a fresh process
 * from the harness rule. start() seeds three videos and one photo, opens Home on page index 2 and
 * waits for the tab's list to load. The tests read the tab's adapter rows and cell views, act
 * through Home's grid, sort, camera and delete controls, and check what is shown and what lands in
 * preferences. record() drives Home's camera button and feeds the capture result back to the same
 * activity, so it only works after start() has run.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The Videos tab: videos by date with durations, Home's grid, sort and camera acting on it. */
@RunWith(RobolectricTestRunner::class)
class VideosTabTest {
    @get:Rule val process = AppHarness.NewProcess()

    private val now = System.currentTimeMillis()
    /**
     * Three days before now, so z falls under a different date header than x and y.
     */
    private val old = now - 3 * 86_400_000L
    private lateinit var home: HomeActivity
    private lateinit var tab: VideosFragment

    @Before
    fun start() {
        // x is one second older than y, so newest-first order puts y before x under today's
        // header.
        AppHarness.video("Movies/Trips/x.mp4", now - 1000, extra = 3000)
        AppHarness.video("DCIM/Camera/y.mp4", now)
        AppHarness.video("Movies/Old/z.mp4", old, extra = 1500)
        AppHarness.jpeg("DCIM/Camera/a.jpg")
        AppHarness.serveMedia()
        home = AppHarness.startHome()
        // Index 2 is the Videos page; page() resolves the fragment by its type, and the loaded
        // wait must pass before the adapter is read.
        AppHarness.tab(home, 2)
        tab = home.page()
        AppHarness.loaded(tab.binding.recyclerLayout)
    }

    /**
     * Rows with viewType 0 are videos and the others are date headers, so this yields only file
     * names in displayed order.
     */
    private fun names() = tab.videoAdapter.videoModelArrayList.filter { it.viewType == 0 }.map { it.imageName }

    @Test
    fun videosUnderDateHeadersWithDurations() {
        // rows() renders headers as the bracketed date; y (now) comes before x (now minus 1000
        // ms), and z sits alone under the older date.
        assertEquals(listOf("[${Constants.getDate("$now")}]", "y.mp4", "x.mp4", "[${Constants.getDate("$old")}]", "z.mp4"),
            AppHarness.rows(tab.videoAdapter.videoModelArrayList))
        // The header for the current day reads Today rather than the formatted date.
        assertEquals("Today", AppHarness.text(tab.binding.recyclerLayout, 0, R.id.txtDateHeader))
        assertEquals("00:00", AppHarness.text(tab.binding.recyclerLayout, 1, R.id.txtDuration))
    }

    @Test
    fun homeGridSetsVideoColumns() {
        // The grid choice made while Videos is shown reaches only that tab: videos get 3 columns,
        // Photos keeps 4, and 3 is stored under gridVideo.
        assertEquals(4, AppHarness.grid(home, 3))
        assertEquals(3, AppHarness.span(tab.binding.recyclerLayout))
        assertEquals(4, AppHarness.span(home.page<PhotosFragment>().binding.recyclerLayout))
        assertEquals(3, PreferenceManager.getGridImageData(home, "gridVideo"))
    }

    @Test
    fun homeSortsVideos() {
        // sortOrders applies each of Home's six sorts in turn and collects names() after each;
        // they come as ascending and descending pairs. The first pair is by name. The last pair is
        // by date, oldest first (z, x, y) then newest first (y, x, z).
        val orders = AppHarness.sortOrders(home) { names() }
        assertEquals(listOf(
            listOf("x.mp4", "y.mp4", "z.mp4"), listOf("z.mp4", "y.mp4", "x.mp4"),
            listOf("y.mp4", "z.mp4", "x.mp4"), listOf("x.mp4", "z.mp4", "y.mp4"),
            listOf("z.mp4", "x.mp4", "y.mp4"), listOf("y.mp4", "x.mp4", "z.mp4")
        ), orders)
        // Only the last sort applied is kept, under sortVideo; the photo key sortImage is never
        // written by sorting videos.
        assertEquals(hashMapOf("Last Updated" to "Descending"), PreferenceManager.getHashMapJsonValueFromPreference(home, "sortVideo"))
        assertEquals(false, home.getSharedPreferences("pp_gallery_new", 0).contains("sortImage"))
    }

    /** Home's camera: an installed camera app records a video of 7 seconds; returns its file. */
    private fun record(): File {
        // A camera app that records video is installed.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Record" } })
        // The camera button starts the capture intent for result only because a resolving activity
        // was registered just above.
        home.binding.imgCameraOptionMenu.performClick()
        AppHarness.settle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.intent.action)
        // It records into the row the app made, a video of 7 seconds.
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        home.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(64)) }
        // The row's _data column gives the file path on storage.
        val recorded = home.contentResolver.query(output, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)) }
        // Registers a 7000 ms duration for this exact file, which the tab formats as 00:07.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(home, Uri.fromFile(recorded)), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000")
        // Delivers RESULT_OK to Home as if the camera had finished recording.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        AppHarness.settle()
        return recorded
    }

    @Test
    fun homeCameraAddsTheRecordedVideo() {
        val recorded = record()
        // The recorded file is the newest, so it heads the list.
        assertEquals(listOf(recorded.name, "y.mp4", "x.mp4", "z.mp4"), names())
        assertEquals("00:07", AppHarness.text(tab.binding.recyclerLayout, 1, R.id.txtDuration))
    }

    @Test
    fun homeCameraAddsTheFirstVideo() {
        // Every video deleted first.
        AppHarness.cell(tab.binding.recyclerLayout, 1).performLongClick()
        tab.binding.imageSelectAllLayout.performClick()
        tab.binding.linearDeleteLayout.performClick()
        AppHarness.confirmDelete(home)
        assertEquals(0, tab.videoAdapter.itemCount)
        val recorded = record()
        // With the list empty beforehand, the new video arrives with its own date header.
        assertEquals(listOf("[${Constants.getDate("${recorded.lastModified()}")}]", recorded.name), AppHarness.rows(tab.videoAdapter.videoModelArrayList))
    }

    @Test
    fun homeReclaimedByTheSystemLeavesNoReceiverBehind() {
        // Keeps the list object of the tab that is about to be destroyed.
        val shown = tab.lists
        // Home is destroyed and recreated the way the system rebuilds a reclaimed activity, and
        // the new instance is used from here on.
        home = AppHarness.reclaim(home)
        AppHarness.tab(home, 2)
        // A sort on the new Home reloads its own Videos tab, no longer the destroyed one.
        AppHarness.sort(home, R.id.linFileName, true)
        AppHarness.idle(1000)
        // The old tab's list is the same object, so the sort's reload did not reach the destroyed
        // fragment.
        assertSame(shown, tab.lists)
        // The new Videos tab shows the name-ascending order.
        assertEquals(listOf("x.mp4", "y.mp4", "z.mp4"), home.page<VideosFragment>().videoAdapter.videoModelArrayList.filter { it.viewType == 0 }.map { it.imageName })
    }
}
