/*
 * Manages Google Mobile Ads for the app: app open ads, native ads and interstitials. Building the
 * helper configures and starts MobileAds, and initialize() must then be called to hook it into the
 * activity and process lifecycles. Activity callbacks keep currentActivity up to date, a paused
 * activity triggers an app open preload, and the process coming to the foreground shows the cached
 * app open ad. Native ads are fetched through an AdLoader, inflated into one of three layouts and
 * placed in a caller's container. Interstitials live in two companion-object slots shared by every
 * instance, behind the isInterstitialLoadAllowed gate: loadInterstitialAdWithLoading fills a slot
 * and showInterstitialAdIfLoaded shows and empties it.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ApplicationController
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language.LanguageActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.splash.SplashActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper

/**
 * One object plays both lifecycle roles, so the activity it records is the same one the foreground
 * handler uses to show the app open ad.
 */
class AdHelper : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned only on activity start and resume and never cleared here, so it keeps the last such
     * activity until another one starts or resumes.
     */
    private var currentActivity: Activity? = null
    val TAG = "AdHelper"
    private lateinit var appOpenAdManager: AppOpenAdManager

    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set to true once a native request has been issued, and back to false when that ad loads,
     * closes or fails.
     */
    var isNativeAdLoading = false


    /**
     * configure() runs first, so MobileAds is set up as soon as the helper exists. The lifecycle
     * hooks are deferred to initialize().
     */
    init {
        configure()
        appOpenAdManager = AppOpenAdManager()
    }

    /**
     * Must be called once after construction. Until then, no activity is tracked and no app open
     * ad is loaded or shown.
     */
    fun initialize() {
        ApplicationController.instance!!.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Fires when the whole process comes to the foreground, on first launch and on each return
     * from the background, not for every activity. If no activity has started yet, currentActivity
     * is null and nothing is shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeToForeground() {
        Log.e(TAG, "onResumeToForeground: $currentActivity")
        currentActivity?.let { appOpenAdManager.showAdIfAvailable(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * The paused activity is used as the load context, while the screen check uses
     * currentActivity. For example, when the splash screen pauses, currentActivity is still
     * SplashActivity, so no load starts.
     */
    override fun onActivityPaused(activity: Activity) {
        // Preload the app open ad, except while on the start-up screens
        if (currentActivity != null && (currentActivity !is SplashActivity && currentActivity !is SetUpActivity && currentActivity !is LanguageActivity)) {
            appOpenAdManager.loadAd(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Holds at most one loaded app open ad. isLoadingAd and isShowingAd keep a load or a show from
     * overlapping with another.
     */
    private inner class AppOpenAdManager {

        /**
         * A non-null value means an ad is ready. It is set back to null after the ad is dismissed
         * or fails to show, so each loaded ad is shown at most once.
         */
        var appOpenAd: AppOpenAd? = null
        var isLoadingAd = false
        var isShowingAd = false

        private fun isAdAvailable(): Boolean {
            return appOpenAd != null
        }

        fun loadAd(context: Context) {
            // A load starts only when the network is up, no load is in flight and nothing is
            // cached, so repeated pauses cannot queue duplicate requests.
            if (Helper.isNetworkAvailable(currentActivity!!) && !isLoadingAd && !isAdAvailable()) {
                val request = AdRequest.Builder().build()
                val adId = context.getAdId(AdEnums.APP_OPEN)
                // Returns before isLoadingAd is set, so a missing ad id cannot leave the flag
                // stuck at true.
                if (adId.isNullOrEmpty()) {
                    return
                }
                // The flag is raised before the asynchronous call, and both load callbacks lower
                // it again.
                isLoadingAd = true
                AppOpenAd.load(
                    context,
                    adId,
                    request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            Log.d(TAG, "Ad was loaded.")
                            appOpenAd = ad
                            isLoadingAd = false
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d(TAG, loadAdError.message)
                            isLoadingAd = false
                        }
                    })
            }
        }

        /**
         * Shows the ad only when the network is available, passing a completion listener that does
         * nothing.
         */
        fun showAdIfAvailable(activity: Activity) {
            if (Helper.isNetworkAvailable(activity)) {
                showAdIfAvailable(
                    activity,
                    object : OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                        }
                    }
                )
            }
        }

        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            // Keeps a second foreground event from showing another ad over the one already on
            // screen.
            if (isShowingAd) {
                Log.d(TAG, "The app open ad is already showing.")
                return
            }
            // With nothing cached, the listener is told right away that the show is done, and a
            // load starts so a later foreground event can have an ad.
            if (!isAdAvailable()) {
                Log.d(TAG, "The app open ad is not ready yet.")
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            // The callback is attached before show() so the dismiss and failure events reach this
            // manager.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // After a dismissal nothing reloads here. The next load comes from a pause or
                    // from the not-ready branch above.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, adError.message)
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    // Unlike a dismissal, a failed show starts a new load right away.
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            // Set before show() so any call that arrives while the ad is up returns at the
            // isShowingAd check.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    /**
     * The request configuration is set before MobileAds.initialize, so every later request made
     * through MobileAds uses it. The initialization listener does nothing.
     */
    private fun configure() {
        val testDeviceIds = mutableListOf<String>()
        testDeviceIds.add("")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(ApplicationController.mContext!!) {}
    }

    /**
     * For a null or empty id, the container is hidden with GONE and nothing loads. Otherwise the
     * loaded ad replaces the container's contents. On failure only a log is written, and the
     * container keeps whatever it held.
     */
    fun loadNativeAd(
        adId: String?,
        viewGroup: ViewGroup,
        nativeViewType: NativeAdType
    ) {
        if (!adId.isNullOrEmpty()) {
            loadNativeAd(adId, object : OnNativeAdCallBack {
                override fun onAdLoadingProcess() {
                    isNativeAdLoading = true
                }

                override fun onAdLoaded(nativeAd: NativeAd) {
                    isNativeAdLoading = false
                    showNativeAdView(nativeAd, viewGroup, nativeViewType)
                }

                override fun onAdClose() {
                    isNativeAdLoading = false
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isNativeAdLoading = false
                    Log.e(TAG, "onAdFailedToLoad: native loadAdError.code - ${adError.code}")
                }
            })
        } else {
            viewGroup.visibility = View.GONE
        }
    }

    private fun showNativeAdView(
        nativeAd: NativeAd,
        viewGroup: ViewGroup?,
        viewType: NativeAdType
    ) {
        // This when is exhaustive over NativeAdType, so adding a size there also requires a layout
        // here.
        val layoutId = when (viewType) {
            NativeAdType.LARGE -> R.layout.native_ad_layout_large
            NativeAdType.MEDIUM -> R.layout.native_ad_layout_medium
            NativeAdType.SMALL -> R.layout.native_ad_layout_small
        }

        // Inflated with a null parent, so the root's XML layout params are not applied. The root
        // of each layout must be a NativeAdView, or the cast throws.
        val nativeAdView = LayoutInflater.from(ApplicationController.mContext)
            .inflate(layoutId, null) as NativeAdView
        // The asset views are registered with the NativeAdView so the SDK can track them. The five
        // ids must exist in every layout, because the lines below use !! on them.
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.mediaView)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.adTitle)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.adDescription)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.callToAction)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adIcon)

        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline
        // A missing body or call to action is made INVISIBLE, which keeps its space. A missing
        // icon or media view uses GONE, which collapses it.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            nativeAdView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            nativeAdView.mediaView!!.visibility = View.GONE
        } else {
            // When media is present, the view's visibility is left as the layout defines it.
            nativeAdView.mediaView!!.setMediaContent(nativeAd.mediaContent)
        }

        // Called after the assets are filled in, binding the ad to the view.
        nativeAdView.setNativeAd(nativeAd)
        // Replaces everything in the container. With a null container, the view is built but never
        // attached.
        viewGroup?.let {
            it.removeAllViews()
            it.addView(nativeAdView)
        }

        val videoController = nativeAd.mediaContent?.videoController

        if (videoController != null && videoController.hasVideoContent()) {
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    /**
     * Builds the AdLoader on the application instance, with video ads starting muted. Any
     * exception while building or requesting is logged and swallowed, and the callback is not
     * told.
     */
    private fun loadNativeAd(adId: String, onAdCallBack: OnNativeAdCallBack) {
        try {
            val adLoader = AdLoader.Builder(ApplicationController.instance!!, adId)
                .forNativeAd {
                    // Each native ad the loader returns goes straight to the caller's onAdLoaded.
                    onAdCallBack.onAdLoaded(it)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        onAdCallBack.onAdClose()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        onAdCallBack.onAdFailedToLoad(loadAdError)
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()
                    ).build()
                )
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
            // Reported only after loadAd() returns without an exception.
            onAdCallBack.onAdLoadingProcess()
        } catch (e: Exception) {
            Log.e(TAG, "showLoadNativeAd: exception - ${e.message}")
        }
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        /**
         * Companion state lasts as long as the process and is shared by every AdHelper instance.
         */
        var mInterstitialAd: InterstitialAd? = null
        var mSplashInterstitialAd: InterstitialAd? = null
        /**
         * This flag gates whether a new interstitial load may start. It starts
         * true, becomes false once a load succeeds or fails, and this class sets it back to true
         * only after a shown interstitial is dismissed or fails to show. The flag is shared by
         * both slots, so a finished splash load also blocks an album load.
         */
        var isInterstitialLoadAllowed = true
        /**
         * Set to true on an impression or a dismissal and never reset by this class.
         */
        var isInterstitialShowedPerSessionOneTime = false
    }

    /**
     * Worked case: with the gate open, an ALBUM_INTERSTITIAL request loads. On success
     * mInterstitialAd is filled and the gate closes, so a later SPLASH_INTERSTITIAL call returns
     * without loading until some interstitial is dismissed or fails to show.
     */
    fun loadInterstitialAdWithLoading(
        adEnums: AdEnums
    ) {
        val adId = ApplicationController.mContext!!.getAdId(adEnums)

        if (!adId.isNullOrEmpty()) {
            if (isInterstitialLoadAllowed) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    ApplicationController.mContext!!,
                    adId,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // An enum other than the two slot types drops the result, but the gate
                            // still closes below.
                            when (adEnums) {
                                AdEnums.SPLASH_INTERSTITIAL -> mSplashInterstitialAd = null
                                AdEnums.ALBUM_INTERSTITIAL -> mInterstitialAd = null
                                else -> {

                                }
                            }
                            // A failed load closes the gate as well, and no retry is made here.
                            isInterstitialLoadAllowed = false
                            val error =
                                "Interstitial domain: ${loadAdError.domain}, code: ${loadAdError.code}, " +
                                        "message: ${loadAdError.message}"
                            Log.d(TAG, error)

                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d(TAG, "Interstitial Ad was loaded.")

                            when (adEnums) {
                                AdEnums.SPLASH_INTERSTITIAL -> mSplashInterstitialAd =
                                    interstitialAd
                                AdEnums.ALBUM_INTERSTITIAL -> mInterstitialAd = interstitialAd
                                else -> {
                                }
                            }

                            isInterstitialLoadAllowed = false
                        }
                    })
            }
        }
    }

    /**
     * Maps a screen string to its slot. A non-null result means an ad is ready. An unknown or
     * non-matching string gives null.
     */
    fun checkInterstitialAdLoadedOrNot(adScreen: String): InterstitialAd? {
        return when (adScreen) {
            AdEnums.SPLASH_INTERSTITIAL.adScreen -> mSplashInterstitialAd
            AdEnums.ALBUM_INTERSTITIAL.adScreen -> mInterstitialAd
            else -> {
                null
            }
        }
    }

    /**
     * Both callbacks are always invoked with true in this code. A null or unknown fromAd finds no
     * ad and goes straight to onNextScreen.
     */
    fun showInterstitialAdIfLoaded(
        activity: Activity,
        fromAd: String?,
        isReload: Boolean,
        onNextScreen: (Boolean) -> Unit,
        onFailedToShow: (Boolean) -> Unit
    ) {
        val loadedAd = when (fromAd) {
            AdEnums.SPLASH_INTERSTITIAL.adScreen -> mSplashInterstitialAd
            AdEnums.ALBUM_INTERSTITIAL.adScreen -> mInterstitialAd
            else -> {
                null
            }
        }
        loadedAd?.let { interstitialAd ->
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                // An interstitial can be shown only once, so its slot is cleared before any
                // reload. The reload runs only when isReload is set, and onNextScreen fires
                // after the ad closes, not when it opens.
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Interstitial Ad was dismissed.")
                    // A dismissal also counts as the per-session show, in case no impression
                    // callback arrived.
                    isInterstitialShowedPerSessionOneTime = true
                    when (fromAd) {
                        AdEnums.SPLASH_INTERSTITIAL.adScreen -> mSplashInterstitialAd = null
                        AdEnums.ALBUM_INTERSTITIAL.adScreen -> mInterstitialAd = null
                        else -> {
                        }
                    }
                    // The gate is reopened before the reload below, so the reload passes its
                    // isInterstitialLoadAllowed check.
                    isInterstitialLoadAllowed = true
                    if (isReload) {
                        // An ad was only found if fromAd matched one of the two screens, so in
                        // practice this resolves to SPLASH_INTERSTITIAL or ALBUM_INTERSTITIAL.
                        val loadInterstitialAdEnums = when (fromAd) {
                            AdEnums.SPLASH_INTERSTITIAL.adScreen -> {
                                AdEnums.SPLASH_INTERSTITIAL
                            }
                            AdEnums.ALBUM_INTERSTITIAL.adScreen -> AdEnums.ALBUM_INTERSTITIAL
                            else -> {
                                AdEnums.UNKNOWN
                            }
                        }

                        loadInterstitialAdWithLoading(
                            loadInterstitialAdEnums
                        )
                    }

                    // The reload is asynchronous, so the next screen opens before the new ad
                    // arrives.
                    onNextScreen.invoke(true)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    isInterstitialShowedPerSessionOneTime = true
                }

                // On failure only onFailedToShow is called, not onNextScreen, so the caller must
                // move on by itself. No reload is started here; the slot is cleared and loading is
                // re-enabled.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Interstitial Ad failed to show.")

                    when (fromAd) {
                        AdEnums.SPLASH_INTERSTITIAL.adScreen -> mSplashInterstitialAd = null
                        AdEnums.ALBUM_INTERSTITIAL.adScreen -> mInterstitialAd = null
                        else -> {
                        }
                    }

                    isInterstitialLoadAllowed = true
                    onFailedToShow.invoke(true)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Interstitial Ad showed fullscreen content.")
                }
            }
            // The callbacks above must be set before this call to receive the show's outcome.
            interstitialAd.show(activity)
        } ?: run {
            // With no ad ready, the flow continues at once and no load is started.
            Log.d(TAG, "Interstitial Ad wasn't loaded.")
            onNextScreen.invoke(true)
        }
    }
}
