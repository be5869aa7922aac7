// Stand-in for Google Mobile Ads' FullScreenContentCallback: what a shown interstitial or app-open
// ad reports. The stand-in's show() reports showed, impression, then (posted) dismissed.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdClicked, which this stub lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
