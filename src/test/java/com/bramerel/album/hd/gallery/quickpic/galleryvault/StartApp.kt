package com.bramerel.album.hd.gallery.quickpic.galleryvault

import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start: runs the app in its host, Robolectric, as a user opens it, with the media-store
 * stand-in serving the pictures and videos under the folder given as -Dmedia=FOLDER, and prints
 * the screens it reaches and what they list. Not a test: Surefire runs it only when named
 * (see README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val folder = File(System.getProperty("media") ?: error("give the media folder as -Dmedia=FOLDER"))
        require(folder.isDirectory) { "$folder is not a folder" }
        AppHarness.serveMedia(folder.absoluteFile)
        val home = AppHarness.startHome()
        println("Reached: splash, set-up (privacy accepted), home")
        val photos = home.page<PhotosFragment>().binding.recyclerLayout
        val albums = home.page<AlbumsFragment>().binding.recyclerLayout
        val videos = home.page<VideosFragment>().binding.recyclerLayout
        AppHarness.waitFor("the lists") { listOf(photos, albums, videos).all { it.adapter != null } }
        println("Home, title: ${home.binding.txtToolbarTitle.text}")
        println("Photos tab: ${count(photos)}")
        println("Albums tab: ${albums.adapter!!.itemCount} albums")
        println("Videos tab: ${count(videos)}")
    }

    /** Items of a dated list: its rows of view type 0, under its header rows (type 1). */
    private fun count(list: RecyclerView): String {
        val adapter = list.adapter!!
        val headers = (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 1 }
        return "${adapter.itemCount - headers} items under $headers date headers"
    }
}
