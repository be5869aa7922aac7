/*
 * Robolectric tests of the ad flow. Each test stores ad settings as JSON through
 * AdPreferenceHelper, or withholds them, then starts the splash, Home or Favourites. It checks
 * what AdHelper loaded and showed through its static fields, the ad containers' views and its log
 * tag. online() first gives the device an internet-capable network, so the ad code attempts loads.
 * The app-open test shows that settings stored after Home started are still picked up on a later
 * resume.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.bramerel.album.hd.gallery.quickpic.galleryvault.AppHarness
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.page
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumListItemsActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumsFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Ads through the stand-in: splash and album interstitials, native ads, the app-open ad, and none without settings. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val process = AppHarness.NewProcess()

    /**
     * Each slot becomes an id_for entry with the unit id unit/<slot>, all under one active
     * platform.
     */
    private val slots = listOf("splash_interstitial", "app_open", "album_interstitial", "home_bottom_native", "favourite_bottom_native")

    /** The ad settings as BaseActivity.fetchData stores them: the config file's JSON under "ad_settings". */
    private fun storeAdSettings() = AdPreferenceHelper.set("ad_settings",
        """{"ad_settings":{"platform":"admob","data":[{"platform_name":"admob","is_active":"true","ad_ids":[""" +
            slots.joinToString(",") { """{"id_active":"true","id_for":"$it","id_app_id":"app~1","id_value":"unit/$it"}""" } +
            "]}]}}")

    /** A device on a network with internet access. */
    @Before
    fun online() {
        // Marks the active network as having internet access, so connectivity checks in the ad
        // code pass.
        val manager = AppHarness.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun home(): HomeActivity {
        // All three photos are in one folder, which yields exactly one album named Trips.
        for (name in listOf("a", "b", "c")) AppHarness.jpeg("Pictures/Trips/$name.jpg")
        AppHarness.serveMedia()
        // Home is handed back only once Constants.imageDataList holds all three photos.
        return AppHarness.startHome().also { AppHarness.waitFor("the photos") { Constants.imageDataList.size == 3 } }
    }

    /**
     * Idles so the native ad can arrive, requires the container to be visible, and returns the
     * headline of the NativeAdView at child 0.
     */
    private fun adIn(container: ViewGroup): String {
        AppHarness.idle()
        assertEquals(View.VISIBLE, container.visibility)
        return ((container.getChildAt(0) as NativeAdView).headlineView as TextView).text.toString()
    }

    @Test
    fun splashInterstitialShowsThenSetUpOpens() {
        storeAdSettings()
        AdPreferenceHelper.set("first_time_app_open", true) // Home has been open before
        // With settings stored, the splash opens AdLoadingActivity rather than going straight on.
        val loading = AppHarness.next(AppHarness.splash(), AdLoadingActivity::class.java)
        // The session flag is still false until the loading screen shows the interstitial, about a
        // second later.
        assertFalse(AdHelper.isInterstitialShowedPerSessionOneTime)
        AppHarness.idle(1000)
        assertTrue(AdHelper.isInterstitialShowedPerSessionOneTime)
        // After the ad, the loading screen opens SetUp and finishes itself.
        AppHarness.next(loading, SetUpActivity::class.java)
        assertTrue(loading.isFinishing)
    }

    @Test
    fun albumInterstitialShowsBeforeTheAlbum() {
        storeAdSettings()
        val home = home()
        val albums = home.page<AlbumsFragment>()
        // Waits for the single album row before switching to the Albums page at index 1.
        AppHarness.waitFor("the albums") { albums.binding.recyclerLayout.adapter?.itemCount == 1 }
        home.binding.viewPager.currentItem = 1
        AppHarness.idle()
        albums.binding.recyclerLayout.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHarness.idle()
        // Tapping the album first opens AdLoadingActivity; after the interstitial, the album
        // screen opens with albumName Trips.
        val loading = AppHarness.next(home, AdLoadingActivity::class.java)
        AppHarness.idle(1000)
        assertTrue(AdHelper.isInterstitialShowedPerSessionOneTime)
        assertEquals("Trips", AppHarness.next(loading, AlbumListItemsActivity::class.java).intent.getStringExtra("albumName"))
    }

    @Test
    fun homeAndFavouritesNativeAdsFillTheirContainers() {
        storeAdSettings()
        val home = home()
        // Home's bottom container gets a native ad whose headline reads Sample ad.
        assertEquals("Sample ad", adIn(home.binding.adsViewContainer))
        for (name in listOf("a", "b", "c")) {
            // Marks all three photos as favourites by their absolute paths, so Favourites has
            // content and shows its own container.
            PreferenceManager.setJsonValueFromPreference(home, "${AppHarness.storage}/Pictures/Trips/$name.jpg", "favorite")
        }
        home.binding.layoutDrawerOption.constraintFavourite.performClick()
        val favourites = AppHarness.next(home, FavoriteActivity::class.java)
        assertEquals("Sample ad", adIn(favourites.binding.adsViewContainer))
    }

    @Test
    fun withoutSettingsNoAdIsRequested() {
        AdPreferenceHelper.set("first_time_app_open", true)
        // Without settings, the splash goes straight to SetUp and no splash interstitial is ever
        // created.
        AppHarness.next(AppHarness.splash(), SetUpActivity::class.java)
        assertNull(AdHelper.mSplashInterstitialAd)

        val home = home()
        AppHarness.idle()
        // Home's native container stays hidden and empty, and no interstitial is held either.
        assertEquals(View.GONE, home.binding.adsViewContainer.visibility)
        assertEquals(0, home.binding.adsViewContainer.childCount)
        assertNull(AdHelper.mInterstitialAd)
    }

    @Test
    fun settingsWithoutThePlatformOrTheSlotGiveNoAd() {
        AdPreferenceHelper.set("first_time_app_open", true)
        // The entry carries only an app_open id, formatted with each platform name in turn.
        val entry = """{"platform_name":"%s","is_active":"true","ad_ids":[{"id_active":"true","id_for":"app_open","id_value":"unit/app_open"}]}"""
        for (name in listOf("other", "admob")) { // no entry for the platform; its entry has no splash id
            // Each pass stores settings whose platform block does not match or lacks the splash
            // id, so the splash again goes straight to SetUp.
            AdPreferenceHelper.set("ad_settings", """{"ad_settings":{"platform":"admob","data":[${entry.format(name)}]}}""")
            AppHarness.next(AppHarness.splash(), SetUpActivity::class.java)
            assertNull(AdHelper.mSplashInterstitialAd)
        }
    }

    @Test
    fun appOpenAdLoadsOnceSettingsAreStoredAndShowsOnReturn() {
        val controller = AppHarness.controller(home())
        // Checks whether AdHelper logged exactly this message under its tag.
        fun logged(message: String) = ShadowLog.getLogsForTag("AdHelper").any { it.msg == message }
        controller.pause() // a fresh install: no ad id yet
        AppHarness.idle()
        assertFalse(logged("Ad was loaded."))
        storeAdSettings()
        // A resume-pause cycle after storing settings loads the app-open ad, so settings are read
        // at that point rather than only at start.
        controller.resume().pause()
        AppHarness.idle()
        assertTrue(logged("Ad was loaded."))

        // Robolectric runs no start-up provider, so the process lifecycle hears of no activity:
        // its going to the background and coming back are given to it here.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP) // the app goes to the background
        controller.resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) // and comes back
        // The ad shows only after Home is resumed and the process lifecycle is then moved back to
        // resumed.
        assertTrue(logged("Ad showed fullscreen content."))
    }
}
