/*
 * Shows a splash screen for a fixed delay, then opens the setup screen, either directly or through
 * an ad loading screen. onCreate schedules the routing in init() first and then, if a stored flag
 * is set and the network is up, starts loading the splash interstitial. The delay gives that load
 * time to finish before the check runs. Both routes finish the splash, and onDestroy drops the
 * pending callback.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.NextScreenObject
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivitySplashBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.AdLoadingActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class SplashActivity : BaseActivity() {

    companion object {
        var oneClickAd: Int = 0
    }

    /**
     * Delay in milliseconds: 2000 by default, raised to 3000 only when both "terms" and
     * "KEY_LANGUAGE_SET" are true, for example 2000 stays 2000 if only "terms" is set.
     */
    var delay: Long = 2000
    var init: Boolean = false
    lateinit var binding: ActivitySplashBinding
    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        // The stored flag defaults to false, so the interstitial is only requested once this
        // preference has been saved as true.
        if (AdPreferenceHelper.getIsFirstTimeAppOpenOrNot(
                "first_time_app_open", false
            )
        ) {
            if (Helper.isNetworkAvailable(this)) {
                AdHelper().loadInterstitialAdWithLoading(AdEnums.SPLASH_INTERSTITIAL)
            }
        }

    }

    private fun init() {
        delay = if (PreferenceManager.getBooleanData(this, "terms")) {
            if (PreferenceManager.getBooleanData(this, "KEY_LANGUAGE_SET")) {
                3000
            } else {
                delay
            }
        } else {
            delay
        }
        // The handler is bound to the main looper so the routing runs on the UI thread and can be
        // cleared by onDestroy.
        handler = Handler(mainLooper)
        handler.postDelayed({

            // A null result means no splash interstitial is ready, so the setup screen opens
            // without an ad.
            when (AdHelper().checkInterstitialAdLoadedOrNot(AdEnums.SPLASH_INTERSTITIAL.adScreen)) {
                null -> {
                    moveToNextScreen()
                }
                else -> {
                    // The setup intent is stored in the shared NextScreenObject before
                    // AdLoadingActivity starts, and that activity gets the splash ad key as
                    // "callFrom".
                    NextScreenObject.nextScreenIntent =
                        Intent(
                            this@SplashActivity,
                            SetUpActivity::class.java
                        )
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            AdLoadingActivity::class.java
                        ).putExtra("callFrom", AdEnums.SPLASH_INTERSTITIAL.adScreen)
                    )
                    // Finishing here keeps the splash out of the back stack on the ad route as
                    // well.
                    finish()
                }
            }
        }, delay)
    }

    private fun moveToNextScreen() {
        startActivity(
            Intent(
                this,
                SetUpActivity::class.java
            )
        )
        finish()
    }

    override fun onDestroy() {
        // A splash closed before its delay opens nothing.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
