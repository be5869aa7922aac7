// Stand-in for Google Mobile Ads' AdListener: the native ad loader's failure and close events.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdLoaded, onAdOpened, onAdClicked and onAdImpression; this stub
 * has only these two.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
