// Part of the Google Mobile Ads stand-in: what its InterstitialAd and AppOpenAd share. load()
// answers on the main thread (an empty ad unit id fails, any other loads a plain ad); show()
// reports showed and impression at once and dismissed in a posted message, through the
// FullScreenContentCallback.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    protected static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(LoadAdError.invalidAdUnitId());
            } else {
                loaded.run();
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Nothing is drawn here, and dismissal is posted at once; the SDK shows the ad even without a
     * callback and reports dismissal when the user closes it.
     */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
