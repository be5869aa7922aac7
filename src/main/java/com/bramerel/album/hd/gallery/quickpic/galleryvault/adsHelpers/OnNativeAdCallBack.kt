package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Lets the caller show or hide the ad container as a native ad loads, fails or closes.
 */
interface OnNativeAdCallBack {
    fun onAdClose();
  ///////**** Callbacks for show ad or Gone Ad container *////
  fun onAdLoaded(nativeAd: NativeAd)
  fun onAdLoadingProcess()
  fun onAdFailedToLoad(adError: LoadAdError)
}
