/*
 * Shows this screen for one second, then asks AdHelper to show the interstitial for the screen
 * named in the "callFrom" extra. When either callback reports true, it opens
 * NextScreenObject.nextScreenIntent and closes itself. Callers must store that intent before
 * starting this activity, as AlbumAdapter does.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.NextScreenObject
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityAdLoadingBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity

class AdLoadingActivity : BaseActivity() {
    private val TAG: String = "AdLoadingActivity"
    private lateinit var binding: ActivityAdLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        // The one-second delay runs on the main looper, so the ad call and the following
        // navigation both happen on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            AdHelper().showInterstitialAdIfLoaded(this, intent.getStringExtra("callFrom"), false, {
                if (it) {
                    startActivity(NextScreenObject.nextScreenIntent)
                    finish()
                    // Called right after finish so that the switch to the next screen shows no
                    // transition animation.
                    overridePendingTransition(0, 0)
                }
            }, {
                if (it) {
                    startActivity(NextScreenObject.nextScreenIntent)
                    finish()
                    overridePendingTransition(0, 0)
                }
            })
        }, 1000)
    }

}
