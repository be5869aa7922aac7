/*
 * Robolectric tests of PhotoViewerActivity, reached as a user reaches it. open() seeds three
 * photos and one video, starts Home on a chosen page, taps the matching grid cell and returns the
 * viewer that tap started. Each test then drives the viewer's toolbar, more sheet or ViewPager2
 * page. It checks files on storage, Constants' shared media lists, preferences, started intents
 * and shadowed system services. more() opens the sheet before tapping an item in it.
 * confirmDelete() answers only a confirmation the viewer has already requested.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.AppHarness
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.sharepreview.SavedPhotoPreviewActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy

/** The viewer, opened from the app's lists: swiping, video, details, slideshow, wallpaper, print, share, delete, copy, move. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    @get:Rule val process = AppHarness.NewProcess()

    private val now = System.currentTimeMillis()

    /** Home on the media files; taps the cell of [name] in its [page] and returns the viewer that the tap opened. */
    private fun open(name: String, page: Int = 0): PhotoViewerActivity {
        // Timestamps one second apart order the items a, b, c, d newest first; c sits in the Trips
        // folder and d is a video.
        AppHarness.jpeg("DCIM/Camera/a.jpg", now); AppHarness.jpeg("DCIM/Camera/b.jpg", now - 1000)
        AppHarness.jpeg("Pictures/Trips/c.jpg", now - 2000); AppHarness.video("Movies/Trips/d.mp4", now - 3000)
        AppHarness.serveMedia()
        val home = AppHarness.startHome()
        home.binding.viewPager.currentItem = page
        // Relies on the fragment list index matching the page index.
        val fragment = home.supportFragmentManager.fragments[page]
        // The lambda reads the fragment's list at each call, because the list may be replaced
        // while loading.
        val (grid, lists) = when (fragment) {
            is PhotosFragment -> fragment.binding.recyclerLayout to { fragment.lists }
            is VideosFragment -> fragment.binding.recyclerLayout to { fragment.lists }
            else -> error("page $page")
        }
        // Matches by the path ending /name; the result is -1 until the item has loaded.
        fun index() = lists().indexOfFirst { it.imagePath?.endsWith("/$name") == true }
        AppHarness.waitFor("the grid") { grid.adapter != null && index() >= 0 }
        AppHarness.idle()
        // The index into lists is used as the adapter position, so the two must hold the same
        // rows, headers included.
        grid.findViewHolderForAdapterPosition(index())!!.itemView.performClick()
        return AppHarness.next(home, PhotoViewerActivity::class.java).also { AppHarness.idle() }
    }

    /**
     * ViewPager2's child 0 is its inner RecyclerView, and the holder at the current item is the
     * visible page.
     */
    private fun page(viewer: PhotoViewerActivity) = (viewer.binding.viewPager.getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(viewer.binding.viewPager.currentItem) as PhotoViewerAdapter.ViewHolder

    /** Opens the viewer's more sheet and taps [item] in it. */
    private fun more(viewer: PhotoViewerActivity, item: Int) {
        viewer.binding.linearMoreLayout.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(item)!!.performClick()
        AppHarness.idle()
    }

    /** Picks [album] in the copy/move sheet opened by [item] and taps its Done button. */
    private fun pickAlbum(viewer: PhotoViewerActivity, item: Int, album: String) {
        more(viewer, item)
        AppHarness.pickAlbum(viewer, album)
    }

    /** Answers the system's delete confirmation as the user's consent would. */
    private fun confirmDelete(viewer: PhotoViewerActivity) {
        // The viewer must have asked through an IntentSender with request code 1000. Answering it
        // deletes one item, and the viewer then finishes with RESULT_OK.
        assertEquals(1000, shadowOf(viewer).lastIntentSenderRequest.requestCode)
        assertEquals(1, AppHarness.confirmDelete(viewer))
        assertTrue(viewer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
    }

    @Test
    fun opensAtTappedItemAndSwipes() {
        val viewer = open("b.jpg")
        // The viewer lists only photos, a, b, c, so b opens at index 1.
        assertEquals(1, viewer.binding.viewPager.currentItem)
        assertEquals("b.jpg", viewer.binding.txtFileName.text.toString())
        // Swiping to c updates the name; the edit button shows for photos and is hidden for the
        // video below.
        viewer.binding.viewPager.currentItem = 2
        AppHarness.idle(1000)
        assertEquals("c.jpg", viewer.binding.txtFileName.text.toString())
        assertEquals(View.VISIBLE, viewer.binding.linEdit.visibility)
    }

    @Test
    fun videoPlaysWithItsTimeAndTapTogglesBars() {
        // Page 2 is the Videos tab, where d is the only item.
        val viewer = open("d.mp4", page = 2)
        assertEquals(View.GONE, viewer.binding.linEdit.visibility)
        val video = page(viewer)
        val player = shadowOf(video.ivImage)
        assertTrue(player.videoPath.endsWith("Movies/Trips/d.mp4"))
        // Sets the duration before firing onPrepared, so the adapter formats 65000 ms as 01:05.
        player.setDuration(65_000)
        player.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals("01:05", video.txtEndTime.text.toString())

        video.ivPlay.performClick()
        assertTrue(video.ivImage.isPlaying)
        // After seeking to 30000 ms, a 20 ms idle is enough for the periodic update to show 00:30.
        video.ivImage.seekTo(30_000) // the player reaches 30 s
        AppHarness.idle(20)
        assertEquals("00:30", video.txtStartTime.text.toString())

        // Tapping the video hides both bars as INVISIBLE, not GONE.
        video.ivImage.performClick()
        assertEquals(View.INVISIBLE, viewer.binding.linearBottomLayout.visibility)
        assertEquals(View.INVISIBLE, viewer.binding.linearToolBarLayout.visibility)

        // Issue 16 item 14: leaving the viewer stops the time updates.
        val adapter = viewer.photoViewerAdapter
        AppHarness.controller(viewer).close()
        AppHarness.idle(20)
        assertFalse(adapter.seekBarHandler.hasCallbacks(adapter.run!!))
    }

    @Test
    fun detailsSheetShowsTheFile() {
        val viewer = open("c.jpg")
        viewer.binding.imgInfo.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        fun text(id: Int) = sheet.findViewById<TextView>(id)!!.text.toString()
        val file = File(AppHarness.storage, "Pictures/Trips/c.jpg")
        assertEquals("c.jpg", text(R.id.txtFileName))
        assertEquals(file.absolutePath, text(R.id.txtFilePath))
        assertEquals(Constants.getDate(file.lastModified().toString()), text(R.id.txtFileDate))
        assertEquals(Constants.getStringSizeLengthFile(file.length()), text(R.id.txtFileSize))
        // The resolution comes from the image itself, 40 by 30 pixels for the seeded photos.
        assertEquals("40 x 30", text(R.id.txtFileResolution))
    }

    @Test
    fun slideshowMovesAtTheChosenSecondsUntilTapped() {
        val viewer = open("a.jpg")
        more(viewer, R.id.txtSlideshow)
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing 2 s and applying stores 2000 ms and hides the bottom bar.
        dialog.findViewById<View>(R.id.rd2s).performClick()
        dialog.findViewById<View>(R.id.txtApply).performClick()
        assertEquals(2000, PreferenceManager.getIntData(viewer, "slide_transform_time"))
        assertEquals(View.INVISIBLE, viewer.binding.linearBottomLayout.visibility)

        // At 2150 ms the pager is still on item 0, and by 2250 ms it has moved to 1.
        AppHarness.idle(2150)
        assertEquals(0, viewer.binding.viewPager.currentItem)
        AppHarness.idle(100)
        assertEquals(1, viewer.binding.viewPager.currentItem)

        // Tapping the page stops the slideshow and shows the bars; five seconds later it has not
        // advanced.
        page(viewer).gestureImageView.performClick()
        assertEquals(View.VISIBLE, viewer.binding.linearBottomLayout.visibility)
        AppHarness.idle(5000)
        assertEquals(1, viewer.binding.viewPager.currentItem)
    }

    @Test
    fun setsWallpaper() {
        val viewer = open("c.jpg")
        more(viewer, R.id.txtSetWallpaper)
        // The system wallpaper bitmap is 40 wide, the photo's own width.
        val wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertEquals(40, wallpaper!!.width)
    }

    @Test
    fun printsThePhotoUnderItsName() {
        val viewer = open("b.jpg")
        val jobs = ArrayList<String>()
        // Every call to the proxied print service returns null, and only the print call's first
        // argument, the job name, is recorded.
        val service = Class.forName("android.print.IPrintManager")
        // The print service as a device has it, and the activity as the manager's context.
        val printManager = viewer.getSystemService(PrintManager::class.java)
        ReflectionHelpers.setField(printManager, "mContext", viewer)
        ReflectionHelpers.setField(printManager, "mService", Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
                if (method.name == "print") jobs.add(args[0] as String)
                null
            })
        more(viewer, R.id.txtPrint)
        // The print job carries the file name.
        assertEquals(listOf("b.jpg"), jobs)
    }

    @Test
    fun sharesTheShownItem() {
        val viewer = open("b.jpg")
        viewer.binding.linearShareLayout.performClick()
        AppHarness.idle()
        // Even a single item is shared with ACTION_SEND_MULTIPLE; the one stream URI reads back as
        // many bytes as the file holds.
        val share = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("image/jpeg", share.type)
        val uri = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        assertEquals(File(AppHarness.storage, "DCIM/Camera/b.jpg").readBytes().size,
            viewer.contentResolver.openInputStream(uri)!!.use { it.readBytes().size })
    }

    @Test
    fun deletesAfterConfirmation() {
        val viewer = open("b.jpg")
        // Delete goes through the system confirmation; afterwards the file is gone and b has left
        // Constants.imageDataList.
        viewer.binding.linearDeleteLayout.performClick()
        AppHarness.idle()
        confirmDelete(viewer)
        assertFalse(File(AppHarness.storage, "DCIM/Camera/b.jpg").exists())
        assertEquals(listOf("a.jpg", "c.jpg"), Constants.imageDataList.map { it.imageName })
    }

    @Test
    fun copiesIntoAnAlbumOnceTheFolderIsGranted() {
        val viewer = open("b.jpg")
        pickAlbum(viewer, R.id.textCopyToLayout, "Trips")
        // With no folder grant stored, the copy first asks for folder access with request code
        // 300.
        assertEquals(300, shadowOf(viewer).peekNextStartedActivityForResult().requestCode)
        AppHarness.grantFolder(viewer, "Pictures/Trips")

        val copy = File(AppHarness.storage, "Pictures/Trips/b.jpg")
        assertTrue(copy.exists() && File(AppHarness.storage, "DCIM/Camera/b.jpg").exists())
        // The copy goes to the front of both the shared image list and the Trips bucket, the
        // original stays, and the viewer stays open.
        assertEquals(copy.path, Constants.imageDataList[0].imagePath)
        assertEquals(copy.path, Constants.bucketHashMap["Trips"]!![0].imagePath)
        assertFalse(viewer.isFinishing)
        // Issue 16 item 13: the kept grant lets later copies write into the folder.
        assertTrue(viewer.contentResolver.persistedUriPermissions.single().isWritePermission)
    }

    @Test
    fun movesIntoAnAlbum() {
        val viewer = open("b.jpg")
        // With a grant already stored under uris, the move skips the folder request, writes the
        // copy, then deletes the original through the system confirmation.
        PreferenceManager.setJsonValueFromPreference(viewer, "primary%3APictures%2FTrips", "uris") // granted before
        pickAlbum(viewer, R.id.txtMoveTo, "Trips")
        assertTrue(File(AppHarness.storage, "Pictures/Trips/b.jpg").exists())
        confirmDelete(viewer)
        assertFalse(File(AppHarness.storage, "DCIM/Camera/b.jpg").exists())
    }

    @Test
    fun savedPhotoSharesToAnInstalledAppOrSaysTheAppIsMissing() {
        val saved = AppHarness.jpeg("Pictures/Edited/IMG_1.jpg")
        // Unresolvable intents now fail, so only apps registered below can receive a share.
        shadowOf(AppHarness.app).checkActivities(true)
        val pm = shadowOf(AppHarness.app.packageManager)
        // Registers the system chooser, so a chooser-wrapped send can resolve.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        pm.addActivityIfNotPresent(chooser)
        pm.addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Registers one messaging app that accepts image sends; the app behind the other button is
        // never registered.
        val telegram = ComponentName("org.telegram.messenger", "org.telegram.messenger.ShareActivity")
        pm.addActivityIfNotPresent(telegram)
        pm.addIntentFilterForActivity(telegram, IntentFilter(Intent.ACTION_SEND, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val preview = Robolectric.buildActivity(SavedPhotoPreviewActivity::class.java,
            Intent(AppHarness.app, SavedPhotoPreviewActivity::class.java).putExtra("imagePath", saved.path)).setup().get()

        preview.binding.imgTelegram.performClick()
        val sent = shadowOf(preview).nextStartedActivity
        // The started intent may be a chooser wrapping the send in EXTRA_INTENT; either way it
        // targets the registered package.
        assertEquals("org.telegram.messenger", (sent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: sent).`package`)
        assertNull(ShadowToast.getLatestToast())

        preview.binding.imgWhatsapp.performClick()
        // The button whose app is not installed shows a toast instead of starting anything.
        assertEquals("Whatsapp Not found!!!", ShadowToast.getTextOfLatestToast())
    }
}
