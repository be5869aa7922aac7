// Stand-in for Google Mobile Ads' MobileAds: takes the request configuration and reports
// initialisation as done on the main thread. Nothing leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * The SDK does real start-up work and passes an InitializationStatus to its listener; this
     * stub only posts the callback.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
