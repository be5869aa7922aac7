/*
 * Drives the settings screen and Home's drawer. The language picker saves its choice through
 * PreferenceManager, and a RESULT_OK back at Home makes a new Home instance with the French
 * locale. home() starts Home over one photo and returns its controller, so get() after a recreate
 * gives the new instance. nextForResult and chooseFrench walk the LanguageActivity round trip and
 * return the starting intent, which the caller hands back with receiveResult. The other tests
 * cover the global dark-mode switch, the share, rate and policy intents, the drawer's links, and a
 * double back whose exitProcess is caught by a security manager.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language.LanguageActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotosFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting.SettingsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The settings screen and Home's drawer: language, dark mode, share, rate, privacy policy, version, exit. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val process = AppHarness.NewProcess()

    private fun home(): ActivityController<HomeActivity> {
        AppHarness.jpeg("DCIM/Camera/a.jpg")
        AppHarness.serveMedia()
        val home = AppHarness.startHome()
        // Home counts as ready only once Constants.imageDataList holds the photo.
        AppHarness.waitFor("the photos") { Constants.imageDataList.isNotEmpty() }
        return AppHarness.controller(home)
    }

    /** Starts the activity that [from] started for a result; returns it with the request code. */
    private fun <T : Activity> nextForResult(from: Activity, type: Class<T>): Pair<T, Intent> {
        // peek leaves the started intent queued, so AppHarness.next can still take it.
        val started = shadowOf(from).peekNextStartedActivityForResult()
        return AppHarness.next(from, type) to started.intent
    }

    private fun chooseFrench(from: Activity): Intent {
        val (language, intent) = nextForResult(from, LanguageActivity::class.java)
        // Row 2 is the one whose choice is saved as FRENCH; its holder must already be laid out,
        // or !! fails.
        language.binding.rcvLanguages.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        language.binding.imgDone.performClick()
        assertTrue(language.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        // The intent that started the picker, for the caller to pass back with receiveResult.
        return intent
    }

    @Test
    fun languageChosenInDrawerIsSavedAndApplied() {
        val controller = home()
        val home = controller.get()
        home.binding.layoutDrawerOption.constraintLanguage.performClick()
        val request = chooseFrench(home)
        // Done saves both the language and the flag that one has been set.
        assertEquals("FRENCH", PreferenceManager.getStringData(home, "KEY_LANGUAGE"))
        assertTrue(PreferenceManager.getBooleanData(home, "KEY_LANGUAGE_SET"))

        // RESULT_OK makes controller.get() return a new Home. Its locale is French both as the JVM
        // default and in its own resources.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        AppHarness.idle()
        val again = controller.get()
        assertNotSame(home, again)
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", again.resources.configuration.locales[0].language)
        assertEquals("FRENCH", again.binding.layoutDrawerOption.textLanguageSelected.text.toString())
    }

    @Test
    fun languageChosenInSettingsIsAppliedToHome() {
        val controller = home()
        val home = controller.get()
        home.binding.layoutDrawerOption.constraintSetting.performClick()
        val (settings, settingsRequest) = nextForResult(home, SettingsActivity::class.java)
        settings.binding.linChooseLanguage.performClick()
        // Settings gets the picker's result first and finishes. Home then gets Settings' result
        // code and is replaced in the same way.
        shadowOf(settings).receiveResult(chooseFrench(settings), Activity.RESULT_OK, null)
        assertTrue(settings.isFinishing)

        shadowOf(home).receiveResult(settingsRequest, shadowOf(settings).resultCode, null)
        AppHarness.idle()
        assertNotSame(home, controller.get())
        assertEquals("fr", controller.get().resources.configuration.locales[0].language)
    }

    private fun openLanguage(settings: SettingsActivity): LanguageActivity {
        settings.binding.linChooseLanguage.performClick()
        return nextForResult(settings, LanguageActivity::class.java).first
    }

    @Test
    fun doneWithoutATapKeepsTheSavedLanguage() {
        PreferenceManager.saveStringData(AppHarness.app, "KEY_LANGUAGE", "FRENCH") // chosen in an earlier run
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Done without tapping a row keeps FRENCH and still applies it as the default locale.
        openLanguage(settings).binding.imgDone.performClick()
        assertEquals("FRENCH", PreferenceManager.getStringData(settings, "KEY_LANGUAGE"))
        assertEquals("fr", Locale.getDefault().language)
    }

    @Test
    fun aRowLeftByBackIsNotSavedByALaterDone() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val language = openLanguage(settings)
        language.binding.rcvLanguages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Back leaves after tapping row 1, so a fresh picker's Done must leave the saved value at
        // ENGLISH.
        language.binding.imgBack.performClick()
        openLanguage(settings).binding.imgDone.performClick()
        assertEquals("ENGLISH", PreferenceManager.getStringData(settings, "KEY_LANGUAGE"))
    }

    @Test
    fun darkModeSwitchesInSettingsAndDrawer() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        controller.get().binding.linDarkMode.performClick()
        AppHarness.idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val night = controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The settings switch turns night mode on, both as AppCompat's default and in the screen's
        // uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night)

        val home = home().get()
        // The night mode is global, so Home's drawer switch starts from on and turns it off.
        home.binding.layoutDrawerOption.imageDarkSwitch.performClick()
        AppHarness.idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun settingsOpensShareRateAndPrivacyPolicy() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.linearShareLayout.performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + settings.packageName))

        settings.binding.linRate.performClick()
        assertEquals("market://details?id=" + settings.packageName, shadowOf(settings).nextStartedActivity.dataString)

        settings.binding.linPolicy.performClick()
        val policy = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // Only the scheme of the policy link is checked.
        assertEquals("https", policy.data!!.scheme)
    }

    @Test
    fun drawerShowsVersionAndOpensItsScreens() {
        val home = home().get()
        val drawer = home.binding.layoutDrawerOption
        assertEquals("Version : " + BuildConfig.VERSION_NAME, drawer.textAppVersion.text.toString())
        drawer.constraintFavourite.performClick()
        AppHarness.next(home, FavoriteActivity::class.java)
        drawer.constraintSetting.performClick()
        AppHarness.next(home, SettingsActivity::class.java)
        drawer.constraintShareApp.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        drawer.constraintRateUs.performClick()
        assertEquals("market", shadowOf(home).nextStartedActivity.data!!.scheme)
        drawer.constraintVideo.performClick()
        // The drawer's Video and Album entries move Home's pager to pages 2 and 1.
        assertEquals(2, home.binding.viewPager.currentItem)
        drawer.constraintAlbum.performClick()
        assertEquals(1, home.binding.viewPager.currentItem)
    }

    @Test
    fun doubleBackOnHomeExits() {
        val home = home().get()
        val photos = home.page<PhotosFragment>()
        AppHarness.waitFor("the photos page") { photos.binding.recyclerLayout.adapter != null }
        // The first back only shows the toast and leaves Home running.
        home.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertTrue(!home.isFinishing)
        // exitProcess would end the test JVM: a security manager turns it into an exception here.
        val exit = ExitTrap()
        System.setSecurityManager(exit)
        try {
            // The second back reaches exitProcess; ExitTrap records the status and throws, and the
            // empty catch takes the exception.
            home.onBackPressed()
        } catch (e: SecurityException) {
        } finally {
            // Cleared in finally, so the manager does not outlast this test even if the back
            // throws something else.
            System.setSecurityManager(null)
        }
        assertEquals(0, exit.status)
        assertTrue(home.isFinishing)
    }

    @Suppress("DEPRECATION")
    private class ExitTrap : SecurityManager() {
        /**
         * Stays null unless an exit is attempted, so the 0 check proves exitProcess was reached.
         */
        var status: Int? = null
        /**
         * Left empty, so installing this manager refuses nothing else the test and Robolectric do.
         */
        override fun checkPermission(perm: java.security.Permission) {}
        /**
         * Throws instead of returning, so the JVM never exits and the test carries on.
         */
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit")
        }
    }
}
