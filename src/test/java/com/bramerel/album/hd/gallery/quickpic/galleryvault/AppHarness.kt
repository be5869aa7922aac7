package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.Looper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.splash.SplashActivity
import mediastore.standin.FakeMediaStoreProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Shared by the tests and the start: real media files that the media-store stand-in serves, and
 * the app's screens started one from another as Android would start them.
 */
object AppHarness {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's shared storage: the stand-in serves it, and the app copies and saves under it. */
    val storage: File get() = Environment.getExternalStorageDirectory()

    fun jpeg(path: String, modified: Long = System.currentTimeMillis()): File {
        val file = File(storage, path)
        file.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        file.setLastModified(modified)
        return file
    }

    fun video(path: String, modified: Long = System.currentTimeMillis()): File {
        val file = File(storage, path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(64) { it.toByte() })
        file.setLastModified(modified)
        return file
    }

    /** Serves [root] through the media-store stand-in and grants the media permissions. */
    fun serveMedia(root: File = storage) {
        FakeMediaStoreProvider.root = root
        Robolectric.setupContentProvider(FakeMediaStoreProvider::class.java, "media")
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [condition] holds: the app loads its lists on background threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle(50)
        }
    }

    /** Starts the activity that [from] started last, with its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The first launch with the media permissions granted: splash, set-up with the privacy box ticked, Home. */
    fun startHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3000)
        val setUp = next(splash, SetUpActivity::class.java)
        setUp.binding.checkPrivacy.isChecked = true
        setUp.binding.tvGetStarted.performClick()
        idle()
        return next(setUp, HomeActivity::class.java)
    }
}
