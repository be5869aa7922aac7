/*
 * Drives the first launch from the splash to Home. SetUpActivity needs its privacy box ticked
 * before Get Started saves terms and has Dexter ask for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
 * accept and answerPermissions run in that order for each request, and a grant also gives the
 * permissions to the app. A later launch then goes straight to Home, while a denial keeps set-up
 * open. PermissionActivity is put through the same Dexter round trip, and one test checks that a
 * failing ad-settings download raises no uncaught exception.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.Manifest
import android.content.pm.PackageManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivitySetUpBindingImpl
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.permission.PermissionActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The first launch: splash, the set-up screen's privacy box and Dexter's permission request, then Home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val process = AppHarness.NewProcess()

    private fun splashToSetUp() = AppHarness.next(AppHarness.splash(), SetUpActivity::class.java)

    /** Ticks the privacy box, taps Get Started and returns the screen Dexter starts to ask. */
    private fun accept(setUp: SetUpActivity): DexterActivity {
        // Ticking the box and tapping Get Started must save terms before Dexter is started.
        setUp.binding.checkPrivacy.isChecked = true
        setUp.binding.tvGetStarted.performClick()
        AppHarness.idle()
        assertTrue(PreferenceManager.getBooleanData(setUp, "terms"))
        val dexter = AppHarness.next(setUp, DexterActivity::class.java)
        AppHarness.idle()
        return dexter
    }

    private fun answerPermissions(dexter: DexterActivity, result: Int) {
        // Takes Dexter's last request and checks it names exactly the two media permissions. Every
        // permission is then answered with result.
        val request = shadowOf(dexter).lastRequestedPermission
        assertEquals(
            setOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            request.requestedPermissions.toSet()
        )
        val permissions = request.requestedPermissions
        // Only a grant changes the app's permission state; a denial just reports denied, so later
        // checks still find the permissions missing.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(AppHarness.app).grantPermissions(*permissions)
        dexter.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        AppHarness.idle()
    }

    @Test
    fun firstLaunchAsksPermissionsThenLaterLaunchSkipsSetUp() {
        AppHarness.mediaStore()
        val setUp = splashToSetUp()
        assertTrue(setUp.binding is ActivitySetUpBindingImpl)

        // Without the box ticked, Get Started only shows the toast and starts nothing.
        setUp.binding.tvGetStarted.performClick()
        assertEquals("Accept privacy policy first!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(setUp).nextStartedActivity)

        answerPermissions(accept(setUp), PackageManager.PERMISSION_GRANTED)
        AppHarness.next(setUp, HomeActivity::class.java)
        assertTrue(setUp.isFinishing)

        // On the next launch, with terms saved and the permissions held, set-up starts Home at
        // once and finishes.
        val again = splashToSetUp()
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun deniedPermissionsKeepSetUpOnThisAndTheNextLaunch() {
        val setUp = splashToSetUp()
        answerPermissions(accept(setUp), PackageManager.PERMISSION_DENIED)
        // A denial starts no Home and leaves set-up open. The next launch, still without the
        // permissions, stays on set-up too.
        assertNotEquals(HomeActivity::class.java.name, shadowOf(setUp).nextStartedActivity?.component?.className)
        assertFalse(setUp.isFinishing)

        val again = splashToSetUp()
        assertNotEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
        assertFalse(again.isFinishing)
    }

    /** After a denial the system wants the app to give its reason before asking again. */
    private fun reasonDue() = listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        .forEach { shadowOf(AppHarness.app.packageManager).setShouldShowRequestPermissionRationale(it, true) }

    @Test
    fun setUpAsksAgainAfterADenial() {
        AppHarness.mediaStore()
        val setUp = splashToSetUp()
        answerPermissions(accept(setUp), PackageManager.PERMISSION_DENIED)
        // With the rationale due, a second Get Started must still reach Dexter, and this time the
        // answer is a grant.
        reasonDue()
        answerPermissions(accept(setUp), PackageManager.PERMISSION_GRANTED)
        AppHarness.next(setUp, HomeActivity::class.java)
    }

    @Test
    fun failedAdSettingsDownloadLeavesTheAppRunning() {
        BaseActivity.isGetAdSetting = false // the process's first screen downloads them; their host can't be reached here
        val uncaught = ArrayList<Throwable>()
        val default = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions uncaught on any thread while the download runs; the previous handler
        // comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            splashToSetUp()
            Thread.sleep(2000) // the download's time to fail
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(default)
        }
        // Copied under the lock, since the download's thread may still be adding to the list.
        assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
    }

    @Test
    fun permissionScreenAsksThroughDexterThenOpensHome() {
        AppHarness.mediaStore()
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // Without the permissions the screen starts nothing until its button is tapped.
        assertNull(shadowOf(screen).nextStartedActivity)
        screen.binding.bottomBtn.performClick()
        AppHarness.idle()
        answerPermissions(AppHarness.next(screen, DexterActivity::class.java), PackageManager.PERMISSION_GRANTED)
        AppHarness.next(screen, HomeActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionScreenAsksAgainAfterADenial() {
        AppHarness.mediaStore()
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        screen.binding.bottomBtn.performClick()
        answerPermissions(AppHarness.next(screen, DexterActivity::class.java), PackageManager.PERMISSION_DENIED)
        reasonDue()
        // With the rationale due, the button must reach Dexter a second time.
        screen.binding.bottomBtn.performClick()
        val dexter = AppHarness.next(screen, DexterActivity::class.java)
        AppHarness.idle()
        answerPermissions(dexter, PackageManager.PERMISSION_GRANTED)
        AppHarness.next(screen, HomeActivity::class.java)
    }

    @Test
    fun permissionScreenWithThePermissionsHeldOpensHomeAndCloses() {
        AppHarness.serveMedia()
        // serveMedia is used here, so the permissions are already held and the screen opens Home
        // by itself and finishes.
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        AppHarness.next(screen, HomeActivity::class.java)
        assertTrue(screen.isFinishing)
    }
}
