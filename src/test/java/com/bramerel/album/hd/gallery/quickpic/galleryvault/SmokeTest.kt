package com.bramerel.album.hd.gallery.quickpic.galleryvault

import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun home() {
        AppHarness.jpeg("DCIM/Camera/a.jpg"); AppHarness.jpeg("Pictures/Trips/b.jpg"); AppHarness.video("Movies/Trips/c.mp4")
        AppHarness.serveMedia()
        val home = AppHarness.startHome()
        AppHarness.idle(2000)
        Thread.sleep(1000)
        AppHarness.idle(2000)
        println("HOME: " + home + " buckets=" + Constants.bucketHashMap.keys)
        println("FRAGS: " + home.supportFragmentManager.fragments)
    }
}
